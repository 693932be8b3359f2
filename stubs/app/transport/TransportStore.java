// Stand-in for a datatransport event store used by DataHolder kind 2 (type only).
package app.transport;

public class TransportStore {
}
