/*
 * Shows a focusable list of asset categories, each row titled from data, and keeps one selected
 * row in selectedPosition, starting at firstFocusPosition. When a different row gains focus, that
 * row becomes selected, the activity's fragment adapter switches to the page at that index, and
 * the registered FocusChangedListener gets the row's extra_type. A row that loses focus keeps the
 * selected-but-unfocused background, because keepUnfocusBackground is private and stays true here.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.api.coupon.AssetCenterBean
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout

class CouponLeftAdapter(
    private val activity: Coupon2Activity,
    private val firstFocusPosition: Int,
    val data: List<AssetCenterBean.ListData> ) : FocusRecyclerViewAdapter<IconTitleVH>() {
    private var focusListener: FocusChangedListener? = null
    /**
     * Readable from outside but written only here. It changes only when a row other than the
     * current one gains focus.
     */
    var selectedPosition = firstFocusPosition
        private set
    private var keepUnfocusBackground = true

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        holder.tvTitle.text = data[position].title

        // Rebinding the selected row while it lacks focus restores the unfocused-selected
        // background, so the choice stays visible after its view is recycled.
        if (position == selectedPosition && !holder.itemView.hasFocus()) {
            val itemView = holder.itemView
            if (itemView is SideLeftRedSelectLinearLayout) {
                itemView.setSelectUnFocusBackground()
            }
        }

        holder.itemView.tag = data[position].extra_type
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Focusing the row that is already selected switches no page. The listener is
                // called again, with flag false, only for extra types other than "0", "1" and "3".
                if (selectedPosition == position) {
                    holder.itemView.isSelected = true
                    val extraType = data[position].extra_type
                    if ("0" != extraType && "1" != extraType && "3" != extraType) {
                        focusListener?.onFocusChanged(extraType, false)
                    }
                    return@setOnFocusChangeListener
                }

                // The index is stored before selectPage reads it, so the page and the highlighted
                // row match. The listener then gets the default flag true.
                selectedPosition = position
                activity.fragmentAdapter?.selectPage(selectedPosition)

                val extraType = data[position].extra_type

                focusListener?.onFocusChanged(extraType)

                holder.itemView.isSelected = true
            } else {
                // This applies to every row that loses focus, not only the selected one.
                // isSelected is left as it was.
                if (keepUnfocusBackground) {
                    val itemView = holder.itemView
                    if (itemView is SideLeftRedSelectLinearLayout) {
                        itemView.setSelectUnFocusBackground()
                    }
                    return@setOnFocusChangeListener
                }
                holder.itemView.isSelected = false
            }
        }
    }

    override fun getFirstFocusPosition(): Int {
        return this.firstFocusPosition
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    fun clearFocusListener() {
        this.focusListener = null
    }

    fun setFocusListener(focusListener: FocusChangedListener) {
        this.focusListener = focusListener
    }

    interface FocusChangedListener {
        /**
         * flag is false only when the already-selected row regains focus.
         */
        fun onFocusChanged(tabType: String, flag: Boolean = true)
    }
}
