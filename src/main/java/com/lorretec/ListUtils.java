/*
 * Turns an array into a read-only list view; later changes to the array show through it.
 */
package com.lorretec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static <T> List<T> listOf(T[] items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }
}
