/*
 * Kotlin Function type with one three-argument method taking a Receiver first.
 */
package app.util;

import core.Receiver;

import kotlin.Function;

public interface Callback extends Function {
    Object apply(Receiver t1, Object t2, Object t3);
}
