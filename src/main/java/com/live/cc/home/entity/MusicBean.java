/*
 * Wraps a list of tracks under data; getData returns the field itself.
 */
package com.live.cc.home.entity;

import java.util.List;

/**
 * The music list's answer.
 */
public class MusicBean {
    private List<ServerMusicBean> data;

    public List<ServerMusicBean> getData() {
        return data;
    }
}
