// Stand-in for firebase-components Component: its declared dependencies and published events.
package app.components;

import java.util.HashSet;
import java.util.Set;

public class Component {
    public Set dependencies = new HashSet();
    public Set publishedEvents = new HashSet();
}
