/*
 * Read-only holder of an online user's fields, named in snake_case; nothing here sets them.
 * OnlineAnchorAdapter treats a user_enter_room_id of 0 as online and any other value as in a room.
 */
package com.live.cc.home.entity;

/**
 * An online user.
 */
public class PlatFormUserBean {
    private int user_id;
    private String user_nickname;
    private String user_avatar;
    private int user_enter_room_id;
    private int user_group_flg;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getUser_enter_room_id() {
        return user_enter_room_id;
    }

    public int getUser_group_flg() {
        return user_group_flg;
    }
}
