// Stand-in for iText 5 PdfDate. Only getW3CDate, here toXmpDate: "D:YYYYMMDDHHmmSS..." -> "YYYY-MM-DDTHH:mm:SS".
package color;

public class DateConverter {
    public static String toXmpDate(String pdfDate) {
        String d = pdfDate.startsWith("D:") ? pdfDate.substring(2) : pdfDate;
        StringBuilder sb = new StringBuilder();
        String[] sep = {"", "-", "-", "T", ":", ":"};
        int[] len = {4, 2, 2, 2, 2, 2};
        int pos = 0;
        // Stops after the seconds and drops any time zone in this stub, unlike iText's getW3CDate,
        // which appends Z or the offset.
        for (int i = 0; i < len.length && pos + len[i] <= d.length(); i++) {
            sb.append(sep[i]).append(d, pos, pos + len[i]);
            pos += len[i];
        }
        return sb.toString();
    }
}
