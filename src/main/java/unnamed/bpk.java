package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading.
 */
public class bpk {
    public static void a(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** The anchor cell's picture, cropped to fill the cell. */
    public static void e(Context context, ImageView view, String url) {
        Glide.with(context).load(url).centerCrop().into(view);
    }
}
