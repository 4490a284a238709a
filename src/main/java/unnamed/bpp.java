package unnamed;

/**
 * Toast.
 */
public class bpp {
    public static void a(String text) {
        ToastUtils.show(text);
    }
}
