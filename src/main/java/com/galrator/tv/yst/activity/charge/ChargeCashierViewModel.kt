/*
 * Keeps the charge cashier's screen state in a StateFlow and its one-shot events in a SharedFlow.
 * It also keeps the request extras that the panel load and the reports read. prepare records
 * privilegeType and hands the other extras to setup, which stores them and then calls
 * loadChargePanel. Focusing a plan requests an order QR for it. Confirming a plan whose order is
 * QrReady marks it Confirmed, reports it and starts order polling, while a failed single-month
 * order instead gets a new QR. The benefit detail is built from the stored chargePanel and cleared
 * on close.
 */
package com.galrator.tv.yst.activity.charge

import androidx.lifecycle.ViewModel

import bl.ChargePlanTracker
import bl.PanelItemV2
import bl.buildBenefitDetail
import bl.loadChargePanel
import bl.reportBenefitDetailOpen
import bl.reportBenefitDetailShow
import bl.reportPaymentPending
import bl.reportPlanFocus
import bl.reportQrConfirm

import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.activity.charge.ext.createOrderQr
import com.galrator.tv.yst.activity.charge.ext.startOrderPolling
import com.galrator.tv.yst.api.charge.ChargePanel

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

import tv.danmaku.android.log.BLog

/**
 * State and events of the half-screen charge cashier.
 */
class ChargeCashierViewModel : ViewModel() {
    // State part
    val _state = MutableStateFlow(CashierState())

    // Event part: replay 0, buffer 1; the oldest pending event is dropped on overflow.
    val _event = MutableSharedFlow<CashierEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay 0, an event emitted before anyone collects is not replayed to later collectors.
     * The one-slot buffer with DROP_OLDEST means emitting never suspends, and only the newest
     * undelivered event survives.
     */
    val events: Flow<CashierEvent>
        get() = _event.asSharedFlow()

    /**
     * Read-only view of the same _state instance, so every update made through _state reaches its
     * collectors.
     */
    val state: StateFlow<CashierState>
        get() = _state

    var upMid: String = ""
        private set

    var positionMs: Long = 0
        private set

    var avid: String = ""
        private set

    /**
     * Only prepare sets this; setup leaves it unchanged.
     */
    var privilegeType: Long = 0
        private set

    private var fromSpmid: String = ""

    var spmid: String = ""
        private set

    var cid: String = ""
        private set

    var trackId: String = ""
        private set

    var bizType: Int = 0
        private set

    var priority: Int = 0
        private set

    var triggerType: String = ""
        private set

    val pendingOrderIds = mutableSetOf<String>()

    var request: BiliCall<*>? = null

    var chargePanel: ChargePanel? = null

    val expandedPlanIds = mutableSetOf<String>()

    val panelItems = mutableMapOf<String, PanelItemV2>()

    val benefits = mutableListOf<PanelItemV2>()

    var job: Job? = null

    companion object

    fun setup(
        upMid: String,
        positionMs: Long,
        avid: String,
        fromSpmid: String,
        spmid: String,
        cid: String,
        trackId: String,
        bizType: Int,
        priority: Int,
        triggerType: String
    ) {
        // Each call overwrites every stored extra, so values from an earlier call do not carry
        // over.
        this.upMid = upMid
        this.positionMs = positionMs
        this.avid = avid
        this.fromSpmid = fromSpmid
        this.spmid = spmid
        this.cid = cid
        this.trackId = trackId
        this.bizType = bizType
        this.priority = priority
        this.triggerType = triggerType
        // Runs after all fields are assigned, so the load reads the new extras.
        loadChargePanel()
    }

    /** The cashier's start, with the extras JumpHalfChargeScreen hands on. */
    fun prepare(
        upMid: String,
        privilegeType: Long,
        aid: String,
        fromSpmid: String,
        spmid: String,
        cid: String,
        trackId: String,
        tryOver: Int,
        autoPay: Int,
        triggerType: String
    ) {
        BLog.i("HalfChargeScreen", "prepare() upMid=$upMid, privilegeType=$privilegeType, tryOver=$tryOver, autoPay=$autoPay")
        this.privilegeType = privilegeType
        // privilegeType is assigned before this call, so it is already in place when setup
        // triggers the load. positionMs, bizType and priority are passed as 0, and tryOver and
        // autoPay are only logged.
        setup(upMid, 0, aid, fromSpmid, spmid, cid, trackId, 0, 0, triggerType)
    }

    /** Closes the benefit detail; returns false when none is shown. */
    fun onBenefitDetailClose(): Boolean {
        if (_state.value.benefitDetail == null) {
            return false
        }
        BLog.i("HalfChargeScreen", "onBenefitDetailClose()")
        // copy clears only the detail and leaves plans and focus as they were.
        _state.update { it.copy(benefitDetail = null) }
        return true
    }

    fun onBenefitDetailOpen(planId: String) {
        BLog.i("HalfChargeScreen", "onBenefitDetailOpen() planId=$planId")
        // Sent before the panel checks, so it fires even when no panel is loaded or no detail can
        // be built.
        reportBenefitDetailOpen()
        val panel = chargePanel ?: return
        // The detail comes from the whole panel; planId is only logged.
        val detail = buildBenefitDetail(panel) ?: return
        _state.update { it.copy(benefitDetail = detail) }
        reportBenefitDetailShow(detail)
    }

    fun onPlanFocused(planId: String) {
        BLog.i("HalfChargeScreen", "onPlanFocused() planId=$planId")
        _state.update { it.copy(focusedPlanId = planId) }
        reportPlanFocus(planId)
        // The lookup considers only PlanItem entries. If planId matches none, createOrderQr still
        // runs, with autoRenew false.
        val plan = _state.value.planEntries
            .filterIsInstance<CashierState.PlanEntry.PlanItem>()
            .firstOrNull { it.planId == planId }
        createOrderQr(planId, autoRenew = plan != null && plan.isAutoRenew)
    }

    fun onQrConfirmed(planId: String) {
        BLog.i("HalfChargeScreen", "onQrConfirmed() planId=$planId")
        val plan = _state.value.planEntries
            .filterIsInstance<CashierState.PlanEntry.PlanItem>()
            .firstOrNull { it.planId == planId }
        // A failed single-month plan gets a new QR request, and the early return skips the confirm
        // step.
        if (plan != null && plan.isSingleMonth && plan.orderState is CashierState.OrderState.Failed) {
            BLog.i("HalfChargeScreen", "onQrConfirmed() single month failed, retry createOrderQr, planId=$planId")
            createOrderQr(planId, autoRenew = plan.isAutoRenew)
            return
        }
        // Set inside the update lambda, so the reports below run only when a matching entry
        // actually moved to Confirmed.
        var confirmed = false
        _state.update { state ->
            state.copy(planEntries = state.planEntries.map { entry ->
                if (entry is CashierState.PlanEntry.PlanItem && entry.planId == planId) {
                    val orderState = entry.orderState
                    // Only QrReady becomes Confirmed, carrying over its orderId and qrUrl. Any
                    // other state is kept as it is, so confirming an already Confirmed plan
                    // changes nothing and starts no second poll.
                    if (orderState is CashierState.OrderState.QrReady) {
                        confirmed = true
                        entry.copy(
                            orderState = CashierState.OrderState.Confirmed(orderState.orderId, orderState.qrUrl)
                        )
                    } else {
                        entry
                    }
                } else {
                    entry
                }
            })
        }
        // Reporting, tracker marking and polling start only after the state already shows
        // Confirmed.
        if (confirmed) {
            reportQrConfirm(planId)
            ChargePlanTracker.markConfirmed(planId)
            startOrderPolling(planId)
            reportPaymentPending(planId)
        }
    }
}
