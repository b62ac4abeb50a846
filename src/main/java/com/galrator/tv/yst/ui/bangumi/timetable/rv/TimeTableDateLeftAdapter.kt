/*
 * Date list on the left of the timetable. Each row shows a weekday or "today" label plus the
 * episode's date with slashes. focusPosition marks the chosen row; updateData sets it, rebinds
 * every row and scrolls to it. Moving focus onto a different row posts the adapter, as a Runnable,
 * 200 ms later. run() then passes the episode at focusPosition to the registered
 * TimetableCallback. Chosen rows that lack focus get a separate background from
 * SideLeftRedSelectLinearLayout.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.rv

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.StringResIds
import app.core.TimetableCallback
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimeTableBean
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout

/**
 * @Desc 日期页面数据列表
 */

class TimeTableDateLeftAdapter(private val recyclerView: TvRecyclerView) :
    RecyclerView.Adapter<IconTitleVH>(), Runnable {
    // 存储数据
    private var dataList: List<TimeTableBean.Episode> = mutableListOf()

    // 记录当前的focus 位置
    var focusPosition = 0
        /**
         * Only updateData and the focus handler change this value.
         */
        private set

    /**
     * When true, a row losing focus keeps the selected-unfocused background; when false, its
     * selected state is cleared.
     */
    var interceptItemViewSelected = false
    private var lastFocusTime: Long = 0

    /**
     * While this is null, run() does nothing and focus changes reach no one.
     */
    private var focusChangedListener: TimetableCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        val episodeEntity = dataList[position]
        holder.tvTitle.text = formatDateLabel(episodeEntity)
        // Rows with focus keep their current state. The chosen row without focus gets the
        // selected-unfocused look, and every other row is reset.
        if (position == focusPosition && !holder.itemView.hasFocus()) {
            (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
        } else if (position != focusPosition && !holder.itemView.hasFocus()) {
            // Resource 0 removes the background. Recycled holders may still carry the look of the
            // row they showed before.
            holder.itemView.setBackgroundResource(0)
            holder.itemView.isSelected = false
        }
        // The listener captures the position from bind time, so a rebind is what refreshes it.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            onItemFocusChange(this, position, holder, view, hasFocus)
        }
    }

    private fun formatDateLabel(episodeEntity: TimeTableBean.Episode): String {
        // dayOfWeek 1 to 7 maps to Monday through Sunday. Any other value falls back to the
        // generic weekday string.
        val week = when (episodeEntity.dayOfWeek) {
            1 -> TvUtils.getString(StringResIds.monday)
            2 -> TvUtils.getString(StringResIds.tuesday)
            3 -> TvUtils.getString(StringResIds.wednesday)
            4 -> TvUtils.getString(StringResIds.thursday)
            5 -> TvUtils.getString(StringResIds.friday)
            6 -> TvUtils.getString(StringResIds.saturday)
            7 -> TvUtils.getString(StringResIds.sunday)
            else -> TvUtils.getString(StringResIds.weekday)
        }

        // 如果是当天则添加“今天”前缀
        return if (episodeEntity.isTodayAired) "今天（${episodeEntity.date.orEmpty().replace("-", "/")}）"
        else "${week}（${episodeEntity.date.orEmpty().replace("-", "/")}）"
    }

    /**
     * 获取被选中的数据信息
     */
    fun getSelectedItem(): TimeTableBean.Episode? {
        // Returns null for an empty list or a position past the end. For example, size 3 with
        // focusPosition 3 gives null.
        if (dataList.isNotEmpty() && focusPosition <= dataList.size - 1) {
            return dataList[focusPosition]
        }
        return null
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * 更新列表数据
     */
    fun updateData(mDataList: List<TimeTableBean.Episode>, selectedIndex: Int) {
        // focusPosition is set before notifyDataSetChanged, so the rebind paints the new
        // selection.
        this.focusPosition = selectedIndex
        dataList = mDataList
        notifyDataSetChanged()
        recyclerView.scrollToPosition(selectedIndex) // 自动滚动到选中项
    }

    /**
     * 通过item 的焦点更新控制监听器
     */
    private fun onItemFocusChange(
        adapter: TimeTableDateLeftAdapter, focusPosition: Int,
        holder: IconTitleVH, view: View, hasFocus: Boolean
    ) {
        if (hasFocus) {
            // 500ms 内再次获得焦点时取消上一次的回调
            if (System.currentTimeMillis() - adapter.lastFocusTime < 500L) {
                view.removeCallbacks(adapter)
            }
            // The callback is posted only when focus moves to a different row, so focusing the
            // current row again does not report it twice.
            if (adapter.focusPosition != focusPosition) {
                view.postDelayed(adapter, 200)
            }
            adapter.focusPosition = focusPosition
            adapter.lastFocusTime = System.currentTimeMillis()
            holder.itemView.isSelected = true
        } else {
            // The background is cleared before the unfocused-selected style is possibly applied
            // again.
            holder.itemView.setBackgroundResource(0)
            if (adapter.interceptItemViewSelected) {
                (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
            } else {
                holder.itemView.isSelected = false
            }
        }
    }

    override fun run() {
        // Reads dataList at focusPosition as it stands when the delayed callback fires.
        focusChangedListener?.onTimetableItemSelected(dataList[focusPosition])
    }

    fun clearFocusChangedListener() {
        this.focusChangedListener = null
    }

    fun setFocusChangedListener(focusChangedListener: TimetableCallback) {
        this.focusChangedListener = focusChangedListener
    }
}
