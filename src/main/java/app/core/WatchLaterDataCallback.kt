/*
 * Delivers watch-later results to a fragment held only through a weak reference, so a pending
 * request does not keep the fragment alive. Success and error are forwarded only to a
 * WatchLaterFragment that is still attached and not being removed. isCancel reports cancellation
 * once the fragment is gone, detached or being removed.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.ui.favorite.fragments.WatchLaterFragment
import java.lang.ref.WeakReference

class WatchLaterDataCallback(activityWr: WeakReference<Fragment>) : BiliApiDataCallback<WatchLaterContent>() {
    private val fragmentRef: WeakReference<Fragment> = activityWr

    override fun onDataSuccess(content: WatchLaterContent?) {
        val fragment = fragmentRef.get()
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving && fragment is WatchLaterFragment) {
            fragment.onWatchLaterLoaded(content)
        }
    }

    /**
     * Does not check the fragment's type, so a live fragment of another type is not cancelled but
     * receives nothing.
     */
    override fun isCancel(): Boolean {
        val fragment = fragmentRef.get()
        return fragment == null || fragment.isDetached || fragment.isRemoving
    }

    override fun onError(t: Throwable) {
        val fragment = fragmentRef.get()
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving && fragment is WatchLaterFragment) {
            fragment.onLoadError(t)
        }
    }
}
