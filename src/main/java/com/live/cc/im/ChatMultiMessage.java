package com.live.cc.im;

/**
 * A room message of one of the six types.
 */
public class ChatMultiMessage {
    private String type;
    private String msg;
    private ChatTextMessage.DataBean data;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public ChatTextMessage.DataBean getData() {
        return data;
    }
}
