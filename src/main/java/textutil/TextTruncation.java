package textutil;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextTruncation extends TextBase
{
    // Returns the first i characters of s, or all of s when it is shorter
    public static final String truncate(int i, String s)
    {
        // Negative counts are rejected, and zero gives an empty string.
        if (i < 0) {
            s = "Requested character count " + i + " is less than zero.";
            throw new IllegalArgumentException(s.toString());
        }
        int j = s.length();
        // Clamp to the length so substring stays in range: (3, "hello") gives "hel", (10, "hi")
        // gives "hi".
        if (i <= j) {
            j = i;
        }
        s = s.substring(0, j);
        Intrinsics.checkNotNullExpressionValue(s, "substring(...)");
        return s;
    }
}
