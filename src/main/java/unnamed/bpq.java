package unnamed;

import android.widget.ImageView;

import com.live.cc.R;

public class bpq {
    /** Shows the default avatar. */
    public static void b(ImageView view) {
        view.setImageResource(R.drawable.default_avatar);
    }
}
