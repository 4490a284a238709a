/*
 * A string cache on the app's private SharedPreferences file named cache. Writes use apply, which
 * updates memory at once and saves to disk in the background, so a get right after a put already
 * sees the new value.
 */
package unnamed;

import android.content.SharedPreferences;

import com.live.cc.App;

public class CacheUtils {
    private static final CacheUtils instance = new CacheUtils();

    public static CacheUtils getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE. The preferences are fetched on every call, so App.context must
        // be set before first use.
        return App.context.getSharedPreferences("cache", 0);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
