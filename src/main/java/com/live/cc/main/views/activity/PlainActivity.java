/*
 * Shows a bare screen with a single text view: the title a subclass gives, then each intent extra
 * as a key: value line.
 */
package com.live.cc.main.views.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A plain screen: its title and the extras its caller sent.
 */
public class PlainActivity extends Activity {
    private final String title;

    /**
     * Subclasses pass the title from their own no-argument constructor, which is the one the
     * platform calls when it starts an activity.
     */
    public PlainActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(title);
        Bundle extras = getIntent().getExtras();
        // With no extras the screen shows only the title. For example, extras {room_id=7} add the
        // line room_id: 7.
        if (extras != null) {
            for (String key : extras.keySet()) text.append('\n').append(key).append(": ").append(extras.get(key));
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
