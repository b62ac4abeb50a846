package bl

import androidx.lifecycle.viewModelScope
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.activity.charge.CashierEvent
import com.galrator.tv.yst.activity.charge.CashierState
import com.galrator.tv.yst.activity.charge.ChargeCashierViewModel
import com.galrator.tv.yst.api.charge.ChargeOrderApiService
import com.galrator.tv.yst.api.charge.ChargePackage
import com.galrator.tv.yst.api.charge.ChargePanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/** 面板里的一个充电方案：方案 id（goods_id）与它的商品。 */
data class PanelItemV2(val planId: String, val pkg: ChargePackage)

/**
 * 拉取 UP 主的充电面板（/x/tv/charging/order/panel），把它的方案与固定二维码卡片放进状态；
 * 失败时提示服务端的消息并关闭收银台。
 */
fun ChargeCashierViewModel.loadChargePanel() {
    job?.cancel()
    job = viewModelScope.launch(Dispatchers.IO) {
        val response = runCatching {
            ServiceGenerator.createService(ChargeOrderApiService::class.java)
                .getPanel(upMid.toLongOrNull() ?: 0L, privilegeType, avid.toLongOrNull())
                .execute().body()
        }.onFailure { BLog.e("HalfChargeScreen", "loadChargePanel() failed: $it") }.getOrNull()
        val panel = response?.data
        if (response == null || response.code != 0 || panel == null) {
            _event.emit(CashierEvent.Toast(response?.message?.takeIf { it.isNotEmpty() } ?: "充电面板加载失败"))
            _event.emit(CashierEvent.Finish)
            return@launch
        }
        chargePanel = panel
        panelItems.clear()
        val entries = mutableListOf<CashierState.PlanEntry>()
        val benefitRow = panel.panel?.benefit?.summary.orEmpty()
            .map { CashierState.BenefitCell(it.text.orEmpty(), it.logo.orEmpty(), "") }
        panel.packages.orEmpty().forEach { pkg ->
            val planId = pkg.goodsId ?: return@forEach
            panelItems[planId] = PanelItemV2(planId, pkg)
            val price = pkg.priceCent ?: 0L
            entries += CashierState.PlanEntry.PlanItem(
                planId = planId,
                title = pkg.title.orEmpty(),
                benefitSummary = panel.panel?.description.orEmpty(),
                benefitRow = benefitRow,
                renewNotice = pkg.serviceNotice.orEmpty(),
                discountTag = pkg.discountText,
                price = yuan(price),
                originPrice = pkg.originalPriceCent?.takeIf { it != price }?.let { "¥" + yuan(it) },
                priceUnit = pkg.priceUnit.orEmpty(),
                isAutoRenew = pkg.subscription == SUBSCRIPTION_AUTO_RENEW,
                isSingleMonth = pkg.subscription == SUBSCRIPTION_SINGLE_MONTH,
            )
        }
        panel.fixedQrPanel?.let {
            entries += CashierState.PlanEntry.ScanMore(it.title.orEmpty(), it.subtitle.orEmpty(), it.qrCodeLink.orEmpty())
        }
        _state.update { it.copy(panel = panel, planEntries = entries) }
    }
}

/** 权益详情：面板的权益明细；没有明细时为 null。 */
fun buildBenefitDetail(panel: ChargePanel): CashierState.BenefitDetail? {
    val details = panel.panel?.benefit?.details
    if (details.isNullOrEmpty()) return null
    return CashierState.BenefitDetail(
        panel.panel?.title.orEmpty(),
        details.map { CashierState.BenefitCell(it.title.orEmpty(), it.logo.orEmpty(), it.subtitle.orEmpty()) }
    )
}

private const val SUBSCRIPTION_AUTO_RENEW = "auto_renew"
private const val SUBSCRIPTION_SINGLE_MONTH = "single_month"

/** 分转元：1990 → "19.9"，600 → "6"。 */
private fun yuan(cent: Long): String =
    java.math.BigDecimal.valueOf(cent).movePointLeft(2).stripTrailingZeros().toPlainString()
