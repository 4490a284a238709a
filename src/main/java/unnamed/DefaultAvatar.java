/*
 * Puts the app's default avatar drawable on an image view.
 */
package unnamed;

import android.widget.ImageView;

import com.live.cc.R;

public class DefaultAvatar {
    /** Shows the default avatar. */
    public static void show(ImageView view) {
        view.setImageResource(R.drawable.default_avatar);
    }
}
