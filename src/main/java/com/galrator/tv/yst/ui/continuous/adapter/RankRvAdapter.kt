/*
 * Binds the TvRank list into RankItemVH cards, each created with the same weak fragment reference.
 * Binding fills the cover, title, rank icon, play count and time, then stores the position and
 * item as view tags, which RankItemVH's focus and click handlers read.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.rank.TvRank
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.fragment.RankListFragment
import com.vallevan.cts.R
import java.lang.ref.WeakReference

class RankRvAdapter(private val fragmentRef: WeakReference<RankListFragment>) :
  RecyclerView.Adapter<RankItemVH>() {
  /**
   * Public and mutable; changes made directly instead of through setData need their own notify
   * call.
   */
  val items: MutableList<TvRank> = ArrayList()

  override fun onBindViewHolder(holder: RankItemVH, position: Int) {
    val item = items[position]
    // With no cover, no image load is started and the cover is cleared. Covers are requested at the px_323 by px_181
    // dimension sizes.
    if (item.cover != null) {
      val itemWidth: Int = TvUtils.getDimensionPixelSize(R.dimen.px_323)
      val itemHeight: Int = TvUtils.getDimensionPixelSize(R.dimen.px_181)
      TvImageLoader.get().displayImage(
        ImageUrlHelper.forCustom(item.cover, itemWidth, itemHeight),
        holder.svCover
      )
    } else {
      holder.svCover.setImageURI(null as String?)
    }
    holder.tvTitle.text = item.title
    // The rank icon's drawable level is the row index, 0 for the first row.
    holder.rankIcon.setImageLevel(position)
    holder.playCountText.text = NumberFormat.format(item.play)
    // Time is null when there is no ugc or no archive, and the time icon is hidden when the time
    // is null or empty.
    val time =
      if (item.ugc != null && item.ugc!!.archive != null) item.ugc!!.archive.time else null
    holder.timeText.text = time
    if (TextUtils.isEmpty(time)) {
      holder.timeIcon.visibility = View.GONE
    } else {
      holder.timeIcon.visibility = View.VISIBLE
    }
    holder.itemView.setTag(R.id.tag_int, position)
    holder.itemView.setTag(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankItemVH {
    return RankItemVH.create(parent, fragmentRef)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Replaces the whole list and redraws every row.
   */
  fun setData(videos: List<TvRank>) {
    items.clear()
    items.addAll(videos)
    notifyDataSetChanged()
  }
}
