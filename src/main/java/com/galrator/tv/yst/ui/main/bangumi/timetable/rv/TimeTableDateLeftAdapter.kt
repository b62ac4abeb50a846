/*
 * Date list for the timetable. Each episode is shown as a weekday or today label with its date,
 * and one item is tracked as selected. Focusing a different item schedules this adapter as a
 * Runnable that hands the newly selected episode to the EpisodeClickListener 200 ms later. setData
 * replaces the list, resets the selection and scrolls to it, while the focus callbacks and run
 * share selectedIndex and lastClickTime.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable.rv

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bl.EpisodeClickListener
import bl.StringIds
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.bangumi.timetable.api.bean.TimeTableBean
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout

class TimeTableDateLeftAdapter(
    private val recyclerView: TvRecyclerView
) : RecyclerView.Adapter<IconTitleVH>(), Runnable {

    private var focusChangedListener: EpisodeClickListener? = null

    /**
     * Index into dataList of the current date. It is changed by setData and by focus, and read by
     * run, onBindViewHolder and getSelectedItem.
     */
    private var selectedIndex: Int = 0
    private var unFocusBackgroundEnabled = false

    private var lastClickTime = 0L

    private var dataList: List<TimeTableBean.Episode> = ArrayList()

    fun setFocusChangedListener(focusChangedListener: EpisodeClickListener) {
        this.focusChangedListener = focusChangedListener
    }

    fun clearFocusChangedListener() {
        this.focusChangedListener = null
    }

    fun getSelectedItem(): TimeTableBean.Episode? {
        // Returns null for an empty list or an index past the last element, for example a size of
        // 7 with index 7.
        return if (dataList.isNotEmpty() && selectedIndex <= dataList.size - 1) {
            dataList[selectedIndex]
        } else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        holder.tvTitle.text = buildTitle(dataList[position])
        // Restores the selected-unfocused look on the selected row when it is rebound while focus
        // is elsewhere.
        if (position == selectedIndex && !holder.itemView.hasFocus()) {
            (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
        }
        // The listener captures this bind's position and passes it on as the index to select.
        holder.itemView.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(this@TimeTableDateLeftAdapter, position, holder, v, hasFocus) }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setData(data: List<TimeTableBean.Episode>, currentPosition: Int) {
        // selectedIndex is set before notifyDataSetChanged so the rebind marks the right row.
        // scrollToPosition then jumps there without animation.
        selectedIndex = currentPosition
        dataList = data
        notifyDataSetChanged()
        recyclerView.scrollToPosition(currentPosition)
    }

    fun getSelectedIndex(): Int = selectedIndex

    override fun run() {
        // Delivers whatever selectedIndex holds when the delay ends.
        focusChangedListener?.onItemSelected(dataList[selectedIndex])
    }

    private fun buildTitle(episode: TimeTableBean.Episode): String {
        // A dayOfWeek of 1 to 7 picks week_day_1 to week_day_7, and any other value, such as 0,
        // uses week_day_default.
        val day = when (episode.dayOfWeek) {
            1 -> TvUtils.getString(StringIds.week_day_1)
            2 -> TvUtils.getString(StringIds.week_day_2)
            3 -> TvUtils.getString(StringIds.week_day_3)
            4 -> TvUtils.getString(StringIds.week_day_4)
            5 -> TvUtils.getString(StringIds.week_day_5)
            6 -> TvUtils.getString(StringIds.week_day_6)
            7 -> TvUtils.getString(StringIds.week_day_7)
            else -> TvUtils.getString(StringIds.week_day_default)
        }
        // Today gets a fixed label instead of its weekday. Dashes in date are shown as slashes.
        return if (episode.isTodayFlag) {
            "今天（${episode.date.replace("-", "/")}）"
        } else {
            "${day}（${episode.date.replace("-", "/")}）"
        }
    }

    private fun onFocusChanged(
        adapter: TimeTableDateLeftAdapter,
        position: Int,
        holder: IconTitleVH,
        v: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            if (System.currentTimeMillis() - adapter.lastClickTime < 500) { // 防抖动
                v.removeCallbacks(adapter)
            }
            // Refocusing the already selected item posts nothing. With selectedIndex 2, focusing
            // item 4 posts run for 200 ms later. Moving to item 5 within that time removes it and
            // posts again, so the listener hears only about 5.
            if (adapter.selectedIndex != position) {
                v.postDelayed(adapter, 200)
            }
            adapter.selectedIndex = position
            adapter.lastClickTime = System.currentTimeMillis()
            holder.itemView.isSelected = true
        } else {
            // Clears any background first, then either applies the selected-unfocused look or
            // deselects the row. unFocusBackgroundEnabled starts false here, so by default the row
            // is deselected.
            holder.itemView.setBackgroundResource(0)
            if (adapter.unFocusBackgroundEnabled) {
                (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
            } else {
                holder.itemView.isSelected = false
            }
        }
    }

    fun setUnFocusBackgroundEnabled(enabled: Boolean) {
        unFocusBackgroundEnabled = enabled
    }
}
