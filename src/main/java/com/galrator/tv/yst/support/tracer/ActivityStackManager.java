/*
 * Tracks open activities in one shared stack, oldest at the bottom and newest on top, plus a
 * separately set visible activity. Activities are pushed by addActivity and leave either silently
 * through removeActivity or through the kill methods, which take the entry out of the stack and
 * finish it. The stack is created on the first addActivity; getTopActivity and removeActivity
 * accept it still being null. The kill methods catch and log exceptions instead of throwing them.
 */
package com.galrator.tv.yst.support.tracer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bilibili.lib.blrouter.BLRouter;
import com.bilibili.lib.blrouter.RouteInfo;
import com.bilibili.lib.blrouter.RouteRequest;
import com.vallevan.lib.route.RouteConstansKt;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

import tv.danmaku.android.log.BLog;

public class ActivityStackManager {
    private Stack<Activity> stack;
    private static ActivityStackManager instance = new ActivityStackManager();

    private ActivityStackManager() {
    }

    /**
     * Returns the shared instance created when the class loads.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * Finishes every tracked activity first, then kills the current process.
     */
    public void AppExit(Context context) {
        BLog.ifmt("KillProc","activitystackmanager kill proc");
        killAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void addActivity(Activity activity) {
        if (stack == null) {
            stack = new Stack<>();
        }
        stack.add(activity);
    }

    /**
     * Above means pushed later. Example: stack [A, B, C] with B gives index 1, then 2, so C; with
     * C the index becomes 3, equal to size, so null; an untracked activity gives -1 and null.
     */
    public Activity getAboveActivity(Activity activity) {
        int index = stack.indexOf(activity);
        if (index >= 0) {
            index += 1;
            if (index < stack.size()) {
                return stack.get(index);
            }
        }
        return null;
    }

    /**
     * Matches the exact runtime class, so subclasses do not match, and returns the oldest match.
     */
    public Activity getActivityByClass(Class<?> clazz) {
        Iterator<Activity> iterator = stack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(clazz)) {
                return activity;
            }
        }
        return null;
    }

    //获取栈顶Activity
    public Activity getTopActivity() {
        if (stack != null && stack.size() > 0) {
            return stack.lastElement();
        }
        return null;
    }

    //直接关闭指定class的activity
    public void killActivity(Activity activity) {
        try {
            for (Iterator<Activity> iterator = stack.iterator(); iterator.hasNext();) {
                Activity theActivity = iterator.next();
                if (theActivity == null) {
                    iterator.remove();
                    continue;
                }
                if (theActivity.getClass().getName().equals(activity.getClass().getName())) {
                    iterator.remove();
                    theActivity.finish();
                    return;
                }
            }
        } catch (Exception exception) {
            Log.e("ActivityStackManager", exception.getMessage());
        }
    }

    //关闭指定的activity
    public void killActivity(String activityName) {
        try {
            for (Iterator<Activity> iterator = stack.iterator(); iterator.hasNext();) {
                Activity activity = iterator.next();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
                    if (activity.getClass().getName().equals(activityName)) {
                    iterator.remove();
                    activity.finish();
                    return;
                }
            }
        } catch (Exception exception) {
            Log.e("ActivityStackManager", exception.getMessage());
        }
    }

    /**
     * Compares Class objects by reference, so only that exact class matches.
     */
    public void killActivity(Class<?> cls) {
        try {
            for (ListIterator<Activity> iterator = stack.listIterator(); iterator.hasNext();) {
                Activity activity = iterator.next();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
                if (activity.getClass() == cls) {
                    iterator.remove();
                    activity.finish();
                    return;
                }
            }
        } catch (Exception exception) {
            Log.e("ActivityStackManager", exception.getMessage());
        }
    }

    /**
     * Resolves the scheme through BLRouter and finishes the oldest tracked activity of the first
     * route's class; empty input or no routes does nothing.
     */
    public void killActivityByScheme(String scheme) {
        if(scheme==null || scheme.isEmpty()){
            return;
        }
        List<RouteInfo> infos = BLRouter.findRoutes(new RouteRequest.Builder(RouteConstansKt.schemeUri(scheme)).build())
                .getInfo();
        if(infos==null || infos.size()<=0){
            return;
        }
        this.killActivity(infos.get(0).getClazz());
    }

    public void killAllActivity() {
        try {
            for (ListIterator<Activity> iterator = stack.listIterator();iterator.hasNext();) {
                Activity theActivity = iterator.next();
                BLog.i("ActivityStackManager","killActivity name is: " + theActivity.getClass().getName());
                theActivity.finish();
                iterator.remove();
            }
        } catch (Exception e) {
            Log.e("ActivityStackManager", e.getMessage());
        }
    }

    /**
     * Finishes the activities below the first instance of cls and keeps that one and all above it.
     * Example: [A, B, Home, C] with Home: A is finished, i steps back to 0, B goes the same way,
     * then Home matches at 0 and the method returns, leaving [Home, C]. If cls is absent, every
     * activity is finished.
     */
    public void killAllActivityExceptOne(Class cls) {
        try {
            for (int i = 0; i < stack.size(); i++) {
                Activity activity = stack.get(i);
                if (activity.getClass().equals(cls)) {
                    return;
                }
                if (stack.get(i)!=null) {
                    killActivity(activity);
                    // killActivity removed the entry at i, so the next element has shifted into i
                    // and must be checked again.
                    i--;
                }
            }
        } catch (Exception e) {
            Log.e("ActivityStackManager", e.getMessage());
        }
    }

    //结束栈顶Activity
    public void killTopActivity() {
        // An empty stack makes lastElement throw NoSuchElementException, which is logged. Because
        // killActivity matches by class name, when the top's class also appears lower, the lower
        // instance is the one finished.
        try {
            Activity activity = stack.lastElement();
            killActivity(activity);
        } catch (Exception e) {
            Log.e("ActivityStackManager", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Drops the first equal entry without finishing it.
     */
    public void removeActivity(Activity activity) {
        if (stack != null) {
            stack.remove(activity);
        }
    }

    /**
     * Clears the stack without finishing any activity.
     */
    public void removeAllActivity() {
        try {
            stack.removeAllElements();
        } catch (Exception e) {
            Log.e("ActivityStackManager", e.getMessage());
        }
    }

    /**
     * Returns the live stack, so changes made by callers change this manager's state too.
     */
    public Stack<Activity> getStack() {
        return stack;
    }

    //当前可视的Activity
    private Activity visibleActivity;

    public Activity getVisibleActivity() {
        return visibleActivity;
    }

    public void setVisibleActivity(Activity visibleActivity) {
        this.visibleActivity = visibleActivity;
    }

    public int stackSize() {
        return stack.size();
    }
}
