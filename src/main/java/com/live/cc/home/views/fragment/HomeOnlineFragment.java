/*
 * Lists online users in a single paged column and routes taps on them to a room, a chat or a
 * profile. init wires the adapter and refresh layout to this fragment and requests the first page;
 * the presenter's results come back through refreshSuccess and loadMoreSuccess. gotoRoom chooses
 * by the user's entered room id: zero opens a chat unless the user is the current user, any other
 * value joins that room, leaving the current one first after a confirmation. goUserInfo blanks two
 * cached exit entries before opening the profile.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.home.contract.activity.OnlineUserListContract;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.presenter.activity.OnlineUserListPresenter;
import com.live.cc.home.views.adapter.OnlineAnchorAdapter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.message.views.activity.MessageSessionActivity;
import com.live.cc.net.ApiFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.CacheUtils;
import unnamed.ConfirmDialog;
import unnamed.MessageEvent;
import unnamed.ToastUtils;

/**
 * 在线 主播
 */
public class HomeOnlineFragment extends BaseFragment<OnlineUserListPresenter> implements
        OnlineUserListContract.View,
        OnlineAnchorAdapter.ItemOnClickGORoom, OnLoadMoreListener, OnRefreshListener {

    /**
     * Set and cleared by HomeOnlineFragment_ViewBinding, so these fields are null after unbind.
     */
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in init; refreshSuccess replaces its items and loadMoreSuccess appends to them.
     */
    private OnlineAnchorAdapter adapter;

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_online_user_list;
    }

    @Override
    public OnlineUserListPresenter initPresenter() {
        return new OnlineUserListPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        adapter = new OnlineAnchorAdapter(R.layout.item_online_user);
        adapter.setItemOnClickGORoom(this);

        recylist.setLayoutManager(new LinearLayoutManager(getContext()));
        recylist.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Loads the first page at once instead of waiting for a pull-down.
        presenter.onRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.onRefresh();
    }

    /**
     * The presenter must pass a non-null list here, because list.size() is read directly. An empty
     * list shows the placeholder only when the adapter is already empty, so earlier rows stay
     * after an empty refresh.
     */
    @Override
    public void refreshSuccess(List<PlatFormUserBean> list, boolean hasMore) {
        if (list.size() > 0) {
            adapter.setNewInstance(list);
        } else {
            setEmptyView();
        }

        // With hasMore false the layout enters its no-more-data state and pull-up stops reaching
        // onLoadMore.
        if (hasMore) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishRefreshWithNoMoreData();
        }
    }

    @Override
    public void loadMoreSuccess(List<PlatFormUserBean> list, boolean hasMore) {
        // Appends after the current rows; the list must be non-null.
        adapter.addData(list);

        if (hasMore) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * The placeholder is set only while the adapter holds no rows; setNewInstance(null) resets the
     * list before the empty view is attached.
     */
    private void setEmptyView() {
        if (adapter != null && adapter.getData().size() == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout, null));
        }
    }

    @Override
    public void gotoRoom(PlatFormUserBean item) {
        //怎么去房间
        if (item.getUser_enter_room_id() == 0) {
            //当前用户不在房间
            if (String.valueOf(item.getUser_id()).equals(UserManager.getInstance().getUserId())) {
                ToastUtils.show("你不可以找你自己喔");
                return;
            }
            gotoChat(item);
        } else {
            final String roomId = String.valueOf(item.getUser_enter_room_id());
            String currentRoomId = RoomBaseNew.getInstance().getRoomId();
            // The dialog appears only when the user is already in a different room; otherwise
            // joinRoom runs directly.
            if (!TextUtils.isEmpty(currentRoomId) && !roomId.equals(currentRoomId)) {
                //进入其他房间
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("会退出当前房间，确定吗？");
                confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        // The leave request runs first; teardown and the join happen only once it
                        // reports success, so the user stays put until then.
                        ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                            @Override
                            public void success() {
                                // Stops publishing and logs out of the stream room before
                                // resetting the room state and joining, so the old stream ends
                                // before the new room opens.
                                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                                ZGManager.getInstance().loginOutRoom();
                                RoomBaseNew.getInstance().setMinimize(false);
                                RoomBaseNew.getInstance().setRoomId();
                                EventBus.getDefault().post(new MessageEvent(11114));
                                // Joins the room captured as final in gotoRoom, which is
                                // unaffected by the reset just above.
                                RoomBaseNew.getInstance().joinRoom(roomId);
                            }
                        });
                    }
                });
                confirmDialog.show();
            } else {
                RoomBaseNew.getInstance().joinRoom(roomId);
            }
        }

    }

    @Override
    public void gotoChat(PlatFormUserBean item) {
        // The chat screen receives the user id as a string, the nickname, the avatar and the group
        // flag under CHAT_TYPE.
        Intent intent = new Intent(getActivity(), MessageSessionActivity.class);
        intent.putExtra("0x001", String.valueOf(item.getUser_id()));
        intent.putExtra("0x023", item.getUser_nickname());
        intent.putExtra("0x024", item.getUser_avatar());
        intent.putExtra("CHAT_TYPE", item.getUser_group_flg());
        startActivity(intent);
    }

    @Override
    public void goUserInfo(PlatFormUserBean item) {
        // Both cached exit entries are set to empty strings before the profile opens, so whatever
        // reads them next finds no earlier value.
        CacheUtils.getInstance().put("exit_room_tar", "");
        CacheUtils.getInstance().put("exit_type", "");
        Intent intent = new Intent(getActivity(), PersonalActivity.class);
        intent.putExtra("0x001", String.valueOf(item.getUser_id()));
        // room_go_this is passed as the string "false", and room_type is the cached value or an
        // empty string when nothing is cached.
        intent.putExtra("room_go_this", "false");
        intent.putExtra("room_type", CacheUtils.getInstance().get("room_type", ""));
        // With CLEAR_TOP, an existing PersonalActivity in the task is reused and the activities
        // above it are closed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
