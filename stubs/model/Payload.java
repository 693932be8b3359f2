// Stand-in for DataTransport com.google.android.datatransport.runtime.firebase.transport.ClientMetrics. Type only.
package model;

public class Payload {
}
