/*
 * Adapts the cashier desk request callback to a plain function: on success it passes the data,
 * which may be null, and on any error it passes null and logs.
 */
package com.galrator.tv.yst.activity.pay

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.main.CashierDesk
import tv.danmaku.android.log.BLog

class CashierCallback(private val callback: (CashierDesk?) -> Unit) : BiliApiDataCallback<CashierDesk>() {
    override fun onError(e: Throwable?) {
        callback(null)

        BLog.e("PayActivity", "load cashier service error.")
    }

    override fun onDataSuccess(t: CashierDesk?) {
        callback(t)
    }
}
