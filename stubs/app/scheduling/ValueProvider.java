// Stand-in for a Dagger-provided value source used by DataHolder kind 2 (type only).
package app.scheduling;

public interface ValueProvider {
}
