/*
 * Backs the multi-player audio live room screen. On start it loads the current user's info. It
 * offers three ways to enter a room (by id, by id with a password, and by id with suid), plus
 * leave, reconnect, favourite and several room data fetches. The three enter calls share the same
 * handling: loading shown on start and dismissed on completion, enterRoomSuccess on success, and
 * the observer's roomLock hook forwarded to view.roomLock. Every request goes through ApiFactory
 * and reports back only through MultiPlayerAudioLiveActivity methods.
 */
package com.live.cc.home.presenter.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.MultiPlayerAudioLiveContract;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.LogUtils;

public class MultiPlayerAudioLivePresenter extends BasePresenter<MultiPlayerAudioLiveActivity> implements MultiPlayerAudioLiveContract.Presenter {

    public MultiPlayerAudioLivePresenter(MultiPlayerAudioLiveActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // User info is fetched at start, before any room is entered, and arrives at the view as
        // getShareUserInfo.
        getUserInfo();
    }

    @Override
    public void enterRoom(String roomId) {
        ApiFactory.getInstance().enterRoom(roomId, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void roomLock() {
                view.roomLock();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            @Override
            protected void success(EnterRoomResponse response) {
                view.enterRoomSuccess(response);
            }
        });
    }

    @Override
    public void enterRoomIm(String roomId, String suid) {
        ApiFactory.getInstance().enterRoomIm(roomId, suid, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void roomLock() {
                view.roomLock();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            @Override
            protected void success(EnterRoomResponse response) {
                view.enterRoomSuccess(response);
            }
        });
    }

    /**
     * This variant adds the password and reports exactly like enterRoom(roomId), so the view's
     * callbacks do not say which variant produced the result.
     */
    @Override
    public void enterRoom(String roomId, String password) {
        ApiFactory.getInstance().enterRoom(roomId, password, new BaseEntityObserver<EnterRoomResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void roomLock() {
                view.roomLock();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            @Override
            protected void success(EnterRoomResponse response) {
                view.enterRoomSuccess(response);
            }
        });
    }

    @Override
    public void getUserInfo() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(UserInfoResponse response) {
                // The user-info response reaches the view through a method named for sharing, with
                // no other handling here.
                view.getShareUserInfo(response);
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void leaveRoom(String roomId) {
        // Only success is handled, and the reply carries no data; if leaving fails, this presenter
        // gives the view no callback.
        ApiFactory.getInstance().leaveRoom(roomId, new BaseObserver() {
            @Override
            public void success() {
                view.leaveRoomSuccess();
            }
        });
    }

    @Override
    public void setCollectionRoom(final boolean isCollected, String roomId, String uid, String token) {
        // The reply carries no data, so the isCollected value given by the caller is echoed back
        // to tell the view which state was requested.
        ApiFactory.getInstance().setCollectionRoom(roomId, uid, token, new BaseObserver() {
            @Override
            public void success() {
                view.collectionSuccess(isCollected);
            }
        });
    }

    @Override
    public void reconnect(String roomId) {
        // Loading is shown here rather than in an observer start hook, so success and error each
        // dismiss it themselves. The view may be gone by then, so each checks it again.
        if (view != null) view.showLoading();
        LogUtils.d("room reconnect");
        ApiFactory.getInstance().reconnect(roomId, new BaseEntityObserver<EnterRoomResponse>() {

            @Override
            protected void success(EnterRoomResponse response) {
                // Returning early also skips dismissLoading; at that point there is no view whose
                // indicator would need closing.
                if (view == null) return;
                view.dismissLoading();
                view.reconnectSuccess(response);
            }

            @Override
            public void error() {
                if (view != null) view.dismissLoading();
            }
        });
    }

    @Override
    public void getRoomUserLabel(String roomId) {
        // BaseLablebserver delivers a plain list with no has-more flag, and it is passed to the
        // view as is.
        ApiFactory.getInstance().getRoomUserLabel(roomId, new BaseLablebserver<RoomUserLabelBean>() {
            @Override
            public void success(List<RoomUserLabelBean> data) {
                view.getRoomUserLabel(data);
            }
        });
    }

    @Override
    public void getLiveRoomMsgLog(String roomId) {
        // This fetch and the two unread calls below show no loading indicator and add no error
        // handling; each result goes straight to the matching view method.
        ApiFactory.getInstance().getLiveRoomMsgLog(roomId, new BaseEntityObserver<LiveRoomMsgLogBean>() {
            @Override
            protected void success(LiveRoomMsgLogBean response) {
                view.getLiveRoomMsgLog(response);
            }
        });
    }

    @Override
    public void getClearSystemUnread() {
        ApiFactory.getInstance().getClearSystemUnread(new BaseEntityObserver<ClearSystemUnreadBean>() {
            @Override
            protected void success(ClearSystemUnreadBean response) {
                view.getClearSystemUnread(response);
            }
        });
    }

    @Override
    public void getClearUnread(String roomId) {
        // Room-scoped counterpart of getClearSystemUnread: it uses the same response type, but the
        // request carries roomId and the result goes to getClearUnread.
        ApiFactory.getInstance().getClearUnread(roomId, new BaseEntityObserver<ClearSystemUnreadBean>() {
            @Override
            protected void success(ClearSystemUnreadBean response) {
                view.getClearUnread(response);
            }
        });
    }
}
