/*
 * Shows recommended rooms in a two-column grid. init builds the adapter, decoration and refresh
 * listener, then loads once. Each load replaces the whole list and ends the pull animation. A tap
 * looks up the room at that position in the adapter's current data and hands its id to RoomBaseNew
 * to join.
 */
package com.live.cc.home.views.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.home.adapter.HomeChildAdapter;
import com.live.cc.home.views.ui.GridAddHeadItemDecoration;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.HomeRoomResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.BasePresenter;
import unnamed.SizeUtils;

/**
 * 推荐: the recommended rooms; a tap enters the room, a pull reloads them.
 */
public class HomeFragment extends BaseFragment<BasePresenter<HomeFragment>> {
    private HomeChildAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_home_new;
    }

    @Override
    public BasePresenter<HomeFragment> initPresenter() {
        // A plain BasePresenter; this fragment calls ApiFactory itself.
        return new BasePresenter<>(this);
    }

    @Override
    public void init() {
        adapter = new HomeChildAdapter(R.layout.item_home_room, null);
        // The room is looked up at tap time, so the position matches the latest load.
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                RoomBaseNew.getInstance().joinRoom(String.valueOf(adapter.getData().get(position).getRoom_id())));
        RecyclerView list = getView().findViewById(R.id.recylist);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        // Two columns with 10dp gaps, no outer edge and no header items.
        list.addItemDecoration(new GridAddHeadItemDecoration(2, SizeUtils.dp2px(10), false, 0));
        list.setAdapter(adapter);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(refresh -> load());
        load();
    }

    private void load() {
        ApiFactory.getInstance().getHomeRoomList(new BaseLablebserver<HomeRoomResponse>() {
            @Override
            public void success(List<HomeRoomResponse> data) {
                adapter.setNewInstance(data);
                // Ends the pull animation after the new rows are set.
                refreshLayout.finishRefresh(true);
            }
        });
    }
}
