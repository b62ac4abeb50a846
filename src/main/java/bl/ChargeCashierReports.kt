package bl

import com.galrator.tv.yst.activity.charge.CashierState
import com.galrator.tv.yst.activity.charge.ChargeCashierViewModel
import com.galrator.tv.yst.report.NeuronReportHelper

/** 收银台的埋点：各上报都带 UP 主、稿件与来源。 */
private fun ChargeCashierViewModel.reportParams(vararg extra: Pair<String, String>): Map<String, String> =
    mapOf(
        "up_mid" to upMid,
        "avid" to avid,
        "cid" to cid,
        "spmid" to spmid,
        "track_id" to trackId,
        "trigger_type" to triggerType,
    ) + extra

fun ChargeCashierViewModel.reportBenefitDetailOpen() {
    NeuronReportHelper.reportClick("ott-vip.charge-pay.benefit-detail.click", reportParams())
}

fun ChargeCashierViewModel.reportBenefitDetailShow(detail: CashierState.BenefitDetail) {
    NeuronReportHelper.reportExposure("ott-vip.charge-pay.benefit-detail.show", reportParams("benefit_count" to detail.cells.size.toString()))
}

fun ChargeCashierViewModel.reportPlanFocus(planId: String) {
    NeuronReportHelper.reportExposure("ott-vip.charge-pay.plan.show", reportParams("plan_id" to planId))
}

fun ChargeCashierViewModel.reportQrConfirm(planId: String) {
    NeuronReportHelper.reportClick("ott-vip.charge-pay.qr-confirm.click", reportParams("plan_id" to planId))
}

fun ChargeCashierViewModel.reportPaymentPending(planId: String) {
    NeuronReportHelper.reportExposure("ott-vip.charge-pay.payment-pending.show", reportParams("plan_id" to planId))
}

/** 底部入口（订单、充电协议、帮助）的点击上报。 */
object ChargeCashierEntries {
    fun onOrderEntryClick(viewModel: ChargeCashierViewModel) = report(viewModel, "order")

    fun onAgreementEntryClick(viewModel: ChargeCashierViewModel) = report(viewModel, "agreement")

    fun onHelpEntryClick(viewModel: ChargeCashierViewModel) = report(viewModel, "help")

    private fun report(viewModel: ChargeCashierViewModel, entry: String) {
        NeuronReportHelper.reportClick("ott-vip.charge-pay.entry.click", viewModel.reportParams("entry" to entry))
    }
}
