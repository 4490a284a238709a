package unnamed;

import android.content.Context;

public class dlg {
    /** dp to px. */
    public static int a(Context context, int dp) {
        return SizeUtils.dp2px(dp);
    }
}
