/*
 * Static ad flags shared across listeners; UnityLoadListener writes unityLoaded on each load
 * result.
 */
package ads;

public abstract class AdFlags {
    public static boolean unityLoaded = false;
    public static final Boolean falseValue = false;
}
