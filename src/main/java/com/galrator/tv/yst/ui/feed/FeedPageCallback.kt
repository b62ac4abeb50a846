/*
 * Receives a page of feed up-users and forwards it to the feed activity only while that activity
 * is alive; the weak reference means the pending request does not keep the activity reachable.
 */
package com.galrator.tv.yst.ui.feed

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.support.TvUtils

import java.lang.ref.WeakReference

internal class FeedPageCallback(
    activity: WeakReference<FeedActivityV2>,
    private val uid: Long,
    private val isFirstPage: Boolean,
    private val isRefresh: Boolean
) : BiliApiDataCallback<DynamicUpers>() {
    private val activityRef: WeakReference<FeedActivityV2> = activity
    
    override fun onDataSuccess(data: DynamicUpers?) {
        val activity = activityRef.get()
        // `isFinishing == false` is false for a null activity, so a collected activity also skips
        // delivery.
        if (activity?.isFinishing == false && !TvUtils.isActivityDestroy(activity)) {
            activity.onUpersLoaded(data, uid, isFirstPage, isRefresh)
        }
    }
    
    override fun isCancel(): Boolean {
        val activity = activityRef.get()
        return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
    }
    
    override fun onError(error: Throwable?) {
        val activity = activityRef.get()
        // The loading flag is cleared even when the activity is finishing; only the error display
        // is skipped.
        activity?.setMIsLoading(false)
        
        if (activity?.isFinishing == false && !TvUtils.isActivityDestroy(activity)) {
            activity.onLoadError(error)
        }
    }
}
