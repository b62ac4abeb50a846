/*
 * Runs the full-screen VIP purchase page on a TV and wires its panel, background, content rows and
 * retention dialog together. continueCreate turns the launch extras into fields and one JSON
 * `extend` string, then loadStayParams and scheduleStayWindow start loadPanel. loadPanel sends the
 * panel request through panelCallback and the background request in loadPageBackground at the same
 * time. The background answer picks the old or new layout in initContentViews, which inflates the
 * stub, finds the views, shows the MonthlyPaymentWidget fragment and redraws the user info. Key
 * events are split by layout style into two dispatchers that move focus between the price list,
 * the login button, the bottom buttons and the content rows. A stay dialog is requested by one of
 * three strategies read from preferences, and onKeyDown holds back or shows it when back is
 * pressed.
 */
package com.galrator.tv.yst.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorResources
import app.core.DimenIds
import app.core.FlagHolder
import app.core.LayoutIds2
import app.core.ViewIds2
import com.bilibili.api.BiliConfig
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.activity.delegate.vh.VipBenefitsViewHolder
import com.galrator.tv.yst.activity.delegate.vh.VipTopChartViewHolder
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.RedEnvelopeDialogDismissListener
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.PageBG
import com.galrator.tv.yst.api.main.StayWindow
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDialogControl
import com.galrator.tv.yst.widget.MonthlyPaymentWidget
import com.galrator.tv.yst.widget.PurchaseVIPLoginManager
import com.galrator.tv.yst.widget.RedEnvelopeDialogShowEvent
import com.galrator.tv.yst.widget.ScrollRecyclerView
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.galrator.tv.yst.widget.VipScrollView
import com.galrator.tv.yst.widget.VipStayDialogFragment
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.scrollAndFocus
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.loader.ModPageApiCallback
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setTopMargin
import com.vallevan.lib.util.setVisible
import com.vallevan.vip.databinding.VipRecyclerViewItemContentRvBinding
import com.vallevan.vip.databinding.VipRecyclerViewItemMembershipBenefitsRvBinding
import java.lang.ref.WeakReference
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * Besides the page itself, it serves as the page-view tracker (getPvEventId, getPvExtra), the
 * login-button listener (onLoginClick) and the dialog control whose finishVipActivity runs
 * backProcess.
 */
class VipActivity : BaseReloadActivity(), IPvTracker, LoginButtonClickListener,
    IDialogControl {

    /**
     * Background thread whose looper drives the PayPollHandler; onDestroy quits it.
     */
    private val vipThread: HandlerThread = HandlerThread("VIP#BUY")
    /**
     * Assigned once in init and handed out by getVipHandler, so callers post to the VIP#BUY thread
     * rather than the main thread.
     */
    val handler: Handler

    /**
     * The thread is started before its looper is read, because HandlerThread.getLooper waits for a
     * started thread. PayPollHandler is bound to vipThread, while type2Runnable and type3Runnable run
     * on the main thread through stayHandler.
     */
    init {
        vipThread.start()
        val account = BiliAccount.get(FoundationAlias.getFapp())
        handler = PayPollHandler(this, account, vipThread.looper)
    }

    /**
     * Most recent stay-window call, kept so that type3Runnable can cancel it through
     * getStayWindowCall when the timeout fires.
     */
    private var stayWindowCall: BiliCall<GeneralResponse<StayWindow>>? = null
    /**
     * Set true on a failed or timed-out stay request; buildStayReportParams reports it as
     * request_result "0" when true and "1" when false.
     */
    private var stayRequestResult: Boolean = false
    /**
     * Set only by type3Runnable; together with stayFinished it tells onKeyDown that a type-3
     * request is over and must not be started again.
     */
    private var stayTimedOut = false
    /**
     * Set by onStayRequestFinished, which runs on success, on error and on timeout alike.
     */
    private var stayFinished = false
    /**
     * Raised just before each stay request is sent; onStayRequestFinished sends one exposure
     * report and lowers it, so each request is reported at most once.
     */
    private var stayReportPending = false
    /**
     * Main-thread handler for the delayed type2Runnable and type3Runnable; onDestroy removes both
     * callbacks from it.
     */
    private val stayHandler = Handler(Looper.getMainLooper())

    // Stay window type 2: request the stay window after a delay while the page is open
    private val type2Runnable: Runnable = object : Runnable {
        // Skipped once onDestroy has set stayFlag or the activity is finishing or destroyed.
        // Setting stayType2Requested afterwards moves onKeyDown's type-2 branch from starting a
        // type-3 request to showing the dialog.
        override fun run() {
            if (!getStayFlag().flag && !isFinishing && !TvUtils.isActivityDestroy(this@VipActivity)) {
                BLog.d(TAG, "stay window type2 run")
                stayReportPending = true
                requestStayWindow()
                stayType2Requested = true
                return
            }
            BLog.d(TAG, "stay window type2 stop run")
        }
    }

    // Stay window type 3: give up on the request when it takes longer than the timeout
    private val type3Runnable: Runnable = object : Runnable {
        // Posted by startStayType3 with a delay of stayWindowTimeout; onStayRequestFinished
        // removes it, so it only runs when no answer arrived in time. It then cancels the call,
        // records a failed result, sends the pending report and closes the page without a dialog.
        override fun run() {
            getStayWindowCall()?.cancel()
            stayTimedOut = true
            setStayRequestResult(true)
            onStayRequestFinished()
            BLog.d(TAG, "stay window type3 request canceled by timeout")
            // Both callers of startStayType3 run on a back press that was held back, so closing
            // here completes that back press.
            finish()
        }
    }

    /**
     * Set from the background's faceLogo and loaded into the big VIP badge.
     */
    private var faceLogoUrl: String? = ""
    /**
     * requestStayWindow sends scene 3 when this is "sell" and scene 4 for any other value,
     * including the default empty string.
     */
    var stayScene: String = ""
    private var firstEnter: Boolean = true
    var previewFlag: String? = null
    /**
     * Set from outside through setSkipReloadAfterLogin; onActivityResult reloads the panel after
     * login only while this is false.
     */
    private var skipReloadAfterLogin: Boolean = false

    /**
     * Subscribed once in continueCreate and unsubscribed in onDestroy; its callback stores into
     * loginStatusChanged, which onBackPressed returns as is_login_status_change.
     */
    private var accountListener: VipPaymentHelper.BiliAccountListener? = null
    private var loginStatusChanged: Boolean = false

    // 新包月页面
    val monthlyPayment = MonthlyPaymentWidget()

    /**
     * Assigned in continueCreate; on dismissal it hands the dialog's id to the price adapter as
     * the item to focus and tells the adapter the envelope is gone.
     */
    var redEnvelopeListener: RedEnvelopeDialogDismissListener? = null
    /**
     * Set to monthlyPayment by showMonthlyPayment and cleared in onDestroy; the key dispatchers
     * and focus helpers cast it to MonthlyPaymentWidget and do nothing when the cast fails.
     */
    var currentFragment: Fragment? = null
    /**
     * Last panel from a successful load; refreshUserInfo reads the user, prices and VIP
     * explanation from it, and setAdapterShow(true) clears it.
     */
    var vipPanel: VipPanel? = null

    /**
     * Created with the activity, shut down in onDestroy and exposed through getExecutor.
     */
    private val executor: ExecutorService = createExecutor()
    /**
     * Raised in onDestroy; type2Runnable reads it through getStayFlag and stops when it is set.
     */
    private val stayFlag = FlagHolder()

    private var fromSource: String? = null
    private var resourceFrom: String? = null
    var source: String? = null
    /**
     * Holds "-1" only until continueCreate copies the launch extra; refreshUserInfo compares it as
     * a string and, where it parses, as an integer.
     */
    private var requestCode: String? = "-1"
    private var spmIdFrom: String? = null
    private var purchaseGuideType: String? = null
    private var regionId: String? = null
    private var enterType: String? = null
    private var isMainRecommend: String? = null
    private var url: String? = null
    private var extend: String? = null
    private var couponToken: String? = null
    private var couponTokenName: String? = null
    /**
     * A value of -1 means no selection; refreshUserInfo returns it as selected_index only when it
     * is zero or more and no preview index applies.
     */
    private var selectedIndex: Int = -1
    /**
     * Takes precedence over selectedIndex in refreshUserInfo: a value of 0 or more is returned
     * together with the previewing flag.
     */
    private var previewVideoIndex: Int = -1
    private var previewing: Boolean = false
    var fromSpmid: String? = null
    var spmid: String? = null
    private var internalLinkId: String? = null
    private var internalLinkId2: String? = null
    private var purchaseGuideStyle: String? = null
    private var purchaseGuideVersion: String? = null
    /**
     * Null until the first loadPanel, which sends the current value and then bumps it: null, then
     * 1, then 2 on later loads, so the first request carries no count.
     */
    private var retryTimes: Int? = null
    private var sectionId: String? = null
    private var cardStyle: String? = null
    private var jumpSource: String? = ""
    /**
     * Set by panelCallback.onDataError and cleared at the start of loadPanel; while it is set,
     * enter and centre keys in either dispatcher retry the load.
     */
    var panelErrored: Boolean = false
    private var type: String? = null
    private var subType: String? = null
    private var internalTrackId: String? = null
    private var bgPicUrl: String? = null
    /**
     * Region id from the background; a non-null, non-zero value turns on the content rows, and
     * nextAdapter reads it once when it is first created.
     */
    private var contentRegionId: Int? = null
    private var watchRight: String? = null
    private var sectionType: String? = null
    /**
     * Sent as the "card" member and cashierTrackId as the "cashier" member of the ott_track_id
     * object inside extend.
     */
    private var cardTrackId: String? = ""
    var cashierTrackId: String? = ""

    var loadingView: LoadingImageView? = null
    private var loadingContainer: ViewGroup? = null
    private var loginNow: View? = null
    private var btnServiceAgreement: View? = null
    private var btnOrderInfo: View? = null
    private var tvRedeemCode: View? = null
    private var btnHelperCenter: View? = null
    private var unloginText: TextView? = null
    private var avatarView: CircleImageView? = null
    private var nameText: TextView? = null
    private var bigVipBadge: SimpleDraweeView? = null
    private var payeeProviderText: TextView? = null
    private var recordNumberText: TextView? = null
    private var bgDraweeView: SimpleDraweeView? = null
    private var rightAdView: BiliImageView? = null
    private var bottomShadow: View? = null
    private var deadlineText: TextView? = null
    private var contentRecyclerView: ScrollRecyclerView? = null
    private var scrollContainer: VipScrollView? = null

    /**
     * Cleared by loadPanel and set again by the panel callback on success or error; while it is
     * false dispatchKeyEvent swallows every key except back.
     */
    private var keyEnabled: Boolean = false
    /**
     * Set by startLogin so that the next onResume, when VIP status is unchanged, leaves focus
     * where the system puts it and clears the flag once.
     */
    private var loginClicked: Boolean = false

    /**
     * stayWindowType, stayWindowDelay and stayWindowTimeout come from loadStayParams with defaults
     * 1, 3000 and 200; the last two are used as postDelayed milliseconds. onKeyDown can move the
     * type from 2 to 3.
     */
    private var stayWindowType: Int? = null
    private var stayWindowDelay: Int? = null
    private var stayWindowTimeout: Int? = null
    var stayDialog: VipStayDialogFragment? = null
    var vipWindow: VipWindow? = null
    /**
     * Lowered by showStayWindow the first time the dialog is shown, so the dialog appears at most
     * once per activity and later back presses reach the default handling.
     */
    private var stayNotShown: Boolean = true
    var qrAuthUrl: QRAuthUrl? = null
    /**
     * Once set, a successful stay response must either show the dialog or close the page, because
     * the back press that started it was held back.
     */
    private var stayType3Started: Boolean = false
    private var stayType2Requested: Boolean = false
    /**
     * Last window from the background response, stored whether or not the purchase prompt was
     * shown at that time.
     */
    var pendingVipWindow: VipWindow? = null
    /**
     * Together with redEnvelopShown and keyLimit this gates dispatchKeyEvent, and it also holds
     * back the purchase prompt in loadPageBackground until the adapter reports the envelope
     * dismissed.
     */
    private var hasRedEnvelope: Boolean = false
    /**
     * Raised by the event-bus handler redEnvelopDialogShowListener, which lifts the key gate in
     * dispatchKeyEvent.
     */
    private var redEnvelopShown = false
    /**
     * With -1, the key gate matches every position, including the -1 that dispatchKeyEvent uses
     * when no price layout manager is found, so all keys are swallowed while a red envelope is
     * pending.
     */
    var keyLimit: Int = -1

    /**
     * Evaluated on first use through getPrefs, which initContentViews calls for the payee and
     * record texts.
     */
    private val prefsLazy = lazy { TVSharedPreferenceHelper.getInstance() }

    /**
     * Handed to VipPaymentHelper.sendPannelService by loadPanel; each outcome re-enables keys.
     */
    private var panelCallback: VipPaymentHelper.VipPannelCallback = object : VipPaymentHelper.VipPannelCallback {
        // A login check runs only for a logged-in account, then the loading view shows its error
        // state and keys come back so that enter can retry.
        override fun onDataError(e: Throwable?) {
            panelErrored = true
            if (BiliAccount.get(this@VipActivity).isLogin) {
                TvUtils.isLoginCheck(e, this@VipActivity)
            }
            loadingView?.setRefreshError(false)
            keyEnabled = true
        }

        // Results are dropped once the activity is finishing or destroyed.
        override fun onCancel(): Boolean {
            return isFinishing || TvUtils.isActivityDestroy(this@VipActivity)
        }

        // The work runs in lifecycleScope, so it is cancelled with the activity; refreshUserInfo
        // does nothing until initContentViews has found the avatar view.
        override fun onDataSuccess(panel: VipPanel?) {
            lifecycleScope.launch {
                vipPanel = panel
                keyEnabled = true
                refreshUserInfo()
            }
        }
    }

    /**
     * True when the background's style is greater than 1; it selects the stub layout, the margins
     * and which key dispatcher runs.
     */
    private var newStyle = false

    /**
     * Cached on first access; a ViewStub inflates only once, so the layout and margin set before
     * the first setVisible call are the ones that take effect.
     */
    private val vipStub: ViewStub? by lazy { findViewById<ViewStub>(ViewIds2.vs_vip) }

    @get:JvmName("lazyNextAdapter") // getNextAdapter() below takes the plain getter name on the JVM
    private val nextAdapter: VipNextAdapter by lazy {
        VipNextAdapter(WeakReference(this), contentRegionId ?: 0)
    }

    /**
     * Written by setRegionScenePage from the mod page response.
     */
    private var regionScenePage: String? = ""

    /**
     * On each scroll it walks every adapter position; positions that are laid out and visible and
     * hold a top-chart or benefits row ask that row's expose helper to handle its visible items.
     * It is installed only when a non-zero region id shows the content rows.
     */
    private val scrollListener = NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
        if (scrollContainer == null) return@OnScrollChangeListener
        repeat(contentRecyclerView?.adapter?.itemCount ?: 0) { currentPos ->
            val view: View? = contentRecyclerView?.layoutManager?.findViewByPosition(currentPos)
            val isVisible = view != null && view.visibility == View.VISIBLE
            if (isVisible && view != null) {
                contentRecyclerView?.findContainingViewHolder(view)?.let {
                    when (it) {
                        is VipTopChartViewHolder -> {
                            it.exposeHelper?.handleCurrentVisibleItems()
                        }
                        is VipBenefitsViewHolder -> {
                            it.exposeHelper?.handleCurrentVisibleItems()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * lastFocusView and wasTvVip are captured in onPause and compared in onResume to choose where
     * focus goes back.
     */
    private var lastFocusView: View? = null
    private var wasTvVip: Boolean = false

    /**
     * A null or empty list keeps the widget's previous prices. The fragment is added under
     * MONTHLY_PAYMENT_TAG only if it is not added yet, with commitAllowingStateLoss so it may run
     * after state is saved, and focus moves to the first price only on the switch to this
     * fragment.
     */
    private fun showMonthlyPayment(productList: List<VipPanel.Content>?) {
        if (!productList.isNullOrEmpty()) {
            monthlyPayment.setPriceList(productList)
        }
        monthlyPayment.spmId = spmIdFrom
        monthlyPayment.extend = extend
        monthlyPayment.trackId = internalTrackId
        monthlyPayment.authCode = qrAuthUrl?.authCode

        val transaction = supportFragmentManager.beginTransaction()
        if (!monthlyPayment.isAdded) {
            transaction.add(ViewIds2.container, monthlyPayment, MONTHLY_PAYMENT_TAG).commitAllowingStateLoss()
        }
        if (currentFragment != monthlyPayment) {
            currentFragment = monthlyPayment
            monthlyPayment.requestFirstItemFocus()
        }
    }

    /**
     * Arguments are rebuilt on each call. The dialog opens only when the loaded data has a window
     * title and it has not been shown before; a true result tells onKeyDown that the back press
     * was consumed.
     */
    private fun showStayWindow(): Boolean {
        stayDialog?.arguments = buildStayArgs()
        if (stayDialog?.data?.window?.title != null && stayNotShown) {
            stayDialog?.show(supportFragmentManager)
            stayNotShown = false
            return true
        }
        return false
    }

    /**
     * Type 1 posts a full loadPanel to the loading container, which also requests the stay window
     * next to the background. Type 2 loads without it and schedules type2Runnable after the delay,
     * and type 3 loads without it and leaves the request to the back key. Any other type starts no
     * load here.
     */
    private fun scheduleStayWindow() {
        when (stayWindowType) {
            1 -> loadingContainer?.post {
                stayReportPending = true
                loadPanel()
            }

            2 -> {
                loadPanel(false)
                stayWindowDelay?.let { stayHandler.postDelayed(type2Runnable, it.toLong()) }
            }

            3 -> {
                loadPanel(false)
            }
        }
    }

    /**
     * Defaults 1, 3000 and 200 apply when the preference keys are absent.
     */
    private fun loadStayParams() {
        stayWindowType =
            TVSharedPreferenceHelper.getInstance()
                .optInteger("stay_window_request_type", 1)
        stayWindowDelay =
            TVSharedPreferenceHelper.getInstance().optInteger("stay_window_request_delay", 3000)
        stayWindowTimeout =
            TVSharedPreferenceHelper.getInstance().optInteger("stay_window_request_timeout", 200)
        BLog.d(
            TAG,
            "get params from sp type = $stayWindowType time = ${stayWindowDelay?.toLong()}" + "timeout = ${stayWindowTimeout?.toLong()}",
        )
    }

    /**
     * Unset values turn into "null" through toString; internal_link_id comes from the loaded stay
     * window or is empty.
     */
    private fun buildStayReportParams(): Map<String, String> {
        return mapOf(
            "stay_window_request_type" to stayWindowType.toString(),
            "request_result" to if (stayRequestResult) "0" else "1",
            "internal_link_id" to (stayDialog?.data?.window?.internalLinkId ?: ""),
            "spmid" to spmid.toString(),
            "from_spmid" to fromSpmid.toString(),
        )
    }

    /**
     * Requests the page background; success work runs on the main thread through runOnUiThread.
     * When reloadStay is true the stay request is sent right after, without waiting for this
     * answer.
     */
    private fun loadPageBackground(reloadStay: Boolean?) {
        val accessKey = BiliAccount.get(this).accessKey
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getBG(ChannelHelper.getChannel(this), accessKey, internalLinkId2, retryTimes, source)
            .enqueue(object : BiliApiDataCallback<PageBG>() {
                override fun onDataSuccess(bg: PageBG?) {
                    runOnUiThread {
                        monthlyPayment.setPageBg(bg)
                        // Runs on every successful background load, so a reload runs the view
                        // lookup and listener setup again.
                        initContentViews(bg?.style, bg?.regionId)
                        val backgroundPic = bg?.background_pic
                        if (!backgroundPic.isNullOrEmpty()) {
                            // The picture is loaded only when it differs from the last one, so a
                            // reload with the same URL keeps the current image.
                            if (bgPicUrl == null || bgPicUrl != backgroundPic) {
                                displayBg(backgroundPic)
                                bgPicUrl = backgroundPic
                            }
                        } else if (!newStyle) {
                            TvImageLoader.get().displayImage(
                                "http://images.example/bfs/app/default_vip_bg.png",
                                bgDraweeView,
                            )
                        }
                        rightAdView?.let {
                            BiliImageLoader.with(this@VipActivity).url(bg?.poster).into(it)
                        }
                        if (!bg?.faceLogo.isNullOrEmpty()) {
                            faceLogoUrl = bg?.faceLogo
                            TvImageLoader.get().displayImage(faceLogoUrl, getBigVipBadge())
                        }
                        // The prompt needs keys already enabled, meaning the panel has answered,
                        // and either no red envelope or one the adapter reports dismissed;
                        // otherwise the window is only stored.
                        bg?.window?.let { window ->
                            pendingVipWindow = window
                            if (keyEnabled && (!hasRedEnvelope || monthlyPayment.adapter.hasEnvelopDismissed)) {
                                PurchaseVIPLoginManager.showPurchasePrompt(this@VipActivity, window)
                            }
                        }
                    }
                    (currentFragment as? MonthlyPaymentWidget)?.rv?.visibility = View.VISIBLE
                }

                // Falls back to style 1 with no region, so the old layout is used and the content
                // rows are hidden.
                override fun onError(t: Throwable?) {
                    initContentViews(1, null)
                    (currentFragment as? MonthlyPaymentWidget)?.rv?.visibility = View.VISIBLE
                }

                // The callback is dropped once the activity is finishing or destroyed.
                override fun isCancel(): Boolean {
                    return isFinishing || TvUtils.isActivityDestroy(this@VipActivity)
                }
            })
        // Only an explicit true requests the stay window; null and false skip it.
        if (reloadStay == true) {
            requestStayWindow()
        }
    }

    /**
     * Stores the call for a possible timeout cancel, and on success copies the window and the
     * page's tracking values into the dialog before ending the request.
     */
    fun requestStayWindow() {
        val scene = if (stayScene == "sell") 3 else 4
        val accessKey = BiliAccount.get(this).accessKey
        val call = ServiceGenerator.createService(BiliApiApiService::class.java)
            .getStayWindow(scene, accessKey)
        stayWindowCall = call
        call?.enqueue(object : BiliApiDataCallback<StayWindow>() {
            override fun onDataSuccess(data: StayWindow?) {
                BLog.i(
                    TAG,
                    "data right button is: ${data?.window?.rightButton?.title}" +
                        ",data default is: ${data?.window?.rightButton?.isDefault}" +
                        ", data window is: ${data?.window}",
                )
                stayDialog?.data = data
                stayDialog?.extend = getExtend()
                stayDialog?.trackId = internalTrackId
                stayDialog?.spmIdFrom = getSpmIdFrom()
                stayDialog?.authCode = qrAuthUrl?.authCode
                onStayRequestFinished()
                // In type 3 the back press was held back waiting for this answer, so the page
                // either shows the dialog or closes.
                if (stayType3Started && !showStayWindow()) {
                    finish()
                }
            }

            // The page stays open; stayFinished is now set, so the next back press goes to
            // showStayWindow and then to the default back handling.
            override fun onError(t: Throwable?) {
                setStayRequestResult(true)
                onStayRequestFinished()
                BLog.i(TAG, t?.message)
            }
        })
    }

    /**
     * A missing style counts as 1, and newStyle is true only above 1. For style 2 with region 5
     * the new layout gets a top margin of px_40, while style 1 with no region gets the old layout
     * with px_90. Views are looked up after the stub is made visible because they live in the
     * inflated layout.
     */
    private fun initContentViews(style: Int?, regionId: Int?) {
        newStyle = (style ?: 1) > 1
        monthlyPayment.adapter.style = style ?: 1
        contentRegionId = regionId
        if (newStyle) {
            loadingContainer?.setBackgroundColor(TvUtils.getColor(ColorResources.black))
        }
        vipStub?.layoutResource = if (newStyle) LayoutIds2.view_vip_new else LayoutIds2.view_vip
        vipStub?.setTopMargin(
            if (regionId != null && regionId != 0) {
                TvUtils.getDimensionPixelSize(if (newStyle) DimenIds.px_40 else DimenIds.px_60)
            } else {
                TvUtils.getDimensionPixelSize(if (newStyle) DimenIds.px_70 else DimenIds.px_90)
            },
        )
        vipStub?.setVisible(true)

        scrollContainer = findViewById(ViewIds2.vip_scroll)
        contentRecyclerView = findViewById(ViewIds2.rcv_content)
        loginNow = findViewById(ViewIds2.login_now)
        btnOrderInfo = findViewById(ViewIds2.btn_order_info)
        btnServiceAgreement = findViewById(ViewIds2.btn_service_agreement)
        tvRedeemCode = findViewById(ViewIds2.tv_redeem_code)
        btnHelperCenter = findViewById(ViewIds2.btn_helper_center)
        unloginText = findViewById(ViewIds2.tv_unlogin)
        avatarView = findViewById(ViewIds2.avatar)
        nameText = findViewById(ViewIds2.name)
        bigVipBadge = findViewById(ViewIds2.big_vip_badge)
        // The background view is stretched to the full screen height.
        val bgView = findViewById<SimpleDraweeView>(ViewIds2.bg_area)
        bgDraweeView = bgView
        val layoutParams = bgView?.layoutParams
        layoutParams?.height = TvUtils.getScreenHeight(WeakReference(this))
        bgDraweeView?.layoutParams = layoutParams
        rightAdView = findViewById(ViewIds2.iv_vip_right_ad)
        bottomShadow = findViewById(ViewIds2.bottom_shadow)
        deadlineText = findViewById(ViewIds2.tv_deadline)
        payeeProviderText = findViewById(ViewIds2.tv_vip_payee_provider)
        recordNumberText = findViewById(ViewIds2.tv_vip_record_number)
        // Both texts are empty when the preference has no value.
        val helper = getPrefs()
        payeeProviderText?.text = helper.optString("content_provider", "")
        recordNumberText?.text = helper.optString("record_number", "")

        // Left and right focus searches stay on the focused item
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            // Returning the focused view keeps focus in place for left and right, and up and down
            // use the normal search.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                return if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                    super.onInterceptFocusSearch(focused, direction)
                } else {
                    focused
                }
            }
        }
        contentRecyclerView?.layoutManager = layoutManager
        // Scroll exposure, focus interception, the content adapter and the mod page request are
        // set up only for a non-null, non-zero region id.
        if (regionId != null && regionId != 0) {
            contentRecyclerView?.let { ViewUtil.letVisible(it) }
            setupScrollListener()
            setupContentInterceptor()
            contentRecyclerView?.adapter = getNextAdapter()
            loadModPage(regionId)
        } else {
            contentRecyclerView?.let { ViewUtil.letGone(it) }
        }

        // Opens the coupon route and reports an order-information click with the base report
        // parameters.
        btnOrderInfo?.setOnClickListener {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/coupon")).extras { }.build(), this)
            NeuronReportHelper.reportClick(
                "ott-vip.full-screen-vip.order-information.0.click",
                buildReportParams(),
            )
        }
        btnServiceAgreement?.setOnClickListener { openServiceAgreement() }
        btnHelperCenter?.setOnClickListener { openHelperCenter() }
        tvRedeemCode?.setOnClickListener { openRedeemCode() }
        // The layout must supply BoldTextView for these bottom buttons and a Button for login_now,
        // or the casts throw on the first focus change.
        btnServiceAgreement?.setOnFocusChangeListener { _, hasFocus ->
            (btnServiceAgreement as BoldTextView).toggleStyle(hasFocus)
        }
        tvRedeemCode?.setOnFocusChangeListener { _, hasFocus ->
            (tvRedeemCode as BoldTextView).toggleStyle(hasFocus)
        }
        btnHelperCenter?.setOnFocusChangeListener { _, hasFocus ->
            (btnHelperCenter as BoldTextView).toggleStyle(hasFocus)
        }
        loginNow?.setOnFocusChangeListener { _, hasFocus ->
            (loginNow as android.widget.Button).toggleStyle(hasFocus)
        }
        // Uses the same value as login source and report event id, with empty business type and
        // track id.
        loginNow?.setOnClickListener {
            startLogin("ott-vip.ott-member.login.0.click", "ott-vip.ott-member.login.0.click", "", "")
        }
        // When the panel has not answered yet its prices are null and the widget keeps what it
        // had; refreshUserInfo can now run because the avatar view exists.
        showMonthlyPayment(vipPanel?.all?.prices)
        refreshUserInfo()
    }

    /**
     * Order matters: the loading gate lets back through so onKeyDown's stay handling works during
     * a load, but the red-envelope gate that follows applies to every key, back included. With the
     * defaults, a pending envelope and no price layout manager give -1 ≥ -1, so the key is
     * swallowed.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        if (!keyEnabled && event.keyCode != KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (hasRedEnvelope && !redEnvelopShown) {
            if ((lastVisiblePricePosition() ?: -1) >= keyLimit) {
                return true
            }
        }
        return if (newStyle) dispatchNewStyleKeyEvent(event) else dispatchOldStyleKeyEvent(event)
    }

    /**
     * Home mode 1 maps to "default", 5 to "kid" and anything else to "family". The keys are
     * written only when the given map is a MutableMap at runtime; otherwise it is left unchanged.
     */
    private fun appendSkuReportParams(map: Map<String, String>) {
        val mode = when (BiliConfig.getHomeModeStorage()) {
            1 -> "default"
            5 -> "kid"
            else -> "family"
        }
        @Suppress("UNCHECKED_CAST")
        (map as? MutableMap<String, String>)?.let {
            it["mode"] = mode
            it["spmid"] = spmid ?: ""
            it["from_spmid"] = spmIdFrom ?: ""
            it["spm_id"] = fromSource ?: ""
            it["source"] = source ?: ""
            it["internal_track_id"] = internalTrackId ?: ""
        }
    }

    /**
     * Covers the four bottom-row buttons; the login button is not among them.
     */
    private fun bottomButtonsHaveFocus(): Boolean {
        return btnOrderInfo?.hasFocus() == true ||
            btnServiceAgreement?.hasFocus() == true ||
            btnHelperCenter?.hasFocus() == true ||
            tvRedeemCode?.hasFocus() == true
    }

    /**
     * Only ACTION_DOWN is handled here; key-up and unmatched keys go to the default dispatch. It
     * moves focus between the price list, the login button, the bottom row and the content rows.
     */
    private fun dispatchNewStyleKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        val fragment = currentFragment
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // From the first content row, up jumps to the order-info button and scrolls
                    // the container up.
                    if (isFirstContentItemFocused()) {
                        scrollToView(btnOrderInfo, true)
                        btnOrderInfo?.requestFocus()
                        return true
                    }
                    // This branch does not return, so the price-list checks below still run
                    // against the focus it just requested.
                    if (bottomButtonsHaveFocus()) {
                        (fragment as? MonthlyPaymentWidget)?.requestLastItemFocus()
                        scrollContainer?.smoothScrollTo(0, 0)
                    }
                    if (fragment is MonthlyPaymentWidget) {
                        // Up on the first price reports an upward sku move and moves to the login
                        // button only when it is visible; the key is consumed either way, so focus
                        // stays on the first price when the login button is hidden.
                        if (fragment.isFirstItemFocus()) {
                            val priceList = fragment.adapter.priceList
                            fragment.mVipReportHelper?.dispatchPanelReport(0, false, priceList) { data ->
                                appendSkuReportParams(data)
                                NeuronReportHelper.reportClick("ott-vip.full-screen-vip.sku.up.click", data)
                            }
                            if (loginNow?.visibility == View.VISIBLE) {
                                loginNow?.isFocusable = true
                                loginNow?.isFocusableInTouchMode = true
                                loginNow?.requestFocus()
                            }
                            return true
                        }
                        // Inside the price list the event goes straight to the list, and its
                        // answer is returned.
                        if (fragment.rv?.hasFocus() == true) {
                            return fragment.rv?.dispatchKeyEvent(event) ?: false
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Without the widget, down is reported as unhandled and never reaches the
                    // views.
                    if (fragment !is MonthlyPaymentWidget) {
                        return false
                    }
                    if (loginNow?.hasFocus() == true) {
                        fragment.adapter.defaultFocusIndex = 0
                        fragment.requestFirstItemFocus()
                        return true
                    }
                    // Down on the last price sends the report with the last index, for example 3
                    // for four prices, then jumps to the order-info button and scrolls down.
                    if (fragment.isLastItemFocus()) {
                        val lastIndex = fragment.adapter.priceList.size - 1
                        val priceList = fragment.adapter.priceList
                        fragment.mVipReportHelper?.dispatchPanelReport(lastIndex, true, priceList) { data ->
                            appendSkuReportParams(data)
                            NeuronReportHelper.reportClick("ott-vip.full-screen-vip.sku.down.click", data)
                        }
                        BLog.i(TAG, "btnOrderInfo is,$btnOrderInfo,${btnOrderInfo?.requestFocus()}")
                        btnOrderInfo?.requestFocus()
                        scrollToView(btnOrderInfo, false)
                        return true
                    }
                    // Down from the bottom row goes to the first content row when there is one;
                    // the key is consumed either way, so focus never leaves the bottom row
                    // downward.
                    if (bottomButtonsHaveFocus()) {
                        if (contentRegionId != null && (contentRecyclerView?.adapter?.itemCount ?: 0) != 0) {
                            focusItem(0, false)
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left is swallowed on the order-info button and anywhere in the price list,
                    // so focus stays put.
                    if (btnOrderInfo?.hasFocus() == true ||
                        (fragment as? MonthlyPaymentWidget)?.rv?.hasFocus() == true
                    ) {
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Right is swallowed on the redeem-code button and anywhere in the price list.
                    if (tvRedeemCode?.hasFocus() == true ||
                        (fragment as? MonthlyPaymentWidget)?.rv?.hasFocus() == true
                    ) {
                        return true
                    }
                }

                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // After a failed panel load, enter and centre keys retry instead of acting on
                    // the focused view.
                    if (panelErrored) {
                        loadPanel()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Same structure as the new-style dispatcher, but the old layout order puts the content rows
     * directly under the price list, and the bottom buttons sit beside it rather than below.
     */
    private fun dispatchOldStyleKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        val fragment = currentFragment
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the first content row goes back to the last price and scrolls the
                    // container to the top.
                    if (isFirstContentItemFocused()) {
                        (fragment as? MonthlyPaymentWidget)?.requestLastItemFocus()
                        scrollContainer?.smoothScrollTo(0, 0)
                        return true
                    }
                    if ((fragment as? MonthlyPaymentWidget)?.rv?.hasFocus() == true) {
                        // When focus is in the price list but not on its last item, a scrolled
                        // container jumps straight to the top before the list handles the key.
                        if ((fragment as? MonthlyPaymentWidget)?.isLastItemFocus() != true &&
                            scrollContainer?.scrollY != 0
                        ) {
                            scrollContainer?.scrollTo(0, 0)
                        }
                    }
                    if (fragment is MonthlyPaymentWidget) {
                        // Up on the first price goes to the login button when it is visible and to
                        // the order-info button otherwise, then reports the upward sku move.
                        if (fragment.isFirstItemFocus()) {
                            if (loginNow?.visibility == View.VISIBLE) {
                                loginNow?.isFocusable = true
                                loginNow?.isFocusableInTouchMode = true
                                loginNow?.requestFocus()
                            } else {
                                btnOrderInfo?.requestFocus()
                            }
                            val priceList = fragment.adapter.priceList
                            fragment.mVipReportHelper?.dispatchPanelReport(0, false, priceList) { data ->
                                appendSkuReportParams(data)
                                NeuronReportHelper.reportClick("ott-vip.full-screen-vip.sku.up.click", data)
                            }
                            return true
                        }
                        if (fragment.rv?.hasFocus() == true) {
                            return fragment.rv?.dispatchKeyEvent(event) ?: false
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (fragment !is MonthlyPaymentWidget) {
                        return false
                    }
                    if (loginNow?.hasFocus() == true) {
                        fragment.adapter.defaultFocusIndex = 0
                        fragment.requestFirstItemFocus()
                        return true
                    }
                    // Down on the last price reports the move and goes to the first content row
                    // when there is one; the key is consumed even without content rows.
                    if (fragment.isLastItemFocus()) {
                        val lastIndex = fragment.adapter.priceList.size - 1
                        val priceList = fragment.adapter.priceList
                        fragment.mVipReportHelper?.dispatchPanelReport(lastIndex, true, priceList) { data ->
                            appendSkuReportParams(data)
                            NeuronReportHelper.reportClick("ott-vip.full-screen-vip.sku.down.click", data)
                        }
                        if (contentRegionId != null && (contentRecyclerView?.adapter?.itemCount ?: 0) != 0) {
                            focusItem(0, false)
                        }
                        return true
                    }
                    // Down from any bottom button puts focus on the first price.
                    if (bottomButtonsHaveFocus()) {
                        fragment.requestFirstItemFocus(0)
                        return true
                    }
                    if (fragment.rv?.hasFocus() == true) {
                        return fragment.rv?.dispatchKeyEvent(event) ?: false
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left inside the price list is swallowed; left on the order-info button
                    // returns to the first price.
                    if ((fragment as? MonthlyPaymentWidget)?.rv?.hasFocus() == true) {
                        return true
                    }
                    if (btnOrderInfo?.hasFocus() == true) {
                        (fragment as? MonthlyPaymentWidget)?.requestFirstItemFocus()
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Right inside the price list is always consumed, and from the first price it
                    // reaches the order-info button only when the login button is gone; right on
                    // the login button goes to the order-info button.
                    val widget = fragment as? MonthlyPaymentWidget
                    if (widget?.rv?.hasFocus() == true) {
                        if (widget.isFirstItemFocus()) {
                            if (loginNow?.visibility == View.GONE) {
                                btnOrderInfo?.requestFocus()
                            }
                        }
                        return true
                    }
                    if (loginNow?.hasFocus() == true) {
                        btnOrderInfo?.requestFocus()
                        return true
                    }
                }

                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // After a failed panel load, enter and centre keys retry the load.
                    if (panelErrored) {
                        loadPanel()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * A fresh random seed goes with each request. On success the scene page is stored, and
     * non-empty data replaces the adapter's rows before the response's bottom item is appended;
     * empty data or an error leaves the rows unchanged.
     */
    private fun loadModPage(regionId: Int) {
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val randomSeed = Random().nextLong().toString()
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .modPage(regionId, ChannelHelper.getChannel(FoundationAlias.getFapp()), accessKey, randomSeed)
            .enqueue(object : ModPageApiCallback<List<MainRecommendV3>>() {
                override fun onDataSuccess(response: ModPageResponse<List<MainRecommendV3>>?) {
                    setRegionScenePage(response?.regionScenePage)
                    val data = response?.data
                    if (response != null && !data.isNullOrEmpty()) {
                        getNextAdapter().set(data)
                        getNextAdapter().add(response.bottom)
                    }
                }

                override fun onError(t: Throwable) {
                }
            })
    }

    /**
     * Runs on success, error and timeout. Removing type3Runnable first keeps the timeout from
     * closing the page after an answer has arrived.
     */
    private fun onStayRequestFinished() {
        BLog.d(TAG, "stay window request finished")
        stayHandler.removeCallbacks(type3Runnable)
        stayFinished = true
        if (stayReportPending) {
            NeuronReportHelper.reportExposure(
                "ott-platform.vip-stay-screen.request.0.show",
                buildStayReportParams(),
            )
            stayReportPending = false
        }
    }

    /**
     * Does nothing when the row at that position is not laid out. Rows are told apart by their
     * view tag: tags 51 and 39 focus the first item of their inner list, and 52 does the same for
     * the benefits list. Any other row simply takes focus.
     */
    internal fun focusItem(position: Int, up: Boolean) {
        val parent = contentRecyclerView ?: return
        val layoutManager = parent.layoutManager ?: return
        val view = layoutManager.findViewByPosition(position) ?: return

        val isTopLevel = view.tag == 51 || view.tag == 39
        val isBenefits = view.tag == 52
        when {
            isTopLevel -> {
                (parent.findContainingViewHolder(view) as? VipTopChartViewHolder)?.run {
                    (binding as VipRecyclerViewItemContentRvBinding?)?.subContent?.scrollAndFocus(0, false)
                }
                // For tag 51 the scroll is measured from the newly focused child; for tag 39 it is
                // measured from the row itself.
                if (view.tag == 51) {
                    scrollToView(view.findFocus(), up)
                } else {
                    scrollToView(view, up)
                }
            }

            isBenefits -> {
                (parent.findContainingViewHolder(view) as? VipBenefitsViewHolder)?.run {
                    (binding as VipRecyclerViewItemMembershipBenefitsRvBinding?)?.rcvContent?.scrollAndFocus(0, false)
                }
                // The benefits row scrolls only when moving down; moving up relies on the normal
                // focus scroll.
                if (!up) {
                    scrollToView(view, false)
                }
            }

            else -> {
                view.requestFocus()
            }
        }
    }

    /**
     * The flags are set before the request is sent, so even an immediate answer sees a started
     * type-3 request. With a null timeout no timeout is posted and the request waits for its
     * answer.
     */
    private fun startStayType3() {
        BLog.d(TAG, "stay window type3 start")
        stayType3Started = true
        stayReportPending = true
        requestStayWindow()
        stayWindowTimeout?.let { stayHandler.postDelayed(type3Runnable, it.toLong()) }
    }

    /**
     * Scrolls by half the view's height plus half its top within its parent: top 400 and height
     * 200 give 300, scrolled up when isFoucsOnTop is true and down otherwise. Nothing happens
     * without a view or a scroll container.
     */
    fun scrollToView(view: View?, isFoucsOnTop: Boolean) {
        if (view == null) return
        if (scrollContainer == null) {
            return
        }
        val height = view.top
        val half = view.height / 2 + height / 2
        if (isFoucsOnTop) {
            scrollContainer?.smoothScrollBy(0, -half)
        } else {
            scrollContainer?.smoothScrollBy(0, half)
        }
    }

    /**
     * Shows or hides the avatar, badge and name together; refreshUserInfo later adjusts the badge
     * by VIP status.
     */
    private fun setUserInfoVisibility(res: Int) {
        avatarView?.visibility = res
        bigVipBadge?.visibility = res
        nameText?.visibility = res
    }

    /**
     * Shows or hides the not-logged-in text and the login button together.
     */
    private fun setLoginVisibility(res: Int) {
        unloginText?.visibility = res
        loginNow?.visibility = res
    }

    /**
     * Null values turn into the string "null" through toString, and the type is always "1".
     */
    private fun buildPurchaseParams(): Map<String, String> {
        return mapOf(
            "from_spmid" to fromSpmid.toString(),
            "spmid" to spmid.toString(),
            "type" to "1",
            "sku" to (vipWindow?.focusPanelId.toString()),
            "internal_track_id" to (vipWindow?.internalTrackId.toString()),
            "source" to source.toString()
        )
    }

    /**
     * Installs a FocusInterceptor built from the content list and this activity.
     */
    private fun setupContentInterceptor() {
        contentRecyclerView?.let { view ->
            view.setOnInterceptListener(FocusInterceptor(view, this))
        }
    }

    /**
     * Carries source, spmid and from_spmid into the stay dialog; showStayWindow rebuilds it before
     * each show.
     */
    private fun buildStayArgs(): Bundle {
        return Bundle().apply {
            putString("source", source)
            putString("spmid", spmid)
            putString("from_spmid", fromSpmid)
        }
    }

    /**
     * Opens the FAQ route and sends general click report "1"; openServiceAgreement sends "2".
     */
    fun openHelperCenter() {
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/faq")).extras { }.build(), this)
        InfoEyesReportHelper.reportGeneral("tv_member_click", "1")
    }

    /**
     * Runs in a fixed order: lifecycle owner on the decor view, launch extras, the extend JSON,
     * the account subscription, the loading view and exposure report, then stay parameters before
     * scheduleStayWindow, which branches on them and starts the first load.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        ViewTreeLifecycleOwner.set(window.decorView, this)
        resourceFrom = BundleUtil.getString(intent.extras, "resource_from")
        fromSource = BundleUtil.getString(intent.extras, "from")
        source = BundleUtil.getString(intent.extras, "source")
        requestCode = BundleUtil.getString(intent.extras, "requestCode")
        spmIdFrom = BundleUtil.getString(intent.extras, "spmid_from")
        regionId = BundleUtil.getString(intent.extras, "regionid")
        enterType = BundleUtil.getString(intent.extras, "enter_type")
        fromSpmid = BundleUtil.getString(intent.extras, "vip_from_spmid")
        spmid = BundleUtil.getString(intent.extras, "vip_spmid")
        internalLinkId = BundleUtil.getString(intent.extras, "internal_link_id")
        internalLinkId2 = BundleUtil.getString(intent.extras, "internal_link_id2")
        isMainRecommend = BundleUtil.getString(intent.extras, "is_main_recommend")
        url = BundleUtil.getString(intent.extras, "url")
        purchaseGuideType = BundleUtil.getString(intent.extras, "purchase_guide_type")
        purchaseGuideStyle = BundleUtil.getString(intent.extras, "purchase_guide_style")
        purchaseGuideVersion = BundleUtil.getString(intent.extras, "purchase_guide_version")
        selectedIndex = BundleUtil.getInteger(intent.extras, "selected_index")
        previewVideoIndex = BundleUtil.getInteger(intent.extras, "preview_video_index", -1)
        previewing = BundleUtil.getBoolean(intent.extras, "is_previewing")
        redEnvelopeListener = object : RedEnvelopeDialogDismissListener {
            override fun onDialogDismissed(id: Long?) {
                monthlyPayment.adapter.focusId = id
                monthlyPayment.adapter.onRedEnvelopDismissed()
            }
        }
        couponTokenName = BundleUtil.getString(intent.extras, "couponTokenName", "")
        couponToken = BundleUtil.getString(intent.extras, "couponToken", "")
        type = BundleUtil.getString(intent.extras, "type", "")
        subType = BundleUtil.getString(intent.extras, "sub_type", "")
        internalTrackId = BundleUtil.getString(intent.extras, "internal_track_id", "")
        sectionId = BundleUtil.getString(intent.extras, "section_id", "")
        cardStyle = BundleUtil.getString(intent.extras, "card_style", "")
        jumpSource = BundleUtil.getString(intent.extras, "jump_source", "")
        watchRight = BundleUtil.getString(intent.extras, "watch_right")
        sectionType = BundleUtil.getString(intent.extras, "section_type", "")
        previewFlag = BundleUtil.getString(intent.extras, "is_preview")
        // A new dialog per creation; stayNotShown is reset with it so the dialog can be shown
        // once.
        stayDialog = VipStayDialogFragment(this)
        stayNotShown = true

        cardTrackId = BundleUtil.getString(intent.extras, "ott_track_id_card", "")
        cashierTrackId = BundleUtil.getString(intent.extras, "ott_track_id_cashier", "")
        // Each value is added only when present, so absent extras leave no empty keys.
        val jsonString = BundleUtil.getString(intent.extras, "map_to_json", "")
        val jsonObject = JSONObject()
        if (!TextUtils.isEmpty(url)) jsonObject.put("url", url)
        if (!TextUtils.isEmpty(fromSpmid)) jsonObject.put("from_spmid", fromSpmid)
        if (!TextUtils.isEmpty(spmid)) jsonObject.put("spmid", spmid)
        if (!TextUtils.isEmpty(couponTokenName) && !TextUtils.isEmpty(couponToken)) {
            jsonObject.put("token-name", couponTokenName)
            jsonObject.put("token-id", couponToken)
        }
        if (!TextUtils.isEmpty(internalLinkId)) jsonObject.put("internal_link_id", internalLinkId)
        if (!TextUtils.isEmpty(internalLinkId2))
            jsonObject.put("internal_link_id2", internalLinkId2)
        val resource = TransitionHandler.getInstance().resource
        if (!resource.isNullOrEmpty()) {
            jsonObject.put("resource_id", TransitionHandler.getInstance().resource)
        }
        if (!type.isNullOrBlank()) {
            jsonObject.put("type", type)
        }
        if (!subType.isNullOrEmpty()) {
            jsonObject.put("sub_type", subType)
        }
        if (!sectionId.isNullOrBlank()) {
            jsonObject.put("section_id", sectionId)
        }
        jsonObject.put("session_id", ApplicationTracer.initialize(FoundationAlias.getFapp())
            .sessionId)
        // The map_to_json extra is merged after the earlier keys, so its values replace keys with
        // the same name. Text that is not a valid JSON object makes the JSONObject constructor
        // throw JSONException.
        if (!TextUtils.isEmpty(jsonString)) {
            val json = JSONObject(jsonString)
            jsonToMap<Any?>(json)?.forEach { (key, value) ->
                jsonObject.put(key, value)
            }
        }
        // The non-null assertion relies on the empty-string default. An existing sub_type wins:
        // with sub_type "a" and subtype "b", the JSON gets subtype "a"; with no sub_type it gets
        // "b".
        val subtype = BundleUtil.getString(intent.extras, "subtype", "")!!
        if (subtype.isNotEmpty()) {
            jsonObject.optString("sub_type").let { value ->
                if (value.isEmpty()) {
                    jsonObject.put("subtype", subtype)
                } else {
                    jsonObject.put("subtype", value)
                }
            }
        }
        if (!TextUtils.isEmpty(resourceFrom)) {
            jsonObject.put("resource_from", resourceFrom)
        }
        // Fixed for this page, while teenager_mode below carries the stored home mode number as
        // text.
        jsonObject.put("vip_cashier_type", "2")
        if (!TextUtils.isEmpty(watchRight)) {
            jsonObject.put("watch_right", watchRight)
        }
        if (!TextUtils.isEmpty(sectionType)) {
            jsonObject.put("section_type", sectionType)
        }
        if (!purchaseGuideType.isNullOrEmpty()) {
            jsonObject.put("purchase_guide_type", purchaseGuideType)
        }
        // Missing track ids become empty strings, so ott_track_id is always an object with both
        // card and cashier members.
        val ottJsonObject = JSONObject()
        ottJsonObject.put("card", cardTrackId ?: "")
        ottJsonObject.put("cashier", cashierTrackId ?: "")
        jsonObject.put("ott_track_id", ottJsonObject)
        if (!previewFlag.isNullOrEmpty()) {
            jsonObject.put("is_preview", previewFlag)
        }
        if (!cardStyle.isNullOrEmpty()) {
            jsonObject.put("card_style", cardStyle)
        }
        jsonObject.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())

        // The finished string goes to the widget here, to showMonthlyPayment on each layout pass,
        // and to the stay dialog through getExtend.
        extend = jsonObject.toString()

        monthlyPayment.spmId = spmIdFrom
        monthlyPayment.extend = extend
        monthlyPayment.from = fromSource
        monthlyPayment.trackId = internalTrackId

        // The null check keeps the account listener to a single subscription.
        if (accountListener == null) {
            accountListener = VipPaymentHelper.BiliAccountListener(this) {
                loginStatusChanged = it
            }
            BiliAccount.get(this).subscribe(
                accountListener,
                Topic.SIGN_IN,
                Topic.ACCOUNT_INFO_UPDATE,
                Topic.SIGN_OUT,
            )
        }

        val container = findViewById<ViewGroup>(ViewIds2.loading_view_content)
        // The layout must contain loading_view_content, or the assertion throws before any load
        // starts.
        loadingView = LoadingImageView.attachTo(container!!)
        loadingView?.setRefreshing()
        loadingContainer = container
        NeuronReportHelper.reportExposure(
            "ott-vip.full-screen-vip.order-information.0.show",
            buildReportParams(),
        )
        loadStayParams()
        scheduleStayWindow()
    }

    /**
     * Blank or null URLs leave the current background; otherwise the bottom shadow is hidden and
     * the picture is loaded at full-screen cover size.
     */
    fun displayBg(url: String?) {
        if (url == null) return
        if (url.isNullOrBlank()) return

        bottomShadow?.visibility = View.GONE

        TvImageLoader.get().displayImage(
            ImageUrlHelper.forFullScreenCover(url),
            bgDraweeView,
        )
    }

    /**
     * Copies only the top level: nested objects and arrays stay as JSON values, and the unchecked
     * cast means T is never checked. A null object gives null, and an empty one gives an empty
     * map.
     */
    @Throws(JSONException::class)
    fun <T> jsonToMap(json: JSONObject?): Map<String, T>? {
        if (json != null) {
            val map = HashMap<String, T>(json.length())
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.opt(key)
                @Suppress("UNCHECKED_CAST")
                map[key!!] = value as T
            }
            return map
        }
        return null
    }

    /**
     * internal_link_id prefers the second link id when it is non-empty; null values are stored as
     * null entries.
     */
    override fun getPvExtra(): Bundle? {
        val bundle = Bundle()
        bundle.putString("spmid", spmid)
        bundle.putString("from_spmid", fromSpmid)
        bundle.putString("spm_id", spmIdFrom)
        bundle.putString("source", source)
        bundle.putString("id", monthlyPayment.getProductIds())
        bundle.putString("internal_track_id", internalTrackId)
        bundle.putString("purchase_guide_type", purchaseGuideType)
        bundle.putString("internal_link_id", if (internalLinkId2.isNullOrEmpty()) internalLinkId else internalLinkId2)
        bundle.putString("purchase_guide_style", purchaseGuideStyle ?: "")
        bundle.putString("purchase_guide_version", purchaseGuideVersion ?: "")
        return bundle
    }

    /**
     * Jumps to the top without animation and focuses the first price.
     */
    fun go2Top() {
        scrollContainer?.scrollTo(0, 0)
        val fragment = currentFragment as? MonthlyPaymentWidget
        fragment?.requestFirstItemFocus()
    }

    /**
     * Starts login with request code 1000, which onActivityResult uses to reload the panel. The
     * click is reported with the given business type and track id, and loginClicked is marked for
     * onResume.
     */
    fun startLogin(from: String?, eventId: String?, bizType: String, trackId: String) {
        AccountHelper.login(
            this,
            1000,
            "5",
            null,
            AccountHelper.buildLoginExtend(from ?: ""),
        )
        NeuronReportHelper.reportClick(
            eventId,
            mapOf("type" to bizType, "internal_track_id" to trackId),
        )
        loginClicked = true
    }

    /**
     * Returns early while the layout is not inflated, so it only works after initContentViews has
     * found the avatar view. Logged-in and logged-out states swap the user block and the login
     * block.
     */
    fun refreshUserInfo() {
        val avatar = avatarView ?: return
        avatar.setBorder(TvUtils.getColor(ColorResources.white), TvUtils.getDimensionPixelSize(DimenIds.px_1))
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            setUserInfoVisibility(View.VISIBLE)
            setLoginVisibility(View.GONE)
            TvImageLoader.get().displayImage(vipPanel?.user?.avatar, avatar)
            nameText?.text = vipPanel?.user?.name
            if (TvUtils.isTvVip()) {
                nameText?.setTextColor(TvUtils.getColor(ColorResources.pink))
                bigVipBadge?.visibility = View.VISIBLE
            } else {
                nameText?.setTextColor(TvUtils.getColor(ColorResources.white_40))
                bigVipBadge?.visibility = View.GONE
            }
            // For request code "1004", "1006", a payment-guide code or a super-preview code, a VIP
            // gets RESULT_OK and the method returns before the QR refresh, the price update and
            // the deadline text. For example, previewVideoIndex 2 returns preview_video_index 2. A
            // non-VIP gets result 200 and the method continues.
            if (requestCode == "1004" || requestCode == "1006" ||
                requestCode?.toIntOrNull()?.let { PaymentGuides.isPaymentGuideRequestCode(it) }.orFalse() ||
                requestCode?.toIntOrNull()?.let { RequestCodePool.SuperPreview.isSuperPreviewRequestCode(it) }.orFalse()
            ) {
                if (TvUtils.isTvVip()) {
                    if (previewVideoIndex >= 0) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("preview_video_index", previewVideoIndex)
                        resultIntent.putExtra("is_previewing", previewing)
                        setResult(RESULT_OK, resultIntent)
                    } else if (selectedIndex >= 0) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("selected_index", selectedIndex)
                        setResult(RESULT_OK, resultIntent)
                    } else {
                        setResult(RESULT_OK)
                    }
                    return
                }
                setResult(200)
            }
            if (currentFragment == monthlyPayment) {
                monthlyPayment.refreshQrcode()
            }
        } else {
            setUserInfoVisibility(View.GONE)
            setLoginVisibility(View.VISIBLE)
            bigVipBadge?.visibility = View.GONE
            // In the not-logged-in home mode the text comes from the panel's user name; otherwise
            // a fixed text is shown.
            if (BiliConfig.isUnLoginHomeMode()) {
                unloginText?.text = vipPanel?.user?.name ?: ""
            } else {
                unloginText?.text = "\u767b\u5f55\u540e\u5f00\u901a\u4f1a\u5458"
            }
        }
        // Pushes non-empty panel prices to the widget and focuses the first price; an empty list
        // keeps the current prices and focus.
        if (vipPanel?.all?.prices?.isNotEmpty() == true) {
            val prices = vipPanel!!.all.prices
            monthlyPayment.setPriceList(prices)
            (currentFragment as? MonthlyPaymentWidget)?.requestFirstItemFocus()
        }
        // The deadline text needs both a logged-in account and a non-empty VIP explanation.
        if (vipPanel?.user?.vipExplain?.isNotEmpty() == true && BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            deadlineText?.visibility = View.VISIBLE
            deadlineText?.text = vipPanel?.user?.vipExplain
        } else {
            deadlineText?.visibility = View.GONE
        }
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        // A successful login started by startLogin with code 1000 reloads the panel and the stay
        // request.
        if (resultCode == RESULT_OK && reqCode == 1000 && !skipReloadAfterLogin) {
            skipReloadAfterLogin = false
            loadPanel()
        }
        // Request 2026 closes the page for OK, cancelled or 25565 results.
        if (reqCode == 2026 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED || resultCode == 25565)) {
            finish()
        }
    }

    override fun onBackPressed() {
        // A result is set only when the fragment back stack is empty, so a back press that pops a
        // fragment leaves the result alone.
        if (supportFragmentManager.backStackEntryCount == 0) {
            val resultIntent = Intent()
            resultIntent.putExtra("is_login_status_change", loginStatusChanged)
            setResult(RESULT_CANCELED, resultIntent)
        }
        super.onBackPressed()
    }

    /**
     * stayFlag is raised first, and the payment fragment is removed synchronously before
     * super.onDestroy. After that the account listener, executor, delayed stay callbacks, VIP#BUY
     * thread and event-bus registration are released.
     */
    override fun onDestroy() {
        stayFlag.flag = true
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(MONTHLY_PAYMENT_TAG)?.let {
            transaction.remove(it)
        }
        transaction.commitNowAllowingStateLoss()
        currentFragment = null
        super.onDestroy()
        if (accountListener != null) {
            BiliAccount.get(applicationContext)
                .unsubscribe(accountListener, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.ACCOUNT_INFO_UPDATE)
            accountListener = null
        }
        executor.shutdown()
        stayHandler.removeCallbacks(type2Runnable)
        stayHandler.removeCallbacks(type3Runnable)
        vipThread.quit()
        EventBusUtil.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Once the dialog has been shown, back always takes the default path.
            if (!stayNotShown) {
                BLog.d(TAG, "window has shown")
                return super.onKeyDown(keyCode, event)
            }
            val stayType = stayWindowType
            // Back before the type-2 delay ends cancels the delayed request, switches to type 3
            // and holds the key while the request runs. After the delayed request was sent, back
            // shows the dialog if it can and otherwise leaves normally.
            if (stayType == 2) {
                if (!stayType2Requested) {
                    stayHandler.removeCallbacks(type2Runnable)
                    BLog.d(TAG, "stay window type2 runnable removed by exit")
                    stayWindowType = 3
                    startStayType3()
                    return true
                }
                return if (showStayWindow()) {
                    BLog.d(TAG, "stay window type2 request and show window")
                    true
                } else {
                    BLog.d(TAG, "stay window type2 window has shown")
                    super.onKeyDown(keyCode, event)
                }
            }
            if (stayType == 3) {
                // A type-3 request in flight swallows further back presses until it answers or
                // times out.
                if (stayType3Started && !stayTimedOut && !stayFinished) {
                    BLog.d(TAG, "type3 intercepted")
                    return true
                }
                // No type-3 request yet, so this press starts one and is held.
                if (!stayTimedOut && !stayFinished) {
                    startStayType3()
                    return true
                }
                BLog.d(TAG, "type3 finish by timeout? = $stayTimedOut or finished? $stayFinished")
                if (showStayWindow()) {
                    return true
                }
                return super.onKeyDown(keyCode, event)
            }
            BundleUtil.getBoolean(intent.extras, "skip_home", false)
            // Types 1, null and any other value simply show the dialog if its data has arrived.
            if (showStayWindow()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Records the focused view and whether the account is a TV or guest VIP, for onResume.
     */
    override fun onPause() {
        super.onPause()
        lastFocusView = currentFocus
        wasTvVip = AccountHelper.isTvVip() || AccountHelper.isTvGuestVip()
    }

    /**
     * If the login button had focus and the account is now logged in, focus goes to the first
     * price at the top. With unchanged TV VIP status and no guest VIP, the old focus is restored,
     * or the top is used when none was recorded; after a login click focus is left alone once. Any
     * other status change resets to the top.
     */
    override fun onResume() {
        super.onResume()
        PaymentGuides.setPaymentGuided(jumpSource)
        if (lastFocusView == loginNow && BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            scrollContainer?.scrollTo(0, 0)
            (currentFragment as? MonthlyPaymentWidget)?.requestFirstItemFocus()
            return
        }
        if (wasTvVip == AccountHelper.isTvVip() && !AccountHelper.isTvGuestVip()) {
            val view = lastFocusView
            if (view == null) {
                scrollContainer?.scrollTo(0, 0)
                (currentFragment as? MonthlyPaymentWidget)?.requestFirstItemFocus()
                return
            }
            if (loginClicked) {
                loginClicked = false
                return
            }
            view.requestFocus()
            return
        }
        scrollContainer?.scrollTo(0, 0)
        (currentFragment as? MonthlyPaymentWidget)?.requestFirstItemFocus()
    }

    override fun onStop() {
        super.onStop()
        // Refreshes the account's VIP info each time the page is stopped.
        AccountHelper.refreshVipInfo()
    }

    fun openServiceAgreement() {
        VipAgreementActivity.openAgreementPage(this)
        InfoEyesReportHelper.reportGeneral("tv_member_click", "2")
    }

    /**
     * The four base keys are always present, with empty strings for nulls; product_id is added
     * only for a non-empty value.
     */
    fun buildReportParams(productIds: String? = null): Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["source"] = source ?: ""
        parameters["from_spmid"] = fromSpmid ?: ""
        parameters["spmid"] = spmid ?: ""
        parameters["spm_id"] = spmIdFrom ?: ""
        if (!productIds.isNullOrEmpty()) {
            parameters["product_id"] = productIds
        }
        return parameters
    }

    /**
     * Collapsing drops the stored panel and resets the envelope-dismissed flag, which the purchase
     * prompt in loadPageBackground checks.
     */
    fun setAdapterShow(collapsed: Boolean) {
        monthlyPayment.adapter.show = collapsed
        if (collapsed) {
            vipPanel = null
            monthlyPayment.adapter.hasEnvelopDismissed = false
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so missing extras are left out of the
     * request. Keys stay disabled until panelCallback answers. Both requests go out at once and
     * retryTimes is bumped only after they are sent.
     */
    fun loadPanel(reloadStay: Boolean? = true) {
        panelErrored = false
        val params = JSONObject()
        params.put("is_main_recommend", this@VipActivity.isMainRecommend)
        params.put("regionid", this@VipActivity.regionId)
        params.put("enter_type", this@VipActivity.enterType)
        params.put("from_spmid", this@VipActivity.fromSpmid)
        params.put("spmid", this@VipActivity.spmid)
        params.put("source", this@VipActivity.source)
        keyEnabled = false
        VipPaymentHelper.sendPannelService(panelCallback, this@VipActivity.spmIdFrom, params, retryTimes)
        loadPageBackground(reloadStay)
        BLog.d(TAG, "getPanel and getVipBg retryTimes = $retryTimes")
        retryTimes = if (retryTimes != null) {
            retryTimes!! + 1
        } else {
            1
        }
    }

    // Number of rows needed to lay out the given item count three per row
    internal fun rowCount(count: Int): Int {
        // For example 7 items give 2 + 1 = 3 rows, 6 give 2, and 0 give 0.
        return count / 3 + (if (count % 3 > 0) 1 else 0)
    }

    /**
     * Builds a pool named "vip".
     */
    private fun createExecutor(factory: ThreadFactory = Executors.defaultThreadFactory()): ExecutorService {
        return BThreadPoolExecutor("vip")
    }

    private fun getNextAdapter(): VipNextAdapter {
        return nextAdapter
    }

    /**
     * False when row 0 is not laid out, for example after it has scrolled away.
     */
    private fun isFirstContentItemFocused(): Boolean {
        val view = contentRecyclerView?.layoutManager?.findViewByPosition(0)
        return view != null && view.hasFocus()
    }

    /**
     * Null when the fragment is not the widget, its list is missing, or its layout manager is not
     * a LinearLayoutManager.
     */
    private fun lastVisiblePricePosition(): Int? {
        val layoutManager = (currentFragment as? MonthlyPaymentWidget)?.rv?.layoutManager as? LinearLayoutManager
        return layoutManager?.findLastVisibleItemPosition()
    }

    private fun setupScrollListener() {
        scrollContainer?.setOnScrollChangeListener(scrollListener)
    }

    fun getSpmIdFrom(): String? {
        return spmIdFrom
    }

    /**
     * Read by type2Runnable to stop once onDestroy has run.
     */
    fun getStayFlag(): FlagHolder {
        return stayFlag
    }

    fun getPrefs(): TVSharedPreferenceHelper = prefsLazy.value



    fun getExecutor(): ExecutorService {
        return executor
    }

    /**
     * Used by type3Runnable to cancel a stay request that ran past its timeout.
     */
    fun getStayWindowCall(): BiliCall<GeneralResponse<StayWindow>>? {
        return stayWindowCall
    }

    fun isPreviewing(): Boolean {
        return previewing
    }

    override fun finishVipActivity() {
        backProcess()
    }

    override fun getContentLayoutId(): Int {
        return LayoutIds2.activity_vip
    }

    /**
     * Page-view event id reported together with getPvExtra.
     */
    override fun getPvEventId(): String = "ott-vip.full-screen-vip.0.0.pv"

    fun getBigVipBadge(): SimpleDraweeView? {
        return bigVipBadge
    }

    fun openRedeemCode() {
        VipRedeemActivity.start(this)
    }

    fun getExtend(): String? {
        return extend
    }


    /**
     * Uses the pop-up cashier id as both login source and report event id.
     */
    override fun onLoginClick(bizType: String, trackId: String) {
        val origin = "ott-platform.pop-up-screen.full-screen-cashier.login.click"
        startLogin(
            origin,
            "ott-platform.pop-up-screen.full-screen-cashier.login.click",
            bizType,
            trackId,
        )
    }

    /**
     * Returns the PayPollHandler bound to the VIP#BUY thread.
     */
    fun getVipHandler(): Handler {
        return handler
    }

    /**
     * Delivered on the main thread; once set, dispatchKeyEvent stops swallowing keys for the
     * pending envelope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun redEnvelopDialogShowListener(event: RedEnvelopeDialogShowEvent?) {
        redEnvelopShown = true
    }

    fun setStayRequestResult(result: Boolean) {
        stayRequestResult = result
    }

    /**
     * These setters replace the bottom-row and login views that the key dispatchers and focus
     * helpers use.
     */
    fun setBtnHelperCenter(btnHelperCenter: View?) {
        this.btnHelperCenter = btnHelperCenter
    }

    fun setBtnOrderInfo(btnOrderInfo: View?) {
        this.btnOrderInfo = btnOrderInfo
    }

    fun setBtnServiceAgreement(btnServiceAgreement: View?) {
        this.btnServiceAgreement = btnServiceAgreement
    }

    fun setLoginNow(loginNow: View?) {
        this.loginNow = loginNow
    }

    fun setTvRedeemCode(tvRedeemCode: View?) {
        this.tvRedeemCode = tvRedeemCode
    }

    fun getPreviewVideoIndex(): Int {
        return previewVideoIndex
    }

    fun setSkipReloadAfterLogin(skip: Boolean) {
        skipReloadAfterLogin = skip
    }

    // Set by VipPaymentHelper.BiliAccountListener on account changes; refreshPanel clears them.
    private var accountInfoUpdated = false
    private var needRefresh = false

    fun setAccountInfoUpdated(updated: Boolean) {
        accountInfoUpdated = updated
    }

    fun setNeedRefresh(need: Boolean) {
        needRefresh = need
    }

    /** Reloads the panel now (after an account change or a claimed coupon); a pending account update redraws the user info first. */
    fun refreshPanel() {
        // A pending account update first redraws the user block from the stored panel, then the
        // reload replaces that panel.
        if (accountInfoUpdated) {
            accountInfoUpdated = false
            refreshUserInfo()
        }
        needRefresh = false
        loadPanel()
    }



    /**
     * Stores the scene page from the mod page response.
     */
    fun setRegionScenePage(page: String?) {
        regionScenePage = page
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }



    companion object {
        private const val TAG = "VipActivity"
        /**
         * Used both to add the payment fragment and to find it again for removal in onDestroy.
         */
        private const val MONTHLY_PAYMENT_TAG = "MonthlyPaymentFragment"
    }
}
