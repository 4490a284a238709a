/*
 * Exercises the pages of MainActivity's home tab and HomeOnlineFragment against the server,
 * reading results from list rows, started intents, toasts, the Zego room and the server's user
 * map. Each list is awaited at an exact row count, so every row index and count relies on the
 * server's seeded data. Paging is driven by scrolling to the last row and dragging, and each test
 * that pages ends with a pull that must add nothing or with a failed page that must be retried.
 */
package com.live.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.cc.home.adapter.HomeAnchorAdapter;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.home.views.fragment.HomeNewFragment;
import com.live.cc.home.views.fragment.HomeOnlineFragment;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheUtils;

/**
 * The home tab, 推荐 rooms, 新人 anchors, joining an anchor's room, online users and video chat.
 */
public class HomeTest extends ServerBase {
    private MainActivity main;
    private Fragment page;

    private RecyclerView page(int index, int rows) {
        main = Robolectric.setupActivity(MainActivity.class);
        // The first fragment of MainActivity is taken as the home tab, and its child fragments as
        // the pager pages in order; page 1 exists without a swipe because a ViewPager keeps one
        // neighbour page by default.
        page = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(index);
        RecyclerView list = page.getView().findViewById(R.id.recylist);
        // Rows arrive asynchronously; if the seeded count differs, await gives up after 500 rounds
        // of a 10 ms pause and a looper idle, about five seconds.
        await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private RecyclerView onlineUsers() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeOnlineFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.recylist);
        // Twelve is the first page of online users as served.
        await(() -> list.getAdapter().getItemCount() == 12);
        return list;
    }

    @Test
    public void tabTitlesSwitchPagesAndButtonsOpenRankAndSearch() {
        page(0, 3);
        ViewPager pager = main.findViewById(R.id.vp_message_main);
        // The indicator's first child holds one title per page; clicking a title must move the
        // pager, and moving the pager must move the selection back.
        ViewGroup titles = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator_message)).getChildAt(0);
        titles.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(titles.getChildAt(1).isSelected());
        pager.setCurrentItem(0);
        assertTrue(titles.getChildAt(0).isSelected());
        main.findViewById(R.id.iv_home_rank).performClick();
        assertEquals("com.live.cc.broadcaster.views.activity.RankActivity", nextStarted().getComponent().getClassName());
        main.findViewById(R.id.iv_home_search).performClick();
        assertEquals("com.live.cc.broadcaster.views.activity.SearchActivity", nextStarted().getComponent().getClassName());
        // Detaching and reattaching the home tab rebuilds its views, and the rebuilt pager must
        // still report two pages.
        main.getSupportFragmentManager().beginTransaction().detach(page.getParentFragment()).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page.getParentFragment()).commitNow();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_message_main)).getAdapter().getCount());
    }

    @Test
    public void recommendedRoomsShowTheServersRoomsAndOpenOnTap() {
        RecyclerView rooms = page(0, 3);
        // Row 1 is a locked room, so its lock overlay is visible; row 2 is open, with the overlay
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, row(rooms, 1).findViewById(R.id.rl_lock_content).getVisibility());
        View open = row(rooms, 2);
        // The gift count is shown in units of 万 (ten thousand) with one decimal.
        assertEquals("1.3万", ((TextView) open.findViewById(R.id.room_home_gifnum)).getText());
        assertEquals(View.INVISIBLE, open.findViewById(R.id.rl_lock_content).getVisibility());
        open.performClick();
        assertEquals("1", nextStarted().getStringExtra("room_id"));
    }

    @Test
    public void newestAnchorsLoadPageByPageUntilTheServerHasNoMore() {
        RecyclerView anchors = page(1, 12);
        // Pages hold 12 anchors: 12, then 24, then 26 because the third page brings only 2.
        loadMore(anchors, 24);
        loadMore(anchors, 26);
        // Twelve more anchors are added after the short page, as entries that share user 2026's
        // map; a further pull must not fetch them, showing that the short page ended paging.
        for (int i = 0; i < 12; i++) server.users.put("x" + i, server.users.get("2026"));
        row(anchors, 25);
        // This drags the page view itself rather than the list's parent, and settle waits 300 ms
        // for any request that might still be made.
        drag(page.getView(), -200);
        settle(300);
        assertEquals(26, anchors.getAdapter().getItemCount());
    }

    @Test
    public void newestAnchorsShowTheEmptyViewWhenTheServerHasNone() {
        // With every anchor removed, the adapter shows one empty-view row with 暂无数据 (no data for
        // now), hence the count of 1.
        server.users.values().removeIf(user -> user.get("is_anchor").equals(true));
        RecyclerView anchors = page(1, 1);
        assertEquals("暂无数据", ((TextView) ((ViewGroup) row(anchors, 0)).getChildAt(0)).getText());
    }

    @Test
    public void anAnchorInARoomIsJoinedAfterConfirmingToLeaveTheCurrentRoomAndOneInNoneShowsTheProfile() {
        // Anchor 2026, row 0, is put in room 1, so tapping it joins that room; row 1, user 2025,
        // is in no room and opens a screen with the id in extra 0x001.
        server.users.get("2026").put("room", 1);
        RecyclerView anchors = page(1, 12);
        row(anchors, 1).performClick();
        assertEquals("2025", nextStarted().getStringExtra("0x001"));
        row(anchors, 0).performClick();
        assertEquals("1", nextStarted().getStringExtra("room_id"));

        // Being in room 3 first makes the next tap on an anchor in another room ask whether to
        // leave.
        MultiPlayerAudioLiveActivity current = Robolectric.buildActivity(MultiPlayerAudioLiveActivity.class,
                new Intent().putExtra("room_id", "3")).setup().get();
        await(() -> "3".equals(RoomBaseNew.getInstance().getRoomId()));
        row(anchors, 0).performClick();
        // The negative button cancels: nothing is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(nextStarted());
        row(anchors, 0).performClick();
        // The positive button leaves room 3 before joining room 1: the room screen finishes, the
        // server sets user 1001's room to 0, the room state and the Zego room id are cleared, then
        // room 1 starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(current::isFinishing);
        assertEquals(0, server.users.get("1001").get("room"));
        assertNull(RoomBaseNew.getInstance().getRoomId());
        assertNull(ZGManager.getInstance().getZegoLiveRoom().getRoomId());
        assertEquals("1", nextStarted().getStringExtra("room_id"));
    }

    @Test
    public void videoChatCallsAnotherAnchorButNotOneself() {
        RecyclerView anchors = page(1, 12);
        // Row 2 is user 2024; the published stream id is the call room name followed by the
        // caller's id.
        row(anchors, 2).findViewById(R.id.home_anchor_item_video_chat_imageV).performClick();
        assertEquals("call_1001_2024_1001", ZGManager.getInstance().getZegoLiveRoom().getStreamId());
        // Signed in as 2026, calling row 0, which is 2026 itself, only shows a toast, and the Zego
        // room stays the one from the earlier call.
        signIn("2026");
        ((HomeNewFragment) page).clickVideoChat(((HomeAnchorAdapter) anchors.getAdapter()).getItem(0));
        assertEquals("对着镜子说话就行啦~", ShadowToast.getTextOfLatestToast());
        assertEquals("call_1001_2024", ZGManager.getInstance().getZegoLiveRoom().getRoomId());
    }

    @Test
    public void onlineUsersLoadMoreAndAFailedLoadMoreRetriesItsPage() {
        RecyclerView users = onlineUsers();
        // A wrong token makes the next pull fail; after signing in again, the pull must bring 23
        // rows, 12 plus 11 from page two, so the failed page is requested again and not skipped.
        CacheUtils.getInstance().put("token", "wrong");
        row(users, 11);
        drag((View) users.getParent(), -200);
        settle(500);
        signIn("1001");
        loadMore(users, 23);
    }

    @Test
    public void onlineRowsLeadToOneselfTheChatTheRoomAndTheProfile() {
        RecyclerView users = onlineUsers();
        row(users, 0).performClick();
        // Row 0 is the signed-in user: a toast and no screen.
        assertEquals("你不可以找你自己喔", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        row(users, 1).performClick();
        // Row 1 starts a screen with extra 0x023 set to 游客; row 2 is in room 1, so tapping the row
        // joins it, while its avatar and chat button open user 2001 by id.
        assertEquals("游客", nextStarted().getStringExtra("0x023"));
        row(users, 2).performClick();
        assertEquals("1", nextStarted().getStringExtra("room_id"));
        row(users, 2).findViewById(R.id.iv_avatar).performClick();
        Intent profile = nextStarted();
        assertEquals("2001", profile.getStringExtra("0x001"));
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and closes the
        // activities above it.
        assertTrue((profile.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        row(users, 2).findViewById(R.id.tv_chat).performClick();
        assertEquals("2001", nextStarted().getStringExtra("0x001"));
    }
}
