package app.config;

/**
 * The shared default-settings instance that Constants exposes; it carries no values of its own.
 */
public final class DefaultSettings {
}
