package unnamed;

public class NumberUtils {
    /** Gift count text: 12800 gives 1.3万. */
    public static String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : String.format("%.1f万", count / 10000f);
    }
}
