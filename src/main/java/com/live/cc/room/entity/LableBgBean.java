package com.live.cc.room.entity;

import java.util.List;

/**
 * Label background colours of one type.
 */
public class LableBgBean {
    private List<String> colors;

    public List<String> getColors() {
        return colors;
    }
}
