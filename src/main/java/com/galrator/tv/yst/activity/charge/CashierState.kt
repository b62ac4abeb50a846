package com.galrator.tv.yst.activity.charge

import com.galrator.tv.yst.api.charge.ChargePanel

/**
 * 半屏收银台的界面状态：面板（UP 主、充电人数）、方案卡片、获焦方案与权益详情。
 */
data class CashierState(
    val panel: ChargePanel? = null,
    val planEntries: List<PlanEntry> = emptyList(),
    val focusedPlanId: String? = null,
    val benefitDetail: BenefitDetail? = null,
) {

    sealed class PlanEntry {
        /** 一个充电方案（面板的 package），[orderState] 是它的订单二维码。 */
        data class PlanItem(
            val planId: String,
            val title: String,
            val benefitSummary: String,
            val benefitRow: List<BenefitCell>,
            val renewNotice: String,
            val discountTag: String?,
            val price: String,
            val originPrice: String?,
            val priceUnit: String,
            val isAutoRenew: Boolean,
            val isSingleMonth: Boolean,
            val orderState: OrderState = OrderState.None,
            val channel: String = "",
            val isIdleQrWhite: Boolean = false,
            val isFailedQrBlank: Boolean = false,
        ) : PlanEntry() {
            /** 二维码区按订单状态显示：可扫为白底，确认后等待支付为透明底。 */
            val payStatus: PayStatus
                get() = when (val s = orderState) {
                    is OrderState.None -> PayStatus.None
                    is OrderState.Loading -> PayStatus.Loading
                    is OrderState.QrReady -> PayStatus.Ready(s.qrUrl, channel)
                    is OrderState.Confirmed -> PayStatus.Pending(s.qrUrl, channel)
                    is OrderState.Failed -> PayStatus.Failed
                }
        }

        /** 固定二维码卡片（面板的 fixed_qr_panel）：扫码观看更多。 */
        data class ScanMore(val title: String, val tip: String, val qrUrl: String) : PlanEntry()
    }

    sealed class OrderState {
        object None : OrderState()
        object Loading : OrderState()
        data class QrReady(val orderId: String, val qrUrl: String, val payToken: String = "") : OrderState()
        data class Confirmed(val orderId: String, val qrUrl: String) : OrderState()
        object Failed : OrderState()
    }

    sealed class PayStatus {
        object None : PayStatus()
        object Loading : PayStatus()
        data class Pending(val qrUrl: String, val channel: String) : PayStatus()
        data class Ready(val qrUrl: String, val channel: String) : PayStatus()
        object Failed : PayStatus()
    }

    /** 权益格子：图标、名称与数量文字。 */
    data class BenefitCell(val name: String, val iconUrl: String, private val countText: String) {
        fun count(): String = countText
    }

    /** 权益详情层：标题与权益格子。 */
    data class BenefitDetail(val title: String, val cells: List<BenefitCell>)
}
