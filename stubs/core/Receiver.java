// Stand-in for the receiver type of the Kotlin function type that app.util.Callback renames
// (its first parameter); the shrunk build left only its name.
package core;

public interface Receiver {
}
