// Stand-in for Crashlytics ProcessDetails (only the process name, read as identifier).
package app.report;

public class IdentifierResult {
    public final String identifier;

    public IdentifierResult(String identifier) {
        this.identifier = identifier;
    }
}
