/*
 * A process-wide holder of the current room id and the minimized flag, plus a launcher for the
 * live room screen. joinRoom only starts that screen with the id as the room_id extra. It does not
 * record the id, which callers set through setRoomId.
 */
package com.live.cc.manager.room;

import android.content.Intent;

import com.live.cc.App;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;

/**
 * The room the user is in, and whether its screen is minimized.
 */
public class RoomBaseNew {
    private static final RoomBaseNew instance = new RoomBaseNew();
    private String roomId;
    private boolean minimize;

    public static RoomBaseNew getInstance() {
        return instance;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /** Clears the current room. */
    public void setRoomId() {
        setRoomId(null);
    }

    public boolean isMinimize() {
        return minimize;
    }

    public void setMinimize(boolean minimize) {
        this.minimize = minimize;
    }

    public void joinRoom(String roomId) {
        Intent intent = new Intent(App.context, MultiPlayerAudioLiveActivity.class);
        intent.putExtra("room_id", roomId);
        // App.context is not an Activity, so starting an activity from it needs the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }
}
