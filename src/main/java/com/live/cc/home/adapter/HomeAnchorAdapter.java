/*
 * Binds home-screen anchor entries into square grid cells. Cell size is fixed once when each
 * holder is created. On every bind, convert sets the nickname, cover image, a three-state presence
 * label, the in-room marker and the video-chat button. Taps on the cell and on the video-chat
 * button are forwarded, with the bound entry, to an OnClickCallBack if one has been set.
 */
package com.live.cc.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.manager.user.UserManager;

import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.ScreenUtils;

public class HomeAnchorAdapter extends BaseQuickAdapter<HomeAnchorBean, BaseViewHolder> {

    private OnClickCallBack onClickCallBack;

    /**
     * Affects only rows bound after this call, because listeners are attached inside convert; rows
     * already on screen keep their earlier listeners until they are rebound.
     */
    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public HomeAnchorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        // Width and height both take ScreenUtils.cellSide, so every cell is square. This runs once per created
        // holder, not on every bind.
        ViewGroup item = viewHolder.getView(R.id.home_anchor_item_layout);
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        layoutParams.width = ScreenUtils.cellSide;
        layoutParams.height = ScreenUtils.cellSide;
        item.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeAnchorBean item) {
        helper.setText(R.id.home_anchor_item_name_textV, item.getUserNickname());

        LogUtils.d("HomeAnchorAdapter images:" + item.getImages());

        String userAvatar = item.getUserAvatar();
        // An empty avatar hides the image view, and the else branch shows it again because a
        // recycled row may have been hidden.
        if (TextUtils.isEmpty(userAvatar)) {
            LogUtils.d("HomeAnchorAdapter url is empty");
            helper.setGone(R.id.home_anchor_item_bg_imageV, true);
        } else {
            LogUtils.d("HomeAnchorAdapter url:" + userAvatar);
            helper.setGone(R.id.home_anchor_item_bg_imageV, false);
            ImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.home_anchor_item_bg_imageV), userAvatar);
        }



        // 在线
        TextView homeAnchorItemOnlineTextV = helper.getView(R.id.home_anchor_item_online_textV);
        // Offline is checked first, so an offline entry shows offline even when isVideoChat is 1.
        // Otherwise isVideoChat 1 gives active, and any other combination gives online; for
        // example, status 1 with isVideoChat 0 shows online.
        if(item.getUserStatus() == 0){
            homeAnchorItemOnlineTextV.setText(getContext().getString(R.string.offline_text));
            homeAnchorItemOnlineTextV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.shape_offline), null, null, null);
        } else if(item.getIsVideoChat() == 1){
            homeAnchorItemOnlineTextV.setText(getContext().getString(R.string.active_text));
            homeAnchorItemOnlineTextV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.shape_active), null, null, null);
        } else {
            homeAnchorItemOnlineTextV.setText(getContext().getString(R.string.online_text));
            homeAnchorItemOnlineTextV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.shape_online), null, null, null);
        }

        // 在公聊
        if(item.getIsInRoom() == 0){
            helper.setGone(R.id.home_anchor_item_in_room_layout, true);
        }else{
            helper.setGone(R.id.home_anchor_item_in_room_layout, false);
        }

        // 视频聊天
        if(item.getIsVideoChat() == 1 || item.getUserStatus() == 0 || UserManager.getInstance().getUserId().equals(item.getUserId())){
            // The video-chat button is hidden when the anchor is already in a video chat, is
            // offline, or has the same user id as the signed-in user from UserManager.
            helper.setGone(R.id.home_anchor_item_video_chat_imageV, true);
        }else{
            helper.setGone(R.id.home_anchor_item_video_chat_imageV, false);
        }

        // Each listener captures the item of this bind and is replaced when the holder is rebound,
        // so a click reports the entry from the latest bind.
        if (onClickCallBack != null) {

            helper.getView(R.id.home_anchor_item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickCallBack.clickItem(item);
                }
            });

            helper.getView(R.id.home_anchor_item_video_chat_imageV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickCallBack.clickVideoChat(item);
                }
            });
        }
    }

    /**
     * Receives the bound entry when the whole cell or the video-chat button is tapped.
     */
    public interface OnClickCallBack {
        void clickItem(HomeAnchorBean item);

        void clickVideoChat(HomeAnchorBean item);
    }
}
