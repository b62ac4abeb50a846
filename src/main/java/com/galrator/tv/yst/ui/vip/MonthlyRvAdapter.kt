/*
 * Shows the VIP price options as a focusable list and resizes, restyles and scrolls each item as
 * TV focus moves. The item view carries its Content and its position as tags, set at bind time. A
 * focus change reads those tags, reports the choice to the weakly held MonthlyPaymentWidget, and
 * posts a notifyItemChanged carrying the focus flag. That payload is applied by the payload
 * overload of onBindViewHolder, which restyles subtitle and tips without a full rebind.
 */
package com.galrator.tv.yst.ui.vip

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.vip.VipPanel.Content
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

/**
 * Holds the widget weakly, so every access goes through widget.get() and does nothing once the
 * widget has been collected.
 */
class MonthlyRvAdapter(val widget: WeakReference<MonthlyPaymentWidget>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Backing list for getItemCount and both bind methods; positions from the view tags index into
     * it.
     */
    val priceList = ArrayList<Content>()

    override fun onClick(v: View?) {
    }

    override fun onFocusChange(v: View, focused: Boolean) {
        // Null if the view was never bound by onBindViewHolder, which sets this tag; then the
        // payload update and the selectItem call are both skipped.
        val position = v.getTag(R.id.position) as? Int

        val viewBg = v.findViewById<View>(R.id.view_bg)

        // 通过 post 延后执行 notifyItemChanged
        v.post {
            position?.let {
                notifyItemChanged(it, focused)
                // 最后一个 item 获取焦点时，手动向上平移一段距离
                if (focused && it == itemCount - 1) {
                    val recyclerView = v.parent as? RecyclerView
                    val scrollY = 500
                    recyclerView?.scrollBy(0, scrollY);
                }
            }
        }

        val arrowImg = v.findViewById<View>(R.id.iv_arrow)

        if (focused) {
            // Returns before resizing and showing the arrow when the activity is destroyed or the
            // widget is detached.
            if (TvUtils.isActivityDestroy(widget.get()?.activity) || widget.get()?.isDetached == true) {
                return
            }

            // The untagged getTag reads the Content stored by onBindViewHolder.
            val content = v.tag as? Content
            if (content != null) {
                widget.get()?.selectedContent = content
                if (position != null) {
                    widget.get()?.selectItem(position, content)
                }
            }

            applyItemSize(viewBg, true)

            var itemLayoutParams = arrowImg.layoutParams
            if (itemLayoutParams is ViewGroup.MarginLayoutParams) {
                itemLayoutParams.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_50)
                arrowImg.layoutParams = itemLayoutParams
            }
            arrowImg.visibility = View.VISIBLE
        } else {
            applyItemSize(viewBg, false)
            arrowImg.visibility = View.INVISIBLE
        }
    }

    /**
     * Focused size is px_107 × 10 wide by px_235 high; unfocused is px_100 × 10 by px_186.
     */
    private fun applyItemSize(viewBg: View, focused: Boolean?) {
        // A view with no layout params gets a fresh zero-size one, so both dimensions below are
        // always set.
        var itemLayoutParams = viewBg.layoutParams ?: ViewGroup.LayoutParams(0, 0)

        if (focused == true) {
            itemLayoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_107) * 10
            itemLayoutParams.height = TvUtils.getDimensionPixelSize(R.dimen.px_235)
        } else {
            itemLayoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_100) * 10
            itemLayoutParams.height = TvUtils.getDimensionPixelSize(R.dimen.px_186)
        }

        viewBg.layoutParams = itemLayoutParams
    }

    override fun getItemCount(): Int {
        return priceList.size
    }

    /**
     * Works on the list passed in, which shadows the priceList field. Applying it twice to the
     * same list multiplies the prices again. For example, a suitType 10 item with buyNum 3 and
     * price 1500 becomes price 4500.
     */
    fun applyUpgradePricing(priceList: ArrayList<Content>) {
        priceList.forEach { content ->
            if (content.suitType == 10 && content.buyNum > 1) {
                content.productName = "升级" + content.buyNum + "个月超级大会员"
                content.price = content.price * content.buyNum
                content.originPrice = content.originPrice * content.buyNum
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

        val data: Content = priceList[position]

        // An empty payload means a full bind. Here subtitle and tips are shown only when pageType
        // is 1 and their text is non-empty.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            if (holder is VipPriceItemVH) {
                holder.subTitle.visibility = if (widget.get()?.pageType == 1) (if (data.remark.isNullOrEmpty()) View.GONE else View.VISIBLE) else View.GONE
                holder.tips.visibility = if (widget.get()?.pageType == 1) (if (data.superscript.isNullOrEmpty()) View.GONE else View.VISIBLE) else View.GONE
            }
            return
        }

        // Each payload is the Boolean posted by onFocusChange. Anything else casts to null and is
        // styled as unfocused.
        payloads.forEach { payload ->
            val focused = payload as? Boolean
            if (holder is VipPriceItemVH) {
                // Outside pageType 1, an unfocused item hides the subtitle. A focused item shows
                // it only when remark is non-empty.
                holder.subTitle.visibility   = if (focused != true && widget.get()?.pageType != 1) View.GONE else if (data.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.tips.visibility = if (focused != true && widget.get()?.pageType != 1) View.GONE else if (data.superscript.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Focused items allow a two-line subtitle of up to 45 ems. Unfocused items fall
                // back to one line of 25 ems.
                if (focused == true) {
                    holder.subTitle.setSingleLine(false)
                    holder.subTitle.maxLines = 2
                    holder.subTitle.maxEms = 45
                    holder.tips.setBackgroundResource(R.drawable.shape_rectangle_with_8corner_blackgrey20)
                }else {
                    holder.subTitle.setSingleLine(true)
                    holder.subTitle.maxLines = 1
                    holder.subTitle.maxEms = 25
                    holder.tips.setBackgroundResource(R.drawable.shape_rectangle_with_8corner_white20)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VipPriceItemVH.create(parent)
    }

    /**
     * Full bind. It also attaches the focus and click listeners and resets the background to its
     * unfocused size, so a recycled holder never keeps a focused size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = priceList[position]
        if (holder is VipPriceItemVH) {
            holder.tvFlag.visibility = if(data.specialSuperscript.isNullOrEmpty()) View.GONE else View.VISIBLE
            data.specialSuperscript?.apply {
                holder.tvFlag.text = this
            }

            holder.title.text = data.productName
            holder.subTitle.text = data.remark

            val originPrice = data.originPrice

            // 显示原价
            if (originPrice > 0 && originPrice != data.price) {
                // Prices are divided by 10 twice, that is by 100, before the yuan unit is
                // appended.
                holder.originPrice.text = if (widget.get()?.pageType == 1) "原价：${originPrice / 10 / 10}元" else "${originPrice / 10 / 10}元"
                holder.originPrice.visibility = View.VISIBLE
            } else {
                holder.originPrice.visibility = View.GONE
            }

            // 隐藏 currentPrice， currency
            if (data.price <= 0 && data.productId == null) {
                holder.currentPrice.visibility = View.GONE
                holder.currency.visibility = View.GONE
            } else {
                holder.currentPrice.text = "${data.price / 10 / 10}"
                holder.currentPrice.visibility = View.VISIBLE
                holder.currency.text = "元"
                holder.currency.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(data.superscript)) {
                holder.tips.text = data.superscript
            }

            holder.itemView.tag = data
            // The position tag is read back by onFocusChange to pick the item to notify and
            // select.
            holder.itemView.setTag(R.id.position, position)
            holder.itemView.onFocusChangeListener = this

            // 处理篮板图
            data.image.also {
                if (!TextUtils.isEmpty(it)) {
                    holder.imageBg.visibility = View.VISIBLE
                    TvImageLoader.get().displayImage(it, holder.imageBg)
                } else {
                    holder.imageBg.visibility = View.GONE
                }
            }

            holder.itemView.setOnClickListener(this)

            applyItemSize(holder.viewBg, false)
        }

    }
}
