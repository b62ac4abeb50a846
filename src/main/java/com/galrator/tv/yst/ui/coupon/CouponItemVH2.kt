/*
 * Holds the views of a used coupon row, looked up once at construction. Unlike the usable row, it
 * has no unused text or locked button, and its unuse button is a TextView. The create factory
 * inflates the used item layout without attaching it and forces the same size as the usable row.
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
CouponItemVH2(itemView: View, wrFrg: WeakReference<Coupon2Activity>) : CouponItemParent(itemView, wrFrg) {
    private val couponFl: FrameLayout = itemView.findViewById(R.id.coupon_fl)
    val ivBg: SimpleDraweeView = itemView.findViewById(R.id.coupon_bg)
    val couponPrice: TextView = itemView.findViewById(R.id.coupon_price)
    val amountDes: TextView = itemView.findViewById(R.id.amount_des)
    val unuseButton: TextView = itemView.findViewById(R.id.unuse_button)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvSubTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    val tvExpiryDate: TextView = itemView.findViewById(R.id.expiry_date)
    val tvTips: TextView = itemView.findViewById(R.id.tips)

    companion object {
        fun create(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): CouponItemVH2 {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_used_item_layout, parent, false)
            // Only RecyclerView params, which a RecyclerView parent produces, get the fixed size;
            // otherwise the layout's own size stays.
            view.layoutParams?.let {
                if (it is RecyclerView.LayoutParams) {
                    it.width = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_96)
                    it.height = TvUtils.getDimensionPixelSize(R.dimen.px_320) + TvUtils.getDimensionPixelSize(R.dimen.px_4)
                }
            }
            // The activity reference goes only to the parent holder.
            return CouponItemVH2(view, wrFrg)
        }
    }
}
