// Stand-in for Google Play services Preconditions.checkNotNull.
package common;

public class Checks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
