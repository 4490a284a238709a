/*
 * Runs one audio room screen and picks how to enter it. If RoomBaseNew holds this room minimized,
 * the screen reconnects; if a suid extra arrived, it enters through that link; otherwise it enters
 * plainly. A locked room prompts for a password and retries. A fresh entry logs in with ZGManager
 * and records the room id, then shares the display step with reconnect, which shows the room and
 * requests its message log, labels and two unread counts. Back minimizes the room, leaving logs
 * out and resets RoomBaseNew, and an EventBus event with code 11114 closes the screen.
 */
package com.live.cc.home.views.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.home.adapter.ChatRoomMultiMessageAdapter;
import com.live.cc.home.adapter.EffectScrollAdapter;
import com.live.cc.home.contract.activity.MultiPlayerAudioLiveContract;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.presenter.activity.MultiPlayerAudioLivePresenter;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.MessageEvent;
import unnamed.SizeUtils;

/**
 * The audio room. Extras: room_id, and suid when opened from a shared link.
 */
public class MultiPlayerAudioLiveActivity extends FragmentActivity implements MultiPlayerAudioLiveContract.View {
    private MultiPlayerAudioLivePresenter presenter;
    private String roomId;
    /**
     * Mirrors the last collection result; a tap asks for the opposite state.
     */
    private boolean collected;
    /**
     * The two counts come from the clear-unread answers, and showUnread shows them together.
     */
    private int unread;
    private int systemUnread;
    /**
     * Set by getShareUserInfo; share does nothing while this is null.
     */
    private UserInfoResponse shareUser;
    private ChatRoomMultiMessageAdapter chatAdapter;
    private EffectScrollAdapter effectAdapter;
    private TextView collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_player_audio_live);
        // Registered here and unregistered in onDestroy, so the screen receives events for its
        // whole life.
        EventBus.getDefault().register(this);
        // room_id is required: roomId.equals runs below whenever RoomBaseNew is minimized, and it
        // throws NullPointerException on a null id.
        roomId = getIntent().getStringExtra("room_id");
        // Both adapters start empty; getLiveRoomMsgLog fills them.
        chatAdapter = new ChatRoomMultiMessageAdapter(new ArrayList<>(), this);
        list(R.id.chat_list).setAdapter(chatAdapter);
        effectAdapter = new EffectScrollAdapter(this);
        effectAdapter.setData(new ArrayList<>());
        list(R.id.effect_list).setAdapter(effectAdapter);
        collect = findViewById(R.id.tv_collect);
        // The tap sends the opposite of the current flag, for example true when collected is
        // false.
        collect.setOnClickListener(v -> presenter.setCollectionRoom(!collected, roomId,
                UserManager.getInstance().getUserId(), UserManager.getInstance().getToken()));
        findViewById(R.id.tv_leave).setOnClickListener(v -> presenter.leaveRoom(roomId));
        findViewById(R.id.tv_share).setOnClickListener(v -> share());
        // Assigned after the click listeners, which read it only when tapped.
        presenter = new MultiPlayerAudioLivePresenter(this);
        presenter.start();
        RoomBaseNew room = RoomBaseNew.getInstance();
        String suid = getIntent().getStringExtra("suid");
        // Reconnects only when the minimized room is this one. If a different room is minimized,
        // the code falls through to a link or plain entry.
        if (room.isMinimize() && roomId.equals(room.getRoomId())) {
            presenter.reconnect(roomId);
        } else if (suid != null) {
            presenter.enterRoomIm(roomId, suid);
        } else {
            presenter.enterRoom(roomId);
        }
    }

    private RecyclerView list(int id) {
        RecyclerView list = findViewById(id);
        // Each list gets its own vertical layout manager before the list is returned for its
        // adapter.
        list.setLayoutManager(new LinearLayoutManager(this));
        return list;
    }

    /** The back key minimizes the room: the user stays in it. */
    @Override
    public void onBackPressed() {
        // The flag is set before the screen finishes, so reopening the same room takes the
        // reconnect branch.
        RoomBaseNew.getInstance().setMinimize(true);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Events with any other code are ignored here.
        if (event.getCode() == 11114) finish();
    }

    private void share() {
        // No link is shared until the share user's info has arrived.
        if (shareUser == null) return;
        // The link is base_url followed by room?room_id=…&suid=…. For example, room 12 and user 7
        // give room?room_id=12&suid=7, and those are the extras onCreate reads back.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                getString(R.string.base_url) + "room?room_id=" + roomId + "&suid=" + shareUser.getUser_id());
        startActivity(Intent.createChooser(send, "分享房间"));
    }

    @Override
    public void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public void roomLock() {
        // The OK lambda captures this view and reads its text when tapped.
        final EditText password = new EditText(this);
        // The dialog cannot be cancelled, so the user must either retry with a password or cancel,
        // which closes the screen.
        new AlertDialog.Builder(this).setTitle("房间已上锁，请输入密码").setView(password).setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> presenter.enterRoom(roomId, password.getText().toString()))
                .setNegativeButton("取消", (dialog, which) -> finish())
                .show();
    }

    @Override
    public void enterRoomSuccess(EnterRoomResponse response) {
        // Only a fresh entry logs in with ZGManager and records the room id; reconnect skips both.
        ZGManager.getInstance().loginRoom(roomId);
        RoomBaseNew.getInstance().setRoomId(roomId);
        reconnectSuccess(response);
    }

    /** Shows the room and asks for its messages, labels and unread counts. */
    @Override
    public void reconnectSuccess(EnterRoomResponse response) {
        // Clears the minimized flag on both entry paths, so a later back press sets it again.
        RoomBaseNew.getInstance().setMinimize(false);
        ((TextView) findViewById(R.id.tv_room_name)).setText(response.getRoom_name() + "（" + response.getOnline() + "人）");
        ((TextView) findViewById(R.id.tv_notice)).setText(response.getRoom_notice());
        // Reuses collectionSuccess so the flag and the button text start from the server's state.
        collectionSuccess(response.isIs_collect());
        // Four follow-up requests; each answer fills its own view independently, whatever order
        // the answers arrive in.
        presenter.getLiveRoomMsgLog(roomId);
        presenter.getRoomUserLabel(roomId);
        presenter.getClearUnread(roomId);
        presenter.getClearSystemUnread();
    }

    @Override
    public void getShareUserInfo(UserInfoResponse response) {
        shareUser = response;
    }

    @Override
    public void leaveRoomSuccess() {
        // ZGManager logs out first, then RoomBaseNew's no-argument setRoomId runs and the
        // minimized flag resets. With the flag off, a later open of any room skips the reconnect
        // branch.
        ZGManager.getInstance().loginOutRoom();
        RoomBaseNew.getInstance().setRoomId();
        RoomBaseNew.getInstance().setMinimize(false);
        finish();
    }

    @Override
    public void collectionSuccess(boolean isCollected) {
        collected = isCollected;
        collect.setText(isCollected ? "已收藏" : "收藏");
    }

    @Override
    public void getRoomUserLabel(List<RoomUserLabelBean> labels) {
        LinearLayout layout = findViewById(R.id.label_layout);
        // Cleared first, so a repeated answer replaces the labels instead of adding to them.
        layout.removeAllViews();
        for (RoomUserLabelBean label : labels) {
            ImageView image = new ImageView(this);
            // Each label is a 24dp square, converted to pixels for the layout.
            layout.addView(image, SizeUtils.dp2px(24), SizeUtils.dp2px(24));
            ImageLoader.load(this, image, label.getSign_image());
        }
    }

    @Override
    public void getLiveRoomMsgLog(LiveRoomMsgLogBean log) {
        // getList must not be null, since the loop below iterates it. The chat list gets the whole
        // log, and the effect list gets only the welcome_chat messages, in log order.
        chatAdapter.setNewInstance(log.getList());
        List<ChatMultiMessage> welcome = new ArrayList<>();
        for (ChatMultiMessage message : log.getList()) {
            if ("welcome_chat".equals(message.getType())) welcome.add(message);
        }
        effectAdapter.setData(welcome);
    }

    @Override
    public void getClearSystemUnread(ClearSystemUnreadBean bean) {
        // Each count is kept on its own, so whichever answer arrives second still shows the first
        // answer's count.
        systemUnread = bean.getCount();
        showUnread();
    }

    @Override
    public void getClearUnread(ClearSystemUnreadBean bean) {
        unread = bean.getCount();
        showUnread();
    }

    /**
     * Shows both counts together. For example, it shows 3 and 0 when room unread is 3 and the
     * system answer has not yet arrived.
     */
    private void showUnread() {
        ((TextView) findViewById(R.id.tv_unread)).setText("已读房间消息 " + unread + " 条，系统消息 " + systemUnread + " 条");
    }
}
