/*
 * Holds a process-wide list of activities in insertion order. Callers add and remove entries, and
 * both methods are synchronized on the shared instance so the list stays consistent across
 * threads.
 */
package com.easemob.redpacketui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's open activities, in the order they were created.
 */
public class AppActivityManager {

    private static final AppActivityManager instance = new AppActivityManager();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static AppActivityManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes the first equal entry; removing an activity that is not in the list changes
        // nothing.
        activities.remove(activity);
    }
}
