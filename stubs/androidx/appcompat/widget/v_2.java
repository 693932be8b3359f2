// Stand-in for an R8 string-concatenation outline that landed in this package.
package androidx.appcompat.widget;

public class v_2 {
    public static String n(String prefix, StringBuilder rest) {
        return prefix + rest;
    }
}
