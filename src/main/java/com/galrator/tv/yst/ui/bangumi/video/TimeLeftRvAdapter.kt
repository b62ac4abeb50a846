/*
 * Lists side titles, and when one gains focus, asks the activity's selection controller to select
 * that position after a 500 ms pause. Each focus gain records the position in selectedPosition and
 * posts the adapter itself as a Runnable. A focus arriving within 500 ms of the previous one first
 * removes the pending run, so fast D-pad scrolling ends with a single selectPosition call for the
 * last focused title. The activity is held weakly and is checked before scheduling and again when
 * run fires.
 */
package com.galrator.tv.yst.ui.bangumi.video

import android.graphics.Color
import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.side.SideLeftSelectLinearLayout
import com.galrator.tv.yst.widget.side.SideTitleTimeVH
import java.lang.ref.WeakReference

class TimeLeftRvAdapter(activity: BangumiTimeTableActivity, private val titles: SparseArrayCompat<String>?) :
    FocusRecyclerViewAdapter<RecyclerView.ViewHolder>(), Runnable {
    /**
     * Written on each focus gain and read only when run fires, so the latest focused position
     * wins.
     */
    var selectedPosition = 0
        private set
    private val activityRef: WeakReference<BangumiTimeTableActivity>
    private var lastSelectTime: Long = 0
    /**
     * When true, a title that loses focus keeps its selected state and stays highlighted.
     */
    private var interceptSelected = false
    override fun getItemCount(): Int {
        return if (titles == null) 0 else titles!!.size()
    }

    override fun getDefaultFocusPosition(): Int {
        return 0
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SideTitleTimeVH) {
            val selectLinearLayout: SideLeftSelectLinearLayout =
                holder.itemView as SideLeftSelectLinearLayout
            selectLinearLayout.setNeedAlpha(false)
            if (titles != null) {
                holder.tvTitle!!.text = titles[position]
                holder.tvTitle!!.setTextColor(Color.parseColor("#ffffff"))
            }
            holder.itemView.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View, hasFocus: Boolean) {
                    FocusScaleHelper.scaleOnFocus(view, 1.069f, hasFocus)
                    val activity = activityRef.get()
                    if (hasFocus) {
                        if (activity == null || activity.isFinishing) return
                        activity.getSelectionController() ?: return
                        if (activity.supportFragmentManager == null) return
                        val pos = holder.adapterPosition
                        // Example: focus at 0 ms posts a run for 500 ms; a new focus at 300 ms
                        // removes it and posts one for 800 ms, so only the second position gets
                        // selected.
                        if (System.currentTimeMillis() - lastSelectTime < 500) {
                            view.removeCallbacks(this@TimeLeftRvAdapter)
                        }
                        selectedPosition = pos
                        view.postDelayed(this@TimeLeftRvAdapter, 500) //0.5s后主动处理焦点切换
                        lastSelectTime = System.currentTimeMillis()
                        holder.itemView.isSelected = hasFocus
                        val selectLinearLayout: SideLeftSelectLinearLayout =
                            holder.itemView as SideLeftSelectLinearLayout
                        selectLinearLayout.onSelectedBackgroundChange()
                    } else {
                        if (interceptSelected) return
                        holder.itemView.isSelected = hasFocus
                    }
                }
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SideTitleTimeVH.create(parent)
    }

    /**
     * The activity is checked again because it may have finished or been collected during the
     * delay.
     */
    override fun run() {
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing) {
            activity.getSelectionController() ?: return
            if (activity.supportFragmentManager == null) return
            activity.getSelectionController()?.selectPosition(selectedPosition)
        }
    }

    fun setInterceptItemViewSelected(interceptItemViewSelected: Boolean) {
        interceptSelected = interceptItemViewSelected
    }

    init {
        activityRef = WeakReference(activity)
    }
}
