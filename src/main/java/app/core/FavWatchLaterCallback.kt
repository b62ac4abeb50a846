package app.core

import android.view.View
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavWatchLaterFragment
import java.lang.ref.WeakReference

/**
 * 收藏或稍后再看的删除操作回调
 */
class FavWatchLaterCallback(
    wrf: WeakReference<FavWatchLaterFragment>,
    private val view: View?
) : BiliApiDataCallback<Void?>() {
    /**
     * The reference is read once here; if it was already cleared, both results are ignored.
     */
    private val fragment: FavWatchLaterFragment? = wrf.get()

    /**
     * Only the error message is passed on.
     */
    override fun onError(t: Throwable?) {
        fragment?.onDeleteFailed(t?.message)
    }

    override fun onDataSuccess(data: Void?) {
        fragment?.onDeleteSucceeded(view)
    }
}
