/*
 * Checked exception for a caller-supplied reason; the superclass receives that reason with a fixed
 * prefix attached.
 */
package com.belremex.bartoshyk.avif.coder;

import androidx.annotation.Keep;

import text.StringFormatter;

@Keep
public final class HeifCantScaleException extends Exception {
    private final String message;

    public HeifCantScaleException(String message) {
        super(StringFormatter.concat("HEIF wasn't able to scale image due to ", message));
        this.message = message;
    }

    /**
     * Reports the unprefixed constructor text, not the combined string held by the superclass.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
