/*
 * Binds a list of AwardDataInfo entries to AwardVH holders for Coupon2Activity and reports an
 * exposure event each time a bound item view is attached. onBindViewHolder writes the text, icon
 * and top margin and stores the item and its position as view tags. onViewAttachedToWindow later
 * reads the item tag back to build the report, so it depends on bind having run first. The list is
 * replaced through setItems or extended through appendItems, and each call is followed by the
 * matching change notification.
 */
package com.galrator.tv.yst.ui.main.award

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bl.DimenRes
import bl.IdRes2
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.award.AwardDataInfo
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.coupon.Coupon2Activity
import com.galrator.tv.yst.ui.main.coupon.CouponItemParent
import com.vallevan.lib.util.setTopMargin
import java.lang.ref.WeakReference

class AwardRvAdapter(wrFrg: WeakReference<Coupon2Activity?>) : RecyclerView.Adapter<CouponItemParent?>() {
    private val activityRef: WeakReference<Coupon2Activity?>
    /**
     * Starts empty and stays the same list object. setItems clears and refills it rather than
     * replacing it, and getItems hands out this same reference, so edits made through that
     * reference are not notified.
     */
    private var items: MutableList<AwardDataInfo?>? = ArrayList()
    private val paddingSmall: Int
    private val rowTopMargin: Int
    private val firstRowTopMargin: Int
    private val paddingLarge: Int
    private val iconSize: Int
    private val cornerRadius: Int

    init {
        this.paddingSmall = TvUtils.getDimensionPixelSize(DimenRes.dp_8)
        this.rowTopMargin = TvUtils.getDimensionPixelSize(DimenRes.dp_4)
        this.firstRowTopMargin = TvUtils.getDimensionPixelSize(DimenRes.dp_20)
        this.paddingLarge = TvUtils.getDimensionPixelSize(DimenRes.dp_16)
        // Icon images are requested at this square pixel size.
        this.iconSize = TvUtils.getDimensionPixelSize(DimenRes.dp_56)
        this.cornerRadius = TvUtils.getDimensionPixelSize(DimenRes.dp_10)
        this.activityRef = wrFrg
    }

    public override fun getItemCount(): Int {
        return items!!.size
    }

    public override fun onBindViewHolder(holder: CouponItemParent, position: Int) {
        // Holders that are not AwardVH are left unbound.
        if (holder is AwardVH) {
            val it = items ?: return
            val item = if (it != null) it.get(position) else null
            val h = holder
            h.name.setText(item?.name)
            h.descView.setText(item?.useDesc)
            h.statusView.setText(item?.expireDesc)
            h.actionView.setText(item?.iconText)
            // A missing item or picUrl passes null to the image loader.
            TvImageLoader.get().displayImage(
                item?.picUrl?.let { picUrl ->
                    ImageUrlHelper.forCustom(
                        picUrl,
                        iconSize,
                        iconSize
                    )
                }, h.icon
            )
            // onViewAttachedToWindow reads the item back from this tag for the exposure report.
            holder.itemView.setTag(IdRes2.coupon_data_info, item)
            holder.itemView.setTag(IdRes2.tv_position, position)

            // --- Margin Setting ---
            if (position == 0 || position == 1) {
                // The first two positions get the dp_20 margin and every later one gets dp_4. The
                // else branch is needed because recycled views keep their previous margin: a view
                // moved from position 0 to 5 must drop back to dp_4.
                holder.itemView.setTopMargin(firstRowTopMargin)
            } else {
                holder.itemView.setTopMargin(rowTopMargin)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemParent {
        // Every viewType gets an AwardVH. The cast only changes the generic argument, which is
        // erased at runtime.
        @Suppress("UNCHECKED_CAST")
        return AwardVH.Companion.create(parent, this.activityRef as WeakReference<Coupon2Activity>)
    }

    public override fun getItemId(position: Int): Long {
        // Item ids equal positions, so an item's id changes when items shift.
        return position.toLong()
    }

    override fun onViewAttachedToWindow(holder: CouponItemParent) {
        super.onViewAttachedToWindow(holder)
        val itemView = holder.itemView

        // If the tag is missing or holds another type, info is null and the id and name are sent
        // as the string "null".
        val info = itemView.getTag(IdRes2.coupon_data_info) as? AwardDataInfo
        val reportMap =
            mapOf(
                "token-id" to info?.prizeId.toString(),
                "token-name" to info?.prizeName.toString(),
                "type" to (if (info?.iconText == "领取") "0" else "1"),
                "coupon_type" to "2"
            )
        // Runs on every attach, so an item scrolled out and back in is reported again. type is "0"
        // only for the one iconText literal, and coupon_type is fixed at "2".
        NeuronReportHelper.reportExposure("ott-vip.card-voucher.card-voucher.all.show", reportMap)
    }

    /**
     * Copies the entries into the internal list. A null list just clears it, and in both cases the
     * whole list is redrawn.
     */
    fun setItems(list: MutableList<AwardDataInfo?>?) {
        items?.clear()
        if (list != null) {
            items?.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun appendItems(list: MutableList<AwardDataInfo?>?) {
        // For example, with 10 items, appending 5 notifies an insert at positions 10 to 14. An
        // empty list notifies a zero-length range.
        if (list == null) return
        // The inserted range starts at the size before appending.
        val start = itemCount
        items?.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun getItems(): MutableList<AwardDataInfo?>? {
        return items
    }
}
