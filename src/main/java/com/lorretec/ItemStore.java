/*
 * Reads the saved tab order, or a fresh copy of the default titles when none is saved; saving
 * stores a copy of the list and ignores null.
 */
package com.lorretec;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/** The order of the home tabs, kept in Hawk. */
public final class ItemStore {
    public static final String KEY = "home_tab_order";

    public static ArrayList<String> loadItems() {
        ArrayList<String> saved = Hawk.get(KEY, null);
        return saved != null ? saved : new ArrayList<>(HomeTabReorderDialog.TAB_TITLES);
    }

    public static void saveItems(ArrayList<? extends String> items) {
        if (items != null) Hawk.put(KEY, new ArrayList<String>(items));
    }
}
