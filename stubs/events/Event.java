// Stand-in for a library event (firebase-components events Event), type only.
package events;

public class Event {
}
