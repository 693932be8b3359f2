/*
 * Kotlin Function subtype that declares no methods of its own.
 */
package app.util;

import kotlin.Function;

public interface Marker extends Function {
    // empty
}
