package com.lorretec;

/** Hidden strings of the app: hands its text back as given. */
public final class StringDecoder {
    public static String decode(String text, String key) {
        return text;
    }
}
