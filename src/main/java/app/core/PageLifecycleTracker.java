/*
 * Uses a count of started activities to detect when the app comes to the foreground and when it
 * goes to the background, and records stats events. Each start records page_start and each stop
 * records page_end. The first started activity records app_launch unless one was recorded in the
 * last 30 seconds. The last stopped activity records foreground_duration, measured from the stored
 * launch time. activeCount and launchTime are shared by both callbacks, which must come in
 * matching pairs for the count to return to zero.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PageLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities that have started and not yet stopped.
     */
    private int activeCount;
    /**
     * elapsedRealtime of the last recorded app_launch; 0 means none has been recorded yet.
     */
    private long launchTime;

    /**
     * Wraps one key-value pair in an immutable map to use as event parameters.
     */
    private Map<String, Object> singletonParams(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A null activity is ignored and not counted, which keeps starts and stops balanced.
        if (activity == null) {
            return;
        }
        activeCount++;
        // Example: app_launch is recorded at 100000 ms, the app goes to the background, and it
        // starts again at 120000. The 20000 ms gap is not above 30000, so no new app_launch is
        // recorded and launchTime stays 100000.
        if (activeCount == 1) {
            //App is in foreground
            if (launchTime == 0 || SystemClock.elapsedRealtime() - launchTime > 30_000) {
                launchTime = SystemClock.elapsedRealtime();
                InstantStats.recordReservedEvent("app_launch", singletonParams("package_name", activity.getPackageName()), 1);
                InstantStats2.debugTagged("PageLifeCycleCallbacks", "onActivityStarted: report event " + launchTime);
            }
        }
        InstantStats2.debugTagged("PageLifeCycleCallbacks", "onActivityStarted: " + activity.getClass().getName());
        //this event is viewed as "page has been entered"
        InstantStats.recordReservedEvent("page_start", singletonParams("page_name", activity.getClass().getSimpleName()), 1);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Returns before decrementing, matching the null check in onActivityStarted.
        if (activity == null) {
            return;
        }
        //this event is viewed as "page has exited"
        InstantStats.recordReservedEvent("page_end", singletonParams("page_name", activity.getClass().getSimpleName()), 1);
        InstantStats2.debugTagged("PageLifeCycleCallbacks", "onActivityStopped: " + activity.getClass().getName());
        activeCount--;
        if (activeCount == 0) {
            //App is background
            Map<String, Object> attributes = new HashMap<>();
            // launchTime is not reset on a quick return, so in the example above a stop at 150000
            // reports 50000, which includes the time spent in the background.
            long durationInMillis = SystemClock.elapsedRealtime() - launchTime;
            attributes.put("foreground_duration", durationInMillis);
            attributes.put("package_name", activity.getPackageName());
            InstantStats.recordReservedEvent("foreground_duration", attributes, 1);
            InstantStats2.debugTagged("PageLifeCycleCallbacks", "onActivityStopped: in background");
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
