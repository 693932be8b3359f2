/*
 * Immutable description of one conversion. Nothing checks that its fields agree, so toAvif true
 * with extension ".png" is accepted as given.
 */
package model;

/**
 * One image of a conversion batch: the source (a content URI string when fromUri, else a file
 * path), the output extension (".jpeg", ".png", ".webp" or ".avif") and whether the output is
 * AVIF.
 */
public final class ConversionRequest {
    public final String source;
    public final boolean fromUri;
    public final String extension;
    public final boolean toAvif;

    public ConversionRequest(String source, boolean fromUri, String extension, boolean toAvif) {
        this.source = source;
        this.fromUri = fromUri;
        this.extension = extension;
        this.toAvif = toAvif;
    }
}
