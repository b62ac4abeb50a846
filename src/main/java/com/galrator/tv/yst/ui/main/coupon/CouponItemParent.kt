/*
 * Base holder type shared by both coupon item holders; only the item view reaches RecyclerView.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

open class CouponItemParent(itemView: View, wrFrg: WeakReference<Coupon2Activity>) :
    RecyclerView.ViewHolder(itemView) {
}
