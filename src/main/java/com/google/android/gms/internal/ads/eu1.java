package com.google.android.gms.internal.ads;

import language.Language;

import java.util.ArrayList;

/**
 * The languages the app offers, in the order of R.array.languages.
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
        languages.add(new Language("it", "Italiano"));
        languages.add(new Language("pt", "Português"));
        languages.add(new Language("ru", "Русский"));
        languages.add(new Language("tr", "Türkçe"));
        languages.add(new Language("in", "Bahasa Indonesia"));
        languages.add(new Language("hi", "हिन्दी"));
        languages.add(new Language("ar", "العربية"));
        languages.add(new Language("ja", "日本語"));
        languages.add(new Language("ko", "한국어"));
        languages.add(new Language("zh", "中文"));
        return languages;
    }
}
