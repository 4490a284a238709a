/*
 * One card of the home room list, filled by Gson from JSON keys named exactly like its fields.
 * Absent keys leave null or 0. There are only getters, so instances change only through parsing.
 */
package com.live.cc.net.response;

import java.util.List;

/**
 * A room of the recommended list.
 */
public class HomeRoomResponse {
    private int room_id;
    private String room_name;
    private int room_auth_flg;
    private String gift_num;
    private String room_cover;
    private String user_avatar;
    /**
     * One string per entry; the list is null, not empty, when the key is missing.
     */
    private List<String> room_label_colors;
    private String room_label_text;

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getRoom_auth_flg() {
        return room_auth_flg;
    }

    public String getGift_num() {
        return gift_num;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public List<String> getRoom_label_colors() {
        return room_label_colors;
    }

    public String getRoom_label_text() {
        return room_label_text;
    }
}
