package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.HandlerThread
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.StringRes3
import app.core.ViewIds2
import app.core.VipPanelReporter
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.vip.VipSkuShowCache
import com.galrator.tv.yst.widget.QrQueryCallable
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.res2String
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import tv.danmaku.android.log.BLog

open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {
    private lateinit var executor: ExecutorService
    private lateinit var handlerThread: HandlerThread
    private var containerView: View? = null
    private var originalPriceTextView: TextView? = null
    private var focusTitleView: TextView? = null
    private var bottomTextView: TextView? = null
    private lateinit var caption: String
    private var bigCardContainer: ViewGroup? = null
    private var smallCardContainer: ViewGroup? = null
    private var spmid: String? = null
    private var fromSpmid: String? = null
    private var power: String? = null
    private var source: String? = null
    private var isPreview: String? = null
    private var extraInfo: String? = null

    private var deskId: String? = null
    private var entryType: String? = null
    private var adapter: VipPanelReporter? = null
    private var contents: List<VipPanel.Content>? = null
    private var cardTrackId: String? = null
    private var cashierTrackId: String? = null

    private var subSessionKey: String? = null
    private var hasFreePreview: String? = null
    private var roomId: String? = null

    private var purchaseGuideStyle: String? = null
    private var purchaseGuideVersion: String? = null
    private var purchaseGuideType: String? = null

    private var internalLinkId: String? = null
    private var internalLinkId2: String? = null

    //网络切换
    private var networkSwitch: Boolean = false

    private var vipWindow: VipWindow? = null
    private var vipWindowLoaded: Boolean = false
    private var contentReady: Boolean = false

    private var qrQueryCallable: QrQueryCallable? = null
    private var accountListener: VipPaymentHelper.BiliAccountListener? = null
    private lateinit var tvVipInfoCallback: (TvVipInfo) -> Unit

    private var authUrl: QRAuthUrl? = null

    private var countdownTimer: Timer? = null
    private var countdownRunning: Boolean = false
    private var loginArousePending: Boolean = false
    private var loginStatusChanged: Boolean = false
    private var adShown: Boolean = false

    private var isPreviewing: Boolean = false
    private var previewVideoIndex: Int = 0
    private var selectedIndex: Int = 0

    companion object

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Any key event, including a key release, first swaps the prompt text and stops the
        // countdown, so the countdown ends on the first key the user touches, before any key is
        // routed.
        event ?: return super.dispatchKeyEvent(event)
        originalPriceTextView?.text = when {
            adShown -> "按【返回】继续播放此视频"
            entryType.isNullOrEmpty() -> res2String(StringRes3.vip_count_end_prompt)
            else -> res2String(StringRes3.vip_count_end_next_prompt)
        }
        countdownRunning = false
        countdownTimer?.cancel()
        countdownTimer = null
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // For the half_login entry, Back opens login instead of closing while signed
                    // out. The pending flag makes the result for request 1000 finish this screen
                    // even if the user did not become a TV VIP.
                    if (entryType == "half_login") {
                        if (BiliAccount.get(this@VipHalfScreenActivityV2).isLogin.not()) {
                            loginArousePending = true
                            goLogin("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", 5)
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Until the content is ready, and the VIP window (when there is one) has
                    // loaded, vertical keys are consumed so focus cannot leave the panel early.
                    if (contentReady && (vipWindow == null || vipWindowLoaded)) {
                        if(currentFocus?.id == ViewIds2.login_now) {
                            bigCardContainer?.requestFocus()
                            return true
                        }
                        if (currentFocus?.id == ViewIds2.card_section1) {
                            smallCardContainer?.requestFocus()
                            // The index passed for reporting is the card's position: 0 for
                            // card_section1 and 1 for card_section2. The boolean is true for a
                            // down move and false for an up move.
                            adapter?.dispatchPanelReport(0, true, contents) { data ->
                                applyParams(data)
                                NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.down.click", data)
                            }
                            return true
                        }
                        if (currentFocus?.id == ViewIds2.card_section2) {
                            bottomTextView?.requestFocus()
                            adapter?.dispatchPanelReport(1, true, contents) { data ->
                                applyParams(data)
                                NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.down.click", data)
                            }
                            return true
                        }
                    } else {
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (contentReady && (vipWindow == null || vipWindowLoaded)) {
                        if (currentFocus?.id == ViewIds2.tv_open_vip) {
                            smallCardContainer?.requestFocus()
                            return true
                        }
                        if (currentFocus?.id == ViewIds2.card_section2) {
                            adapter?.dispatchPanelReport(1, false, contents) { data ->
                                applyParams(data)
                                NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.up.click", data)
                            }
                            bigCardContainer?.requestFocus()
                            return true
                        }
                        if (currentFocus?.id == ViewIds2.card_section1) {
                            adapter?.dispatchPanelReport(0, false, contents) { data ->
                                applyParams(data)
                                NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.up.click", data)
                            }
                            // The key is consumed even when signed in, so Up on the first card
                            // keeps focus there. It only moves to the title while signed out.
                            if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                                focusTitleView?.requestFocus()
                            }
                            return true
                        }
                    } else {
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    open fun getOrderInfoTask(executor: Executor, key: String, orderMap: HashMap<String, VipQrcode>, cashierDeskOldOrderId: String?, vipId: Long, authUrl: QRAuthUrl?, caption2: Long, deskId: String?, consumeType: Int, orderId: Int?, abnormalClick: String?, fromAutoPopPlan: String?, hasExceptSkus: String?, renewSessionId: String?): Task<Pair<QRAuthUrl?, VipQrcode?>> =
            VipPaymentHelper.getOrderInfo(executor, key, orderMap, cashierDeskOldOrderId, vipId, authUrl, caption2, deskId, consumeType, orderId, abnormalClick, fromAutoPopPlan, hasExceptSkus, renewSessionId, authCode = this.authUrl?.authCode)

    override fun getPvExtra(): Bundle? {
        return Bundle().apply {
            putString("spmid", spmid)
            putString("from_spmid", fromSpmid)
            putString("spm_id", power)
            putString("source", source)
            // caption is lateinit, so it must be set before a page view is reported.
            putString("id", caption)
            putString("is_preview", isPreview)
            // internalLinkId2 wins whenever it is non-empty. Otherwise internalLinkId is sent,
            // even if it is null.
            putString("internal_link_id", if (internalLinkId2.isNullOrEmpty()) internalLinkId else internalLinkId2)
            putString("sub_session_key", subSessionKey ?: "")
            putString("room_id", roomId ?: "")
            putString("has_free_preview", hasFreePreview ?: "")
            putString("purchase_guide_type", purchaseGuideType)
            putString("purchase_guide_style", purchaseGuideStyle ?: "")
            putString("purchase_guide_version", purchaseGuideVersion ?: "")
        }
    }

    protected open fun readTrackIds(bundle: Bundle?) {
        cardTrackId = BundleUtil.getString(intent.extras, "ott_track_id_card", "")
        cashierTrackId = BundleUtil.getString(intent.extras, "ott_track_id_cashier", "")
    }

fun canShowVipPurchase(): Boolean {
    // With no cached account info, no purchase is offered.
    val accountInfo = BiliAccount.get(this).accountInfoFromCache ?: return false
    val canBuyTvVip = AccountHelper.canBuyTvVip(accountInfo.vipInfo)
    // 2678410000 ms is 31 days and 10 seconds
    val longEnough = (accountInfo.vipInfo.endTime - ServerClock.now()) >= 2678410000L
    val tvVip = AccountHelper.isTvVip()
    // A fresh purchase needs at least 31 days and 10 seconds left and no TV VIP. A renewal needs
    // TV VIP, with endTime at least that far beyond the overdue time.
    val canBuyVip = canBuyTvVip && longEnough && !tvVip
    // overdueTime is in seconds and is converted to milliseconds to match endTime. For example,
    // 86400 becomes 86,400,000 ms. A null tvVipInfo counts as 0.
    val overdueTime = (AccountHelper.tvVipInfo?.overdueTime ?: 0L) * 1000
    val canBuyRenewVip = canBuyTvVip && tvVip && accountInfo.vipInfo.endTime - overdueTime >= 2678410000L
    return canBuyVip || (canBuyTvVip && canBuyRenewVip)
}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            resetScrolledFlags()
        }
        // Every request except 1000 rebinds the small card and the first panel before the result
        // branches below.
        if (requestCode != 1000) {
            bindSmallCard()
            bindFirstPanel()
        }
        if (requestCode == 2026) {
            val intent = Intent()
            when {
                // Because previewVideoIndex starts at 0, the preview branch wins unless that index
                // has been set negative. selectedIndex is only sent otherwise. The result is
                // RESULT_OK in all three cases.
                previewVideoIndex >= 0 -> {
                    intent.putExtra("preview_video_index", previewVideoIndex)
                    intent.putExtra("is_previewing", isPreviewing)
                    setResult(Activity.RESULT_OK, intent)
                }
                selectedIndex >= 0 -> {
                    intent.putExtra("selected_index", selectedIndex)
                    setResult(Activity.RESULT_OK, intent)
                }
                else -> setResult(Activity.RESULT_OK, intent)
            }
            finish()
        } else if (requestCode == 1000) {
            if (TvUtils.isTvVip() || loginArousePending) {
                finish()
            }
        } else if (requestCode == 1004 && resultCode != Activity.RESULT_OK) {
            // A failed 1004 request passes its result code back. The network-switch extra is
            // attached only when a switch happened.
            if (networkSwitch) {
                Intent().apply { putExtra("is_network_switch", networkSwitch) }.also { setResult(resultCode, it) }
            }
            finish()
        } else {
            if (networkSwitch) {
                // Other results are forwarded with the caller's data, and the network-switch flag
                // is added to it when needed.
                if (data == null) {
                    Intent().apply { putExtra("is_network_switch", networkSwitch) }.also { setResult(resultCode, it) }
                } else {
                    data.putExtra("is_network_switch", networkSwitch)
                    setResult(resultCode, data)
                }
            } else {
                setResult(resultCode, data)
            }
            finish()
        }
    }

    override fun onBackPressed() {
        // Fragments on the back stack are popped first. Only an empty stack closes the screen,
        // with RESULT_CANCELED and both status flags.
        if (supportFragmentManager.backStackEntryCount == 0) {
            BLog.d("vipHalf", "SecondaryControllerHelper networkSwitch:$networkSwitch")
            Intent().apply {
                putExtra("is_login_status_change", loginStatusChanged)
                putExtra("is_network_switch", networkSwitch)
            }.also { setResult(Activity.RESULT_CANCELED, it) }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        accountListener?.let {
            BiliAccount.get(applicationContext).unsubscribe(it, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.ACCOUNT_INFO_UPDATE)
            accountListener = null
        }

        // executor, handlerThread and tvVipInfoCallback are lateinit, so they must be set before
        // this screen is destroyed.
        AccountHelper.removeTvVipInfoListener(tvVipInfoCallback)
        executor.shutdown()
        qrQueryCallable?.stopQuery()
        countdownTimer?.cancel()
        countdownTimer = null
        handlerThread.quit()
        val show = VipSkuShowCache.getInstance()
        show.clearShowList()
    }

    override fun onLoginClick(bizType: String, trackId: String) {
        // The last argument tells the logins apart: 4 is the login button, and 5 is the Back key
        // on the half_login entry.
        goLogin("ott-vip.single-pay.login.0.click", 4)
        NeuronReportHelper.reportClick(
            "ott-platform.pop-up-screen.full-screen-cashier.login.click",
            mapOf("type" to bizType, "internal_track_id" to trackId)
        )
    }

    override fun onResume() {
        super.onResume()
        // The desk is marked as guided on every resume, not only the first one.
        PaymentGuides.setPaymentGuided(deskId)
    }

    override fun onStop() {
        super.onStop()
        // VIP info is refreshed whenever the screen stops, so a payment made here shows up after
        // leaving.
        AccountHelper.refreshVipInfo()
    }
}
