// Stand-in for Firebase com.google.firebase.inject.Deferred. Type only.
package deferred;

public interface DeferredProvider {
}
