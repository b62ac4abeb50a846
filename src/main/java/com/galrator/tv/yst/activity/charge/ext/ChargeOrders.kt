package com.galrator.tv.yst.activity.charge.ext

import androidx.lifecycle.viewModelScope
import bl.ChargePlanTracker
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.activity.charge.CashierEvent
import com.galrator.tv.yst.activity.charge.CashierState
import com.galrator.tv.yst.activity.charge.ChargeCashierViewModel
import com.galrator.tv.yst.api.charge.ChargeOrderApiService
import com.galrator.tv.yst.api.charge.ChargeOrderStatus.isDelivered
import com.galrator.tv.yst.api.charge.ChargeOrderStatus.isTerminalFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

private const val POLL_INTERVAL_MS = 3_000L

private fun ChargeCashierViewModel.updatePlan(planId: String, change: (CashierState.PlanEntry.PlanItem) -> CashierState.PlanEntry.PlanItem) {
    _state.update { state ->
        state.copy(planEntries = state.planEntries.map {
            if (it is CashierState.PlanEntry.PlanItem && it.planId == planId) change(it) else it
        })
    }
}

private fun ChargeCashierViewModel.planItem(planId: String) =
    _state.value.planEntries.filterIsInstance<CashierState.PlanEntry.PlanItem>().firstOrNull { it.planId == planId }

/**
 * 为方案下单并取它的支付二维码（/x/tv/charging/order/create_order_qr）。已有二维码（或已确认）的方案不再下单。
 */
fun ChargeCashierViewModel.createOrderQr(planId: String, autoRenew: Boolean) {
    val item = panelItems[planId] ?: return
    val plan = planItem(planId)
    if (plan != null && plan.orderState !is CashierState.OrderState.None && plan.orderState !is CashierState.OrderState.Failed) {
        return
    }
    BLog.i("HalfChargeScreen", "createOrderQr() planId=$planId, autoRenew=$autoRenew")
    updatePlan(planId) { it.copy(orderState = CashierState.OrderState.Loading) }
    viewModelScope.launch(Dispatchers.IO) {
        val response = runCatching {
            ServiceGenerator.createService(ChargeOrderApiService::class.java)
                .createOrderQr(item.pkg.goodsId.orEmpty(), upMid.toLongOrNull() ?: 0L, privilegeType)
                .execute().body()
        }.getOrNull()
        val qr = response?.data
        val orderId = qr?.orderId
        val codeUrl = qr?.codeUrl
        if (response?.code != 0 || orderId.isNullOrEmpty() || codeUrl.isNullOrEmpty()) {
            updatePlan(planId) { it.copy(orderState = CashierState.OrderState.Failed) }
            _event.emit(CashierEvent.Toast(response?.message?.takeIf { it.isNotEmpty() } ?: "二维码获取失败，请重试"))
            return@launch
        }
        synchronized(pendingOrderIds) { pendingOrderIds += orderId }
        ChargePlanTracker.orderCreated(planId, qr.payToken.orEmpty())
        updatePlan(planId) {
            it.copy(orderState = CashierState.OrderState.QrReady(orderId, codeUrl, qr.payToken.orEmpty()), channel = qr.paymentTip.orEmpty())
        }
    }
}

/**
 * 确认支付后轮询方案的订单（/x/tv/charging/order/check）：到账则提示并关闭收银台，失败则方案回到失败态；
 * 仍待支付时每 [POLL_INTERVAL_MS] 再查，直到确认后的轮询时限。
 */
fun ChargeCashierViewModel.startOrderPolling(planId: String) {
    viewModelScope.launch(Dispatchers.IO) {
        while (ChargePlanTracker.isPolling(planId)) {
            val plan = planItem(planId)
            val confirmed = plan?.orderState as? CashierState.OrderState.Confirmed ?: return@launch
            val response = runCatching {
                ServiceGenerator.createService(ChargeOrderApiService::class.java)
                    .checkOrders(listOf(confirmed.orderId), listOf(ChargePlanTracker.payToken(planId)))
                    .execute().body()
            }.getOrNull()
            val order = response?.data?.orders?.firstOrNull { it.orderId == confirmed.orderId }
            if (order != null && order.orderStatus.isDelivered) {
                synchronized(pendingOrderIds) { pendingOrderIds -= confirmed.orderId }
                _event.emit(CashierEvent.Toast("充电成功，感谢你的支持"))
                _event.emit(CashierEvent.Finish)
                return@launch
            }
            if (order != null && order.orderStatus.isTerminalFailure) {
                synchronized(pendingOrderIds) { pendingOrderIds -= confirmed.orderId }
                updatePlan(planId) { it.copy(orderState = CashierState.OrderState.Failed) }
                _event.emit(CashierEvent.Toast("支付未完成，请重新扫码"))
                return@launch
            }
            delay(POLL_INTERVAL_MS)
        }
    }
}
