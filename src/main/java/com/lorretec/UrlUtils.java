package com.lorretec;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class UrlUtils {
    /** The search keywords kept in Hawk under the key. */
    public static ArrayList<String> getSearchHistory(String key) {
        return Hawk.get(key, new ArrayList<String>());
    }
}
