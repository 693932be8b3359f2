/*
 * Checked exception with a fixed message, kept intact by code shrinkers through @Keep.
 */
package com.belremex.bartoshyk.avif.coder;

import androidx.annotation.Keep;

@Keep
public final class CantCreateCodecException extends Exception {

    public CantCreateCodecException() {
        super("Can't create decoder");
    }
}
