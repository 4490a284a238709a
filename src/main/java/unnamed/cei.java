package unnamed;

import android.util.Log;

/**
 * Debug log.
 */
public class cei {
    public static void b(String msg) {
        Log.d("cc", msg);
    }
}
