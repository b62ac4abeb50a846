/*
 * Common holder base for both coupon row holders, so either fits one declared type.
 */
package com.galrator.tv.yst.ui.coupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

open class
CouponItemParent(itemView: View, wrFrg: WeakReference<Coupon2Activity>) : RecyclerView.ViewHolder(itemView)
