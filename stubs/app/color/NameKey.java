// Stand-in for iText's PdfName as renamed in the shrunk build (app.color): a PDF name, equal to
// another with the same text. Only the uncalled PDF-resources role of AdsInitializer reaches it.
package app.color;

public class NameKey extends DocumentObject {
    public static final NameKey FONT = new NameKey("Font", false);
    public static final NameKey XOBJECT = new NameKey("XObject", false);
    public static final NameKey COLOR_SPACE = new NameKey("ColorSpace", false);
    public static final NameKey PATTERN = new NameKey("Pattern", false);
    public static final NameKey SHADING = new NameKey("Shading", false);
    public static final NameKey EXT_G_STATE = new NameKey("ExtGState", false);
    public static final NameKey PROPERTIES = new NameKey("Properties", false);

    public final String name;

    // As PdfName(String, boolean): with lengthCheck, names longer than 127 characters are refused.
    public NameKey(String name, boolean lengthCheck) {
        if (lengthCheck && name.length() > 127) {
            throw new IllegalArgumentException("The name '" + name + "' is too long (" + name.length() + " characters).");
        }
        // Unlike iText's PdfName, which escapes spaces, delimiters and '#' in the form #xx, this
        // stub keeps the text as given, so toString adds only the slash.
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NameKey && ((NameKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "/" + name;
    }
}
