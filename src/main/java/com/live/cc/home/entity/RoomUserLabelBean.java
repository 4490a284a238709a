package com.live.cc.home.entity;

/**
 * A label of a user in the room.
 */
public class RoomUserLabelBean {
    private String sign_image;

    public String getSign_image() {
        return sign_image;
    }
}
