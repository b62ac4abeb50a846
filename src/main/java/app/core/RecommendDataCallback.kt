/*
 * Request callback that refreshes the search trace id from a recommend result, but only while the
 * activity is still alive. Because the activity is held weakly, the pending request does not keep
 * it in memory.
 */
package app.core

import android.app.Activity
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.search.BiliRecommendResult
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

class RecommendDataCallback(private val wrAct: WeakReference<Activity>) :
    BiliApiCallback<GeneralResponse<BiliRecommendResult>>() {

    /**
     * A collected, finishing or destroyed activity counts as inactive.
     */
    private fun isActivityActive(activity: Activity?) =
        !(activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity))

    /**
     * Reports the request as cancelled once the activity is no longer active.
     */
    override fun isCancel(): Boolean {
        return !isActivityActive(wrAct.get())
    }

    override fun onSuccess(result: GeneralResponse<BiliRecommendResult>?) {
        if (!isActivityActive(wrAct.get())) return
        // This is null when the result, its data or the hot word is missing, and null is passed on
        // as is.
        val traceId = result?.data?.hotWord?.trace
        SearchTraceHelper.refreshTrace(traceId)
    }

    /**
     * Errors leave the current trace unchanged.
     */
    override fun onError(t: Throwable?) {
    }

}
