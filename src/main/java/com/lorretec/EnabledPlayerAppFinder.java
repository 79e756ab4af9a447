/*
 * Picks an external player app by checking a fixed candidate list against the package manager. The
 * static block fills CANDIDATES once at class load. findEnabledPlayer walks the list in array
 * order and returns the first entry that is installed and enabled. It logs each miss at verbose
 * level and returns null when none qualify.
 */
package com.lorretec;

import android.content.pm.PackageManager;
import android.util.Log;

import com.github.tvbox.osc.base.App;

public class EnabledPlayerAppFinder {
    public static final String TAG = StringTable.get("", "");
    public static final PlayerAppEntry[] CANDIDATES;

    static {
        StringTable.get("", "");
        StringTable.get("", "");
        CANDIDATES = new PlayerAppEntry[]{
            new PlayerAppEntry(StringTable.get("", ""), StringTable.get("", ""))
        };
    }

    /** Returns the first candidate whose package is installed and enabled, or null. */
    public static PlayerAppEntry findEnabledPlayer() {
        for (PlayerAppEntry candidate : CANDIDATES) {
            try {
                if (App.instance.getPackageManager().getApplicationInfo(candidate.packageName, 0).enabled) return candidate;
                Log.v(TAG, StringTable.get("", "") + candidate.packageName + StringTable.get("", ""));
            } catch (PackageManager.NameNotFoundException e) {
                Log.v(TAG, StringTable.get("", "") + candidate.packageName + StringTable.get("", ""));
            }
        }
        return null;
    }

    public static class PlayerAppEntry {
        public final String label; public final String packageName;
        /**
         * The first argument is the package name and the second the label, the reverse of the
         * field declaration order.
         */
        public PlayerAppEntry(String pkg, String lbl) { this.packageName = pkg; this.label = lbl; }
    }
}
