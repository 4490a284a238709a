/*
 * A plain screen that only passes its title to PlainActivity.
 */
package com.live.cc.broadcaster.views.activity;

import com.live.cc.main.views.activity.PlainActivity;

public class RankActivity extends PlainActivity {
    public RankActivity() {
        super("排行榜");
    }
}
