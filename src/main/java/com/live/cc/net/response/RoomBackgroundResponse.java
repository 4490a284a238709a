package com.live.cc.net.response;

import java.util.List;

/**
 * The room backgrounds to choose from.
 */
public class RoomBackgroundResponse {
    private List<String> background;

    public List<String> getBackground() {
        return background;
    }
}
