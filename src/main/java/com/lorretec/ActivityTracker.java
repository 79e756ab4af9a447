/*
 * Lifecycle callbacks keep a list of live activities: creation and resume move an activity to the
 * front, and destruction removes it. Every access locks the list, and getActivities returns a copy
 * that callers can iterate while callbacks change the list. getActivityThread reaches the
 * framework's current ActivityThread by reflection and returns null if that fails.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Keeps the app's activities, the newest (last created or resumed) first. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The shared instance; it receives callbacks only after it is registered with the Application.
     */
    public static final ActivityTracker INSTANCE = new ActivityTracker();
    public final LinkedList<Activity> activityList = new LinkedList<>();

    public List<Activity> getActivities() {
        synchronized (activityList) {
            return new ArrayList<>(activityList);
        }
    }

    public Object getActivityThread() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void moveToTop(Activity activity) {
        synchronized (activityList) {
            // Removing before addFirst keeps each activity in the list once; removing an absent
            // one does nothing.
            activityList.remove(activity);
            activityList.addFirst(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activityList) {
            activityList.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
