// Stand-in for a play-services-measurement (Firebase Analytics) internal: consent source precedence.
package app.dispatch;

public class ConsentRules {
    public static boolean canOverride(int newSource, int storedSource) {
        return newSource <= storedSource;
    }
}
