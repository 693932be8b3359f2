/*
 * A single-method hook that signals a finished job; each implementation, such as OwnerCallback,
 * decides what completion means.
 */
package app.conversion;

/**
 * Completion callback of a background job: MainThreadExecutor runs the job on its worker thread
 * and then calls onComplete() on the main thread. The same interface appears in the shrunk code as
 * conversion.ConversionListener and conversion.CacheCallback.
 */
public interface TaskCallback {
    void onComplete();
}
