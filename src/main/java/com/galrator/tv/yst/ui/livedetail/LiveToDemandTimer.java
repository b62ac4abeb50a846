/*
 * Uses one background java.util.Timer thread to run a server check and then a tip near the end of
 * a broadcast window. initTimer parses the start and end strings, works out the check and tip
 * delays and creates new tasks, and scheduleCheck must run after it to queue the first task. When
 * the check reply says the content can play, the callback stores the cover and title and schedules
 * the tip task. The tip task passes cid, type, cover and title to the TipListener. Every task and
 * the callback stop if the weakly held activity is gone, finishing or destroyed.
 */
package com.galrator.tv.yst.ui.livedetail;

import android.app.Activity;

import com.bilibili.okretro.BiliApiCallback;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.ServiceGenerator;
import com.galrator.tv.yst.api.BiliApiApiService;
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper;
import com.galrator.tv.yst.api.eg.LiveCanPlay;
import com.galrator.tv.yst.support.TvUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.android.log.BLog;

public class LiveToDemandTimer extends Timer {
    private long startTime;
    private long endTime;
    /**
     * -1 means there is no separate check phase, which happens when the window is three minutes or
     * shorter.
     */
    private long checkDelay = -1;
    private long tipDelay = -1;
    private TipTask tipTask = null;
    private CheckTask checkTask = null;
    /**
     * These are volatile because the caller and the callback write them while the timer thread
     * reads them; -1 or null means unset, and every task returns early while cid or type is -1.
     */
    private volatile long cid = -1;
    private volatile int mLiveType = -1;
    private volatile String title;
    private volatile String cover;
    private SimpleDateFormat dateFormat;
    private CheckCallback checkCallback;
    private WeakReference<Activity> activityRef;

    public LiveToDemandTimer() {
        // A SimpleDateFormat is not thread-safe, and in this class only initTimer uses it.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        checkCallback = null;
    }

    public void reset() {
        // A java.util.Timer rejects new tasks once it has been cancelled, so after reset this
        // instance cannot schedule anything again.
        this.cancel();
        if (tipTask != null) {
            tipTask.cancel();
        }
        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }
        activityRef = null;
        cid = -1;
        mLiveType = -1;
        cover = null;
    }

    public boolean initTimer(Activity activity, String start, String end, long id, int type) {
        // -1 is the unset marker for id and type, so the call is rejected before any parsing if
        // either one is -1.
        if (start == null || end == null || id == -1 || type == -1) {
            return false;
        }
        BLog.i("LiveToDemandTimer", "init Timer start is:" + start + " end is:" + end + " type is:" + type);
        try {
            startTime = dateFormat.parse(start).getTime();
            endTime = dateFormat.parse(end).getTime();
            // A window shorter than five seconds leaves no room for the tip, so it is rejected.
            if (endTime - startTime < 5 * 1000) {
                return false;
            }
            // Example: a two-minute window is 120000 ms, so there is no check delay and tipDelay
            // is 115000. A window of exactly three minutes still takes this branch.
            if (endTime - startTime <= 3 * 60 * 1000) {
                checkDelay = -1;
                tipDelay = (endTime - startTime) - 5 * 1000;
            }
            if (endTime - startTime > 3 * 60 * 1000) {
                // Example: a ten-minute window is 600000 ms, so the check fires after 419999 ms,
                // one millisecond before the last three minutes, and tipDelay is 595000.
                checkDelay = (endTime - startTime) - 3 * 60 * 1000 - 1;
                tipDelay = (endTime - startTime) - 5 * 1000;
            }
            tipTask = new TipTask();
            checkTask = new CheckTask();
            activityRef = new WeakReference<>(activity);
            cid = id;
            mLiveType = type;
            // The callback is built once and reused by later inits.
            if (checkCallback == null) {
                checkCallback = new CheckCallback();
            }
            // Cover and title come only from a later successful check, so old values from the
            // previous window are cleared here.
            cover = null;
            title = null;
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void scheduleCheck() {
        // With no check delay the check task is queued to run at once; otherwise it waits
        // checkDelay ms from the time of this call.
        if (checkDelay == -1 && tipDelay != -1) {
            if (null == tipTask) {
                tipTask = new TipTask();
            }
            BLog.i("LiveToDemandTimer", "after " + tipDelay + " show tip");
            this.schedule(checkTask, 0);
        } else {
            if (null == checkTask) {
                checkTask = new CheckTask();
            }
            BLog.i("LiveToDemandTimer", "after " + checkDelay + " check");
            this.schedule(checkTask, checkDelay);
        }
    }

    /**
     * This runs on the Timer thread, so onTipShow is called off the main thread, and it checks the
     * activity again because the activity may have closed since scheduling.
     */
    private class TipTask extends TimerTask {
        @Override
        public void run() {
            BLog.i("LiveToDemandTimer", "LiveToDemandTask run");
            if (cid != -1 && mLiveType != -1 && activityRef.get() != null) {
                Activity activity = activityRef.get();
                if (activity.isFinishing() || TvUtils.isActivityDestroy(activity)) {
                    return;
                }

                if (listener != null) {
                    BLog.i("LiveToDemandTimer", "LiveToDemandTask run mCid =" + cid + " type=" + mLiveType + " mCover=" + cover + " title=" + title);
                    listener.onTipShow(cid, mLiveType, cover, title);
                }
            }
        }
    }

    /**
     * Sends the liveCanPlay request with the stored cid and type and the access key taken from the
     * activity, and the shared checkCallback receives the reply.
     */
    private class CheckTask extends TimerTask {
        @Override
        public void run() {
            BLog.i("LiveToDemandTimer", "CheckCanPlay run...");
            if (cid != -1 && mLiveType != -1 && activityRef.get() != null) {
                BLog.i("LiveToDemandTimer", "start request check");
                Activity activity = activityRef.get();
                if (activity.isFinishing() || TvUtils.isActivityDestroy(activity)) {
                    return;
                }
                ServiceGenerator.createService(BiliApiApiService.class)
                        .liveCanPlay(cid, mLiveType, BangumiHelper.getAccessKey(activityRef.get()))
                        .enqueue(checkCallback);
            }
        }
    }

    private class CheckCallback extends BiliApiCallback<GeneralResponse<LiveCanPlay>> {

        @Override
        public boolean isCancel() {
            // The reference is copied to a local first because reset may set activityRef to null
            // from another thread between the null test and get.
            WeakReference<Activity> ref = activityRef;
            Activity activity = ref == null ? null : ref.get();
            return activity == null || activity.isFinishing() || TvUtils.isActivityDestroy(activity);
        }

        @Override
        public void onSuccess(GeneralResponse<LiveCanPlay> result) {
            BLog.i("LiveToDemandTimer", "check success!!!");
            Activity activity = activityRef.get();
            if (null != activity) {
                if (!activity.isFinishing() && !TvUtils.isActivityDestroy(activity)) {
                    if (result != null && result.data != null) {
                        BLog.i("LiveToDemandTimer", "check success!!! result is:" + result.data.canPlay + " " + result.data.cover + " " + result.data.title + " mcid=" + cid + " type=" + mLiveType);
                        // Only a playable result schedules the tip; if canPlay is false the flow
                        // ends with nothing queued.
                        if (result.data.canPlay) {
                            cover = result.data.cover;
                            title = result.data.title;
                            if (cid != -1 && mLiveType != -1 && activityRef.get() != null) {
                                if (null == tipTask) {
                                    tipTask = new TipTask();
                                }
                                // Short window: the tip fires tipDelay minus 1 ms after the reply.
                                // Long window: it fires 174999 ms after the reply, so with the
                                // check at three minutes before the end, it lands about five
                                // seconds before the end plus the request time.
                                if (checkDelay == -1) {
                                    LiveToDemandTimer.this.schedule(tipTask, tipDelay - 1);
                                } else {
                                    LiveToDemandTimer.this.schedule(tipTask, 3 * 60 * 1000 - 5 * 1000 - 1);
                                }
                                BLog.i("LiveToDemandTimer", "check success!!! after 3min will show tip");
                            }
                        }
                    } else {
                        BLog.i("LiveToDemandTimer", "check success!!! but data is null");
                    }
                    return;
                }
                BLog.i("LiveToDemandTimer", "check success!!! but activity is destroy");
                return;
            }
            BLog.i("LiveToDemandTimer", "check success!!! but activity is null");
        }

        @Override
        public void onError(Throwable t) {
            // A failure is only logged; no retry or tip is scheduled.
            BLog.i("LiveToDemandTimer", "check error!!!" + t.getMessage());
        }
    }

    /**
     * A null listener makes TipTask only log.
     */
    private TipListener listener;

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    public interface TipListener {
        void onTipShow(long cid, int type, String cover, String title);
    }
}
