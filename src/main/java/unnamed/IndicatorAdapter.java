/*
 * A navigator adapter for a MagicIndicator common navigator. It makes one centred 17sp text title
 * per entry of titles, dark when selected and light otherwise. Tapping a title moves the ViewPager
 * to that index. The titles list is held by reference, so the count is its size whenever the
 * navigator asks.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.List;

/**
 * One title a page; a tap on a title shows its page.
 */
public class IndicatorAdapter extends CommonNavigatorAdapter {
    private final List<String> titles;
    private final ViewPager pager;

    public IndicatorAdapter(List<String> titles, ViewPager pager) {
        this.titles = titles;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView title = new TextView(context);
        title.setText(titles.get(index));
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        // Only the selected state picks #333333; every other state falls through to #999999.
        title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#333333"), Color.parseColor("#999999")}));
        // index is final, so each listener keeps its own title's position.
        title.setOnClickListener(v -> pager.setCurrentItem(index));
        return title;
    }
}
