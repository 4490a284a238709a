/*
 * Shows a short toast with the given text, using the context held in App.context.
 */
package unnamed;

import android.widget.Toast;

import com.live.cc.App;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
    }
}
