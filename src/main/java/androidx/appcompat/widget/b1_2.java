package androidx.appcompat.widget;

/**
 * A leftover call site of the shrunk build before the notification channel is made; it has no
 * effect.
 */
public final class b1_2 {
    private b1_2() {
    }

    public static void n() {
    }
}
