package com.live.cc.home.entity;

/**
 * How many unread messages were cleared.
 */
public class ClearSystemUnreadBean {
    private int count;

    public int getCount() {
        return count;
    }
}
