/*
 * Maps a scale index to its label; indexes outside 0 to 5 give Default.
 */
package com.lorretec;

public final class ScaleFormatter {
    public static final String[] NAMES = {"Default", "16:9", "4:3", "Fill", "Original", "Crop"};

    public static String getScaleName(int scale) {
        return scale >= 0 && scale < NAMES.length ? NAMES[scale] : NAMES[0];
    }
}
