/*
 * A String.format helper and a UTF-8 form encoder, which turns a space into a plus sign.
 */
package com.lorretec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlFormatter {
    /** Formats with the (hidden) pattern as given. */
    public static String format(String pattern, String key, Object... args) {
        return String.format(pattern, args);
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
