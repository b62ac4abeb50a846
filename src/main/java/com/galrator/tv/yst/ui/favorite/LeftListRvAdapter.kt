/*
 * Drives the left tab column of the favorites page and debounces focus moves into page switches.
 * Each tab that gains focus stores its position in focusPosition and posts this adapter, as a
 * Runnable, 500 ms later. Focus that arrives within 500 ms of the previous one cancels the pending
 * post, so only the last tab in a quick run of moves is applied. run() then checks the activity
 * state, including whether this adapter is still the current one and whether a restore is pending.
 * Only after those checks does it call setCurrentItem on the page adapter. The activity can also
 * block a focus outright, or keep the previous tab marked selected while focus leaves the list.
 */
package com.galrator.tv.yst.ui.favorite

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ChildFocusListener
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout
import com.galrator.tv.yst.widget.base.side.SideTitleVH
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class LeftListRvAdapter(
    private val activity: FavoriteActivity,
    private val titles: SparseArrayCompat<String>?,
    private val listener: ChildFocusListener
) : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>(), Runnable {
    companion object

    /**
     * The last focused tab position. run() reads it when it fires, not when it was posted, so a
     * run always applies the latest focus.
     */
    var focusPosition = 0
        private set
    private val activityRef = WeakReference(activity)

    private var firstFocusIndex = 0 // 默认第一个tab选中
    /**
     * When true, losing focus leaves the tab marked selected instead of clearing it.
     */
    private var interceptItemViewSelected = false
    /**
     * Time of the last accepted focus, used to decide whether a pending run must be cancelled.
     */
    private var lastFocusTime = 0L

    /**
     * Out-of-range positions are ignored. This only records the position and posts nothing, so the
     * visible page does not change here.
     */
    fun forceRestoreFocusPosition(position: Int) {
        if (position !in 0 until itemCount) {
            return
        }
        focusPosition = position
        firstFocusIndex = position
        BLog.i(
            "LeftListRvAdapter",
            "[focus17_trace] forceRestoreFocusPosition position=$position",
        )
    }

    /**
     * Only SideTitleVH holders are set up. The listener is rebound on every bind and reads
     * adapterPosition when focus arrives, so it follows the holder's current position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SideTitleVH) {
            if (titles != null) {
                holder.tvTitle.setText(titles[position])
            }
            holder.itemView.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    val activityPage = activityRef.get()
                    // A finishing activity or a missing page adapter makes the focus event do
                    // nothing, not even update the selection.
                    if (activityPage == null || activityPage.isFinishing ||
                        activityPage.pageAdapter == null
                    ) {
                        return@setOnFocusChangeListener
                    }
                    val fm = activityPage.supportFragmentManager ?: return@setOnFocusChangeListener
                    val adapterPos = holder.adapterPosition
                    // While the activity blocks this position, focus is sent back through
                    // focusRestorePosition and no page switch is posted.
                    if (activityPage.shouldBlockLeftFocus(adapterPos)) {
                        BLog.i(
                            "LeftListRvAdapter",
                            "[focus17_trace] onFocusChange block by pending txn adapterPosition=$adapterPos pendingRestore",
                        )
                        activityPage.focusRestorePosition()
                        return@setOnFocusChangeListener
                    }
                    // Example: tab 1 gets focus at t=0 and posts a run for t=500. Tab 2 gets focus
                    // at t=300, and since 300 < 500 the first post is removed. A new run is posted
                    // for t=800, so only tab 2 is applied.
                    if (System.currentTimeMillis() - lastFocusTime < 500) {
                        v!!.removeCallbacks(this)
                    }
                    focusPosition = adapterPos
                    v!!.postDelayed(this, 500)
                    lastFocusTime = System.currentTimeMillis()
                    BLog.i(
                        "LeftListRvAdapter",
                        "[focus17_trace] onFocusChange hasFocus=true adapterPosition=$adapterPos firstFocusIndex=$firstFocusIndex intercept=$interceptItemViewSelected",
                    )
                    BLog.i(
                        "LeftListRvAdapter",
                        "[focus18_trace] leftTabFocused adapterPosition=$adapterPos currentName=${titles?.get(adapterPos) ?: ""} focusPositionBeforeNotify=$focusPosition",
                    )
                    // The cast assumes every item view is a SideLeftSelectLinearLayout, as created
                    // by SideTitleVH.
                    holder.itemView.isSelected = true
                    activityPage.restoreLeftLayoutStyle(holder.itemView as SideLeftSelectLinearLayout)
                    listener.onChildFocusChange(v)
                } else {
                    // While intercepting, the tab that loses focus keeps its selected state, so it
                    // still looks chosen.
                    if (interceptItemViewSelected) {
                        BLog.i(
                            "LeftListRvAdapter",
                            "[focus17_trace] onFocusChange hasFocus=false intercepted=true holderPos=${holder.bindingAdapterPosition}",
                        )
                        return@setOnFocusChangeListener
                    }
                    BLog.i(
                        "LeftListRvAdapter",
                        "[focus17_trace] onFocusChange hasFocus=false holderPos=${holder.bindingAdapterPosition}",
                    )
                    holder.itemView.isSelected = false
                }
            }
        }
    }



    /**
     * Fires 500 ms after the last focus. Every guard below returns without changing the page.
     */
    override fun run() {
        val activityPage = activityRef.get() ?: return
        if (activityPage.isFinishing || activityPage.pageAdapter == null) {
            return
        }
        // A replaced adapter can still have a post queued; this keeps it from switching the page.
        if (!activityPage.isCurrentLeftAdapter(this)) {
            BLog.i(
                "LeftListRvAdapter",
                "[focus17_trace] run skip stale adapter focusPosition=$focusPosition",
            )
            return
        }
        val fm = activityPage.supportFragmentManager
        if (fm == null) {
            return
        }
        if (activityPage.shouldIgnoreLeftAdapterSetCurrentItem(focusPosition)) {
            BLog.i(
                "LeftListRvAdapter",
                "[focus17_trace] run skip by pending restore focusPosition=$focusPosition",
            )
            return
        }
        val ra = activityPage.pageAdapter
        BLog.i(
            "LeftListRvAdapter",
            "[focus17_trace] run setCurrentItem focusPosition=$focusPosition firstFocusIndex=$firstFocusIndex",
        )
        BLog.i(
            "LeftListRvAdapter",
            "[focus18_trace] leftTabRunSetCurrentItem focusPosition=$focusPosition currentName=${titles?.get(focusPosition) ?: ""}",
        )
        // The page is switched first, then the exchange/login button is refreshed so it matches
        // the new page.
        ra?.setCurrentItem(focusPosition)
        activityPage.refreshCurrentExchangeLoginContentButton()
    }

    fun resetDefaultFocus() {
        // Only clears the inherited requestDefaultFocus flag; focus positions are left unchanged.
        requestDefaultFocus = false
    }

    fun getFirstFocusIndex(): Int {
        return firstFocusIndex
    }

    /**
     * Returns the same field as getFirstFocusIndex.
     */
    override fun getFirstFocusPosition(): Int {
        return firstFocusIndex
    }

    override fun getItemCount(): Int {
        // With null titles the list is empty, and forceRestoreFocusPosition then rejects every
        // position.
        return titles?.size() ?: 0
    }


    /**
     * Unlike forceRestoreFocusPosition, this does no range check and leaves focusPosition
     * unchanged.
     */
    fun setFirstFocusIndex(firstFocusIndex: Int) {
        this.firstFocusIndex = firstFocusIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SideTitleVH.create(parent)
    }

    fun setInterceptItemViewSelected(interceptItemViewSelected: Boolean) {
        this.interceptItemViewSelected = interceptItemViewSelected
    }
}
