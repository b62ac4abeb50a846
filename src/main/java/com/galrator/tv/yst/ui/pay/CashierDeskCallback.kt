/*
 * Adapts a cashier desk API request to a lambda. Successful data, which may be null, is passed to
 * the lambda; errors are only logged and never reach it.
 */
package com.galrator.tv.yst.ui.pay

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.main.CashierDesk
import tv.danmaku.android.log.BLog

class CashierDeskCallback internal constructor(
    private val callback: (CashierDesk?) -> Unit,
) : BiliApiDataCallback<CashierDesk>() {
    override fun onDataSuccess(data: CashierDesk?) {
        callback(data)
    }

    override fun onError(t: Throwable?) {
        BLog.i("PayActivity", "load cashier service error.")
    }
}
