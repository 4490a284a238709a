package com.live.cc;

import android.app.Application;
import android.content.Context;

/**
 * Gives the helpers that take no Context the application's.
 */
public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
