package com.galrator.tv.yst.activity.charge

import android.widget.TextView
import com.vallevan.lib.util.ViewUtil

/** 方案卡片的权益行：各权益名称排成一行，没有权益时隐藏。 */
object ChargeBenefitRowBinder {
    fun bind(view: TextView, cells: List<CashierState.BenefitCell>, planId: String) {
        if (cells.isEmpty()) {
            ViewUtil.letGone(view)
            return
        }
        ViewUtil.letVisible(view)
        view.text = cells.joinToString("  ") { it.name }
    }
}
