/*
 * Binds each online user to a row: nickname, a status text from user_enter_room_id, and the
 * avatar, or a default one when the URL is null or empty. Taps on the row, the avatar and the chat
 * button go to the listener set by setItemOnClickGORoom.
 */
package com.live.cc.home.views.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.PlatFormUserBean;

import unnamed.DefaultAvatar;
import unnamed.ImageLoader;

/**
 * Online users: the row goes to the user's room, the avatar to the profile, 私聊 to a chat.
 */
public class OnlineAnchorAdapter extends BaseQuickAdapter<PlatFormUserBean, BaseViewHolder> {
    /**
     * Must be set before any tap: the click lambdas read it at tap time.
     */
    private ItemOnClickGORoom itemOnClickGORoom;

    public OnlineAnchorAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setItemOnClickGORoom(ItemOnClickGORoom itemOnClickGORoom) {
        this.itemOnClickGORoom = itemOnClickGORoom;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlatFormUserBean item) {
        helper.setText(R.id.tv_nick_name, item.getUser_nickname());
        // 0 shows 在线 and any other id shows 房间中; for example, 25 shows 房间中.
        helper.setText(R.id.tv_status, item.getUser_enter_room_id() == 0 ? "在线" : "房间中");
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // TextUtils.isEmpty is true for both null and "", and either one shows the default avatar.
        if (TextUtils.isEmpty(item.getUser_avatar())) {
            DefaultAvatar.show(avatar);
        } else {
            ImageLoader.load(getContext(), avatar, item.getUser_avatar());
        }
        // Listeners are set again on each bind, so a recycled row calls back with its current
        // item.
        helper.itemView.setOnClickListener(v -> itemOnClickGORoom.gotoRoom(item));
        avatar.setOnClickListener(v -> itemOnClickGORoom.goUserInfo(item));
        helper.getView(R.id.tv_chat).setOnClickListener(v -> itemOnClickGORoom.gotoChat(item));
    }

    public interface ItemOnClickGORoom {
        void gotoRoom(PlatFormUserBean item);

        void gotoChat(PlatFormUserBean item);

        void goUserInfo(PlatFormUserBean item);
    }
}
