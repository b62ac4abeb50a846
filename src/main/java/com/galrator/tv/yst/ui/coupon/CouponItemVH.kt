/*
 * Holds the views of a usable coupon row, looked up once at construction so binding code can set
 * them directly. The create factory inflates the usable item layout without attaching it, then
 * overrides its size. The activity reference is only passed on to the parent.
 */
package com.galrator.tv.yst.ui.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

class
CouponItemVH(itemView: View, wrFrg: WeakReference<Coupon2Activity>) : CouponItemParent(itemView, wrFrg) {
    private val couponFl: FrameLayout = itemView.findViewById(R.id.coupon_fl)
    val ivBg: SimpleDraweeView = itemView.findViewById(R.id.coupon_bg)
    val tvPrice: TextView = itemView.findViewById(R.id.coupon_price)
    val tvAmountDes: TextView = itemView.findViewById(R.id.amount_des)
    val unuseButton: View = itemView.findViewById(R.id.unuse_button)
    val tvUnused: TextView = itemView.findViewById(R.id.tv_unused)
    val lockedButton: TextView = itemView.findViewById(R.id.locked_button)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvSubTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    val tvExpiryDate: TextView = itemView.findViewById(R.id.expiry_date)
    val tvTips: TextView = itemView.findViewById(R.id.tips)

    companion object {
        fun create(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): CouponItemVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_usable_item_layout, parent, false)
            // The size is forced only when the inflated params are RecyclerView ones, as they are
            // when the parent is a RecyclerView. Under any other parent the layout's own size
            // stays.
            view.layoutParams?.let {
                if (it is RecyclerView.LayoutParams) {
                    // Width and height are each the sum of two dimension resources, the same sums
                    // the used coupon row applies.
                    it.width = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_96)
                    it.height = TvUtils.getDimensionPixelSize(R.dimen.px_320) + TvUtils.getDimensionPixelSize(R.dimen.px_4)
                }
            }
            return CouponItemVH(view, wrFrg)
        }
    }
}
