package com.live.cc.manager.zego;

import com.live.cc.manager.user.UserManager;
import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Wraps the streaming SDK: one room and one published stream at a time.
 */
public class ZGManager {
    private static final ZGManager instance = new ZGManager();
    private final ZegoLiveRoom zegoLiveRoom = new ZegoLiveRoom();

    public static ZGManager getInstance() {
        return instance;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    /** Logs into the room and publishes the user's stream in it. */
    public void loginRoom(String roomId) {
        zegoLiveRoom.loginRoom(roomId);
        zegoLiveRoom.startPublishing(roomId + "_" + UserManager.getInstance().getUserId());
    }

    public void loginOutRoom() {
        zegoLiveRoom.logoutRoom();
    }
}
