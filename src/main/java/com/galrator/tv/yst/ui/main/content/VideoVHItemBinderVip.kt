/*
 * Binds MainRecommendV3.Data items to VideoVHVip holders. Before the holder binds its item, this
 * copies is4K and line from the owning adapter. The listener and exposure set given here are
 * passed to every holder this binder creates.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.main.MainRecommendV3

class VideoVHItemBinderVip : ItemViewBinder<MainRecommendV3.Data, VideoVHVip> {

    val operateLayer: ITopicVideoChangeListener
    val exposureSet: MutableSet<Long>

    constructor(operateLayer: ITopicVideoChangeListener, exposureSet: MutableSet<Long>) {
        this.operateLayer = operateLayer
        this.exposureSet = exposureSet
    }

    override fun onBindViewHolder(holder: VideoVHVip, item: MainRecommendV3.Data) {
        holder.mIs4K = (adapter as? TopicVideoRvAdapter)?.is4K ?: false
        // Line becomes 0 when the adapter is not a TopicVideoRvAdapter.
        holder.line = (adapter as? TopicVideoRvAdapter)?.line ?: 0
        holder.onBindViewHolder(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoVHVip {
        return VideoVHVip.create(parent, operateLayer, exposureSet)
    }
}
