/*
 * Drives a D-pad grid in which the user reorders categories in place, keeping locked categories
 * fixed and unfocusable. Items bound in edit mode get a click listener and a key listener. While
 * an item's view tag is not true, d-pad presses move focus by hand and scroll the target to the
 * vertical center. Enter or a click calls toggleItem, which sets the tag to true, shows animated
 * arrows for the allowed directions and tells the listener. While an item is picked up, d-pad key
 * downs are swallowed and each key up moves it in the categories list, notifies RecyclerView and
 * redraws its arrows through updateArrows.
 */
package com.galrator.tv.yst.ui.setting.tab

import android.animation.AnimatorSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bl.RecyclerScrollHelper
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.AnimatorHelper
import java.util.Collections

/**
 * Keeps the caller's list reference rather than a copy, so moves made here show through that
 * reference too.
 */
class SortTabAdapter(datas: ArrayList<CategoryMeta>? = null) :
    RecyclerView.Adapter<SortTabAdapter.SortTabVH>() {

    /**
     * Set in onAttachedToRecyclerView; every focus lookup, scroll and span-count read uses it, so
     * reaching those paths before attachment throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Read only in onBindViewHolder, so a change takes effect as items are rebound, for example
     * after notifyDataSetChanged.
     */
    var editMode: Boolean = false
    private var categories: ArrayList<CategoryMeta>? = datas
    private var listener: OnTabActionListener? = null
    /**
     * Counts locked entries anywhere in the list and is recomputed on each read; moving Up past a
     * locked item lands at this index, so two locked categories give index 2.
     */
    private val lockedCount: Int
        get() {
            return categories?.count { it.locked } ?: 0
        }
    /**
     * Only the most recent arrow animation is kept; toggleItem cancels it when an item is put
     * down.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Returns the live list, or null when none was passed in and replaceData was never called.
     */
    fun getCategories(): ArrayList<CategoryMeta>? {
        return categories
    }

    /** The categories in their current (possibly re-sorted) order. */
    fun getSortedData(): ArrayList<CategoryMeta> = categories ?: arrayListOf()

    fun getListener(): OnTabActionListener? {
        return listener
    }

    /**
     * Scans positions in order and returns the first whose bound view has a tag of true, or -1. A
     * position without a bound view holder counts as not picked up, because the lookup gives null
     * and the tag defaults to false.
     */
    fun findSelectedPosition(): Int {
        if (itemCount == 0) {
            return -1
        }
        (0 until itemCount).forEach {
            val selected = recyclerView.findViewHolderForAdapterPosition(it)?.itemView?.tag as? Boolean
                ?: false

            if (selected) {
                return it
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    /**
     * Joins tids with commas in list order, skipping entries whose tid is -2, so tids 1, -2, 5
     * give "1,5". It returns null when there is no list and an empty string for an empty one.
     */
    fun joinTids(): String? {
        return categories?.let {
            val idStr = StringBuilder()
            // The labelled return ends only the current lambda call, so it skips one entry the way
            // continue would.
            it.forEach loop@{ category ->
                if (category.tid == -2) {
                    return@loop
                }
                if (idStr.isEmpty()) {
                    idStr.append(category.tid)
                } else {
                    idStr.append(",").append(category.tid)
                }
            }
            idStr.toString()
        }
    }

    /**
     * Reads the row through holder.adapterPosition rather than the position argument. Locked
     * items, and every item outside edit mode, are disabled and unfocusable so d-pad focus never
     * lands on them; only focusable items get the listeners.
     */
    override fun onBindViewHolder(holder: SortTabVH, position: Int) {
        val binding = categories?.get(holder.adapterPosition)
        binding?.apply {
            holder.tvName.text = this.name
            if (locked || !editMode) {
                if (locked) {
                    holder.lockIcon.visibility = View.VISIBLE
                } else {
                    holder.lockIcon.visibility = View.GONE
                }
                holder.itemView.isEnabled = false
                holder.itemView.isFocusable = false
            } else {
                holder.lockIcon.visibility = View.GONE
                holder.itemView.isEnabled = true
                holder.itemView.isFocusable = true

                if (!locked) {
                    holder.itemView.setOnClickListener {
                        toggleItem(holder)
                    }
                    // Returns true only for keys it handles, so other keys keep their default
                    // handling; the layout manager is read again on each press.
                    holder.itemView.setOnKeyListener { v, keyCode, event ->
                        val isGridLayout = recyclerView.layoutManager is GridLayoutManager
                        // Outside a grid nothing is handled here, so the default focus search
                        // applies.
                        if (!isGridLayout) {
                            return@setOnKeyListener false
                        }
                        // A key down with nothing picked up moves focus here instead of through
                        // the default focus search, so locked items and row edges can be handled
                        // specially.
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            val selected = v.tag as? Boolean ?: false
                            if (!selected) {
                                val position = holder.adapterPosition
                                val layoutManager =
                                    recyclerView.layoutManager as GridLayoutManager
                                val spanCount = layoutManager.spanCount

                                when (keyCode) {
                                    KeyEvent.KEYCODE_DPAD_UP -> {
                                        // position / spanCount * spanCount - 1 is the last item of
                                        // the previous row; with spanCount 4 and position 6 it is
                                        // 3. In the first row, or when that item is locked, the
                                        // listener is told the top was reached and false lets the
                                        // press go on to default handling.
                                        if (position < spanCount || categories?.get(position / spanCount * spanCount - 1)?.locked == true) {
                                            listener?.onTopReached()
                                            return@setOnKeyListener false
                                        }

                                        // When the item straight above is locked, focus goes to
                                        // index lockedCount instead. With two locked items,
                                        // spanCount 4 and position 5, index 1 is locked, so focus
                                        // goes to 2.
                                        val lockedPos = if (categories?.get(position - spanCount)?.locked == true) {
                                            lockedCount
                                        } else {
                                            position - spanCount
                                        }
                                        val targetView =
                                            recyclerView.findViewHolderForAdapterPosition(lockedPos)?.itemView
                                        targetView?.requestFocus()
                                        targetView?.run {
                                            // bottom - height / 2 is the target's center, so
                                            // scrolling by its distance from the RecyclerView's
                                            // middle centers it. With a height of 1000 and a
                                            // target spanning 800 to 900, the scroll is 350.
                                            val offset =
                                                recyclerView.height / 2 - (bottom - height / 2)
                                            recyclerView.smoothScrollBy(0, -offset)
                                        }
                                        return@setOnKeyListener true
                                    }

                                    // Right steps through positions, so from the end of a row it
                                    // wraps to the start of the next; only the last item shakes.
                                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                        if (position == itemCount - 1) {
                                            RecyclerScrollHelper.shake(v, 7F, 250)
                                        } else {
                                            val targetView =
                                                recyclerView.findViewHolderForAdapterPosition(position + 1)?.itemView
                                            targetView?.requestFocus()
                                            targetView?.run {
                                                // The same centering as above, written as top plus
                                                // half the height minus half the RecyclerView
                                                // height.
                                                val offset = top + height / 2 - recyclerView.height / 2
                                                recyclerView.smoothScrollBy(0, offset)
                                            }
                                        }
                                        return@setOnKeyListener true
                                    }

                                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                                        // Each side is a row number plus one, so they match only
                                        // when position is in the last row. With spanCount 4 and
                                        // 10 items, positions 8 and 9 give 3 on both sides and
                                        // shake.
                                        if ((position + spanCount) / spanCount == (itemCount - 1 + spanCount) / spanCount) {
                                            RecyclerScrollHelper.shake(v, 7F, 250)
                                        } else {
                                            // When the cell below is empty in a short last row,
                                            // the target is the last item. With spanCount 4 and 10
                                            // items, position 6 gives 10, which is past 9, so
                                            // focus goes to 9.
                                            val target = if ((position + spanCount) > (itemCount - 1)) {
                                                itemCount - 1
                                            } else {
                                                position + spanCount
                                            }
                                            val targetView = recyclerView.findViewHolderForAdapterPosition(target)?.itemView
                                            targetView?.requestFocus()
                                            targetView?.run {
                                                val offset = top + height / 2 - recyclerView.height / 2
                                                recyclerView.smoothScrollBy(0, offset)
                                            }
                                        }
                                        return@setOnKeyListener true
                                    }

                                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                                        // Left stops at position 0 and at a locked neighbour,
                                        // since locked items can't take focus.
                                        if (position == 0 || categories?.get(position - 1)?.locked == true) {
                                            RecyclerScrollHelper.shake(v, 7F, 250)
                                        } else {
                                            val targetView = recyclerView.findViewHolderForAdapterPosition(position - 1)?.itemView
                                            targetView?.requestFocus()
                                            targetView?.run {
                                                val offset =
                                                    recyclerView.height / 2 - (bottom - height / 2)
                                                recyclerView.smoothScrollBy(0, -offset)
                                            }
                                        }
                                        return@setOnKeyListener true
                                    }
                                }
                            } else {
                                // a picked-up item swallows d-pad presses; it is moved on key up
                                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                                    keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                                    keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                                    keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            }
                        } else if (event.action == KeyEvent.ACTION_UP) {
                            // Everything below acts on key up, so a held key moves a picked-up
                            // item only once per release.
                            if (itemCount <= 0) return@setOnKeyListener false

                            // Enter or center picks up or puts down this item. toggleItem sends
                            // its own click report, and the event below adds this item's tid.
                            val pressEnter = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                            if (pressEnter) {
                                toggleItem(holder)
                                val params = mapOf("region" to "${this.tid}")
                                val bundle = ReportHelper.formatExtra(params)
                                ReportHelper.reportEvent("tv_region_order_click", "1", bundle)
                                return@setOnKeyListener true
                            }

                            // The moves below apply only to the picked-up item; keys on other
                            // items fall back to default handling.
                            val selected = v.tag as? Boolean ?: false
                            if (!selected) return@setOnKeyListener false

                            val position = holder.adapterPosition
                            val layoutManager =
                                recyclerView.layoutManager as GridLayoutManager
                            val spanCount = layoutManager.spanCount
                            when (keyCode) {
                                KeyEvent.KEYCODE_DPAD_UP -> {
                                    // Uses the same limits as the focus move on key down, but
                                    // shakes instead of calling onTopReached.
                                    if (position < spanCount || categories?.get(position / spanCount * spanCount - 1)?.locked == true) {
                                        RecyclerScrollHelper.shake(v, 7F, 250)
                                    } else {
                                        val lockedPos = if (categories?.get(position - spanCount)?.locked == true) {
                                            lockedCount
                                        } else {
                                            position - spanCount
                                        }

                                        // bubble the item up to lockedPos one swap at a time
                                        if (position >= lockedPos + 1) {
                                            // Swapping one step at a time shifts every item
                                            // between the target and the old position one place
                                            // later. With spanCount 4, position 6 and index 2
                                            // unlocked, the swaps are 6-5, 5-4, 4-3 and 3-2, which
                                            // leaves the item at 2.
                                            for (idx in position downTo lockedPos + 1) {
                                                Collections.swap(
                                                    categories!!,
                                                    idx,
                                                    idx - 1
                                                )
                                                // One notifyItemMoved per swap keeps RecyclerView's
                                                // record of positions matching the list after every
                                                // step.
                                                notifyItemMoved(idx, idx - 1)
                                            }
                                        }
                                        // The holder's adapter position already accounts for the
                                        // pending moves, so the arrows are computed for the new
                                        // place.
                                        updateArrows(holder)
                                    }
                                    return@setOnKeyListener true
                                }

                                KeyEvent.KEYCODE_DPAD_DOWN -> {
                                    if ((position + spanCount) / spanCount == (itemCount - 1 + spanCount) / spanCount) {
                                        RecyclerScrollHelper.shake(v, 7F, 250)
                                    } else {
                                        val target = if ((position + spanCount) > (itemCount - 1)) {
                                            itemCount - 1
                                        } else {
                                            position + spanCount
                                        }
                                        // Removing and then inserting at target moves the item
                                        // down a row and shifts the items in between one place
                                        // earlier; a single notifyItemMoved describes the same
                                        // change.
                                        val item = categories?.removeAt(position)
                                        if (item != null) {
                                            categories?.add(target, item)
                                        }
                                        notifyItemMoved(position, target)
                                        updateArrows(holder)
                                    }
                                    return@setOnKeyListener true
                                }

                                KeyEvent.KEYCODE_DPAD_LEFT -> {
                                    if (position == 0 || categories?.get(position - 1)?.locked == true) {
                                        RecyclerScrollHelper.shake(v, 7F, 250)
                                    } else {
                                        // Swapping neighbours is the same as moving one across the
                                        // other, so one notifyItemMoved matches the list.
                                        Collections.swap(categories!!, position - 1, position)
                                        notifyItemMoved(position - 1, position)
                                        updateArrows(holder)
                                    }
                                    return@setOnKeyListener true
                                }

                                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                    if (position == itemCount - 1) {
                                        RecyclerScrollHelper.shake(v, 7F, 250)
                                    } else {
                                        Collections.swap(categories!!, position, position + 1)
                                        // The move is stated from the neighbour's side, which
                                        // yields the same order as the swap.
                                        notifyItemMoved(position + 1, position)
                                        updateArrows(holder)
                                    }
                                    return@setOnKeyListener true
                                }
                            }

                            // Back only reaches here for a picked-up item, since an unpicked item
                            // returned false earlier; the press puts the picked-up item down.
                            val pressBack = keyCode == KeyEvent.KEYCODE_BACK
                            if (pressBack) {
                                // The holder is looked up again by position. If it is not bound,
                                // nothing is toggled, but the event is still reported and
                                // consumed.
                                if (findSelectedPosition() > -1) {
                                    val view =
                                        recyclerView.findViewHolderForAdapterPosition(findSelectedPosition())
                                    if (view != null) {
                                        toggleItem(view as SortTabVH)
                                    }
                                    val params = mapOf("region" to "${this.tid}")
                                    val bundle = ReportHelper.formatExtra(params)
                                    ReportHelper.reportEvent("tv_region_order_click", "1", bundle)
                                    return@setOnKeyListener true
                                }
                            }
                        }
                        return@setOnKeyListener false
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortTabVH {
        return SortTabVH.create(parent)
    }

    /**
     * Flips the picked-up state held in the view's tag. Putting an item down hides all four
     * arrows, clears the tag and stops the animation. Picking one up shows only the arrows for
     * moves the key-up handler will allow, animates them and sets the tag. Either way the listener
     * gets the new state and a click is reported. The layout manager must be a GridLayoutManager,
     * or the cast throws.
     */
    fun toggleItem(holder: SortTabVH) {
        // a true tag marks the item that is picked up for moving
        val selected = holder.itemView.tag as? Boolean ?: false
        if (selected) {
            holder.leftArrow.visibility = View.GONE
            holder.upArrow.visibility = View.GONE
            holder.rightArrow.visibility = View.GONE
            holder.downArrow.visibility = View.GONE
            holder.itemView.tag = null
            animatorSet?.cancel()
            listener?.onItemSelectChanged(
                holder.itemView, holder.adapterPosition, false
            )

            val params = mapOf("option" to "3")
            ReportHelper.reportClick(
                "ott-platform.region-ord.region-click.all.click",
                params
            )
        } else {
            // Collects only the arrows made visible, keyed by direction, so the animation covers
            // just those.
            val map = mutableMapOf<String, View>()
            val position = holder.adapterPosition
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val spanCount = layoutManager.spanCount

            if (position > 0 && categories?.get(position - 1)?.locked == false) {
                holder.leftArrow.visibility = View.VISIBLE
                map["left"] = holder.leftArrow
            }
            // Up follows the move rule: the item is not in the first row, and the last item of the
            // previous row is unlocked. With spanCount 4 and position 4, index 3 is checked.
            if (position >= spanCount && categories?.get(position / spanCount * spanCount - 1)?.locked == false) {
                holder.upArrow.visibility = View.VISIBLE
                map["up"] = holder.upArrow
            }
            if (position < itemCount - 1) {
                holder.rightArrow.visibility = View.VISIBLE
                map["right"] = holder.rightArrow
            }
            // Down shows unless the item is in the last row. With spanCount 4 and 10 items,
            // position 4 gives 2, which is less than 3, so the arrow shows.
            if ((position + spanCount) / spanCount < (itemCount - 1 + spanCount) / spanCount) {
                holder.downArrow.visibility = View.VISIBLE
                map["down"] = holder.downArrow
            }
            animatorSet = AnimatorHelper.createAnimatorSet(map)
            animatorSet?.start()
            // findSelectedPosition and the key listener read this tag to tell a picked-up item.
            holder.itemView.tag = true
            listener?.onItemSelectChanged(
                holder.itemView, holder.adapterPosition, true
            )

            val params = mapOf("option" to "1")
            ReportHelper.reportClick(
                "ott-platform.region-ord.region-click.all.click",
                params
            )
        }
    }

    /**
     * Recomputes all four arrows for the holder's current adapter position using the same rules as
     * toggleItem, hides those that no longer apply and replaces animatorSet with a new set for the
     * visible ones. It leaves the tag and the listener alone, so it only redraws a picked-up item
     * after a move.
     */
    fun updateArrows(holder: SortTabAdapter.SortTabVH) {
        val map = mutableMapOf<String, View>()
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        if (holder.adapterPosition > 0 && categories?.get(holder.adapterPosition - 1)?.locked == false) {
            holder.leftArrow.visibility = View.VISIBLE
            map["left"] = holder.leftArrow
        } else {
            holder.leftArrow.visibility = View.GONE
        }
        if (holder.adapterPosition >= spanCount && categories?.get(holder.adapterPosition / spanCount * spanCount - 1)?.locked == false) {
            holder.upArrow.visibility = View.VISIBLE
            map["up"] = holder.upArrow
        } else {
            holder.upArrow.visibility = View.GONE
        }
        if (holder.adapterPosition < itemCount - 1) {
            holder.rightArrow.visibility = View.VISIBLE
            map["right"] = holder.rightArrow
        } else {
            holder.rightArrow.visibility = View.GONE
        }
        if ((holder.adapterPosition + spanCount) / spanCount < ((itemCount - 1 + spanCount) / spanCount)) {
            holder.downArrow.visibility = View.VISIBLE
            map["down"] = holder.downArrow
        } else {
            holder.downArrow.visibility = View.GONE
        }
        animatorSet = AnimatorHelper.createAnimatorSet(map)
        animatorSet?.start()
    }

    /**
     * Refills the existing list instance, creating one if none exists, so references obtained from
     * getCategories see the new contents. notifyDataSetChanged rebinds every item, which also
     * applies a changed editMode.
     */
    fun replaceData(list: ArrayList<CategoryMeta>) {
        if (categories == null) {
            categories = arrayListOf()
        }
        categories?.clear()
        categories?.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnTabActionListener?) {
        this.listener = listener
    }

    /**
     * Keeps the RecyclerView for focus lookups, scrolling and span counts; if the adapter is
     * attached more than once, the last one is kept.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Holds the name, lock icon and four arrow views of one tile, and registers itself as the
     * tile's focus listener.
     */
    class SortTabVH(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener {

        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val leftArrow: ImageView = itemView.findViewById(R.id.iv_left_arrow)
        val upArrow: ImageView = itemView.findViewById(R.id.iv_up_arrow)
        val rightArrow: ImageView = itemView.findViewById(R.id.iv_right_arrow)
        val downArrow: ImageView = itemView.findViewById(R.id.iv_down_arrow)
        val lockIcon: ImageView = itemView.findViewById(R.id.iv_lock)

        init {
            itemView.onFocusChangeListener = this
        }

        /**
         * Mirrors focus onto the view's selected state and sends a report on every change, whether
         * focus is gained or lost.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            v?.isSelected = hasFocus
            val params = mapOf("option" to "2")
            ReportHelper.reportClick(
                "ott-platform.region-ord.region-click.all.click",
                params
            )
        }

        companion object {
            /**
             * Inflates without attaching, since RecyclerView adds the view itself.
             */
            fun create(parent: ViewGroup?): SortTabVH {
                val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_sort_tab, parent, false)
                return SortTabVH(view)
            }
        }
    }

    /**
     * Receives callbacks from the key handling and from toggleItem.
     */
    interface OnTabActionListener {

        /**
         * Called when Up is pressed on an item that is not picked up and can't move up, because it
         * is in the first row or under a locked item.
         */
        fun onTopReached()
        /**
         * focused is true when the item is picked up and false when it is put down; position is
         * the holder's adapter position at that moment.
         */
        fun onItemSelectChanged(view: View, position: Int, focused: Boolean)
    }
}
