// Stand-in for firebase-components DependencyException.
package app.errors;

public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
