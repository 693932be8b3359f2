// Stand-in for firebase-components inject Provider.
package app.providers;

public interface ComponentProvider {
    Object get();
}
