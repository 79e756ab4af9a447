package com.lorretec;

import java.util.Arrays;

/** Base64 decode tables: each byte's value, -1 for a character that is skipped, -2 for '=' padding. */
public final class Base64Tables {
    public static final int[] STANDARD = table('+', '/');
    public static final int[] URL_SAFE = table('-', '_');

    public static int[] table(char char62, char char63) {
        int[] table = new int[256];
        Arrays.fill(table, -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < alphabet.length(); i++) table[alphabet.charAt(i)] = i;
        table[char62] = 62;
        table[char63] = 63;
        table['='] = -2;
        return table;
    }
}
