/*
 * Wraps a room's message log; getList gives back the field itself, which is null if it was never
 * set.
 */
package com.live.cc.home.entity;

import com.live.cc.im.ChatMultiMessage;

import java.util.List;

/**
 * A room's message log.
 */
public class LiveRoomMsgLogBean {
    private List<ChatMultiMessage> list;

    public List<ChatMultiMessage> getList() {
        return list;
    }
}
