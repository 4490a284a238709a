/*
 * Renders chat-room messages in a list with six row layouts. The constructor installs a delegate
 * that turns each message's type string into a view-type number and registers one layout per
 * number. convert then switches on the holder's view type and fills that layout from the message's
 * sender account, receiver, gift and text. setLevel is a helper for the plain chat row that maps a
 * numeric level to a badge image and an "Lv." label.
 */
package com.live.cc.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.im.ChatTextMessage;

import java.util.List;

import unnamed.DefaultAvatar;
import unnamed.ImageLoader;
import unnamed.SizeUtils;

public class ChatRoomMultiMessageAdapter extends BaseDelegateMultiAdapter<ChatMultiMessage, BaseViewHolder> {


    public ChatRoomMultiMessageAdapter(List<ChatMultiMessage> datas, Context context) {
        super(datas);
        BaseMultiTypeDelegate<ChatMultiMessage> Delegate = new BaseMultiTypeDelegate<ChatMultiMessage>() {
            @Override
            public int getItemType(List<? extends ChatMultiMessage> data, int position) {
                // Matching uses exact, case-sensitive strings, and a null type string makes the
                // switch throw a NullPointerException.
                ChatMultiMessage item = data.get(position);
                int itemType = 0;
                switch (item.getType()) {
                    case "interaction": {
                        itemType = 3;
                        break;
                    }
                    case "send_room_chat": {
                        itemType = 0;
                        break;
                    }
                    case "system_msg": {
                        itemType = 2;
                        break;
                    }
                    case "send_gift": {
                        itemType = 1;
                        break;
                    }
                    case "welcome_chat": {
                        itemType = 4;
                        break;
                    }

                    case "egg": {
                        itemType = 5;
                        break;

                    }
                    default: {
                        // unknown types fall back to the plain chat layout
                    }
                }

                return itemType;
            }

        };
        // Each number returned by getItemType needs a layout registered in the chain below. For
        // example "send_gift" maps to 1, which is the gift message layout.
        setMultiTypeDelegate(Delegate);
        //绑定 layout
        Delegate.addItemType(0, R.layout.layout_item_chat_message)
                .addItemType(1, R.layout.layout_item_chatroom_gift_message)
                .addItemType(2, R.layout.layout_item_chatroom_system_message)
                .addItemType(3, R.layout.layout_item_chatroom_interaction_message)
                .addItemType(4, R.layout.layout_item_chatroom_welcome_message)
                .addItemType(5, R.layout.layout_item_chatroom_egg_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMultiMessage item) {
        // The view type comes from getItemType above, so each case sets only the view ids of its
        // own layout.
        switch (helper.getItemViewType()) {
            case 0:
                Log.d("convert()", item.getData().getFrom_account().getUser_avatar() + "=avatar");
                ImageView img = helper.getView(R.id.iv_avatar);
                ImageView level_img = helper.getView(R.id.img_level);
                if (item == null) {
                    return;
                }
                // A null or empty avatar URL shows the placeholder and skips the image load.
                if (TextUtils.isEmpty(item.getData().getFrom_account().getUser_avatar())) {
                    DefaultAvatar.show(img);
                } else {
                    ImageLoader.load(getContext(), img, item.getData().getFrom_account().getUser_avatar());
                }
                // At most one admin badge is shown. When identity is null, both are hidden.
                if (item.getData().getFrom_account().getIdentity() != null) {
                    // Each badge is explicitly shown or hidden on every bind, because a recycled
                    // row would otherwise keep the badge of the message it showed before.
                    if (item.getData().getFrom_account().getIdentity().equals("admin")) {
                        helper.setVisible(R.id.tv_admin, true);
                    } else {
                        helper.setGone(R.id.tv_admin, true);

                    }
                    if (item.getData().getFrom_account().getIdentity().equals("house_admin")) {
                        helper.setVisible(R.id.tv_house_admin, true);
                    } else {
                        helper.setGone(R.id.tv_house_admin, true);
                    }
                } else {
                    helper.setGone(R.id.tv_admin, true);
                    helper.setGone(R.id.tv_house_admin, true);
                }

                // user_rich_level takes priority over level. Both must be integer strings:
                // parseInt throws NumberFormatException on values such as "" or "5.0". If both are
                // null, the level badge and text are cleared.
                if (item.getData().getFrom_account().getUser_rich_level() != null) {
                    setLevel(helper, item, level_img, Integer.parseInt(item.getData().getFrom_account().getUser_rich_level()));
                } else {
                    if (item.getData().getFrom_account().getLevel() != null) {
                        setLevel(helper, item, level_img, Integer.parseInt(item.getData().getFrom_account().getLevel()));
                    } else {
                        // Both are cleared so that a recycled row which last showed a levelled
                        // sender does not keep that badge.
                        level_img.setImageDrawable(null);
                        helper.setText(R.id.tv_level, "");
                    }
                }
                helper.setText(R.id.tv_nick_name, item.getData().getFrom_account().getUser_nickname());

                // The row's old icons are removed, then one icon per user label is appended to
                // shi_meng_layout. All icons share a single centred LayoutParams instance built
                // from the values 18 and 16.
                final LinearLayout shi_meng_layout = helper.getView(R.id.shi_meng_layout);
                shi_meng_layout.removeAllViews();
                final List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> user_label = item.getData().getFrom_account().getUser_label();
                if (user_label != null && user_label.size() > 0) {
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    params.width = SizeUtils.dp2px(18);
                    params.height = SizeUtils.dp2px(16);
                    for (ChatTextMessage.DataBean.FromAccountBean.UserLabelBean bean : user_label) {
                        // A new ImageView is created for each label on every bind, and icons are
                        // appended in list order.
                        final ImageView iv = new ImageView(getContext());
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setLayoutParams(params);
                        ImageLoader.load(getContext(), iv, bean.getSign_image());
                        shi_meng_layout.addView(iv);
                    }
                }
                break;
            case 1:
                helper.setText(R.id.tv_gift_info, item.getData().getFrom_account().getUser_nickname());
                helper.setText(R.id.tv_to_user, item.getData().getTo_account().getUser_nickname());
                ImageLoader.load(getContext(), helper.getView(R.id.gift_log), item.getData().getGift().getLogo());
                // The count is prefixed with "x", so a gift count of 3 displays as "x3".
                helper.setText(R.id.gift_num, "x" + item.getData().getGift().getNum());
                break;
            // System and interaction rows share one binding: only the message text, written into
            // the view whose id is gift_num in those layouts.
            case 2:
            case 3:
                helper.setText(R.id.gift_num, item.getMsg());
                break;
            case 4:

                helper.setText(R.id.gift_num, item.getMsg());
                break;
            case 5:
                // The egg row passes the avatar URL straight to the loader, then sets the nickname
                // and the message text.
                ImageLoader.load(getContext(), helper.getView(R.id.iv_avatar), item.getData().getFrom_account().getUser_avatar());
                helper.setText(R.id.tv_nick_name, item.getData().getFrom_account().getUser_nickname());
                helper.setText(R.id.gift_num, item.getMsg());
                break;

        }
    }

    /**
     * Picks one of six badge images by range: 0 to 10, 11 to 20, 21 to 30, 31 to 40, 41 to 50, and
     * everything else, which includes levels above 50 and any negative level. For example, 25
     * shows level_21_30_y with the text "Lv.25", and -1 falls through to level_51_60_y.
     */
    private void setLevel(BaseViewHolder helper, ChatMultiMessage item, ImageView level_img, int level) {
        Log.d("setLevel()", level + "=level");
        if (level >= 0 && level <= 10) {
            level_img.setImageResource(R.drawable.level_1_10_y);
        } else if (level > 10 && level <= 20) {
            level_img.setImageResource(R.drawable.level_11_20_y);
        } else if (level > 20 && level <= 30) {
            level_img.setImageResource(R.drawable.level_21_30_y);
        } else if (level > 30 && level <= 40) {
            level_img.setImageResource(R.drawable.level_31_40_y);
        } else if (level > 40 && level <= 50) {
            level_img.setImageResource(R.drawable.level_41_50_y);
        } else {
            level_img.setImageResource(R.drawable.level_51_60_y);
        }

        helper.setText(R.id.tv_level, "Lv." + level);

    }
}
