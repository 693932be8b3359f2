// Stand-in for Crashlytics KeysMap (setKey reports whether the stored value changed).
package app.crash;

public class KeysMap {
    /**
     * Keeps one value, where the library's KeysMap keeps many keys.
     */
    private String value;

    public synchronized boolean update(String newValue) {
        if (newValue == null ? value == null : newValue.equals(value)) {
            return false;
        }
        value = newValue;
        return true;
    }
}
