/*
 * Holds the entered room's name, notice, collected flag and online count, filled by Gson from
 * same-named keys. An absent key leaves null, false or 0.
 */
package com.live.cc.net.response;

/**
 * The room as entered.
 */
public class EnterRoomResponse {
    private String room_name;
    private String room_notice;
    private boolean is_collect;
    private int online;

    public String getRoom_name() {
        return room_name;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public int getOnline() {
        return online;
    }
}
