/*
 * Shows a paged two-column grid of anchors and routes taps on them. init wires the refresh layout
 * and adapter to this fragment, then asks the presenter for the first page. The presenter answers
 * through refreshSuccess and loadMoreSuccess, which fill the adapter and close the pull-down or
 * pull-up state; a null list there counts as a failed request and leaves the shown items alone. An
 * item tap either joins the anchor's room, after a confirmation and leaving any other room first,
 * or opens the profile page. A video-chat tap starts a call unless the anchor is the current user.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.home.adapter.HomeAnchorAdapter;
import com.live.cc.home.contract.HomeNewContract;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.presenter.HomeNewPresenter;
import com.live.cc.home.views.ui.GridAddHeadItemDecoration;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ConfirmDialog;
import unnamed.MessageEvent;
import unnamed.SizeUtils;
import unnamed.ToastUtils;
import unnamed.VideoChatManager;

/**
 * 最新主播
 */
public class HomeNewFragment extends BaseFragment<HomeNewPresenter> implements HomeAnchorAdapter.OnClickCallBack, HomeNewContract.View, OnLoadMoreListener, OnRefreshListener {

    /**
     * Set and cleared by HomeNewFragment_ViewBinding, so these fields are null after unbind.
     */
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in init; refreshSuccess replaces its items and loadMoreSuccess appends to them.
     */
    private HomeAnchorAdapter adapter;

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void init() {
        super.init();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new HomeAnchorAdapter(R.layout.home_anchor_item);
        adapter.setOnClickCallBack(this);

        recylist.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recylist.addItemDecoration(new GridAddHeadItemDecoration(2, SizeUtils.dp2px(10.0F), false, 0));
        recylist.setAdapter(adapter);

        // Requests the first page at once; without this the grid stays empty until the user pulls
        // down.
        presenter.onRefresh();
    }

    @Override
    public HomeNewPresenter initPresenter() {
        return new HomeNewPresenter(this);
    }

    /**
     * A null list ends the refresh as failed and keeps the current cards. An empty list shows the
     * placeholder only when the adapter already holds nothing, so a refresh that returns zero
     * anchors after earlier results leaves the old cards on screen.
     */
    @Override
    public void refreshSuccess(List<HomeAnchorBean> list, boolean hasMore) {
        if (null == list) {
            refreshLayout.finishRefresh(false);
        } else {
            if (list.size() > 0) {
                adapter.setNewInstance(list);
            } else {
                setEmptyView();
            }
            // With hasMore false the layout enters its no-more-data state, so pulling up no longer
            // triggers onLoadMore.
            if (hasMore) {
                refreshLayout.finishRefresh(true);
            } else {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        }
    }

    /**
     * Appends the new page after the existing items; a null list marks this load as failed and
     * keeps what is shown, so pulling up again retries.
     */
    @Override
    public void loadMoreSuccess(List<HomeAnchorBean> list, boolean hasMore) {
        if (null == list) {
            refreshLayout.finishLoadMore(false);
        } else {
            adapter.addData(list);
            if (hasMore) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * The placeholder is set only while the adapter is empty; setNewInstance(null) resets the
     * adapter's list before the empty view is attached.
     */
    private void setEmptyView() {
        if (adapter != null && adapter.getData().size() == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout, null));
        }
    }

    /**
     * Pull-down gesture; the presenter answers through refreshSuccess.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.onRefresh();
    }

    /**
     * Pull-up gesture; the presenter answers through loadMoreSuccess.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    public void clickItem(final HomeAnchorBean item) {
        //怎么去房间
        // Joining is offered only when the flag is 1 and the anchor is not the current user.
        // Everyone else opens the profile page.
        if (item.getIsInRoom() == 1 && !UserManager.getInstance().getUserId().equals(item.getUserId())) {
            // The anchor's entered room id becomes a string so it can be compared with the current
            // room id; for example, room 1025 becomes "1025".
            final String roomId = String.valueOf(item.getUserEnterRoomId());
            String currentRoomId = RoomBaseNew.getInstance().getRoomId();
            // The dialog appears only when the user is already in a room and it is a different
            // one; with no current room, or the same room, joinRoom runs straight away.
            if (!TextUtils.isEmpty(currentRoomId) && !roomId.equals(currentRoomId)) {
                //进入其他房间
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setMessage("会退出当前房间，确定吗？");
                confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        // The server-side leave comes first, and the local teardown and the new
                        // join run only once it reports success, so the user stays in the old room
                        // until then.
                        ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                            @Override
                            public void success() {
                                // Teardown order: stop publishing, log out of the stream room,
                                // drop the minimized state, reset the room state and post the
                                // event, then join, so the old stream ends before the new room is
                                // entered.
                                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                                ZGManager.getInstance().loginOutRoom();
                                RoomBaseNew.getInstance().setMinimize(false);
                                RoomBaseNew.getInstance().setRoomId();
                                EventBus.getDefault().post(new MessageEvent(11114));
                                // roomId is the final value captured in clickItem, so the join
                                // targets the tapped anchor's room even though the current room id
                                // was just reset.
                                RoomBaseNew.getInstance().joinRoom(roomId);
                            }
                        });
                    }
                });
                confirmDialog.show();
            } else {
                RoomBaseNew.getInstance().joinRoom(roomId);
            }
        } else {
            Intent intent = new Intent(activity, PersonalActivity.class);
            // The profile page receives the anchor's user id as a string under the "0x001" key.
            intent.putExtra("0x001", String.valueOf(item.getUserId()));
            startActivity(intent);
        }
    }

    @Override
    public void clickVideoChat(HomeAnchorBean item) {
        //去视频通话,自己也是个主播
        if (UserManager.getInstance().getUserId().equals(item.getUserId())) {
            ToastUtils.show("对着镜子说话就行啦~");
            return;
        }
        // Reached only for anchors other than the current user, who gets a toast instead; the call
        // receives the activity and the anchor's user id.
        VideoChatManager.getInstance().call(getActivity(), item.getUserId());
    }
}
