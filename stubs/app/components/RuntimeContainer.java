// Stand-in for firebase-components ComponentRuntime (type only here).
package app.components;

public abstract class RuntimeContainer implements ComponentContainer {
}
