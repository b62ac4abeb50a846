/*
 * Binds tab titles into a side list and switches the favorite activity's pager to whichever tab
 * holds focus, debounced by 500 ms. Each focus gain stores its position in pendingPosition and
 * posts the adapter itself as a Runnable on the focused view. A focus gain within 500 ms of the
 * previous one cancels the earlier post first, so only the last tab is applied when run() fires.
 * The activity is held weakly and rechecked in both the listener and run(). isFocusLocked keeps an
 * item marked selected after it loses focus.
 */
package com.galrator.tv.yst.ui.main.favorite

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import bl.FavoriteTabListener
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout
import com.galrator.tv.yst.widget.base.side.SideTitleVH
import java.lang.ref.WeakReference

class LeftListRvAdapter(private val activity: FavoriteActivity, private val titles: SparseArrayCompat<String>?, private val focusListener: FavoriteTabListener) : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>(), Runnable {
    /**
     * The weak reference does not keep the activity reachable, so every use calls get() and checks
     * for null or finishing first.
     */
    private val activityRef: WeakReference<FavoriteActivity>
    private var pendingPosition: Int = 0
    private var lastFocusTime = 0L
    private var isFocusLocked = false
    private var itemFocusedPosition: Int = 0

    init {
        activityRef = WeakReference(activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SideTitleVH.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SideTitleVH) {
            if (titles != null) {
                holder.tvTitle.text = titles[position]
            }
            holder.itemView.setOnFocusChangeListener(View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                val activity = activityRef.get()
                if (hasFocus) {
                    if (activity == null || activity.isFinishing || activity.pagerAdapter == null) {
                        return@OnFocusChangeListener
                    }
                    if (activity.supportFragmentManager == null) {
                        return@OnFocusChangeListener
                    }
                    val selectedPos = holder.adapterPosition

                    // Debounce page switching while focus moves quickly across tabs
                    val duration = System.currentTimeMillis() - lastFocusTime
                    // Example: focus at t=0 posts run for t=500, and focus on the next tab at
                    // t=300 cancels that post and reposts for t=800, so the first tab's page is
                    // never shown.
                    if (duration < 500) {
                        v.removeCallbacks(this@LeftListRvAdapter)
                    }
                    // Read by run() when the post fires, so a later focus gain overwrites the
                    // target before it is applied.
                    pendingPosition = selectedPos
                    v.postDelayed(this@LeftListRvAdapter, 500)
                    lastFocusTime = System.currentTimeMillis()
                    holder.itemView.isSelected = true
                    (holder.itemView as SideLeftSelectLinearLayout).onSelectedBackgroundChange()
                    (holder.itemView as SideLeftSelectLinearLayout).setPinkLine(View.GONE)
                    focusListener.onChildFocusChange(v)
                } else {
                    // While locked, losing focus leaves the item marked selected, so the current
                    // tab stays highlighted.
                    if (isFocusLocked) return@OnFocusChangeListener
                    holder.itemView.isSelected = false
                }
            })
        }
    }

    // Switches the page to the last focused tab once the debounce delay has passed.
    override fun run() {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing || activity.pagerAdapter == null) {
            return
        }
        if (activity.supportFragmentManager == null) {
            return
        }
        // Uses the position captured at the last focus gain, not the holder's position at this
        // moment.
        activity.pagerAdapter?.setCurrentItem(pendingPosition)
    }

    fun getPendingPosition(): Int {
        return pendingPosition
    }

    fun setItemFocusedPosition(position: Int) {
        this.itemFocusedPosition = position
    }

    /**
     * This is the position that focus lands on first. setItemFocusedPosition sets it, and it is 0
     * until then.
     */
    override fun getFirstFocusPosition(): Int {
        return itemFocusedPosition
    }

    override fun getItemCount(): Int {
        // A null title array gives an empty list.
        return titles?.size() ?: 0
    }

    fun setFocusLocked(isFocusLocked: Boolean) {
        this.isFocusLocked = isFocusLocked
    }
}
