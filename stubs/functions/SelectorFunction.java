// Stand-in for the merged Crashlytics lambda class; kind 29 is DataTransportCrashlyticsReportSender's
// report-to-JSON Transformer. Only the constructor.
package functions;

public class SelectorFunction {
    public final int kind;

    public SelectorFunction(int kind) {
        this.kind = kind;
    }
}
