// Stand-in for Adobe XMPCore SerializeOptions. Only the padding app.ads.ReportSender sets.
package metaoptions;

public class SerializeOptions {
    /**
     * Defaults to 0 here, where XMPCore's SerializeOptions defaults to 2048.
     */
    public int padding;
}
