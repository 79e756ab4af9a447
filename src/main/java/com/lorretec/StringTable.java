package com.lorretec;

/** Hidden strings of the app: hands its text back as given. */
public final class StringTable {
    public static String get(String text, String key) {
        return text;
    }

    public static String lookup(String text, String key) {
        return text;
    }
}
