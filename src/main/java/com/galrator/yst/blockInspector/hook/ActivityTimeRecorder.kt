/*
 * Holds the timestamps of one activity launch and logs each stage's duration as the difference
 * between two of them. A stage left at its default of 0 gives a difference measured from zero.
 */
package com.galrator.yst.blockInspector.hook

import android.util.Log

import com.galrator.yst.blockInspector.BlockInspector

class ActivityTimeRecorder constructor(
    var onCreateTime: Long = 0,
    var onStartTime: Long = 0,
    var onResumeTime: Long = 0,
    var onWindowFocusChangeTime: Long = 0,
    var onPageLoadTime: Long = 0
) {

    /**
     * For example, create 1000, start 1030, resume 1050, focus 1200 and page load 1210 log
     * onCreate=30, onStart=20, onResume=150 and onPageLoad=210.
     */
    public fun printTimeCost(activityName: String) {
        val onCreateCost = onStartTime - onCreateTime
        val onStartCost = onResumeTime - onStartTime
        val onResumeCost = onWindowFocusChangeTime - onResumeTime
        val onPageLoadCost = onPageLoadTime - onCreateTime
        Log.i(BlockInspector.TAG, "${activityName}, the time cost of onPageLoad = ${onPageLoadCost}ms, " +
                "onCreate=${onCreateCost}ms, onStart=${onStartCost}ms, onResume=${onResumeCost}ms")
    }
}
