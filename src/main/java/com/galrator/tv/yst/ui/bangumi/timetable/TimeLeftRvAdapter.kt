/*
 * Left-hand list of timetable tabs whose focus drives the activity's tab switcher after a pause.
 * Each focus gain records the adapter position and posts the adapter itself as a Runnable 500 ms
 * later. run then switches to that tab and reports a click. Focus arriving within 500 ms of the
 * previous one drops the pending run first, so quick moves switch tabs only once focus rests.
 */
package com.galrator.tv.yst.ui.bangumi.timetable

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.side.SideLeftRedSelectLinearLayout
import com.galrator.tv.yst.widget.side.SideTitleTimeVH
import java.lang.ref.WeakReference

class TimeLeftRvAdapter(activity: TimeTableActivity, firstFocusPosition: Int, private val countInfo: SparseArrayCompat<String>?) :
    FocusRecyclerViewAdapter<SideTitleTimeVH>(), Runnable {

    /**
     * Held weakly. Both the focus handler and run return early once the activity is gone, is
     * finishing, or has no tab switcher.
     */
    private var activityRef: WeakReference<TimeTableActivity>? = null
    private var focusPosition: Int
    private var lastFocusTime: Long = 0

    // 此参数用于控制离开本列表后，是否还保持索引的选中状态
    private var interceptItemViewSelected: Boolean = true

    fun getFocusPosition(): Int = focusPosition

    init {
        activityRef = WeakReference(activity)
        focusPosition = firstFocusPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SideTitleTimeVH {
        return SideTitleTimeVH.create(parent)
    }

    override fun onBindViewHolder(holder: SideTitleTimeVH, position: Int) {
        super.onBindViewHolder(holder, position)
        // Titles are looked up with the position as key, so count info is expected to be keyed
        // from 0 to size minus 1; a missing key gives a null title.
        holder.tvTitle.text = countInfo?.get(position)
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(holder, view, hasFocus)
        }
    }

    private fun onFocusChanged(holder: SideTitleTimeVH, view: View, hasFocus: Boolean) {
        val activity = activityRef?.get()
        if (hasFocus) {
            if (activity == null || activity.isFinishing || activity.getTabSwitcher() == null) return
            val fragmentManager = activity.supportFragmentManager ?: return
            val focusAdapterPosition = holder.adapterPosition
            if (System.currentTimeMillis() - lastFocusTime < 500) {
                view.removeCallbacks(this)
            }
            setFocusPosition(focusAdapterPosition)
            view.postDelayed(this, 500)
            lastFocusTime = System.currentTimeMillis()
            holder.itemView.isSelected = true
        } else {
            // When focus leaves, true keeps the item drawn as selected with the unfocused
            // background, while false clears its selected state.
            if (interceptItemViewSelected) {
                (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
            }else {
                holder.itemView.isSelected = false
            }
        }
    }

    override fun getItemCount(): Int {
        return countInfo?.size() ?: 0
    }

    fun setFocusPosition(focusPosition: Int) {
        this.focusPosition = focusPosition
    }

    /**
     * Gives the base adapter the last focused position instead of a fixed first item.
     */
    override fun getFirstFocusPosition(): Int {
        return this.focusPosition
    }

    override fun run() {
        val activity = activityRef?.get()
        if (activity == null || activity.isFinishing || activity.getTabSwitcher() == null) return
        val fragmentManager = activity.supportFragmentManager ?: return
        // focusPosition is read when run fires, so after several fast moves the latest one wins.
        activity.getTabSwitcher()?.switchTab(focusPosition)
        val map = HashMap<String, String>().also {
            // Position 0 is reported as first_tab 1 and any other position as 2.
            it["first_tab"] = if (focusPosition == 0) "1" else "2"
        }
        NeuronReportHelper.reportClick("ott-platform.broadcast.broadcast-list.screening-condition.click", map)
    }

    fun setInterceptItemViewSelected(intercept: Boolean) {
        this.interceptItemViewSelected = intercept
    }
}
