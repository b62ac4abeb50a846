/*
 * Binds a list of titled tabs and tracks which one is current. When focus moves onto a new item,
 * it switches the activity's fragment tab and notifies a listener. focusPosition starts at the
 * given first position and changes only inside the focus callback. That callback also keeps the
 * current item looking selected after focus leaves the list.
 */
package com.galrator.tv.yst.ui.coupon

import android.view.ViewGroup
import com.galrator.tv.yst.api.coupon.AssetCenterBean
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout

class CouponLeftAdapter(
    private val activity: Coupon2Activity,
    private val firstFocusPosition: Int,
    private val dataList: List<AssetCenterBean.ListData>,
) : FocusRecyclerViewAdapter<IconTitleVH>() {

    private var focusPosition = firstFocusPosition

    // While set, an item losing focus keeps its selected background instead of being deselected
    private var keepSelectedOnUnfocus = true

    private var focusChangedListener: FocusChangedListener? = null

    fun getDataList() = dataList

    override fun getFirstFocusPosition() = firstFocusPosition

    fun getFocusPosition() = focusPosition

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        holder.tvTitle.text = dataList[position].title
        // Rebinding the current item while it lacks focus restores its selected-but-unfocused
        // look, so a recycled view does not lose the marker.
        if (position == focusPosition && !holder.itemView.hasFocus()) {
            (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
        }
        holder.itemView.tag = dataList[position].extra_type
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Refocusing the current item does not switch tabs. It only notifies again with
                // enter false, and skips types "0", "1" and "3".
                if (focusPosition == position) {
                    holder.itemView.isSelected = true
                    if (dataList[position].extra_type != "0"
                        && dataList[position].extra_type != "1"
                        && dataList[position].extra_type != "3"
                    )
                        focusChangedListener?.onFocusChanged(dataList[position].extra_type, false)
                } else {
                    // Example: focus moves from item 0 to item 2. focusPosition becomes 2 and tab
                    // 2 is selected, then the listener gets item 2's type with enter true.
                    focusPosition = position
                    activity.getFragmentSwitcher()?.selectTab(focusPosition)
                    focusChangedListener?.onFocusChanged(dataList[position].extra_type, true)
                    holder.itemView.isSelected = true
                }
            } else {
                if (keepSelectedOnUnfocus) {
                    (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
                } else {
                    holder.itemView.isSelected = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    fun clearFocusChangedListener() {
        focusChangedListener = null
    }

    fun setFocusChangedListener(focusChangedListener: FocusChangedListener) {
        this.focusChangedListener = focusChangedListener
    }

    interface FocusChangedListener {

        /**
         * enter is true when focus arrived from another item and false when the current item was
         * focused again.
         */
        fun onFocusChanged(type: String, enter: Boolean = true)
    }
}
