/*
 * Forwards a collection-content request's success content or error to a weakly held fragment, but
 * only while that fragment is a CollectionFragment that is neither detached nor being removed.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.favorite.CollectionContent
import com.galrator.tv.yst.ui.favorite.fragments.CollectionFragment
import java.lang.ref.WeakReference

class CollectionDataCallback(activityWr: WeakReference<Fragment>) : BiliApiDataCallback<CollectionContent?>() {
    private val activityRef: WeakReference<Fragment> = activityWr

    override fun onDataSuccess(content: CollectionContent?) {
        activityRef.get()?.let {
            if (!it.isDetached && !it.isRemoving) {
                (it as? CollectionFragment)?.handleCollectionResponse(content)
            }
        }
    }

    /**
     * A cleared reference falls to true, so cancel is reported once the fragment has been
     * collected, detached or is being removed, which are the same conditions that suppress
     * delivery.
     */
    override fun isCancel() = activityRef.get()?.let { it.isDetached || it.isRemoving } ?: true

    override fun onError(t: Throwable) {
        activityRef.get()?.let {
            if (!it.isDetached && !it.isRemoving) {
                (it as? CollectionFragment)?.handleCollectionError(t)
            }
        }
    }
}
