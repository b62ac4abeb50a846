/*
 * Binds a mutable list of award entries to award card holders in a RecyclerView. Each card gets a
 * name, usage text, expiry text, button label and a square image, and its item view is tagged with
 * its data and position. Those tags are read back when the view attaches to the window, to send an
 * exposure report, and by the holder's click handler. setItems replaces the list wholesale and
 * appendItems extends it, and each one posts the matching change notification after changing the
 * list.
 */
package com.galrator.tv.yst.ui.award

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes4
import app.core.IdRes3
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.award.AwardDataInfo
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.coupon.Coupon2Activity
import com.galrator.tv.yst.ui.coupon.CouponItemParent
import com.vallevan.lib.util.setTopMargin
import java.lang.ref.WeakReference

class AwardRvAdapter(wrFrg: WeakReference<Coupon2Activity>) :
    RecyclerView.Adapter<CouponItemParent>() {
    private val activityRef = wrFrg
    /**
     * setItems and appendItems change this one list in place, and getItems returns the list
     * itself, so callers see later changes.
     */
    internal var items: MutableList<AwardDataInfo>? = mutableListOf()
    private val cardWidthPx: Int = TvUtils.getDimensionPixelSize(DimenRes4.px_180)
    private val itemGapPx: Int = TvUtils.getDimensionPixelSize(DimenRes4.px_36)
    private val firstTopMarginPx: Int = TvUtils.getDimensionPixelSize(DimenRes4.px_40)
    private val smallSpacingPx: Int = TvUtils.getDimensionPixelSize(DimenRes4.px_25)
    private val imageSizePx: Int = TvUtils.getDimensionPixelSize(DimenRes4.px_120)
    private val tinySpacingPx: Int = TvUtils.getDimensionPixelSize(DimenRes4.px_12)

    override fun onCreateViewHolder(parent: ViewGroup, n: Int): CouponItemParent {
        // 创建奖品卡片的VH
        return AwardVH.create(parent, activityRef)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position.toLong()
    }

    override fun onBindViewHolder(holder: CouponItemParent, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is AwardVH && items != null) {
            val item = items?.get(position)
            val name = holder.getName()
            name.text = item?.name
            val desc = holder.getDesc()
            desc.text = item?.useDesc
            val time = holder.getTime()
            time.text = item?.expireDesc
            val btn = holder.getBtn()
            btn.text = item?.iconText
            // 直接规定图片宽高
            TvImageLoader.get().displayImage(
                item?.picUrl?.let { ImageUrlHelper.forCustom(it, imageSizePx, imageSizePx) },
                holder.getImage()
            )
            // onViewAttachedToWindow and AwardVH.onClick read these tags back; if the tag is
            // absent, their report parameters become the string "null".
            holder.itemView.setTag(IdRes3.item_data, item)
            holder.itemView.setTag(IdRes3.position, position)
            // 前两项使用较大的顶部间距
            if (position == 0 || position == 1) {
                holder.itemView.setTopMargin(firstTopMarginPx)
            } else {
                holder.itemView.setTopMargin(itemGapPx)
            }
        }
    }

    fun setItems(data: List<AwardDataInfo>?) {
        // Clearing first makes this a full replacement, so the whole data set is announced as
        // changed; a null argument leaves the list empty.
        items?.clear()
        data?.let { items?.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * 追加数据，仅通知新增区间。
     */
    fun appendItems(data: List<AwardDataInfo>?) {
        if (data == null) return
        // oldSize is taken before adding, so the inserted range starts at the first new index; for
        // example, 10 existing items plus 5 new ones gives notifyItemRangeInserted(10, 5).
        val oldSize = itemCount
        items?.addAll(data)
        notifyItemRangeInserted(oldSize, data.size)
    }

    fun getItems(): List<AwardDataInfo>? {
        return items
    }

    override fun onViewAttachedToWindow(holder: CouponItemParent) {
        super.onViewAttachedToWindow(holder)
        // The data comes from the tag set in onBindViewHolder, and the safe cast gives null when
        // the tag is missing.
        val data = holder.itemView.getTag(IdRes3.item_data) as? AwardDataInfo
        // 卡片曝光上报
        val params = mapOf(
            "token_id" to data?.prizeId.toString(),
            "token_name" to data?.prizeName.toString(),
            "type" to if (data?.iconText == "领取") "0" else "1",
            "prize_type" to data?.prizeType.toString(),
        )
        NeuronReportHelper.reportExposure(
            "ott-vip.card-voucher.card-voucher.all.show",
            params,
        )
    }
}
