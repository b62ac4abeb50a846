package app.core

import android.view.View
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.ui.favorite.fragments.WatchLaterFragment
import java.lang.ref.WeakReference

class WatchLaterCallback(wrf: WeakReference<WatchLaterFragment>, private val anchorView: View?) : BiliApiDataCallback<Void?>() {
    private val fragment: WatchLaterFragment?

    init {
        // The fragment is read once here and then held strongly, so the weak reference being
        // cleared later is never seen.
        fragment = wrf.get()
    }

    /**
     * A null message is passed straight to showToast.
     */
    override fun onError(e: Throwable?) {
        if (fragment != null) {
            fragment.showToast(e?.message)
        }
    }

    override fun onDataSuccess(v: Void?) {
        if (fragment != null) {
            fragment.removeItem(anchorView)
        }
    }
}
