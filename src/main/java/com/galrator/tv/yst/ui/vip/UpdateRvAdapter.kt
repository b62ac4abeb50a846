/*
 * Shows a list of price options and turns focus and clicks on its rows into payment requests on a
 * fragment it holds only weakly. Binding stores each row's item and position in view tags. One
 * adapter instance listens to focus and clicks on every row and reads those tags to find the
 * option. Focusing a fixed option starts its payment at once. A custom option needs a month count
 * first, which a click picks and which is kept for later focus.
 */
package com.galrator.tv.yst.ui.vip

import android.support.v4.app.Fragment
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper

class UpdateRvAdapter(private var fragmentRef: java.lang.ref.WeakReference<Fragment>) : android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>(), android.view.View.OnFocusChangeListener, android.view.View.OnClickListener {
    private var items: MutableList<PriceItem> = java.util.ArrayList()
    /**
     * Holds the month count chosen in the picker for custom options, not a row index; -1 means no
     * count has been chosen yet.
     */
    private var selectedPosition = -1
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): android.support.v7.widget.RecyclerView.ViewHolder {
        return VipPriceItemVH.create(parent)
    }
    override fun onBindViewHolder(holder: android.support.v7.widget.RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is VipPriceItemVH) {
            holder.titleView.text = item.title
            holder.subtitleView.text = item.subtitle
            // 价格单位为分，显示时换算为元
            if (item.originalPrice <= 0) {
                holder.originalPriceView.visibility = android.view.View.GONE
            } else {
                holder.originalPriceView.visibility = android.view.View.VISIBLE
                // Dividing by 10 twice is dividing by 100.
                holder.originalPriceView.text = "" + item.originalPrice / 10 / 10 + "元/月"
            }
            holder.priceView.text = "" + item.price / 10 / 10 + "元/月"
            // onFocusChange and onClick read both tags back and cast the position tag to Int, so
            // every bound row must get both.
            holder.itemView.setTag(item)
            holder.itemView.setTag(R.id.position, position)
            holder.itemView.setOnFocusChangeListener(this)
            holder.itemView.setOnClickListener(this)
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }
    fun getSelectedPosition(): Int {
        return selectedPosition
    }
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
    override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
        if (hasFocus) {
            val tag = v?.getTag()
            val position = v?.getTag(R.id.position)
            if (tag is PriceItem) {
                // If the fragment has been collected or is not an UpdatePaymentWidget, nothing is
                // started, but the row still scales.
                val fragment = fragmentRef.get()
                if (fragment is UpdatePaymentWidget) {
                    if (tag.isCustom) {
                        // With a chosen count, a custom option pays for that many months and
                        // passes the extra true flag. Without one, it clears the order key, shows
                        // loading for this row and asks the user to click to pick months.
                        if (selectedPosition != -1) {
                            fragment.startPayment(position as Int, tag.productId, tag.price, selectedPosition, tag.extraInfo, true)
                        } else {
                            fragment.setOrderKey(null)
                            fragment.showLoading(position as Int, false)
                            fragment.getQrTipsView()?.setText("请点击选择月份")
                        }
                    } else {
                        fragment.startPayment(position as Int, tag.productId, tag.price, tag.months, tag.extraInfo)
                    }
                }
            }
            FocusScaleHelper.scale(v, 1.05f, 1.0f, 0)
        } else {
            FocusScaleHelper.scale(v, 1.0f, 1.0f, 0)
        }
        // The left subtitle's selected state follows focus on both gain and loss.
        v?.findViewById<android.view.View>(R.id.sub_title_left)?.isSelected = hasFocus
    }
    /**
     * Only custom options react to clicks, because fixed options are paid on focus.
     */
    override fun onClick(v: android.view.View?) {
        val tag = v?.getTag()
        val position = v?.getTag(R.id.position)
        val ctx = v?.context
        if (tag is PriceItem && ctx != null) {
            val fragment = fragmentRef.get()
            if (fragment is UpdatePaymentWidget) {
                if (tag.isCustom) {
                    // The callback stores the picked count, retitles this row with it and pays for
                    // it, so later focus on this row reuses the same count.
                    val dialog = MonthPickerDialog(ctx, 0, tag.months, selectedPosition) {
                        this.selectedPosition = it
                        v?.findViewById<android.widget.TextView>(R.id.title)?.setText("自定义升级时长：" + selectedPosition + "个月")
                        fragment.startPayment(position as Int, tag.productId, tag.price, it, tag.extraInfo)
                    }
                    dialog.show()
                    // Reported when the dialog opens, whether or not a month is then picked.
                    ReportHelper.reportEvent("tv_upgrade_click", "6")
                }
            }
        }
    }
}
