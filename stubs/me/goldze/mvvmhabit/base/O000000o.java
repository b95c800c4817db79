package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Stand-in for mvvmhabit's AppManager: the stack of open activities.
 */
public class O000000o {
    private static final O000000o INSTANCE = new O000000o();
    private final Stack<Activity> activities = new Stack<>();

    public static O000000o O000000o() {
        return INSTANCE;
    }

    //add
    public void O000000o(Activity activity) {
        activities.add(activity);
    }

    //remove
    public void O00000Oo(Activity activity) {
        activities.remove(activity);
    }

    //top
    public Activity O00000Oo() {
        return activities.isEmpty() ? null : activities.peek();
    }

    //finish all
    public void O00000o() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
