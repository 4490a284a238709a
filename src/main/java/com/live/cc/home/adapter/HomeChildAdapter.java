/*
 * Binds home-screen room entries into square grid cells. convert delegates to defaultDraw, which
 * fills the room name, lock marker, formatted gift count, cover image and an optional gradient
 * label. Any exception thrown there is caught and printed, and the cell is still sized afterwards.
 * setRoomLableText builds a similar label with per-corner rounding and padding. A guide listener
 * can be stored through setOnItemGuideListener.
 */
package com.live.cc.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.response.HomeRoomResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.NumberUtils;
import unnamed.ScreenUtils;
import unnamed.SizeUtils;
import unnamed.SpaceItemDecoration;

public class HomeChildAdapter extends BaseQuickAdapter<HomeRoomResponse, BaseViewHolder> {

    private OnItemGuideListener mListener;
    private static final int MARGIN = 2;
    private SpaceItemDecoration itemDecoration = new SpaceItemDecoration(SizeUtils.dp2px(-18));

    public HomeChildAdapter(int layoutResId, List<HomeRoomResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoomResponse item) {
        defaultDraw(helper, item);
    }


    private void defaultDraw(BaseViewHolder helper, HomeRoomResponse item) {
        // A thrown exception stops binding at that step, so later fields keep whatever a recycled
        // row showed before. For example, a gift_num of "12k" makes parseInt throw, and the cover
        // and label are skipped.
        try {
            // An empty name leaves the previous text in place instead of clearing it.
            if (!TextUtils.isEmpty(item.getRoom_name())) {
                helper.setText(R.id.tv_name, item.getRoom_name());
            }

            // The lock is shown only when the flag's string form is exactly "0"; any other value,
            // such as 1, hides it.
            if (!TextUtils.isEmpty(String.valueOf(item.getRoom_auth_flg()))
                    && String.valueOf(item.getRoom_auth_flg()).equals("0")) {
                helper.setVisible(R.id.rl_lock_content, true);
            } else {
                helper.setVisible(R.id.rl_lock_content, false);
            }
            if (!TextUtils.isEmpty(item.getGift_num())) {
                // gift_num must be an integer string, because it is parsed with Integer.parseInt
                // before NumberUtils.formatCount receives it.
                helper.setText(R.id.room_home_gifnum, NumberUtils.formatCount(Integer.parseInt(item.getGift_num())));
            }


            // The room cover is preferred over the user avatar. If both are empty, the image is
            // cleared.
            if (!TextUtils.isEmpty(item.getRoom_cover())) {
                ImageLoader.load(getContext(), helper.getView(R.id.iv_avatar), item.getRoom_cover());
            } else if (!TextUtils.isEmpty(item.getUser_avatar())) {
                ImageLoader.load(getContext(), helper.getView(R.id.iv_avatar), item.getUser_avatar());
            } else {
                ImageLoader.load(getContext(), helper.getView(R.id.iv_avatar), null);
            }
            TextView roomLabelText = helper.getView(R.id.tv_label);
            List<String> colors = item.getRoom_label_colors();
            if (colors != null && colors.size() > 0) {
                // Both gradient stops start at #999999 and are then replaced from the list. A "#"
                // is prefixed to each trimmed entry, so " FF6A00" becomes "#FF6A00". Only the
                // first two entries are used. A list with a single entry keeps #999999 as the
                // second stop.
                int[] colors1 = new int[]{Color.parseColor("#999999"), Color.parseColor("#999999")};
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < colors.size(); i++) {
                    strings.add("#" + colors.get(i).trim());
                }
                for (int i = 0; i < colors1.length && i < strings.size(); i++) {
                    // Color.parseColor throws IllegalArgumentException for a malformed entry such
                    // as "FF6A0". The catch below takes that exception, and the label stays as it
                    // was.
                    colors1[i] = Color.parseColor(strings.get(i));

                }

                // Without label text, the background, text and colour are left untouched, so
                // colours alone change nothing.
                if (!TextUtils.isEmpty(item.getRoom_label_text())) {
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors1);
                    // A single 16 dp radius rounds all four corners, unlike the per-corner radii
                    // in setRoomLableText.
                    gd.setCornerRadius(SizeUtils.dp2px(16));
                    roomLabelText.setBackground(gd);
                    roomLabelText.setText(item.getRoom_label_text());
                    roomLabelText.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Placed outside the try so that every cell becomes a ScreenUtils.cellSide square, even when
        // binding failed.
        View view = helper.getView(R.id.layout);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ScreenUtils.cellSide;
        layoutParams.height = ScreenUtils.cellSide;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Repeats the colour handling of defaultDraw but rounds corners one by one. The radii array
     * gives top-left and bottom-left a full 12 dp radius and bottom-right none, and gives
     * top-right a 12 dp horizontal radius with a zero vertical one. It also pads the text 12 dp
     * left and right, 2 dp at the top and 3 dp at the bottom.
     */
    private void setRoomLableText(BaseViewHolder helper, HomeRoomResponse item) {
        GradientDrawable gd;
        TextView roomLabelText = helper.getView(R.id.tv_label);
        List<String> colors = item.getRoom_label_colors();
        if (colors != null && colors.size() > 0) {
            int[] colors1 = new int[]{Color.parseColor("#999999"), Color.parseColor("#999999")};
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < colors.size(); i++) {
                strings.add("#" + colors.get(i).trim());
            }
            for (int i = 0; i < colors1.length && i < strings.size(); i++) {
                colors1[i] = Color.parseColor(strings.get(i));

            }
            if (!TextUtils.isEmpty(item.getRoom_label_text())) {
                gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors1);
                int r = SizeUtils.dp2px(12);
                float radii[] = new float[]{r, r, r, 0, 0, 0, r, r};
                gd.setCornerRadii(radii);
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                roomLabelText.setBackground(gd);
                roomLabelText.setText(item.getRoom_label_text());
                roomLabelText.setTextColor(Color.parseColor("#FFFFFF"));
                roomLabelText.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(2), SizeUtils.dp2px(12), SizeUtils.dp2px(3));

            }
        }
    }


    public void setOnItemGuideListener(OnItemGuideListener listener) {
        mListener = listener;
    }


    public interface OnItemGuideListener {
        void setHomeGuide(View v, int position, String roomId);
    }
}
