// Stand-in for a play-services-measurement (Firebase Analytics) internal: the engine context (type only).
package app.dispatch;

public class EngineContext {
}
