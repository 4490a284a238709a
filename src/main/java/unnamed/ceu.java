package unnamed;

public class ceu {
    /** Gift count text: 12800 gives 1.3万. */
    public static String a(int count) {
        return count < 10000 ? String.valueOf(count) : String.format("%.1f万", count / 10000f);
    }
}
