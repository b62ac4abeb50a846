/*
 * Adapter for the e-sport recommendation list: setData swaps in a group's entries and redraws
 * every row, each row loads the entry's cover into the holder's background and its overImg into
 * the cover image, and holders built by EsportVideoVH.create forward focus and clicks to the
 * shared listener.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ImageUrlHelper

class EsportTabAdapter(private val focusListener: EsportItemListener) : RecyclerView.Adapter<EsportVideoVH>() {
    /**
     * Null until setData runs, and the adapter reports zero rows while it is null.
     */
    private var data: List<MainRecommendV3.Data>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EsportVideoVH {
        return EsportVideoVH.create(parent, focusListener)
    }

    override fun onBindViewHolder(holder: EsportVideoVH, position: Int) {
        val item = data?.get(position)
        if (item != null) {
            ImageLoader.getInstance().displayImage(ImageUrlHelper.resize(item.cover, holder.backgroundView), holder.backgroundView)
            ImageLoader.getInstance().displayImage(ImageUrlHelper.resize(item.overImg, holder.coverImage), holder.coverImage)
            holder.tvTitle.text = item.title
            // The entry is kept as the row's tag so code holding only the view can read the bound
            // data.
            holder.itemView.tag = item
        }
    }

    fun setData(group: MainRecommendV3) {
        data = group.data
        notifyDataSetChanged()
    }

    fun getData(): List<MainRecommendV3.Data>? {
        return data
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

}
