package com.live.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.cc.main.views.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J1 home tab, J2 推荐 rooms, J3 新人 anchors.
 */
public class HomeTest extends ServerBase {
    private MainActivity main;

    private View page(int index) {
        main = Robolectric.setupActivity(MainActivity.class);
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        return tab.getChildFragmentManager().getFragments().get(index).getView();
    }

    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tabTitlesSwitchPagesAndButtonsOpenRankAndSearch() {
        page(0);
        ViewPager pager = main.findViewById(R.id.vp_message_main);
        ViewGroup titles = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator_message)).getChildAt(0);
        assertEquals("新人", ((TextView) titles.getChildAt(1)).getText());
        assertTrue(titles.getChildAt(0).isSelected());
        titles.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(titles.getChildAt(1).isSelected());
        pager.setCurrentItem(0);
        assertTrue(titles.getChildAt(0).isSelected());
        main.findViewById(R.id.iv_home_rank).performClick();
        assertEquals("com.live.cc.broadcaster.views.activity.RankActivity", nextStarted().getComponent().getClassName());
        main.findViewById(R.id.iv_home_search).performClick();
        assertEquals("com.live.cc.broadcaster.views.activity.SearchActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void recommendedRoomsShowTheServersRoomsAndOpenOnTap() {
        RecyclerView rooms = page(0).findViewById(R.id.recylist);
        await(() -> rooms.getAdapter().getItemCount() == 3);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1000, 4000);
        View locked = rooms.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("上锁的房间", ((TextView) locked.findViewById(R.id.tv_name)).getText());
        assertTrue(locked.findViewById(R.id.rl_lock_content).getVisibility() == View.VISIBLE);
        View open = rooms.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("1.3万", ((TextView) open.findViewById(R.id.room_home_gifnum)).getText());
        assertFalse(open.findViewById(R.id.rl_lock_content).getVisibility() == View.VISIBLE);
        open.performClick();
        assertEquals("1", nextStarted().getStringExtra("room_id"));
    }

    @Test
    public void newestAnchorsLoadPageByPageUntilTheServerHasNoMore() {
        View page = page(1);
        RecyclerView anchors = page.findViewById(R.id.recylist);
        await(() -> anchors.getAdapter().getItemCount() == 12);
        for (int expected : new int[]{24, 26, 26}) {
            anchors.scrollToPosition(anchors.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            drag(page, -200);
            await(() -> anchors.getAdapter().getItemCount() == expected);
        }
    }

    @Test
    public void newestAnchorsShowTheEmptyViewWhenTheServerHasNone() {
        server.users.values().removeIf(user -> user.get("is_anchor").equals(true));
        RecyclerView anchors = page(1).findViewById(R.id.recylist);
        await(() -> anchors.getChildCount() == 1 && anchors.getChildAt(0).findViewById(R.id.home_anchor_item_layout) == null);
        assertEquals("暂无数据", ((TextView) ((ViewGroup) anchors.getChildAt(0)).getChildAt(0)).getText());
    }
}
