/*
 * Shows a list of orders in a RecyclerView and reports exposure and click events for them. The
 * adapter starts empty, and callers fill the list returned by getDataList. onBindViewHolder stores
 * each Order as a tag on its item view, and the view holder's focus and click listeners read it
 * back, so they act on the order last bound. The order status picks which status views, divider,
 * button and date text are shown, and only status 1 reacts to focus and clicks.
 */
package com.galrator.tv.yst.ui.coupon

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes5
import app.core.LayoutRes6
import app.core.TagIds
import app.core.ViewIds
import com.galrator.tv.yst.api.coupon.Order
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference

class OrderAdapter(wrFrg: WeakReference<Coupon2Activity>) : RecyclerView.Adapter<CouponItemParent>() {

    /**
     * Held weakly; when the activity is gone, spmid and option fall back to empty strings in the
     * reports.
     */
    private val activityRef: WeakReference<Coupon2Activity>
    private val orderList: MutableList<Order>
    /**
     * Holds the pay_time values already reported, so an exposure fires once per pay_time for the
     * adapter's lifetime rather than once per attach.
     */
    private val reportedPayTimes = mutableListOf<String>()

    init {
        this.activityRef = wrFrg
        this.orderList = mutableListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemParent {
        return OrderItemVH.create(parent, activityRef)
    }

    override fun onViewAttachedToWindow(holder: CouponItemParent) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // A holder can be attached before it has a valid position, and indexing orderList with
        // NO_POSITION would throw, so this case is skipped.
        if (position == RecyclerView.NO_POSITION) return
        val order = orderList[position]
        // A null pay_time becomes "", so all orders without a pay_time share one key and only the
        // first is reported; two orders with the same pay_time likewise report once.
        val payTime = order.pay_time ?: ""
        if (!reportedPayTimes.contains(payTime)) {
            // 上报订单曝光
            val spmid = activityRef.get()?.getSpmid() ?: ""
            val option = activityRef.get()?.mOption ?: ""

            // effect_status is "0" for content_type 2 and the status number otherwise, so
            // content_type 1 with status 3 gives "3"; onClick builds the same map.
            NeuronReportHelper.reportExposure("ott-platform.ott-property.order-information.all.show", mapOf(
                "order_id" to (order.order_no ?: ""),
                "content_type" to "${order.content_type}",
                "content_name" to (order.title ?: ""),
                "effect_status" to if(order.content_type == 2) "0" else "${order.status}",
                "season_id" to (order.season_id ?: ""),
                "from_spmid" to spmid,
                "option" to option))

            reportedPayTimes.add(payTime)
        }
    }

    override fun onBindViewHolder(holder: CouponItemParent, position: Int) {
        if (holder is OrderItemVH) {
            // onFocusChange and onClick read this tag, so it must be set on every bind.
            holder.itemView.setTag(TagIds.item_data, orderList[position])

            holder.titleView.text = orderList[position].title
            // Reset to white on each bind because holders are recycled and status 3 dims the
            // title.
            holder.titleView.setTextColor(TvUtils.getColor(ColorRes5.white_text))
            // Without a pay_type, the price moves into descView and priceView is cleared;
            // otherwise pay_type goes in descView and the price in priceView.
            if (TextUtils.isEmpty(orderList[position].pay_type)) {
                holder.descView.text = orderList[position].price
                holder.priceView.text = ""
            }else {
                holder.descView.text = orderList[position].pay_type
                holder.priceView.text = orderList[position].price
            }
            // Default date text, kept only by the else branch; statuses 1 and 5 relabel it and
            // status 3 replaces it with refund_time.
            holder.dateView.text = "开通时间：${orderList[position].pay_time} ${orderList[position].expire_time}"
            holder.statusView.text = orderList[position].status_text
            holder.statusView2.text = orderList[position].status_text
            holder.statusButton.text = orderList[position].status_text
            holder.statusView.setHaveFrame(true, TvUtils.getColor(ColorRes5.white_text_40))
            // Every branch sets the visibility of all four views, so a recycled holder keeps
            // nothing from its previous order.
            when (orderList[position].status) {
                1 -> {
                    holder.statusView.visibility = View.GONE
                    holder.statusView2.visibility = View.GONE
                    holder.divider.visibility = View.VISIBLE
                    holder.statusButton.visibility = View.VISIBLE
                    holder.dateView.text = "购买时间：${orderList[position].pay_time} ${orderList[position].expire_time}"
                }
                3 -> {
                    holder.statusView.visibility = View.VISIBLE
                    holder.statusView2.visibility = View.GONE
                    holder.divider.visibility = View.GONE
                    holder.statusButton.visibility = View.GONE
                    holder.titleView.setTextColor(TvUtils.getColor(ColorRes5.white_text_40))
                    holder.dateView.text = "${orderList[position].refund_time}"
                }
                5 -> {
                    holder.statusView.visibility = View.GONE
                    holder.statusView2.visibility = View.VISIBLE
                    holder.divider.visibility = View.VISIBLE
                    holder.statusButton.visibility = View.GONE
                    holder.dateView.text = "购买时间：${orderList[position].pay_time} ${orderList[position].expire_time}"
                }
                else -> {
                    holder.statusView.visibility = View.GONE
                    holder.statusView2.visibility = View.GONE
                    holder.divider.visibility = View.GONE
                    holder.statusButton.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    /**
     * Ids equal positions, so an order's id changes when items before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    /**
     * Returns the live list, not a copy; callers change the adapter's data through it and must
     * notify the adapter themselves.
     */
    fun getDataList(): MutableList<Order> {
        return orderList
    }

    class OrderItemVH(itemView: View, wrFrg: WeakReference<Coupon2Activity>) : CouponItemParent(itemView, wrFrg), View.OnFocusChangeListener, View.OnClickListener {

        private val activityRef: WeakReference<Coupon2Activity> = wrFrg
        val titleView: TextView = itemView.findViewById(ViewIds.tv_title)
        val descView: TextView = itemView.findViewById(ViewIds.tv_desc)
        val dateView: TextView = itemView.findViewById(ViewIds.tv_date)
        val priceView: TextView = itemView.findViewById(ViewIds.tv_price)
        val statusView: BoldTextView = itemView.findViewById(ViewIds.tv_status)
        val statusButton: TextView = itemView.findViewById(ViewIds.status_button)
        val statusView2: TextView = itemView.findViewById(ViewIds.tv_status_2)
        val divider: View = itemView.findViewById(ViewIds.line)

        companion object {
            // The same holder listens for both focus and clicks on its item view.
            fun create(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): OrderItemVH {
                val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes6.order_item, parent, false)
                val itemVH = OrderItemVH(itemView, wrFrg)
                itemView.onFocusChangeListener = itemVH
                itemView.setOnClickListener(itemVH)
                return itemVH
            }
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val order = v?.getTag(TagIds.item_data) as? Order
            val buttonView = v?.findViewById<TextView>(ViewIds.status_button)

            // The button is looked up from the view passed in rather than the holder's field. Only
            // status 1 changes its colour: black_grey_100 when focused, white_text_90 otherwise.
            if (order?.status == 1) {
                if(hasFocus) {
                    buttonView?.setTextColor(TvUtils.getColor(ColorRes5.black_grey_100))
                }else {
                    buttonView?.setTextColor(TvUtils.getColor(ColorRes5.white_text_90))
                }
            }
        }

        override fun onClick(v: View?) {
            val order = v?.getTag(TagIds.item_data) as? Order
            if(order?.status != 1)
                return
            // Blank urls stop here; isBlank also covers the empty case.
            if(order.jump_url == null || order.jump_url!!.isEmpty() || order.jump_url!!.isBlank())
                return

            // 上报订单点击
            val spmid = activityRef.get()?.getSpmid() ?: ""
            val option = activityRef.get()?.mOption ?: ""

            NeuronReportHelper.reportClick("ott-platform.ott-property.order-information.button.click", mapOf(
                "order_id" to (order.order_no ?: ""),
                "content_type" to "${order.content_type}",
                "content_name" to (order.title ?: ""),
                "effect_status" to if(order.content_type == 2) "0" else "${order.status}",
                "season_id" to (order.season_id ?: ""),
                "from_spmid" to spmid,
                "option" to option))

            // Navigation runs after the click report, through the activity wrapped around the
            // clicked view's context.
            val routeHelper = RouteHelper(TvUtils.getWrapperActivity(v?.context))
            routeHelper.handStrUrl(order.jump_url ?: "")
        }

    }
}
