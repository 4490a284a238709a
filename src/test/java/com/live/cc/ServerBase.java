package com.live.cc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.server.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import unnamed.CacheUtils;

/**
 * Starts the server stand-in with fresh data and signs in its user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerBase {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        signIn("1001");
        RoomBaseNew.getInstance().setRoomId();
        RoomBaseNew.getInstance().setMinimize(false);
    }

    protected static void signIn(String userId) {
        CacheUtils.getInstance().put("user_id", userId);
        CacheUtils.getInstance().put("token", "t" + userId);
    }

    /** Runs the main looper, where the answers arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger drag on the view: down, then moved by dy, then up. */
    protected static void drag(View view, int dy) {
        long time = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
