package com.belremex.bartoshyk.avif.coder;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this exception class.
 */
@Keep
public final class CantReadHeifFileException extends Exception {

    public CantReadHeifFileException() {
        super("Can't read heif file exception");
    }
}
