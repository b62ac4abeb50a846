/*
 * Shows a list of auto-play displays, with one VideoVH row per display. Binding loads the cover at
 * a fixed image size and sets the title. It also stores the position and the item on the row view,
 * so the focus and click handlers can read them back later. Clicking a row whose activity is a
 * ContinuousActivity hides the list and sends an analytics event. Items are only ever added, at
 * the end or at the start.
 */
package com.galrator.tv.yst.ui.continuous

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.Analytics
import com.bilibili.lib.image.ImageLoader
import bl.ImageSize
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.main.AutoPlayDisplay
import com.galrator.tv.yst.support.TvUtils

class ContinuousAdapter : RecyclerView.Adapter<VideoVH>() {

    private val items: MutableList<AutoPlayDisplay> = mutableListOf()


    override fun onBindViewHolder(holder: VideoVH, position: Int) {
        bindHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoVH {
        return createHolder(parent, viewType)
    }

    fun getItems() = items

    open fun createHolder(parent: ViewGroup, viewType: Int): VideoVH {
        return VideoVH.create(parent)
    }

    open fun bindHolder(holder: VideoVH, position: Int) {
        val item = items[position]
        item.cover?.apply {
            val url = ImageSize.COVER_3.url(item.cover)
            ImageLoader.getInstance().displayImage(url, holder.getCover())
        }
        holder.getTitle().text = item.title
        holder.itemView.apply {
            setTag(R.id.position, position)
            // VideoVH reads this tag when the row gains focus to find its display, so it must be
            // set again on every bind because rows are recycled.
            tag = item
            setOnClickListener(ItemClickListener(this))
        }
    }

    override fun getItemCount() = items.size

    fun appendVideos(videos: List<AutoPlayDisplay>) {
        // The size is taken before adding, so it is the index of the first new item; for example,
        // 10 existing items plus 5 new ones gives 10.
        val size = items.size
        items.addAll(videos)
        notifyItemInserted(size)
    }

    fun prependVideos(videos: List<AutoPlayDisplay>) {
        items.addAll(0, videos)
        notifyItemInserted(0)
    }

    class ItemClickListener(private val view: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            val activity = TvUtils.getWrapperActivity(view.context)
            if (activity is ContinuousActivity) {
                activity.hideList()
                Analytics.instance.report("ott-platform.ott-up.up-zone.all.click", mapOf("option" to "4"))
            }
        }
    }
}
