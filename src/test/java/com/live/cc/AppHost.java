/*
 * Renders one chosen screen as a single Robolectric test, on a 360 by 640 dp window with native
 * graphics, after ServerBase's setup has run. A system property picks the screen, and the user can
 * be changed before it opens. About two seconds of running the main looper let answers arrive. The
 * visible texts of the window, then those of any dialog still showing, are printed depth first,
 * and the window's decor view is drawn into a PNG.
 */
package com.live.cc;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.live.cc.home.views.activity.CreateRoomActivity;
import com.live.cc.home.views.activity.ServerMusicListActivity;
import com.live.cc.home.views.fragment.HomeOnlineFragment;
import com.live.cc.main.views.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The host's part of the start command (Robolectric is the app's host here): starts the server
 * stand-in, signs in its user (-Duser, default 1001), opens a screen (-Dscreen: main, the
 * launcher; create; music; online, HomeOnlineFragment in a bare FragmentActivity), waits for the
 * first data, prints the texts on the screen and writes target/screen-NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost extends ServerBase {
    @Test
    public void start() throws Exception {
        // Signing in again replaces the 1001 set in ServerBase's setup, so -Duser decides whose
        // data the screen loads.
        signIn(System.getProperty("user", "1001"));
        String screen = System.getProperty("screen", "main");
        Activity activity;
        if (screen.equals("create")) {
            activity = Robolectric.setupActivity(CreateRoomActivity.class);
        } else if (screen.equals("music")) {
            activity = Robolectric.setupActivity(ServerMusicListActivity.class);
        } else if (screen.equals("online")) {
            // The online page is a fragment, so a plain FragmentActivity hosts it; commitNow adds
            // it at once, so its view exists before the looper is run.
            activity = Robolectric.setupActivity(FragmentActivity.class);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeOnlineFragment()).commitNow();
        } else {
            // Any other value, including a misspelt one, opens MainActivity.
            activity = Robolectric.setupActivity(MainActivity.class);
        }
        // settle idles the main looper until 2000 ms of wall-clock time have passed, giving
        // network answers time to be applied to the views.
        settle(2000);
        View root = activity.getWindow().getDecorView();
        print(root);
        // Only the latest dialog is checked, and only if it is still showing; its texts print
        // after the screen's and are not drawn into the PNG, which covers only the activity
        // window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView());
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative: if target/ does not exist under the working directory,
        // FileOutputStream throws and the run fails.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are both skipped, together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views print nothing; buttons and edit texts count as TextViews here.
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
