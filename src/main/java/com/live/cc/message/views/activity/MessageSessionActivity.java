/*
 * A PlainActivity titled 私聊 (private chat) that lists the extras it was started with.
 */
package com.live.cc.message.views.activity;

import com.live.cc.main.views.activity.PlainActivity;

public class MessageSessionActivity extends PlainActivity {
    public MessageSessionActivity() {
        super("私聊");
    }
}
