package app.util;

import base.Invocable;

/**
 * Adds no members to Invocable.
 */
public interface Marker extends Invocable {
    // empty
}
