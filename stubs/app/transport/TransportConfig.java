// Stand-in for a datatransport scheduler config used by DataHolder kind 2 (type only).
package app.transport;

public class TransportConfig {
}
