/*
 * Shows a purchase, VIP, login or coupon guide over the player while a restricted video plays, and
 * turns remote-control presses into the matching purchase, cashier, login or coupon route.
 * bindPlayerContainer binds services and log-parameter observers. onWidgetShow then reads the
 * current AutoPlayCard and Cid, sets needPay, needVip and useCompactGuide, and inflates the
 * matching layout. After that it either posts checkAndShowGuide or drives a strong/weak prompt
 * from playback progress. The show methods each pick one of three presentations (vipGuideV2
 * layout, guide picture, text panel), attach a click handler that routes and reports, and send a
 * show event. strongGuideClosed is shared by onKey, the progress listener and the video-change
 * listener, while the companion flag keyHandlingSuppressed is shared by every instance.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.core.ActivityUtils2
import app.core.AutoPlayCardHelper
import app.core.BottomProgressFunctionWidget
import app.core.ColorRes3
import app.core.DimenRes2
import app.core.DimenRes6
import app.core.IdRes9
import app.core.KeyEventService
import app.core.LayoutRes10
import app.core.PlayerReporter
import app.core.PrioritizedKeyHandler
import app.core.StringResourceIds
import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.media.resource.MediaResource
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.interactiondb.GuideData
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
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getDimen
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.jump.CashierRouter
import com.galrator.tv.yst.video.jump.PayPointRouter
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.mask.CoverMaskController
import com.galrator.tv.yst.video.unite.endPage.EndPageController
import com.galrator.tv.yst.video.util.PhotoNinePatchHelper
import com.galrator.tv.yst.widget.DrawTextView
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.bottomMargin
import com.vallevan.lib.util.getTAG
import com.vallevan.lib.util.startMargin
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Function widget that is also a prioritized key handler, a region-id owner fed by
 * LogParamsViewModel, and an observer of the player's in-top state. bindPlayerContainer must run
 * before onWidgetShow, because every view, service and card lookup goes through playerContainer;
 * without it the card lookup yields null and the widget dismisses itself.
 */
class PreviewTipWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler, LogParamsViewModel.IRegionIdOwner, PageListShowingListener {
    private val widgetDependencies = arrayOf(
        PreviewTipWidget::class.java,
        PlayerBufferingWidget::class.java,
        BottomProgressFunctionWidget::class.java
    )
    /**
     * Service clients are bound in bindPlayerContainer and unbound in onRelease. Their service is
     * null until bound, so each use goes through ?. and does nothing when it is absent.
     */
    private val tipServiceClient = PlayerServiceManager.Client<KeyEventService>()
    private val endPageServiceClient = PlayerServiceManager.Client<EndPageController>()
    private val maskServiceClient = PlayerServiceManager.Client<CoverMaskController>()
    /**
     * needPay and needVip are computed once per show in onWidgetShow. They later choose the ENTER
     * route, the guide_type value in the BACK report, and which guide the strong prompt builds.
     */
    private var needPay = false
    private var needVip = false
    private var mediaResource: MediaResource? = null
    /**
     * The view references below are reassigned by inflateGuideView on every show. Ids missing from
     * the chosen layout leave a field null, so calls made through it become no-ops.
     */
    private var promptLayout: LinearLayout? = null
    private var promptLeftText: TvTextView? = null
    private var promptRightText: TvTextView? = null
    private var promptIcon: BiliImageView? = null
    private var previewView: View? = null
    private var previewLayout: View? = null
    private var previewTipRoot: View? = null
    private var rightTipText: TvTextView? = null
    private var leftTipText: TvTextView? = null
    private var highlightText: TvTextView? = null
    private var confirmButton: DrawTextView? = null
    private var guideImage: SimpleDraweeView? = null
    private var vipGuideLayout: LinearLayout? = null
    private var vipGuideButton: DrawTextView? = null
    private var vipGuideText: TvTextView? = null
    /**
     * Set by bindPlayerContainer and null before it; most lookups in this class return early or
     * yield null when it is unset.
     */
    private var playerContainer: PlayerContainer? = null
    private var contentContainer: FrameLayout? = null
    /**
     * Copied from the container at each show; onKey only drives the preview panel when this is
     * LANDSCAPE_FULLSCREEN.
     */
    private var controlContainerType: ControlContainerType? = null
    /**
     * Stored as text, so a missing value becomes "null". Every is_main_recommend report value is
     * "1" only when this equals "11", and "2" otherwise.
     */
    private var fromPage: String? = null
    /**
     * Provides isPlayerNotInTop and calls back isInTopChange; registered in createContentView and
     * removed in onRelease.
     */
    private var upEvent: UpEvent? = null
    /**
     * regionId and launchTrackId are pushed in by the LogParamsViewModel observers registered in
     * bindPlayerContainer. They are copied into nearly every report map, as empty text while still
     * null.
     */
    override var regionId: String? = null
    override var launchTrackId: String? = null
    /**
     * Its visibility also serves as state: onKey, the progress listener and every
     * purchase_guide_type value branch on whether it is VISIBLE.
     */
    internal var weakGuideLayout: LinearLayout? = null
    private var weakGuideButton: TvTextView? = null
    private var weakGuideText: TvTextView? = null
    /**
     * currentCard and currentCidPair are captured in onWidgetShow. The Int of the pair is the
     * episode index that purchase routes pass to setClickEpIndex.
     */
    private var currentCard: AutoPlayCard? = null
    private var currentCidPair: Pair<Cid, Int>? = null
    /**
     * Set when the user closes the strong guide with BACK. The video-change listener resets it, so
     * each new item may show its strong guide again.
     */
    private var strongGuideClosed = false

    override fun getTag(): String {
        return "PreviewTipWidget"
    }

    /**
     * Keeps the widget across screen-mode changes but dismisses it when the video changes or
     * completes. A show time of Long.MAX_VALUE - 1 leaves no practical timeout, so only those
     * events or an explicit dismiss hide it.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        val builder =
            FunctionWidgetConfig.Builder()
        builder.persistent(true)
        builder.dismissWhenVideoChange(true)
        builder.dismissWhenVideoCompleted(true)
        builder.dismissWhenScreenModeChange(false)
        builder.launchType(2)

        builder.setPriority(14)
        builder.setChronosLevel(0)


        builder.setShowTimeLength(Long.MAX_VALUE - 1)

        return builder.build()
    }

    /**
     * Inflates the outer container that later receives the guide view, then subscribes this widget
     * to the playable params' in-top listener. If playerContainer or its director service is not
     * set yet, upEvent stays null and isInTopChange is never delivered.
     */
    protected override fun createContentView(context: Context): View {
        val inflate = LayoutInflater.from(context).inflate(
            LayoutRes10.play_preview_tip2_context,
            null
        )
        contentContainer = inflate.findViewById<FrameLayout>(IdRes9.preview_tip2_context)
        var event: UpEvent? = null

        val directorService = playerContainer?.videoPlayDirectorService
        if (directorService != null) {
            // Fails fast when TvPlayableParams does not directly extend Video.PlayableParams.
            // bindPlayerContainer and getCurrentPlayableParams run the same guard before reading
            // currentPlayableParamsV2.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val playableParams = directorService.currentPlayableParamsV2 as? TvPlayableParams
            event = playableParams?.extraInfoParam?.playerInTopListener
        }
        upEvent = event
        event?.addObserver(this)

        // The non-null assertion relies on the layout containing preview_tip2_context; if it is
        // missing, findViewById yields null and this throws.
        return contentContainer!!
    }

    /**
     * When v is true the whole container is hidden, and when it is false the container is shown
     * again. onWidgetShow applies the same hiding at show time through isPlayerNotInTop.
     */
    override fun isInTopChange(v: Boolean) {
        if (v) {
            contentContainer?.let { ViewUtil.letGone(it) }
        } else {
            contentContainer?.let { ViewUtil.letVisible(it) }
        }
    }

    /**
     * Rebuilds the guide from scratch on every show: old views are removed, key handling is taken
     * over, and the card and Cid are read again. Order matters. needPay, needVip and
     * useCompactGuide must be set before inflateGuideView picks a layout, and the views must exist
     * before applyLayoutForScreen and the prompt logic touch them.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()

        // Drops the previous show's guide view; a new one is added below, so views never stack
        // across shows.
        contentContainer?.removeAllViews()
        controlContainerType = playerContainer?.controlContainerType
        // Registers for key events and suppresses the panel; onWidgetDismiss undoes both.
        tipServiceClient.service?.addKeyListener(this)
        tipServiceClient.service?.setPanelSuppressed(true)
        // Hides the container immediately when the player is already not on top, matching what
        // isInTopChange does for later changes.
        if (upEvent?.isPlayerNotInTop() == true) {
            contentContainer?.let { ViewUtil.letGone(it) }
        }

        val card =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        currentCard = card
        // Without an AutoPlayCard there is nothing to guide, so the widget runs its own dismiss
        // path and stops before any view is inflated.
        if (card == null) {
            BLog.e("LoginFreeWidget", "onWidgetShow: videoExtra is null")
            onWidgetDismiss()
            return
        }

        // findCid returns the Cid of the playing item with its episode index. A null Cid below
        // also ends the show through onWidgetDismiss.
        val cidPair = AutoPlayCardHelper.findCid(playerContainer, card)
        currentCidPair = cidPair
        val cid = cidPair?.first
        currentCid = cid

        if (cid == null) {
            BLog.e("LoginFreeWidget", "onWidgetShow: cid is null")
            onWidgetDismiss()
            return
        }

        // compute resources data for buy and vip
        needPay =
            if (AutoPlayUtils.isNeedPay(cid)) AutoPlayUtils.isShowPay(card.cardType) else false
        // needPay above equals isNeedPay(cid) && isShowPay(cardType). needVip holds when the
        // episode needs VIP on TV or the container reports a VIP restriction, and the user is not
        // a TV VIP. For example, a VIP-only episode watched by a TV VIP gives needVip = false.
        needVip =
            (UniformSeasonHelper.isEpisodeVipOnTv(cid.watchRight) || AutoPlayCardHelper.isVipRestricted(
                playerContainer
            )) && !TvUtils.isTvVip()

        val duration = playerContainer?.playerCoreService?.getDuration() ?: 0
        // Compact mode needs a guideControl on the card, guideStrategy not true, and at least one
        // of needVip or needPay. It selects the toast layout and the progress-driven strong/weak
        // prompt instead of the posted checkAndShowGuide.
        useCompactGuide =
            currentCard?.guideControl != null && currentCard?.guideStrategy != true && (needVip || needPay)
        contentContainer?.addView(inflateGuideView())

        // watchRight is parsed to Int; non-numeric or missing text gives null, which takes the
        // default bottom margin in full screen.
        applyLayoutForScreen(controlContainerType, currentCard?.watchRight?.toIntOrNull())

        BLog.i(
            "LoginFreeWidget",
            "show type :$useCompactGuide" + ",duration:" + duration + ",isNeedVip:" + needVip + ",isNeedPay:" + needPay
        )

        if (this.useCompactGuide) {
            // The progress listener is attached only while the strong guide is allowed and
            // autoCloseTime is positive. With autoCloseTime 0 there is no countdown, and
            // updatePromptByProgress runs only this once per show.
            if (!strongGuideClosed && (currentCard?.guideControl?.autoCloseTime ?: 0) > 0) {
                playerContainer?.playerCoreService?.addProgressListener(progressListener)
            }
            updatePromptByProgress()
        } else {
            // Non-compact guides are chosen after the new view has been added, through a post on
            // that view.
            scheduleGuideCheck()
        }

    }

    /**
     * Undoes onWidgetShow's key registration and panel suppression and stops progress updates; the
     * services stay bound until onRelease.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        tipServiceClient.service?.setPanelSuppressed(false)
        tipServiceClient.service?.removeKeyListener(this)
        playerContainer?.playerCoreService?.removeProgressListener(progressListener)
    }

    /**
     * Counterpart of bindPlayerContainer and createContentView: it unbinds all three service
     * clients and drops the in-top observer and the video-change listener.
     */
    override fun onRelease() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ),
            tipServiceClient
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                EndPageController::class.java
            ),
            endPageServiceClient
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                CoverMaskController::class.java
            ),
            maskServiceClient
        )
        upEvent?.removeObserver(this)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(
            videoItemChangeListener
        )
    }

    /**
     * Must run before the widget is shown. It binds the three service clients and reads fromPage
     * from the current playable params. It also registers region-id and track-id observers on the
     * hosting activity's LogParamsViewModel; these hold this widget through WeakReference and
     * follow the activity's lifecycle.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer

        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            tipServiceClient
        )
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(EndPageController::class.java),
            endPageServiceClient
        )
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(CoverMaskController::class.java),
            maskServiceClient
        )
        mediaResource = playerContainer.playerCoreService?.mediaResource
        var fromPageValue: Int? = null
        val directorService = this.playerContainer?.videoPlayDirectorService
        if (directorService != null) {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            fromPageValue = (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        }
        // An absent fromPage becomes the string "null" through Kotlin's toString on a nullable
        // value.
        this.fromPage = fromPageValue.toString()
        val activity =
            ActivityUtils2.getActivity(playerContainer.context)
        // When no activity is found from the context, regionId and launchTrackId stay null and
        // reports carry empty strings for them.
        if (activity != null) {
            LogParamsViewModel.Companion.get(activity).getRegionId()
                .observe(activity, LogParamsViewModel.RegionObserver(WeakReference(this)))
            LogParamsViewModel.Companion.get(activity).launchTrackId
                .observe(activity, LogParamsViewModel.TrackIdObserver(WeakReference(this)))
        }

        // Lets strongGuideClosed reset whenever the playing item changes.
        this.playerContainer?.videoPlayDirectorService?.videoPlayEventCenter
            ?.addVideoItemChangeListener(videoItemChangeListener)

    }

    /**
     * Returns true to consume the event, and only ACTION_DOWN and ACTION_UP are considered. For
     * handled keys the DOWN is mostly swallowed and the work happens on UP, so one press acts
     * once. Keys other than LEFT, RIGHT, ENTER, CENTER and BACK are never consumed.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP || event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // LEFT and RIGHT switch the bind-rent picture between the "season" and "vip"
                // images. The tag set in showPreviewGuideBind records which image is shown, and
                // onGuideImageClick reads it to choose the route.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        return true
                    }
                    val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
                    // Consumed only when the vip picture is showing; otherwise the press is left
                    // to other key handlers.
                    if (extra is AutoPlayCard && guideImage?.tag == "vip") {
                        val hierarchy = guideImage?.hierarchy as? GenericDraweeHierarchy
                        hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
                        guideImage?.hierarchy = hierarchy
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forOriginal(extra.seasonGuidePic ?: ""),
                            guideImage
                        )
                        guideImage?.tag = "season"
                        return true
                    }
                    return false
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        return true
                    }
                    val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
                    // Mirror of LEFT: switches from the season picture to the vip picture and
                    // updates the tag, so the next click goes through routeToPurchase.
                    if (extra is AutoPlayCard && guideImage?.tag == "season") {
                        val hierarchy = guideImage?.hierarchy as? GenericDraweeHierarchy
                        hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
                        guideImage?.hierarchy = hierarchy
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forOriginal(extra.vipGuidePic ?: ""),
                            guideImage
                        )
                        guideImage?.tag = "vip"
                        return true
                    }
                    return false
                }

                // ENTER and CENTER first serve the weak guide, then the full-screen preview panel.
                // The weak-guide block does not return after routing, so on ACTION_UP execution
                // continues into the panel check below.
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    val weakGuideVisible = weakGuideLayout?.visibility == View.VISIBLE
                    if (weakGuideVisible) {
                        if (event.action != KeyEvent.ACTION_UP) {
                            return true
                        }
                        // When needPay is set, the press opens the monolithic cashier flow with a
                        // spmid/avid/cid based report; otherwise it opens the half-screen purchase
                        // route with a content_id based report.
                        if (needPay) {
                            val report = hashMapOf<String, String>(
                                "spmid" to (getReportData()?.spmid
                                    ?: ""),
                                "from_spmid" to (getReportData()?.fromSpmid
                                    ?: ""),
                                "avid" to (getCurrentPlayableParams()?.avid
                                    ?.toString() ?: ""),
                                "cid" to (getCurrentPlayableParams()?.cid
                                    ?.toString() ?: ""),
                                "season_id" to (getCurrentPlayableParams()?.seasonId
                                    ?: ""),
                                "epid" to (getCurrentPlayableParams()?.epId
                                    ?.toString() ?: "")
                            )
                            // Serial cards add their card id under collection_id and class cards
                            // under classroom_id; missing ids become empty text.
                            if (AutoPlayUtils.isSerial(getCurrentPlayableParams()?.cardType)) {
                                report["collection_id"] =
                                    getCurrentPlayableParams()?.cardId?.toString() ?: ""
                            }
                            if (AutoPlayUtils.isClass(getCurrentPlayableParams()?.cardType)) {
                                report["classroom_id"] =
                                    getCurrentPlayableParams()?.cardId?.toString() ?: ""
                            }
                            report["internal_track_id"] = launchTrackId ?: ""
                            openMonolithicPurchase(report)
                        } else {
                            val isMainRecommend =
                                if (this.fromPage == "11") "1" else "2"
                            val builder = mutableMapOf<String, String>(
                                "content_id" to (currentCard?.cardId?.toString()
                                    ?: "null"),
                                "is_main_recommend" to isMainRecommend,
                                "regionid" to (regionId ?: "")
                            )
                            //针对连续剧的弹层
                            val serialTag = AutoPlayUtils.isSerial(currentCard?.cardType)
                            if (serialTag) {
                                builder["is_serial_page"] = "1"
                                builder["collection_id"] = currentCard?.cardId?.toString() ?: "null"
                            } else {
                                builder["is_serial_page"] = "0"
                            }
                            // Missing card fields are sent as empty strings, except content_id and
                            // collection_id, which fall back to "null".
                            builder["is_preview"] = currentCard?.isPreview ?: ""
                            builder["watch_right"] = currentCard?.watchRight ?: ""
                            builder["internal_track_id"] = launchTrackId ?: ""
                            routeToPurchase(currentCard, builder)
                        }
                    }
                    // The preview panel takes ENTER only in landscape full screen and while the
                    // shared keyHandlingSuppressed flag is off. Both DOWN and UP are then
                    // consumed, whether or not anything is clicked.
                    if (previewView?.visibility == View.VISIBLE && controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN && !keyHandlingSuppressed) {
                        if (event.action != KeyEvent.ACTION_UP) {
                            return true
                        }
                        // Every visible guide element has its click performed. When
                        // KeyReduceHelper.reduceSpeed(400) returns true, the press is consumed
                        // without a click. Nothing is clicked while the end page is showing or the
                        // end-page service is unbound, since only an explicit false passes the
                        // check.
                        if (vipGuideLayout?.visibility == View.VISIBLE) {
                            if (KeyReduceHelper.reduceSpeed(400)) {
                                return true
                            }

                            if (endPageServiceClient.service?.isEndPageShowing() == false) {
                                vipGuideButton?.performClick()
                                // Each click performed here is followed by markAttached on the
                                // mask service.
                                maskServiceClient.service?.markAttached()
                            }
                        }

                        if (previewTipRoot?.visibility == View.VISIBLE) {
                            if (KeyReduceHelper.reduceSpeed(400)) {
                                return true
                            }

                            if (endPageServiceClient.service?.isEndPageShowing() == false) {
                                confirmButton?.performClick()
                                maskServiceClient.service?.markAttached()
                            }
                        }

                        if (guideImage?.visibility == View.VISIBLE) {
                            if (KeyReduceHelper.reduceSpeed(400)) {
                                return true
                            }
                            if (endPageServiceClient.service?.isEndPageShowing() == false) {
                                guideImage?.performClick()
                                maskServiceClient.service?.markAttached()
                            }

                        }

                        return true
                    } else {
                        // When the panel path is skipped, the shared suppression flag is cleared
                        // and the press is not consumed. Suppression therefore lasts only until
                        // the next ENTER that reaches this check.
                        keyHandlingSuppressed = false
                    }
                }

                // BACK closes the strong guide only while it is allowed, a guideControl exists and
                // the weak guide is not showing; otherwise it is not consumed. On UP it sets
                // strongGuideClosed and redraws through updatePromptByProgress, which then shows
                // the weak guide once past startPopTime and hides everything before it. It then
                // reports and stops progress updates.
                KeyEvent.KEYCODE_BACK -> {
                    if (!strongGuideClosed && currentCard?.guideControl != null && weakGuideLayout?.visibility != View.VISIBLE) {
                        if (event.action != KeyEvent.ACTION_UP) {
                            return true
                        }
                        strongGuideClosed = true
                        updatePromptByProgress()
                        val isMainRecommend =
                            if (this.fromPage == "11") "1" else "2"
                        // guide_type in this report is "1" for a VIP guide and "2" otherwise.
                        val data = mutableMapOf<String, String>(
                            "content_id" to (currentCard?.cardId?.toString() ?: "null"),
                            "is_main_recommend" to isMainRecommend,
                            "regionid" to (regionId ?: ""),
                            "guide_type" to if (needVip) "1" else "2",
                        )
                        data["purchase_guide_style"] = currentCard?.guideStyle?.toString() ?: ""
                        data["purchase_guide_version"] =
                            currentCard?.guideVersion?.toString() ?: ""
                        PlayerReporter.reportEvent(
                            "ott-platform.play-control.resident-purchase-guide.back.click",
                            data,
                            playerContainer
                        )
                        playerContainer?.playerCoreService?.removeProgressListener(progressListener)
                        return true
                    }
                }

                else -> return false
            }
        }
        // ACTION_MULTIPLE and any other action reach this point and are not consumed.
        return false
    }

    /**
     * These overrides delegate to the PrioritizedKeyHandler defaults, so this handler's priority
     * and ordering come from that interface.
     */
    override fun compareTo(prioritizedKeyHandler: PrioritizedKeyHandler): Int {
        return super<PrioritizedKeyHandler>.compareTo(prioritizedKeyHandler)
    }

    override fun getPriority(): Int {
        return super<PrioritizedKeyHandler>.getPriority()
    }

    override fun isConsumed(): Boolean {
        return super<PrioritizedKeyHandler>.isConsumed()
    }

    /**
     * Public accessors for strongGuideClosed, used by the progress and video-change listeners.
     */
    fun isCloseStrongGuide(): Boolean {
        return strongGuideClosed
    }

    fun setCloseStrongGuide(closed: Boolean) {
        strongGuideClosed = closed
    }

    /**
     * Color.parseColor throws for an unknown format, and a null color is passed as empty text,
     * which also fails. Any such failure falls back to the white_text color resource.
     */
    private fun parseColorOrDefault(
        color: String?,
    ): Int {
        return try {
            Color.parseColor(color ?: "")
        } catch (_: Exception) {
            TvUtils.getColor(ColorRes3.white_text)
        }
    }


    /**
     * Chooses the toast layout in compact mode and the full layout otherwise, then rebinds every
     * view field; fields whose ids are not in the chosen layout become null. Must run after
     * useCompactGuide is set.
     */
    private fun inflateGuideView(
    ): View? {
        previewView =
            if (useCompactGuide) LayoutInflater.from(mContext)
                .inflate(LayoutRes10.play_preview_tip2_toast, null)
            else LayoutInflater.from(mContext)
                .inflate(LayoutRes10.play_preview_tip2, null)
        previewTipRoot = previewView?.findViewById(IdRes9.preview_tip_root)
        previewLayout = previewView?.findViewById(IdRes9.preview_ll)
        rightTipText = previewView?.findViewById<TvTextView>(IdRes9.preview_play_tip_right)
        leftTipText = previewView?.findViewById<TvTextView>(IdRes9.preview_play_tip_left)
        highlightText =
            previewView?.findViewById<TvTextView>(IdRes9.tv_highlight_guide_v2)
        confirmButton =
            previewView?.findViewById<DrawTextView>(IdRes9.confirm_view)
        guideImage = previewView?.findViewById<SimpleDraweeView>(IdRes9.bg_guide)
        vipGuideLayout = previewView?.findViewById<LinearLayout>(IdRes9.ll_guide_v2)
        vipGuideButton =
            previewView?.findViewById<DrawTextView>(IdRes9.btn_guide_v2)
        vipGuideText = previewView?.findViewById<TvTextView>(IdRes9.tv_guide_v2)
        promptLayout = previewView?.findViewById<LinearLayout>(IdRes9.ll_prompt)
        promptLeftText = previewView?.findViewById<TvTextView>(IdRes9.tv_prompt_left)
        promptRightText = previewView?.findViewById<TvTextView>(IdRes9.tv_prompt_right)
        promptIcon = previewView?.findViewById<BiliImageView>(IdRes9.iv_prompt_icon)
        weakGuideLayout = previewView?.findViewById(IdRes9.ll_guide_weak)
        weakGuideText = previewView?.findViewById<TvTextView>(IdRes9.tv_guide_weak)
        weakGuideButton =
            previewView?.findViewById<TvTextView>(IdRes9.tv_guide_btn)

        return previewView
    }

    /**
     * Null when there is no director service or the current params are not TvPlayableParams; it
     * throws under the same superclass guard as createContentView.
     */
    private fun getCurrentPlayableParams(
    ): TvPlayableParams? {
        val directorService = playerContainer?.videoPlayDirectorService ?: return null
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return directorService.currentPlayableParamsV2 as? TvPlayableParams

    }

    /**
     * Only a CommonPlayerDataSource carries report data. Any other data source gives null, and
     * callers then send empty spmid values.
     */
    internal fun getReportData(
    ): CommonData.ReportData? {

        val dataSource = playerContainer?.videoPlayDirectorService?.playerDataSource
        return (dataSource as? CommonPlayerDataSource)?.reportData

    }

    /**
     * Opens the half-screen purchase page for the card, dismisses the cover mask, records the
     * clicked episode index and reports the click. extrasMap is the caller's map and is changed in
     * place, so a caller that keeps it also sees the added purchase_guide_* keys.
     */
    private fun routeToPurchase(
        card: AutoPlayCard?,
        extrasMap: MutableMap<String, String>,
    ) {
        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        val builder = PlayRouteHelper.buildHalfScreenRequest(
            playerContainer,
            regionId,
            launchTrackId,
            null,
            null,
            "1",
            launchTrackId,
            playableParams?.internalLinkId
        )
        builder.extras(PurchaseGuideExtras(card, this@PreviewTipWidget))

        // Request code 1004 separates this route's result from the cashier and coupon routes,
        // which use 1002 and 1008.
        builder.requestCode(REQUEST_CODE_PURCHASE)
        BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(mContext))
        maskServiceClient.service?.performDismiss()

        val owner = mContext as? FragmentActivity
        // The episode index is recorded only when the context is a FragmentActivity and a Cid pair
        // was found at show time.
        if (owner != null && currentCidPair?.second != null) {
            PlayerViewModel.get(owner).playerDataRepository.setClickEpIndex(currentCidPair!!.second)
        }

        if (this.useCompactGuide) {
            val isWeakGuideVisible =
                weakGuideLayout?.visibility == View.VISIBLE
            // purchase_guide_type is added only in compact mode: "2" while the weak guide is
            // visible, "1" otherwise.
            extrasMap["purchase_guide_type"] = if (isWeakGuideVisible) "2" else "1"
        }
        extrasMap["purchase_guide_style"] = (card?.guideStyle?.toString() ?: "")
        extrasMap["purchase_guide_version"] = (card?.guideVersion?.toString() ?: "")
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            extrasMap,
            playerContainer
        )
    }

    /**
     * Starts login from a guide that requires it. The login carries a video-info string built from
     * the playable params: a UGC item with avid 12 and cid 34 gives "7_12_34", and other items
     * give "2_<card id>_<epid>". handledParams is built before collection_id, classroom_id and the
     * purchase_guide_* keys are added, so those keys reach only the click report, not the login.
     */
    private fun loginForPurchase(card: AutoPlayCard, cidIndexed: Pair<Cid, Int>) {
        // login
        val loginExtend = AccountHelper.buildLoginExtend(
            "ott-platform.play-control.resident-purchase-guide.0.show"
        )
        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val avid = playableParams?.avid?.toString() ?: ""
        val cidValue = playableParams?.cid?.toString() ?: ""
        val epid = playableParams?.epId?.toString() ?: ""
        val videoId: Any =
            if (card == null) (playableParams?.seasonId ?: "") else card.cardId
        val videoInfo: String = if (playableParams?.isUgc == true) {
            "7_${avid}_${cidValue}"
        } else {
            "2_${videoId}_${epid}"
        }
        val isMainRecommend =
            if (this.fromPage == "11") "1" else "2"
        val loginReportParams =
            mutableMapOf<String, String>(
                "content_id" to card.cardId.toString(),
                "is_main_recommend" to isMainRecommend,
                "regionid" to (regionId ?: ""),
            )

        //针对连续剧的弹层
        val serialTag = AutoPlayUtils.isSerial(card.cardType)
        if (serialTag) {
            loginReportParams["is_serial_page"] = "1"
            loginReportParams["collection_id"] = card.cardId.toString()
        } else {
            loginReportParams["is_serial_page"] = "0"
        }
        loginReportParams["from"] = "in"
        loginReportParams["resource"] = "play"
        val handledParams: String = InfoEyesReportHelper.handleArgs3(loginReportParams)
        val focusPoint = "ott-player.ott-play.0.0"

        if (mContext is FragmentActivity) {
            // source is 1014 for strategy-driven cards and 1003 otherwise. Login and mask
            // dismissal happen only when the context is a FragmentActivity, while the report below
            // is sent either way.
            val source = if (card.guideStrategy) 1014 else 1003
            val fromSpmid = getReportData()?.fromSpmid ?: ""
            val spmid = getReportData()?.spmid ?: ""
            AccountHelper.login(
                mContext,
                source,
                focusPoint,
                handledParams,
                loginExtend,
                false,
                "",
                false,
                fromSpmid,
                spmid,
                "ott-platform.play-control.resident-purchase-guide.0.click",
                null,
                0,
                0,
                videoInfo,
                null,
                card,
                null
            )
            maskServiceClient.service?.performDismiss()
        }

        val owner = mContext as? FragmentActivity
        if (owner != null) {
            PlayerViewModel.get(owner).playerDataRepository.setClickEpIndex(
                cidIndexed.second)
        }
        // report
        if (AutoPlayUtils.isSerial(getCurrentPlayableParams()?.cardType)) {
            loginReportParams["collection_id"] =
                getCurrentPlayableParams()?.cardId?.toString() ?: ""
        }
        if (AutoPlayUtils.isClass(getCurrentPlayableParams()?.cardType)) {
            loginReportParams["classroom_id"] =
                getCurrentPlayableParams()?.cardId?.toString() ?: ""
        }

        loginReportParams["internal_track_id"] = launchTrackId ?: ""
        loginReportParams["purchase_guide_style"] =
            (card.guideStyle?.toString() ?: "")
        loginReportParams["purchase_guide_version"] =
            (card.guideVersion?.toString() ?: "")
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            loginReportParams,
            playerContainer
        )
    }

    /**
     * Requests a cashier desk asynchronously; its callback opens the cashier through launchCashier
     * with the widget's view. The click report is sent right away, before the desk arrives. A
     * missing season id is sent as the text "null", and the order source is 0 when the card has no
     * catalog.
     */
    private fun openMonolithicPurchase(
        extras: HashMap<String, String>,
    ) {
        val currentPlayableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val vipToken: String =
            BiliAccount.get(playerContainer?.context).accessKey
        val seasonId =
            getCurrentPlayableParams()?.seasonId?.toString()
        val orderSource = currentCard?.catalog?.catalogId ?: 0
        CashierRouter.requestCashierDesk(
            playerContainer,
            1,
            vipToken,
            seasonId ?: "null",
            orderSource,
            currentPlayableParams?.internalLinkId2 ?: ""
        ) { desk: CashierDesk? -> launchCashier(view, desk) }

        val owner = mContext as? FragmentActivity
        if (owner != null) {
            // Requires currentCidPair to be set, which onWidgetShow does before any guide or click
            // handler is built.
            PlayerViewModel.get(owner).playerDataRepository.setClickEpIndex(currentCidPair!!.second)
        }

        // The caller's map is extended in place with the track id and purchase_guide_* keys before
        // reporting.
        extras["internal_track_id"] = launchTrackId ?: ""
        if (this.useCompactGuide) {

            val isWeakGuideVisible =
                weakGuideLayout?.visibility == View.VISIBLE
            extras["purchase_guide_type"] = if (isWeakGuideVisible) "2" else "1"

        }
        extras["purchase_guide_style"] = currentCard?.guideStyle?.toString() ?: ""
        extras["purchase_guide_version"] = currentCard?.guideVersion?.toString() ?: ""

        PlayerReporter.reportEvent(
            "ott-platform.play-control.monolithic-resident-purchase-guide.0.click",
            extras,
            playerContainer
        )
    }

    /**
     * Opens the pay-point page through the wrapper activity, records the episode index, fills the
     * report from the currently playing card and dismisses the mask. The route is skipped when no
     * wrapper activity is found, but the report is still sent.
     */
    private fun openResidentPurchase(
        reportExtras: HashMap<String, String>,
        cidIndexed: Pair<Cid, Int>,
    ) {
        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        val request = PayPointRouter.buildPayPointRequest(
            playerContainer,
            launchTrackId,
            "ott-platform.play-control.monolithic-resident-purchase-guide.0.click",
            null,
            0,
            launchTrackId,
            playableParams?.internalLinkId,
            "0",
        ).build()
        val activity = TvUtils.getWrapperActivity(mContext)
        activity?.let {
            BLRouter.routeTo(request, it)
        }

        (mContext as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexed.second)
        }
        reportExtras["internal_track_id"] = launchTrackId ?: ""
        val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        if (card != null) {
            reportExtras["is_preview"] = card.isPreview ?: ""
            reportExtras["watch_right"] = card.watchRight ?: ""
            reportExtras["purchase_guide_style"] = (card.guideStyle?.toString() ?: "")
            reportExtras["purchase_guide_version"] = (card.guideVersion?.toString() ?: "")
        }

        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            reportExtras,
            playerContainer
        )
        maskServiceClient.service?.performDismiss()
    }

    /**
     * Switches to the vipGuideV2 layout: the tip panel and guide picture are hidden, and texts and
     * button label come from the card. Colors are applied only when the card's color text is not
     * blank, with unparsable values falling back to the default. The highlight line is hidden when
     * its text is null or empty.
     */
    private fun showVipGuide(
        card: AutoPlayCard?,
    ) {


        previewTipRoot?.visibility = View.GONE
        guideImage?.visibility = View.GONE
        vipGuideLayout?.visibility = View.VISIBLE

        vipGuideText?.text = card?.vipGuideV2?.guideText
        vipGuideButton?.text = card?.vipGuideV2?.iconText
        if (card?.vipGuideV2?.textColor?.isNotBlank() == true) vipGuideText?.setTextColor(
            parseColorOrDefault(
                card?.vipGuideV2?.textColor
            )
        )
        if (card?.vipGuideV2?.iconTextColor?.isNotBlank() == true) vipGuideButton?.setTextColor(
            parseColorOrDefault(card?.vipGuideV2?.iconTextColor)
        )
        // Backgrounds for both the layout and its button come from image urls through
        // PhotoNinePatchHelper.
        PhotoNinePatchHelper.setNinePatchBackground(
            mContext,
            card?.vipGuideV2?.guidePic,
            vipGuideLayout
        )
        PhotoNinePatchHelper.setNinePatchBackground(
            mContext,
            card?.vipGuideV2?.iconPic,
            vipGuideButton
        )
        if (card?.vipGuideV2?.highlightText.isNullOrEmpty()) {
            highlightText?.visibility = View.GONE
        } else {
            highlightText?.visibility = View.VISIBLE
            highlightText?.text = card?.vipGuideV2?.highlightText
            card?.vipGuideV2?.highlightTextColor?.let {
                highlightText?.setTextColor(
                    parseColorOrDefault(
                        it
                    )
                )
            }
        }

    }

    /**
     * Shows the VIP purchase guide. The vipGuideV2 layout takes precedence, then the Cid's guide
     * picture, then the text panel. Whichever is shown routes its click to routeToPurchase with
     * the data map built here.
     */
    private fun showPurchaseGuide(
        card: AutoPlayCard,
        cidIndexed: Pair<Cid, Int>,
        cid: Cid,
    ) {
        val isMainRecommend =
            if (this.fromPage == "11") "1" else "2"
        // This one map is used by both the show report and the click listeners. Keys added later,
        // such as purchase_guide_type below and those routeToPurchase adds, are therefore present
        // when a click happens.
        val data = mutableMapOf<String, String>(
            "content_id" to card.cardId.toString(),
            "is_main_recommend" to isMainRecommend,
            "regionid" to (regionId ?: ""),

            )

        //针对连续剧的弹层
        val serialTag = AutoPlayUtils.isSerial(card.cardType)
        if (serialTag) {
            data["is_serial_page"] = "1"
            data["collection_id"] = card.cardId.toString()
        } else {
            data["is_serial_page"] = "0"
        }

        data["is_preview"] = card.isPreview ?: ""
        data["watch_right"] = card.watchRight ?: ""
        data["internal_track_id"] = launchTrackId ?: ""
        data["purchase_guide_style"] = card.guideStyle?.toString() ?: ""
        data["purchase_guide_version"] = card.guideVersion?.toString() ?: ""

        if (card.vipGuideV2 != null) {
            showVipGuide(card)
            vipGuideButton?.setOnClickListener { v -> onResidentGuideClick(card, data, v) }
        } else if (!cid.guidePic.isNullOrEmpty()) {

            previewTipRoot?.visibility = View.GONE
            guideImage?.visibility = View.VISIBLE
            vipGuideLayout?.visibility = View.GONE
            val hierarchy = guideImage?.hierarchy as? GenericDraweeHierarchy
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            this.guideImage?.hierarchy = hierarchy
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forOriginal(cid.guidePic ?: ""),
                guideImage
            )
            this.guideImage?.setOnClickListener { v -> onGuideIconClick(card, data, v) }

        } else {
            showPreviewPanel()
            guideImage?.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE

            // Fallback texts depend on card type: OGV cards get the VIP strings, others the buy
            // and login strings, and the Cid's own texts win when present. The right text also
            // falls back when guideText is empty, while the left text falls back only on null.
            val isOgv = AutoPlayUtils.isOGV(card.cardType)
            val fallbackRightText = if (isOgv) {
                BiliContext.application()
                    ?.getText(StringResourceIds.player_preview_play_tip_right_vip)
            } else {
                BiliContext.application()
                    ?.getText(StringResourceIds.player_preview_play_tip_right_buy_2)
            }
            val leftText = cid.guideTextLeft ?: (BiliContext.application()?.getText(
                if (isOgv) StringResourceIds.player_preview_play_tip_left
                else StringResourceIds.player_preview_play_tip_left_for_login
            ))

            rightTipText?.text =
                if (cid.guideText.isNullOrEmpty()) fallbackRightText else cid.guideText
            leftTipText?.text = leftText
            confirmButton?.setOnClickListener { v -> onGuideTextClick(card, data, v) }

        }

        if (this.useCompactGuide) {
            val isWeakGuideVisible =
                weakGuideLayout?.visibility == View.VISIBLE
            data["purchase_guide_type"] = if (isWeakGuideVisible) "2" else "1"
        }
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.show",
            data,
            playerContainer
        )
    }

    /**
     * Shows the text panel unless the player is decoupled and its in-top listener reports it is
     * not on top. Without an upEvent the panel is always shown.
     */
    private fun showPreviewPanel() {
        if (!this.playerConfigDecoupling() || upEvent?.isPlayerNotInTop() != true) {
            previewTipRoot?.visibility = View.VISIBLE
        }
    }

    /**
     * True only when the params carry a config whose isDecouplingPlayer is exactly true.
     */
    private fun playerConfigDecoupling(): Boolean {
        val config = playerContainer?.playerParams?.config
        return config != null && config.isDecouplingPlayer == true
    }

    /**
     * Callback target of the cashier-desk requests. It reads every price and display field from
     * the currently playing card, using empty text, "null" or 0 when absent. It then builds the
     * pay route with the received desk and opens it with request code 1002. The activity is found
     * from view's context, so the route opens only when that lookup succeeds.
     */
    internal fun launchCashier(
        view: View?,
        cashierDesk: CashierDesk?,
    ) {
        val videoExtra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val internalLinkId = playableParams?.internalLinkId
        val isClass = AutoPlayUtils.isClass(videoExtra?.cardType)
        val cardId = videoExtra?.cardId?.toString() ?: "null"
        val horizontalUrl = videoExtra?.horizontalUrl ?: ""
        val verticalUrl = videoExtra?.verticalUrl ?: ""
        val catalogId = videoExtra?.catalog?.catalogId ?: 0
        val title = videoExtra?.title ?: ""
        val originalAmount = videoExtra?.payment?.originalAmount ?: ""
        val payAmount = videoExtra?.payment?.payAmount ?: ""
        val desc = videoExtra?.payment?.desc ?: ""
        val fromPage = this.fromPage
        val showExt = videoExtra?.payment?.showExt
        val request = CashierRouter.buildPayRoute(
            playerContainer,
            isClass,
            cardId,
            horizontalUrl,
            verticalUrl,
            catalogId,
            title,
            originalAmount,
            payAmount,
            desc,
            fromPage,
            showExt,
            null,
            "",
            launchTrackId ?: "",
            getSectionId(videoExtra),
            cashierDesk,
            false,
            false,
            false,
            null,
            null,
            false,
            null,
            launchTrackId,
            internalLinkId
        ).extras {
            put(
                "spmid_from",
                "ott-platform.play-control.monolithic-resident-purchase-guide.0.click"
            )
            put("bundle_search_has_copyright", getReportData()?.hasSearchCopyright ?: "")
            // purchase_guide_type follows the same rule as in routeToPurchase, evaluated when the
            // desk arrives.
            if (useCompactGuide) {
                val isWeakGuideVisible =
                    weakGuideLayout?.visibility == View.VISIBLE
                put("purchase_guide_type", if (isWeakGuideVisible) "2" else "1")
            }
            put("purchase_guide_style", videoExtra?.guideStyle?.toString() ?: "")
            put("purchase_guide_version", videoExtra?.guideVersion?.toString() ?: "")
        }.requestCode(REQUEST_CODE_CASHIER).build()
        val activity = TvUtils.getWrapperActivity(view?.context)
        if (activity != null) {
            BLRouter.routeTo(request, activity)
        }
    }

    /**
     * Shows the strong-guide countdown prompt. With autoCloseTime above 0, the left text is the
     * remaining seconds followed by the hint, e.g. 7 and hint h give "7h"; otherwise it is the
     * hint alone. The start margin follows type: px_90 for 1, px_130 for 2, and px_121 or px_43
     * for 3 depending on autoCloseTime.
     */
    private fun setGuidePrompt(
        type: Int,
        guideControl: GuideData.GuideControl?,
        remainingTime: Int,
    ) {
        if (guideControl == null) {
            return
        }

        promptLayout?.let {
            ViewUtil.letVisible(it)
        }
        BLog.i("LoginFreeWidget", "setGuidePrompt:" + remainingTime)
        promptLeftText?.text =
            if (guideControl.autoCloseTime > 0) remainingTime.toString() + guideControl.guideCloseHintLeft else guideControl.guideCloseHintLeft
        promptIcon?.let { icon ->
            BiliImageLoader.with(icon.context)
                .url(guideControl.guideCloseHintIcon ?: "")
                .into(icon)
        }
        promptRightText?.text = guideControl.guideCloseHintRight

        // the bottom margin and its dimension are only read here, not applied
        when (type) {
            1 -> {
                promptLayout?.let {
                    it.startMargin = mContext?.resources?.getDimension(
                        DimenRes6.px_90
                    )?.toInt() ?: 90
                }
                if (guideControl.autoCloseTime > 0) {
                    promptLayout?.let {
                        it.bottomMargin
                        mContext?.resources?.getDimension(
                            DimenRes6.px_46
                        )
                    }
                } else {
                    promptLayout?.let {
                        it.bottomMargin
                        mContext?.resources?.getDimension(
                            DimenRes6.px_40
                        )
                    }
                }
            }

            2 -> {
                promptLayout?.let {
                    it.startMargin = mContext?.resources?.getDimension(
                        DimenRes6.px_130
                    )?.toInt() ?: 130
                }
                if (guideControl.autoCloseTime > 0) {
                    promptLayout?.let {
                        it.bottomMargin
                        mContext?.resources?.getDimension(
                            DimenRes6.px_46
                        )
                    }
                } else {
                    promptLayout?.let {
                        it.bottomMargin
                        mContext?.resources?.getDimension(
                            DimenRes6.px_43
                        )
                    }
                }
            }

            3 -> {
                if (guideControl.autoCloseTime > 0) {

                    promptLayout?.let {
                        it.bottomMargin
                        mContext?.resources?.getDimension(
                            DimenRes6.px_46
                        )
                    }
                    promptLayout?.let {
                        it.startMargin = mContext?.resources?.getDimension(
                            DimenRes6.px_121
                        )?.toInt() ?: 120
                    }

                } else {
                    promptLayout?.let {
                        it.bottomMargin
                        mContext?.resources?.getDimension(
                            DimenRes6.px_43
                        )
                    }
                    promptLayout?.let {
                        it.startMargin = mContext?.resources?.getDimension(
                            DimenRes6.px_43
                        )?.toInt() ?: 120
                    }
                }
            }
        }

    }

    /**
     * Sizes the guide for the screen mode. Full screen shows the confirm button, uses px_300
     * heights and a px_90 left margin, and suppresses the panel; the bottom margin is px_90 when
     * watchRight is 3 or 4 and px_60 otherwise. Other modes use px_100 heights and small margins,
     * hide and unfocus the confirm button, and release the panel suppression set in onWidgetShow.
     */
    private fun applyLayoutForScreen(screenType: ControlContainerType?, watchRight: Int?) {
        val isFull = screenType == ControlContainerType.LANDSCAPE_FULLSCREEN
        if (isFull) {
            confirmButton?.visibility = View.VISIBLE
            val rootLp = previewView?.layoutParams as? ViewGroup.MarginLayoutParams
            val contentLp = previewLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            rootLp?.height = mContext?.resources?.getDimension(
                DimenRes2.px_300
            )?.toInt() ?: 300
            contentLp?.height = mContext?.resources?.getDimension(
                DimenRes2.px_300
            )?.toInt() ?: 160

            val tipRootLp = previewTipRoot?.layoutParams as? ViewGroup.MarginLayoutParams
            tipRootLp?.apply {
                leftMargin = mContext?.resources?.getDimension(
                    DimenRes6.px_90
                )?.toInt() ?: 0
                bottomMargin = mContext?.resources?.getDimension(
                    when (watchRight) {
                        3, 4 -> DimenRes6.px_90
                        else -> DimenRes6.px_60
                    }
                )?.toInt() ?: 0
                // requestLayout makes the new layout params take effect; it runs only when the tip
                // root has MarginLayoutParams.
                previewView?.requestLayout()
            }
            tipServiceClient.service?.setPanelSuppressed(true)

        } else {
            confirmButton?.visibility = View.GONE
            val rootLp = previewView?.layoutParams as? ViewGroup.MarginLayoutParams
            val contentLp = previewLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            rootLp?.height = mContext?.resources?.getDimension(
                DimenRes2.px_100
            )?.toInt() ?: 100
            contentLp?.height = mContext?.resources?.getDimension(
                DimenRes2.px_100
            )?.toInt() ?: 53
            val tipRootLp = previewTipRoot?.layoutParams as? ViewGroup.MarginLayoutParams
            tipRootLp?.apply {
                leftMargin = mContext?.resources?.getDimension(
                    DimenRes6.px_20
                )?.toInt() ?: 0
                bottomMargin = mContext?.resources?.getDimension(
                    DimenRes6.px_26
                )?.toInt() ?: 0
                previewView?.requestLayout()
            }
            confirmButton?.clearFocus()
            tipServiceClient.service?.setPanelSuppressed(false)
        }

    }

    /**
     * Runs on each non-compact show, after the post. Cards with guideStrategy are routed only by
     * the Cid's guidePage. Other cards follow a fixed precedence of bind-rent, ticket, login, pay,
     * then VIP, and show nothing if none applies. For example, a signed-in user on an OGV item
     * needing both a ticket and payment gets the ticket guide.
     */
    private fun checkAndShowGuide() {
        val videoExtra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                ?: return
        val cidIndexed = AutoPlayCardHelper.findCid(playerContainer, videoExtra)
        val cid = cidIndexed.first ?: return
        val sectionId = getSectionId(videoExtra)

        // This local needPay shadows the field but computes the same value as onWidgetShow.
        val needPay =
            AutoPlayUtils.isNeedPay(cid) && AutoPlayUtils.isShowPay(videoExtra.cardType)
        val isNeedVip =
            (UniformSeasonHelper.isEpisodeVipOnTv(cid.watchRight) || AutoPlayCardHelper.isVipRestricted(
                playerContainer
            )) && !TvUtils.isTvVip()
        // Login is needed only for OGV episodes that require it while no account is signed in.
        // Tickets apply only when signed in, so isNeedLogin and isNeedTicket never hold together.
        val isNeedLogin =
            UniformSeasonHelper.isEpisodeLoginOnTv(cid.watchRight) && !BiliAccount.get(FoundationAlias.getFapp())
                .isLogin && AutoPlayUtils.isOGV(videoExtra.cardType)
        val isNeedTicket = AutoPlayUtils.isNeedTicket(cid) &&
                BiliAccount.get(FoundationAlias.getFapp()).isLogin &&
                AutoPlayUtils.isOGV(videoExtra.cardType)
        // Bind-rent needs watchRight "7", non-empty season and VIP guide pictures, and no
        // vipGuideV2.
        val needBindRent =
            (videoExtra.watchRight == "7") && ((videoExtra.vipGuidePic?.isNotEmpty() ?: false)
                    && (videoExtra.seasonGuidePic?.isNotEmpty() ?: false)) && videoExtra.vipGuideV2 == null
        val guidePage = cidIndexed.first?.guidePage

        // The preview container is made visible first; an unmatched guidePage hides it again along
        // with every guide element.
        previewLayout?.let { ViewUtil.letVisible(it) }
        if (videoExtra.guideStrategy) {
            when (guidePage) {
                5 -> showPreviewGuide(videoExtra, cidIndexed, cid)
                1 -> showTicketGuide(videoExtra, cidIndexed, cid)
                2 -> showPurchaseGuide(videoExtra, cidIndexed, cid)
                4 -> showEpisodeGuide(videoExtra, cidIndexed, cid)
                3 -> showMonolithicGuide(videoExtra, cidIndexed, cid)
                else -> {
                    previewTipRoot?.visibility = View.GONE
                    guideImage?.visibility = View.GONE
                    vipGuideLayout?.visibility = View.GONE
                    previewLayout?.let { ViewUtil.letGone(it) }
                    BLog.i(
                        getTAG(this),
                        ("LoginFreeWidget setUpPreviewTips: guidePage is not match, guidePage = $guidePage")
                    )
                }
            }
        } else {
            when {
                needBindRent -> showPreviewGuideBind(videoExtra, sectionId, cidIndexed)
                isNeedTicket -> showTicketGuide(videoExtra, cidIndexed, cid)
                isNeedLogin -> showPreviewGuide(videoExtra, cidIndexed, cid)
                needPay -> showMonolithicGuide(videoExtra, cidIndexed, cid)
                isNeedVip -> showPurchaseGuide(videoExtra, cidIndexed, cid)
            }
        }
    }

    /**
     * Shows the picture guide that LEFT and RIGHT toggle. defaultGuide "vip" starts on the VIP
     * picture and any other value on the season picture, with the height fixed to px_100. The tag
     * stores defaultGuide, so if it is neither "vip" nor "season", neither arrow key switches the
     * picture.
     */
    private fun showPreviewGuideBind(
        card: AutoPlayCard,
        sectionId: String?,
        cidIndexed: Pair<Cid, Int>,
    ) {
        vipGuideLayout?.visibility = View.GONE
        previewTipRoot?.visibility = View.GONE
        guideImage?.visibility = View.VISIBLE
        val layoutParams = guideImage?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = mContext.getDimen(DimenRes6.px_100).toInt()
        }
        val hierarchy = guideImage?.hierarchy as? GenericDraweeHierarchy
        hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
        guideImage?.hierarchy = hierarchy
        val guidePic =
            if (card.defaultGuide == "vip") card.vipGuidePic else card.seasonGuidePic
        TvImageLoader.get().displayImage(ImageUrlHelper.forOriginal(guidePic ?: ""), guideImage)
        val isMainRecommend =
            if (this.fromPage == "11") "1" else "2"
        val data = mutableMapOf<String, String>(
            "content_id" to card.cardId.toString(),
            "is_main_recommend" to isMainRecommend,
            "regionid" to (regionId ?: ""),
        )
        //针对连续剧的弹层
        if (AutoPlayUtils.isSerial(card.cardType)) {
            data["is_serial_page"] = "1"
            data["collection_id"] = card.cardId.toString()
        } else {
            data["is_serial_page"] = "0"
        }
        // is_single_charge is always "1" in this guide's show report.
        data["is_single_charge"] = "1"
        data["internal_track_id"] = launchTrackId ?: ""
        data["is_preview"] = card.isPreview ?: ""
        data["purchase_guide_style"] = card.guideStyle?.toString() ?: ""
        data["purchase_guide_version"] = card.guideVersion?.toString() ?: ""
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.show",
            data,
            playerContainer
        ) { }
        guideImage?.tag = card.defaultGuide
        guideImage?.setOnClickListener { v -> onGuideImageClick(card, cidIndexed, v) }
    }

    /**
     * Maps the presentation the show methods will pick to a prompt type, in the same precedence: 2
     * for vipGuideV2, 3 for a Cid guide picture, 1 for the text panel.
     */
    private fun resolveGuideType(): Int {
        return when {
            currentCard?.vipGuideV2 != null -> 2
            !currentCid?.guidePic.isNullOrEmpty() -> 3
            else -> 1
        }
    }

    /**
     * Chooses strong guide, weak guide or nothing from the playback position, with startMs =
     * startPopTime*1000 and endMs = autoCloseTime*1000. Strong applies when not closed and either
     * endMs is 0 with position past startMs, or position lies in [startMs, startMs+endMs). Weak
     * applies when closed and past startMs, or once position reaches startMs+endMs. Example:
     * startPopTime 10 and autoCloseTime 5 give strong from 10000 to 14999 and weak from 15000.
     */
    private fun updatePromptByProgress() {
        val playerCoreService = playerContainer?.playerCoreService ?: return
        val position = playerCoreService.getCurrentPosition()
        val startMs = (currentCid?.startPopTime ?: 0) * 1000
        val endMs = (currentCard?.guideControl?.autoCloseTime ?: 0) * 1000
        if (!strongGuideClosed && (endMs == 0 && position > startMs || endMs > 0 && position in startMs..<(startMs + endMs))) {
            BLog.i("LoginFreeWidget", "show strong prompt")
            // The strong guide first hides the weak one and shows only the element that
            // resolveGuideType selects.
            weakGuideLayout?.let { ViewUtil.letGone(it) }
            when (resolveGuideType()) {
                2 -> {
                    vipGuideLayout?.let { ViewUtil.letVisible(it) }
                    previewTipRoot?.let { ViewUtil.letGone(it) }
                    guideImage?.let { ViewUtil.letGone(it) }
                }
                3 -> {
                    guideImage?.let { ViewUtil.letVisible(it) }
                    previewTipRoot?.let { ViewUtil.letGone(it) }
                    vipGuideLayout?.let { ViewUtil.letGone(it) }
                }
                else -> {
                    previewTipRoot?.let { ViewUtil.letVisible(it) }
                    guideImage?.let { ViewUtil.letGone(it) }
                    vipGuideLayout?.let { ViewUtil.letGone(it) }
                }
            }

            // needVip picks the VIP purchase guide, otherwise the monolithic one; both rebuild
            // texts and click listeners and send a show report on each call. The non-null
            // assertions require onWidgetShow to have set the card, the Cid pair and the Cid.
            if (needVip) {
                showPurchaseGuide(currentCard!!, currentCidPair!!, currentCid!!)
            } else {
                showMonolithicGuide(currentCard!!, currentCidPair!!, currentCid!!)
            }
            val guideType = resolveGuideType()
            // Whole seconds left in the strong window, rounded down: startMs 10000, endMs 5000 and
            // position 12300 give 2.
            val remaining = (startMs + endMs - position) / 1000
            setGuidePrompt(guideType, currentCard?.guideControl, remaining)
        } else if (strongGuideClosed && position > startMs || position >= startMs + endMs) {
            BLog.i("LoginFreeWidget", "show weak prompt isCloseStrongGuide:" + strongGuideClosed)

            // Weak guide: only its layout stays visible, with texts from minGuideControl, and a
            // show report is sent each time this branch runs.
            weakGuideLayout?.let { ViewUtil.letVisible(it) }
            weakGuideButton?.text =
                currentCard?.guideControl?.minGuideControl?.minGuideButtonText
            weakGuideText?.text =
                currentCard?.guideControl?.minGuideControl?.minGuideText
            vipGuideLayout?.let { ViewUtil.letGone(it) }
            previewTipRoot?.let { ViewUtil.letGone(it) }
            guideImage?.let { ViewUtil.letGone(it) }
            promptLayout?.let { ViewUtil.letGone(it) }

            val isMainRecommend =
                if (this.fromPage == "11") "1" else "2"
            val data = mutableMapOf<String, String>(
                "content_id" to (currentCard?.cardId?.toString() ?: ""),
                "is_main_recommend" to isMainRecommend,
                "regionid" to (regionId ?: ""),
            )
            if (AutoPlayUtils.isSerial(currentCard?.cardType)) {
                data["is_serial_page"] = "1"
                data["collection_id"] = currentCard?.cardId?.toString() ?: "null"
            } else {
                data["is_serial_page"] = "0"
            }
            data["is_preview"] = currentCard?.isPreview ?: ""
            data["watch_right"] = currentCard?.watchRight ?: ""
            data["internal_track_id"] = launchTrackId ?: ""
            // Evaluated after weakGuideLayout was made visible, so in compact mode this reports
            // "2" whenever the layout exists.
            if (this.useCompactGuide) {
                val isWeakGuideVisible =
                    weakGuideLayout?.visibility == View.VISIBLE
                data["purchase_guide_type"] = if (isWeakGuideVisible) "2" else "1"
            }
            // Collection and classroom ids from the playable params are added only to the
            // monolithic (non-VIP) report.
            if (!needVip) {
                if (AutoPlayUtils.isSerial(getCurrentPlayableParams()?.cardType)) {
                    data["collection_id"] =
                        getCurrentPlayableParams()?.cardId?.toString() ?: ""
                }
                if (AutoPlayUtils.isClass(getCurrentPlayableParams()?.cardType)) {
                    data["classroom_id"] =
                        getCurrentPlayableParams()?.cardId?.toString() ?: ""
                }
            }
            data["purchase_guide_style"] = currentCard?.guideStyle?.toString() ?: ""
            data["purchase_guide_version"] = currentCard?.guideVersion?.toString() ?: ""
            PlayerReporter.reportEvent(
                if (needVip) {
                    "ott-platform.play-control.resident-purchase-guide.0.show"
                } else {
                    "ott-platform.play-control.monolithic-resident-purchase-guide.0.show"
                }, data, playerContainer
            )
        } else {
            // Before startMs every guide element is hidden, including the countdown prompt.
            vipGuideLayout?.let { ViewUtil.letGone(it) }
            previewTipRoot?.let { ViewUtil.letGone(it) }
            guideImage?.let { ViewUtil.letGone(it) }
            promptLayout?.let { ViewUtil.letGone(it) }
            weakGuideLayout?.let { ViewUtil.letGone(it) }
        }
    }

    /**
     * Posts guide selection to the preview view's queue, so it runs after onWidgetShow has
     * returned with the view added. Nothing is scheduled and null is returned when previewView is
     * null.
     */
    private fun scheduleGuideCheck(): Boolean? {
        return previewView?.post { checkAndShowGuide() }
    }

    /**
     * Shows the ticket text panel directly, without the decoupling check in showPreviewPanel, and
     * routes clicks to the coupon page. The report map uses avid, cid, season and episode ids
     * rather than content_id, and a missing playurl cid is sent as "null". isMainRecommend is an
     * Int here and goes into the coupon extras.
     */
    private fun showTicketGuide(
        card: AutoPlayCard,
        cidIndexed: Pair<Cid, Int>,
        cid: Cid,
    ) {
        previewTipRoot?.visibility = View.VISIBLE
        vipGuideLayout?.visibility = View.GONE
        guideImage?.visibility = View.GONE
        val isMainRecommend =
            if (this.fromPage == "11") 1 else 2
        leftTipText?.text =
            cid.guideTextLeft ?: BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_left_for_login)
        rightTipText?.text =
            cid.guideText ?: BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_right_ticket)

        val playurlArgs = cid.playurlArgs
        val isPreview = card.isPreview ?: ""
        val data = mutableMapOf(
            "avid" to cid.aid.toString(),
            "cid" to (playurlArgs?.cid?.toString() ?: "null"),
            "seasonid" to card.cardId.toString(),
            "epid" to cid.videoId.toString(),
            "is_preview" to isPreview,
            "watch_right" to (card.watchRight ?: "")
        )
        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        confirmButton?.setOnClickListener { v ->
            onCouponViewClick(
                data, card, cid, isMainRecommend, playableParams, cidIndexed, v
            )
        }
        PlayerReporter.reportEvent(
            "ott-platform.play-control.movie-coupon.0.show",
            data,
            this.playerContainer
        )
    }

    /**
     * Login guide: it offers the same three presentations as showPurchaseGuide, and each one's
     * click goes to loginForPurchase. The show report is sent before the views change.
     */
    private fun showPreviewGuide(
        card: AutoPlayCard,
        cidIndexed: Pair<Cid, Int>,
        cid: Cid,
    ) {
        val isMainRecommend =
            if (this.fromPage == "11") "1" else "2"
        val data = mutableMapOf<String, String>(
            "content_id" to card.cardId.toString(),
            "is_main_recommend" to isMainRecommend,
            "regionid" to (regionId ?: ""),
        )
        //针对连续剧的弹层
        if (AutoPlayUtils.isSerial(card.cardType)) {
            data["is_serial_page"] = "1"
            data["collection_id"] = card.cardId.toString()
        } else {
            data["is_serial_page"] = "0"
        }
        data["from"] = "in"
        data["resource"] = "play"
        InfoEyesReportHelper.handleArgs3(data)
        data["is_preview"] = card.isPreview ?: ""
        data["watch_right"] = card.watchRight ?: ""
        data["purchase_guide_style"] = card.guideStyle?.toString() ?: ""
        data["purchase_guide_version"] = card.guideVersion?.toString() ?: ""
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.show",
            data,
            playerContainer
        ) { }
        if (card.vipGuideV2 != null) {
            showVipGuide(card)
            vipGuideButton?.setOnClickListener { loginForPurchase(card, cidIndexed) }
        } else if (!cid.guidePic.isNullOrEmpty()) {
            previewTipRoot?.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            guideImage?.visibility = View.VISIBLE
            val hierarchy = guideImage?.hierarchy as? GenericDraweeHierarchy
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            this.guideImage?.hierarchy = hierarchy
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forOriginal(cid.guidePic ?: ""), guideImage
            )
            this.guideImage?.setOnClickListener { loginForPurchase(card, cidIndexed) }
        } else {
            showPreviewPanel()
            leftTipText?.text = cid.guideTextLeft ?: BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_left_for_login)
            rightTipText?.text = cid.guideText ?: BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_right_login)
            guideImage?.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            confirmButton?.setOnClickListener { loginForPurchase(card, cidIndexed) }
        }
    }

    /**
     * Resident guide: every presentation routes to openResidentPurchase with the map built here.
     * Keys added after the listeners are set are still present at click time, because the same map
     * object is shared. Built-in fallback texts are used when the Cid has none.
     */
    private fun showEpisodeGuide(
        card: AutoPlayCard,
        cidIndexed: Pair<Cid, Int>,
        cid: Cid,
    ) {
        val data = hashMapOf<String, String>(
            "regionid" to (regionId ?: ""),
        )
        if (AutoPlayUtils.isSerial(getCurrentPlayableParams()?.cardType)) {
            data["collection_id"] =
                getCurrentPlayableParams()?.cardId?.toString() ?: ""
        }
        if (AutoPlayUtils.isClass(getCurrentPlayableParams()?.cardType)) {
            data["classroom_id"] =
                getCurrentPlayableParams()?.cardId?.toString() ?: ""
        }
        data["internal_track_id"] = launchTrackId ?: ""
        if (card.vipGuideV2 != null) {
            showVipGuide(card)
            vipGuideButton?.setOnClickListener { openResidentPurchase(data, cidIndexed) }
        } else if (!cid.guidePic.isNullOrEmpty()) {
            previewTipRoot?.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            guideImage?.visibility = View.VISIBLE
            val hierarchy = guideImage?.hierarchy as? GenericDraweeHierarchy
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            this.guideImage?.hierarchy = hierarchy
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forOriginal(cid.guidePic ?: ""), guideImage
            )
            this.guideImage?.setOnClickListener { openResidentPurchase(data, cidIndexed) }
        } else {
            leftTipText?.text = cid.guideTextLeft
                ?: "\u672c\u7247\u4e3a\u4f1a\u5458\u4e13\u5c5e\u4ed8\u8d39\u5185\u5bb9\uff0c\u8bf7\u6309"
            rightTipText?.text = cid.guideText ?: "\u8d2d\u4e70\u793c\u5305\u540e\u89c2\u770b"
            showPreviewPanel()
            guideImage?.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            confirmButton?.setOnClickListener { openResidentPurchase(data, cidIndexed) }
        }
        data["is_preview"] = card.isPreview ?: ""
        data["purchase_guide_style"] = card.guideStyle?.toString() ?: ""
        data["purchase_guide_version"] = card.guideVersion?.toString() ?: ""
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.show",
            data,
            playerContainer
        )
    }

    /**
     * Monolithic purchase guide: clicks go to openMonolithicPurchase with this map, and the
     * exposure is reported through NeuronReportHelper rather than PlayerReporter.
     * purchase_guide_type is taken before any view changes, from the weak-guide state at that
     * moment.
     */
    private fun showMonolithicGuide(
        card: AutoPlayCard,
        cidIndexed: Pair<Cid, Int>,
        cid: Cid,
    ) {
        val data = hashMapOf<String, String>(
            "spmid" to (getReportData()?.spmid ?: ""),
            "from_spmid" to (getReportData()?.fromSpmid ?: ""),
            "avid" to (getCurrentPlayableParams()?.avid?.toString() ?: ""),
            "cid" to (getCurrentPlayableParams()?.cid?.toString() ?: ""),
            "season_id" to (getCurrentPlayableParams()?.seasonId ?: ""),
            "epid" to (getCurrentPlayableParams()?.epId?.toString() ?: "")
        )
        if (AutoPlayUtils.isSerial(getCurrentPlayableParams()?.cardType)) {
            data["collection_id"] =
                getCurrentPlayableParams()?.cardId?.toString() ?: ""
        }
        if (AutoPlayUtils.isClass(getCurrentPlayableParams()?.cardType)) {
            data["classroom_id"] =
                getCurrentPlayableParams()?.cardId?.toString() ?: ""
        }
        if (this.useCompactGuide) {
            val isWeakGuideVisible =
                weakGuideLayout?.visibility == View.VISIBLE
            data["purchase_guide_type"] = if (isWeakGuideVisible) "2" else "1"
        }
        data["internal_track_id"] = launchTrackId ?: ""
        if (card.vipGuideV2 != null) {
            showVipGuide(card)
            vipGuideButton?.setOnClickListener { openMonolithicPurchase(data) }
        } else if (!cid.guidePic.isNullOrEmpty()) {
            previewTipRoot?.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            guideImage?.visibility = View.VISIBLE
            val hierarchy = guideImage?.hierarchy as? GenericDraweeHierarchy
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            this.guideImage?.hierarchy = hierarchy
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forOriginal(cid.guidePic ?: ""), guideImage
            )
            this.guideImage?.setOnClickListener { openMonolithicPurchase(data) }
        } else {
            leftTipText?.text = cid.guideTextLeft ?: BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_left)
            rightTipText?.text = cid.guideText ?: BiliContext.application()
                ?.getText(StringResourceIds.player_preview_play_tip_right_buy)
            showPreviewPanel()
            guideImage?.visibility = View.GONE
            vipGuideLayout?.visibility = View.GONE
            confirmButton?.setOnClickListener { openMonolithicPurchase(data) }
        }
        data["purchase_guide_style"] = card.guideStyle?.toString() ?: ""
        data["purchase_guide_version"] = card.guideVersion?.toString() ?: ""
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.monolithic-resident-purchase-guide.0.show",
            data
        )
    }

    /**
     * Opens the coupon half-screen page with request code 1008, records the episode index, and
     * reports the click with the map from showTicketGuide. entry carries the is-main-recommend
     * value as an Int.
     */
    private fun onCouponViewClick(
        data: MutableMap<String, String>,
        card: AutoPlayCard,
        cid: Cid,
        entry: Int,
        playableParams: TvPlayableParams?,
        cidIndexed: Pair<Cid, Int>,
        view: View?,
    ) {

        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/coupon_viewing_half_screen"))
                .extras(MovieCouponExtras(card, cid, entry, this@PreviewTipWidget, playableParams))
                .requestCode(REQUEST_CODE_COUPON)
                .build(),
            TvUtils.getWrapperActivity(mContext)
        )
        val owner = mContext as? FragmentActivity
        if (owner != null) {
            PlayerViewModel.get(owner).playerDataRepository.setClickEpIndex(cidIndexed.second)
        }
        PlayerReporter.reportEvent(
            "ott-platform.play-control.movie-coupon.0.click",
            data,
            playerContainer
        )
    }

    /**
     * Click on the bind-rent picture. It builds the report map and records the episode index, then
     * lets the picture's tag choose the route.
     */
    private fun onGuideImageClick(
        card: AutoPlayCard,
        cidIndexed: Pair<Cid, Int>,
        view: View?,
    ) {
        val isMainRecommend =
            if (this.fromPage == "11") "1" else "2"
        val data = mutableMapOf<String, String>(
            "content_id" to card.cardId.toString(),
            "is_main_recommend" to isMainRecommend,
            "regionid" to (regionId ?: ""),
        )
        //针对连续剧的弹层
        if (AutoPlayUtils.isSerial(card.cardType)) {
            data["is_serial_page"] = "1"
            data["collection_id"] = card.cardId.toString()
        } else {
            data["is_serial_page"] = "0"
        }
        data["internal_track_id"] = launchTrackId ?: ""
        data["internal_link_id"] = getCurrentPlayableParams()?.internalLinkId ?: ""
        val owner = mContext as? FragmentActivity
        if (owner != null) {
            PlayerViewModel.get(owner).playerDataRepository.setClickEpIndex(cidIndexed.second)
        }
        // The "vip" tag opens the half-screen purchase through routeToPurchase with click_area
        // "2". Any other tag requests a cashier desk for the season and opens it through
        // launchCashier, with click_area "1". A missing season id becomes the text "null" here.
        if (guideImage?.tag == "vip") {
            data["click_area"] = "2"
            routeToPurchase(card, data)
        } else {
            data["click_area"] = "1"
            val videoExtra =
                playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val catalogId = videoExtra?.catalog?.catalogId ?: 0
            val playableParams =
                playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            val accessKey: String = BiliAccount.get(playerContainer?.context).accessKey
            val seasonId = getCurrentPlayableParams()?.seasonId.toString()
            CashierRouter.requestCashierDesk(
                playerContainer,
                1,
                accessKey,
                seasonId,
                catalogId,
                playableParams?.internalLinkId2 ?: ""
            ) { desk: CashierDesk? -> launchCashier(view, desk) }
            val activity = mContext as? FragmentActivity
            if (activity != null) {
                PlayerViewModel.get(activity).playerDataRepository.setClickEpIndex(cidIndexed.second)
            }
        }
        data["is_preview"] = card.isPreview ?: ""
        data["watch_right"] = card.watchRight ?: ""
        data["purchase_guide_style"] = card.guideStyle?.toString() ?: ""
        data["purchase_guide_version"] = card.guideVersion?.toString() ?: ""
        PlayerReporter.reportEvent(
            "ott-platform.play-control.resident-purchase-guide.0.click",
            data,
            playerContainer
        )
    }

    /**
     * onResidentGuideClick, onGuideIconClick and onGuideTextClick each pass straight to
     * routeToPurchase with the map shared from showPurchaseGuide; view is not read.
     */
    private fun onResidentGuideClick(
        card: AutoPlayCard,
        reportData: MutableMap<String, String>,
        view: View?,
    ) {
        routeToPurchase(card, reportData)

    }

    private fun onGuideIconClick(
        card: AutoPlayCard,
        reportData: MutableMap<String, String>,
        view: View?,
    ) {
        routeToPurchase(card, reportData)

    }

    private fun onGuideTextClick(
        card: AutoPlayCard,
        reportData: MutableMap<String, String>,
        view: View?,
    ) {
        routeToPurchase(card, reportData)

    }

    /**
     * Distinct request codes for the purchase, cashier and coupon routes.
     */
    companion object {
        private const val REQUEST_CODE_PURCHASE = 1004
        private const val REQUEST_CODE_CASHIER = 1002
        private const val REQUEST_CODE_COUPON = 1008
        /**
         * Shared by all instances, not kept per widget. setSuppressed(true) turns off ENTER
         * handling of the full-screen panel until onKey clears the flag on the next ENTER that
         * reaches that check.
         */
        private var keyHandlingSuppressed = false

        fun setSuppressed(suppressed: Boolean) {
            keyHandlingSuppressed = suppressed
        }
    }

    /**
     * Chosen in onWidgetShow before the layout is inflated; it decides the layout, the prompt mode
     * and every purchase_guide_type value.
     */
    internal var useCompactGuide = false

    /**
     * Cid of the current show, read by resolveGuideType and by the startPopTime timing in
     * updatePromptByProgress.
     */
    private var currentCid: Cid? = null

    /**
     * Clears strongGuideClosed before each item change, so the next video can show its strong
     * guide again.
     */
    private val videoItemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            oldPointer: CurrentVideoPointer?,
            newPointer: CurrentVideoPointer,
            video: Video,
        ) {
            setCloseStrongGuide(false)
        }
    }
    /**
     * Keeps the compact prompt in step with playback while the strong guide is allowed. Inside
     * [startMs, startMs+autoCloseTime] it either redraws fully or updates only the countdown. Past
     * the window it switches to the weak guide, or refreshes the weak texts when they differ.
     * Before startMs it hides the weak guide.
     */
    private val progressListener = object : IProgressObserver {
        override fun onProgressChanged(position: Int, duration: Int, percent: Float) {
            // Nothing changes once BACK has closed the strong guide; BACK also removes this
            // listener.
            if (isCloseStrongGuide()) {
                return
            }
            val autoCloseTime =
                (currentCard?.guideControl?.autoCloseTime ?: 0) * 1000
            val startMs =
                (currentCidPair?.first?.startPopTime
                    ?: 0) * 1000
            // The upper bound is inclusive here but exclusive in updatePromptByProgress, so a
            // redraw at exactly the end already shows the weak guide.
            if (position in startMs..(startMs + autoCloseTime)) {


                // A weak layout that is not GONE means the strong guide has not been drawn yet, so
                // a full redraw runs. Otherwise only the seconds change: startMs 10000,
                // autoCloseTime 5000 and position 11500 give "3" followed by the hint.
                if (weakGuideLayout?.visibility != View.GONE) {
                    updatePromptByProgress()
                } else {
                    promptLeftText?.text =
                        ((startMs + autoCloseTime - position) / 1000).toString() + currentCard?.guideControl?.guideCloseHintLeft
                    BLog.i(
                        "LoginFreeWidget",
                        "onProgressChanged:" + promptLeftText?.text
                    )
                }
            } else if (position > startMs + autoCloseTime) {
                if (weakGuideLayout?.visibility != View.VISIBLE) {
                    updatePromptByProgress()
                } else if (weakGuideText?.text != currentCard?.guideControl?.minGuideControl?.minGuideText) {
                    weakGuideText?.text =
                        currentCard?.guideControl?.minGuideControl?.minGuideText
                    weakGuideButton?.text =
                        currentCard?.guideControl?.minGuideControl?.minGuideButtonText
                }
            } else if (position < startMs) {
                weakGuideLayout?.let { ViewUtil.letGone(it) }
            }
        }


    }
}
