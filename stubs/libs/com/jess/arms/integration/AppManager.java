/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Tracks the live activities (fed by BaseApplication's lifecycle callbacks) for killAll and startActivity. */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();
    private Application application;
    private Activity currentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** A new Application is a new process: activities of an earlier one are not tracked. */
    public synchronized void init(Application application) {
        this.application = application;
        activities.clear();
        currentActivity = null;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activities);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Finishes every tracked activity. */
    public void killAll() {
        for (Activity activity : getActivityList()) {
            activity.finish();
        }
    }

    public void startActivity(Class<?> activityClass) {
        Activity current = currentActivity;
        startActivity(new Intent(current != null ? current : application, activityClass));
    }

    /** Starts from the current activity, or from the application context in a new task when none is live. */
    public void startActivity(Intent intent) {
        Activity current = currentActivity;
        if (current == null || current.isFinishing()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else {
            current.startActivity(intent);
        }
    }
}
