// Stand-in for an obfuscated library class under this name: in DataHolder kind 9 the ad WebView JS bridge (type only),
// in ReportSender the PDF library's version info (static b() with the producer string in a).
package com.google.android.gms.internal.ads;

public class bi {
    private static final bi VERSION = new bi();

    public String a = "OpenPDF";

    public static bi b() {
        return VERSION;
    }
}
