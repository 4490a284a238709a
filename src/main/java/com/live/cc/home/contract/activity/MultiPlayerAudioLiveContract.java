/*
 * Declares the audio room's view and presenter. The presenter can enter a room plainly, with a
 * password, or through a shared link's suid, and can reconnect to a minimized room. It also
 * fetches the message log, user labels and unread counts, leaves the room, and sets whether the
 * room is collected. The view receives each result, and gets roomLock when a password is needed.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.UserInfoResponse;

import java.util.List;

public interface MultiPlayerAudioLiveContract {
    interface View {
        void showLoading();

        void dismissLoading();

        void roomLock();

        void enterRoomSuccess(EnterRoomResponse response);

        void reconnectSuccess(EnterRoomResponse response);

        void getShareUserInfo(UserInfoResponse response);

        void leaveRoomSuccess();

        /**
         * isCollected is the new state; MultiPlayerAudioLiveActivity stores it and shows it as the
         * button text.
         */
        void collectionSuccess(boolean isCollected);

        void getRoomUserLabel(List<RoomUserLabelBean> labels);

        void getLiveRoomMsgLog(LiveRoomMsgLogBean log);

        void getClearSystemUnread(ClearSystemUnreadBean bean);

        void getClearUnread(ClearSystemUnreadBean bean);
    }

    interface Presenter {
        void enterRoom(String roomId);

        void enterRoomIm(String roomId, String suid);

        /**
         * The retry that MultiPlayerAudioLiveActivity makes after roomLock, with the password the
         * user typed.
         */
        void enterRoom(String roomId, String password);

        void getUserInfo();

        void leaveRoom(String roomId);

        void setCollectionRoom(boolean isCollected, String roomId, String uid, String token);

        void reconnect(String roomId);

        void getRoomUserLabel(String roomId);

        void getLiveRoomMsgLog(String roomId);

        void getClearSystemUnread();

        void getClearUnread(String roomId);
    }
}
