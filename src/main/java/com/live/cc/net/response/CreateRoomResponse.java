/*
 * Holds the id of the created room, parsed into a String field.
 */
package com.live.cc.net.response;

public class CreateRoomResponse {
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }
}
