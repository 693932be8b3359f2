/*
 * Offers static helpers that join strings or append parts to a StringBuilder and return its full
 * text. appendTail and build both hand their work to appendAll.
 */
package text;

/**
 * The shrunk build's string-concatenation helpers; the same class is named support.StringFormatter
 * and strings.StringFormatter elsewhere in the code.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends the two parts to the builder and returns the whole text.
     */
    public static String appendAll(StringBuilder builder, String middle, String tail) {
        // The builder itself is changed: calling this twice on one builder leaves both sets of
        // parts in it.
        builder.append(middle);
        builder.append(tail);
        return builder.toString();
    }

    public static String appendTail(StringBuilder builder, String value, String tail) {
        return appendAll(builder, value, tail);
    }

    public static String build(StringBuilder builder, String value, String tail) {
        return appendAll(builder, value, tail);
    }

    /**
     * Appends the count and the tail, e.g. "Converting (1/" + 3 + ")".
     */
    public static String appendCountTail(StringBuilder builder, int count, String tail) {
        // The int is appended as decimal digits, so a builder holding "Converting (1/" with 3 and
        // ")" yields "Converting (1/3)".
        builder.append(count);
        builder.append(tail);
        return builder.toString();
    }
}
