/*
 * Read-only holder of an anchor's fields. Nothing in the class sets them, so each one stays null
 * or 0 until it is filled from outside. userEnterRoomId is an int, while userId is a String.
 */
package com.live.cc.home.entity;

/**
 * An anchor of the newest-anchor list.
 */
public class HomeAnchorBean {
    private String userId;
    private String userNickname;
    private String userAvatar;
    private String images;
    private int userStatus;
    private int isVideoChat;
    private int isInRoom;
    private int userEnterRoomId;

    public String getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getImages() {
        return images;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getIsVideoChat() {
        return isVideoChat;
    }

    public int getIsInRoom() {
        return isInRoom;
    }

    public int getUserEnterRoomId() {
        return userEnterRoomId;
    }
}
