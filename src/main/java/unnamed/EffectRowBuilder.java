/*
 * Fills a row with an effect picture, an avatar, a text view and a wealth picture. Each picture is
 * a 24dp square loaded by ImageLoader, or hidden when its address is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EffectRowBuilder {
    /** Builds one entrance-effect row: effect picture, avatar, nickname and text, wealth picture. */
    public static void build(Context context, LinearLayout layout, String effectImage, String nickname, String text,
                         String wealthImage, String avatar) {
        // Clears the row first, so rebuilding replaces the views instead of appending a second
        // set.
        layout.removeAllViews();
        layout.addView(image(context, effectImage));
        layout.addView(image(context, avatar));
        TextView textView = new TextView(context);
        // Nickname and text share one view, joined by a space: nick and "came in" give "nick came
        // in".
        textView.setText(nickname + " " + text);
        layout.addView(textView);
        layout.addView(image(context, wealthImage));
    }

    private static ImageView image(Context context, String url) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(24), SizeUtils.dp2px(24)));
        // TextUtils.isEmpty is true for both null and "", so a missing picture becomes GONE and
        // takes no room in the row.
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            ImageLoader.load(context, view, url);
        }
        return view;
    }
}
