package com.mimerel.propertyred.utils;

import com.mimerel.propertyred.sortlist.CharacterParsert;

/**
 * Initial letters of Chinese names for the community list's letter groups.
 */
public class PinyinUtils {

    /** The first letter of the name's pinyin in lower case, or "#" when it starts with no letter. */
    public static String getPinyinFirstLetter(String name) {
        String selling = CharacterParsert.getInstance().getSelling(name);
        char first = selling.isEmpty() ? '#' : Character.toLowerCase(selling.charAt(0));
        return first >= 'a' && first <= 'z' ? String.valueOf(first) : "#";
    }
}
