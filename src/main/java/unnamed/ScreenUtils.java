package unnamed;

import android.content.res.Resources;

public class ScreenUtils {
    /** Side of a square cell: two cells a row between 10dp gaps. */
    public static int cellSide = (Resources.getSystem().getDisplayMetrics().widthPixels - SizeUtils.dp2px(30)) / 2;
}
