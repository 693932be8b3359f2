/*
 * Filters directory listings by file name alone, with the rule fixed by the kind given at
 * construction: kind 0 takes names starting "aqs.", kind 1 ".ae", kind 2 "event" names not ending
 * in "_", and any other kind every "event" name.
 */
package app.ads;

import java.io.File;
import java.io.FilenameFilter;

import storage.CharsetHolder;

public final class NameFilter implements FilenameFilter {

    final public int kind;

    public NameFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file, String string) {
        // The directory argument is never consulted; for example, with kind 2 "event_" is rejected
        // while "event1" is accepted.
        return switch (kind) {
            case 1 -> string.startsWith(".ae");
            case 2 -> {
                // Reads the shared charset before matching.
                var s = CharsetHolder.charset;
                yield string.startsWith("event") && !string.endsWith("_");
            }
            case 0 -> string.startsWith("aqs.");
            default -> {
                var c = CharsetHolder.charset;
                yield string.startsWith("event");
            }
        };
    }
}
