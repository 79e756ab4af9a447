package com.lorretec;

/** The watch history's size for each choice of the stored setting. */
public final class CountLimits {
    public static final int[] SIZES = {20, 40, 60, 80, 100};

    public static Integer resolve(int index) {
        return index >= 0 && index < SIZES.length ? SIZES[index] : SIZES[0];
    }
}
