package com.bilibili.pvtracker;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bilibili.lib.neuron.api.Neurons;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Page views: pages that implement {@link IPvTracker} report one page-view event each time they
 * are shown and hidden again, with how long they were on screen and which page came before.
 * Activities are followed through their lifecycle after {@link #init}; fragments through the
 * fragment callbacks, or through {@link #setFragmentVisibility} and the pager observers.
 */
public final class PageViewTracker {
    private static final PageViewTracker INSTANCE = new PageViewTracker();

    private final ActivityPvCallbacks activityCallbacks = new ActivityPvCallbacks();
    private final Map<String, Pv> running = new HashMap<>();
    private final Map<String, Pv> runningH5 = new HashMap<>();
    private boolean initialized;
    private boolean force;
    private String currentPvKey = "";
    private String lastEventId = "";
    @Nullable
    private String polarisActionId;

    private static final class Pv {
        final String eventId;
        final String eventIdFrom;
        final int count;
        final long start;
        Bundle extras;

        Pv(String eventId, String eventIdFrom, int count, long start, @Nullable Bundle extras) {
            this.eventId = eventId;
            this.eventIdFrom = eventIdFrom;
            this.count = count;
            this.start = start;
            this.extras = extras;
        }
    }

    private PageViewTracker() {
    }

    public static PageViewTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Starts following the app's activities; later calls do nothing. With force set the events
     * are reported without sampling.
     */
    public synchronized void init(Application app, boolean force) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.force = force;
        app.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    synchronized void startActivityPv(String key, String eventId, @Nullable Bundle extras, int pvCount) {
        start(key, eventId, extras, pvCount);
    }

    synchronized void startFragmentPv(String key, String eventId, @Nullable Bundle extras, int pvCount, boolean pagerAttached) {
        start(key, eventId, extras, pvCount);
    }

    private void start(String key, String eventId, @Nullable Bundle extras, int pvCount) {
        running.put(key, new Pv(eventId, lastEventId, pvCount, System.currentTimeMillis(), extras));
        currentPvKey = key;
        polarisActionId = UUID.randomUUID().toString();
    }

    /** Ends the page view started under this key and reports it. */
    synchronized void endPv(String key) {
        Pv pv = running.remove(key);
        if (pv == null) {
            return;
        }
        long end = System.currentTimeMillis();
        Neurons.reportPageView(force, pv.eventId, pv.eventIdFrom, pv.count, pv.start, toMap(pv.extras), end, end - pv.start);
        lastEventId = pv.eventId;
        if (key.equals(currentPvKey)) {
            currentPvKey = "";
        }
    }

    synchronized String getCurrentPvKey() {
        return currentPvKey;
    }

    /** An id of the page view on screen now, new for each page shown; null before the first. */
    @Nullable
    public synchronized String currentPolarisActionId() {
        return polarisActionId;
    }

    /** Shows or hides a fragment page whose visibility its lifecycle does not tell. */
    public void setFragmentVisibility(Fragment fragment, boolean visible) {
        activityCallbacks.getFragmentCallbacks().reportFragment(fragment, visible, false);
    }

    /** Replaces the extras reported with the running page view of this page and event. */
    public synchronized void setExtra(Object page, String eventId, @Nullable Bundle extra) {
        if (page == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        Pv pv = running.get(eventId + page.hashCode());
        if (pv != null) {
            pv.extras = extra;
        }
    }

    /** Reports the pager's pages as they are selected. */
    public void observePageChange(ViewPager pager) {
        activityCallbacks.getFragmentCallbacks().attachPager(pager);
    }

    /** Shows or hides the page the pager is on now. */
    public void observeCurPageChange(ViewPager pager, boolean visible) {
        activityCallbacks.getFragmentCallbacks().reportCurrentPage(pager, visible);
    }

    public static void registerPageVisibleListener(PageStateManager.PageVisibleListener listener) {
        PageStateManager.getInstance().addListener(listener);
    }

    public static void unregisterPageVisibleListener(PageStateManager.PageVisibleListener listener) {
        PageStateManager.getInstance().removeListener(listener);
    }

    @Nullable
    public static IPage getCurrentVisiblePage() {
        return PageStateManager.getInstance().getCurrentPage();
    }

    /** A web page was shown at the given time. */
    public static void startInH5(String eventId, int loadType, long time, @Nullable Map<String, String> params) {
        synchronized (INSTANCE) {
            INSTANCE.runningH5.put(eventId, new Pv(eventId, INSTANCE.lastEventId, loadType, time, null));
        }
    }

    /** The web page shown by {@link #startInH5} was left at the given time: report it. */
    public static void endInH5(String eventId, int loadType, long time, @Nullable Map<String, String> params) {
        Pv pv;
        synchronized (INSTANCE) {
            pv = INSTANCE.runningH5.remove(eventId);
            if (pv == null) {
                return;
            }
            INSTANCE.lastEventId = eventId;
        }
        Map<String, String> extended = params == null ? new HashMap<>() : params;
        Neurons.reportH5PageView(INSTANCE.force, eventId, pv.eventIdFrom, loadType, pv.start, extended, time, time - pv.start);
    }

    private static Map<String, String> toMap(@Nullable Bundle extras) {
        Map<String, String> map = new HashMap<>();
        if (extras != null) {
            for (String k : extras.keySet()) {
                Object v = extras.get(k);
                if (v != null) {
                    map.put(k, String.valueOf(v));
                }
            }
        }
        return map;
    }
}
