/*
 * Declares the room form's view and presenter. The presenter checks for an existing room, loads
 * backgrounds and label colours, uploads picked cover and background images, and creates the room.
 * The view receives each result and can show or hide a loading indicator.
 */
package com.live.cc.home.contract.activity;

import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.room.entity.LableBgBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CreateRoomContract {
    interface View {
        void showLoading();

        void dismissLoading();

        void checkRoomSuccess(CheckCreateResponse response);

        void getRoomBackgroundSuccess(List<String> backgrounds);

        void getLableBackgroundSuccess(LableBgBean bean);

        /**
         * path is the local file used for the preview; cosPath is the stored path that
         * CreateRoomActivity later sends to createRoom.
         */
        void uploadCoverSuccess(String path, String cosPath);

        void uploadBackgroundSuccess(String path, String cosPath);

        void createRoomSuccess(String roomId, String liveType, String roomCategory);
    }

    interface Presenter {
        void getRoomBackground();

        void uploadCover(List<LocalMedia> data);

        void uploadBackground(List<LocalMedia> data);

        void createRoom(String roomName, String roomPassword, String roomCover, String liveType,
                        String roomDesc, String roomCategory, String roomBackground, String roomBackgroundColor);

        void checkRoom();

        void getLableBackground(int type);
    }
}
