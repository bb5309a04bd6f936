package concat;

/**
 * Log line builders: numbers between labels without intermediate strings.
 */
public final class ConcatUtils {
    private ConcatUtils() {
    }

    /** label1 + a + label2 + b + label3. */
    public static StringBuilder startWith(int a, int b, String label1, String label2, String label3) {
        return new StringBuilder(label1).append(a).append(label2).append(b).append(label3);
    }

    /** Appends a + label1 + b + label2. */
    public static StringBuilder appendTwo(StringBuilder sb, int a, String label1, int b, String label2) {
        return sb.append(a).append(label1).append(b).append(label2);
    }
}
