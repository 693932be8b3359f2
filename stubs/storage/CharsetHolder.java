// Stand-in for Firebase Crashlytics persistence.CrashlyticsReportPersistence. Only its UTF_8 charset.
package storage;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetHolder {
    public static final Charset charset = StandardCharsets.UTF_8;
}
