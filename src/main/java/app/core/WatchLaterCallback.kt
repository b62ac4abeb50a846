package app.core

import android.view.View
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.ui.favorite.fragments.WatchLaterFragment
import java.lang.ref.WeakReference

class WatchLaterCallback(wrf: WeakReference<WatchLaterFragment>, private val anchorView: View?) : BiliApiDataCallback<Void?>() {
    private val fragmentRef: WeakReference<WatchLaterFragment>
    private val fragment: WatchLaterFragment?
        get() = fragmentRef.get()

    init {
        // The fragment is only held weakly and read on each callback, so a cleared
        // reference is seen.
        fragmentRef = wrf
    }

    // A fragment that is gone or no longer added gets no result, since removeItem needs its context.
    override fun isCancel(): Boolean = fragment?.isAdded != true

    /**
     * A null message is passed straight to showToast.
     */
    override fun onError(e: Throwable?) {
        if (fragment != null) {
            fragment?.showToast(e?.message)
        }
    }

    override fun onDataSuccess(v: Void?) {
        if (fragment != null) {
            fragment?.removeItem(anchorView)
        }
    }
}
