// Stand-in for firebase-components events Publisher: an event's type is its class.
package app.events;

public interface Publisher {
    void publish(Object event);
}
