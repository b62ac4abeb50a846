/*
 * Shows a row of status tabs from tabTitles and tracks the current one in selectedPosition, which
 * starts at 0. Focusing a tab that is not the current one makes it current and passes its index to
 * the TabSelectionListener. Refocusing the current tab sends nothing. On blur, a tab's background
 * is cleared. If setKeepSelectedBackground(true) has been called, the tab then gets the
 * unfocused-selected background and keeps isSelected; otherwise it loses isSelected.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout

class CouponTabStatusAdapter(
    private val activity: Coupon2Activity,
    private val tabTitles: List<String>
) : RecyclerView.Adapter<IconTitleVH>() {
    private var focusListener: TabSelectionListener? = null
    /**
     * Public and settable, but assigning it from outside redraws nothing. It only affects the next
     * bind and the next focus comparison.
     */
    var selectedPosition = 0
    private var keepSelectedBackground = false

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        // Rebinding the current tab restores its unfocused-selected background after its view is
        // recycled.
        if (selectedPosition == position) {
            val itemView = holder.itemView
            if (itemView is SideLeftRedSelectLinearLayout) {
                itemView.setSelectUnFocusBackground()
            }
        }
        holder.tvTitle.text = this.tabTitles[position]

        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (this.selectedPosition != position) {
                    selectedPosition = position

                    if (focusListener != null) {
                        focusListener!!.onTabSelected(selectedPosition)
                    }
                }
                holder.itemView.isSelected = true
            } else {
                // The background is cleared first, so tabs that are not kept selected show none.
                holder.itemView.setBackgroundResource(0)
                if (keepSelectedBackground) {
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    fun setFocusListener(focusListener: TabSelectionListener) {
        this.focusListener = focusListener
    }

    override fun getItemCount(): Int {
        return tabTitles.size
    }

    /**
     * Read only when a tab loses focus, so it changes nothing on tabs that are already blurred.
     */
    fun setKeepSelectedBackground(selection: Boolean) {
        this.keepSelectedBackground = selection
    }

    interface TabSelectionListener {
        /**
         * Receives the index of the newly current tab. It is not called again for a tab that is
         * already current.
         */
        fun onTabSelected(position: Int)
    }

}
