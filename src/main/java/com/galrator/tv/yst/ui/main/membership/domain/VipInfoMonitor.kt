/*
 * Keeps the last known TV VIP info and emits true on vipState when the listener receives info
 * whose string form differs from it. register and unregister pass the same listener instance, and
 * refreshVipInfo updates the stored value without emitting.
 */
package com.galrator.tv.yst.ui.main.membership.domain

import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.ui.account.AccountHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VipInfoMonitor(
    scope: CoroutineScope?
) {
    private var vipInfo: TvVipInfo? = AccountHelper.getTvVipInfo()
    private val vipStateFlow = MutableSharedFlow<Boolean>()
    val vipState: Flow<Boolean> = vipStateFlow

    private var vipInfoListener: (TvVipInfo?) -> Unit = { info ->
        if (info?.toString() != vipInfo?.toString()) {
            vipInfo = info
            // With a null scope the stored info still changes but nothing is emitted.
            scope?.launch {
                vipStateFlow.emit(true)
            }
        }
    }

    fun register() {
        AccountHelper.addTvVipInfoListener(vipInfoListener)
    }

    fun unregister() {
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
    }

    fun refreshVipInfo() {
        vipInfo = AccountHelper.getTvVipInfo()
    }
}
