/*
 * Feeds a RecyclerView of entrance-effect rows built from chat messages. setData replaces the
 * whole list and redraws it. onBindViewHolder takes the sender's wealth badge, nickname, avatar
 * and effect image and hands them to EffectRowBuilder with a fixed greeting text. getData returns
 * the message at the position most recently bound.
 */
package com.live.cc.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.im.ChatMultiMessage;

import java.util.List;

import unnamed.EffectRowBuilder;

public class EffectScrollAdapter extends RecyclerView.Adapter<EffectScrollAdapter.ItemViewHolder> {

    private final Context mContext;
    private List<ChatMultiMessage> mData;
    /**
     * Written on every bind, so it tracks the last bound row, not a selected one, and it starts at
     * 0.
     */
    int mPosition = 0;

    public EffectScrollAdapter(Context context) {
        mContext = context;
    }

    /**
     * Must receive a non-null list before the RecyclerView calls getItemCount, which reads
     * mData.size().
     */
    public void setData(List<ChatMultiMessage> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException if the list no longer has an element at mPosition.
     */
    public ChatMultiMessage getData() {
        return mData.get(mPosition);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.effect_scroll_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int pos) {
        ChatMultiMessage item = mData.get(pos);
        // A missing rich or effect object becomes an empty string rather than null before it
        // reaches the row builder.
        String wealth_level = item.getData().getFrom_account().getRich() != null ? item.getData().getFrom_account().getRich().getImage() : "";
        String nickname = item.getData().getFrom_account().getUser_nickname();
        String img = item.getData().getFrom_account().getUser_avatar();
        String effect_img = item.getData().getFrom_account().getEffect() != null ? item.getData().getFrom_account().getEffect().getImage() : "";

        EffectRowBuilder.build(mContext, itemViewHolder.effect_scroll_layout, effect_img, nickname, "来了~~", wealth_level, img);
        mPosition = itemViewHolder.getPosition();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout effect_scroll_layout;
        private final LinearLayout test_linl;

        public ItemViewHolder(View itemView) {
            super(itemView);
            effect_scroll_layout = itemView.findViewById(R.id.effect_scroll_layout);
            test_linl = itemView.findViewById(R.id.test_linl);
        }
    }
}
