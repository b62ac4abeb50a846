/*
 * Keeps a process-wide stack of activities that callers register and unregister, exposed through
 * one eagerly created instance.
 */
package com.galrator.tv.yst.support.tracer;

import android.app.Activity;

import java.util.Stack;

public class ActivityResumedStackManager {

    private static ActivityResumedStackManager instance = new ActivityResumedStackManager();

    /**
     * Created lazily on the first add, so getStack returns null until then; it returns the live
     * stack, not a copy.
     */
    private Stack<Activity> resumedActivities = null;

    public static ActivityResumedStackManager getInstance() {
        if (null == instance) {
            instance = new ActivityResumedStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (null == this.resumedActivities) {
            this.resumedActivities = new Stack<Activity>();
        }
        this.resumedActivities.add(activity);
    }

    /**
     * Removes only the first matching entry, so an activity added twice needs two removals.
     */
    public void removeActivity(Activity activity) {
        if (null != this.resumedActivities) {
            this.resumedActivities.remove(activity);
        }
    }

    public Stack<Activity> getStack() {
        return this.resumedActivities;
    }

    private ActivityResumedStackManager() {

    }


}
