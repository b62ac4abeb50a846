/*
 * Shows a list of coupon orders, laying out each row by the order's status and sending an exposure
 * report the first time an order with a given pay time is attached to the window. The list is
 * filled through getDataList, and the adapter only reads it. Each bind stores the Order as a tag
 * on the item view. The view holder's click and focus listeners read that tag back instead of
 * asking the adapter for the row. The activity is held through a weak reference, so its spmid and
 * option fall back to empty strings once it is gone.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.Colors
import bl.Layouts
import bl.TagIds
import bl.ViewIds
import com.galrator.tv.yst.api.coupon.Order
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference
import java.util.ArrayList

class OrderAdapter(wrFrg: WeakReference<Coupon2Activity>) : RecyclerView.Adapter<CouponItemParent>(){

    private val activityRef = wrFrg
    /**
     * Backing list returned as-is by getDataList; callers mutate it directly and must notify the
     * adapter themselves.
     */
    private val orderList: MutableList<Order> = ArrayList<Order>()
    /**
     * Pay times already reported in this adapter's lifetime; a linear list, so lookups grow with
     * the number of orders seen.
     */
    private val shownPayTimes = mutableListOf<String>()

    /**
     * Every visibility and colour is set on each bind because holders are recycled and would
     * otherwise keep the previous order's state.
     */
    override fun onBindViewHolder(holder: CouponItemParent, position: Int) {
        if(holder is OrderItemVH) {
            // Tag read back by OrderItemVH.onClick and onFocusChange to find this row's order.
            holder.itemView.setTag(TagIds.item_data,orderList[position])
            holder.titleView.text = orderList[position].title
            // Reset here because status 3 dims the title, and a recycled holder would otherwise
            // stay dimmed.
            holder.titleView.setTextColor(TvUtils.getColor(Colors.title_normal))
            // With no pay type, the price moves into the pay-type slot and the price slot is
            // blanked, e.g. pay_type "" and price "¥30" shows "¥30" once.
            if(TextUtils.isEmpty(orderList[position].pay_type)){
                holder.payTypeView.text=orderList[position].price
                holder.priceView.text = ""
            } else {
                holder.payTypeView.text = orderList[position].pay_type
                holder.priceView.text = orderList[position].price
            }
            // Default activation/expiry line; statuses 1, 3 and 5 overwrite it, so only other
            // statuses keep it.
            holder.timeView.text = "开通时间：${orderList[position].pay_time}，到期时间：${orderList[position].expire_time}"
            holder.statusView.setText(orderList[position].status_text)
            holder.focusTextView.setText(orderList[position].status_text)
            holder.extraStatusView.setText(orderList[position].status_text)
            holder.statusView.setHaveFrame(true,TvUtils.getColor(Colors.dimmed))
            // Status 1 shows the focus-coloured status text and footer, 3 shows the framed status
            // with refund time, 5 shows the extra status text; all three views carry the same
            // status_text.
            when(orderList[position].status) {
                1 -> {
                    holder.statusView.visibility = View.GONE
                    holder.focusTextView.visibility = View.VISIBLE
                    holder.footerView.visibility = View.VISIBLE
                    holder.extraStatusView.visibility = View.GONE
                    holder.timeView.text = "购买时间：${orderList[position].pay_time}，有效期至：${orderList[position].expire_time}"
                }
                3 -> {
                    holder.statusView.visibility = View.VISIBLE
                    holder.focusTextView.visibility = View.GONE
                    holder.footerView.visibility = View.GONE
                    holder.extraStatusView.visibility = View.GONE
                    holder.titleView.setTextColor(TvUtils.getColor(Colors.dimmed))
                    holder.timeView.text = "退款时间：${orderList[position].refund_time}"
                }
                5 -> {
                    holder.statusView.visibility = View.GONE
                    holder.focusTextView.visibility = View.GONE
                    holder.footerView.visibility = View.VISIBLE
                    holder.extraStatusView.visibility = View.VISIBLE
                    holder.timeView.text = "购买时间：${orderList[position].pay_time}，有效期至：${orderList[position].expire_time}"
                }
                else -> {
                    holder.statusView.visibility = View.GONE
                    holder.focusTextView.visibility = View.GONE
                    holder.extraStatusView.visibility = View.GONE
                    holder.footerView.visibility = View.GONE
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: CouponItemParent) {
        // 先调用父类方法
        super.onViewAttachedToWindow(holder)

        val currentOrder = orderList[holder.adapterPosition]
        // A missing pay time becomes "", so only the first order without one is ever reported.
        val payTime = currentOrder.pay_time ?: "" // 使用订单支付时间作为唯一标识

        // 检查当前订单时间是否已经上报过
        if (payTime !in shownPayTimes) {
            val order_no = currentOrder.order_no
            val title = currentOrder.title
            val status = currentOrder.status
            val season_id = currentOrder.season_id
            // Activity fields default to "" if the weak reference has been cleared.
            val spmid = activityRef.get()?.spmid ?: ""
            val option = activityRef.get()?.option ?: ""
            val params = mapOf(
                "order_id" to (order_no ?: ""),
                "content_type" to currentOrder.content_type.toString(),
                "content_name" to (title ?: ""),
                "effect_status" to status.toString(),
                "season_id" to (season_id ?: ""),
                "from_spmid" to spmid,
                "option" to option
            )
            NeuronReportHelper.reportExposure("ott-platform.ott-property.order-information.all.show", params )

            // 缓存已上报的time
            shownPayTimes.add(payTime)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemParent {
        // Every position uses the same holder type; viewType is ignored.
        return OrderItemVH.create(parent, activityRef)
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the row position, so it follows the slot rather than the order.
        return position.toLong()
    }

    fun getDataList(): MutableList<Order> {
        return orderList
    }

    // 订单条目的 ViewHolder，处理焦点与点击
    class OrderItemVH (itemView: View,wrFrg: WeakReference<Coupon2Activity>) : CouponItemParent(itemView,wrFrg), View.OnFocusChangeListener, View.OnClickListener{
        private val activityRef = wrFrg

        val titleView : TextView
        val payTypeView : TextView
        val timeView: TextView
        val priceView: TextView
        val statusView: BoldTextView
        val focusTextView: TextView
        val extraStatusView : TextView
        val footerView : View

        init {
            titleView = itemView.findViewById(ViewIds.order_title)
            payTypeView = itemView.findViewById(ViewIds.order_pay_type)
            timeView = itemView.findViewById(ViewIds.order_time)
            priceView = itemView.findViewById(ViewIds.order_price)
            statusView = itemView.findViewById(ViewIds.order_status)
            focusTextView = itemView.findViewById(ViewIds.order_status_focus)
            extraStatusView = itemView.findViewById(ViewIds.order_status_extra)
            footerView = itemView.findViewById(ViewIds.order_footer)
        }

        /**
         * Only status-1 orders with a non-blank jump_url react: a click report is sent first, then
         * the URL is routed through the wrapping activity.
         */
        override fun onClick(view: View?) {
            val data = view?.getTag(TagIds.item_data) as? Order
            if(data?.status == 1){
                if(data.jump_url.isNullOrBlank()){

                } else {
                    val order_no = data.order_no
                    val title = data.title
                    val season_id = data.season_id
                    val spmid = activityRef.get()?.spmid ?: ""
                    val option = activityRef.get()?.option ?: ""
                    val params = mapOf(
                        "order_id" to (order_no ?: ""),
                        "content_name" to (title ?: ""),
                        "season_id" to (season_id ?: ""),
                        "from_spmid" to spmid,
                        "option" to option
                    )
                    NeuronReportHelper.reportClick("ott-platform.ott-property.order-information.button.click", params )
                    // data.jump_url was checked non-blank above, so the fallback "" is not reached
                    // here.
                    RouteHelper(TvUtils.getWrapperActivity(view?.context)).handStrUrl(data.jump_url ?: "")
                }
            }

        }

        /**
         * Only status-1 rows change colour; the focus text view is looked up again from the
         * focused item view rather than taken from the holder field.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            val data = view?.getTag(TagIds.item_data) as? Order
            val textView = view?.findViewById<TextView>(ViewIds.order_status_focus)
            when (data?.status) {
                1 -> if (hasFocus) {
                    textView?.setTextColor(TvUtils.getColor(Colors.text_focused))
                } else {
                    textView?.setTextColor(TvUtils.getColor(Colors.text_unfocused))
                }
                else -> {}
            }

        }

        companion object {
            fun create(viewGroup: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): OrderItemVH {
                val itemView = LayoutInflater.from(viewGroup.context)
                    .inflate(Layouts.item_order, viewGroup, false)
                val vh = OrderItemVH(itemView,wrFrg)
                // Listeners go on the root item view, the same view that carries the Order tag set
                // in onBindViewHolder.
                itemView.setOnFocusChangeListener(vh)
                itemView.setOnClickListener(vh)
                return vh
            }
        }

    }
}
