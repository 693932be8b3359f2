// Stand-in for firebase-components inject Deferred (type only).
package app.providers;

public interface Deferred {
}
