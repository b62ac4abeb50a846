/*
 * Receives feed content and clears the activity's loading flag on both success and error. If the
 * activity is still alive, it then turns off external-title mode and routes the content to the
 * single-up feed handler or the general feed handler.
 */
package com.galrator.tv.yst.ui.feed

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.support.TvUtils

import java.lang.ref.WeakReference

internal class FeedUpCallback(
    activity: WeakReference<FeedActivityV2>,
    private val uid: Long,
    private val upInfo: DynamicUpers.UpInfo?,
    private val isUpFeed: Boolean
) : BiliApiDataCallback<DynamicUpers>() {
    private val activityRef: WeakReference<FeedActivityV2> = activity
    
    override fun onDataSuccess(data: DynamicUpers?) {
        val activity = activityRef.get()
        activity?.setMIsLoading(false)
        
        if (activity?.isFinishing == false && !TvUtils.isActivityDestroy(activity)) {
            activity.setExternalTitleMode(false)
            // When isUpFeed is true, one up's feed is shown along with upInfo; when false, uid and
            // true are passed to onFeedLoaded.
            if (isUpFeed) {
                activity.onUpFeedLoaded(data?.feedContent, upInfo)
            } else {
                activity.onFeedLoaded(data?.feedContent, uid, true)
            }
        }
    }
    
    override fun isCancel(): Boolean {
        val activity = activityRef.get()
        return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
    }
    
    override fun onError(error: Throwable?) {
        val activity = activityRef.get()
        activity?.setMIsLoading(false)
        
        if (activity?.isFinishing == false && !TvUtils.isActivityDestroy(activity)) {
            activity.onLoadError(error)
        }
    }
}
