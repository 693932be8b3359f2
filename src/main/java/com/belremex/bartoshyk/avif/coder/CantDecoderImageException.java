/*
 * Checked exception with a fixed message, kept intact by code shrinkers through @Keep.
 */
package com.belremex.bartoshyk.avif.coder;

import androidx.annotation.Keep;

@Keep
public final class CantDecoderImageException extends Exception {

    public CantDecoderImageException() {
        super("Can't decode image exception");
    }
}
