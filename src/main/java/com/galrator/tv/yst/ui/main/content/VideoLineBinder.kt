/*
 * Binds each MainRecommendV3 row to a VideoLineVH built on an inner RecyclerView, passing the
 * given view pool and exposure set to every holder. On each bind it attaches an exposure helper
 * that reports a card-show event when an inner item becomes truly visible. The helper is stored in
 * the inner list's tag, so that a rebind can detach the old scroll listener before installing a
 * new one. Weak references to every helper accumulate in exposeHelpers.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.OperateLayer
import app.core.ViewIds

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

import java.lang.ref.WeakReference

class VideoLineBinder(
    private val fragmentRef: WeakReference<OGVV2Fragment>,
    private val operateLayer: OperateLayer,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val exposureSet: MutableSet<Long>,
    var scmid: String?
) : ItemViewBinder<MainRecommendV3, VideoLineVH>() {

    var regionScenePage: String? = null
    /**
     * Gains one entry per bind; weak references keep this list from holding the helpers alive.
     */
    val exposeHelpers = ArrayList<WeakReference<RecyclerViewItemExposeHelper>>()
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoLineVH {
        return VideoLineVH.create(parent, operateLayer, viewPool, exposureSet, 1)
    }

    override fun onBindViewHolder(holder: VideoLineVH, item: MainRecommendV3) {
        // Drop the listener left over from a previous bind of this holder
        holder.getRecyclerView().getTag(ViewIds.tag_expose_helper)?.let {
            if (it is RecyclerViewItemExposeHelper) {
                it.removeScrollListener()
            }
        }

        val exposeHelper = RecyclerViewItemExposeHelper().apply {
            setRecyclerItemExposeListener(holder.getRecyclerView(), object : OnItemExposeListener {
                override fun onItemViewRealVisible(position: Int) {
                    val size = item.data?.size ?: 0
                    if (size <= 0) {
                        return
                    }
                    // Skips positions outside the current data, e.g. position 5 when size is 5.
                    if(position in 0..<size) {
                        item.data?.get(position)?.let {data->
                            NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", mapOf(
                                "region_scene_page" to (this@VideoLineBinder.regionScenePage ?: ""),
                                "scmid" to (this@VideoLineBinder.scmid ?: ""),
                                "region_scene_module" to item.regionSceneModule,
                                "region_scene_card" to data.regionSceneCard,
                            ))
                        }
                    }
                }
            })
        }
        // Storing the helper here lets the next bind of this holder find it and detach it.
        holder.getRecyclerView().setTag(ViewIds.tag_expose_helper, exposeHelper)
        exposeHelpers += WeakReference(exposeHelper)

        // Falls back to false and a null fragment when the adapter is not a VideoLineAdapterV3.
        holder.bind(
            item,
            adapter?.itemCount,
            (adapter as? VideoLineAdapterV3)?.isHighlight() ?: false,
            (adapter as? VideoLineAdapterV3)?.getFragmentRef()?.get()
        )
    }
}
