/*
 * Shows a login QR overlay on the player for videos that carry a loginQr payload and counts its
 * display time down. It calls LoginQrService.reset when time runs out, login succeeds, the video
 * changes or BACK is released. bindPlayerContainer binds KeyEventService and LoginQrService
 * through two clients and registers listeners, which onRelease removes. onWidgetShow posts the
 * payload parsing onto the root view; that runnable and isInTopChange both call startLoginPage.
 * The flags loginReady, inTop and shown and countdownTimer are shared by all these paths and
 * cleared on video change and release.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.DrawableRes
import app.core.IdRes
import app.core.KeyEventService
import app.core.LayoutRes
import app.core.PrioritizedKeyHandler
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.video.service.LoginQrService
import com.galrator.tv.yst.video.ui.widgets.layout.LoginQrView
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Acts as LoginHandler.Callback for login results, as PageListShowingListener through
 * isInTopChange, and as PrioritizedKeyHandler through onKey once added to KeyEventService.
 */
class LoginQrWidget(context: Context) : AbsFunctionWidget(context), LoginHandler.Callback, PageListShowingListener, PrioritizedKeyHandler {
    private lateinit var rootView: FrameLayout
    private lateinit var qrView: LoginQrView
    private var titleView: TextView? = null
    private var scanImage: BiliImageView? = null
    private var icon1Image: BiliImageView? = null
    private var subText1View: TextView? = null
    private var icon2Image: BiliImageView? = null
    private var subText2View: TextView? = null
    private var icon3Image: BiliImageView? = null
    private var subText3View: TextView? = null
    private var icon4Image: BiliImageView? = null
    private var subText4View: TextView? = null
    private var timeView: TextView? = null

    /**
     * Seconds left to show, taken from the payload's duration in milliseconds by integer division
     * (4500 becomes 4); it goes negative once the countdown passes zero.
     */
    private var durationSeconds = 0
    /**
     * Extra ticks after durationSeconds reaches zero before the timer stops, read from the
     * yst.login_qr_delay_time config, or 0 when absent.
     */
    private var delayTime = 0

    private var playerContainer: PlayerContainer? = null
    private var controlContainerType: ControlContainerType? = null
    /**
     * Read by ControlVisibleObserver; taken from the current TvPlayableParams in
     * bindPlayerContainer and stays null when those params are of another type.
     */
    internal var upEvent: UpEvent? = null
    private var loginHandler: LoginHandler? = null

    /**
     * Set when the posted load runnable runs, before the payload check, so a later isInTopChange
     * can start the countdown even for a video with no loginQr.
     */
    private var loginReady = false
    /**
     * Starts true so nothing is shown until isInTopChange receives false.
     */
    private var inTop = true
    /**
     * Marks that startLoginPage already ran for this video; only the video change listener and
     * onRelease clear it.
     */
    private var shown = false

    /**
     * Non-null only while a countdown runs; every stop path cancels and nulls it.
     */
    private var countdownTimer: Timer? = null

    /**
     * upEvent must be resolved before addObserver below; the class check can throw
     * IllegalArgumentException after both services and two listeners are already registered, and
     * onRelease is what removes them.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ), loginServiceClient
        )
        this.playerContainer?.controlContainerService?.registerControlContainerVisible(controlVisibleObserver)

        this.playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                LoginQrService::class.java
            ), videoServiceClient
        )
        this.playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(
            videoItemChangeListener
        )
        // When the current params are not TvPlayableParams or carry no extraInfoParam, upEvent
        // stays null and no observer is added.
        upEvent = this.playerContainer?.videoPlayDirectorService?.let { director ->
            // The current playable params can only be read as a direct subclass of Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (director.currentPlayableParamsV2 as? TvPlayableParams)?.extraInfoParam?.playerInTopListener
        }
        upEvent?.addObserver(this)
        // Registered with ACTIVITY_STOP, the one state lifecycleListener acts on.
        this.playerContainer?.activityStateService?.registerLifecycle(
            lifecycleListener,
            LifecycleState.ACTIVITY_STOP
        )
    }

    override fun createContentView(context: Context): View {
        // Inflated without a parent; the lateinit rootView and qrView are set here and used later,
        // so this must run before onWidgetShow or onRelease.
        rootView = LayoutInflater.from(context).inflate(LayoutRes.layout_login_qr, null) as FrameLayout

        this.qrView = rootView.findViewById<LoginQrView>(IdRes.login_qr)
        // LoginQrView reports successful scans through loginQrCallback, which forwards to
        // onLoginSuccess.
        qrView.bindListener(loginQrCallback)
        titleView = rootView.findViewById<TextView>(IdRes.tv_title)

        scanImage = rootView.findViewById<BiliImageView>(IdRes.img_scan)

        icon1Image = rootView.findViewById<BiliImageView>(IdRes.icon1)
        subText1View = rootView.findViewById<TextView>(IdRes.sub_text1)

        icon2Image = rootView.findViewById<BiliImageView>(IdRes.icon2)
        subText2View = rootView.findViewById<TextView>(IdRes.sub_text2)

        icon3Image = rootView.findViewById<BiliImageView>(IdRes.icon3)
        subText3View = rootView.findViewById<TextView>(IdRes.sub_text3)

        icon4Image = rootView.findViewById<BiliImageView>(IdRes.icon4)
        subText4View = rootView.findViewById<TextView>(IdRes.sub_text4)

        timeView = rootView.findViewById<TextView>(IdRes.tv_time)

        return rootView
    }

    /**
     * Kept across show cycles and dismissed on video change or completion but not on screen mode
     * change; the show time length is one less than Long.MAX_VALUE.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
            .persistent(true)
            .dismissWhenVideoChange(true)
            .dismissWhenVideoCompleted(true)
            .dismissWhenScreenModeChange(false)
            .launchType(2)
            .setPriority(3)
            .setShowTimeLength(Long.Companion.MAX_VALUE - 1)
            .setChronosLevel(0)
            .build()
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        controlContainerType = playerContainer?.getControlContainerType()
        // From here onKey receives keys until onWidgetDismiss removes the listener.
        loginServiceClient.getService()?.addKeyListener(this)

        // The try only guards scheduling the post; the posted body runs later and its exceptions
        // are not caught here.
        try {
            postLoadLoginQr()
        } catch (e: Exception) {
            BLog.e("LoginQrWidget", e.toString())
        }

        loginServiceClient.getService()?.setPanelSuppressed(true)

        // Syncs visibility with the current state; a null upEvent counts as false, so the widget
        // is made visible.
        isInTopChange(upEvent?.isPlayerNotInTop() == true)
    }

    /**
     * Undoes what onWidgetShow set. KeyEventService and LoginQrService stay bound until
     * onRelease.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        loginServiceClient.getService()?.setPanelSuppressed(false)
        loginServiceClient.getService()?.removeKeyListener(this)
    }

    override fun onRelease() {
        // Reverses each registration made in bindPlayerContainer, then stops any countdown and
        // clears the flags so a later show starts fresh.
        playerContainer?.activityStateService?.unregisterLifecycle(lifecycleListener)
        upEvent?.removeObserver(this)
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), loginServiceClient)
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(LoginQrService::class.java), videoServiceClient)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(controlVisibleObserver)

        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(videoItemChangeListener)
        countdownTimer?.cancel()
        countdownTimer = null

        loginReady = false
        shown = false
        qrView.pause()
    }

    private fun postLoadLoginQr(): Boolean {
        // Posted to the root view so the parsing runs later on the main thread; the returned
        // Boolean only says whether posting succeeded.
        return rootView.post(Runnable {
            loginReady = true
            AccountHelper.buildLoginSessionId()
            videoServiceClient.getService()?.loginQrEnabled = true

            val loginQr = playerContainer?.videoPlayDirectorService?.currentVideo?.loginQr
            // With no payload only qrView.resume runs below; title, icons and countdown values
            // keep whatever they held.
            if (!loginQr.isNullOrEmpty()) {
                // The payload is nested JSON: loginQr parses into DmExtra, whose extra.extra is
                // itself a JSON string parsed into LoginQr, while extra.duration gives the display
                // time in milliseconds.
                val data = JSON.parseObject(
                    loginQr,
                    DmExtra::class.java
                )
                val loginQrInfo = data.extra?.extra
                val qr = JSON.parseObject(loginQrInfo, LoginQr::class.java)

                titleView?.text = qr?.title ?: ""
                // Images load only when the player context is a FragmentActivity, while texts are
                // set either way; a failed title icon falls back to icon_scan.
                activity?.also {
                    scanImage?.let { image ->
                        BiliImageLoader.with(it).url(qr?.titleIcon).failureImageResId(DrawableRes.icon_scan).into(image)
                    }
                }
                qrView.setText(qr?.qcodeSub ?: "")

                // Icons fill four fixed slots by index: with 3 entries, slots 1 to 3 are filled
                // and slot 4 keeps its old content, and entries past the fourth are ignored.
                qr?.icons?.apply {
                    for (i in 0 until size) {
                        when (i) {
                            0 -> {
                                subText1View?.text = get(i)?.desc
                                activity?.also {
                                    icon1Image?.let { image ->
                                        BiliImageLoader.with(it).url(get(i)?.icon).into(image)
                                    }
                                }
                            }
                            1 -> {
                                subText2View?.text = get(i)?.desc
                                activity?.also {
                                    icon2Image?.let { image ->
                                        BiliImageLoader.with(it).url(get(i)?.icon).into(image)
                                    }
                                }
                            }
                            2 -> {
                                subText3View?.text = get(i)?.desc
                                activity?.also {
                                    icon3Image?.let { image ->
                                        BiliImageLoader.with(it).url(get(i)?.icon).into(image)
                                    }
                                }
                            }
                            3 -> {
                                subText4View?.text = get(i)?.desc
                                activity?.also {
                                    icon4Image?.let { image ->
                                        BiliImageLoader.with(it).url(get(i)?.icon).into(image)
                                    }
                                }
                            }
                        }
                    }
                }

                val duration = data.extra?.duration
                durationSeconds = if (duration == null) 0 else duration / 1000
                delayTime = ConfigManager.config().get("yst.login_qr_delay_time")?.toInt() ?: 0
                // One of the two callers of startLoginPage; whichever of this and
                // isInTopChange(false) comes second starts the countdown.
                startLoginPage()
            }
            // Runs for every video, with or without a payload.
            qrView.resume()
        })
    }

    /**
     * Ignored entirely while LoginQrService has pendingRestore, leaving inTop unchanged. A true
     * argument hides the root and its children; false shows them and lets startLoginPage proceed.
     */
    override fun isInTopChange(inTop: Boolean) {
        if (videoServiceClient.getService()?.pendingRestore == true) return
        this.inTop = inTop
        if (inTop) {
            setRootViewVisibility(View.GONE)
        } else {
            setRootViewVisibility(View.VISIBLE)
        }
        startLoginPage()
    }

    /**
     * Runs its body at most once per video: it needs loginReady, a false inTop and an unset shown,
     * and it sets shown at the end.
     */
    private fun startLoginPage() {
        if (!loginReady || inTop || shown) return

        BLog.i("LoginQrWidget", "firstShow")
        videoServiceClient.getService()?.updateDelayTime()

        // Counts the display time down each second; once it runs out, waits delayTime more seconds before closing
        countdownTimer = Timer()
        // Fixed rate, with the first tick at once and then one each second; each tick is posted to
        // the main thread before touching views or fields. With duration 5 and delayTime 2, ticks
        // at 0 to 4 s show 5 to 1. Ticks at 5, 6 and 7 s each call reset and lower delayTime to 1,
        // 0 and -1, and the 7 s tick cancels the timer and pauses qrView.
        countdownTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                MainThread.runOnMainThread {
                    if (durationSeconds <= 0) {
                        videoServiceClient.getService()?.reset()
                        delayTime--
                    } else {
                        // The label is the seconds left followed by a fixed suffix; it stops
                        // updating once durationSeconds reaches zero.
                        timeView?.text = durationSeconds.toString() + "s后消失，按"
                    }

                    // Checked on every tick, so a negative configured delayTime stops the timer on
                    // the first tick even while time remains.
                    if (delayTime < 0) {
                        countdownTimer?.cancel()
                        countdownTimer = null
                        qrView.pause()
                    }
                    durationSeconds--
                }
            }
        }, 0, 1000)

        // Exposure report for the login page, sent once per video since shown is set right after;
        // missing map values or tourist id become empty strings.
        val map = AccountHelper.buildLoginExtend("ott-platform.ott-detail.0.0", "31")
        val reportParams = HashMap<String, String>()
        reportParams["login_session_id"] = AccountHelper.mSessionId.toString()
        reportParams["extend"] = (map?.get("extend") as String?) ?: ""
        reportParams["spm_id"] = (map?.get("spm_id") as String?) ?: ""
        reportParams["device_tourist_id"] = BiliConfig.touristId ?: ""
        ThumbFollowAdReportHelper.appendLoginPageParams(reportParams)
        NeuronReportHelper.reportExposure("ott-platform.ott-login.tab.all.show", reportParams)
        shown = true
    }

    /**
     * The code fetch and pre-login callbacks are left empty; only login error and success act.
     */
    override fun onGetCodeError(error: Exception?) {
    }

    override fun onGetCodeSuccess(token: String?) {
    }

    override fun onPreLogin() {
    }

    /**
     * Only an AccountException is turned into a message, and only when loginHandler is set and an
     * activity is available; any error pauses the QR view.
     */
    override fun onLoginError(error: Exception?) {
        if (error is AccountException) {
            activity?.also {
                loginHandler?.parseErrorMessage(it, error)
            }
        }
        qrView.pause()
    }

    /**
     * The flag is passed on from LoginQrView as isNew but not read here; the service reset and QR
     * pause run even without an activity.
     */
    override fun onLoginSuccess(isNew: Boolean) {
        activity?.also {
            AccountHelper.onLogin(it, true, false, false)
        }
        videoServiceClient.getService()?.reset()
        qrView.pause()
    }

    override fun getTag(): String {
        return "LoginQrWidget"
    }

    /**
     * Lazy so one instance, which needs this widget, is created at the first registration and the
     * same instance is unregistered in onRelease.
     */
    private val controlVisibleObserver by lazy { ControlVisibleObserver(this) }

    /**
     * Applies the code to the root and each direct child, not to deeper descendants.
     */
    private fun setRootViewVisibility(code: Int) {
        rootView.setVisibility(code)
        for (i in 0..<rootView.getChildCount()) {
            val childAt = rootView.getChildAt(i)
            if (childAt != null) {
                childAt.setVisibility(code)
            }
        }
    }

    /**
     * Same service as videoServiceClient.getService(), named for use in onKey.
     */
    private val qrService: LoginQrService?
        get() = videoServiceClient.getService()

    /**
     * Filled by bindService in bindPlayerContainer; getService() is read throughout, and every use
     * tolerates null.
     */
    private val loginServiceClient: PlayerServiceManager.Client<KeyEventService> =
        PlayerServiceManager.Client<KeyEventService>()
    private val videoServiceClient: PlayerServiceManager.Client<LoginQrService> = PlayerServiceManager.Client<LoginQrService>()

    /**
     * BACK is consumed on both press and release, but only the release resets LoginQrService and
     * sets the key override. ENTER, MENU, DPAD_CENTER, left and right are consumed with no action;
     * any other key, including up and down, returns false so other handlers see it.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        val action = event.action
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (action == KeyEvent.ACTION_UP) {
                qrService?.reset()
                loginServiceClient.getService()?.setKeyOverride(true)
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
        } else {
            return false
        }

        return true
    }

    /**
     * Only ACTIVITY_STOP acts: it stops the countdown but leaves shown set, so the countdown does
     * not restart for the same video after the activity returns.
     */
    private val lifecycleListener: LifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_STOP -> {
                    countdownTimer?.cancel()
                    countdownTimer = null
                }
                else -> {
                }
            }
        }
    }

    private val loginQrCallback: LoginQrView.OnLoginListener = object : LoginQrView.OnLoginListener {
        override fun onLoginSuccess(bangumi: Boolean) {
            this@LoginQrWidget.onLoginSuccess(bangumi)
        }
    }

    /**
     * Null when the player context is not a FragmentActivity, which skips image loading,
     * AccountHelper.onLogin and error parsing.
     */
    private val activity: FragmentActivity?
        get() {
            if (playerContainer?.context is FragmentActivity) {
                return playerContainer?.context as FragmentActivity
            }
            return null
        }

    /**
     * On each video item change, clears loginReady and shown so the next video's payload can start
     * a fresh countdown, resets the service and stops the timer.
     */
    private val videoItemChangeListener: IVideoItemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            currentVideoPointer: CurrentVideoPointer?,
            new: CurrentVideoPointer,
            video: Video
        ) {
            loginReady = false
            shown = false
            videoServiceClient.getService()?.reset()
            countdownTimer?.cancel()
            countdownTimer = null
            qrView.pause()
        }
    }
}
