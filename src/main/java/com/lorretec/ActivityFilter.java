package com.lorretec;

import android.app.Activity;

public final class ActivityFilter {
    /** An activity that is alive and not finishing. */
    public static boolean accept(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
