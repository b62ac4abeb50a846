/*
 * Delivers watch-later results to a fragment that is held weakly, so the callback never keeps it
 * alive. The callback reports itself cancelled once the fragment is gone, detached or being
 * removed.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavWatchLaterFragment
import java.lang.ref.WeakReference

class WatchLaterCallback2(private val fragmentRef: WeakReference<Fragment>) : BiliApiDataCallback<WatchLaterContent>() {

    public override fun onDataSuccess(content: WatchLaterContent?) {
        val fragment = fragmentRef.get()
        // Results reach only a FavWatchLaterFragment that is still attached; any other fragment
        // type drops them silently.
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving && fragment is FavWatchLaterFragment) {
            fragment.onWatchLaterLoaded(content)
        }
    }

    /**
     * Uses the same liveness test as delivery but without the type check, so a live fragment of
     * another type does not cancel the request.
     */
    override fun isCancel(): Boolean {
        val fragment = fragmentRef.get()
        return fragment == null || fragment.isDetached || fragment.isRemoving
    }

    public override fun onError(t: Throwable) {
        val fragment = fragmentRef.get()
        // Errors follow the same gate as results.
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving && fragment is FavWatchLaterFragment) {
            fragment.onWatchLaterError(t)
        }
    }
}
