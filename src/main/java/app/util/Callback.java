package app.util;

import core.Receiver;

import base.Invocable;

/**
 * Callback taking a Receiver and two untyped arguments.
 */
public interface Callback extends Invocable {
    Object apply(Receiver t1, Object t2, Object t3);
}
