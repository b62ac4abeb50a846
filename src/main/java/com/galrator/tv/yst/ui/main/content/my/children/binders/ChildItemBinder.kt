/*
 * Binds each row of the history/favourite tab list: it shows the tab name and hides the count
 * badge. When a row gains focus, the binder reports a click event and switches the owning
 * fragment's pager to that tab. Position 0 is treated as the history tab and every other position
 * as favourites. The fragment is held weakly, so focus events that arrive after it is gone do
 * nothing.
 */
package com.galrator.tv.yst.ui.main.content.my.children.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes
import app.core.LayoutIds

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.my.children.ChildVideoHistoryFavFragment
import com.galrator.tv.yst.ui.main.content.my.children.entities.ChildTab

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

class ChildItemBinder(
    private val fragmentRef: WeakReference<ChildVideoHistoryFavFragment>,
    private val focusChangeListener: View.OnFocusChangeListener,
    private val onClickListener: View.OnClickListener
) : ItemViewBinder<ChildTab, ChildTabViewHolder>() {
    override fun onBindViewHolder(holder: ChildTabViewHolder, item: ChildTab) {
        // Stores the tab on the view under item_data, so code that holds only the view can read
        // the tab back.
        holder.itemView.setTag(IdRes.item_data, item)
        holder.tvTab.text = item.name
        holder.tvRedNum.visibility = View.GONE

        // Set on every bind, replacing the listener left from the previous bind of this recycled
        // view.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            fragmentRef.get()?.let { fragment ->
                // Early exit if fragment is destroyed
                if (fragment.isDetached || fragment.isRemoving) {
                    return@let
                }

                // Handle focus state
                if (hasFocus) {
                    // Read when focus arrives rather than at bind time, so the position stays
                    // current after items move; NO_POSITION means the holder is not bound to an
                    // adapter position.
                    val currentPosition = holder.bindingAdapterPosition
                    // Skip if the holder has no adapter position
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return@let
                    }
                    //进行上报操作
                    val historyBtn = if (currentPosition == 0) {
                        "历史"
                    }else{
                        "收藏"
                    }
                    val historyFrom = if (currentPosition == 0) {
                        "ott-platform.history-and-favourite.0.0.his"
                    }else{
                        "ott-platform.history-and-favourite.0.0.fav"
                    }


                    // 上报点击事件
                    val currentAccountMode = HomeModeStorage.getInstance().currentAccountMode
                    // Account mode maps to the report label: 1 gives default, 3 or 4 give family,
                    // 5 gives kid, and anything else gives an empty string; spmid and from_spmid
                    // both carry the same tab id.
                    NeuronReportHelper.reportClick("ott-platform.history-and-favourite.primary-tab.0.click",
                        mapOf(
                            "mode" to when (currentAccountMode) {
                                1 -> "default"
                                3, 4 -> "family"
                                5 -> "kid"
                                else -> ""  // 默认情况
                            },
                            "primary_tab" to historyBtn,
                            "show_range" to "0",
                            "spmid" to historyFrom,
                            "from_spmid" to historyFrom,
                        ))

                    // Only refresh if switching to different tab
                    if (fragment.vpRight?.currentItem != currentPosition) {
                        // The pager moves without animation, then the focus position is stored and
                        // the refresh runs, so the refresh follows the new current item; focusing
                        // the tab already shown skips all three steps.
                        fragment.vpRight?.setCurrentItem(currentPosition, false)
                        fragment.focusPosition = currentPosition
                        fragment.refreshCurrentFragmentData()
                        BLog.i("ChildHistoryFav","Refreshing!")
                    }
                }
            }
        }


    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChildTabViewHolder {
        val view = inflater.inflate(LayoutIds.item_tab_child,parent, false)
        return ChildTabViewHolder(view, focusChangeListener, onClickListener)
    }
}
