package com.mimerel.propertyred.sortlist;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin (lower case, no tones, no spaces) with the platform's ICU
 * transliterator; other characters are kept.
 */
public class CharacterParsert {
    private static CharacterParsert instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParsert getInstance() {
        if (instance == null) {
            instance = new CharacterParsert();
        }
        return instance;
    }

    public String getSelling(String chs) {
        return chs == null ? "" : transliterator.transliterate(chs).replace(" ", "");
    }
}
