/*
 * Binds the indicator and the pager, and attaches click listeners to the rank and search buttons
 * that call clickRank and clickSearch on the fragment. The clicked views are kept in fields so
 * that unbind can detach their listeners; unbind nulls every binding and throws when it is called
 * a second time.
 */
package com.live.cc.home.views.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeTabFragment_ViewBinding implements Unbinder {
    private HomeTabFragment target;

    /**
     * Both views are kept only so that unbind can remove their click listeners.
     */
    private View view7f090324;
    private View view7f090325;

    public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType throws, quoting the field name, when the id is missing or the
        // view is of another type.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_message, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_message_main, "field 'viewPager'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.iv_home_rank, "method 'clickRank'");
        view7f090324 = view;
        // A debouncing listener ignores further debounced clicks until the current one has been
        // handled, so a double tap opens the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRank();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'clickSearch'");
        view7f090325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
    }

    @Override
    public void unbind() {
        HomeTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;

        // Each listener is removed before its field is nulled; a view that outlives the binding
        // would otherwise keep calling into the released fragment.
        view7f090324.setOnClickListener(null);
        view7f090324 = null;

        view7f090325.setOnClickListener(null);
        view7f090325 = null;
    }
}
