package com.zego.zegoliveroom;

/**
 * Stand-in for the streaming SDK (a device and streaming service that can't be had here): it
 * records the room logged into and the stream published, and streams nothing.
 */
public class ZegoLiveRoom {
    private String roomId;
    private String streamId;

    public void loginRoom(String roomId) {
        this.roomId = roomId;
    }

    public void startPublishing(String streamId) {
        this.streamId = streamId;
    }

    public void stopPublishing() {
        streamId = null;
    }

    public void logoutRoom() {
        stopPublishing();
        roomId = null;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStreamId() {
        return streamId;
    }
}
