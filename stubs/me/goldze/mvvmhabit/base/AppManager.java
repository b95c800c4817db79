package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Stand-in for mvvmhabit's AppManager: the stack of open activities.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * An empty stack gives null in this stub, unlike mvvmhabit, which throws.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    //finish all
    public void AppExit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
