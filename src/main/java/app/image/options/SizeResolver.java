/*
 * Encoder that also derives an int from a set of Options.
 */
package app.image.options;

public interface SizeResolver extends Encoder {
    public int resolve(Options options);
}
