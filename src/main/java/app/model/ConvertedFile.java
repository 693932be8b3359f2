/*
 * Holds one converted output's display data as immutable fields, all filled once by the
 * constructor from a parsed stored record.
 */
package app.model;

/**
 * One converted output on the "Converted" tab, read from a stored record
 * "uri_zalbezo name_zalbezo time_zalbezo size_zalbezo extension". path is the output's URI string,
 * date the formatted time, size the stored size text, prefString the raw stored record.
 */
public class ConvertedFile {
    public final String path;
    public final String name;
    public final String date;
    /**
     * isPdf is a separate flag beside extension, so row code can branch on it without comparing
     * strings.
     */
    public final boolean isPdf;
    public final String extension;
    public final String size;
    /**
     * The raw record is kept beside the parsed fields so the exact stored entry can be matched
     * again, for example to remove it.
     */
    public final String prefString;

    public ConvertedFile(String path, String name, String date, boolean isPdf, String extension, String size, String prefString) {
        this.path = path;
        this.name = name;
        this.date = date;
        this.isPdf = isPdf;
        this.extension = extension;
        this.size = size;
        this.prefString = prefString;
    }
}
