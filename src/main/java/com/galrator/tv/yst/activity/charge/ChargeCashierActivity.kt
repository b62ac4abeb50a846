/*
 * Drives a half-screen charge cashier for a TV remote. It reads launch parameters from the intent,
 * passes them to ChargeCashierViewModel.prepare, then redraws from the view model's state flow and
 * reacts to its one-shot events. Plan cards sit in a horizontal list whose adapter callbacks
 * report focus, selection and purchase back to the view model, and the last focused plan id is
 * kept in currentPlanId so each render can resolve and refocus that plan. When the state carries a
 * benefit detail, the detail layer replaces the content layer, and key presses, back and scrolling
 * go through ChargeCashierDetailHelper until the detail closes. An optional trial-end tip counts
 * down once per second and finishes the screen at zero, unless a key press stops it first.
 */
package com.galrator.tv.yst.activity.charge

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bl.ChargeCashierDetailHelper
import bl.ChargeCashierEntries
import bl.ChargeCashierFocusHelper
import bl.DimenIds
import bl.LayoutIds
import bl.StringIds
import bl.ViewIds

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.charge.JumpMyChargeAsset
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri

import kotlinx.coroutines.launch

import tv.danmaku.android.log.BLog

/**
 * 半屏收银台：Activity 处理焦点、按键与路由，数据由 [ChargeCashierViewModel] 持有。
 */
class ChargeCashierActivity : BaseHalfScreenActivity() {
    private val viewModel by viewModels<ChargeCashierViewModel>()

    val contentLayer by lazy { findViewById<View>(ViewIds.charge_content_layer) }

    private val trialEndTip by lazy { findViewById<View>(ViewIds.charge_trial_end_tip) }

    private val trialEndTitle by lazy { findViewById<TextView>(ViewIds.charge_trial_end_title) }

    private val trialEndCountdown by lazy { findViewById<TextView>(ViewIds.charge_trial_end_countdown) }

    val detailLayer by lazy { findViewById<View>(ViewIds.charge_detail_layer) }

    val detailScroll by lazy { findViewById<ScrollView>(ViewIds.detail_scroll) }

    val detailScrollbarTrack by lazy { findViewById<View>(ViewIds.detail_scrollbar_track) }

    val detailScrollbarThumb by lazy { findViewById<View>(ViewIds.detail_scrollbar_thumb) }

    val detailBenefitGrid by lazy { findViewById<RecyclerView>(ViewIds.detail_benefit_grid) }

    val loginAccount by lazy { findViewById<TextView>(ViewIds.charge_login_account) }

    val upFace by lazy { findViewById<BiliImageView>(ViewIds.charge_up_face) }

    val upName by lazy { findViewById<TextView>(ViewIds.charge_up_name) }

    /**
     * Three fixed avatar slots: render shows one slot per follower avatar and hides the rest, so
     * only the first three avatars of a longer list are shown.
     */
    val fansFaces by lazy {
        listOf(
            findViewById<BiliImageView>(ViewIds.charge_fans_face_1),
            findViewById<BiliImageView>(ViewIds.charge_fans_face_2),
            findViewById<BiliImageView>(ViewIds.charge_fans_face_3),
        )
    }

    val fansDesc by lazy { findViewById<TextView>(ViewIds.charge_fans_desc) }

    val planList by lazy { findViewById<TvRecyclerView>(ViewIds.charge_plan_list) }

    val bottomEntries by lazy { findViewById<View>(ViewIds.charge_bottom_entries) }

    val subjectInfo by lazy { findViewById<TextView>(ViewIds.charge_subject_info) }

    /**
     * Card callbacks go straight to the view model: purchase opens the benefit detail, selection
     * confirms the QR plan, and focus is recorded locally before it is forwarded.
     */
    val chargeAdapter by lazy {
        ChargeCashierAdapter(object : ChargeCashierAdapter.Callback {
            override fun onPurchase(planId: String) = viewModel.onBenefitDetailOpen(planId)

            override fun onPlanSelected(planId: String) = viewModel.onQrConfirmed(planId)

            // The id is stored before the view model is told, so the next render can resolve
            // currentPlan, and closing the detail can refocus this same card.
            override fun onPlanFocused(planId: String) {
                currentPlanId = planId
                viewModel.onPlanFocused(planId)
            }
        })
    }

    val benefitCellAdapter by lazy {
        ChargeBenefitCellAdapter()
    }

    val planLayoutManager: LinearLayoutManager by lazy {
        object : LinearLayoutManager(this@ChargeCashierActivity, RecyclerView.HORIZONTAL, false) {}
    }

    /**
     * Seconds left on the trial-end countdown. countdownTask decrements it and showCountdown
     * displays it.
     */
    private var countdownSeconds = 0L
    /**
     * Set only when a positive duration started the countdown, so stopCountdown shows the ended
     * text only for a countdown that actually ran.
     */
    private var hasCountdown = false
    /**
     * Makes stopCountdown one-shot: after the first key event, later events skip the handler
     * removal and the text change.
     */
    private var countdownStopped = false

    /**
     * Guards the single initial focus of the first plan in render; once it is set, later state
     * updates leave focus where the user put it.
     */
    var planFocusHandled = false

    var currentPlanId: String? = null

    /**
     * Resolved again on each render from currentPlanId. It is null until a card is focused, or
     * when the focused id is missing from the latest entries.
     */
    var currentPlan: CashierState.PlanEntry.PlanItem? = null

    var detailFocusPending = false

    override fun getContentLayoutId(): Int {
        return LayoutIds.activity_charge_cashier
    }

    /**
     * Views and the trial tip are set up before state collection starts, because render writes to
     * the plan list adapter and the detail views. Missing string extras become empty strings and
     * missing numbers become 0 before they reach prepare.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        setupViews()
        setupTrialEndTip()
        launchStateCollection()
        viewModel.prepare(
            upMid = BundleUtil.getString(intent.extras, "charge_up_mid").orEmpty(),
            privilegeType = BundleUtil.getLong(intent.extras, "charge_privilege_type", 0L),
            aid = BundleUtil.getString(intent.extras, "charge_avid").orEmpty(),
            fromSpmid = BundleUtil.getString(intent.extras, "charge_from_spmid").orEmpty(),
            spmid = BundleUtil.getString(intent.extras, "charge_spmid").orEmpty(),
            cid = BundleUtil.getString(intent.extras, "charge_cid").orEmpty(),
            trackId = BundleUtil.getString(intent.extras, "charge_track_id").orEmpty(),
            tryOver = BundleUtil.getInteger(intent.extras, "charge_try_over", 0) ?: 0,
            autoPay = BundleUtil.getInteger(intent.extras, "charge_is_auto", 0) ?: 0,
            triggerType = BundleUtil.getString(intent.extras, "charge_trigger_type").orEmpty(),
        )
    }

    /**
     * onBenefitDetailClose signals through its return value whether it used the back press; the
     * default handling runs only when it returns false.
     */
    override fun onBackPressed() {
        // 详情层打开时先关详情层。
        if (viewModel.onBenefitDetailClose()) {
            return
        }
        super.onBackPressed()
    }

    private fun setupViews() {
        planList.layoutManager = planLayoutManager
        planList.adapter = chargeAdapter
        planList.addItemDecoration(planSpacingDecoration)
        planList.setOnInterceptListener(planListInterceptor)
        // Six-column grid. Animations and nested scrolling are off, because the grid sits inside
        // detailScroll and that scroll view alone moves the content.
        detailBenefitGrid.layoutManager = GridLayoutManager(this, DETAIL_BENEFIT_SPAN_COUNT)
        detailBenefitGrid.adapter = benefitCellAdapter
        detailBenefitGrid.addItemDecoration(benefitRowSpacingDecoration)
        detailBenefitGrid.itemAnimator = null
        detailBenefitGrid.isNestedScrollingEnabled = false
        // Every scroll change of the detail scroll view, whether from keys or from scrollTo in
        // render, is passed to ChargeCashierDetailHelper.onDetailScrolled.
        detailScroll.viewTreeObserver.addOnScrollChangedListener {
            ChargeCashierDetailHelper.onDetailScrolled(this@ChargeCashierActivity)
        }
        findViewById<View>(ViewIds.charge_entry_order).setOnClickListener {
            BLog.i(TAG, "click entry: order")
            openCharge()
        }
        findViewById<View>(ViewIds.charge_entry_agreement).setOnClickListener {
            BLog.i(TAG, "click entry: agreement")
            openChargingAgreement()
        }
        findViewById<View>(ViewIds.charge_entry_help).setOnClickListener {
            BLog.i(TAG, "click entry: help")
            openFaq()
        }
    }

    /**
     * Takes over the left and right keys on the plan list. On key down it finds the adapter
     * position of the card holding focus and moves focus one card over through
     * ChargeCashierFocusHelper, passing a flag for whether the view-detail button held focus. Key
     * ups, other keys, and a focus whose holder or position cannot be found are returned as not
     * intercepted.
     */
    private val planListInterceptor = object : TvRecyclerView.OnInterceptListener {
        override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
            if (event.action != KeyEvent.ACTION_DOWN) {
                return FOCUS_INTERCEPT_NOT
            }
            val focusedHolder = recyclerView.findContainingViewHolder(focused)
                ?: return FOCUS_INTERCEPT_NOT
            val focusedPos = focusedHolder.bindingAdapterPosition
            if (focusedPos == RecyclerView.NO_POSITION) {
                return FOCUS_INTERCEPT_NOT
            }
            val step = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> -1
                KeyEvent.KEYCODE_DPAD_RIGHT -> 1
                else -> return FOCUS_INTERCEPT_NOT
            }
            // With three plans and focus on position 2, right gives a target of 3, which is out of
            // range, so the key is consumed and focus does not move.
            val targetPos = focusedPos + step
            // 左右键只在方案之间移动焦点，到边缘时事件同样被吞掉。
            if (targetPos < 0 || targetPos >= (recyclerView.adapter?.itemCount ?: 0)) {
                return FOCUS_INTERCEPT_CONSUMED
            }
            // findFocus on the focused card returns the focused view inside it, so the flag is
            // true only when the detail button, not some other part of the card, holds focus.
            val isFocusedDetailBtn = focused.findFocus()?.id == ViewIds.plan_view_detail
            ChargeCashierFocusHelper.focusPlan(this@ChargeCashierActivity, targetPos, isFocusedDetailBtn)
            return FOCUS_INTERCEPT_CONSUMED
        }
    }

    /**
     * Adds a px_40 gap to the right of every plan card except the last, so no trailing space
     * follows the final card. With four cards, positions 0 to 2 get the gap and position 3 gets 0.
     */
    private val planSpacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val holder = parent.findContainingViewHolder(view) ?: return
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) {
                return
            }
            val count = parent.adapter?.itemCount ?: 0
            outRect.right = if (pos == count - 1) {
                0
            } else {
                resources.getDimensionPixelSize(DimenIds.px_40)
            }
        }
    }

    /**
     * Rows after the first get a px_20 top margin. The px_37 width is split across the six columns
     * so every cell gives up the same total of five sixths of it, and each pair of neighbours has
     * a full width between them. With a width of 60, column 2 gets left 20 and right 30, and
     * column 3 gets left 30 and right 20, leaving 30 + 30 = 60 between them.
     */
    private val benefitRowSpacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val holder = parent.findContainingViewHolder(view) ?: return
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            if (pos >= DETAIL_BENEFIT_SPAN_COUNT) {
                outRect.top = resources.getDimensionPixelSize(DimenIds.px_20)
            }
            val contentWidth = resources.getDimensionPixelSize(DimenIds.px_37)
            val column = pos % DETAIL_BENEFIT_SPAN_COUNT
            outRect.left = column * contentWidth / DETAIL_BENEFIT_SPAN_COUNT
            outRect.right = contentWidth - (column + 1) * contentWidth / DETAIL_BENEFIT_SPAN_COUNT
        }
    }

    /**
     * Runs one second after setupTrialEndTip posts it, then reposts itself each second. It
     * decrements first, so a duration of 3 shows 3, then 2, then 1, and finishes the activity on
     * the third tick. Ticks stop at zero, or when stopCountdown or onDestroy removes the task.
     */
    private val countdownTask: Runnable = object : Runnable {
        override fun run() {
            countdownSeconds --
            if (countdownSeconds <= 0) {
                BLog.i(TAG, "autoNextTask: countdown finished, close cashier")
                finish()
            } else {
                showCountdown()
                HandlerThreads.postDelayed(0, this, 1_000L)
            }
        }
    }

    // 遥控器按下任意按键即停倒计时；放行事件继续由父类处理。
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every event, down or up, reaches stopCountdown, but only the first one has any effect.
        event?.run {
            stopCountdown()
        }
        // While the detail layer is visible, each key down is first offered to
        // ChargeCashierDetailHelper.handleDetailKey. A true result consumes the event; key ups and
        // unhandled keys go on to super.
        if (event?.run {
                detailLayer.isVisible && action == KeyEvent.ACTION_DOWN &&
                    ChargeCashierDetailHelper.handleDetailKey(this@ChargeCashierActivity, keyCode)
            } == true) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Shows the tip only when the charge_left_title extra is non-empty. A duration of zero or less
     * keeps the title but hides the countdown text while keeping its space. A positive duration
     * shows the starting number at once and schedules the first tick one second later.
     */
    private fun setupTrialEndTip() {
        val trialEndLeft = BundleUtil.getString(intent.extras, "charge_left_title").orEmpty()
        if (trialEndLeft.isEmpty()) return
        trialEndTip.isVisible = true
        trialEndTitle.text = trialEndLeft
        val duration = BundleUtil.getLong(intent.extras, "charge_left_duration", 0L)
        BLog.i(TAG, "setupTrialEndTip(): title = $trialEndLeft, duration = $duration")
        if (duration <= 0) {
            trialEndCountdown.isInvisible = true
            return
        }
        hasCountdown = true
        countdownSeconds = duration
        showCountdown()
        HandlerThreads.postDelayed(0, countdownTask, 1_000L)
    }

    private fun showCountdown() {
        trialEndCountdown.isVisible = true
        trialEndCountdown.text = getString(StringIds.vip_super_point_count_to_next_video, countdownSeconds.toString())
    }

    /**
     * Cancels any pending tick. If a countdown was running, its text is switched to the ended
     * message instead of being hidden.
     */
    private fun stopCountdown() {
        if (countdownStopped) {
            return
        }
        countdownStopped = true
        HandlerThreads.remove(0, countdownTask)
        if (hasCountdown) {
            trialEndCountdown.isVisible = true
            trialEndCountdown.setText(StringIds.vip_count_end_next_video)
        }
    }

    /**
     * Reports the order entry click to the view model, then opens the charge asset page with a
     * fixed string and the charge_spmid extra, or an empty string when that extra is absent.
     */
    private fun openCharge() {
        ChargeCashierEntries.onOrderEntryClick(viewModel)
        val spmid = BundleUtil.getString(intent.extras, "charge_spmid")
        JumpMyChargeAsset.start(this, "ott-vip.charge-pay.0.0", spmid.orEmpty())
    }

    /**
     * Events and state are collected in separate coroutines, so one collect never waits on the
     * other. Both stop when the activity drops below STARTED and restart on return, so no render
     * or toast runs while the activity is stopped.
     */
    private fun launchStateCollection() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { handleResult(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    /**
     * A null panel leaves the header views unchanged, while the plan list and the detail layer are
     * updated on every state.
     */
    private fun render(state: CashierState) {
        state.panel?.let { panel ->
            loginAccount.text = BiliAccount.get(this).accountInfoFromCache?.userName.orEmpty()
            upName.text = panel.upName.orEmpty()
            BiliImageLoader.with(this).url(panel.upAvatar.orEmpty()).into(upFace)
            val avatars = panel.followers?.avatars.orEmpty()
            // With two avatars, slots 0 and 1 are shown and loaded, and slot 2 is hidden.
            fansFaces.forEachIndexed { i, face ->
                face.isVisible = i < avatars.size
                if (i < avatars.size) BiliImageLoader.with(this).url(avatars[i]).into(face)
            }
            fansDesc.text = panel.followers?.text.orEmpty()
            subjectInfo.text = panel.complianceNotice.orEmpty()
        }
        chargeAdapter.setCards(state.planEntries)
        currentPlan = state.planEntries.filterIsInstance<CashierState.PlanEntry.PlanItem>().firstOrNull { it.planId == currentPlanId }
        // The first non-empty plan list focuses position 0 once. The call is posted to the list so
        // it runs after the current render has finished, not in the middle of it.
        if (!planFocusHandled && state.planEntries.isNotEmpty()) {
            planFocusHandled = true
            planList.post { ChargeCashierFocusHelper.focusPlan(this, 0, false) }
        }
        val detail = state.benefitDetail
        // detailShown is read before visibility changes, so the branches below act only on
        // transitions. Opening loads the cells, scrolls to the top and moves focus into the scroll
        // view. Closing refocuses the card of currentPlanId, or position 0 when findPlanPosition
        // returns a negative index.
        val detailShown = detailLayer.isVisible
        detailLayer.isVisible = detail != null
        contentLayer.isVisible = detail == null
        if (detail != null && !detailShown) {
            benefitCellAdapter.setCells(detail.cells)
            detailScroll.scrollTo(0, 0)
            detailScroll.requestFocus()
        } else if (detail == null && detailShown) {
            ChargeCashierFocusHelper.focusPlan(this, chargeAdapter.findPlanPosition(currentPlanId.orEmpty()).coerceAtLeast(0), true)
        }
    }

    /**
     * The agreement address comes from remote config; an empty value is logged and nothing opens.
     */
    private fun openChargingAgreement() {
        ChargeCashierEntries.onAgreementEntryClick(viewModel)
        val agreement = BLConfigManager.getStringLatency("charging_agreement_url")
        if (agreement.isEmpty()) {
            BLog.w(TAG, "openChargingAgreement(): skipped, url not configured")
            return
        }
        BLRouter.routeTo(
            RouteRequest
                .Builder(schemeUri("/web_v2_scrollable"))
                .extras {
                    put("url", agreement)
                }
                .build(),
            this
        )
    }

    private fun openFaq() {
        ChargeCashierEntries.onHelpEntryClick(viewModel)
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/faq")).build(), this)
    }

    /**
     * Finish reports RESULT_OK to the caller before closing. Toasts use the application context,
     * and isLong picks the long or short duration.
     */
    private fun handleResult(state: CashierEvent) {
        when (state) {
            is CashierEvent.Finish -> {
                setResult(RESULT_OK)
                finish()
            }

            is CashierEvent.Toast -> {
                if (state.isLong) {
                    TvToastHelper.showToastLong(FoundationAlias.getFapp(), state.message)
                } else {
                    TvToastHelper.showToastShort(FoundationAlias.getFapp(), state.message)
                }
            }
        }
    }

    /**
     * Removes any pending tick so countdownTask cannot call finish or update the text after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        HandlerThreads.remove(0, countdownTask)
        super.onDestroy()
    }

    /**
     * The FOCUS_INTERCEPT constants are the return codes the plan list interceptor hands back to
     * TvRecyclerView.
     */
    companion object {
        private const val DETAIL_BENEFIT_SPAN_COUNT = 6
        private const val TAG = "HalfChargeScreen"

        private const val FOCUS_INTERCEPT_NOT = 3
        private const val FOCUS_INTERCEPT_CONSUMED = 1
    }
}
