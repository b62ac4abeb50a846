/*
 * Holds one coupon card in a RecyclerView. The factory inflates the card layout and gives it a
 * fixed size. The constructor then looks up the card's image, text and divider views once, so a
 * binder can fill them without repeated lookups.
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

/**
 * wrFrg is only handed on to the parent constructor.
 */
class CouponItemVH(itemView: View, wrFrg: WeakReference<Coupon2Activity>) :
    CouponItemParent(itemView, wrFrg) {
    private val container: FrameLayout = itemView.findViewById(IdRes.bili_app_coupon_item_container)
    val cover: SimpleDraweeView = itemView.findViewById(IdRes.bili_app_coupon_item_coupon)
    val tvPrice: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_price)
    val tvOriginalPrice: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_original_price)
    val divider:View = itemView.findViewById(IdRes.bili_app_coupon_item_divider)
    val tvBadge: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_badge)
    val tvDuration: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_duration)
    val tvTitle: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_title)
    val tvSubTitle: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_subtitle)
    val tvTag: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_tag)
    val tvAction: TextView = itemView.findViewById(IdRes.bili_app_coupon_item_action)

    companion object CouponItemVHFactory {
        fun createViewHolder(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): CouponItemVH {
            // attachToRoot is false, so the parent only supplies layout params of its own type and
            // RecyclerView attaches the view later.
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.bili_app_item_coupon, parent, false)
            val layoutParams = view.layoutParams
            // Sizes are set only when the parent produced RecyclerView params. Width is the image
            // width plus its extra width, e.g. 300 px plus 20 px gives 320 px. Height is the
            // content height plus the extra text height.
            if (layoutParams is RecyclerView.LayoutParams) {
                layoutParams.width = TvUtils.getDimensionPixelSize(DimenRes.coupon_item_image_width) +
                        TvUtils.getDimensionPixelSize(DimenRes.coupon_item_img_extra_width)
                layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes.coupon_item_content_height) +
                        TvUtils.getDimensionPixelSize(DimenRes.coupon_item_text_extra_height)
            }
            return CouponItemVH(view, wrFrg)
        }
    }
}
