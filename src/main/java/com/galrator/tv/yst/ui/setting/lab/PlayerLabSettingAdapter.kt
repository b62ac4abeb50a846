/*
 * Builds a fixed list of setting sections once, at construction. Each section is shown as a title,
 * a description and a nested RecyclerView. The contents of that nested list come from a recycler
 * class that ConfigRecyclerFactory creates from the entry's type. The speed section is always
 * added. 4K and top speed are each added depending on TopSpeedHelper flags, so the list holds one
 * to three entries.
 */
package com.galrator.tv.yst.ui.setting.lab

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bl.ConfigRecyclerFactory
import bl.SettingConfig
import bl.SettingEntry
import bl.Speed4kConfigRecycler
import bl.SpeedConfigRecycler
import bl.TopSpeedConfigRecycler
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

class PlayerLabSettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is declared nullable, but init always fills it. Only this class can replace it.
     */
    var items: MutableList<SettingEntry<SettingConfig>>? = null
        private set

    init {
        items = mutableListOf()
        items?.add(
            SettingEntry<SettingConfig>(
                TvUtils.getString(R.string.setting_speed),
                "",
                null,
                SpeedConfigRecycler::class.java,
            ),
        )
        // For example, if top speed is online and its switch is open, the list becomes speed
        // followed by top speed, with no 4K entry.
        if (!TopSpeedHelper.topSpeedOnline) {
            items?.add(
                SettingEntry(
                    TvUtils.getString(R.string.setting_4k),
                    TvUtils.getString(R.string.setting_4k_dec),
                    null,
                    Speed4kConfigRecycler::class.java,
                ),
            )
        }
        if (TopSpeedHelper.superSpeedSwitchOpened) {
            items?.add(
                SettingEntry<SettingConfig>(
                    TvUtils.getString(R.string.top_speed),
                    TvUtils.getString(R.string.setting_top_speed_dec),
                    null,
                    TopSpeedConfigRecycler::class.java,
                ),
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Every view type gets the same holder layout.
        return PlayerLabSettingViewHolder.Companion.create(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        BLog.i("PlayerLabSettingAdapter", "onBindViewHolder(), pos: $position")
        if (holder is PlayerLabSettingViewHolder) {
            val entry = items!![position]
            holder.getTitle().text = entry.title
            holder.getDesc().text = entry.desc
            // Because the view type equals the position, a holder is reused only for the same
            // position. An existing nested adapter therefore already belongs to this entry and
            // only needs a refresh.
            if (holder.getRecyclerView().adapter == null) {
                val recycler = ConfigRecyclerFactory.instance().createRecycler(entry.type)
                recycler?.attachWithData(holder.getRecyclerView(), entry.data)
                // Clearing the animator makes later notifyDataSetChanged refreshes redraw without
                // change animations.
                holder.getRecyclerView().itemAnimator = null
            } else {
                holder.getRecyclerView().adapter?.notifyDataSetChanged()
            }
            // The speed entry's description is an empty string, so its description view is hidden.
            holder.getTitle().visibility = if (entry.title.isEmpty()) View.GONE else View.VISIBLE
            holder.getDesc().visibility = if (entry.desc.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    companion object {
    }
}
