/*
 * Outer list adapter with one MainRecommendV3 group per item; setData replaces all groups, stores
 * the 4K flag and rebinds everything.
 */
package com.galrator.tv.yst.ui.main.content

import android.annotation.SuppressLint

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter

import java.lang.ref.WeakReference

class VideoLineAdapterV3(
    fragment: OGVV2Fragment,
    firstItemAttachedListenerRef: WeakReference<FirstItemAttachedListener>
) :
    TVMultiTypeAdapter(firstItemAttachedListenerRef) {
    var mIs4K = false

    /**
     * A weak reference, so the adapter does not keep the fragment reachable.
     */
    var weakOGVV2Fragment: WeakReference<OGVV2Fragment> =
        WeakReference(fragment)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(groups: List<MainRecommendV3>, mIs4K: Boolean) {
        this.mIs4K = mIs4K
        (items as? MutableList)?.clear()
        (items as? MutableList)?.addAll(groups)
        notifyDataSetChanged()
    }
}
