package app.core

import android.view.View
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavWatchLaterFragment
import java.lang.ref.WeakReference

/**
 * 收藏或稍后再看的删除操作回调
 */
class FavWatchLaterCallback(
    private val wrf: WeakReference<FavWatchLaterFragment>,
    private val view: View?
) : BiliApiDataCallback<Void?>() {
    /**
     * The reference is read when a result arrives; if it was already cleared, the result is ignored.
     */
    private val fragment: FavWatchLaterFragment?
        get() = wrf.get()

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
