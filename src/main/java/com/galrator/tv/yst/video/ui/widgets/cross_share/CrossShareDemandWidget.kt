/*
 * A player function widget that shows a cross-share prompt for the current video's AutoPlayCard
 * and switches from a "before send" page to a logged-in or guest follow-up page.
 * bindPlayerContainer has to run before showing: it stores the container that every later lookup
 * goes through and binds the KeyEventService client. onWidgetShow renders the card's demand and
 * registers the key listener, the control-container observer, the account observer and a coroutine
 * on the token-expire click flow. onWidgetDismiss and onRelease undo these registrations between
 * them. Every dismissal path goes through dismissWithType.
 */
package com.galrator.tv.yst.video.ui.widgets.cross_share

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.core.DismissReason
import app.core.ExitLogicHelper
import app.core.IdRes
import app.core.KeyEventService
import app.core.LayoutRes
import app.core.PrioritizedKeyHandler
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.account.event.TokenExpireEvents
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.vallevan.lib.util.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * As a PrioritizedKeyHandler it gets key events through onKey once onWidgetShow adds it to
 * KeyEventService, until onWidgetDismiss removes it.
 */
class CrossShareDemandWidget(context: Context) :
    AbsFunctionWidget(context),
    PrioritizedKeyHandler {
    override fun bindPlayerContainer(player: PlayerContainer) {
        playerContainer = player
        mediaResource = player.playerCoreService.mediaResource
        // The bound service becomes reachable through serviceClient.service; until then that is
        // null and the key-listener calls are skipped.
        player.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient,
        )
    }

    override fun createContentView(context: Context): View {
        // Inflated with a null parent, so the layout's root layout parameters are not applied at
        // this point.
        contentView =
            LayoutInflater.from(context).inflate(
                LayoutRes.video_layout_cross_share,
                null,
            )
        // Any id missing from the layout leaves its field null, and the null-safe calls elsewhere
        // then skip that view.
        contentView?.let { view ->
            firstBgImage = view.findViewById(IdRes.iv_bg_first)
            coverImage = view.findViewById(IdRes.iv_cover)
            titleText = view.findViewById(IdRes.tv_title)
            subtitleText = view.findViewById(IdRes.tv_subtitle)
            countdownFirst = view.findViewById(IdRes.tv_cd_1)
            messageFirst = view.findViewById(IdRes.tv_msg_1)
            buttonBgImage = view.findViewById(IdRes.iv_button_bg)
            buttonMessage = view.findViewById(IdRes.tv_button_msg)
            secondBgImage = view.findViewById(IdRes.iv_bg_second)
            sendSuccessImage = view.findViewById(IdRes.iv_send_success)
            notifyTitle = view.findViewById(IdRes.tv_notify_title)
            notifySubtitle = view.findViewById(IdRes.tv_notify_subtitle)
            qrBgView = view.findViewById(IdRes.v_qr_bg)
            qrBgImage = view.findViewById(IdRes.iv_qr_bg)
            qrTitle = view.findViewById(IdRes.tv_qr_title)
            qrView = view.findViewById(IdRes.iv_qr_view)
            countdownSecond = view.findViewById(IdRes.tv_cd_2)
            messageSecond = view.findViewById(IdRes.tv_msg_2)
            beforeSendPhoneLayout = view.findViewById(IdRes.cl_before_send_phone)
            afterSendPhoneLayout = view.findViewById(IdRes.cl_after_send_phone)
            rootLayout = view.findViewById(IdRes.cl_cross_share_root)
            thirdBgImage = view.findViewById(IdRes.iv_bg_third)
            guestNotifyTitle = view.findViewById(IdRes.tv_guest_notify_title)
            guestQrBgView = view.findViewById(IdRes.v_guest_qr_bg)
            guestQrBgImage = view.findViewById(IdRes.iv_guest_qr_bg)
            guestQrView = view.findViewById(IdRes.iv_qr_guest_view)
            guestCountdown = view.findViewById(IdRes.tv_cd_3)
            guestMessage = view.findViewById(IdRes.tv_msg_3)
            guestAfterSendPhoneLayout = view.findViewById(IdRes.cl_guest_after_send_phone)
        }
        // A new timer is created with each content view; dismissWithType is what cancels it.
        countdown = CountdownTimer()
        return contentView!!
    }

    /**
     * Cancels the countdown before anything else so it cannot tick while the widget is being torn
     * down.
     */
    fun dismissWithType(dismissType: DismissReason) {
        countdown?.cancel()
        dismissCrossShare(dismissType)
        BLog.i("CrossShareDemandTag", "Dismiss Type:" + dismissType.name)
        playerContainer?.functionWidgetService?.hideWidget(token)
        // Only dataIndex and selectedIndex are reset for the next show; focusIndex keeps its
        // value.
        dataIndex = 0
        selectedIndex = 0
    }

    /**
     * Clearing the card's demand makes currentCrossShareDemand2 return null afterwards, and a
     * later onWidgetDismiss then finds no id to report.
     */
    override fun onRelease() {
        (
            playerContainer
                ?.videoPlayDirectorService
                ?.currentVideo
                ?.extra as? AutoPlayCard
        )?.currentCrossShareDemand = null
        // The lazy observer gives the same instance here as at registration, so the unregister
        // matches.
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(visibilityObserver)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient,
        )
        BiliAccount
            .get(FoundationAlias.getFapp())
            .unsubscribe(loginObserver, Topic.SIGN_IN, Topic.SIGN_OUT)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Removing the listener stops this widget from consuming back, enter and D-pad keys once
        // it is gone.
        serviceClient.service?.removeKeyListener(this)
        BLog.i(tag, "has been dismissed")
        val interactId =
            (
                playerContainer
                    ?.videoPlayDirectorService
                    ?.currentVideo
                    ?.extra as? AutoPlayCard
            )
                ?.currentCrossShareDemand
                ?.id
        // InteractScheduler is told only when the card still holds a demand.
        if (interactId != null) {
            InteractScheduler.onInteractDismissed(interactId)
        }
        // Stops the click-flow collector started in onWidgetShow, which would otherwise keep
        // running on the IO dispatcher.
        clickJob?.cancel()
    }

    private fun showCrossShareDemand() {
        buttonBgImage?.requestFocus()
        val autoPlayCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // With no AutoPlayCard there is nothing to render, so the widget dismisses itself with
        // OTHER.
        if (autoPlayCard == null) {
            dismissWithType(DismissReason.OTHER)
        } else {
            renderView(autoPlayCard.currentCrossShareDemand)
        }
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i(tag, "is showing")
        // Renders first; the listeners and observers are registered afterwards.
        showCrossShareDemand()
        val client = serviceClient.service
        client?.addKeyListener(this)
        registerVisibilityObserver()
        BiliAccount
            .get(FoundationAlias.getFapp())
            .subscribe(loginObserver, Topic.SIGN_IN, Topic.SIGN_OUT)
        reportPlayerShow()
        clickJob =
            CoroutineScope(Dispatchers.IO).launch {
                TokenExpireEvents.clickFlow.collect { event ->
                    if (event == "login_clicked" && isLayoutVisible) {
                        MainThread.runOnMainThread {
                            dismissWithType(DismissReason.OTHER)
                        }
                    }
                }
            }
    }

    /**
     * A sign-in or sign-out while the second page shows moves to that account's second page.
     */
    private fun onLoginStateChanged(login: Boolean) {
        // Example: a sign-in while the guest page shows hides the guest page and shows the
        // logged-in page; a sign-out while the logged-in page shows does the reverse; while the
        // first page shows, neither condition holds and nothing changes.
        val guestShown = guestAfterSendPhoneLayout?.visible == true
        if (login && guestShown || !login && afterSendPhoneLayout?.visible == true) {
            afterSendPhoneLayout?.visible = login
            guestAfterSendPhoneLayout?.visible = !login
        }
    }

    /**
     * False when none of the three layouts was found, as well as when all of them are hidden.
     */
    private val isLayoutVisible: Boolean
        get() =
            beforeSendPhoneLayout?.visible == true ||
                afterSendPhoneLayout?.visible == true ||
                guestAfterSendPhoneLayout?.visible == true

    private fun registerVisibilityObserver() {
        playerContainer?.controlContainerService?.registerControlContainerVisible(visibilityObserver)
    }

    /**
     * Uses the same lookup as showCrossShareDemand; null when the current video's extra is not an
     * AutoPlayCard.
     */
    val currentCrossShareDemand2: GuideData.CrossComponentConfig? get() {
        val autoPlayCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return if (autoPlayCard == null) {
            null
        } else {
            autoPlayCard.currentCrossShareDemand
        }
    }

    val currentPlayableParams: TvPlayableParams? get() {
        val iPlayableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        // Any other playable-params type, or no params at all, yields null.
        return if (iPlayableParams !is TvPlayableParams) {
            null
        } else {
            iPlayableParams
        }
    }

    // Consumes back, escape, enter and D-pad keys; acts on key up only.
    override fun onKey(
        view: View?,
        keyCode: Int,
        keyEvent: KeyEvent,
    ): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT &&
            keyCode != KeyEvent.KEYCODE_DPAD_LEFT &&
            keyCode != KeyEvent.KEYCODE_DPAD_DOWN &&
            keyCode != KeyEvent.KEYCODE_DPAD_UP &&
            keyCode != KeyEvent.KEYCODE_BACK &&
            keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
            keyCode != KeyEvent.KEYCODE_ENTER &&
            keyCode != KeyEvent.KEYCODE_ESCAPE
        ) {
            // Returning false leaves every other key for other handlers.
            return false
        }
        // Acting on key up only, each press triggers at most one action.
        if (keyEvent.action == KeyEvent.ACTION_UP) {
            // D-pad arrows match no branch, so they are swallowed without an action.
            when (keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                    dismissWithType(DismissReason.MANUAL_DISMISS)
                    // This check runs after dismissWithType and reports an exit only when the back
                    // press came from the first page.
                    if (beforeSendPhoneLayout?.visible == true) {
                        ExitLogicHelper.reportExit(playerContainer)
                    }
                }

                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // Enter on the follow-up pages also lands here, but onSendConfirmed acts only
                    // while the first page is visible.
                    onSendConfirmed()
                }
            }
        }
        return true
    }

    // Switches from the "send to phone" layout to the logged-in or guest follow-up layout.
    private fun onSendConfirmed() {
        // Without an inflated view there is no context for the account check, so nothing happens.
        val context = contentView?.context ?: return
        // Any exception thrown inside the block is caught and dropped.
        runCatching {
            if (rootLayout != null) {
                val transition = AutoTransition()
                transition.duration = 200L
                // Started before the visibility changes below so that they animate over 200 ms.
                TransitionManager.beginDelayedTransition(rootLayout!!, transition)
            }
            // Because this page is hidden just below, a second enter press does nothing.
            if (beforeSendPhoneLayout?.visible == true) {
                reportCrossShareClick(DismissReason.SENT)
                beforeSendPhoneLayout?.visible = false
                // The login state at click time picks the follow-up page; onLoginStateChanged
                // handles later account changes.
                if (BiliAccount.get(context).isLogin) {
                    afterSendPhoneLayout?.visible = true
                } else {
                    guestAfterSendPhoneLayout?.visible = true
                }
                onComponentClick()
                reportQrExposure()
            }
        }
    }

    /**
     * Lazy so registerVisibilityObserver and onRelease use one instance; whenever the player
     * controls become visible, the prompt dismisses with OTHER.
     */
    private val visibilityObserver: ControlContainerVisibleObserver by lazy {
        object : ControlContainerVisibleObserver {
            override fun onControlContainerVisibleChanged(visible: Boolean) {
                if (visible) {
                    dismissWithType(DismissReason.OTHER)
                }
            }
        }
    }

    /**
     * Of these indices, only dataIndex and selectedIndex are written in the shown code, each reset
     * to 0 by dismissWithType.
     */
    var focusIndex = 0
    var dataIndex = 0
    var selectedIndex = 0
    private var rootLayout: ConstraintLayout? = null
    var beforeSendPhoneLayout: ConstraintLayout? = null
        private set
    var afterSendPhoneLayout: ConstraintLayout? = null
        private set
    var guestAfterSendPhoneLayout: ConstraintLayout? = null
        private set
    var firstBgImage: BiliImageView? = null
        private set
    var secondBgImage: BiliImageView? = null
        private set
    var thirdBgImage: BiliImageView? = null
        private set
    var notifySubtitle: TextView? = null
        private set
    var notifyTitle: TextView? = null
        private set
    var coverImage: BiliImageView? = null
        private set
    var titleText: TextView? = null
        private set
    var subtitleText: TextView? = null
        private set
    var countdownFirst: TextView? = null
        private set
    var messageFirst: TextView? = null
        private set
    var buttonBgImage: BiliImageView? = null
        private set
    var buttonMessage: TextView? = null
        private set
    var sendSuccessImage: BiliImageView? = null
        private set
    private var qrBgView: View? = null
    private var qrBgImage: BiliImageView? = null
    var qrTitle: TextView? = null
        private set
    var qrView: ImageView? = null
        private set
    var countdownSecond: TextView? = null
        private set
    var messageSecond: TextView? = null
        private set
    var countdown: CountdownTimer? = null
        private set
    private var mediaResource: MediaResource? = null
    var playerContainer: PlayerContainer? = null
        private set
    var contentView: View? = null
        private set
    var guestNotifyTitle: TextView? = null
        private set
    private var guestQrBgView: View? = null
    private var guestQrBgImage: BiliImageView? = null
    var guestQrView: ImageView? = null
        private set
    var guestCountdown: TextView? = null
        private set
    var guestMessage: TextView? = null
        private set
    /**
     * Holds the KeyEventService binding from bindPlayerContainer until onRelease unbinds it.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()
    /**
     * SIGN_IN maps to true and SIGN_OUT to false; it is subscribed in onWidgetShow and
     * unsubscribed in onRelease.
     */
    private var loginObserver =
        PassportObserver {
            onLoginStateChanged(it == Topic.SIGN_IN)
        }
    /**
     * Reassigned on each show and cancelled in onWidgetDismiss.
     */
    private var clickJob: Job? = null

    /**
     * Used for the show and dismiss logs; dismissWithType logs under its own literal tag instead.
     */
    override fun getTag(): String
        = "CrossShareWidget"
}
