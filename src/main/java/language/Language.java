/*
 * Value type of the language list, plus the static step that switches the app's resources to a
 * language code.
 */
package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * One entry of the in-app language list: its locale code and its name.
 */
public final class Language {
    public final String code;
    public final String name;

    public Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Makes code the locale of the app's resources, so the texts shown from now on are in that
     * language.
     */
    public static void apply(Context context, String code) {
        Locale locale = Locale.forLanguageTag(code);
        // Also changes the process-wide default locale, so later locale-sensitive formatting
        // follows the chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The current configuration is copied and only its locale changed, so other settings carry
        // over. Screens already drawn keep their texts until recreated.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
