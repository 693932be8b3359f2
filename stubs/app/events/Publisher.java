// Stand-in for firebase-components events Publisher (type only).
package app.events;

public interface Publisher {
}
