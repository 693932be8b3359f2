package com.google.android.gms.internal.measurement;

/**
 * String and cast helpers that code shrinking outlined from several classes (Kotlin string
 * templates and a leftover cast check).
 */
public final class z1_2 {

    private z1_2() {
    }

    public static String j(String text, int value) {
        return text + value;
    }

    public static String k(String text, int value, String tail) {
        return text + value + tail;
    }

    public static String m(String text, String tail) {
        return text + tail;
    }

    /**
     * What is left of a cast to a type that shrinking removed; the value passes unchanged.
     */
    public static Object u(Object value) {
        return value;
    }
}
