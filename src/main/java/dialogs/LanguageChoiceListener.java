/*
 * Click handler of the language list. A valid choice is saved, applied and shown by recreating the
 * activity; any other click only closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import language.Language;
import language.LanguageRepository;

import java.util.ArrayList;

/**
 * The language list's choice: stores the chosen code as "language", applies it and redraws the
 * screen in it.
 */
public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final LanguageRepository repository;
    public final int kind;
    public final Activity activity;

    public LanguageChoiceListener(LanguageRepository repository, int kind, Activity activity) {
        this.repository = repository;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<Language> languages = LanguageRepository.getLanguages();
        // which is the row index into the list from getLanguages. Negative values, as dialog
        // buttons send, and out-of-range ones fall through to a plain dismiss.
        if (which >= 0 && which < languages.size()) {
            String code = languages.get(which).code;
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putString("language", code).apply();
            Language.apply(activity, code);
            dialog.dismiss();
            // Recreating rebuilds the activity, so its texts load again under the locale
            // Language.apply just set.
            activity.recreate();
            return;
        }
        dialog.dismiss();
    }
}
