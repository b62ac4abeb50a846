package app.core

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.ui.favorite.fragments.BangumiFavoriteFragmentV2
import java.lang.ref.WeakReference

/**
 * Follow-list page request of the favourites page's anime/drama tab. The fragment is held weakly;
 * results reach it only while it is attached.
 */
class BangumiFollowCallback(
    private val fragmentWr: WeakReference<BangumiFavoriteFragmentV2>
) : BiliApiDataCallback<FollowBangumiSeason>() {

    override fun onDataSuccess(season: FollowBangumiSeason?) {
        val fragment = fragmentWr.get()
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving) {
            fragment.handleCallback(season)
        }
    }

    override fun isCancel(): Boolean {
        val fragment = fragmentWr.get()
        return fragment == null || fragment.isDetached || fragment.isRemoving
    }

    override fun onError(throwable: Throwable) {
        val fragment = fragmentWr.get()
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving) {
            fragment.handleCallbackError(throwable)
        }
    }
}
