/*
 * Builds the bottom bar from the pages array: one equal-width text tab per page, with the page's
 * icon above its title. A tab's text takes the page's indicator colour when selected and gray
 * otherwise. A tap on a tab calls show, and so does creation. show swaps that page's fragment into
 * the content area and marks only its tab as selected. The page opened first is read from the
 * static homeTabIndex.
 */
package com.live.cc.main.views.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.live.cc.R;
import com.live.cc.home.views.fragment.HomeTabFragment;

import unnamed.TabPage;

/**
 * The launcher: the tab pages above a bar of their icons and titles.
 */
public class MainActivity extends FragmentActivity {
    /**
     * This is static and public, so it is shared by every instance. It must stay a valid index
     * into pages or show throws, and with one page 0 is the only valid value.
     */
    public static int homeTabIndex = 0;
    /**
     * Each entry must also be a Fragment, because show casts it for the transaction.
     */
    private final TabPage[] pages = {new HomeTabFragment()};
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.main_tabs);
        for (int i = 0; i < pages.length; i++) {
            // A lambda can only capture an effectively final value and i keeps changing, so this
            // copy lets each click listener keep its own tab number.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setText(pages[i].getTitleResId());
            tab.setCompoundDrawablesWithIntrinsicBounds(0, pages[i].getTabIcons(), 0, 0);
            // The first matching state wins: a selected tab takes the indicator colour, and any
            // other tab falls to the empty state set and gets gray.
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{ContextCompat.getColor(this, pages[i].getTabIndicators()), Color.GRAY}));
            tab.setOnClickListener(v -> show(index));
            // Width 0 with weight 1 splits the bar evenly across all tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        show(homeTabIndex);
    }

    private void show(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, (Fragment) pages[index]).commit();
        // Clears every other tab's selected state, so only one tab shows the indicator colour.
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(i == index);
    }
}
