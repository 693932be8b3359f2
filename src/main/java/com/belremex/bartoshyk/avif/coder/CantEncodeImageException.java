/*
 * Checked exception for a caller-supplied detail; the superclass receives that detail with a fixed
 * prefix attached.
 */
package com.belremex.bartoshyk.avif.coder;

import androidx.annotation.Keep;

import text.StringFormatter;

@Keep
public final class CantEncodeImageException extends Exception {
    private final String message;

    public CantEncodeImageException(String message) {
        super(StringFormatter.concat("Can't encode image: ", message));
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
