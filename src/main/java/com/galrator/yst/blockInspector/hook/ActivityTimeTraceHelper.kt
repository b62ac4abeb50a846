/*
 * Stamps lifecycle stages with SystemClock.elapsedRealtime into one shared ActivityTimeRecorder
 * and logs them once per onCreate. The expected order is onCreate, onStart, onResume,
 * onWindowFocusChangeEnter, then onWindowFocusChangeExist. The name, recorder and flag are single
 * shared fields, so a second activity created before the first reaches focus overwrites the first
 * one's values.
 */
package com.galrator.yst.blockInspector.hook

import android.os.SystemClock

object ActivityTimeTraceHelper {

    private var activityName: String = ""
    private var activityTimeCost = ActivityTimeRecorder()
    private var isActivityCreate: Boolean = false

    public fun onCreate(activityName: String) {
        ActivityTimeTraceHelper.activityName = activityName  // 缓存 Activity 名称方便输出结果
        ActivityTimeTraceHelper.activityTimeCost.onCreateTime = SystemClock.elapsedRealtime()
        isActivityCreate = true
    }

    public fun onStart() {
        ActivityTimeTraceHelper.activityTimeCost.onStartTime = SystemClock.elapsedRealtime()
    }

    public fun onResume() {
        ActivityTimeTraceHelper.activityTimeCost.onResumeTime = SystemClock.elapsedRealtime()
    }

    public fun onWindowFocusChangeExist () {
        ActivityTimeTraceHelper.activityTimeCost.onPageLoadTime = SystemClock.elapsedRealtime()
        // The flag lets only the first focus change after onCreate print; later focus changes
        // still move onPageLoadTime but log nothing.
        if (isActivityCreate) {
            // 输出日志
            ActivityTimeTraceHelper.activityTimeCost.printTimeCost(activityName)
            isActivityCreate = false
        }
    }

    public fun onWindowFocusChangeEnter () {
        ActivityTimeTraceHelper.activityTimeCost.onWindowFocusChangeTime = SystemClock.elapsedRealtime()
    }
}
