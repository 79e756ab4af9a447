/*
 * Null checks that throw at once: NullPointerException carrying the name for arguments,
 * IllegalStateException carrying the message for results.
 */
package com.lorretec;

public final class ParamChecks {
    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name);
    }

    public static void checkNotNullResult(Object value, String message) {
        if (value == null) throw new IllegalStateException(message);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException(name);
    }
}
