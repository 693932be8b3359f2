// Stand-in for a ListenableFuture-style pending result returned by t81.zza().
package app.futures;

public interface PendingResult {
}
