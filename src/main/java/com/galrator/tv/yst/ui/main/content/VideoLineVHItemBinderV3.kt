/*
 * Binds MainRecommendV3 rows into VideoLineVH, always creating the row with viewType 1 so its
 * cards use the V3 card binder. Each bind attaches a new RecyclerViewItemExposeHelper to the row's
 * inner list and reports a card exposure event when a card becomes really visible. It then
 * forwards the outer item count, the 4K flag and the fragment held by VideoLineAdapterV3 to the
 * holder.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import java.lang.ref.WeakReference

class VideoLineVHItemBinderV3(
    val fragment: WeakReference<OGVV2Fragment>,
    private val operateLayer: ITopicVideoChangeListener,
    val pool: RecyclerView.RecycledViewPool,
    val exposureSet: MutableSet<Long>,
    var scmid: String?,

) : ItemViewBinder<MainRecommendV3, VideoLineVH>() {

    var pageParam: String? = null
    /**
     * Only weak references are held here, so the list does not keep helpers alive. Each helper's
     * strong owner is the inner RecyclerView's tag.
     */
    var exposeHelpers = ArrayList<WeakReference<RecyclerViewItemExposeHelper>>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoLineVH {
        return VideoLineVH.create(parent, operateLayer, pool, exposureSet, 1)
    }

    override fun onBindViewHolder(holder: VideoLineVH, item: MainRecommendV3) {
        val mRecommendRv = holder.mRecommendRv
        val expose_helper = IdRes6.expose_helper
        // Rows are recycled, so the inner list may still carry the previous bind's helper.
        // Removing its scroll listener stops it from reporting cards of the old item.
        val tag = mRecommendRv.getTag(expose_helper)
        if (tag is RecyclerViewItemExposeHelper){
            tag.removeScrollListener()
        }
        val exposeHelper = RecyclerViewItemExposeHelper()
        exposeHelper?.setRecyclerItemExposeListener(
            holder.mRecommendRv,
            object : OnItemExposeListener {
                override fun onItemViewRealVisible(position: Int) {
                    // Positions outside the current item's data are ignored. With 3 cards,
                    // positions 3 and -1 report nothing.
                    val size = item.data?.size ?: 0
                    if (size <= 0) {
                        return
                    }
                    if (position in 0 until size) {
                        item.data?.get(position)?.let {
                            NeuronReportHelper.reportExposure(
                                "ott-platform.ott-region.card.all.show",
                                mapOf(
                                    "region_scene_page" to (pageParam
                                        ?: ""),
                                    "scmid" to (scmid ?: ""),
                                    "region_scene_module" to item.regionSceneModule,
                                    "region_scene_card" to it.regionSceneCard,
                                )
                            )
                        }
                    }
                }
            })
        holder.mRecommendRv.setTag(expose_helper, exposeHelper)
        exposeHelpers.add(WeakReference(exposeHelper))

        // The outer adapter's item count serves as fontNumber, so only the last row gets bottom
        // padding. When the adapter is not a VideoLineAdapterV3, 4K is false and no log callback
        // is passed.
        holder.onBindViewHolder(
            item,
            adapter?.itemCount,
            (adapter as? VideoLineAdapterV3)?.mIs4K ?: false,
            (adapter as? VideoLineAdapterV3)?.weakOGVV2Fragment?.get()
        )
    }
}
