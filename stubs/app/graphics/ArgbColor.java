// Stand-in for iText's com.itextpdf.text.BaseColor (renamed in the shrunk build), the base of
// app.color.ClampedColor: a color of red, green, blue and alpha channels (0..255) packed as ARGB.
package app.graphics;

public class ArgbColor {
    public final int argb;

    public ArgbColor(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public ArgbColor(int red, int green, int blue, int alpha) {
        // Out-of-range channels are masked to eight bits, where BaseColor throws.
        this.argb = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }
}
