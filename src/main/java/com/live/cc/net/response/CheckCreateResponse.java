package com.live.cc.net.response;

/**
 * The room the user already holds, 0 for none.
 */
public class CheckCreateResponse {
    private int room_id;

    public int getRoom_id() {
        return room_id;
    }
}
