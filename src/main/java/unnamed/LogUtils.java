/*
 * Sends debug-level messages to Logcat, all under the tag cc.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtils {
    public static void d(String msg) {
        Log.d("cc", msg);
    }
}
