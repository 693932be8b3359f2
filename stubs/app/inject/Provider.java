// Stand-in for javax.inject.Provider / Dagger Provider as renamed in the consent SDK (UMP).
package app.inject;

public interface Provider {
    Object get();
}
