// Stand-in for firebase-components RestrictedPublisher (built by DataHolder.getService, no caller):
// passes on to the delegate only events of the types the component declared.
package app.components;

import app.errors.DependencyException;
import app.events.Publisher;

import java.util.Set;

public class LimitedPublisher implements Publisher {
    private final Set allowedEvents;
    private final Publisher delegate;

    public LimitedPublisher(Set allowedEvents, Publisher delegate) {
        this.allowedEvents = allowedEvents;
        this.delegate = delegate;
    }

    @Override
    public void publish(Object event) {
        // This stub checks the object's runtime class, whereas the library checks the type that an
        // Event declares.
        if (!allowedEvents.contains(event.getClass())) {
            throw new DependencyException(String.format("Attempting to publish an undeclared event %s.", event));
        }
        delegate.publish(event);
    }
}
