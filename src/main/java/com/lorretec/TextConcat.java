/*
 * Concatenates the string forms of the parts in order; a null part adds the text null.
 */
package com.lorretec;

public final class TextConcat {
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }
}
