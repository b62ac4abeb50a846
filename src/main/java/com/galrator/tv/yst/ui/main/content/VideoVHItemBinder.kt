/*
 * Binds MainRecommendV3.Data items to VideoVH cards. Before each bind it copies is4K and line from
 * the owning adapter, so the holder's tags and exposure report carry the right line. Every holder
 * it creates shares the listener and exposure set given here.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.main.MainRecommendV3

class VideoVHItemBinder : ItemViewBinder<MainRecommendV3.Data, VideoVH> {

    val operateLayer: ITopicVideoChangeListener
    val exposureSet: MutableSet<Long>

    constructor(operateLayer: ITopicVideoChangeListener, exposureSet: MutableSet<Long>) {
        this.operateLayer = operateLayer
        this.exposureSet = exposureSet
    }

    override fun onBindViewHolder(holder: VideoVH, item: MainRecommendV3.Data) {
        // These values fall back to false and 0 when the adapter is not a TopicVideoRvAdapter.
        holder.mIs4K = (adapter as? TopicVideoRvAdapter)?.is4K ?: false
        holder.line = (adapter as? TopicVideoRvAdapter)?.line ?: 0
        holder.onBindViewHolder(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoVH {
        return VideoVH.create(parent, operateLayer, exposureSet)
    }
}
