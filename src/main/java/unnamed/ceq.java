package unnamed;

import android.content.res.Resources;

public class ceq {
    /** Side of a square cell: two cells a row between 10dp gaps. */
    public static int c = (Resources.getSystem().getDisplayMetrics().widthPixels - SizeUtils.dp2px(30)) / 2;
}
