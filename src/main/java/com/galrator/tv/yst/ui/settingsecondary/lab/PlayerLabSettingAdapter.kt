/*
 * Supplies the rows of the player lab settings list. Each row shows a title, an optional
 * description and a nested list whose content comes from a config recycler chosen by the row's
 * class. The row set is fixed at construction from TopSpeedHelper flags, so a flag change only
 * shows up in a new adapter.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfigEntry
import app.core.ConfigContent
import app.core.ConfigRecyclerFactory2
import app.core.Lab4KConfigRecycler
import app.core.LabSpeedRecycler
import app.core.StringResIds
import app.core.TopSpeedSettingRecycler
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler
import tv.danmaku.android.log.BLog

class PlayerLabSettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once in init: the speed row always, the 4K row only when topSpeedOnline is false, and
     * the top-speed row only when superSpeedSwitchOpened is true. For example, with topSpeedOnline
     * true and the switch opened, the list is speed then top speed.
     */
    val items: MutableList<ConfigEntry<ConfigContent>>? = mutableListOf()

    init {
        items?.add(
            ConfigEntry<ConfigContent>(
                TvUtils.getString(StringResIds.setting_speed),
                "",
                null,
                LabSpeedRecycler::class.java
            )
        )
        if (!TopSpeedHelper.topSpeedOnline) {
            items?.add(
                ConfigEntry<ConfigContent>(
                    TvUtils.getString(StringResIds.setting_4k),
                    TvUtils.getString(StringResIds.setting_4k_dec),
                    null,
                    Lab4KConfigRecycler::class.java
                )
            )
        }
        if (TopSpeedHelper.superSpeedSwitchOpened) {
            items?.add(
                ConfigEntry<ConfigContent>(
                    TvUtils.getString(StringResIds.top_speed),
                    TvUtils.getString(StringResIds.setting_top_speed_dec),
                    null,
                    TopSpeedSettingRecycler::class.java
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        BLog.i("PlayerLabSettingAdapter", "onBindViewHolder(), pos: $position")
        if (holder is PlayerLabViewHolder) {
            val entry = items!![position]
            holder.title.text = entry.title
            holder.desc.text = entry.desc
            // With one view type per position a holder only ever rebinds to its own row, so a
            // selector that already has an adapter belongs to this same entry and just needs a
            // refresh.
            if (holder.selector.adapter == null) {
                // First bind: build the config recycler for this entry
                val recycler: BaseConfigRecycler<ConfigContent>? = ConfigRecyclerFactory2.createRecycler().findRecycler(entry.clazz)
                // When no recycler matches entry.clazz the selector stays without an adapter, so
                // the next bind tries again.
                recycler?.attachRecyclerWithData(holder.selector, entry.items)
                holder.selector.itemAnimator = null
            } else {
                holder.selector.adapter?.notifyDataSetChanged()
            }
            // The speed row is built with an empty description, so its desc view is hidden.
            holder.title.visibility = if (entry.title.isEmpty()) View.GONE else View.VISIBLE
            holder.desc.visibility = if (entry.desc.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Returning the position keeps RecyclerView from reusing a holder for a different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored here, and every row uses the same holder.
        return PlayerLabViewHolder.create(parent)
    }

    companion object
}
