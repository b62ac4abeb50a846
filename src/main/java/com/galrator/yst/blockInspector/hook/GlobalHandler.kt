/*
 * Handler that stamps each message sent to a main-looper handler with its sender's stack trace in
 * GlobalHandlerHelper's shared map. It then times the message's dispatch and logs the time with
 * that trace when it exceeds THRESHOLD_MSG_COST. An entry is removed after dispatch or when
 * queuing fails.
 */
package com.galrator.yst.blockInspector.hook

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.galrator.yst.blockInspector.BlockInspector

open class GlobalHandler : Handler {
    private var mTimeCost = 0L

    private var mStartTime = System.currentTimeMillis()

    private val THRESHOLD_MSG_COST = 200

    // async is accepted but not passed on to Handler
    constructor(looper: Looper, callback: Callback?, async: Boolean) : super(looper, callback)
    /**
     * The constructors without a Looper use the calling thread's looper, and the !! throws if that
     * thread has none.
     */
    constructor() : this(Looper.myLooper()!!, null, false)
    constructor(looper: Looper) : this(looper, null, false)
    constructor(callback: Callback) : this(Looper.myLooper()!!, callback, false)
    constructor(looper: Looper, callback: Callback) : this(looper, callback, false)
    constructor(callback: Callback, async: Boolean) : this(Looper.myLooper()!!, callback, async)

    override fun dispatchMessage(msg: Message) {
        mStartTime = System.currentTimeMillis()
        super.dispatchMessage(msg)
        try {
            // Logs only stamped messages dispatched on the main thread. The comparison is strict:
            // a dispatch from 1000 to 1250 costs 250 and is logged, while exactly 200 is not.
            if (GlobalHandlerHelper.getMsgDetail().containsKey(msg) && Looper.myLooper() == Looper.getMainLooper()) {
                mTimeCost = System.currentTimeMillis() - mStartTime
                if (mTimeCost > THRESHOLD_MSG_COST) {
                    Log.i(
                        BlockInspector.TAG,
                        "GlobalHandler Msg cost=${mTimeCost}, Msg Trace=${GlobalHandlerHelper.getMsgDetail()[msg]}"
                    )
                }
            }
            // The entry is removed whether or not it was logged, since the message is finished
            // once dispatched.
            GlobalHandlerHelper.getMsgDetail().remove(msg)
        } catch (e: Exception) {
            Log.e(BlockInspector.TAG, "${e.message ?: ""}")
        }
    }

    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        // Handler's send and post variants all reach this method, so each queued message is
        // stamped with its sending stack when it targets the main looper. The exception header
        // is stripped from that text.
        if (looper == Looper.getMainLooper()) {
            GlobalHandlerHelper.getMsgDetail()[msg] = Log.getStackTraceString(Throwable()).replace("java.lang.Throwable", "")
        }
        val queued = super.sendMessageAtTime(msg, uptimeMillis)
        // A refused message never reaches dispatchMessage, so its stamp is dropped here.
        if (!queued) GlobalHandlerHelper.getMsgDetail().remove(msg)
        return queued
    }
}
