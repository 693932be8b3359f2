/*
 * Builds a new list on each call, so callers may change it freely. Positions 0 to 3 (en, es, fr,
 * de) are the indexes LanguageChoiceListener maps a choice to.
 */
package language;

import java.util.ArrayList;

/**
 * The languages whose texts the app ships, in the order of R.array.languages.
 */
public final class LanguageRepository {

    public static ArrayList<Language> getLanguages() {
        ArrayList<Language> languages = new ArrayList<>();
        languages.add(new Language("en", "English"));
        languages.add(new Language("es", "Español"));
        languages.add(new Language("fr", "Français"));
        languages.add(new Language("de", "Deutsch"));
        return languages;
    }
}
