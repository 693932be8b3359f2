/*
 * Holds static report helpers and a ReportRateLimiter reference; interleave builds a string by
 * alternating characters from two inputs.
 */
package crash.report;

public final class StringMerger {
    public static final transform.ReportTransform converter = new transform.ReportTransform();
    /**
     * interleave runs during class initialization, so a length mismatch here would make loading
     * the class fail.
     */
    public static final String prefix = interleave("", "");
    public static final String suffix = interleave("", "");
    public static final functions.SelectorFunction dispatcher = new functions.SelectorFunction(29);
    public final ReportRateLimiter limiter;

    public StringMerger(ReportRateLimiter reportRateLimiter) {
        this.limiter = reportRateLimiter;
    }

    public static String interleave(String a, String b) {
        // a must be as long as b or exactly one character longer; any other pair throws
        // IllegalArgumentException.
        int lengthA = a.length() - b.length();
        if (lengthA < 0 || lengthA > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(a.length() + b.length());
        // Characters alternate starting with a, so "ace" and "bd" give "abcde".
        for (int i = 0; i < a.length(); i++) {
            sb.append(a.charAt(i));
            if (b.length() > i) {
                sb.append(b.charAt(i));
            }
        }
        return sb.toString();
    }
}
