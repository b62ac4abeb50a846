/*
 * Holds a coupon card built from the second coupon layout, which has no divider or badge views.
 * The factory inflates the card and gives it the same size as CouponItemVH. The constructor looks
 * up the card's views once for binding.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bl.DimenRes
import bl.IdRes
import bl.LayoutRes2

import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.TvUtils

import java.lang.ref.WeakReference

class CouponItemVH2(itemView: View, wrFrg: WeakReference<Coupon2Activity>) :
    CouponItemParent(itemView, wrFrg) {
    private val container: FrameLayout = itemView.findViewById(IdRes.bili_app_coupon_item_container)
    val cover: SimpleDraweeView = itemView.findViewById(IdRes.bili_app_coupon_item_coupon)
    val tvPrice: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_price)
    val tvOriginalPrice: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_original_price)
    val tvDuration: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_duration)
    val tvTitle: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_title)
    val tvSubTitle: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_subtitle)
    val tvTag: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_tag)
    val tvAction: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_action)

    companion object CouponItemVH2Factory {
        fun createViewHolder(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): CouponItemVH2 {
            // Inflated without attaching so RecyclerView can add it; the parent still generates
            // the layout params checked below.
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.bili_app_item_coupon2, parent, false)
            val layoutParams = view.layoutParams
            // Same arithmetic as CouponItemVH, so both card types share one size: image width plus
            // extra width, by content height plus extra text height.
            if (layoutParams is RecyclerView.LayoutParams) {
                layoutParams.width = TvUtils.getDimensionPixelSize(DimenRes.coupon_item_image_width) +
                        TvUtils.getDimensionPixelSize(DimenRes.coupon_item_img_extra_width)
                layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes.coupon_item_content_height) +
                        TvUtils.getDimensionPixelSize(DimenRes.coupon_item_text_extra_height)
            }
            return CouponItemVH2(view, wrFrg)
        }
    }
}
