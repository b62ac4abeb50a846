/*
 * Lists side tabs whose entries are either plain strings or AssetCenterBean.subTab objects, and
 * tracks which one is selected. focusPosition starts at 0. Binding draws the
 * selected-but-unfocused background on that row and clears it on the others. A row that gains
 * focus becomes the new focusPosition and notifies the FocusChangedListener. getSelectedSubType
 * turns the selected row into its sub_type for callers.
 */
package com.galrator.tv.yst.ui.coupon

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.coupon.AssetCenterBean
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout

class CouponTabStatusAdapter(private val activity: Coupon2Activity, private val dataList: List<Any>) :
    RecyclerView.Adapter<IconTitleVH>() {

    /**
     * When true, a row losing focus keeps the selected-unfocused background instead of being
     * deselected.
     */
    private var interceptItemViewSelected: Boolean = false
    private var focusPosition = 0
    private var focusChangedListener: FocusChangedListener? = null

    fun interface FocusChangedListener {
        fun onFocusChanged(position: Int)
    }

    /**
     * 获取当前选中的子类型
     * @return sub_type 值，如果未选中或数据无效则返回 null
     */
    fun getSelectedSubType(): Int? {
        // Returns null for string entries and for positions outside the list, such as -1 or any
        // position at or past the size.
        return if (focusPosition >= 0 && focusPosition < dataList.size && dataList[focusPosition] is AssetCenterBean.subTab) {
            (dataList[focusPosition] as AssetCenterBean.subTab).sub_type
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        if (focusPosition == position) (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
        else {
            holder.itemView.setBackgroundResource(0)
            holder.itemView.isSelected = false
        }

        val data = dataList[position]
        // 设置标题
        holder.tvTitle.text = when (data) {
            is String -> data
            is AssetCenterBean.subTab -> data.sub_type_name
            else -> ""
        }

        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // The listener fires only when focus lands on a different row, so refocusing the
                // current tab sends no second notice.
                if (focusPosition != position) {
                    focusPosition = position
                    focusChangedListener?.onFocusChanged(focusPosition)
                }
                holder.itemView.isSelected = true
            } else {
                holder.itemView.setBackgroundResource(0)
                if (interceptItemViewSelected) (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
                else holder.itemView.isSelected = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    override fun getItemCount(): Int = dataList.size

    fun getFocusPosition() = focusPosition

    /**
     * Only stores the index; rows are not re-bound, so the background moves on the next bind.
     */
    fun setFocusPosition(focusPosition: Int) {
        this.focusPosition = focusPosition
    }

    fun setInterceptItemViewSelected(value: Boolean) {
        this.interceptItemViewSelected = value
    }

    fun setFocusChangedListener (listener: FocusChangedListener){
        this.focusChangedListener = listener
    }
}
