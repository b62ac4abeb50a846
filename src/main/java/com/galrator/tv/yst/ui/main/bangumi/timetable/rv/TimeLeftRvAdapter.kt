/*
 * Side list of tab titles. Each title is read from a sparse array keyed by adapter position.
 * Focusing an item schedules this adapter itself as a Runnable. After a 500 ms pause, the Runnable
 * switches the activity's side fragment adapter to that position and reports a click. The focus
 * handler and run share currentPosition and lastClickTime, so the last item focused in a quick
 * sequence is the one applied.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable.rv

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.ui.main.bangumi.timetable.TimeTableActivity
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import java.lang.ref.WeakReference
import java.util.HashMap

class TimeLeftRvAdapter(
    activity: TimeTableActivity,
    currentPosition: Int,
    private val titles: SparseArrayCompat<String>?,
) : FocusRecyclerViewAdapter<IconTitleVH>(), Runnable {

    /**
     * A weak reference lets the activity be collected even while a delayed run is queued. Every
     * use checks it for null or finishing first.
     */
    private val activityRef = WeakReference(activity)

    private var currentPosition: Int = currentPosition
    private var lastClickTime = 0L
    private var unFocusBackgroundEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        super.onBindViewHolder(holder, position)
        // Titles are looked up by a key equal to the position, and a missing key gives null text.
        holder.tvTitle.text = titles?.get(position)
        holder.itemView.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(this@TimeLeftRvAdapter, holder, v, hasFocus) }
    }

    override fun getItemCount(): Int {
        return titles?.size() ?: 0
    }

    private fun onFocusChanged(
        adapter: TimeLeftRvAdapter,
        holder: IconTitleVH,
        v: View,
        hasFocus: Boolean,
    ) {
        val activity = adapter.activityRef.get()
        if (hasFocus) {
            if (activity == null || activity.isFinishing || activity.getSideFragmentAdapter() == null) {
                return
            }
            if (activity.supportFragmentManager == null) {
                return
            }
            // bindingAdapterPosition is read at focus time, so it reflects the current adapter
            // position rather than the one seen at bind.
            val currentPosition = holder.bindingAdapterPosition
            // Focus on item 1 at 0 ms posts a run for 500 ms. Moving to item 3 at 300 ms is under
            // 500 ms, so that run is removed and a new one is posted for 800 ms with
            // currentPosition 3.
            if (System.currentTimeMillis() - adapter.lastClickTime < 500) { // 防抖动
                v.removeCallbacks(adapter)
            }
            adapter.currentPosition = currentPosition
            v.postDelayed(adapter, 500)
            adapter.lastClickTime = System.currentTimeMillis()
            holder.itemView.isSelected = true
        } else {
            // unFocusBackgroundEnabled starts true, so by default a row that loses focus calls
            // setSelectUnFocusBackground when it is a SideLeftRedSelectLinearLayout. When the flag
            // is disabled, the row is simply deselected.
            if (adapter.unFocusBackgroundEnabled) {
                (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
            } else {
                holder.itemView.isSelected = false
            }
        }
    }

    /**
     * Gives the base adapter currentPosition, which is the constructor value until a focus change
     * updates it.
     */
    override fun getFirstFocusPosition(): Int = currentPosition

    /**
     * Runs from the view's postDelayed, so it repeats the activity checks, because the activity
     * may have finished during the delay.
     */
    override fun run() {
        val mActivity = activityRef.get()
        if (mActivity == null || mActivity.isFinishing || mActivity.getSideFragmentAdapter() == null) {
            return
        }
        if (mActivity.supportFragmentManager == null) {
            return
        }
        mActivity.getSideFragmentAdapter()?.setCurrentItem(currentPosition)
        val map: MutableMap<String, String> = HashMap()
        // Position 0 reports first_tab as 1, and every other position reports it as 2.
        map["first_tab"] = if (currentPosition == 0) "1" else "2"
        NeuronReportHelper.reportClick("ott-platform.broadcast.broadcast-list.screening-condition.click", map)
    }

    fun getCurrentPosition(): Int = currentPosition

    fun setUnFocusBackgroundEnabled(enabled: Boolean) {
        unFocusBackgroundEnabled = enabled
    }
}
