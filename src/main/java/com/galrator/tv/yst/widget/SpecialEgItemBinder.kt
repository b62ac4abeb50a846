/*
 * Binds EgDetail items into list rows whose visible widgets depend on contestStatus.
 * onCreateViewHolder inflates the row and hands the binder's weak listener reference to each
 * SpecialEgHolder, which looks up its status views once. onBindViewHolder then fills the common
 * fields and shows one of three groups of views: a season logo and title for status 1, an
 * elapsed-time label for status 2, or the winning team for status 3. Elapsed time is formatted by
 * generateTime from the seconds since item.stime.
 */
package com.galrator.tv.yst.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.IdRes6
import app.core.LayoutIds
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

class SpecialEgItemBinder(
    val listener: WeakReference<AdapterListener>? = null
) : ItemViewBinder<EgDetail, SpecialEgItemBinder.SpecialEgHolder>() {
    override fun onBindViewHolder(holder: SpecialEgHolder, item: EgDetail) {
        // Stores the bound item on the row view, so code that holds only the view can get the item
        // back.
        holder.itemView.tag = item
        // The shared fields are filled first, and then the status-specific widgets are set below.
        holder.bindCommonData(item)
        // Each branch sets the visibility of all seven status views because holders are recycled.
        // There is no else branch, so any other status keeps whatever visibility the holder had
        // from its previous item.
        when (item.contestStatus) {
            1 -> { // 比赛未开始
                holder.tvStarted.visibility = View.GONE
                holder.tvStartedTime.visibility = View.GONE
                holder.ivGameVictory.visibility = View.GONE
                holder.tvVictoryName.visibility = View.GONE
                holder.tvVictory.visibility = View.GONE
                holder.ivNotStarted.visibility = View.VISIBLE
                holder.tvNotStarted.visibility = View.VISIBLE
                TvImageLoader.get().displayImage(
                    ImageUrlHelper.forEgItem(item.seasonLogo ?: ""),
                    holder.ivNotStarted
                )
                holder.tvNotStarted.text = item.gameTitle ?: ""
            }

            2 -> { // 比赛开始
                holder.tvStarted.visibility = View.VISIBLE
                holder.tvStartedTime.visibility = View.VISIBLE
                holder.ivGameVictory.visibility = View.GONE
                holder.tvVictoryName.visibility = View.GONE
                holder.tvVictory.visibility = View.GONE
                holder.ivNotStarted.visibility = View.GONE
                holder.tvNotStarted.visibility = View.GONE
                // Dividing milliseconds by 1000 gives seconds to compare with stime. The text is
                // computed only at bind time, so it does not advance until the row is bound again.
                holder.tvStartedTime.text =
                    generateTime(System.currentTimeMillis() / 1000 - item.stime)
            }

            3 -> { // 比赛结束
                holder.tvStarted.visibility = View.GONE
                holder.tvStartedTime.visibility = View.GONE
                holder.ivGameVictory.visibility = View.VISIBLE
                holder.tvVictoryName.visibility = View.VISIBLE
                holder.tvVictory.visibility = View.VISIBLE
                holder.ivNotStarted.visibility = View.GONE
                holder.tvNotStarted.visibility = View.GONE
                TvImageLoader.get()
                    .displayImage(ImageUrlHelper.forEgItem(item.successTeam?.logo ?: ""),
                        holder.ivGameVictory)
                holder.tvVictoryName.text = item.successTeam?.title
                // The label is "已结束" when there is no winning team; in that case tvVictoryName is
                // set to null text.
                holder.tvVictory.text = if (item.successTeam == null) {
                    "已结束"
                } else {
                    "胜出"
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SpecialEgHolder {
        val view = inflater.inflate(LayoutIds.item_special_eg, parent, false)
        return SpecialEgHolder(view, listener)
    }

    /**
     * The holder overrides the base listener property with the same reference that it passes up to
     * EgItemViewHolder.
     */
    open inner class SpecialEgHolder(
        itemView: View,
        override val listener: WeakReference<AdapterListener>? = null
    ) : EgItemViewHolder(itemView, listener) {
        val tvStarted: TextView = itemView.findViewById(IdRes6.tv_started)
        val tvStartedTime: TextView = itemView.findViewById(IdRes6.tv_started_time)
        val ivGameVictory: ScalableImageView = itemView.findViewById(IdRes6.iv_game_victory)
        val tvVictoryName: TextView = itemView.findViewById(IdRes6.tv_victory_name)
        val tvVictory: TextView = itemView.findViewById(IdRes6.tv_victory)
        val ivNotStarted: ScalableImageView = itemView.findViewById(IdRes6.iv_not_started)
        val tvNotStarted: TextView = itemView.findViewById(IdRes6.tv_not_started)
    }

    /**
     * Splits seconds into hours, minutes and seconds, and skips any zero part. For example, 3725
     * gives h=1, d=2, s=5, which is "1时2分5秒". 3600 gives only "1时", and 0 gives an empty string.
     */
    private fun generateTime(time: Long): String {
        val s = time % 60
        val d = time / 60 % 60
        val h = time / 3600
        var timeStr = ""

        if (h != 0L) {
            timeStr += "${h}时"
        }
        if (d != 0L) {
            timeStr += "${d}分"
        }
        if (s != 0L) {
            timeStr += "${s}秒"
        }
        return timeStr
    }

}
