/*
 * Shows a persistent paid-content guide over the player for the current AutoPlayCard, and sends
 * the viewer on to login, VIP, movie-ticket or cashier pages. bindPlayerContainer wires up the
 * lifecycle, key-service and region/track-id observers, and createContentView inflates the layout
 * and hooks the UpEvent; createContentView reads playerContainer, so bindPlayerContainer must run
 * first. onWidgetShow and onControlContainerChanged call refreshGuideLayout, which picks one of
 * four surfaces (the V2 VIP layout, the ticket layout, a guide picture or the text tip) and
 * records that choice in ticketGuideShown and guidePicShown. updateGuideVisibility,
 * setTipVisibility and onKey later read the same flags to toggle or click that surface. Each click
 * handler stores the episode index in PlayerViewModel and sends a click report.
 */
package com.galrator.tv.yst.video.widget.function

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.FragmentActivity
import app.core.ActivityUtils2
import app.core.BottomProgressFunctionWidget
import app.core.AutoPlayCardHelper
import app.core.CidResolver
import app.core.ColorRes
import app.core.IdRes
import app.core.KeyEventService
import app.core.LayoutRes
import app.core.PlayerReporter
import app.core.PlayerStateHelper
import app.core.PrioritizedKeyHandler
import app.core.StringResourceIds
import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.jump.CashierRouter
import com.galrator.tv.yst.video.jump.PayPointRouter
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlTitleLayout
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.widget.DrawTextView
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import java.io.File
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Player function widget that also receives control-container changes (onControlContainerChanged),
 * prioritized key events (onKey), region and launch-track ids (regionId, launchTrackId) and
 * page-list events (isInTopChange). Because the widget registers itself with several services,
 * onWidgetDismiss and onRelease undo what onWidgetShow and bindPlayerContainer register.
 */
class ResidentPurchaseGuideWidget(private val context: Context) : AbsFunctionWidget(context),
    ControlContainerObserver,
    PrioritizedKeyHandler,
    LogParamsViewModel.IRegionIdOwner,
    PageListShowingListener {

    /**
     * Taken from the current TvPlayableParams in createContentView. The widget adds itself as an
     * observer there and removes itself in onRelease. The value is null when there is no play
     * director service, no TvPlayableParams or no extra info.
     */
    private var upEvent: UpEvent? = null
    /**
     * The default text tip: left text, pay button and right text. refreshGuideLayout makes it
     * visible again on every refresh before a guide builder picks the final surface.
     */
    private lateinit var fullScreenTipLayout: LinearLayout
    /**
     * Ticket variant of the tip. Only showTicketGuide makes it visible, and onKey clicks
     * payButtonTicket while it is shown.
     */
    private lateinit var tipLayoutTicket: ConstraintLayout
    private lateinit var tipLeftView: TextView
    private lateinit var tipRightView: TextView

    private lateinit var tipLeftViewTicket: TextView
    private lateinit var tipRightViewTicket: TextView
    private lateinit var payButton: DrawTextView
    private lateinit var payButtonTicket: ImageView
    /**
     * Cover drawn behind the guide in landscape fullscreen; fullCoverView takes its place when the
     * card says not to show a guide.
     */
    private lateinit var coverView: BiliImageView
    private lateinit var fullScreenView: FrameLayout
    private lateinit var rootView: LinearLayout
    private lateinit var fullCoverView: BiliImageView
    /**
     * Nullable because findViewById can return null, so every access to the V2 views goes through
     * safe calls and a missing view simply skips that step.
     */
    private var vipGuideLayout: LinearLayout? = null
    private lateinit var fullScreenTipPic: SimpleDraweeView

    /**
     * True only after showTicketGuide has run and until the next refreshGuideLayout.
     * updateGuideVisibility and setTipVisibility read it to decide which surface to toggle when
     * the card has no vipGuideV2.
     */
    private var ticketGuideShown = false
    /**
     * Set true by the picture branches of showPreviewGuide, showResidentGuide and
     * showPaidTipPanel, and reset by refreshGuideLayout. It lets later visibility changes target
     * fullScreenTipPic instead of the text tip.
     */
    private var guidePicShown = false
    /**
     * Cached container type. updateGuideVisibility and onKey act only when it is
     * LANDSCAPE_FULLSCREEN. onWidgetShow and onControlContainerChanged update it before refreshing
     * the layout.
     */
    private var controlContainerType: ControlContainerType? = null
    private var guideIconButton: DrawTextView? = null
    private var guideTextView: TvTextView? = null
    private var guideHighlightText: TvTextView? = null
    /**
     * Filled by the RegionObserver registered in bindPlayerContainer. Report maps fall back to ""
     * while it is still null.
     */
    override var regionId: String? = null
    override var launchTrackId: String? = null
    private lateinit var playerControlTitle: PlayerControlTitleLayout
    /**
     * String form of the playable params' fromPage. startLoginPurchase and showTicketGuide compare
     * it with "11" to choose between the values 1 and 2.
     */
    private var fromPage: String? = null
    private lateinit var playerContainer: PlayerContainer

    /**
     * Widgets whose show and dismiss events do not count as foreign overlays in
     * widgetStateListener: this widget, the buffering widget and the bottom progress widget.
     */
    private val widgetClasses by lazy {
        arrayOf(
            ResidentPurchaseGuideWidget::class.java,
            PlayerBufferingWidget::class.java,
            BottomProgressFunctionWidget::class.java
        )
    }

    /**
     * Receives the KeyEventService when bindPlayerContainer binds it. The service may be null, so
     * each use goes through a safe call and does nothing without it.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()

    /**
     * On resume, the guide comes back only while the player is active. On pause or destroy, the
     * current guide surface is hidden and the key service's panel suppression is released through
     * updateGuideVisibility(false).
     */
    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(lifecycleState: LifecycleState) {
            when (lifecycleState) {
                LifecycleState.ACTIVITY_RESUME -> {
                    if (PlayerStateHelper.isPlayerActive(playerContainer)) {
                        updateGuideVisibility(true)
                    }
                }

                LifecycleState.ACTIVITY_DESTROY, LifecycleState.ACTIVITY_PAUSE -> updateGuideVisibility(
                    false
                )

                else -> {
                }
            }
        }
    }

    /**
     * Reacts to other function widgets. A foreign widget's dismiss hides the guide surface, and a
     * foreign widget's show re-shows it while this widget is showing. When one of the internal
     * widgets is shown, the root view is made visible again, undoing a GONE left by hideGuide.
     */
    private val widgetStateListener: OnWidgetStateChangeListener =
        object : OnWidgetStateChangeListener {
            override fun onWidgetDismiss(functionWidgetToken: FunctionWidgetToken) {
                if (isNotInternalWidget(functionWidgetToken)) {
                    updateGuideVisibility(false)
                }
            }

            override fun onWidgetShow(functionWidgetToken: FunctionWidgetToken) {
                if (isNotInternalWidget(functionWidgetToken)) {
                    if (isShowing) {
                        updateGuideVisibility(true)
                    }
                } else {
                    if (isShowing) {
                        getView()?.visibility = View.VISIBLE
                    }
                }
            }
        }

    /**
     * True for widgets other than this one, the buffering widget and the bottom progress widget.
     */
    private fun isNotInternalWidget(token: FunctionWidgetToken): Boolean =
        !widgetClasses.contains(token.clazz)

    /**
     * Acts only while this widget is showing in landscape fullscreen. A request to show is dropped
     * while the control container is showing and the control panel is not in the state that
     * isControlPanelShown checks. The surface is chosen in the same order as setTipVisibility: V2
     * layout, ticket tip, picture, text tip. setPanelSuppressed runs even when there is no current
     * card.
     */
    private fun updateGuideVisibility(show: Boolean) {
        if (isShowing) {
            if (controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                if (show && playerContainer.controlContainerService.isShowing && !isControlPanelShown()) {
                    return
                }
                val card = currentCard()
                if (card != null) {
                    if (card.vipGuideV2 != null) {
                        vipGuideLayout?.visibility = if (show) View.VISIBLE else View.GONE
                    } else if (ticketGuideShown) {
                        tipLayoutTicket.visibility = if (show) View.VISIBLE else View.GONE
                    } else if (guidePicShown) {
                        fullScreenTipPic.visibility = if (show) View.VISIBLE else View.GONE
                    } else {
                        fullScreenTipLayout.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
                // Tells the key service to suppress the panel exactly while the guide is shown,
                // and to release it when the guide is hidden.
                serviceClient.service?.setPanelSuppressed(show)
            }
        }
    }

    /**
     * Stores the container first, because every later method and callback reads playerContainer.
     * Lifecycle callbacks are registered for resume and pause only, and the KeyEventService
     * binding fills serviceClient.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        val playerServiceManager = playerContainer.playerServiceManager
        this.playerContainer.activityStateService.registerLifecycle(
            lifecycleObserver,
            LifecycleState.ACTIVITY_RESUME,
            LifecycleState.ACTIVITY_PAUSE
        )
        playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ), serviceClient
        )

        val videoPlayDirectorService = this.playerContainer.videoPlayDirectorService
        val fromPageValue = if (videoPlayDirectorService != null) {
            // Compares classes, not the runtime params object. If TvPlayableParams' direct
            // superclass is not Video.PlayableParams, binding logs and throws
            // IllegalArgumentException. The same guard appears in createContentView and
            // getPlayableParams.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        } else {
            null
        }
        // Kotlin's toString on a null value yields the text "null", so fromPage is never null
        // after binding.
        fromPage = fromPageValue.toString()

        // Observers use the FragmentActivity as the lifecycle owner and hold this widget through a
        // WeakReference. Without a FragmentActivity, regionId and launchTrackId stay null.
        ActivityUtils2.findFragmentActivity(playerContainer.context)?.let {
            LogParamsViewModel.get(it).getRegionId().observe(
                it,
                LogParamsViewModel.RegionObserver(WeakReference(this))
            )

            LogParamsViewModel.get(it).launchTrackId.observe(
                it,
                LogParamsViewModel.TrackIdObserver(WeakReference(this))
            )
        }
    }

    /**
     * The inflated root is cast to LinearLayout, so a layout with a different root type fails here
     * with a ClassCastException. Views are looked up once and kept in the lateinit fields, which
     * the show and click paths use later.
     */
    override fun createContentView(context: Context): View {
        val view =
            LayoutInflater.from(context).inflate(LayoutRes.layout_video_paid_rights_error, null)
        rootView = view as LinearLayout

        fullCoverView = rootView.findViewById(IdRes.full_cover)

        fullScreenView = rootView.findViewById(IdRes.fl_full_screen_view)
        fullScreenTipLayout = rootView.findViewById(IdRes.ll_full_screen_tip)
        tipRightView = rootView.findViewById(IdRes.preview_play_tip_right)
        tipLeftView = rootView.findViewById(IdRes.preview_play_tip_left)
        payButton = rootView.findViewById(IdRes.confirm_view)
        coverView = rootView.findViewById(IdRes.cover)
        playerControlTitle = rootView.findViewById(IdRes.player_control_title)

        tipLayoutTicket = rootView.findViewById(IdRes.ll_full_screen_tip_ticket)
        tipRightViewTicket = rootView.findViewById(IdRes.preview_play_tip_right_ticket)
        tipLeftViewTicket = rootView.findViewById(IdRes.preview_play_tip_left_ticket)
        payButtonTicket = rootView.findViewById(IdRes.confirm_view_ticket)

        fullScreenTipPic = rootView.findViewById(IdRes.bg_guide_pic)
        vipGuideLayout = rootView.findViewById(IdRes.ll_guide_v2)
        guideIconButton = rootView.findViewById(IdRes.btn_guide_v2)
        guideTextView = rootView.findViewById(IdRes.tv_guide_v2)
        guideHighlightText = rootView.findViewById(IdRes.tv_highlight_guide_v2)

        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        upEvent = if (videoPlayDirectorService != null) {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams)?.extraInfoParam?.playerInTopListener
        } else {
            null
        }
        // Registers for the in-top callbacks that drive isInTopChange. onRelease removes the
        // registration.
        upEvent?.addObserver(this)

        return rootView
    }

    /**
     * Undoes the registrations made in onWidgetShow and tells the key service that the controls
     * are no longer showing.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        playerContainer.functionWidgetService.removeOnWidgetStateChangeListener(widgetStateListener)
        serviceClient.service?.removeKeyListener(this)
        playerContainer.controlContainerService?.unregisterState(this)
        serviceClient.service?.setControlsShowing(false)
    }

    /**
     * controlContainerType is cached before refreshGuideLayout because refreshGuideLayout ends in
     * updateGuideVisibility, which reads it. After the layout is built, the tips are hidden if the
     * player is already out of the top and the card is not in the OGV experiment group.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        controlContainerType = playerContainer.controlContainerType
        serviceClient.service?.addKeyListener(this)
        playerContainer.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateListener)
        playerContainer.controlContainerService?.registerState(this)
        refreshGuideLayout(playerContainer.controlContainerType)
        serviceClient.service?.setControlsShowing(true)

        if (upEvent?.isPlayerNotInTop() == true && !isOgvExpGroup()) {
            setTipVisibility(View.GONE)
        }
    }

    /**
     * Builds a configuration with launch type 1, priority 8, chronos level 0 and a show length of
     * one less than Long.MAX_VALUE.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        val builder = FunctionWidgetConfig.Builder()
        builder.launchType(1)
        builder.setPriority(8)
        builder.setShowTimeLength(Long.MAX_VALUE - 1)
        builder.setChronosLevel(0)
        return builder.build()
    }

    /**
     * For cards in the OGV experiment group, the tip stays visible regardless of position.
     * Otherwise isInTop=true hides it and false shows it.
     */
    override fun isInTopChange(isInTop: Boolean) {
        val isUniteErrorPanel = isOgvExpGroup()
        if (isUniteErrorPanel) {
            setTipVisibility(View.VISIBLE)
            return
        } else {
            setTipVisibility(if (isInTop) View.GONE else View.VISIBLE)
        }
    }

    /**
     * A null colour becomes "", which Color.parseColor rejects, so null or malformed values both
     * fall back to the white_text colour instead of throwing.
     */
    private fun parseColorOrDefault(hex: String?): Int {
        return try {
            Color.parseColor(hex ?: "")
        } catch (e: Exception) {
            TvUtils.getColor(ColorRes.white_text)
        }
    }

    /**
     * Uses the same surface order as updateGuideVisibility but without the fullscreen check. The
     * text tip stays GONE whenever the card carries an errorMsg, whatever visibility was
     * requested. Without a current card nothing changes.
     */
    private fun setTipVisibility(visibility: Int) {
        val card = currentCard()
        if (card != null) {
            when {
                card.vipGuideV2 != null -> {
                    vipGuideLayout?.visibility = visibility
                }

                ticketGuideShown -> {
                    tipLayoutTicket.visibility = visibility
                }

                guidePicShown -> {
                    fullScreenTipPic.visibility = visibility
                }

                else -> {
                    fullScreenTipLayout.visibility =
                        if (!card.errorMsg.isNullOrEmpty()) View.GONE else visibility
                }
            }
        }
    }

    /**
     * A null card passes a null cardType to the config check.
     */
    private fun isOgvExpGroup(): Boolean {
        val card = currentCard()
        return PlayControl186Config.isOgvExpGroup2ForCard(card?.cardType)
    }

    override fun onControlContainerChanged(
        newContainerType: ControlContainerType,
        newScreenMode: ScreenModeType,
    ) {
        controlContainerType = newContainerType
        refreshGuideLayout(newContainerType)
    }

    /**
     * Rebuilds the guide for the current card. It first resets to the text tip with both flags
     * false, then resolves the Cid. It either shows only the cover (isNotShowGuide), lets the
     * server-chosen guidePage pick a builder, or derives flags for showToGuidePage. Covers are
     * drawn only in landscape fullscreen. The final foreground check hides the guide when another
     * activity is on top.
     */
    private fun refreshGuideLayout(containerType: ControlContainerType) {
        playerControlTitle.refreshTitle(playerContainer)
        playerControlTitle.visibility = if (isOgvExpGroup()) {
            View.GONE
        } else View.VISIBLE
        fullScreenTipLayout.visibility = View.VISIBLE
        tipLayoutTicket.visibility = View.GONE
        fullScreenTipPic.visibility = View.GONE
        ticketGuideShown = false
        guidePicShown = false
        val card = currentCard()
        if (card != null) {
            val cidPair = CidResolver.resolve(playerContainer, card)
            // With no resolved Cid the method returns here, so neither a guide builder nor the
            // foreground check runs.
            val cid = cidPair.first ?: return

            val spmidFrom = getSectionId(card)
            when {
                // The card asks for no guide: only the full cover is shown, and the early return
                // skips the guide builders and the foreground check.
                card.isNotShowGuide -> {
                    fullScreenView.visibility = View.GONE
                    fullCoverView.visibility = View.VISIBLE
                    if (containerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                        AutoPlayUtils.dealVideoCover(fullCoverView, card, cidPair.second)
                    }
                    return
                }

                else -> {
                    fullScreenView.visibility = View.VISIBLE
                    fullCoverView.visibility = View.GONE
                    if (containerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                        AutoPlayUtils.dealVideoCover(coverView, card, cidPair.second)
                    }
                }
            }
            // With guideStrategy, the Cid's guidePage picks the builder directly: 5 purchase, 1
            // ticket, 2 preview, 4 paid tip, 3 resident. Any other value with a non-empty errorMsg
            // shows the V2 layout with an empty icon text and the error message; without an
            // errorMsg the default text tip stays.
            if (card.guideStrategy) {
                when (cidPair.first?.guidePage) {
                    5 -> showPurchaseGuide(card, cidPair, cid)
                    1 -> showTicketGuide(card, cidPair, cid)
                    2 -> showPreviewGuide(card, spmidFrom, cidPair, cid)
                    4 -> showPaidTipPanel(card, cidPair, cid)
                    3 -> showResidentGuide(card, cidPair, cid)
                    else -> {
                        if (!card.errorMsg.isNullOrEmpty()) {
                            vipGuideLayout?.let { ViewUtil.letVisible(it) }
                            ViewUtil.letGone(fullScreenTipLayout)
                            guideIconButton?.text = ""
                            guideTextView?.text = card.errorMsg
                        }
                    }
                }
            } else {
                // Flags for showToGuidePage. isShowPay needs both payment and a card type that
                // allows the pay guide. isVip needs a VIP watch right or a VIP restriction while
                // the user is not a TV VIP. isPurchased needs a login-only watch right, a user who
                // is not logged in and OGV content. isNeedTicket needs a ticket, a logged-in user
                // and OGV content.
                val isShowPay = AutoPlayUtils.isNeedPay(cid) && AutoPlayUtils.isShowPay(card.cardType)
                val isVip =
                    (UniformSeasonHelper.isEpisodeVipOnTv(cid.watchRight) || AutoPlayCardHelper.isVipRestricted(playerContainer)) && !TvUtils.isTvVip()
                val isPurchased =
                    UniformSeasonHelper.isEpisodeLoginOnTv(cid.watchRight) && (!BiliAccount.get(FoundationAlias.getFapp()).isLogin && AutoPlayUtils.isOGV(
                        card.cardType
                    ))
                val isNeedTicket = AutoPlayUtils.isNeedTicket(cid)
                        && BiliAccount.get(FoundationAlias.getFapp()).isLogin
                        && AutoPlayUtils.isOGV(card.cardType)
                showToGuidePage(
                    isNeedTicket,
                    isPurchased,
                    isShowPay,
                    isVip,
                    card,
                    getSectionId(card),
                    cidPair,
                    cid
                )
            }
        }

        // Hide the guide when the player's activity is not the one in front.
        val activity = ActivityUtils2.findFragmentActivity(context)
        if (activity != null) {
            // The comparison is by reference. When the stack manager reports no visible activity,
            // the guide is left as built.
            val visibleActivity = ActivityStackManager.getInstance().visibleActivity
            if (visibleActivity != null && activity != visibleActivity) {
                updateGuideVisibility(false)
            }
        }
    }

    /**
     * The first true flag wins, in the order ticket, purchased, pay, VIP. For example, a logged-in
     * OGV viewer who needs both a ticket and VIP gets the ticket guide. If all four are false no
     * builder runs and the text tip reset by refreshGuideLayout stays with its previous texts.
     */
    private fun showToGuidePage(
        isNeedTicket: Boolean,
        isPurchased: Boolean,
        isShowPay: Boolean,
        isVip: Boolean,
        card: AutoPlayCard,
        spmidFrom: String?,
        cidPair: Pair<Cid?, Int>,
        cid: Cid
    ) {
        when {
            isNeedTicket -> {
                showTicketGuide(card, cidPair, cid)
            }

            isPurchased -> {
                showPurchaseGuide(card, cidPair, cid)
            }

            isShowPay -> {
                showResidentGuide(card, cidPair, cid)
            }

            isVip -> {
                showPreviewGuide(card, spmidFrom, cidPair, cid)
            }
        }
    }

    /**
     * Builds one of three variants: the V2 layout when the card has vipGuideV2, the text tip when
     * the Cid has no guide picture, and otherwise the picture. All three route to
     * openPurchaseRoute on click, and each reports the same show event.
     */
    private fun showPreviewGuide(
        card: AutoPlayCard,
        spmidFrom: String?,
        cidPair: Pair<Cid?, Int>,
        cid: Cid
    ) {
        if (card.vipGuideV2 != null) {
            showVipGuideV2(card)
            guideIconButton?.setOnClickListener { onPreviewIconClick(spmidFrom, card, cidPair) }
        } else if (cid.guidePic.isNullOrEmpty()) {
            fullScreenTipLayout.visibility = View.VISIBLE
            fullScreenTipPic.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            guidePicShown = false
            // The right-hand fallback text depends on whether the card is OGV. The server's
            // guideText replaces it only when non-empty.
            val rightBtn = if (AutoPlayUtils.isOGV(card.cardType)) {
                BiliContext.application()?.getText(StringResourceIds.player_preview_play_tip_right_vip)
            } else {
                BiliContext.application()
                    ?.getText(StringResourceIds.player_preview_play_tip_right_buy_2)
            }

            // Server text wins whenever it is non-null, so an empty guideTextLeft shows as empty.
            // The right text at tipRightView instead falls back when guideText is empty.
            var left =
                if (AutoPlayUtils.isOGV(card.cardType)) {
                    cid.guideTextLeft ?: BiliContext.application()
                        ?.getText(StringResourceIds.player_preview_play_tip_left)
                } else {
                    cid.guideTextLeft ?: BiliContext.application()
                        ?.getText(StringResourceIds.player_preview_play_tip_left_for_login)
                }
            tipRightView.text =
                if (cid.guideText.isNullOrEmpty()) rightBtn else cid.guideText
            tipLeftView.text = left
            payButton.setOnClickListener {
                onPreviewBuyClick(spmidFrom, card, cidPair)
            }
        } else {
            fullScreenTipLayout.visibility = View.GONE
            fullScreenTipPic.visibility = View.VISIBLE
            vipGuideLayout?.visibility = View.GONE
            guidePicShown = true

            // The picture is scaled with FIT_START, so it sits at the start of the view instead of
            // centred. The hierarchy is set back on the view after the change.
            val hierarchy = fullScreenTipPic.hierarchy as? GenericDraweeHierarchy
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            fullScreenTipPic.hierarchy = hierarchy
            // The branch condition guarantees a non-empty guidePic here. The original-size URL is
            // loaded into the picture view.
            TvImageLoader.get()
                .displayImage(
                    ImageUrlHelper.forOriginal(cid.guidePic ?: ""),
                    fullScreenTipPic
                )
            fullScreenTipPic.setOnClickListener {
                onPreviewPlayClick(spmidFrom, card, cidPair)
            }
        }
        val map = buildReportMap(card)
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.show",
            map,
            playerContainer
        )
    }

    /**
     * Fills the V2 layout from the card's vipGuideV2 and hides the other two surfaces. Text
     * colours change only for non-blank values, so earlier colours stay otherwise. The highlight
     * colour is applied whenever it is non-null, and parseColorOrDefault turns a bad value into
     * white. Backgrounds load asynchronously through loadBackground.
     */
    private fun showVipGuideV2(card: AutoPlayCard?) {
        fullScreenTipLayout.visibility = View.GONE
        fullScreenTipPic.visibility = View.GONE
        vipGuideLayout?.visibility = View.VISIBLE
        guideTextView?.text = card?.vipGuideV2?.guideText

        guideIconButton?.text = card?.vipGuideV2?.iconText
        if (!card?.vipGuideV2?.textColor.isNullOrBlank()) {
            guideTextView?.setTextColor(parseColorOrDefault(card?.vipGuideV2?.textColor))
        }
        if (!card?.vipGuideV2?.iconTextColor.isNullOrBlank()) {
            guideIconButton?.setTextColor(parseColorOrDefault(card?.vipGuideV2?.iconTextColor))
        }
        loadBackground(card?.vipGuideV2?.guidePic, vipGuideLayout)
        loadBackground(card?.vipGuideV2?.iconPic, guideIconButton)

        if (card?.vipGuideV2?.highlightText.isNullOrEmpty()) {
            guideHighlightText?.visibility = View.GONE
        } else {
            guideHighlightText?.visibility = View.VISIBLE
            guideHighlightText?.text = card?.vipGuideV2?.highlightText
            card?.vipGuideV2?.highlightTextColor?.let {
                guideHighlightText?.setTextColor(parseColorOrDefault(it))
            }
        }
    }

    /**
     * The text branch changes only texts and the pay button, relying on refreshGuideLayout having
     * made the text tip visible. The picture branch swaps in the guide picture. All three variants
     * lead to startLoginPurchase, and the same show event as the preview guide is reported.
     */
    private fun showPurchaseGuide(
        card: AutoPlayCard,
        cidPair: Pair<Cid?, Int>,
        cid: Cid
    ) {
        if (card.vipGuideV2 != null) {
            showVipGuideV2(card)
            guideIconButton?.setOnClickListener { onLoginClick(card, cidPair) }
        } else if (cid.guidePic.isNullOrEmpty()) {
            tipLeftView.text = cid.guideTextLeft ?: (BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_left_for_login))
            tipRightView.text = cid.guideText ?: (BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_right_login))
            payButton.visibility = View.VISIBLE
            payButton.setOnClickListener { onPayButtonClick(card, cidPair) }
        } else {
            fullScreenTipLayout.visibility = View.GONE
            fullScreenTipPic.visibility = View.VISIBLE
            vipGuideLayout?.visibility = View.GONE
            val hierarchy = fullScreenTipPic.hierarchy as? GenericDraweeHierarchy
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            fullScreenTipPic.hierarchy = hierarchy

            TvImageLoader.get()
                .displayImage(
                    ImageUrlHelper.forOriginal(cid.guidePic ?: ""),
                    fullScreenTipPic
                )
            fullScreenTipPic.setOnClickListener { onGuidePicClick(card, cidPair) }
        }
        val map = buildReportMap(card)
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.show",
            map,
            playerContainer
        )
    }

    /**
     * Shows the ticket tip and sets ticketGuideShown so later visibility changes and key presses
     * target it. pageType is 1 when fromPage is "11" and 2 otherwise. The report map is built once
     * here and shared by the show report and the coupon click. A null playurlArgs puts the text
     * "null" in the cid field.
     */
    private fun showTicketGuide(
        card: AutoPlayCard,
        cid: Pair<Cid?, Int>,
        guide: Cid
    ) {
        if (guide != null) {
            val pageType = if (fromPage.toString() == "11") 1 else 2
            fullScreenTipLayout.visibility = View.GONE
            tipLayoutTicket.visibility = View.VISIBLE
            fullScreenTipPic.visibility = View.GONE
            guidePicShown = false
            ticketGuideShown = true
            tipLeftViewTicket.text = guide.guideTextLeft ?: (BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_left_for_login))
            tipRightViewTicket.text = guide.guideText ?: (BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_right_ticket))
            val map = mutableMapOf<String, String>(
                "avid" to guide.aid.toString(),
                "cid" to guide.playurlArgs?.cid.toString(),
                "seasonid" to card.cardId.toString(),
                "epid" to guide.videoId.toString(),
                "is_preview" to (card.isPreview ?: ""),
                "watch_right" to (card.watchRight ?: "")
            )
            payButtonTicket.setOnClickListener {
                onCouponClick(map, card, guide, pageType, cid)
            }
            PlayerReporter.reportEvent("ott-platform.play-control.movie-coupon.0.show", map, playerContainer)
        }
    }

    /**
     * The report map comes from the report data and the current playable params, with
     * collection_id or classroom_id added by card type. catalogId defaults to 0. params is
     * captured when the guide is built, so clicks use the params current at that time. The show
     * event goes to NeuronReportHelper, and launchTrackId is written into the same map that the
     * click handlers later receive.
     */
    private fun showResidentGuide(
        card: AutoPlayCard,
        cidPair: Pair<Cid?, Int>,
        cid: Cid
    ) {
        val map = hashMapOf(
            "spmid" to (getReportData()?.spmid ?: ""),
            "from_spmid" to (getReportData()?.fromSpmid ?: ""),
            "avid" to (getPlayableParams()?.avid?.toString() ?: ""),
            "cid" to (getPlayableParams()?.cid?.toString() ?: ""),
            "season_id" to (getPlayableParams()?.seasonId ?: ""),
            "epid" to (getPlayableParams()?.epId?.toString() ?: "")
        )

        if (AutoPlayUtils.isSerial(getPlayableParams()?.cardType)) {
            map["collection_id"] = getPlayableParams()?.cardId?.toString() ?: ""
        }

        if (AutoPlayUtils.isClass(getPlayableParams()?.cardType)) {
            map["classroom_id"] = getPlayableParams()?.cardId?.toString() ?: ""
        }

        val index = card.catalog?.catalogId ?: 0
        val params = playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        if (card.vipGuideV2 != null) {
            showVipGuideV2(card)
            guideIconButton?.setOnClickListener {
                onSeasonPayClick(
                    index,
                    params,
                    map,
                    cidPair,
                    it
                )
            }
        } else if (cid.guidePic.isNullOrEmpty()) {
            fullScreenTipLayout.visibility = View.VISIBLE
            fullScreenTipPic.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            guidePicShown = false
            tipLeftView.text = cid.guideTextLeft ?: (BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_left))
            tipRightView.text = cid.guideText ?: (BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_right_buy))
            payButton.setOnClickListener { onSeasonBuyClick(index, params, map, cidPair, it) }
        } else {
            fullScreenTipLayout.visibility = View.GONE
            fullScreenTipPic.visibility = View.VISIBLE
            vipGuideLayout?.visibility = View.GONE
            guidePicShown = true

            val hierarchy = fullScreenTipPic.hierarchy as? GenericDraweeHierarchy
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            fullScreenTipPic.hierarchy = hierarchy
            TvImageLoader.get()
                .displayImage(
                    ImageUrlHelper.forOriginal(cid.guidePic ?: ""),
                    fullScreenTipPic
                )
            fullScreenTipPic.setOnClickListener {
                onSeasonGuideClick(index, params, map, cidPair, it)
            }
        }

        map["internal_track_id"] = launchTrackId.orEmpty()
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.monolithic-resident-purchase-guide.0.show",
            map
        )
    }

    /**
     * Downloads the original image to a file and decodes it. A bitmap carrying a nine-patch chunk
     * becomes a NinePatchDrawable with an empty padding Rect, so its stretch regions apply. Any
     * other result, including a null bitmap from a file that fails to decode, goes through
     * RoundedBitmapDrawableFactory. On download failure the view keeps its current background.
     */
    private fun loadBackground(picUrl: String?, v: View?) {
        v?.let { view ->
            BiliImageLoader.acquire(view)
                .useOrigin()
                .downloadOnly()
                .url(picUrl ?: "")
                .submit()
                .subscribe(object :
                    BaseImageDataSubscriber<DownloadOnlyResponse>() {
                    override fun onNewResultImpl(source: ImageDataSource<DownloadOnlyResponse>?) {
                        source?.result?.let {
                            val imageFile: File? = it.file
                            val path = imageFile?.path
                            val bitmap = BitmapFactory.decodeFile(path)

                            var background: Drawable? = null
                            val ninePatchRawChunk = bitmap?.ninePatchChunk

                            if (NinePatch.isNinePatchChunk(ninePatchRawChunk)) {
                                background = NinePatchDrawable(
                                    mContext.resources,
                                    bitmap,
                                    ninePatchRawChunk,
                                    Rect(),
                                    null
                                )
                                view.background = background
                            } else {
                                background =
                                    RoundedBitmapDrawableFactory.create(
                                        mContext.resources,
                                        bitmap
                                    )
                                view.background = background
                            }
                        }
                    }

                    override fun onFailureImpl(source: ImageDataSource<DownloadOnlyResponse>?) {
                    }
                })
        }
    }

    /**
     * Same three variants as the other builders, but the text tip falls back to built-in literal
     * texts when the Cid has none. Every entry point leads to jumpToVipPage.
     */
    private fun showPaidTipPanel(
        card: AutoPlayCard,
        cidPair: Pair<Cid?, Int>,
        cid: Cid
    ) {
        if (card.vipGuideV2 != null) {
            showVipGuideV2(card)
            guideIconButton?.setOnClickListener { onVipJumpClick(cidPair, card) }
        } else if (cid.guidePic.isNullOrEmpty()) {
            fullScreenTipLayout.visibility = View.VISIBLE
            fullScreenTipPic.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            guidePicShown = false
            tipLeftView.text = cid.guideTextLeft ?: "本片为会员专属付费内容，请按"
            tipRightView.text = cid.guideText ?: "购买礼包后观看"
            payButton.setOnClickListener {
                onVipBuyClick(cidPair, card)
            }
        } else {
            fullScreenTipLayout.visibility = View.GONE
            fullScreenTipPic.visibility = View.VISIBLE
            vipGuideLayout?.visibility = View.GONE
            guidePicShown = true
            val hierarchy = fullScreenTipPic.hierarchy as? GenericDraweeHierarchy
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            fullScreenTipPic.hierarchy = hierarchy
            TvImageLoader.get()
                .displayImage(
                    ImageUrlHelper.forOriginal(cid.guidePic ?: ""),
                    fullScreenTipPic
                )
            fullScreenTipPic.setOnClickListener {
                onVipPicClick(cidPair, card)
            }
        }
        val map = buildReportMap(card)
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.show",
            map,
            playerContainer
        )
    }

    /**
     * The icon, picture and button entry points behave identically; each calls jumpToVipPage.
     */
    private fun onVipJumpClick(cidPair: Pair<Cid?, Int>, card: AutoPlayCard) {
        jumpToVipPage(cidPair, card)
    }

    private fun onVipPicClick(cidPair: Pair<Cid?, Int>, card: AutoPlayCard) {
        jumpToVipPage(cidPair, card)
    }

    private fun onVipBuyClick(cidPair: Pair<Cid?, Int>, card: AutoPlayCard) {
        jumpToVipPage(cidPair, card)
    }

    /**
     * Routes to the pay-point page with launchTrackId as the card track id and the params'
     * internalLinkId as the cashier track id. Routing needs a wrapper activity. The clicked
     * episode index is stored only when mContext itself is a FragmentActivity.
     */
    private fun jumpToVipPage(cidPair: Pair<Cid?, Int>, card: AutoPlayCard) {
        val srcToken =
            (playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.internalLinkId

        val request = PayPointRouter.buildPayPointRequest(
            playerContainer,
            launchTrackId,
            "ott-platform.play-control.monolithic-resident-purchase-guide.0.click",
            ottTrackIdCard = launchTrackId,
            ottTrackIdCashier = srcToken
        ).build()
        val wrapperActivity = TvUtils.getWrapperActivity(mContext)
        if (wrapperActivity != null) {
            BLRouter.routeTo(request, wrapperActivity)
        }
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidPair.second)
        }

        val map = buildReportMap(card)
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            map,
            playerContainer
        )
    }

    /**
     * The V2 icon, picture and pay button of the purchase guide all call startLoginPurchase.
     */
    private fun onLoginClick(card: AutoPlayCard, cidIndexPair: Pair<Cid?, Int>) {
        startLoginPurchase(card, cidIndexPair)
    }

    private fun onGuidePicClick(card: AutoPlayCard, cidIndexPair: Pair<Cid?, Int>) {
        startLoginPurchase(card, cidIndexPair)
    }

    private fun onPayButtonClick(card: AutoPlayCard, cidIndexPair: Pair<Cid?, Int>) {
        startLoginPurchase(card, cidIndexPair)
    }

    /**
     * Opens login with report arguments. For example, a UGC video with avid 100 and cid 200 yields
     * the entry "7_100_200", and a card 5 with episode 9 yields "2_5_9". The login source is 1014
     * under guideStrategy and 1003 otherwise. args3 is built before login, so keys added to map
     * afterwards (internal_track_id, is_preview, the params-based ids) reach only the click
     * report.
     */
    private fun startLoginPurchase(card: AutoPlayCard, cidIndexPair: Pair<Cid?, Int>) {
        val loginExtend =
            AccountHelper.buildLoginExtend("ott-platform.play-control.resident-purchase-guide.0.show")
        val params =
            playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val avid = params?.avid?.toString() ?: ""
        val cid = params?.cid?.toString() ?: ""
        val epId = params?.epId?.toString() ?: ""
        val cardId = card.cardId
        // UGC content is keyed by avid and cid, other content by season and episode
        val contentKey = if (params?.isUgc == true) "7_${avid}_$cid" else "2_${cardId}_$epId"
        val isMainRecommend = if (fromPage.toString() == "11") 1 else 2
        val map = mutableMapOf(
            "content_id" to card.cardId.toString(),
            "is_main_recommend" to isMainRecommend.toString(),
            "regionid" to (regionId ?: "")
        )
        if (AutoPlayUtils.isSerial(card.cardType)) {
            map["is_serial_page"] = "1"
            map["collection_id"] = card.cardId.toString()
        } else {
            map["is_serial_page"] = "0"
        }
        map["from"] = "in"
        map["resource"] = "play"
        val args3 = InfoEyesReportHelper.handleArgs3(map)
        // Login starts only when the widget's context is itself a FragmentActivity; otherwise only
        // the episode index step and the report run.
        if (mContext is FragmentActivity) {
            AccountHelper.login(
                mContext,
                if (card.guideStrategy) 1014 else 1003,
                "ott-player.ott-play.0.0",
                args3,
                loginExtend,
                fromSpmid = getReportData()?.fromSpmid ?: "",
                spmid = getReportData()?.spmid ?: "",
                spmId = "ott-platform.play-control.resident-purchase-guide.0.click",
                entry = contentKey,
                card = card
            )
        }
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexPair.second)
        }
        if (AutoPlayUtils.isSerial(getPlayableParams()?.cardType)) {
            map["collection_id"] = getPlayableParams()?.cardId?.toString() ?: ""
        }
        if (AutoPlayUtils.isClass(getPlayableParams()?.cardType)) {
            map["classroom_id"] = getPlayableParams()?.cardId?.toString() ?: ""
        }
        map["internal_track_id"] = launchTrackId ?: ""
        map["is_preview"] = card.isPreview ?: ""
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            map,
            playerContainer
        )
    }

    /**
     * Asks the cashier service for a desk for the current season and catalog, and passes this
     * widget and the clicked view to the callback object. A null seasonId is sent as the text
     * "null". onSeasonGuideClick and onSeasonBuyClick follow the same steps and differ only in the
     * callback class.
     */
    private fun onSeasonPayClick(
        catalogId: Int,
        params: TvPlayableParams?,
        map: HashMap<String, String>,
        cidIndexPair: Pair<Cid?, Int>,
        v: View?
    ) {
        CashierRouter.requestCashierDesk(
            playerContainer,
            1,
            BiliAccount.get(playerContainer.context).accessKey,
            getPlayableParams()?.seasonId.toString(),
            catalogId,
            params?.internalLinkId2 ?: "",
            CashierDeskViewBinder(this, v)
        )
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexPair.second)
        }
        // The map is the one built in showResidentGuide, so the click report repeats its ids with
        // the current launchTrackId.
        map["internal_track_id"] = launchTrackId.orEmpty()
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.monolithic-resident-purchase-guide.0.click",
            map
        )
    }

    private fun onSeasonGuideClick(
        catalogId: Int,
        params: TvPlayableParams?,
        map: HashMap<String, String>,
        cidIndexPair: Pair<Cid?, Int>,
        v: View?
    ) {
        CashierRouter.requestCashierDesk(
            playerContainer,
            1,
            BiliAccount.get(playerContainer.context).accessKey,
            getPlayableParams()?.seasonId.toString(),
            catalogId,
            params?.internalLinkId2 ?: "",
            CashierDeskViewUpdater(this, v)
        )
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexPair.second)
        }
        map["internal_track_id"] = launchTrackId.orEmpty()
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.monolithic-resident-purchase-guide.0.click",
            map
        )
    }

    private fun onSeasonBuyClick(
        catalogId: Int,
        params: TvPlayableParams?,
        map: HashMap<String, String>,
        cidIndexPair: Pair<Cid?, Int>,
        it: View?
    ) {
        CashierRouter.requestCashierDesk(
            playerContainer,
            1,
            BiliAccount.get(playerContainer.context).accessKey,
            getPlayableParams()?.seasonId.toString(),
            catalogId,
            params?.internalLinkId2 ?: "",
            CashierDeskViewRefresher(this, it)
        )
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexPair.second)
        }
        map["internal_track_id"] = launchTrackId.orEmpty()
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.monolithic-resident-purchase-guide.0.click",
            map
        )
    }

    /**
     * Public entry that builds the pay route from the current card, with empty-string or zero
     * defaults for missing card fields, the given cashier desk and the current track ids. The
     * route goes through the wrapper activity of the view's context, and nothing is routed when
     * there is none.
     */
    fun openCashier(v: View?, cashierDesk: CashierDesk?) {
        val card = currentCard()
        val request = CashierRouter.buildPayRoute(
            playerContainer,
            AutoPlayUtils.isClass(card?.cardType),
            card?.cardId.toString(),
            card?.horizontalUrl ?: "",
            card?.verticalUrl ?: "",
            card?.catalog?.catalogId ?: 0,
            card?.title ?: "",
            card?.payment?.originalAmount ?: "",
            card?.payment?.payAmount ?: "",
            card?.payment?.desc ?: "",
            fromPage,
            card?.payment?.showExt,
            sectionId = getSectionId(card),
            desk = cashierDesk,
            internalTrackId = launchTrackId ?: "",
            ottTrackIdCard = launchTrackId,
            ottTrackIdCashier = getPlayableParams()?.internalLinkId,
        ).extras {
            put(
                "spmid_from",
                "ott-platform.play-control.monolithic-resident-purchase-guide.0.click"
            )
            put("bundle_search_has_copyright", getReportData()?.hasSearchCopyright ?: "")
        }.requestCode(1002)
            .build()
        val wrapperActivity = TvUtils.getWrapperActivity(v?.context)
        if (wrapperActivity != null) {
            BLRouter.routeTo(request, wrapperActivity)
        }
    }

    /**
     * Preview picture, V2 icon and pay button clicks all open the half-screen purchase route,
     * store the episode index and report the same click event.
     */
    private fun onPreviewPlayClick(
        spmidFrom: String?,
        card: AutoPlayCard,
        cidIndexPair: Pair<Cid?, Int>
    ) {
        openPurchaseRoute(spmidFrom)
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexPair.second)
        }
        val map = buildReportMap(card)
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            map,
            playerContainer
        )
    }

    private fun onPreviewIconClick(
        spmidFrom: String?,
        card: AutoPlayCard,
        cidIndexPair: Pair<Cid?, Int>
    ) {
        openPurchaseRoute(spmidFrom)
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexPair.second)
        }
        val map = buildReportMap(card)
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            map,
            playerContainer
        )
    }

    private fun onPreviewBuyClick(
        spmidFrom: String?,
        card: AutoPlayCard,
        cidIndexPair: Pair<Cid?, Int>
    ) {
        openPurchaseRoute(spmidFrom)
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexPair.second)
        }
        val map = buildReportMap(card)
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            map,
            playerContainer
        )
    }

    /**
     * Opens the half-screen coupon page with MovieCouponExtras holding this widget. The click
     * report reuses the map built in showTicketGuide.
     */
    private fun onCouponClick(
        map: MutableMap<String, String>,
        card: AutoPlayCard,
        guide: Cid,
        pageType: Int,
        cidIndexPair: Pair<Cid?, Int>
    ) {
        BLRouter.routeTo(
            RouteRequest.Builder(
                schemeUri("/coupon_viewing_half_screen"),
            ).extras(
                MovieCouponExtras(card, guide, pageType, this)
            ).requestCode(1008)
                .build(),
            TvUtils.getWrapperActivity(mContext)
        )
        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexPair.second)
        }
        PlayerReporter.reportEvent(
            "ott-platform.play-control.movie-coupon.0.click",
            map,
            playerContainer
        )
    }

    /**
     * Order matters: collection_id is first taken from the playable params, then overwritten with
     * the card's own id when the card is serial. For example, params cardId 7 and a serial card
     * with id 9 give collection_id "9". The preview and guide-style fields come from the
     * director's current video, which may differ from the card passed in.
     */
    private fun buildReportMap(card: AutoPlayCard): MutableMap<String, String> {
        val map = hashMapOf(
            "content_id" to card.cardId.toString(),
            "regionid" to (regionId ?: "")
        )

        if (AutoPlayUtils.isSerial(getPlayableParams()?.cardType)) {
            map["collection_id"] = getPlayableParams()?.cardId?.toString() ?: ""
        }

        if (AutoPlayUtils.isClass(getPlayableParams()?.cardType)) {
            map["classroom_id"] = getPlayableParams()?.cardId?.toString() ?: ""
        }

        map["internal_track_id"] = launchTrackId ?: ""

        if (AutoPlayUtils.isSerial(card.cardType)) {
            map["is_serial_page"] = "1"
            map["collection_id"] = card.cardId.toString()
        } else {
            map["is_serial_page"] = "0"
        }
        val currentCard =
            playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        map["is_preview"] = currentCard?.isPreview ?: ""
        map["purchase_guide_style"] = currentCard?.guideStyle?.toString() ?: ""
        map["purchase_guide_version"] = currentCard?.guideVersion?.toString() ?: ""

        return map
    }

    /**
     * Null when there is no director, no current video or an extra of another type. Callers treat
     * null as nothing to build or toggle.
     */
    private fun currentCard(): AutoPlayCard? =
        playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

    /**
     * Applies the same superclass guard as bindPlayerContainer before reading the params; returns
     * null when the current params are not TvPlayableParams.
     */
    private fun getPlayableParams(): TvPlayableParams? {
        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    /**
     * Consumes only key-up of ENTER or DPAD_CENTER while showing in landscape fullscreen. It
     * clicks the first visible surface in the order V2 icon, ticket button, text-tip pay button,
     * guide picture. Other keys, key-down events and other container types are passed on by
     * returning false.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (!isShowing) {
            return false
        }
        if (event.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            if (controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                if (vipGuideLayout?.visibility == View.VISIBLE) {
                    guideIconButton?.performClick()
                    return true
                }
                if (tipLayoutTicket.visibility == View.VISIBLE) {
                    payButtonTicket.performClick()
                    return true
                }
                if (fullScreenTipLayout.visibility == View.VISIBLE) {
                    payButton.performClick()
                    return true
                }
                if (fullScreenTipPic.visibility == View.VISIBLE) {
                    fullScreenTipPic.performClick()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds the half-screen purchase request with situation "1" and no cashier track id, attaches
     * the current card and this widget through PurchaseGuideExtras and routes it with request code
     * 1004.
     */
    private fun openPurchaseRoute(spmidFrom: String?) {
        val builder = PlayRouteHelper.buildHalfScreenRequest(
            playerContainer,
            regionId,
            launchTrackId,
            sectionId = spmidFrom,
            situation = "1",
            ottTrackIdCard = launchTrackId,
            ottTrackIdCashier = null,
        )
        val card =
            playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        builder.extras(PurchaseGuideExtras(card, this))
        builder.requestCode(1004)
        BLRouter.routeTo(
            builder.build(),
            TvUtils.getWrapperActivity(mContext)
        )
    }

    /**
     * Undoes the UpEvent observer, the lifecycle registration and the KeyEventService binding made
     * earlier, then hides the root view.
     */
    override fun onRelease() {
        upEvent?.removeObserver(this)
        playerContainer.activityStateService.unregisterLifecycle(lifecycleObserver)
        playerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ), serviceClient
        )
        hideGuide()
    }

    /**
     * Only writes GONE when the view is not already gone. widgetStateListener can make the view
     * visible again.
     */
    private fun hideGuide() {
        getView()?.let { v ->
            if (v.visibility != View.GONE) {
                v.visibility = View.GONE
            }
        }
    }

    /**
     * Null unless the director's data source is a CommonPlayerDataSource. Callers fall back to "".
     */
    internal fun getReportData(): CommonData.ReportData? {
        return (playerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource)?.reportData
    }

    /**
     * False when the decoupling control service or its widget is missing or of another type, and
     * otherwise true only for panelState 7.
     */
    private fun isControlPanelShown(): Boolean {
        return (playerContainer.playerServiceManager.getService(
            DecouplingPlayerControl::class.java
        )?.getControlWidget() as? PlayerControlWidget)?.panelState == 7
    }

    override fun getTag(): String = "PlayerBufferingWidget"

    /**
     * These members call PrioritizedKeyHandler's default implementations directly, so key ordering
     * follows that interface's defaults.
     */
    override fun getPriority(): Int = super<PrioritizedKeyHandler>.getPriority()

    override fun isConsumed(): Boolean = super<PrioritizedKeyHandler>.isConsumed()

    override fun compareTo(other: PrioritizedKeyHandler): Int =
        super<PrioritizedKeyHandler>.compareTo(other)
}
