/*
 * Holds one shared DefaultSettings instance, created once with the interface.
 */
package app.config;

public interface Constants {

    DefaultSettings defaultInstance = new DefaultSettings();

}
