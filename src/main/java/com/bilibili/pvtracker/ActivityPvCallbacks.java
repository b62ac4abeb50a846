/*
 * Tracks page views for activities through the application lifecycle. On create it hooks the
 * shared fragment callbacks into each FragmentActivity and seeds a count for the instance. On
 * resume and pause it starts and ends a view with the PageViewTracker singleton. On destroy it
 * unhooks the callbacks and drops the count. Counts are keyed by event id plus the activity's hash
 * code, and each report is followed by a visibility dispatch to PageStateManager.
 */
package com.bilibili.pvtracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

class ActivityPvCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * View counts per activity instance, keyed by event id joined to hashCode, so "home" and 12345
     * give "home12345"; 0 marks a first view and 1 a returning one.
     */
    private Map<String, Integer> mPvCounts = new HashMap<>();
    /**
     * One fragment callback object is registered with every activity, so fragment counts from all
     * activities share its single map.
     */
    private FragmentPvCallbacks mFragmentCallbacks = new FragmentPvCallbacks();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // The true flag makes the callbacks also fire for fragments in nested child fragment
            // managers.
            fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(mFragmentCallbacks, true);
        }

        if (activity instanceof IPvTracker) {
            String eventId = getEventId(activity);
            if (!TextUtils.isEmpty(eventId) && mPvCounts != null) {
                // Seeding 0 makes the first resume of this instance report a count of 0.
                mPvCounts.put(eventId + activity.hashCode(), 0);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        String eventId = getEventId(activity);
        if (!TextUtils.isEmpty(eventId)) {
            reportPv(activity, true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String eventId = getEventId(activity);
        if (!TextUtils.isEmpty(eventId)) {
            reportPv(activity, false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Without the fragment callbacks the method returns before unregistering them and before
        // removing the count.
        if (mFragmentCallbacks == null) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            fragmentActivity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentCallbacks);
        }

        if (activity instanceof IPvTracker) {
            if (mPvCounts != null) {
                String eventId = getEventId(activity);
                // An empty event id never produced a stored key, so there is nothing to remove.
                if (TextUtils.isEmpty(eventId)) return;
                mPvCounts.remove(eventId + activity.hashCode());
            }
        }
    }

    private String getEventId(Activity activity) {
        String eventId = "";
        if (activity instanceof IPvTracker) {
            eventId = ((IPvTracker) activity).getPvEventId();
        }
        return eventId;
    }

    /**
     * Does nothing unless the activity is an IPvTracker that agrees to report and has a non-empty
     * event id. A missing map entry is read as count 0.
     */
    private void reportPv(Activity activity, boolean visible) {
        if (activity instanceof IPvTracker) {
            IPvTracker pvTracker = (IPvTracker) activity;
            if (!pvTracker.shouldReport()) return;
            String eventId = pvTracker.getPvEventId();
            Bundle extras = pvTracker.getPvExtra();
            if (!TextUtils.isEmpty(eventId) && mPvCounts != null) {
                String key = eventId + activity.hashCode();
                int pvCount = 0;
                if (mPvCounts.get(key) != null) {
                    pvCount = mPvCounts.get(key);
                }
                if (visible) {
                    // The stored count is sent and then the key is removed, so a later resume with
                    // no pause in between finds no entry and reports 0.
                    PageViewTracker.getInstance().startActivityPv(key, eventId, extras, pvCount);
                    mPvCounts.remove(key);
                } else {
                    // After the first pause the key holds 1, so each later resume of the same
                    // instance reports 1 until resetCurrentPv sets it back to 0.
                    PageViewTracker.getInstance().endPv(key);
                    if (pvCount != 1) {
                        mPvCounts.put(key,1);
                    }
                }
                //上报pv后进行Page状态分发
                PageStateManager.getInstance().dispatchVisibility((IPage) activity, visible);
            }
        }
    }

    /**
     * Sets the tracker's current key to 0 only when this map already holds it, which for
     * activities means between a pause and the next resume; any other key is ignored.
     */
    public void resetCurrentPv() {
        String key = PageViewTracker.getInstance().getCurrentPvKey();
        if (TextUtils.isEmpty(key)) return;
        if (mPvCounts.containsKey(key)) {
            mPvCounts.put(key, 0);
        }
    }

    public FragmentPvCallbacks getFragmentCallbacks() {
        return mFragmentCallbacks;
    }
}
