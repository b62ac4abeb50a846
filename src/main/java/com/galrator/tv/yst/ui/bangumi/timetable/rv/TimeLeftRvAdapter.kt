/*
 * Left-hand filter list of the timetable screen. Each row's text comes from the sparse titles
 * array, keyed by adapter position. Focusing a row stores it as selectedPosition and posts the
 * adapter itself, as a Runnable, 500 ms later. run() then moves the activity's timetableAdapter to
 * that page and reports a click event. The activity is only held weakly, so both run() and the
 * focus handler return early once it is gone or finishing.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.rv

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.bangumi.timetable.TimeTableActivity
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import java.lang.ref.WeakReference
import java.util.HashMap

//左侧选择列表
class TimeLeftRvAdapter(
    activity: TimeTableActivity,
    private var selectedPosition: Int,
    private val titles: SparseArrayCompat<String>?,
    private val fromSpmid: String?
) : FocusRecyclerViewAdapter<IconTitleVH>(), Runnable {
    /**
     * A weak reference, so a pending posted runnable does not keep the activity reachable.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Time of the last focus gain. It is compared with 500 ms to cancel a switch that is still
     * pending.
     */
    private var lastClickTime: Long = 0L

    /**
     * When true, a row that loses focus keeps the selected-but-unfocused background instead of
     * dropping its selected state.
     */
    var interceptItemViewSelected = true
    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        super.onBindViewHolder(holder, position)
        // The lookup is by key equal to the position. A missing key gives null, which shows an
        // empty title.
        holder.tvTitle.text = titles?.get(position)
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            onItemFocusChange(this, holder, view, hasFocus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    override fun getItemCount(): Int {
        // A null titles array counts as an empty list.
        return titles?.size() ?: 0
    }

    /**
     * Focus first lands on the currently selected row.
     */
    override fun getFirstFocusPosition(): Int {
        return selectedPosition
    }

    fun getFocusPosition(): Int {
        return selectedPosition
    }

    override fun run() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.timetableAdapter == null) return
        if (activity.supportFragmentManager == null) return
        // The page switch only happens after the 500 ms delay has passed without another focus
        // change.
        activity.timetableAdapter?.setCurrentItem(selectedPosition)

        val hashMap = HashMap<String, String>()
        // Row 0 reports "1" and any other row reports "2"; for example, position 3 gives "2".
        hashMap["first_tab"] = if (selectedPosition == 0) "1" else "2"
        // A null fromSpmid is reported as an empty string.
        hashMap["from_spmid"] = fromSpmid ?: ""
        NeuronReportHelper.reportClick(
            "ott-platform.broadcast.broadcast-list.screening-condition.click",
            hashMap
        )
    }

    companion object {
        private fun onItemFocusChange(
            adapter: TimeLeftRvAdapter,
            holder: IconTitleVH,
            view: View,
            hasFocus: Boolean
        ) {
            val activity = adapter.activityRef.get()
            if (hasFocus) {
                // 非法判断
                if (activity == null || activity.isFinishing || activity.timetableAdapter == null) return
                if (activity.supportFragmentManager == null) return
                val currentPosition = holder.bindingAdapterPosition

                // 500ms 内再次获得焦点时取消上一次的切换
                if (System.currentTimeMillis() - adapter.lastClickTime < 500L) {
                    view.removeCallbacks(adapter)
                }
                // Updated before posting, because run() reads selectedPosition when it fires.
                adapter.selectedPosition = currentPosition
                view.postDelayed(adapter, 500)
                adapter.lastClickTime = System.currentTimeMillis()
                holder.itemView.isSelected = true
            } else {
                // Choose between keeping the row marked as chosen with the unfocused background,
                // or clearing its selection.
                if (adapter.interceptItemViewSelected) {
                    (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
                } else {
                    holder.itemView.isSelected = false
                }
            }
        }

    }

}
