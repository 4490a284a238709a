package com.live.cc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.server.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** Runs the main looper for the given time, for answers that may come. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The view of the list's row, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list up at its end, which loads more, and waits for the given row count. */
    protected static void loadMore(RecyclerView list, int expectedCount) {
        row(list, list.getAdapter().getItemCount() - 1);
        drag((View) list.getParent(), -200);
        await(() -> list.getAdapter().getItemCount() == expectedCount);
    }

    /** The activity the app started last, or null. */
    protected static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
