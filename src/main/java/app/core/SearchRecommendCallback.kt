package app.core

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.search.BiliRecommendResult
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.search.defaults.SearchDefaultPresenter
import com.galrator.tv.yst.ui.search.SearchActivity
import java.lang.ref.WeakReference

/**
 * Recommendation words that the search screen reloads when it comes back to the front: they
 * replace the default page's list. The activity is held weakly, and a failed reload keeps the list
 * already shown.
 */
class SearchRecommendCallback(
    private val activityRef: WeakReference<SearchActivity>
) : BiliApiDataCallback<BiliRecommendResult>() {

    override fun onDataSuccess(data: BiliRecommendResult?) {
        val fragment = activityRef.get()?.getDefaultFragment() ?: return
        SearchDefaultPresenter.deliver(data, fragment)
    }

    override fun onError(t: Throwable?) {
        // The default page keeps what it shows.
    }

    override fun isCancel(): Boolean {
        val activity = activityRef.get() ?: return true
        return TvUtils.isActivityDestroy(activity)
    }
}
