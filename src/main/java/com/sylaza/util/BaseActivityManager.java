package com.sylaza.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities and the one in front (activeActivity, set by the activities).
 */
public class BaseActivityManager {
    public static Activity activeActivity;
    private static final List<Activity> activities = new ArrayList<>();

    public static void onAllActivityCreate(Activity activity) {
        activities.add(activity);
    }

    public static void onAllActivityDestroy(Activity activity) {
        activities.remove(activity);
        if (activeActivity == activity) activeActivity = null;
    }

    /**
     * Finishes every open activity and ends the process.
     */
    public static void doAppExit() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
        activities.clear();
        activeActivity = null;
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
