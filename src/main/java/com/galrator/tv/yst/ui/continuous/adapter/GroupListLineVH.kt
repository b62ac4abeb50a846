/*
 * Builds one row of a vertical group list: a title above a horizontal TvRecyclerView of the
 * group's items, backed by a GroupListAdapter that shares the caller's recycled view pool and
 * outer GroupListLineAdapter. create inflates and widens the row, the constructor wires up the
 * inner list once, and bindGroup later fills the title and hands the LineUgcSeason to the inner
 * adapter. Horizontal D-pad keys inside the row are intercepted so that the list scrolls ahead
 * when focus would move past the last visible item.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayDisplayCallback
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import com.galrator.tv.yst.player.facade.data.LineUgcSeason
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.TvRecyclerView
import tv.danmaku.android.log.BLog

class GroupListLineVH(
    itemView: View,
    private val operateLayer: AutoPlayDisplayCallback,
    pool: RecyclerView.RecycledViewPool,
    outAdapter: GroupListLineAdapter
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView
    /**
     * Public, so code holding this row can reach the inner adapter. It is created once per holder
     * and reused each time the row is rebound to another group.
     */
    val adapter: GroupListAdapter
    private var selectedIndex = -1

    init {
        titleView = itemView.findViewById<TextView>(IdRes.cts_tv_group_title)
        val recyclerView = itemView.findViewById<TvRecyclerView>(IdRes.cst_rv)

        // Horizontal and not reversed, so position 0 sits at the left and DPAD_RIGHT moves toward
        // higher positions.
        var layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) // 横向组列表

        recyclerView.apply {
            // Turning off nested scrolling stops the inner horizontal list from passing scrolls to
            // the outer list. A fixed size and no item animator mean a swap of group content does
            // not resize the list or animate items.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            itemAnimator = null
            setLayoutManager(layoutManager)
        }

        adapter = GroupListAdapter(operateLayer, outAdapter).apply {
            // Stable ids let the inner list keep item views matched to their data across full data
            // refreshes.
            setHasStableIds(true)
        }

        recyclerView.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(
                event: KeyEvent,
                recyclerView: TvRecyclerView,
                focused: View
            ): Int {
                // Works out the position focus would move to: one left or one right of the focused
                // child, or unchanged for other keys. For example, with 10 items, last visible 4
                // and focus on 4, DPAD_RIGHT gives 5, which is in range and past the last visible
                // item, so the list scrolls to 5.
                val max = adapter.itemCount
                var position = recyclerView.getChildAdapterPosition(focused)
                var lm = recyclerView.layoutManager as LinearLayoutManager
                val lastVisible = lm.findLastVisibleItemPosition()
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        position -= 1
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        position += 1
                    }
                }
                // A scroll happens only for a target inside the adapter range and beyond the last
                // visible item. A left move, or a move onto an item already shown, scrolls nothing
                // here.
                if (position in 0 until max) {
                    if (position > lastVisible) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPosition(position)
                    }
                }

                // The same value is returned for every key, whether or not a scroll happened.
                return 3
            }
        })

        recyclerView.adapter = adapter
        // Sharing the pool lets inner item views be reused across every row created with the same
        // pool.
        recyclerView.setRecycledViewPool(pool)
    }

    /**
     * Runs on every bind, because a holder is reused for different groups and both the title and
     * the inner content must be replaced.
     */
    fun bindGroup(group: LineUgcSeason) {
        titleView.text = group.title
        BLog.e("jdoe", "group.title=" + group.title)
        adapter.setGroup(group)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            operateLayer: AutoPlayDisplayCallback,
            pool: RecyclerView.RecycledViewPool,
            outAdapter: GroupListLineAdapter
        ): GroupListLineVH {

            var view = LayoutInflater.from(parent.context).inflate(
                LayoutRes.recycler_view_item_upcts_sub_content_rv,
                parent, false
            )

            view.layoutParams?.let{
                if(it is RecyclerView.LayoutParams){
                    // The row width is the sum of two dimension resources, in pixels. It is set
                    // only when the inflated params are RecyclerView.LayoutParams.
                    it.width = TvUtils.getDimensionPixelSize(DimenRes.px_1000)+ TvUtils.getDimensionPixelSize(DimenRes.px_840)
                }
            }

            return GroupListLineVH(view, operateLayer, pool, outAdapter)
        }
    }


}
