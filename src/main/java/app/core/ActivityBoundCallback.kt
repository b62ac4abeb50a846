/*
 * Forwards a network response to a player widget only while the weakly held activity is still
 * alive. isCancel and both result handlers apply the same three-part check, so an activity that is
 * collected, finishing or destroyed gets no callback.
 */
package app.core

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.BiliApiCallback
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

/**
 * 透传网络请求结果，Activity 已回收、正在结束或已销毁时不再回调
 */
class ActivityBoundCallback<T>(
    private val activityWr: WeakReference<Activity>,
    private val proxy: PlayerWidget<T>,
    private val callback: ((JSONObject) -> Unit)? = null
) : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
    override fun isCancel(): Boolean {
        val activity = activityWr.get()
        return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
    }

    override fun onError(t: Throwable?) {
        val activity = activityWr.get()
        if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
            return
        }
        proxy.onError3(activity, t)
    }

    override fun onSuccess(result: BangumiApiResponse<JSONObject>?) {
        val activity = activityWr.get()
        if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
            return
        }
        // The optional callback runs only when the response body is non-null, while
        // onExtraDataUpdate below is called even when the body is null.
        result?.result?.let { callback?.invoke(it) }
        proxy.onExtraDataUpdate(result?.result)
    }
}
