/*
 * Binds a module into a TopicLoopContainerVH whose item view may be a TopicLoopView. On bind, it
 * routes card clicks to the nested listener and sets extra report parameters. It then fills the
 * holder through bindLoop, sets the top margin of vp_topic, and sizes it as one wide card. On
 * recycle, it clears the click callback and the report parameters so the view keeps nothing from
 * the previous item.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens
import app.core.ViewIds
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.topic.TopicLoopView
import com.galrator.tv.yst.ui.main.content.viewholder.TopicLoopContainerVH
import com.vallevan.lib.base.NestedItemActionListener
import java.lang.ref.WeakReference

class ChildRegionTopicLoopBinder(
    fragmentRef: WeakReference<Fragment>,
    listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>?,
) : ChildRegionTopicBinder(fragmentRef, listener) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TopicLoopContainerVH.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MainRecommendV3) {
        // Any other holder type is ignored.
        val loopHolder = holder as? TopicLoopContainerVH ?: return
        val loopView = loopHolder.itemView as? TopicLoopView
        loopView?.apply {
            // Passes the card, its index, the bound module and the holder's
            // bindingAdapterPosition, which is read when the click happens.
            onCardClick = { card, index ->
                nestedListener?.onItemClick(card, index, item, loopHolder.bindingAdapterPosition)
            }
            // Only a meta type of 32 gets the fixed report map; any other value, including a null
            // meta, gets an empty map.
            reportExtraParams = (
                if (meta?.type == 32) {
                    mapOf(
                        "region_name" to "\u5c11\u513f\u65b0\u5206\u533a",
                        "template_type" to "kid_region_new",
                    )
                } else {
                    emptyMap()
                }
            )
        }
        bindLoop(loopHolder, item)
        val topicView = loopHolder.itemView.findViewById<View>(ViewIds.vp_topic)
        if (topicView != null) {
            (topicView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = if (!item.title.isNullOrEmpty()) {
                    TvUtils.getDimensionPixelSize(Dimens.px_22)
                } else {
                    0
                }
                topicView.layoutParams = params
            }
        }
        // vp_topic is not layout_multi, so only its own size and centering are set.
        applyChildRegionSingleCardSize(loopHolder, ViewIds.vp_topic)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? TopicLoopView)?.apply {
            // Drops the lambda that captured the old item and holder.
            onCardClick = null
            reportExtraParams = emptyMap()
        }
        super.onViewRecycled(holder)
    }
}
