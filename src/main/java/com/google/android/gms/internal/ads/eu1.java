package com.google.android.gms.internal.ads;

import language.Language;

import java.util.ArrayList;

/**
 * The languages whose texts the app ships, in the order of R.array.languages.
 */
public final class eu1 {
    public final Object a;

    public eu1(Object a) {
        this.a = a;
    }

    public static ArrayList<Language> y() {
        ArrayList<Language> languages = new ArrayList<>();
        languages.add(new Language("en", "English"));
        languages.add(new Language("es", "Español"));
        languages.add(new Language("fr", "Français"));
        languages.add(new Language("de", "Deutsch"));
        return languages;
    }
}
