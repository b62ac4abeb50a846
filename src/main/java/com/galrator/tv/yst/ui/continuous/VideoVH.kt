/*
 * Row holder that plays a preview when the row has focus. When the row gains focus, it binds the
 * row's display to the activity at once. It also posts itself to the activity's handler, which
 * starts playback 300 ms later and then selects the title after another 300 ms. When the row loses
 * focus, it deselects the title and removes both pending tasks, so rows passed over in under 300
 * ms never start playing.
 */
package com.galrator.tv.yst.ui.continuous

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.main.AutoPlayDisplay
import com.galrator.tv.yst.support.TvUtils

class VideoVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, Runnable {

    private val cover: ImageView
    private val title: TextView

    /**
     * This is kept apart from run() so it can be removed on its own when focus is lost.
     */
    private val selectTask = Runnable {
        title.isSelected = true
    }

    init {
        cover = itemView.findViewById(R.id.iv_cover)
        title = itemView.findViewById(R.id.tv_title)
        itemView.setOnFocusChangeListener(this)
    }

    fun getCover() = cover

    fun getTitle() = title

    override fun run() {
        val activity = TvUtils.getWrapperActivity(itemView.context)
        if (activity is ContinuousActivity) {
            // The tag is the item that ContinuousAdapter stored on this row when it was bound.
            val tag = itemView.tag
            if (tag is AutoPlayDisplay) {
                activity.playDisplay(tag)
                activity.getHandler().postDelayed(selectTask, 300)
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity is ContinuousActivity) {
            if (hasFocus) {
                val tag = itemView.tag
                if (tag is AutoPlayDisplay) {
                    activity.bindDisplay(tag)
                }
                activity.getHandler().postDelayed(this, 300)
            } else {
                title.isSelected = false
                // Both the playback task and the title task are removed, so no work from this row
                // is still pending after focus leaves it.
                activity.getHandler().removeCallbacks(this)
                activity.getHandler().removeCallbacks(selectTask)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): VideoVH {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.recyclerview_item_continuous, parent, false)
                .let { itemView ->
                    VideoVH(itemView)
                }
        }
    }
}
