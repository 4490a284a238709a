package com.live.cc.home.entity;

/**
 * A track of the server's music list.
 */
public class ServerMusicBean {
    private String name;
    private String singer;

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }
}
