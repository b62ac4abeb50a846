/*
 * Polls a count over the network while a red-point badge is hidden, and reports badge changes to a
 * registered listener. Polling is a delayed handler message: a hidden badge, a failed request or a
 * null result schedules a check 30 seconds out, and a positive count shows the badge, which stops
 * the loop. A check does nothing and ends the loop unless a listener is registered, the badge is
 * hidden and maxId is above zero, so register and set maxId before calling showRedPoint(false).
 */
package com.galrator.tv.yst.support

import android.app.Activity
import android.content.Context
import android.os.Handler
import app.core.FeedNumListener
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.feed.FeedNum
import java.lang.ref.WeakReference

class FeedNumHelper(val context: Context) {
    /**
     * No looper is passed, so the handler binds to the thread that constructs the helper; every
     * message it gets runs one check.
     */
    private val handler: Handler = Handler(Handler.Callback { msg ->
        checkFeedNum()
        false
    })
    private var feedCallback: FeedNumCallback? = null
    private var feedListener: FeedNumListener? = null
    private val account: BiliAccount? = BiliAccount.get(FoundationAlias.getFapp())

    /**
     * These values are shared by all instances, so setMaxId or a badge change on one helper
     * affects checks on every other.
     */
    companion object {
        var titlePosition: Int = -1
        var maxId: Long = 0
        var showRedPoint: Boolean = true
    }

    private fun checkFeedNum() {
        if (feedListener != null && !Companion.showRedPoint && Companion.maxId > 0) {
            requestFeedNum()
        }
    }

    /**
     * A null result is retried later like a failure; a count of 1 or more shows the badge, and 0
     * or less hides it and keeps polling.
     */
    private fun applyFeedNum(feedNum: FeedNum?) {
        if (context == null || feedNum == null) {
            scheduleCheck()
            return
        }
        if (feedNum.num > 0) {
            showRedPoint(true)
        } else {
            showRedPoint(false)
        }
    }

    private fun requestFeedNum() {
        if (feedCallback == null) {
            feedCallback = FeedNumCallback(WeakReference<FeedNumHelper>(this))
        }
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // When logged out nothing is sent and nothing is rescheduled, so polling stops.
        if (account.isLogin) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                    .feedNum(account.accessKey, Companion.maxId)
                    .enqueue(feedCallback)
        }
    }

    // Polls again after 30 seconds while logged in
    private fun scheduleCheck() {
        if (account != null && account.isLogin) {
            // Only message 0 is used, and removing it first keeps at most one check pending.
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, 30 * 1000L)
        }
    }

    fun showRedPoint(show: Boolean) {
        Companion.showRedPoint = show
        feedListener?.onRedPointChanged(show)
        if (show) {
            stopCheck()
        } else {
            scheduleCheck()
        }
    }

    private fun onFeedError(e: Throwable?) {
        scheduleCheck()
    }

    fun registerListener(feedListener: FeedNumListener) {
        this.feedListener = feedListener
    }

    fun setMaxId(maxId: Long) {
        Companion.maxId = maxId
    }

    fun stopCheck() {
        handler.removeMessages(0)
    }

    fun unregisterListener() {
        feedListener = null
    }

    /**
     * Each method first resolves the helper's context to an Activity; if the helper was collected,
     * the context is not an Activity, or the activity is finishing or destroyed, the result is
     * dropped and nothing is rescheduled.
     */
    private class FeedNumCallback(private val helper: WeakReference<FeedNumHelper>) : BiliApiDataCallback<FeedNum>() {
        override fun onDataSuccess(feedNum: FeedNum?) {
            val helper = helper.get()
            val context = if (helper != null) helper.context else null
            val activity = if (context is Activity) context else null
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            helper?.applyFeedNum(feedNum)
        }

        override fun isCancel(): Boolean {
            val helper = helper.get()
            val context = if (helper != null) helper.context else null
            val activity = if (context is Activity) context else null
            return (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity))
        }

        override fun onError(t: Throwable?) {
            val helper = helper.get()
            val context = if (helper != null) helper.context else null
            val activity = if (context is Activity) context else null
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            helper?.onFeedError(t)
        }
    }
}
