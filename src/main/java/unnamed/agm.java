package unnamed;

public class agm {
    /** dp to px. */
    public static int a(int dp) {
        return SizeUtils.dp2px(dp);
    }
}
