/*
 * Delivers a followed-season API result to a favorites fragment held by weak reference, but only
 * while that fragment is alive. The same check (present, not detached, not removing) gates both
 * onDataSuccess and onError. isCancel returns its negation so the request can be dropped. Results
 * reach only FavBangumiFavoriteFragmentV2 instances.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavBangumiFavoriteFragmentV2

import java.lang.ref.WeakReference

class FollowBangumiCallback(
    private val activityWr: WeakReference<Fragment>
) : BiliApiDataCallback<FollowBangumiSeason>() {

    override fun onDataSuccess(season: FollowBangumiSeason?) {
        val fragment = activityWr.get()
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving) {
            if (fragment is FavBangumiFavoriteFragmentV2) {
                fragment.onBangumiFollowLoaded(season)
            }
        }
    }

    override fun isCancel(): Boolean {
        val fragment = activityWr.get()
        return fragment == null || fragment.isDetached || fragment.isRemoving
    }

    override fun onError(throwable: Throwable) {
        val fragment = activityWr.get()
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving) {
            if (fragment is FavBangumiFavoriteFragmentV2) {
                fragment.onBangumiFollowError(throwable)
            }
        }
    }
}
