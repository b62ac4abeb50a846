/*
 * Passes a collection request's result or error to a FavCollectionFragment held through a weak
 * reference, and drops it if the fragment has been collected, is detached or removing, or is of
 * another type.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.favorite.CollectionContent
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavCollectionFragment
import java.lang.ref.WeakReference

class FavCollectionCallback(activityWr: WeakReference<out Fragment>) :
    BiliApiDataCallback<CollectionContent>() {

    private val fragmentRef = activityWr

    override fun onDataSuccess(content: CollectionContent?) {
        val fragment = fragmentRef.get()
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving && fragment is FavCollectionFragment) {
            fragment.onCollectionLoaded(content)
        }
    }

    override fun onError(t: Throwable) {
        val fragment = fragmentRef.get()
        if (fragment != null && !fragment.isDetached && !fragment.isRemoving && fragment is FavCollectionFragment) {
            fragment.onCollectionError(t)
        }
    }

    /**
     * Reports the request as cancelled once the fragment is collected, detached or being removed;
     * unlike the delivery checks, this does not look at the fragment's type.
     */
    override fun isCancel(): Boolean {
        val fragment = fragmentRef.get()
        return fragment == null || fragment.isDetached || fragment.isRemoving
    }
}
