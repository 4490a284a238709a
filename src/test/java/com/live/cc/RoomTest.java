/*
 * Tests the audio room screen, MultiPlayerAudioLiveActivity, and its chat adapter against the
 * server. Each test enters rooms through open() and then polls the views. It then checks the
 * server's room and user maps, the RoomBaseNew singleton and the Zego room. Minimizing, coming
 * back, leaving and a reconnect after leaving are checked in sequence, so later steps depend on
 * the earlier ones.
 */
package com.live.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.cc.home.adapter.ChatRoomMultiMessageAdapter;
import com.live.cc.home.presenter.activity.MultiPlayerAudioLivePresenter;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The audio room.
 */
public class RoomTest extends ServerBase {
    private MultiPlayerAudioLiveActivity open(String roomId, String suid) {
        // Clears the latest alert dialog so that a password prompt found later belongs to this
        // room and not to an earlier one.
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(MultiPlayerAudioLiveActivity.class,
                new Intent().putExtra("room_id", roomId).putExtra("suid", suid)).setup().get();
    }

    private static String text(MultiPlayerAudioLiveActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private static int count(MultiPlayerAudioLiveActivity room, int listId) {
        return ((RecyclerView) room.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void enterCollectMinimizeReconnectAndLeave() {
        MultiPlayerAudioLiveActivity room = open("1", null);
        // Entering reports the messages already read, 7 room and 3 system here; after a minimize
        // and return both start at 0.
        await(() -> text(room, R.id.tv_unread).equals("已读房间消息 7 条，系统消息 3 条"));
        assertEquals("欢乐语音房（3人）", text(room, R.id.tv_room_name));
        await(() -> count(room, R.id.chat_list) == 7 && count(room, R.id.effect_list) == 2);
        await(() -> ((ViewGroup) room.findViewById(R.id.label_layout)).getChildCount() == 1);
        // The stream id is the room id followed by the user id.
        assertEquals("1_1001", ZGManager.getInstance().getZegoLiveRoom().getStreamId());

        room.findViewById(R.id.tv_collect).performClick();
        await(() -> text(room, R.id.tv_collect).equals("已收藏"));
        // The server keeps favouring users as a set in the room map, so the second click removes
        // 1001 and the label goes back to 收藏.
        assertTrue(((Set<?>) server.rooms.get(0).get("collectors")).contains("1001"));
        room.findViewById(R.id.tv_collect).performClick();
        await(() -> text(room, R.id.tv_collect).equals("收藏"));

        // Back minimizes instead of leaving: reopening room 1 clears the flag and shows the same 7
        // chat rows.
        room.onBackPressed();
        assertTrue(RoomBaseNew.getInstance().isMinimize());
        MultiPlayerAudioLiveActivity again = open("1", null);
        await(() -> text(again, R.id.tv_unread).equals("已读房间消息 0 条，系统消息 0 条"));
        await(() -> count(again, R.id.chat_list) == 7);
        assertFalse(RoomBaseNew.getInstance().isMinimize());

        again.findViewById(R.id.tv_leave).performClick();
        await(again::isFinishing);
        // Leaving is checked in three places: the server's room for 1001 is 0, and the RoomBaseNew
        // and Zego room ids are null.
        assertEquals(0, server.users.get("1001").get("room"));
        assertNull(RoomBaseNew.getInstance().getRoomId());
        assertNull(ZGManager.getInstance().getZegoLiveRoom().getRoomId());
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that reach RxJava's global handler; a reconnect with a null view after
        // leaving must produce none, and reset runs before the assertion so the handler does not
        // stay set if the test fails.
        RxJavaPlugins.setErrorHandler(errors::add);
        new MultiPlayerAudioLivePresenter(null).reconnect("1");
        settle(300);
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
    }

    private AlertDialog passwordDialog() {
        // The prompt appears asynchronously and counts only once it is showing.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private MultiPlayerAudioLiveActivity enterLockedRoom(String password) {
        MultiPlayerAudioLiveActivity room = open("2", null);
        AlertDialog dialog = passwordDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return room;
    }

    @Test
    public void aLockedRoomAsksForItsPassword() {
        MultiPlayerAudioLiveActivity room = open("2", null);
        // Cancelling the prompt finishes the room screen.
        passwordDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(room::isFinishing);
        enterLockedRoom("0000");
        // A wrong password only shows a toast; 1234 enters, and the name shows two people.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        MultiPlayerAudioLiveActivity right = enterLockedRoom("1234");
        await(() -> text(right, R.id.tv_room_name).equals("上锁的房间（2人）"));
    }

    @Test
    public void aSharedLinkEntersWithItsSharerAndTheShareCarriesTheUser() {
        // suid 1002 names the sharer; the chat gains an eighth row, index 7, saying the user
        // entered through that sharer.
        MultiPlayerAudioLiveActivity room = open("3", "1002");
        await(() -> count(room, R.id.chat_list) == 8);
        ChatRoomMultiMessageAdapter chat = (ChatRoomMultiMessageAdapter) ((RecyclerView) room.findViewById(R.id.chat_list)).getAdapter();
        assertEquals("我 通过 游客 的分享进入了房间", chat.getItem(7).getMsg());
        room.findViewById(R.id.tv_share).performClick();
        // The share intent is wrapped in the started one under EXTRA_INTENT, and its link carries
        // this user as the new suid.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost:8866/room?room_id=3&suid=1001", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void chatRowsTakeTheLayoutOfTheirTypeAndTheBadgeOfTheirLevelBand() {
        // Gson's default parsing is lenient, which lets this JSON use unquoted names and single
        // quotes.
        List<ChatMultiMessage> messages = new Gson().fromJson("[{type:'unknown'},{type:'send_gift'},{type:'system_msg'},"
                + "{type:'interaction'},{type:'welcome_chat'},{type:'egg'},{type:'send_room_chat',data:{from_account:{user_rich_level:"
                + "'11',level:'5',user_label:[{}]}}},{type:'send_room_chat',data:{from_account:{level:'10'}}},{type:'send_room_chat',data:{from_account:"
                + "{level:'61'}}}]", new TypeToken<List<ChatMultiMessage>>() {
        }.getType());
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ChatRoomMultiMessageAdapter adapter = new ChatRoomMultiMessageAdapter(messages, activity);
        // The six non-chat messages map to view types 0 to 5 in list order.
        for (int type = 0; type < 6; type++) assertEquals(type, adapter.getItemViewType(type));
        // Only the three chat messages remain; row 0 has rich level 11 and level 5 and gets the
        // 11-20 badge, row 1 with level 10 gets 1-10, and row 2 with level 61 gets 51-60.
        adapter.setNewInstance(messages.subList(6, 9));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        int[] badges = {R.drawable.level_11_20_y, R.drawable.level_1_10_y, R.drawable.level_51_60_y};
        for (int i = 0; i < 3; i++) {
            ImageView level = row(list, i).findViewById(R.id.img_level);
            assertEquals(badges[i], shadowOf(level.getDrawable()).getCreatedFromResId());
        }
        // Rebinding must not add the label again: row 0's one user_label still gives exactly one
        // child.
        adapter.notifyDataSetChanged();
        assertEquals(1, ((ViewGroup) row(list, 0).findViewById(R.id.shi_meng_layout)).getChildCount());
    }
}
