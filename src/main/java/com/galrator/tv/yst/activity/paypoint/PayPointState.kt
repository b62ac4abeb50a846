/*
 * Sealed set of MVI states for the pay-point flow: the panel of SKU options, the order creation
 * result, the QR code result and the order check result. Each order-related state carries the
 * skuId, so the consumer can tie a result to the SKU it was requested for.
 */
package com.galrator.tv.yst.activity.paypoint

import app.core.PayOrder
import com.galrator.tv.yst.api.paypoint.CreateData
import com.galrator.tv.yst.api.paypoint.PayCheckOrderInfo
import com.galrator.tv.yst.api.paypoint.SkuInfos
import com.vallevan.lib.lifecycle.BaseMviState

sealed class PayPointState : BaseMviState {

    /**
     * 开放式计费-获取支付方案时的result
     *
     * @property panelResult 获取支付方案的结果
     */
    data class PayPointGetPanelState(val panelResult: SkuInfos?) : PayPointState()

    /***
     * 创建订单返回的result
     * @property  skuId 下单使用的skuId
     * @property orderCreateResult 创建订单结果
     */
    data class PayPointOrderCreate(val skuId: String?, val orderCreateResult: Result<CreateData?>) : PayPointState()

    data class PayPointQrCode(
        val refreshQR: Boolean,
        val skuId: String?,
        val orderId: String?,
        val qrCodeResult: Result<PayOrder?>
    ) : PayPointState()

    /**
     * Unlike the other states, every field here is non-null, so it can only be built once all
     * three values are known.
     */
    data class PayPointOrderCheckResult constructor(
        val orderNo: String,
        val skuId: String,
        val orderCheckResult: PayCheckOrderInfo
    ) : PayPointState()
}
