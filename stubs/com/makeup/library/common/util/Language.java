// Stand-in for the makeup library's Language: the six languages the app offers, each with the
// index the app stores for it (1..6; 0 means "follow the system") and its locale.
package com.makeup.library.common.util;

import java.util.Locale;

public enum Language {
    ENGLISH(1, Locale.ENGLISH),
    PT(2, new Locale("pt")),
    ES(3, new Locale("es")),
    RU(4, new Locale("ru")),
    ZH_HANS(5, Locale.SIMPLIFIED_CHINESE),
    DE(6, Locale.GERMAN);

    private final int index;
    private final Locale locale;

    Language(int index, Locale locale) {
        this.index = index;
        this.locale = locale;
    }

    public int languageIndex() {
        return index;
    }

    public Locale getLocale() {
        return locale;
    }

    public static Language fromIndex(int index) {
        for (Language language : values()) {
            if (language.index == index) {
                return language;
            }
        }
        return null;
    }

    /** The offered language for a locale (Chinese of any script counts as ZH_HANS), else null. */
    public static Language fromLocale(Locale locale) {
        if (locale == null) {
            return null;
        }
        for (Language language : values()) {
            if (language.locale.getLanguage().equals(locale.getLanguage())) {
                return language;
            }
        }
        return null;
    }
}
