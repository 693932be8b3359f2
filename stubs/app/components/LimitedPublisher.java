// Stand-in for firebase-components RestrictedPublisher (built by DataHolder.getService, no caller).
package app.components;

import app.events.Publisher;

public class LimitedPublisher implements Publisher {
}
