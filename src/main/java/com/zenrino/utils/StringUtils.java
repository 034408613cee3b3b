package com.zenrino.utils;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Capitalizes the first letter of every space-separated word, e.g. "total prize" becomes
     * "Total Prize". Other letters are kept as given.
     */
    public static String toTitleCase(String s) {
        if (isNullOrEmpty(s)) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length());
        boolean startOfWord = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                sb.append(c);
            } else if (startOfWord) {
                sb.append(Character.toTitleCase(c));
                startOfWord = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Entry names from the server separate words with underscores and may carry surrounding
     * blanks; this gives the name as shown to the user. Null stays null.
     */
    public static String getUpdatedEntryName(String entryName) {
        if (entryName == null) {
            return null;
        }
        return entryName.replace('_', ' ').replaceAll(" {2,}", " ").trim();
    }

    public static String toUpperCase(String s) {
        return s == null ? null : s.toUpperCase(Locale.getDefault());
    }
}
