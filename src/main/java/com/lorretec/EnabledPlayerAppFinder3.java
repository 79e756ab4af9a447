/*
 * Chooses an external player app from two candidates built once in the static block.
 * findEnabledPlayer checks them with the package manager in array order and returns the first that
 * is installed and enabled. It logs disabled or missing packages at verbose level and returns null
 * when neither qualifies.
 */
package com.lorretec;

import android.content.pm.PackageManager;
import android.util.Log;

import com.github.tvbox.osc.base.App;

public class EnabledPlayerAppFinder3 {
    public static final String TAG = StringTable.get("", "");
    public static final PlayerAppEntry3[] CANDIDATES;

    static {
        StringTable.get("", "");
        StringTable.get("", "");
        StringTable.get("", "");
        StringTable.get("", "");
        // Array order sets priority: when both apps are enabled, the first entry is returned and
        // the second is never checked.
        CANDIDATES = new PlayerAppEntry3[]{
            new PlayerAppEntry3(StringTable.get("", ""), StringTable.get("", "")),
            new PlayerAppEntry3(StringTable.get("", ""), StringTable.get("", ""))
        };
    }

    /** Returns the first candidate whose package is installed and enabled, or null. */
    public static PlayerAppEntry3 findEnabledPlayer() {
        for (PlayerAppEntry3 candidate : CANDIDATES) {
            try {
                if (App.instance.getPackageManager().getApplicationInfo(candidate.packageName, 0).enabled) return candidate;
                Log.v(TAG, StringTable.get("", "") + candidate.packageName + StringTable.get("", ""));
            } catch (PackageManager.NameNotFoundException e) {
                Log.v(TAG, StringTable.get("", "") + candidate.packageName + StringTable.get("", ""));
            }
        }
        return null;
    }

    public static class PlayerAppEntry3 {
        public final String label; public final String packageName;
        public PlayerAppEntry3(String pkg, String lbl) { this.packageName = pkg; this.label = lbl; }
    }
}
