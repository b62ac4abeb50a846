/*
 * A TV player control panel that builds the top and bottom menu rows, drives the panel states,
 * slides the recommend lists in and out, adapts title and ad-label layout to the current card, and
 * sends exposure reports. Everything reads the current card through autoPlayCard, which is fetched
 * again on each access from the player's current video, so the results follow video changes. The
 * panel state lives in the panelState setter: each change hands the widget from one
 * PlayerUniteStateListener provider to the next and resyncs the pause icon. bindPlayerContainer
 * must run first because it creates menuDataHelper and binds highEnergyService. onWidgetActive
 * then registers the event receiver, the serviceClient binding, the quality listener and the local
 * broadcast receiver, and onWidgetInactive removes each of them. Share requests go out over the
 * network, and their results come back through callbacks that hold the widget only by a weak
 * reference.
 */
package com.galrator.tv.yst.video.unite.decoupling

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.HighEnergyService
import app.core.MenuItem
import app.core.PanelController
import app.core.PlayControlReporter
import app.core.PlayerUniteStateListener
import app.core.PlayerWidget
import app.core.PrimaryMenuProvider
import app.core.ProviderFactory
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.api.VideoPlayApiService
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuSettingGuide
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.unite.ui.HorizontalModuleViewV2
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import com.galrator.tv.yst.video.unite.v2.NewHorizontalModuleView
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView
import com.galrator.tv.yst.widget.ad.AdForbidOpView
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DrawableIds5
import app.core.IdRes9
import app.core.LongIntCache
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.PurchaseEntry
import com.galrator.tv.yst.api.ShareText
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import android.net.Uri
import app.core.AutoPlayCardHelper
import app.core.IdRes3
import app.core.ModuleData2
import app.core.RecommendItem
import app.core.TabModuleData
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.video.ui.unite.PlayerPanelTopMenu
import com.galrator.tv.yst.widget.ad.InlineAdBtnBar
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.biliplayerv2.DisplayOrientation
import app.core.Dimens
import app.core.Ids
import app.core.MenuDataItem
import app.core.MenuContext
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.video.unite.ui.item.ImagePlayCardBinder
import com.galrator.tv.yst.video.unite.v3.CardClickHandler
import android.content.BroadcastReceiver
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.LayoutRes10
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import app.core.MenuFocusHelper
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.PowerManager
import android.text.TextUtils
import android.view.ViewGroup
import app.core.LayoutRes3
import app.core.LiveShareCallback
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.hideDanmakuGuide
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.showControlGuide
import java.util.HashMap
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import app.core.ChildModeGuard
import app.core.DimenRes4
import app.core.MenuDataHelper
import app.core.IPlayerUniteWidget
import app.core.SubMenuFocusGuard
import com.galrator.tv.yst.player.service.ILiveTimeShiftService
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.maybeShowCloseGuide
import com.galrator.tv.yst.video.unite.ui.BottomVerticalViewV2
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.util.res2Dimension
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import app.core.ItemTypeChecker
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import tv.danmaku.android.log.BLog
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.video.ui.menuviews.MenuTipHelper
import com.galrator.tv.yst.video.unite.ui.FixedLayoutManager
import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.video.unite.ShareViewModel
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuGuideCountdown
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
/**
 * The control panel widget. As an IQualityChangedListener it rebuilds its menu items after a
 * quality change. As a LiveStateListener it adds the live back item to the bottom row while live
 * time shift is in playback state, and removes it otherwise.
 */
class PlayerControlWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PlayerUniteControlWidget(context, attrs, defStyleAttr), PanelController<MenuItem>, IQualityChangedListener, LiveStateListener {
    private var adTextView: TextView? = null

    private var adView: View? = null

    private lateinit var menuDataHelper: PrimaryMenuProvider

    /**
     * Keeps the bottom recommend view's own focusable flag. initViews saves it before blocking
     * focus, and showBvRecommend puts it back when the list slides in.
     */
    private var bottomViewFocusable = true
    /**
     * Target module for the first focus, parsed from the player config by parseExpectantFocusIds.
     * A value of -1 means no target, and it is also the value left behind after a parse failure.
     */
    private var expectantFocusGroupId = -1
    private var expectantFocusListId = -1

    private lateinit var layoutManagerLazy: Lazy<Any>
    private lateinit var helperLazy: Lazy<Any>

    private val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    private var pressHint: View? = null
    private var coinView: View? = null
    private var coinTextView: TextView? = null
    private var savedDescendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS


    private var isFirstShow = false
    private var isMenuFocused = false
    private var isTitleShown = false

    // Set once the OGV purchase guide check has run for the current card
    private var purchaseGuideChecked = false
    /**
     * This flag and purchaseGuideChecked become true together, and only after the card passes the
     * OGV and purchase-entry gates in checkPurchaseGuide. An earlier return leaves both false, so
     * a later call checks the card again.
     */
    private var purchaseGuideShown = false

    // The purchase guide is waiting for the control panel to show
    private var pendingPurchaseGuide = false

    private var titleLayout: PlayerControlTitleLayout? = null

    private var confirmView: View? = null

    private var recyclerView: RecyclerView? = null


    private var autoPlayHintView: View? = null


    private var imageView: ImageView? = null

    private var contentFrame: FrameLayout? = null

    private var bottomVerticalView: BottomVerticalView? = null

    private var biliImageView: BiliImageView? = null

    private var infoLayout: LinearLayout? = null

    private var progressBar: ProgressBar? = null

    private var adLabelView: TextView? = null

    private var adForbidOpView: AdForbidOpView? = null

    private val cardWidth = TvUtils.getDimension(DimenRes6.px_392)

    /**
     * Slide distances for the bottom recommend list. translateBvRecommend uses panelWidth for OGV
     * cards and guideWidth for every other card, and hideBvRecommend moves the list down by that
     * amount.
     */
    private val panelWidth = TvUtils.getDimension(DimenRes6.px_548)

    private val guideWidth = TvUtils.getDimension(DimenRes6.px_464)



    private var danmakuGuideView: View? = null

    private var isRecommendShown = false
    private var isPlayerPause = false
    private var isSeeking = false
    private var isBuffering = false
    private var isAdShown = false
    private var isLayoutChanged = false

    private lateinit var widgetDelegate: PlayerWidget<MenuItem>

    private val highEnergyClient = PlayerServiceManager.Client<HighEnergyService>()

    private var stateListener: PlayerUniteStateListener? = null

    private var viewStub: ViewStub? = null

    /**
     * Read-only alias of the top menu row. The row is inflated from menuViewStub in setTopMenu, so
     * this stays null until the first non-empty top menu arrives.
     */
    private val menuRecyclerView: RecyclerView? get() = menuRecycler

    private var menuAdapter: UniteMenuAdapter? = null

    /**
     * The receiver reaches the widget only through a weak reference, so a receiver still
     * registered with LocalBroadcastManager does nothing once the widget has been collected.
     */
    private var broadcastReceiver = PlayerBroadcastReceiver(WeakReference(this))

    private var layoutState = 0

    /**
     * onWidgetActive registers this receiver for exactly the five events handled below, and
     * onWidgetInactive unregisters it. Closing the secondary settings or sending negative feedback
     * rebuilds both menu rows.
     */
    private val playerEventReceiver = object : PlayerEventReceiver {
        override fun onEvent(type: Int, vararg data: Any) {
            super.onEvent(type, *data)
            when (type) {
                BaseV2ExtraEvent.EVENT_UNITE_SECONDARY_SETTING_HIDE, BaseV2ExtraEvent.EVENT_NEGATIVE_FEEDBACK -> refreshMenuData()
                // When no trial viewing is possible, the panel moves to state 7 and the unite
                // state is cleared. The bottom data is rebuilt from focus only when the bottom
                // list adapter has no items, so a list that is already filled is left alone.
                BaseV2ExtraEvent.EVENT_RESOLVE_ERROR_NO_TRY_SEE -> {
                    setPanelState(7)
                    val service = mUniteServiceClient.getService()
                    service?.clearUniteState()
                    val itemCount = bvRecommend?.bottomListAdapter?.itemCount ?: 0
                    if (itemCount == 0) {
                        refreshMenuDataFromFocus()
                    }
                }
                // Focusing a recommend card turns off the control container's auto-hide so the
                // panel stays up while the user browses. Showing the detail turns auto-hide back
                // on.
                BaseV2ExtraEvent.EVENT_FOCUS_RECOMMEND_CARD -> mPlayerContainer?.controlContainerService?.setHideEnable(false)
                BaseV2ExtraEvent.EVENT_SHOW_DETAIL -> mPlayerContainer?.controlContainerService?.setHideEnable(true)
            }
        }
    }

    /**
     * The top title share button shows only when shouldShowShare allows it. A click requests share
     * data for the current avid, and ShareDataCallback stores the result and opens the QR share
     * view.
     */
    private fun setupTopTitleShare() {
        mTopTitleShare?.setVisible(shouldShowShare()) {
            setOnClickListener {
                val callback = ShareDataCallback(WeakReference(this@PlayerControlWidget))
                val service = ServiceGenerator.createService(VideoPlayApiService::class.java)
                val params = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParams()?.getDisplayParams()
                val accessKey = BiliAccount.get(fapp).accessKey
                // With no account the access key is sent as an empty string, and with no display
                // params the avid is sent as 0L. The request is sent either way.
                service.requestShare(accessKey ?: "", params?.avid ?: 0L).enqueue(callback)
            }
        }
    }

    /**
     * Shows the title or top content of the card at adapter position 0 in the bottom list. Nothing
     * happens when that card is not laid out yet or is of another view type.
     */
    private fun refreshRecommendFirstCard() {
        when (val firstCard = bvRecommendFirstCard) {
            is HorizontalModuleViewV2 -> firstCard.showTitle()
            is NewHorizontalModuleView -> firstCard.showTopContent()
        }
    }

    /**
     * Sharing is hidden in teenager mode without a login. Otherwise the landscape share rules in
     * canShareInLandscape decide.
     */
    private fun shouldShowShare(): Boolean {
        if (isTeenagerModeWithoutLogin()) {
            return false
        }
        return canShareInLandscape()
    }

    /**
     * Runs the purchase guide at most once per successful pass. It needs an OGV card and a true
     * hasPurchaseEntry. If the control container is showing, the guide opens panel 2 at once; if
     * not, the guide is marked pending for a later show.
     */
    private fun checkPurchaseGuide(card: AutoPlayCard?, from: String?) {
        if (purchaseGuideChecked) {
            return
        }
        if (!AutoPlayUtils.isOGV(card?.cardType)) {
            return
        }
        if (!hasPurchaseEntry()) {
            return
        }
        // Both flags are set before any view work, so a repeat call from showAutoPlayGuide returns
        // at the first check.
        purchaseGuideChecked = true
        purchaseGuideShown = true
        // The exposure report is posted to the root layout's queue, so it runs after the panel 2
        // switch has been handled.
        if (mPlayerContainer?.getControlContainerService()?.isShowing() == true) {
            showPanel(2, true)
            mRootLayout?.post { reportPurchaseEntryExposure() }
            // In purchase group B, focus moves to the purchase item (type 57) only when the bottom
            // row is visible and holds that item. The focus call is posted, because
            // focusPurchaseItem only scans children that are already laid out.
            if (PlayControl186Config.isOgvPurchaseGroupB() && mMenuRecycler?.visibility == View.VISIBLE) {
                // "57" is the purchase entry of the menu
                val hasPurchaseItem = mUniteMenuAdapter?.getItems()?.any { it.type?.toIntOrNull() == 57 } == true
                if (hasPurchaseItem) {
                    mMenuRecycler?.post { focusPurchaseItem() }
                }
            } else if (from == "guide" && !PlayControl186Config.isOgvPurchaseGroupB()) {
                // Outside group B, only a call coming from the guide path ("guide") focuses the
                // purchase item.
                mRootLayout?.post { focusPurchaseItem() }
            }
        } else {
            mPlayerContainer?.getPlayerCoreService()?.getState()
            // Small-window and half-screen cards never get a pending guide, so the guide does not
            // open later in those layouts.
            if (card?.isSmallWindow != true && card?.isHalfScreen != true) {
                pendingPurchaseGuide = true
            }
        }
    }

    /**
     * Reports one exposure per menu item whose type has an event, first in the top row and then in
     * the bottom row. Each row counts only while it is visible. A type 50 item reports the
     * collection event in the top row and the follow event in the bottom row.
     */
    private fun reportMenuExposure() {
        if (menuRecyclerView?.visibility == View.VISIBLE) {
            val menuDataList = menuAdapter?.getItems()
            if (menuDataList != null) {
                for (item in menuDataList) {
                    when (item.type) {
                        "28", "50" -> {
                            val map = HashMap<String, String>()
                            PlayControlReporter.appendCommonParams(map, mPlayerContainer)
                            PlayControlReporter.appendPlayControlParams(map, mPlayerContainer)
                            // button_type is "1" for type 28 and "2" for type 50.
                            map["button_type"] = if (item.type == "28") "1" else "2"
                            // The home mode is mapped as 1 to "default", 5 to "kid", and any other
                            // value to "family". For example, a stored mode of 3 reports "family".
                            map["mode"] = when (BiliConfig.getHomeModeStorage()) {
                                1 -> "default"
                                5 -> "kid"
                                else -> "family"
                            }
                            val card = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
                            EffectAdReportHelper.appendEffectAdParams(map, card, true)
                            NeuronReportHelper.reportExposure("ott-platform.play-control.collection.all.show", map)
                        }
                        "27" -> {
                            val commonReportMap = PlayerReportUtil.getCommonReportMap(mPlayerContainer)
                            val card = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
                            EffectAdReportHelper.appendEffectAdParams(commonReportMap, card, true)
                            NeuronReportHelper.reportExposure("ott-platform.play-control.coin.0.show", commonReportMap)
                        }
                    }
                }
            }
        }
        // The send-danmaku entry exposure is reported once per visible bottom row, before the
        // per-item loop.
        if (mMenuRecycler?.visibility == View.VISIBLE) {
            mUniteMenuAdapter?.reportSendDanmakuEntryExposure()
            val menuDataList = mUniteMenuAdapter?.getItems()
            if (menuDataList != null) {
                for (item in menuDataList) {
                    when (item.type) {
                        "57" -> reportPurchaseEntryExposure()
                        "53" -> {
                            val map = mapOf(
                                "avid" to (getPlayableParams()?.avid?.toString() ?: ""),
                                "button_name" to (item.title ?: "")
                            )
                            NeuronReportHelper.reportExposure("ott-platform.play-control.advertisement.bluelink.show", map)
                        }
                        "50" -> {
                            val map = HashMap<String, String>()
                            PlayControlReporter.appendCommonParams(map, mPlayerContainer)
                            PlayControlReporter.appendPlayControlParams(map, mPlayerContainer)
                            NeuronReportHelper.reportExposure("ott-platform.play-control.follow-ogv.0.show", map)
                        }
                    }
                }
            }
        }
    }

    /**
     * True only outside login home mode, while mShouldShowMenu is set, and for UGC, OGV, serial or
     * effect-ad-with-UGC-control cards. setTopMenu drops the type 27 entry when this is false.
     */
    private fun isPlayControlSupported(): Boolean {
        val loginHomeMode = BiliConfig.isLoginHomeMode()
        var supported = false
        if (!loginHomeMode && mShouldShowMenu) {
            val autoPlayCard = autoPlayCard
            val utils = AutoPlayUtils
            if (utils.isUGC(autoPlayCard?.cardType) ||
                utils.isOGV(autoPlayCard?.cardType) ||
                utils.isSerial(autoPlayCard?.cardType) ||
                utils.isEffectAdUseUgcPlayControl(autoPlayCard)
            ) {
                supported = true
            }
        }
        return supported
    }

    /**
     * Any exception from unregistering is swallowed, so the rest of onWidgetInactive still runs.
     */
    private fun unregisterLocalReceiver() {
        try {
            mPlayerContainer?.getContext()?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called from the post in the bvRecommendFirstCardTopVisible setter. True shows the first
     * card's title or top content, and false hides it again.
     */
    private fun switchRecommendState(recommend: Boolean) {
        if (recommend) {
            refreshRecommendFirstCard()
        } else {
            refreshRecommendModule()
        }
    }

    /**
     * Core state 5 counts as paused. State 7 counts as paused only for live playback that can
     * time-shift. playerIsPause then copies isPauseLocked, so both always agree after this call.
     */
    private fun syncPlayerPauseState() {
        val state = mPlayerContainer?.getPlayerCoreService()?.getState()
        // Example: a live stream with time shift that reaches state 7 gives true, and the
        // isPauseLocked setter then swaps the play-state icon.
        setPlayerIsPause(state == 5 || isPauseOnCompletion() && state == 7)
        playerIsPause = isPauseLocked
    }

    companion object {
        private const val TAG = "PlayerControlWidget"

        private const val MAX_SHOWN_AUTO_CARD_COUNT = 5
        private const val MAX_SHOWN_MORE_CARD_COUNT = 3

        private const val FOCUS_ON_BOTTOM_PROGRESS = -2
        private const val NULL_FOCUS = -1
        const val POS_TIME_TRANSLATION_EDIT = 0
        const val POS_TIME_CLOCK = 1
        const val POS_TIME_WHOLE_CLOCK = 2
        private const val SHOULD_SHOW_DANMAKU_FUNCTION_BAR = true
    }


    private var episodeHintShown = false


    private var bottomView: BottomVerticalView? = null


    /**
     * The handler for the current panel state, taken from ProviderFactory (state 2 at start). The
     * panelState setter calls onWidgetAttached(this) on the outgoing handler and then replaces it.
     * registerAndRefresh calls onWidgetDetached(this) on the incoming one.
     */
    private var controlObserver: PlayerUniteStateListener = ProviderFactory.getProvider(2)


    /**
     * The layout state last applied by applyCardLayout. The computed state is always 1, 2 or -1
     * and never 0, so the first call always applies a constraint set.
     */
    private var pendingState = 0

    /**
     * Copies each ShareText field into a DanmakuQrParam. A null shareText passes a null param.
     * When the share view asks to hide the widget, the unite control widget is hidden with a 0 ms
     * delay.
     */
    private fun showShareQrCode(shareText: ShareText?) {
        val param = shareText?.let {
            DanmakuQrParam().apply {
                this@apply.share_login = it.shareToPhone
                this@apply.title = it.title
                this@apply.qr_title = it.qrTitle
                this@apply.qr_url = it.qrUrl
                this@apply.qr_img = it.qrImg
                this@apply.user_name = it.userName
                this@apply.user_face = it.userFace
                this@apply.share_style = it.shareStyle
                this@apply.share_login_tip = it.shareLoginTip
                this@apply.text = it.text
            }
        }
        // The share view is opened only when DynamicInteractService is registered with the
        // player's service manager.
        mPlayerContainer?.getPlayerServiceManager()?.getService(DynamicInteractService::class.java)?.openShareViewController(param, object : IChronosVc {
            override fun hideWidget() {
                mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
            }
        })
    }

    /**
     * On resume, a paused player (state 5) is brought back to playing, unless the activity has
     * stopped in the meantime. A cut-in play is restored to the main play instead of being
     * resumed. After either path the unite widgets are dismissed.
     */
    private fun postResumeCheck() {
        // needCheck is true for a bound container whose config is not a decoupling player, and the
        // method then returns. With no container, the posted block runs but finds mPlayerContainer
        // null.
        val needCheck = mPlayerContainer?.let {
            it.playerParams?.config?.isDecouplingPlayer == false
        } ?: false

        if (needCheck) return

        // The check is posted rather than run inline, so it sees the player and activity state
        // after the resume has been delivered.
        HandlerThreads.post(0) {
            if (mPlayerContainer != null && (context as? BaseActivity)?.isStop() != true) {
                val playerCore = mPlayerContainer?.getPlayerCoreService()
                // Only state 5 is acted on. Any other state leaves playback and the widgets as
                // they are.
                if (playerCore != null && playerCore.getState() == 5) {
                    if (mPlayerContainer?.getPlayerCoreService()?.isCutInPlaying() == true) {
                        mPlayerContainer?.getVideoPlayDirectorService()?.restoreMainPlay()
                    } else {
                        mPlayerContainer?.getPlayerCoreService()?.resume()
                    }
                    mUniteServiceClient.getService()?.dismissUniteWidgets()
                }
            }
        }
    }

    /**
     * Adds the score or next item (submenu type 37) to the bottom row in place. This happens only
     * while the panel is showing and the detail background is not visible. Any missing card,
     * submenu list, type 37 entry or translation ends the method quietly.
     */
    private fun refreshMenuDecorations() {
        if (!isShowing() || detailBg?.visibility == View.VISIBLE) return

        val card = autoPlayCard ?: return
        val isIntOrPush = TvUtils.isInternalResource(card.pgcExt?.resourceFrom)
        val menuItems = menuDataHelper.getSubMenus(isIntOrPush) ?: return
        // type is parsed with toIntOrNull, so a non-numeric type never matches instead of
        // throwing.
        val scoreItem = menuItems.firstOrNull { it.type.toIntOrNull() == 37 } ?: return

        val uiMenuItem = mAssistant.translateMenuData(listOf(scoreItem)).firstOrNull() ?: return
        val controller = mUniteMenuAdapter
        // The item decorations are invalidated only when addNextItem returns 0, so the row's
        // spacing is recomputed for the new layout.
        if (controller?.addNextItem(uiMenuItem) == 0) {
            mMenuRecycler?.invalidateItemDecorations()
        }
    }

    /**
     * Makes the first recommend card hide its top part while it lacks focus. In OGV experiment
     * group 2 with an OGV card, the card is left unchanged so its top part stays visible.
     */
    private fun updateModuleViewFocus(moduleView: View) {
        if (PlayControl186Config.isOgvExpGroup2() && AutoPlayUtils.isOGV(autoPlayCard?.cardType)) {
            return
        }
        if (moduleView is HorizontalModuleViewV2) {
            moduleView.hideTopWhenNotFocused = true
        } else if (moduleView is NewHorizontalModuleView) {
            moduleView.hideTopWhenNotFocused = true
        }
    }

    /**
     * Starts a delayed transition before applying the set, so the constraint change animates.
     * Without a cl_root view nothing is applied.
     */
    private fun applyRootConstraints(builder: ConstraintSet) {
        val rootView = findViewById<ConstraintLayout?>(IdRes9.cl_root)
        rootView?.let {
            androidx.transition.TransitionManager.beginDelayedTransition(it)
            builder.applyTo(it)
        }
    }

    /**
     * Copies the card's purchase entry onto the type 57 menu item. In the OGV purchase experiment,
     * an OGV card is skipped unless its cached group (by card id) is 2.
     */
    private fun applyPurchaseEntry(menuItems: MutableList<MenuItem>?) {
        val card = autoPlayCard
        // Example: an experiment OGV card whose cached group is 3 returns here, so the item keeps
        // its default text and icons.
        if (PlayControl186Config.isOgvPurchaseExperiment() &&
            AutoPlayUtils.isOGV(card?.cardType) &&
            LongIntCache.get(card?.cardId) != 2) {
            return
        }

        val entry: PurchaseEntry = card?.purchaseEntry ?: return
        val item = menuItems?.firstOrNull { it.type?.toIntOrNull() == 57 } ?: return

        // The default title is kept when buttonText is null or empty. The image URLs are always
        // copied, even when they are null.
        if (!entry.buttonText.isNullOrEmpty()) {
            item.title = entry.buttonText
            item.displayText = entry.buttonText
        }
        item.imageUrl = entry.imageUrl
        item.focusedImageUrl = entry.imageFocusUrl

        // The four icons are replaced only when buttonStyle is not 2. An empty iconFocus falls
        // back to icon. For example, icon "a" with an empty iconFocus sets all four icons to "a".
        if (entry.buttonStyle != 2) {
            val focusIcon = if (entry.iconFocus.isNullOrEmpty()) entry.icon else entry.iconFocus
            item.unFocusIcon = entry.icon
            item.focusIcon = focusIcon
            item.checkedIcon = entry.icon
            item.checkedFocusIcon = focusIcon
        }
    }

    /**
     * Routes to /main with backHome and zoneId extras. The current activity is then finished
     * unless its class name is the main activity's, so that activity is not closed under itself.
     */
    private fun routeToMainActivity() {
        val request = RouteRequest.Builder(schemeUri("/main"))
            .extras { put("backHome", "true"); put("zoneId", "0") }
            .build()
        BLRouter.routeTo(request)

        val activity = context as? Activity
        // The comparison is by fully qualified class name, so a subclass of the main activity is
        // still finished.
        if (activity != null && activity.javaClass.name != "com.galrator.tv.yst.ui.main.MainActivity") {
            activity.finish()
        }
    }

    /**
     * True in experiment group 1 or above when the type 26 item exists in either row and is not
     * selected. With no type 26 item, null == false gives false.
     */
    private fun isPlayableCardAvailable(): Boolean {
        return PlayControl186Config.isExpGroup1OrAbove(autoPlayCard) &&
                (findMenuItemTypeTwentySix()?.isSelected() == false)
    }

    /**
     * Hands the widget to the current state handler and then resyncs the pause flag and icon. The
     * panelState setter, onSecondaryRefresh and the delayed refresh after a bottom list update all
     * run it.
     */
    private fun registerAndRefresh() {
        controlObserver.onWidgetDetached(this)
        syncPlayerPauseState()
    }

    /**
     * Tints only the progress layer of the bar's LayerDrawable, using SRC_IN. The AB flag can turn
     * this off, and a missing flag counts as on. A bad color string or a missing layer is
     * swallowed, and the old color stays.
     */
    private fun setProgressColor(color: String) {
        if (!isProgressBarColorChangeEnabled()) return

        try {
            val layerDrawable = mProgressBar?.progressDrawable as? LayerDrawable
            // Color.parseColor takes "#RRGGBB" and "#AARRGGBB". For example, "#FFFB7299" is fully
            // opaque.
            layerDrawable?.findDrawableByLayerId(android.R.id.progress)?.colorFilter =
                PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
        } catch (_: Exception) {}
    }

    /**
     * The isPauseLocked setter passes the pause flag as isPlaying, so a paused player (true) shows
     * decoupling_play and a playing one shows decoupling_pause.
     */
    private fun setPlayPauseIcon(isPlaying: Boolean) {
        val resId = if (isPlaying) DrawableIds5.decoupling_play else DrawableIds5.decoupling_pause
        imageView?.setImageResource(resId)
    }

    /**
     * Only for a card whose isDetail is false; a null card also returns, because null != false.
     * Running animations are cancelled, and the tag flags are reset so the show and hide guards do
     * not treat the views as still animating. Then the widget and the control container are
     * hidden.
     */
    private fun hideDetailViews() {
        val card = autoPlayCard
        // isDetail true returns, and so does a null card.
        if (card?.isDetail != false) return

        bottomView?.apply {
            clearFocus()
            animate()?.cancel()
            visibility = View.GONE
            tag = false
        }

        llRecommend?.apply {
            animate()?.cancel()
            visibility = View.GONE
            tag = false
        }

        mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
        mPlayerContainer?.getControlContainerService()?.hide()
    }

    /**
     * Listens for the window_hide action through LocalBroadcastManager. A failure during
     * registration is swallowed, and then no hide broadcasts reach the widget.
     */
    private fun registerBroadcastReceiver() {
        try {
            mPlayerContainer?.getContext()?.let { context ->
                LocalBroadcastManager.getInstance(context).registerReceiver(
                    broadcastReceiver,
                    IntentFilter().apply {
                        addAction("com.galrator.tv.yst.video.controller.broadcast.window_hide")
                    }
                )
            }
        } catch (_: Exception) {}
    }

    /**
     * 当在channel内播放时需要显示"回到channel"按钮
     */
    private fun updateChannelViews() {
        // Both channel views share the same flag, so the text and the animation are always shown
        // or hidden together.
        val isFromChannel = TvUtils.is158Detail() && IChannelReturnConfig.get()?.mIsFromChannel == true
        mTextViewForChannel?.visibility = if (isFromChannel) View.VISIBLE else View.GONE
        mLottieViewForChannel?.visibility = if (isFromChannel) View.VISIBLE else View.GONE
    }

    /**
     * For OGV cards, moves the type 37 item to just after the purchase item (type 57), or to the
     * front when there is none.
     */
    private fun moveDetailMenuItem(menuItems: MutableList<MenuItem>?) {
        if (!AutoPlayUtils.isOGV(autoPlayCard?.cardType) || menuItems == null) return

        val detailIndex = menuItems.indexOfFirst { it.type?.toIntOrNull() == 37 }.takeIf { it >= 0 } ?: return
        val item = menuItems.removeAt(detailIndex)
        val purchaseIndex = menuItems.indexOfFirst { it.type?.toIntOrNull() == 57 }
        // Example: [57, 26, 37] becomes [57, 26] after the removal, then [57, 37, 26]. Without a
        // purchase item, [26, 37] becomes [37, 26].
        val targetIndex = if (purchaseIndex >= 0) purchaseIndex + 1 else 0
        menuItems.add(targetIndex, item)
    }


    /**
     * Collects the current card, its cid, the report data and the play params into one exposure
     * event for the purchase entrance. Every missing value is sent as an empty string, except
     * is_login, which is "0" or "1". The method returns at once when there is no card.
     */
    private fun reportPurchaseEntryExposure() {
        val autoPlayCard = autoPlayCard ?: return
        val purchaseEntry = autoPlayCard.purchaseEntry

        // 获取cid对象
        val cidPair = mPlayerContainer?.let { container ->
            val result = AutoPlayCardHelper.findCid(container, autoPlayCard)
            result
        }
        // cid is the first element of the pair from findCid. It supplies section_type and
        // vedio_type, and both are empty when there is no container or no match.
        val cid = cidPair?.first

        // 获取上报数据
        val playDirectorService = mPlayerContainer?.getVideoPlayDirectorService()
        val dataSource = playDirectorService?.getPlayerDataSource() as? CommonPlayerDataSource
        val reportData = dataSource?.reportData

        // 获取播放参数
        val playParams = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2()
        val tvParams = playParams as? TvPlayableParams

        // 来源页为11时视为主推荐
        val isPgc = tvParams?.getFromPage() == 11

        // is_login, is_vip判断
        val isLogin = BiliAccount.get(context).isLogin
        // A TV VIP per AccountHelper reports "1", a VIP per TvUtils.isTvVip reports "2", and
        // anyone else "0". The first check wins when both are true.
        var isVip = "0"
        if (AccountHelper.isTvVip()) {
            isVip = "1"
        } else if (TvUtils.isTvVip()) {
            isVip = "2"
        }

        // 使用AutoPlayUtils.getCurrentEpInfo来获取BuyButton
        val epInfo = AutoPlayUtils.getCurrentEpInfo(tvParams?.getEpId(), autoPlayCard.autoPlay)
        val buy = epInfo?.buyButton

        // Buy button type 6 gives "1", and 8 or 9 give "3". Any other type falls back to the
        // card's pgcExt buy button, where types 1 and 4 give "2" and everything else "". For
        // example, buy type 7 with a pgcExt type of 4 gives "2".
        var buttonType = ""
        when (buy?.type) {
            6 -> {
                buttonType = "1"
            }
            8, 9 -> {
                buttonType = "3"
            }
            else -> {
                // The fallback also covers a missing episode buy button, because buy?.type is then
                // null.
                val sign = intArrayOf(1, 4)
                val tTag = autoPlayCard.pgcExt?.buyButton?.type ?: 0
                buttonType = if (tTag in sign) {
                    "2"
                } else {
                    ""
                }
            }
        }

        val avid = tvParams?.getAvid()?.toString() ?: ""
        val seasonId = tvParams?.getSeasonId() ?: ""
        val epid = tvParams?.getEpId() ?: ""

        // source字段：JSON格式 {"seasonid":"","epid":""}
        val source = """{"seasonid":"$seasonId","epid":"$epid"}"""

        // from_spmid流程
        val fromSpmid = PlayRouteHelper.getReportFromSpmid()
            ?: (reportData?.fromSpmid)
            ?: ""

        // spmid
        val spmid = reportData?.spmid ?: ""

        // is_main_recommend
        val isMainRecommend = if (isPgc) {
            "1"
        } else {
            "2"
        }

        // watch_right和section_type
        val watchRight = autoPlayCard.watchRight ?: ""
        val sectionType = cid?.sectionType?.toString() ?: ""
        val internalTrackId = purchaseEntry?.internalTrackId ?: ""

        // vedio_type
        val vedioType = cid?.videoType?.toString() ?: ""

        val params = hashMapOf(
            "avid" to avid,                                    // 投稿视频的唯一标识
            "source" to source,
            "from_spmid" to fromSpmid,                         // 关联上级的唯一标识
            "spmid" to spmid,                                  // 当前页面唯一标识
            "is_main_recommend" to isMainRecommend,            // 是否为主推荐
            "watch_right" to watchRight,                       // 观看权限信息
            "section_type" to sectionType,                     // 分区类型
            "button_type" to buttonType,                       // 按钮类型
            "internal_track_id" to internalTrackId,
            "is_login" to (if (isLogin) "1" else "0"),         // 是否登录
            "is_vip" to isVip,                                 // 是否为大会员
            "vedio_type" to vedioType                           // 视频类型
        )

        // The shared play-control params are added last, so they override any params above that
        // use the same keys.
        PlayControlReporter.appendPlayControlParams(params, mPlayerContainer)
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.purchase-entrance.0.show",
            params
        )
    }

    private fun getOrientation(): DisplayOrientation? {
        return mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2()?.getDisplayParams()?.getDisplayOrientation()
    }


    /**
     * Returns false, with both IDs at -1, when the group ID is not numeric. toInt throws there,
     * while the list ID uses toIntOrNull and just becomes -1. Example: group "3" with list "x"
     * gives 3 and -1 and returns true, and group "x" goes to the catch.
     */
    private fun parseExpectantFocusIds(): Boolean {
        val mConfigData = mPlayerContainer?.getPlayerParams()?.getConfig()
        try {
            // A missing config or missing group ID gives -1 without an exception, and the method
            // still returns true.
            expectantFocusGroupId = mConfigData?.getExpectantFocusGroupId()?.toInt() ?: -1
            expectantFocusListId = mConfigData?.getExpectantFocusListId()?.toIntOrNull() ?: -1
            return true
        } catch (e: Exception) {
            expectantFocusGroupId = -1
            expectantFocusListId = -1
        }
        return false
    }


    /**
     * Looks in the top row first and then in the bottom row, so a type 26 item in the top row
     * hides one in the bottom row.
     */
    private fun findMenuItemTypeTwentySix(): MenuItem? {
        return menuAdapter?.getItems()?.firstOrNull { it.type == "26" } ?: mUniteMenuAdapter?.getItems()?.firstOrNull { it.type == "26" }
    }

    /**
     * Returns the first recommend-type item, in list order. Tab modules are searched through their
     * item lists, and any other module type is skipped.
     */
    private fun findRecommendedPlay(list: List<ModuleData2>?): RecommendItem? {
        if (list == null) {
            return null
        }
        for (data in list) {
            var item: RecommendItem? = null
            if (data is TabModuleData) {
                item = data.itemData?.firstOrNull { it.getPlay()?.isRecommendType() == true }
            } else if (data is RecommendItem) {
                if (data.getPlay()?.isRecommendType() == true) {
                    item = data
                }
            }
            if (item != null) {
                return item
            }
        }
        return null
    }

    /**
     * Hides the widget at once, then hands over to the top group layout's search.
     */
    private fun openSearch() {
        mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
        mTopGroupLayout?.gotoSearch()
    }


    ///////////////////////////////////////////////////////////////////////////
    // 内嵌按钮栏
    ///////////////////////////////////////////////////////////////////////////

    private fun updateAdBtnBar(card: AutoPlayCard?, isForce: Boolean) {
        // canShowBtn is true for ad subtype "161" with a video of type 21.
        val canShowBtn = card?.adExt?.adSubType == "161" && card?.adExt?.video?.type == 21
        // Reads as (not forced and not canShowBtn) or not a URI ad or no landing page. So the bar
        // needs a URI ad that can open its page, plus either the forced flag or canShowBtn. Every
        // other case clears the bar.
        if (!isForce && !canShowBtn || !AutoPlayUtils.isUriAd(card) || card?.adExt?.canGotoPage() != true) {
            adBtnBar?.clearView()
            return
        }
        // The stub is inflated only on first use, and the bar keeps scene 2 from then on.
        if (adBtnBar == null) {
            adBtnBar = (findViewById<ViewStub>(IdRes3.vs_ad_btn_bar)?.inflate() as? InlineAdBtnBar)
            adBtnBar?.scene = 2
        }
        adBtnBar?.setVisibility(View.VISIBLE)
        adBtnBar?.setData(card, getPlayableParams()?.spmid, getPlayableParams()?.fromSpmid)
    }


    /**
     * The widget is always hidden first. No URI opens top menu type 7 through the dynamic top
     * group. A URI is routed after the play-control params are appended.
     */
    private fun openUriOrTopMenu(uri: String?) {
        mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
        // An empty string counts as no URI. Only a DynamicTopGroupWidget can make the jump, so
        // another top group does nothing.
        if (uri.isNullOrEmpty()) {
            // 无uri时打开类型为7的顶部菜单
            val topLayout = mTopGroupLayout
            (topLayout as? DynamicTopGroupWidget)?.jumpToMenuTarget(
                PlayerPanelTopMenu().apply {
                    this.type = 7
                }, "1"
            )
        } else {
            val dataSource = mPlayerContainer?.getPlayerParams()?.getPlayerDataSource() as? CommonPlayerDataSource
            val spmid = dataSource?.reportData?.spmid ?: ""
            // from and from_spmid both take the data source's spmid, or "" when it is missing.
            // play_control is always "1".
            val builder = Uri.parse(uri).buildUpon()
                .appendQueryParameter("from", spmid)
                .appendQueryParameter("from_spmid", spmid)
                .appendQueryParameter("play_control", "1")
            // Detail cards add stay=1 as well.
            if (autoPlayCard?.isDetail == true) {
                builder.appendQueryParameter("stay", "1")
            }
            RouteHelper(context as? Activity).handStrUrl(builder.build().toString())
        }
    }

    /**
     * Shows the forbid-operation view only when forced and the card is a URI ad. In any other case
     * it is reset, including the case where it was never inflated.
     */
    private fun updateAdForbidOpView(card: AutoPlayCard?, isForce: Boolean) {
        if (!isForce || !AutoPlayUtils.isUriAd(card)) {
            adForbidOpView?.resetView()
            return
        }
        if (adForbidOpView == null) {
            adForbidOpView = (findViewById<ViewStub>(IdRes3.vs_ad_forbid_op)?.inflate() as? AdForbidOpView)
        }
        adForbidOpView?.setData(card?.adExt)
    }

    private var statusFlag: Boolean = false
    private var adLayoutApplied: Boolean = false
    private var menuStrategy: MenuContext? = null
    private var infoTextView: TextView? = null
    /**
     * Holds the recommended play list and the selected card for bindRecommendCards, and builds
     * that method's exposure track params.
     */
    private val cardAdapter: ModuleDataStore = ModuleDataStore()

    /**
     * Places the title and the ad label for the current card and records in adLayoutApplied
     * whether the ad layout was used. Both layout params are cast with as to
     * ConstraintLayout.LayoutParams, so the views must sit in a ConstraintLayout.
     */
    private fun applyAdLayout(
        card: AutoPlayCard?,
        fromAuto: Boolean,
    ) {
        // Reset first, so every early return below leaves it false.
        adLayoutApplied = false
        if (adStyleV186() ||
            card?.adExt?.adSubType == "161" ||
            card?.adExt?.adSubType == "162"
        ) {
            adLabelView?.setVisible(false)
            return
        }
        // With the auto ad style, only URI ads that have a full-play tag get the label. The title
        // is indented by the label's measured width plus px_16.
        if (fromAuto) {
            if (!AutoPlayUtils.isUriAd(card)) {
                adLabelView?.setVisible(false)
                titleLayout?.resetSubTitleMargin()
                return
            }
            if (card?.adExt?.hasFullPlayTag() != true) {
                adLabelView?.setVisible(false)
                titleLayout?.resetSubTitleMargin()
                return
            }
            showAdMark(card)
            // measure(0, 0) passes UNSPECIFIED specs, so the label's width is known before layout
            // and can be used for the indent.
            adLabelView?.measure(0, 0)
            // Indent the title by the ad label's width
            titleLayout?.apply {
                val width = adLabelView?.measuredWidth ?: 0
                setTitleIndent(width + TvUtils.getDimensionPixelSize(Dimens.px_16))
            }
            // In experiment group 1 or above, the title is pinned px_60 below the parent's top.
            // Otherwise it sits px_40 above the seek tag container.
            titleLayout?.let { title ->
                val params = title.layoutParams as ConstraintLayout.LayoutParams
                if (PlayControl186Config.isExpGroup1OrAbove(card)) {
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_60)
                } else {
                    params.bottomToTop = Ids.fl_seek_tag_container
                    params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_40)
                }
                title.layoutParams = params
            }

            // The label is aligned to the title's top with an offset of px_8, and its bottom
            // constraint is cleared.
            adLabelView?.let { label ->
                val adParams = label.layoutParams as ConstraintLayout.LayoutParams
                adParams.topToTop = Ids.player_control_title
                adParams.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_8)
                adParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                label.layoutParams = adParams
            }
            adLayoutApplied = true
        } else {
            // Without the auto style, a full-play tag keeps the label at the parent's bottom, with
            // the title px_14 above it.
            if (card?.adExt?.hasFullPlayTag() == true) {
                // Show title above the ad flag
                showAdMark(card)
                titleLayout?.let { title ->
                    val params = title.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomToTop = Ids.tv_ad_mark
                    params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_14)
                    title.layoutParams = params
                }

                adLabelView?.let { label ->
                    val adParams = label.layoutParams as ConstraintLayout.LayoutParams
                    adParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    adParams.topMargin = 0
                    adParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    label.layoutParams = adParams
                }
                adLayoutApplied = true
            } else {
                // With no tag, the label is hidden and the title takes the same non-ad position as
                // in the auto branch.
                adLabelView?.setVisible(false)
                titleLayout?.let { title ->
                    val params = title.layoutParams as ConstraintLayout.LayoutParams
                    if (PlayControl186Config.isExpGroup1OrAbove(card)) {
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_60)
                    } else {
                        params.bottomToTop = Ids.fl_seek_tag_container
                        params.bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_40)
                    }
                    title.layoutParams = params
                }
            }
        }
    }

    /**
     * Non-ad cards can always navigate. Ad cards can only when their ad data says the landing page
     * can be opened.
     */
    private fun canNavigateCard(): Boolean {
        val card = autoPlayCard
        if (!AutoPlayUtils.isAd(card?.cardType)) {
            return true
        }
        return card?.adExt?.canGotoPage() == true
    }

    /**
     * Null when the card has no UGC interactions. translateMenuData then receives a null strategy.
     */
    private fun updateUgcInteraction() {
        menuStrategy = autoPlayCard?.ugcExt?.ugcInteractions?.let {
            MenuContext.create(it)
        }
    }

    /**
     * URI ads with the auto style, and subtype "161" with video type 21, get the orange progress
     * color and a gone bottom margin of px_174 under the play-state icon. Every other card gets
     * pink with px_184.
     */
    private fun applyTagStyle(
        card: AutoPlayCard?,
        fromAuto: Boolean,
    ) {
        val layoutParams = imageView?.layoutParams as? ConstraintLayout.LayoutParams
        val isTypeUri = card?.adExt?.adSubType == "161" && card?.adExt?.video?.type == 21
        // isTypeUri counts whatever fromAuto is. For example, a "161" card with video type 21 is
        // orange even with fromAuto false.
        if ((fromAuto && AutoPlayUtils.isUriAd(card)) || isTypeUri) {
            setProgressColor("#E9653A")
            val gotoBottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_174)
            // A layout is requested only when the margin actually changes, so repeat calls cost
            // nothing.
            if (layoutParams?.goneBottomMargin != gotoBottomMargin) {
                layoutParams?.goneBottomMargin = gotoBottomMargin
                imageView?.requestLayout()
            }
        } else {
            setProgressColor("#FFFB7299")
            val gotoBottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_184)
            if (layoutParams?.goneBottomMargin != gotoBottomMargin) {
                layoutParams?.goneBottomMargin = gotoBottomMargin
                imageView?.requestLayout()
            }
        }
    }

    /**
     * Fills the horizontal recommend list with the recommended play's cards and sets up their
     * exposure reporting. It returns true only when at least one card is bound.
     */
    private fun bindRecommendCards(list: List<ModuleData2>): Boolean {
        if (!TvUtils.getLiveFeatureEnable()) {
            return false
        }

        // The old adapter and the focused child are dropped before the isShowing check, so a
        // hidden panel is also left with an empty list.
        recyclerView?.adapter = null
        layoutManager.clearFocusedChild()

        if (!isShowing()) {
            return false
        }

        // No recommend-type item in the list returns false and leaves the list empty.
        val selectedRecommendItem: RecommendItem = findRecommendedPlay(list) ?: return false
        val selectedPlay = selectedRecommendItem.getPlay()
        cardAdapter.setPlayList(selectedRecommendItem)
        val cardClickHandler = CardClickHandler(selectedRecommendItem, Play(), cardAdapter)
        val playCardBinder = ImagePlayCardBinder(
            cardAdapter.peekSelectedCard(),
            cardClickHandler,
            cardAdapter.getListType(),
            null,
            0,
            selectedPlay?.playSceneModule ?: "",
            false,
            true,
            false,
        )

        // The first access to recommendAdapter runs its lazy block, which sets the layout manager
        // on the list before the adapter is attached below.
        val tmpAdapter = recommendAdapter.apply {
            register(AutoPlayCard::class.java, playCardBinder)
        }

        recyclerView?.adapter = recommendAdapter
        // Cards with cardFrom 17 are left out of the list.
        val cardList = cardAdapter.getCardList().filter { it.cardFrom != 17 }
        tmpAdapter.items = cardList

        // The exposure helper is reset before a new listener is set, so old positions are not
        // reported again for the new list.
        helper.removeScrollListener()
        helper.clean()
        // play_scene_card is "" when the position is outside the items or the item is not an
        // AutoPlayCard. The mode uses the same 1/5/other mapping as the menu reports.
        helper.setRecyclerItemExposeListener(recyclerView) { position ->
            val params = cardAdapter.buildTrackParams(selectedPlay?.playSceneModule ?: "").apply {
                put("play_scene_card", recommendAdapter.items.getOrNull(position).let {
                    (it as? AutoPlayCard)?.playSceneCard ?: ""
                })
            }
            val mode = when (BiliConfig.getHomeModeStorage()) {
                1 -> "default"
                5 -> "kid"
                else -> "family"
            }
            params["mode"] = mode
            val nextCard = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
            EffectAdReportHelper.appendEffectAdParams(params, nextCard, true, true)
            NeuronReportHelper.reportExposure("ott-platform.play-control.card.all.show", params)
        }

        // The return value reflects the filtered list. For example, three cards that all have
        // cardFrom 17 give false.
        return cardList.isNotEmpty()
    }

    /**
     * The counterpart of refreshRecommendFirstCard: it hides the first card's title or top
     * content.
     */
    private fun refreshRecommendModule() {
        when (val targetLayout: View? = bvRecommendFirstCard) {
            is HorizontalModuleViewV2 -> {
                targetLayout.hideTitle()
            }
            is NewHorizontalModuleView -> {
                targetLayout.hideTopContent()
            }
        }
    }

    /**
     * goneBottomMargin, taken from bottomMargin, applies when the view the title is anchored to is
     * GONE. The regular bottomMargin is taken from bottomGoneMargin.
     */
    private fun updateTitleLayoutMargins() {
        // Panel 1 gives px_120. With the play-state icon gone it is px_40. Otherwise it is px_165
        // when the top menu has entries, and px_52 when it does not.
        val bottomMargin = if (panelState == 1) {
            TvUtils.getDimensionPixelSize(Dimens.px_120)
        } else {
            val isVertical = imageView?.visibility == View.GONE
            if (isVertical) {
                TvUtils.getDimensionPixelSize(Dimens.px_40)
            } else {
                if (hasTopMenuSelection()) {
                    TvUtils.getDimensionPixelSize(Dimens.px_165)
                } else {
                    TvUtils.getDimensionPixelSize(Dimens.px_52)
                }
            }
        }

        // Panel 2 with high energy loaded and a non-empty top menu adds px_72 to px_40. Every
        // other case uses px_40.
        val bottomGoneMargin = if (panelState == 2 && isHighEnergyLoaded && hasTopMenuSelection()) {
            TvUtils.getDimensionPixelSize(Dimens.px_40) + TvUtils.getDimensionPixelSize(Dimens.px_72)
        } else {
            TvUtils.getDimensionPixelSize(Dimens.px_40)
        }

        titleLayout?.let {
            val params = (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                goneBottomMargin = bottomMargin
                this.bottomMargin = bottomGoneMargin
            }
            it.layoutParams = params
        }
    }


    private var menuViewStub: ViewStub? = null
    private var menuRecycler: RecyclerView? = null
    private var isAutoShown = false
    private var isAutoPlayPending = false

    override fun getMenuStyle(): Int {
        return 4
    }
    /**
     * Moves the first type 1 item to index 0 and leaves the rest in order. For example, [26, 1,
     * 37] becomes [1, 26, 37].
     */
    private fun moveDetailMenuItemToFront(data: MutableList<MenuItem>) {
        val target = data.firstOrNull { it.type?.toIntOrNull() == 1 } ?: return

        if (data.indexOf(target) != 0) {
            val targetIndex = data.indexOf(target)
            data.removeAt(targetIndex)
            data.add( 0,target)

        }
    }

    /**
     * Builds the bottom menu row. Submenus are filtered by card rules, update-notify entries are
     * dropped when more than five remain, and the rest is translated, given the purchase entry and
     * reordered. The adapter gets row ID 2 and style 4. An empty result hides the row.
     */
    private fun setBottomMenu(fromCloseAutoPlay: Boolean) {
        // The adapter is created once and kept. Its callback refreshes the menu items of both
        // rows.
        if (mUniteMenuAdapter == null) {
            mUniteMenuAdapter = UniteMenuAdapter(context as? FragmentActivity,
                mPlayerContainer
            )
            mUniteMenuAdapter?.setCallback { refreshMenuItems() }
        }

        mMenuRecycler?.adapter = mUniteMenuAdapter
        // Rules: update-notify entries need the follow button. Type 37 needs a next episode
        // outside the last recommend section. Type 1 is hidden on detail cards, and type 50 on
        // non-OGV cards. Type 53 needs a link QR code. Type 57 needs hasPurchaseEntry.
        val menus = menuDataHelper.getSubMenus(fromCloseAutoPlay)?.filter { menu ->
            if (MenuV2Manager.isUpdateNotifyMenu(menu.type) && !shouldShowFollowButton()) {
                return@filter false
            }

            // type is parsed with toIntOrNull, so a non-numeric type always passes these numeric
            // checks.
            if (menu.type.toIntOrNull() == 37 && (!hasNextEpisode() || isLastRecommendSection())) {
                return@filter false
            }

            if (menu.type.toIntOrNull() == 1 && autoPlayCard?.isDetail == true) {
                return@filter false
            }
            if (menu.type.toIntOrNull() == 50 && !AutoPlayUtils.isOGV(autoPlayCard?.cardType)) {
                return@filter false
            }

            if (menu.type.toIntOrNull() == 53 && autoPlayCard?.adExt?.hasLinkQrCode() != true) {
                return@filter false
            }
            if (menu.type.toIntOrNull() == 57 && !hasPurchaseEntry()) {
                return@filter false
            }
            return@filter true
        }?.toMutableList()

        // With too many entries the update-notify menus are dropped
        if ((menus?.size ?: 0) > 5) {
            val filterNotifyMenus = menus?.filter {
                !MenuV2Manager.isUpdateNotifyMenu(it.type)
            }
            menus?.clear()
            menus?.addAll(filterNotifyMenus ?: emptyList())
        }
        // A non-empty list still hides nothing unless mShouldShowMenu is set; then the row keeps
        // its earlier visibility and data.
        if (!menus.isNullOrEmpty() && mShouldShowMenu) {
            val style = getMenuStyle()
            mMenuRecycler?.visibility = View.VISIBLE
            var translateMenuData = mAssistant.translateMenuData(menus, menuStrategy).toMutableList()
            // The purchase entry is applied before the reorder, but the reorder looks at types
            // only, so the two steps do not affect each other.
            applyPurchaseEntry(translateMenuData)
            moveDetailMenuItem(translateMenuData)

            val isPurchaseEntry = translateMenuData.find { it.type?.toIntOrNull() == 57 } != null
            val focusView = (mPlayerContainer?.context as? Activity)?.currentFocus
            // mPlayerContainer!! throws when the widget has no container, so this must run after
            // bindPlayerContainer.
            mUniteMenuAdapter?.setData(
                translateMenuData,
                this,
                style,
                mPlayerContainer!!,
                2
            )
            val focus = (mPlayerContainer?.context as? Activity)?.currentFocus
            if (!isAutoPlayPending && focus != null && mProgressBar?.hasFocus() == true) {
            }
        } else {
            mUniteMenuAdapter?.clear()
            mMenuRecycler?.visibility = View.GONE
        }
    }

    /**
     * Builds the top menu row. It shows it only in panel 2, and a null or empty menu list clears
     * and hides the row.
     */
    private fun setTopMenu(fromCloseAutoPlay: Boolean) {
        val menus = menuDataHelper.getTopMenus(fromCloseAutoPlay)
        if (menus.isNullOrEmpty()) {
            menuAdapter?.clear()
            menuRecycler?.visibility = View.GONE
        } else {
            // Type 44 (share) follows canShareInLandscape, type 27 follows isPlayControlSupported,
            // type 50 is OGV only, and update-notify entries need the follow button. A list
            // emptied by these rules still goes on, and the adapter is given no items.
            val filterMenu = menus.filter {
                if ((it.type == "44") && !canShareInLandscape()) {
                    return@filter false
                }
                if ((it.type == "27") && !isPlayControlSupported()) {
                    return@filter false
                }
                if (it.type.toIntOrNull() == 50 && !AutoPlayUtils.isOGV(autoPlayCard?.cardType)) {
                    return@filter false
                }
                if (MenuV2Manager.isUpdateNotifyMenu(it.type) && !shouldShowFollowButton()) {
                    return@filter false
                }
                return@filter true
            }

            // A ViewStub has a parent only until it is inflated, so the row, its adapter, the
            // horizontal layout manager and the decoration are set up once.
            if (menuViewStub?.parent != null) {
                menuRecycler = menuViewStub?.inflate() as? RecyclerView
                menuRecycler?.let {
                    menuAdapter = UniteMenuAdapter(
                        context as? FragmentActivity,
                        mPlayerContainer
                    )
                    // The top adapter's callback only redraws its own row, while the bottom
                    // adapter's callback refreshes both rows.
                    menuAdapter?.setCallback { menuAdapter?.notifyDataSetChanged() }
                    it.adapter = menuAdapter
                }

                menuRecycler?.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                menuRecycler?.addItemDecoration(menuItemDecoration)
            }
            val translateMenuData = mAssistant.translateMenuData(filterMenu, menuStrategy)
            // Row ID 1 and style 4. mPlayerContainer!! requires a bound container.
            menuAdapter?.setData(translateMenuData, this, 4, mPlayerContainer!!, 1)

            (context as? FragmentActivity)?.let {
                // The view model learns whether an OGV card's top row holds the type 50 entry. A
                // non-OGV card always gives false.
                PlayerViewModel
                    .get(it)
                    .tripleConnectEpCollection = AutoPlayUtils.isOGV(autoPlayCard?.cardType) && menuAdapter?.getItems()?.any { it.type == "50" } == true
            }

            // In any panel other than 2 the row is hidden, even though its data was just
            // refreshed.
            if (panelState != 2) {
                menuRecycler?.visibility = View.GONE
            }
        }
    }


    /**
     * True only for OGV detail cards in the OGV purchase experiment, in experiment group 1 or
     * above, and with the auto-show switch on. All five conditions must hold.
     */
    private fun shouldAutoShowPlayControl(autoPlayCard: AutoPlayCard?): Boolean {
        return AutoPlayUtils.isOGV(autoPlayCard?.cardType) && autoPlayCard?.isDetail == true &&
                PlayControl186Config.isOgvPurchaseExperiment() &&
                PlayControl186Config.isOgvExpGroup1OrAbove() &&
                PlayControl186Config.ifAutoShowPlayControl
    }

    private fun isMainIndividuationPlay(): Boolean {
        val fromPageStr = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return PlaySource.isMainIndividuation(fromPageStr?.fromPage)
    }
    /**
     * Runs only for players whose config has a play list panel. It inflates the viewStubV3 layout,
     * then the dynamic top layout if none exists yet, and wires the bottom buttons to the same
     * handlers that initViews gives to the recommend list.
     */
    private fun setupWidgetViews(playerContainer: PlayerContainer) {
        if (!playerContainer.playerParams.config.hasPlayListPanel) {
            return
        }
        val viewStub = findViewById<ViewStub>(IdRes9.viewStubV3)
        if (viewStub != null) {
            // findViewById returns the stub only while it is still in the layout, so this block
            // runs when the stub is still uninflated.
            viewStub.inflate()
            val viewStubTop = findViewById<ViewStub>(IdRes9.vs_top_layout)
            // An existing top group layout is kept, and the top stub is not inflated.
            if (mTopGroupLayout == null) {
                viewStubTop.setLayoutResource(LayoutRes10.video_layout_top_layout_dynamic)
                val topGroupWidget = viewStubTop.inflate() as? TopGroupWidget
                mTopGroupLayout = topGroupWidget
            }

            detailBg = findViewById(IdRes9.detail_bg)
            mBottomView = findViewById(IdRes9.bottom_View)
            // A click opens the button's URI, or top menu 7 when there is none. Close slides the
            // recommend list out, and more slides it in.
            mBottomView?.bottomButtonsListener = object : BottomVerticalView.BottomButtonsListener {
                override fun onClick(id: String?) {
                    openUriOrTopMenu(id)
                }

                override fun onClose() {
                    hideBvRecommend()
                }

                override fun onMore() {
                    showBvRecommend()

                }
            }
            mTextViewForChannel = findViewById<TextView?>(IdRes9.channelStr)
            mLottieViewForChannel = findViewById(IdRes9.channelLottie)
            updateChannelViews()
        }
    }

    /**
     * The v160 and v186 ad styles both count as the auto style. The same flag is passed as
     * fromAuto or isForce to all four ad layout steps.
     */
    private fun updateAdCards(card: AutoPlayCard) {
        // Example: with v186 on, applyAdLayout returns early after hiding the label, while the
        // forbid-op view, the button bar and the tag style still use isForce true.
        val isAdStyle = adStyleV160() || adStyleV186()
        applyAdLayout(card, isAdStyle)
        updateAdForbidOpView(card, isAdStyle)
        updateAdBtnBar(card, isAdStyle)
        applyTagStyle(card, isAdStyle)
    }

    /**
     * Decides whether the type 57 purchase item is shown. Class cards need a purchase entry, and
     * non-OGV cards never get one. OGV cards depend on the purchase config, the experiment group
     * cached for the card and the watch right.
     */
    fun hasPurchaseEntry(): Boolean {
        val card = autoPlayCard
        val cardType = card?.cardType
        val isClassContent = AutoPlayUtils.isClass(cardType)
        if (isClassContent) {
            return card?.purchaseEntry != null
        }
        val isOgvContent = AutoPlayUtils.isOGV(cardType)
        if (!isOgvContent) {
            return false
        }

        // A config value of 0 turns the entry off for all OGV cards.
        if (PlayControl186Config.ogvPurchaseEntry == 0) {
            return false
        }
        if (PlayControl186Config.isOgvPurchaseExperiment()) {
            // Experiment group is looked up by the card id
            return when (LongIntCache.get(card?.cardId)) {
                // Inside the experiment, group 2 follows the card's purchase entry. Group 3
                // follows the cid's watch right alone, and every other group has no entry.
                2 -> card?.purchaseEntry != null
                // Group 3 needs watch right 3 on the matched cid and a viewer who is not a TV or
                // guest VIP. No container or no match gives false.
                3 -> {
                    val watchRight = mPlayerContainer?.let {
                        val result = card?.let { it1 -> AutoPlayCardHelper.findCid(it, it1) }
                        result?.first?.watchRight
                    }
                    watchRight == 3 && !TvUtils.isTvVipAndGuestVip()
                }

                else -> {
                    false
                }
            }
        }
        // Outside the experiment, the card's entry comes first, then the cid's watch right, then
        // the card's own watchRight string. Example: no entry, no cid, card watchRight "3" and not
        // a VIP gives true.
        if (card?.purchaseEntry != null) {
            return true
        }
        val watchRight =  mPlayerContainer?.let {
            val result = card?.let { it1 -> AutoPlayCardHelper.findCid(it, it1) }
            result?.first?.watchRight
        }
        if (watchRight == 3 && !TvUtils.isTvVipAndGuestVip()) {
            return true
        }
        // toIntOrNull makes a non-numeric string count as no watch right.
        val watchRightFromCard = card?.watchRight?.toIntOrNull()
        return watchRightFromCard == 3 && !TvUtils.isTvVipAndGuestVip()
    }

    /**
     * The label stub is inflated only on first use. The text is the ad tag's full-play text, or ""
     * when it is missing.
     */
    private fun showAdMark(card: AutoPlayCard) {
        if (adLabelView == null) {
            val adLabelVs = findViewById<ViewStub>(IdRes9.vs_ad_mark)
            adLabelView = adLabelVs?.inflate() as? TextView
        }

        adLabelView?.setVisible(true)
        val adText = card.adExt?.adTag?.fullPlayText ?: ""
        adLabelView?.text = adText
    }



    private var episodeHintLoading: ProgressBar? = null

    /**
     * The horizontal recommend layout. Its tag is true while a slide animation runs, and
     * showRecommendPanel and hideRecommendLayout return early while it is true.
     */
    internal var llRecommend: LinearLayout? = null

    /**
     * Set on player state 3 and cleared on state 4, so the seek views are refreshed once on the
     * first 4 after a 3.
     */
    private var isMenuShown = false
    /**
     * Backing field of isRecommendFromNoTrySee. updateBottomList resets it to false.
     */
    private var autoPlayOverride = false

    /**
     * A second client for HighEnergyService. onWidgetActive binds it, and it provides the seek
     * bar, seek hint, playback state and time-shift checks.
     */
    private val serviceClient = PlayerServiceManager.Client<HighEnergyService>()

    /**
     * How far showRecommendPanel slides the recommend layout in from.
     */
    private val menuWidth = TvUtils.getDimension(DimenRes6.px_392)


    /**
     * The base layout and the two experiment layouts. initConstraints fills them, and
     * applyCardLayout picks one of them.
     */
    private var constraintSetHidden: ConstraintSet = ConstraintSet()
    private var group1Constraints: ConstraintSet = ConstraintSet()
    private var group2Constraints: ConstraintSet = ConstraintSet()

    /**
     * Clones the three constraint layouts only once per widget. isFirstShow serves as the done
     * flag, so later calls return at once.
     */
    private fun initConstraints() {
        if (isFirstShow) return
        isFirstShow = true
        constraintSetHidden.clone(context, LayoutRes3.player_control_widget)
        group1Constraints.clone(context, LayoutRes3.player_control_widget_186_group_1)
        group2Constraints.clone(context, LayoutRes3.player_control_widget_186_group_2)
    }

    /**
     * Requests live share data for the current room. A missing access key, mid or room ID is sent
     * as "". LiveShareCallback gets the widget only through a weak reference.
     */
    fun requestShare() {
        val callback = LiveShareCallback(WeakReference<PlayerControlWidget>(this))
        val service = ServiceGenerator.createService(VideoPlayApiService::class.java)
        val mPlayerContainer = mPlayerContainer
        val currentPlayableParams = mPlayerContainer?.videoPlayDirectorService?.currentPlayableParams
        service.requestLiveShare(BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: "", BiliAccount.get(FoundationAlias.getFapp())?.mid()?.toString() ?: "", currentPlayableParams?.roomId?.toString() ?: "").enqueue(callback)
    }

    /**
     * The episode hint row is always made visible, and the flag only switches its loading spinner.
     */
    fun setLoadingVisible(isLoading: Boolean) {
        infoLayout?.visibility = View.VISIBLE
        episodeHintLoading?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The share button follows shouldShowShare. A click starts the share request and records the
     * button as mLastFocusMenu.
     */
    fun bindPlayerShareClick() {
        mPlayerShare?.setVisible(shouldShowShare()) {
            setOnClickListener {
                shareVideo()
                mLastFocusMenu = this@setVisible
            }
        }
    }

    /**
     * Slides the recommend layout up from menuWidth to 0 over 200 ms and moves the panel to state
     * 6. It then restores the list's focus and reports the items that are visible now.
     */
    fun showRecommendPanel() {
        // Returns when the feature is off, when the list has no laid-out children, or while a
        // slide is running. (childCount ?: 0) <= 0 treats a missing list as empty.
        if (!TvUtils.getLiveFeatureEnable() || recyclerView?.childCount ?: 0 <= 0 || llRecommend?.tag == true) {
            return
        }
        val animator = ObjectAnimator.ofFloat(llRecommend, View.TRANSLATION_Y, menuWidth, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                llRecommend?.tag = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // The tag is set before start and cleared in onAnimationEnd, which blocks overlapping
        // slides.
        llRecommend?.tag = true
        animator.duration = 200
        llRecommend?.visibility = View.VISIBLE
        llRecommend?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        animator.start()
        // State 6 is set before the slide ends, so the state handler changes while the layout is
        // still moving.
        setPanelState(6)
        layoutManager.restoreFocus(recyclerView)
        helper.setIsRecyclerViewVisibleInLogic(true)
        helper.handleCurrentVisibleItems()
    }

    /**
     * On activity resume with the screen on, the paused-player check is posted. In panel 6 the
     * live share button is hidden again.
     */
    override fun onLifecycleStateChanged(stage: LifecycleState) {
        super.onLifecycleStateChanged(stage)
        when (stage) {
            LifecycleState.ACTIVITY_RESUME -> {
                val powerManager =
                    mPlayerContainer?.context?.getSystemService(Context.POWER_SERVICE) as? PowerManager
                // When the screen is off, the resume check is skipped, so a paused player stays
                // paused.
                if (powerManager?.isScreenOn == true) {
                    postResumeCheck()
                }
                if (panelState == 6) {
                    mLivePlayerShare?.setVisible(false)
                }
            }

            else -> {}
        }
    }

    /**
     * Returns whether the current params are a URL ad. It needs the director service, and without
     * one returns false. The class check throws unless TvPlayableParams extends
     * Video.PlayableParams directly, and it does so before any params are read.
     */
    fun isCurrentUrlAd(): Boolean {
        val videoPlayDirectorService = mPlayerContainer?.videoPlayDirectorService ?: return false
        // The current params can only be read as TvPlayableParams if that type extends Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Params of another type give false.
        val params = videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        return params != null && params.isUrlAd
    }

    /**
     * Core state 3 stops the cover from showing, removes the live back item outside time-shift
     * playback, refreshes the setting items and marks the menu as shown. The first state 4 after
     * that refreshes the seek views. The pause icon follows state 5, and state 7 for live streams
     * that can time-shift.
     */
    override fun onPlayerStateChanged(newStat: Int, playCause: PlayCause) {
        super.onPlayerStateChanged(newStat, playCause)
        // State 3 also ends in the shared pause update at the bottom and sets the icon to not
        // paused.
        if (newStat == 3) {
            setCanShowConver(false)
            val isPlaybackState = serviceClient.getService()?.isPlaybackState() == true
            if (!isPlaybackState) {
                mUniteMenuAdapter?.removeLiveBackItem()
            }
            mUniteMenuAdapter?.refreshSettingItems()
            isMenuShown = true
        }
        // Example: 3 followed by 4 refreshes the seek views once. A second 4 without a 3 in
        // between does not.
        if (newStat == 4) {
            if (isMenuShown) refreshSeekViews()
            isMenuShown = false
        }
        // Playback that ends (state 7) in a time-shiftable live stream counts as paused rather
        // than finished.
        val ogvPlaybackState =
            isLiveVideo() && serviceClient.getService()?.canTimeShift() == true && newStat == 7
        setPlayerIsPause(newStat == 5 || ogvPlaybackState)
    }

    /**
     * While the user drags the seek bar, progress is not passed to the forbid-operation view.
     */
    override fun onSizeChangedInternal(current: Int, duration: Int) {
        super.onSizeChangedInternal(current, duration)
        if (!isSeeking()) {
            adForbidOpView?.passProgressChange(current)
        }
    }

    /**
     * Needs the follow button AB switch, plus a UGC, serial or UGC-ad card. Both menu rows drop
     * update-notify entries when this is false.
     */
    fun shouldShowFollowButton(): Boolean {
        val autoPlayCard = autoPlayCard
        return TvUtils.ab159FollowButton
                && (AutoPlayUtils.isUGC(autoPlayCard?.cardType) || AutoPlayUtils.isSerial(autoPlayCard?.cardType) || AutoPlayUtils.isUgcAd(
            autoPlayCard
        ))
    }

    /**
     * The order here is part of the contract. The OGV group 2 list is cleared and rebuilt, and the
     * panel is hidden when coming from the auto-play page. Then the configured default panel is
     * applied, and the event bus, service binding, player listener, quality listener and broadcast
     * receiver are registered.
     */
    override fun onWidgetActive() {
        super.onWidgetActive()
        if (PlayControl186Config.isOgvExpGroup2()) {
            bottomView?.updateData(listOf(), mPlayerContainer)
            refreshBottomList()
        }
        val container = mPlayerContainer
        // hidePanel2(0) hides at once, before the default panel state is set.
        if (container != null && AutoPlayExitHelper.isFromAutoPlayPage(container)) {
            hidePanel2(0)
        }
        // The config's default panel goes through the panelState setter, so a default of 3 can
        // fall back to 2.
        mPlayerContainer?.playerParams?.config?.let {
            setPanelState(it.defaultDisplayPanel)
        }
        // onWidgetInactive unregisters this same receiver.
        mPlayerContainer?.videoPlayDirectorService?.playerEventBus
            ?.register(
                playerEventReceiver,
                BaseV2ExtraEvent.EVENT_UNITE_SECONDARY_SETTING_HIDE,
                BaseV2ExtraEvent.EVENT_NEGATIVE_FEEDBACK,
                BaseV2ExtraEvent.EVENT_FOCUS_RECOMMEND_CARD,
                BaseV2ExtraEvent.EVENT_SHOW_DETAIL,
                BaseV2ExtraEvent.EVENT_RESOLVE_ERROR_NO_TRY_SEE
            )
        mPlayerContainer?.playerServiceManager
            ?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java),
                serviceClient
            )
        // Posted, so the listener is added on a later message rather than in the same call as
        // bindService.
        post { serviceClient.getService()?.addPlayerListener(this) }
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter
            ?.addQualityChangedListener(this)
        registerBroadcastReceiver()
    }

    /**
     * On show, the dynamic top group learns the panel's visibility. In panel 2 the assembly and
     * per-item exposures are reported, and the menu guides run. On hide, tips, the danmaku guide
     * and the countdown end, and a recommend list that came from no-try-see in panel 6 slides back
     * in.
     */
    override fun onItemStartedHook(isShow: Boolean) {
        super.onItemStartedHook(isShow)
        (mTopGroupLayout as? DynamicTopGroupWidget)?.updatePanelVisible(isShow)
        if (isShow && this.panelState == 2) {
            val itemList = mUniteMenuAdapter?.getItems()
            // The list holds the stat params of the bottom items, joined with commas, and empty
            // params are skipped. For example, "a", "" and "b" give "a,b". menuType is parsed with
            // toInt, so it must be numeric or null.
            val sb = StringBuffer()
            itemList?.let {
                for (value in itemList) {
                    val standbyParam = MenuV2Manager.getStatParam(value.menuType
                        ?.toInt() ?: 0) ?: ""
                    if (!TextUtils.isEmpty(standbyParam)) {
                        if (sb.isNotEmpty()) sb.append(",")
                        sb.append(standbyParam)
                    }
                }
            }
            val map = HashMap<String, String>()
            map.put("list", sb.toString())
            PlayControlReporter.fillPlayReportParams(map, mPlayerContainer)
            PlayControlReporter.appendPlayControlParams(map, mPlayerContainer)
            val homeModeStorage = BiliConfig.getHomeModeStorage()
            map["mode"] = if (homeModeStorage == 1) "default" else if (homeModeStorage == 5) "kid" else "family"
            mPlayerContainer?.let {
                QualityMenuData.buildQualityData(it.getPlayerCoreService(), it)?.let {
                    // definition_name is added only when currentQuality is a valid index into
                    // qualityList. For example, index 2 in a list of size 2 is skipped.
                    if (it.qualityList.size > it.currentQuality && it.currentQuality >= 0) {
                        map.put("definition_name", it.qualityList.get(it.currentQuality))
                    }
                }
            }
            EffectAdReportHelper.appendEffectAdParams(
                map,
                mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard,
                true
            )
            NeuronReportHelper.reportExposure("ott-platform.play-control.assembly.all.show", map)
            reportMenuExposure()
        }
        // The guides get both rows and whether the like item is still open. When none is shown,
        // the callback brings up the control guide.
        if (panelState == 2 && isShow) {
            menuTipHelper.showGuides(mMenuRecycler, menuRecycler, isPlayableCardAvailable()) {
                showControlGuide()
            }
        } else if (!isShow) {
            // Hiding in any panel state clears the tips and the guides.
            menuTipHelper.release()
            hideDanmakuGuide()
            danmakuGuideCountdown.cancel()
            // In this case the list is shown again right when the panel hides.
            if (autoPlayOverride && panelState == 6) {
                showBvRecommend()
            }
        }
    }

    /**
     * Sharing in landscape needs dynamic interact, a landscape orientation, a UGC, UGC-ad or
     * serial card, and the chronos_enable_share AB flag. Live and projection-live params rule it
     * out, while missing params do not.
     */
    fun canShareInLandscape(): Boolean {
        val autoPlayCard = autoPlayCard
        val playableParams = mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        return (isDynamicInteractEnabled() && getOrientation() == DisplayOrientation.LANDSCAPE)
                && autoPlayCard != null && (
                        (AutoPlayUtils.isUGC(autoPlayCard.cardType) || AutoPlayUtils.isUgcAd(autoPlayCard) || AutoPlayUtils.isSerial(autoPlayCard.cardType))
                                && ConfigManager.ab().get("chronos_enable_share") == true
                        )
                && (playableParams == null || (!playableParams.isLive && !playableParams.isProjectionLive()))
    }

    /**
     * The public entry into checkPurchaseGuide, marked as coming from the guide, so outside group
     * B the focus also moves to the purchase item.
     */
    fun showAutoPlayGuide() {
        checkPurchaseGuide(autoPlayCard, "guide")
    }

    /** The cover mask changed the card's purchase entry: the menu is rebuilt with it. */
    fun refreshPurchaseEntry() = refreshMenuData()

    fun updatePurchaseGuide() = showAutoPlayGuide()


    // ----- 状态标志 -----
    private var bottomClosePending = false
    /**
     * Set by some caller and consumed once in requestInitialFocus. While set, focus goes to the
     * bottom menu row instead of the usual target.
     */
    private var pendingMenuFocus = false
    private var isStateDirty = false


    // ----- 一些 helper -----


    // ---------------------------------------------------------------------------
    // 根据广告类型与实验组选择布局约束
    fun applyCardLayout() {
        // Picks the constraint set for the current card and ad type, and applies it only when it
        // differs from the last one applied. Title margins are then recalculated for the new
        // layout.
        val config = autoPlayCard
        initConstraints()
        val adType = config?.adExt?.adSubType
        // Ad subtypes "161" and "162" give 2 when titlePositionSwitch is on and -1 otherwise.
        // Without those subtypes, experiment group 2 gives 2, group 1 or above gives 1, and any
        // other card gives -1. Example: "162" without the switch gives -1, which is the base
        // layout.
        val state = when {
            adType == "161" || (config?.adExt?.adSubType == "162") -> {
                if (config?.adExt?.titlePositionSwitch == true) {
                    2
                } else -1
            }
            PlayControl186Config.isExpGroup2(config) -> 2
            PlayControl186Config.isExpGroup1OrAbove(config) -> 1
            else -> -1
        }
        // An unchanged state skips both the transition and the margin update.
        if (pendingState == state) return

        when (state) {
            1 -> applyRootConstraints(group1Constraints)
            2 -> applyRootConstraints(group2Constraints)
            else -> applyRootConstraints(constraintSetHidden)
        }
        pendingState = state
        updateTitleLayoutMargins()
    }

    // ---------------------------------------------------------------------------
    // showMenuTipIfNeeded: 菜单项类型为 26 且未选中时显示菜单提示
    fun showMenuTipIfNeeded(item: MenuItem?) {
        // Runs only for an unselected type 26 item in experiment group 1 or above. The tip helper
        // then hears that the like was done. A selected item or any other type changes nothing.
        if (PlayControl186Config.isExpGroup1OrAbove(autoPlayCard) &&
            item != null && item.type == "26" && !item.isSelected
        ) {
            menuTipHelper.onLikeDone()
        }
    }

    // ---------------------------------------------------------------------------
    override fun refreshMenuItems() {
        // super refreshes the bottom row, and the top row is refreshed here as well.
        super.refreshMenuItems()
        menuAdapter?.refreshSettingItems()
    }

    // ---------------------------------------------------------------------------
    // 面板打开后的焦点处理逻辑
    override fun requestInitialFocus(iscontent: Boolean) {
        // Chooses where focus lands when the panel opens. It tries, in order: the panel 4 targets,
        // the delayed purchase focus, a pending bottom-row focus, the panel 6 recommend targets, a
        // pending submenu restore, and finally the base class's default.
        val hasExpectantFocus = parseExpectantFocusIds()

        // In panel 4 with no entry focus pending and no jump position (-1), the expectant module
        // is tried first. After that comes the pending bottom close and then the top group's
        // default focus.
        if (panelState == 4) {
            val jumpPosition = autoPlayCard?.jumpRecommendPosition ?: -1
            // A jump position other than -1, or a pending entry focus, skips this block and falls
            // through to the checks below.
            if (!ChildModeGuard.isEntryFocusPending() && jumpPosition == -1) {
                if (iscontent && hasExpectantFocus && isExpectantFocusEnabled) {
                    val bottomV2 = mBottomView as? BottomVerticalViewV2
                    if (bottomV2 != null && bottomV2.focusModuleByType(expectantFocusGroupId, expectantFocusListId)) {
                        mTopGroupLayout?.setTopBarClose(true)
                        return
                    }
                }
                // The pending flag is used once, by markBottomClosePending's next panel 4 opening.
                if (bottomClosePending) {
                    mBottomView?.requestCustomFocus(true, true)
                    bottomClosePending = false
                } else {
                    (mTopGroupLayout as? DynamicTopGroupWidget)?.requestDefaultFocus()
                }
                return
            }
        }

        // Every path below first closes the top bar.
        mTopGroupLayout?.setTopBarClose(true)
        val menuLoaded = mUniteMenuAdapter?.hasItems() == true

        // OGV 购买实验：菜单中存在类型 57 的菜单项时延后聚焦
        if (isAutoPlayPending && panelState == 2 && PlayControl186Config.isOgvPurchaseGroupB()) {
            if (AutoPlayUtils.isOGV(autoPlayCard?.cardType) && menuLoaded) {
                isAutoPlayPending = false
                val hasPurchaseItem = mUniteMenuAdapter?.getItems()?.any {
                    it.type?.toIntOrNull() == 57
                } ?: false
                if (hasPurchaseItem) {
                    mMenuRecycler?.post { focusPurchaseItem() }
                    return
                }
            } else {
                isAutoPlayPending = false
            }
        } else {
            isAutoPlayPending = false
        }

        // The focus request is posted, so it runs after the menu row has bound its items.
        if (pendingMenuFocus) {
            mMenuRecycler?.post { MenuFocusHelper.requestMenuFocus(mMenuRecycler) }
            pendingMenuFocus = false
            return
        }

        // In panel 6, experiment group 2 without the secondary settings open first uses a pending
        // rank or UGC focus. Each flag is cleared whether or not it succeeds. Then the jump
        // position, then the OGV or regular custom focus. Otherwise the horizontal list restores
        // its own focus.
        if (panelState == 6) {
            val targetId = autoPlayCard?.jumpRecommendPosition ?: -1
            // mProxy is not a PlayerUniteWidgetProxy in that check's terms unless the cast
            // succeeds; a failed cast counts as settings not showing.
            if (PlayControl186Config.isExpGroup2(autoPlayCard) && (mProxy as? PlayerUniteWidgetProxy<*>)?.isSecondarySettingShowing() != true) {
                if (ChildModeGuard.isRankFocusPending()) {
                    val handled = bottomView?.handleRankFocus() == true
                    ChildModeGuard.setRankFocusPending(false)
                    if (handled) return
                }
                if (ChildModeGuard.isUgcFocusPending()) {
                    val handled = bottomView?.hasFocusableUgcItem() == true
                    ChildModeGuard.setUgcFocusPending(false)
                    if (handled) return
                }
                // A set jump position asks the bottom view to focus its custom target, and does
                // not pick a default module.
                if (targetId != -1) {
                    bottomView?.updateCustomFocusState(true, true)
                    return
                }
                if (AutoPlayUtils.isOGV(autoPlayCard?.cardType)) {
                    (bottomView as? BottomVerticalViewV2)?.requestCustomFocus2(true)
                } else {
                    bottomView?.requestCustomFocus(true, true)
                }
            } else {
                // Panel 6 always returns here and never reaches the base default.
                layoutManager.restoreFocus(recyclerView)
            }
            return
        }

        // The pending flag is cleared only when the restore succeeds. A failed restore keeps it
        // for the next opening.
        if (SubMenuFocusGuard.isPending() && SubMenuFocusGuard.restoreFocus(menuRecycler)) {
            SubMenuFocusGuard.setPending(false)
            return
        }

        // OGV group 2 cards in purchase group B that are still waiting for auto play get no
        // default focus when the last focus is not being restored. isAutoPlayPending has been
        // reset above, so this applies only when it was set again in between.
        if (PlayControl186Config.isOgvExpGroup2ForCard(autoPlayCard?.cardType)
            && PlayControl186Config.isOgvPurchaseGroupB() && !recoverLastFocus && isAutoPlayPending
        ) {
            return
        }
        // The base focus is always asked with false, whatever iscontent was passed in.
        super.requestInitialFocus(false)
    }

    // OGV / 课程卡片：按资源来源设置底部菜单
    fun bindBottomMenuData() {
        // Rebuilds the bottom menu only for class cards, and for OGV cards in the purchase
        // experiment. The internal-resource flag of the card's pgcExt selects the submenu set.
        val sample = autoPlayCard ?: return
        val isClass = AutoPlayUtils.isClass(sample.cardType)
        if (!AutoPlayUtils.isOGV(sample.cardType) && !isClass) return
        // Example: an OGV card outside the experiment returns here, while a class card always goes
        // on.
        if (!isClass && !PlayControl186Config.isOgvPurchaseExperiment()) return

        val pgc = sample.pgcExt
        setBottomMenu(TvUtils.isInternalResource(pgc?.resourceFrom))
    }

    /**
     * Builds the bottom list from the container and flattens tab groups, except for OGV cards that
     * are not set to be flattened. The list then goes to the recommend view, mHasBottomList is
     * updated, and the menus are refreshed.
     */
    fun refreshBottomList() {
        var list = ModuleData2.buildDisplayDataV2FromContainer(mPlayerContainer)
        val itemList = ArrayList<ModuleData2>()
        val cardType = autoPlayCard?.cardType
        // Non-OGV cards are always flattened, and OGV cards only when shouldFlattenOgv is true.
        if (!AutoPlayUtils.isOGV(cardType) || PlayControl186Config.shouldFlattenOgv()) {
            list = ModuleData2.flattenTabDisplayData(list)
        }
        if (list != null) {
            itemList.addAll(list)
        }
        bottomView?.updateData(itemList, mPlayerContainer)
        mHasBottomList = itemList.isNotEmpty()
        // Posted, so the visible items are handled after the view has laid out the new data.
        bottomView?.post { bottomView?.handleVisibleItems() }
        refreshMenuItems()
        // In the no-try-see state, the episode hint loading on the cover is hidden. Both cover IDs
        // are tried, and the first match wins.
        if (panelState == 7) {
            val activity = context as? Activity
            val cover = activity?.findViewById<UniteTitleCoverLayout>(IdRes9.unite_cover_layout)
                ?: activity?.findViewById<UniteTitleCoverLayout>(IdRes9.unite_title_cover)
            cover?.hideNoTrySeeEpisodeHintLoading()
        }
    }

    /**
     * The bottom row is told with true and the top row with false. Turning danmaku off can also
     * show the close guide.
     */
    fun updateDanmakuState(enabled: Boolean) {
        mUniteMenuAdapter?.onDanmakuSwitchChanged(enabled, true)
        menuAdapter?.onDanmakuSwitchChanged(enabled, false)
        if (!enabled) {
            maybeShowCloseGuide()
        }
    }

    // full 为 true 时高度铺满，否则使用固定高度
    fun setHintFullHeight(full: Boolean) {
        // Changes nothing while the hint is not visible. -1 is MATCH_PARENT, and otherwise the
        // height is px_650.
        if (autoPlayHintView?.visibility == View.VISIBLE) {
            val view = autoPlayHintView
            if (view != null) {
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = if (full) -1 else res2Dimension(DimenRes4.px_650)
                }
                autoPlayHintView?.layoutParams = layoutParams
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        setupWidgetViews(playerContainer)
        // highEnergyService (onWidgetActive binds serviceClient) is read by the panel states: panel 2 shows the
        // progress bar only when it can time-shift (RecommendPanelController)
        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java), highEnergyService)
        // menuDataHelper is lateinit. Reading it before this point throws
        // UninitializedPropertyAccessException.
        menuDataHelper = MenuDataHelper(playerContainer)
        // super is called last, so anything it does already finds menuDataHelper set and
        // highEnergyService bound.
        super.bindPlayerContainer(playerContainer)
    }

    // 直播时移
    override fun onStateChanged(timeShiftState: ILiveTimeShiftService.TimeShiftState) {
        // Only STATE_PLAYBACK shows the live back item, and every other time-shift state removes
        // it.
        if (timeShiftState == ILiveTimeShiftService.TimeShiftState.STATE_PLAYBACK) {
            mUniteMenuAdapter?.addLiveBackItem()
        } else {
            mUniteMenuAdapter?.removeLiveBackItem()
        }
    }

    /**
     * The bottom view's status is always reset. The share buttons are updated in every panel
     * except 4, where they keep their current visibility.
     */
    fun refreshShareViews() {
        mBottomView?.resetStatus(mPlayerContainer)

        if (panelState != 4) {
            mPlayerShare?.setVisible(shouldShowShare())
            mLivePlayerShare?.setVisible(canShowLiveShare())
        }
    }

    /**
     * Sends exit state 1 only while the panel is showing, has a play list panel and is in state 4.
     */
    fun updateExitState() {
        val config = mPlayerContainer?.playerParams?.config
        if (isShowing() && config?.hasPlayListPanel == true && panelState == 4) {
            updateExitState(1)
        }
    }

    /**
     * The seek bar's interval follows the current seek config, and the tip text changes only when
     * there are tips. Without a config, the seek info views are bound with no bar. With one, the
     * bar comes from the high-energy service client.
     */
    fun refreshSeekViews() {
        mProgressBar?.updateSeekIntervalCfg(getSeekConfig())
        val tips = getSeekTagTips()
        if (tips != null) {
            titleText?.text = tips
        }
        val cfg = getSeekConfig()
        // In both branches the same press hint, coin view, confirm view and tip view are passed.
        // They are cast with as?, so a view of another type arrives as null.
        if (cfg == null) {
            bindSeekBarInfo(null, pressHint as? TextView, coinView as? TextView, confirmView as? BiliImageView, adTextView)
        } else {
            val bar = serviceClient.service?.getSeekBar(getSeekConfig())
            bindSeekBarInfo(
                bar,
                pressHint as? TextView,
                coinView as? TextView,
                confirmView as? BiliImageView,
                adTextView
            )
        }
    }

    /**
     * When the first frame renders, the cover is hidden for auto-play serial or bangumi and for
     * UGC or serial play lists. The card's preload flag is cleared, and the ad layout is applied
     * for the card.
     */
    override fun onVideoRenderStarted() {
        val container = mPlayerContainer ?: return
        val config = autoPlayCard

        // Clearing preloadCover stops preloadCover from showing the cover again for this card.
        if (AutoPlayExitHelper.isAutoPlaySerialOrBangumi(container)
            || AutoPlayExitHelper.isUgcOrSerialPlayList(container)) {
            hideCover()
            config?.preloadCover = false
        }
        config?.let { updateAdCards(it) }
    }

    /**
     * Shows the card's cover for the preloaded episode index, only in the same two play-list
     * cases. The card must ask for it (preloadCover) or covers must be allowed. The flag is then
     * cleared, so this happens once per request.
     */
    override fun preloadCover() {
        val container = mPlayerContainer ?: return
        val config = autoPlayCard

        if ((AutoPlayExitHelper.isAutoPlaySerialOrBangumi(container)
                    || AutoPlayExitHelper.isUgcOrSerialPlayList(container))
            && config != null && (config.preloadCover || getCanShowConver())
        ) {
            mCover?.visibility = View.VISIBLE
            AutoPlayUtils.dealVideoCover(mCover, config, config.preloadEpIndex)
            config.preloadCover = false
        }
    }


    private var isTagShown: Boolean = false
    private var titleText: TextView? = null

    private val adapterLazy: Lazy<UniteMenuAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        UniteMenuAdapter(context as? FragmentActivity, mPlayerContainer)
    }

    /**
     * True when the current params are a URL ad or live. It is false without a director service,
     * and other param types give false. The superclass check throws the same way as in
     * isCurrentUrlAd.
     */
    val isAdOrLivePlaying: Boolean
        get() {
            var flag = false
            val playDirectorService =
                mPlayerContainer?.videoPlayDirectorService ?: return false

            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }

            val params = playDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            if (params != null) {
                flag = params.isUrlAd || params.isLive
            }
            return flag
        }

    /**
     * Read again on each access. After a video change, every caller gets the new card, and null
     * when the current video's extra is not an AutoPlayCard.
     */
    val autoPlayCard: AutoPlayCard?
        get() {
            val current = mPlayerContainer?.videoPlayDirectorService?.currentVideo
            return current?.extra as? AutoPlayCard
        }

    /**
     * Example: an OGV card slides by px_548 and any other card by px_464.
     */
    internal val translateBvRecommend: Float
        get() {
            return if (AutoPlayUtils.isOGV(autoPlayCard?.cardType)) panelWidth else guideWidth
        }

    /**
     * Rebuilds both menu rows for the current card. The UGC interaction strategy is updated first,
     * so both rows translate with it.
     */
    override fun refreshMenuData() {
        val container = mPlayerContainer
        container?.controlContainerService?.isShowing()

        (mPlayerContainer?.context as? Activity)?.getCurrentFocus()

        // Must come before the two set calls, because both pass menuStrategy to translateMenuData.
        updateUgcInteraction()

        val internalResource =
            TvUtils.isInternalResource(autoPlayCard?.pgcExt?.resourceFrom)
        setBottomMenu(internalResource)
        setTopMenu(internalResource)
    }

    fun scrollBvRecommendToTop() {
        bottomView?.stopScroll()
        bottomView?.scrollToPosition(0)
    }

    /**
     * Always rebuilds the menus. Already in panel 2, only the handler and pause flag are
     * refreshed. In any other state the panel moves to 2.
     */
    fun togglePanel() {
        refreshMenuData()
        if (panelState == 2) {
            registerAndRefresh()
        } else {
            setPanelState(2)
        }
    }

    /**
     * Slides the bottom recommend list down by translateBvRecommend over 200 ms. When it ends, it
     * returns to panel 7 (no-try-see) or panel 2 and blocks focus inside the list. Nothing happens
     * while the feature is off or a slide is already running.
     */
    fun hideBvRecommend() {
        if (!TvUtils.getLiveFeatureEnable() || bottomView?.tag as? Boolean == true) {
            return
        }
        // The height is restored before the slide, so the list moves at its normal size.
        bottomView?.restoreHeight()
        val startY: Float = 0f
        val endY: Float = translateBvRecommend
        val animator = ObjectAnimator.ofFloat(
            bottomView,
            FrameLayout.TRANSLATION_Y,
            startY,
            endY
        )
        animator.duration = 200L
        // Marks the recommend list as animating until the animation ends
        bottomView?.tag = true
        animator.start()

        // The listener is added right after start. The 200 ms animation has not ended by then, so
        // onAnimationEnd still runs.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                bvRecommend?.scrollToPosition(0)
                // A list opened from no-try-see goes back to state 7 and hides the control
                // container. The flag is cleared, so the next hide goes to panel 2.
                if (isRecommendFromNoTrySee) {
                    isRecommendFromNoTrySee = false
                    noTrySeeBgCover?.visibility = View.GONE
                    setPanelState(7)
                    mPlayerContainer?.controlContainerService?.hide()
                } else {
                    setPanelState(2)
                    mMenuRecycler?.requestFocus()
                }
                // Focus inside the list is blocked again, as initViews set it up. The tag is
                // cleared last, which allows the next slide.
                bvRecommend?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                bvRecommend?.isFocusable = false
                bvRecommend?.tag = false
            }
        })
    }

    /**
     * Opens the control panel once when playback starts in a play-list context and turns off
     * auto-hide. The episodeHintShown flag keeps this to one time per widget.
     */
    override fun showEntranceIfNeeded() {
        val container = mPlayerContainer ?: return
        val current = container.videoPlayDirectorService.currentVideo
        val card = current?.extra as? AutoPlayCard
        val manager = container.controlContainerService
        // Auto-play serial or bangumi always counts. UGC or serial play lists count only when
        // checkAndMarkAutoPlay agrees, and that call is made only in the play-list case.
        val showOnStart = AutoPlayExitHelper.isAutoPlaySerialOrBangumi(container)
        val needShow = if (!showOnStart) AutoPlayExitHelper.isUgcOrSerialPlayList(container) else false
        // checkAndMarkAutoPlay is called with true, and it runs each time this method is entered
        // in the play-list case, whatever episodeHintShown is.
        val canShow = if (needShow) AutoPlayExitHelper.checkAndMarkAutoPlay(container, true) else false
        if (showOnStart) {
            // When the default panel is 4, the unite widget is also shown on page 1 with the
            // default hide delay before the container shows.
            if (!episodeHintShown) {
                manager.setHideEnable(false)
                val defaultPanel =
                    mPlayerContainer?.playerParams?.config?.defaultDisplayPanel == 4
                if (defaultPanel) {
                    mUniteServiceClient.service
                        ?.showUniteControlWidget(
                            1,
                            PlayerUniteWidgetProxy.defaultHideDelay()
                        )
                }
                manager.show()
                episodeHintShown = true
            }
        } else if (needShow) {
            // Same steps as the serial branch, but gated by canShow.
            if (canShow && !episodeHintShown) {
                manager.setHideEnable(false)
                val defaultPanel =
                    mPlayerContainer?.playerParams?.config?.defaultDisplayPanel == 4
                if (defaultPanel) {
                    mUniteServiceClient.service
                        ?.showUniteControlWidget(
                            1,
                            PlayerUniteWidgetProxy.defaultHideDelay()
                        )
                }
                manager.show()
                episodeHintShown = true
            } else if (isTagShown) {
                // Core states up to 3 mean the player is not ready yet. The method is posted again
                // until the state moves past 3, and then panel 4 is shown without focus.
                val state = mPlayerContainer?.playerCoreService?.getState() ?: 0
                if (state <= 3) {
                    // Player not prepared yet, check again later on the main thread
                    HandlerThreads.getHandler(0).post { this.showEntranceIfNeeded() }
                } else {
                    manager.setHideEnable(false)
                    isTagShown = false
                    showPanel(4, false)
                }
            }
        }
    }

    /**
     * Asks for share data for the current avid, and ShareDataCallback handles the result. A
     * missing access key is sent as "" and a missing avid as 0L.
     */
    fun shareVideoFromMenu() {
        val callback = ShareDataCallback(WeakReference(this))
        val service =
            ServiceGenerator.createService(VideoPlayApiService::class.java)
        val params = mPlayerContainer?.videoPlayDirectorService?.getCurrentPlayableParams()
        val display = params?.getDisplayParams()
        service.requestShare(
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey() ?: "",
            display?.avid ?: 0L
        ).enqueue(callback)
    }

    /**
     * Sends the same request as shareVideoFromMenu; the share button's click handler calls this
     * one.
     */
    fun shareVideo() {
        val callback = ShareDataCallback(WeakReference(this))
        val service =
            ServiceGenerator.createService(VideoPlayApiService::class.java)
        val params = mPlayerContainer?.videoPlayDirectorService?.getCurrentPlayableParams()
        val display = params?.getDisplayParams()
        service.requestShare(
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey() ?: "",
            display?.avid ?: 0L
        ).enqueue(callback)
    }

    /**
     * The dynamic top group gets this widget first. The title layout is then bound, then the base
     * class, and the share button's click is wired last.
     */
    override fun bindTopGroupAndInteraction() {
        val widget = mTopGroupLayout

        (widget as? DynamicTopGroupWidget)?.setWidget(this)

        // mPlayerContainer!! throws when no container is bound.
        titleLayout?.bindPlayerContainer(mPlayerContainer!!, mUpperActionCallback)
        super.bindTopGroupAndInteraction()
        autoPlayCard
        bindPlayerShareClick()
    }

    /**
     * Requests panel 3, which the setter turns into 2 when the progress bar cannot show. Both
     * share buttons, the danmaku guide and the subscribe and triple tips are then hidden.
     */
    fun resetPanel() {
        // Example: with no high-energy list, the setter stores 2 and not 3.
        setPanelState(3)
        mPlayerShare?.setVisible(false)
        mLivePlayerShare?.setVisible(false)
        hideDanmakuGuide()
        menuTipHelper.dismissSubscribeTip()
        menuTipHelper.dismissTripleTip()
    }


    /**
     * Undoes what onWidgetActive set up, in about the same groups, and then clears the top row's
     * adapter.
     */
    override fun onWidgetInactive() {
        super.onWidgetInactive()
        mPlayerContainer?.videoPlayDirectorService?.playerEventBus?.unregister(playerEventReceiver)
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter
            ?.removeQualityChangedListener(this)
        mPlayerContainer?.playerServiceManager
            ?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java),
                serviceClient
            )
        serviceClient.getService()?.removePlayerListener(this)
        unregisterLocalReceiver()
        menuAdapter?.clear()
    }

    /**
     * Fullscreen here means live params with dynamic interact in use, and non-live params give
     * false.
     */
    override fun isFullscreen(): Boolean {
        val value =
            mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        return value != null && value.isLive && isDynamicInteractEnabled(true)
    }

    /**
     * After the base labels are bound, the seek hint shows the high-energy service's hint text, or
     * "" when the service or the text is missing.
     */
    override fun bindTextLabels(
        back: TextView?,
        title: TextView?,
        detail: View?,
        seekHint: TextView?
    ) {
        var hintText = ""
        super.bindTextLabels(back, title, detail, seekHint)
        if (seekHint != null) {
            hintText = serviceClient.getService()?.getSeekHintText() ?: ""
            seekHint.setText(hintText)
        }
    }


    /**
     * The play-state icon changes only when the value really changes, so repeat updates do not
     * reset the image.
     */
    private var isPauseLocked: Boolean = false
        set(value) {
            if(field == value) {
                return
            }
            field = value
            setPlayPauseIcon(value)
        }


    private var bottomViewDescendantFocusability: Int = ViewGroup.FOCUS_AFTER_DESCENDANTS


    /**
     * Holds the current panel number and swaps the state handler when it changes. It starts at 2,
     * which matches the initial state 2 provider in controlObserver.
     */
    var panelState: Int = 2
        /**
         * The JVM setter is renamed, because setPanelState(Int) is also declared as a function
         * with the same JVM signature.
         */
        @JvmName("updatePanelState") set(value) {
            // State 0 is stored without swapping in a new state handler. When the current handler
            // reports stateValue 7, it gets onWidgetAttached, and the state 2 provider takes its
            // place.
            if(value==0) {
                if(controlObserver.stateValue==7) {
                    controlObserver.onWidgetAttached(this)
                    controlObserver = ProviderFactory.getProvider(2)
                }
                field = value
                return
            }
            // State 3 is kept only when the seek area can show. With high energy loaded, the
            // progress bar must be on screen. Without it, there must be a high-energy list and a
            // laid-out tag view. Otherwise 3 becomes 2.
            var toSet = value
            // State 3 needs the progress bar to be able to show it; otherwise fall back to 2
            if(toSet == 3) {
                val canShow = if (isHighEnergyLoaded) {
                    mProgressBar?.isShown == true
                } else {
                    highEnergyService.service?.getHighEnergyList().isNullOrEmpty() == false && tagHorizontalView?.isLaidOut == true
                }
                if (!canShow) {
                    toSet = 2
                }
            }
            autoPlayCard
            // Setting the same state again does nothing. For example, 3 that falls back to 2 while
            // already in 2 does not swap handlers or refresh.
            if (field != toSet) {
                controlObserver.onWidgetAttached(this)
                field = toSet
                controlObserver = ProviderFactory.getProvider(toSet)
                registerAndRefresh()
            }
        }


    private lateinit var primaryConstraintSet: ConstraintSet

    private lateinit var secondaryConstraintSet: ConstraintSet

    /**
     * Goes through the isPauseLocked setter, so the icon changes only when the value changes.
     */
    fun setPlayerIsPause(isPause: Boolean) {
        isPauseLocked = isPause
    }


    /**
     * Looks up the panel's views by ID after the base views exist. The bottom recommend list
     * starts with its focusability blocked, and its original settings are saved for
     * showBvRecommend. Its buttons are wired the same way as in setupWidgetViews.
     */
    override fun initViews() {
        super.initViews()
        val rootView = mRootView
        menuViewStub = rootView.findViewById(IdRes9.vs_top_menu)
        adView = rootView.findViewById(IdRes9.fl_seek_tag_container)
        titleText = rootView.findViewById(IdRes9.tv_seek_tag_top_tip)
        pressHint = rootView.findViewById(IdRes9.tv_press)
        confirmView = rootView.findViewById(IdRes9.confirm_view)
        coinView = rootView.findViewById(IdRes9.tv_seek_tip_button)
        adTextView = rootView.findViewById(IdRes9.tv_seek_tip)

        tagHorizontalView = rootView.findViewById(IdRes9.tag_horizantal_view)
        imageView = rootView.findViewById(IdRes9.iv_play_state)
        titleLayout = rootView.findViewById(IdRes9.player_control_title)
        flMenuContainer = rootView.findViewById(IdRes9.fl_menu_container)

        mPlayerShare = rootView.findViewById(IdRes9.player_share_btn)
        mLiveShareStub = rootView.findViewById(IdRes9.player_live_share_btn)

        llRecommend = rootView.findViewById(IdRes9.llRecommend)
        autoPlayHintView = rootView.findViewById(IdRes9.v_bg)
        recyclerView = rootView.findViewById(IdRes9.controlRecommendList)
        recommendTitle = rootView.findViewById(IdRes9.controlRecommendTitle)
        danmakuSettingGuide = rootView.findViewById(IdRes9.danmaku_setting_guide_view)

        bottomView = rootView.findViewById<BottomVerticalView>(IdRes9.bv_recommend)
        // The saved values are what showBvRecommend restores. Blocking here keeps focus out of the
        // hidden list.
        bottomView?.apply {
            bottomViewDescendantFocusability = descendantFocusability
            bottomViewFocusable = isFocusable
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            isFocusable = false
        }

        biliImageView = rootView.findViewById(IdRes9.no_try_see_bg_cover)
        infoLayout = rootView.findViewById(IdRes9.ll_episode_hint_view)
        episodeHintLoading = rootView.findViewById(IdRes9.ll_episode_hint_loading)
        bottomView?.enableHardClip = true
        bottomView?.bottomButtonsListener = (object : BottomVerticalView.BottomButtonsListener {
            override fun onMore() {
                showBvRecommend()
            }

            override fun onClose() {
                hideBvRecommend()
            }

            override fun onClick(string: String?) {
                openUriOrTopMenu(string)
            }
        })

    }

    /**
     * Rebuilds the bottom data from the container. In live playback or from page 16, the bottom
     * list counts only when it holds a special item. The menu container's margin follows the
     * experiment group and the content.
     */
    override fun refreshMenuDataFromFocus() {
        val list = ModuleData2.buildDisplayDataV2FromContainer(mPlayerContainer)
        // In any other case mHasBottomList is true, even when the list is empty.
        if (isLivePlayback() || isFromPage16()) {
            mHasBottomList = ItemTypeChecker.hasSpecialItem(list)
        } else {
            mHasBottomList = true
        }


        // Experiment group 2 uses px_90, bottom content px_80, and anything else px_60. The cast
        // to MarginLayoutParams uses as, so the container needs margin layout params.
        flMenuContainer?.let { container ->
            (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = when {
                    PlayControl186Config.isExpGroup2(autoPlayCard) -> TvUtils.getDimensionPixelSize(
                            DimenRes6.px_90)

                    hasBottomContent(list) -> TvUtils.getDimensionPixelSize(
                            DimenRes6.px_80)

                    else -> TvUtils.getDimensionPixelSize(
                            DimenRes6.px_60)
                }
                container.layoutParams = this
            }
        }

        mBottomView?.updateData(list, mPlayerContainer)

        // In group 2 with the feature on, the recommend list gets the flattened data. The
        // exception is an unflattened OGV card that did not come from no-try-see. The first card's
        // top content is hidden once it exists.
        if (TvUtils.getLiveFeatureEnable() &&
            PlayControl186Config.isExpGroup2(autoPlayCard)) {
            if (!AutoPlayUtils.isOGV(autoPlayCard?.cardType) ||
                PlayControl186Config.shouldFlattenOgv() || autoPlayOverride) {
                bottomView?.updateData(ModuleData2.flattenTabDisplayData(list), mPlayerContainer)
            }

            waitForFirstRecommendCard()
        }


        // The state handler is refreshed 100 ms later, so it runs after this layout update.
        if (!list.isNullOrEmpty()) {
            HandlerThreads.getHandler(0)
                .postDelayed({ registerAndRefresh() }, 100)
        }
    }

    /**
     * Merges a new card's play list data into the card that is playing now and refreshes the
     * panel. With separate == 2 in group 2, or for an effect ad with UGC control, only the bottom
     * menu is rebuilt, and the method returns before the full refresh.
     */
    override fun updateBottomList(card: AutoPlayCard?) {
        autoPlayOverride = false

        val oldCard = autoPlayCard
        // 选集列表位于 autoPlay 中，autoPlay 理论上不会为空，如果出现为空的情况，可能阻止下面逻辑继续执行
        card?.autoPlay?.let {
            // The autoPlay list is stored on the data source's card. That card can be another
            // object than oldCard, which is read from the current video.
            val oldAutoPlayCard = (mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? AutoPlayDataSource)?.getAutoPlayCard()
            val oldDataSource = oldAutoPlayCard?.autoPlay
            val playableParams =
                mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            // matchedIncomingIndex is the position of the playing video and cid in the incoming
            // list, or -1, and is used only in the log below.
            val matchedIncomingIndex = it.cidList?.indexOfFirst { currentCid ->
                playableParams != null &&
                        currentCid.videoId == playableParams.videoId &&
                        currentCid.playurlArgs?.cid == playableParams.cid
            } ?: -1
            BLog.d(
                "OgvPlayItemTrace",
                "playlist.replace cardId=${card.cardId}, cardIdentity=${oldAutoPlayCard?.let(System::identityHashCode)}, " +
                    "oldSize=${oldDataSource?.cidList?.size}, oldFirstCid=${oldDataSource?.cidList?.firstOrNull()?.playurlArgs?.cid}, " +
                    "oldFirstEpid=${oldDataSource?.cidList?.firstOrNull()?.videoId}, playingCid=${playableParams?.cid}, " +
                    "playingEpid=${playableParams?.videoId}, incomingSize=${it.cidList?.size}, matchedIncomingIndex=$matchedIncomingIndex"
            )

            // Keep the old first sectionId when the incoming first item has none
            var fixNullPlayUrlSectionId: String? = null
            // For non-detail cards in group 2, the old first item's sectionId is kept when the
            // incoming first item has none. Example: old "s1" with incoming null or "" gives "s1"
            // on the incoming item after it is stored.
            if (!card.isDetail &&
                PlayControl186Config.isExpGroup2(card)) {
                val oldSectionId = oldDataSource?.cidList?.firstOrNull()?.playurlArgs?.sectionId
                if (!oldSectionId.isNullOrEmpty() &&
                    it.cidList?.firstOrNull()?.playurlArgs?.sectionId.isNullOrEmpty()
                ) {
                    fixNullPlayUrlSectionId = oldDataSource?.cidList?.firstOrNull()?.playurlArgs?.sectionId
                }
            }

            // The old card now points to the incoming autoPlay object, so the sectionId write
            // below also changes what it stores.
            oldAutoPlayCard?.autoPlay = it

            if (fixNullPlayUrlSectionId != null) {
                it.cidList?.firstOrNull()?.playurlArgs?.sectionId = fixNullPlayUrlSectionId
            }
        }

        // Tabs and the play list are copied whenever they are present. Bottom buttons are copied
        // only when the list is not empty, so an empty list keeps the old buttons.
        card?.playListTabs?.let {
            oldCard?.playListTabs = it
        }
        card?.playList?.let {
            oldCard?.playList = it
        }
        card?.bottomButtons?.takeIf { it.isNotEmpty() }?.let {
            oldCard?.bottomButtons = it
        }

        // separate == 2 keeps the menu refresh short. OGV cards also get the score item added to
        // the row.
        if (card?.separate == 2) {
            if (PlayControl186Config.isExpGroup2(oldCard) ||
                AutoPlayUtils.isEffectAdUseUgcPlayControl(oldCard)) {
                val isOGV = AutoPlayUtils.isOGV(
                    oldCard?.cardType
                )

                bindBottomMenuData()
                if (isOGV) {
                    refreshMenuDecorations()
                }
                return
            }
        }

        // The full path rebuilds both menus, then the bottom list, then the recommend list.
        refreshMenuData()

        val list = ModuleData2.buildDisplayDataV2(oldCard, mPlayerContainer)

        // Here mHasBottomList follows the special-item check for every card.
        mHasBottomList = ItemTypeChecker.hasSpecialItem(list)
        mBottomView?.updateData(list, mPlayerContainer)

        // OGV cards in group 2 hide the main bottom view and get the bottom menu instead. Other
        // cards get the flattened recommend list.
        if (TvUtils.getLiveFeatureEnable() &&
            (PlayControl186Config.isExpGroup2(oldCard) ||
                        AutoPlayUtils.isEffectAdUseUgcPlayControl(oldCard))) {
            if (AutoPlayUtils.isOGV(oldCard?.cardType)) {
                mBottomView?.setVisibility(View.GONE)
                bindBottomMenuData()
            } else {
                bottomView?.updateData(ModuleData2.flattenTabDisplayData(list), mPlayerContainer)
                waitForFirstRecommendCard()
            }
        }

        if (!list.isNullOrEmpty()) {
            HandlerThreads.getHandler(0)
                .postDelayed({ registerAndRefresh() }, 100)
        }

        flMenuContainer?.let { container ->
            (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = if (hasBottomContent(list)) TvUtils.getDimensionPixelSize(
                        DimenRes6.px_80) else TvUtils.getDimensionPixelSize(
                        DimenRes6.px_60)
                container.layoutParams = this
            }
        }
    }


    /**
     * Created on first use, and shared by the guide, tip and release calls.
     */
    private val menuTipHelper: MenuTipHelper by lazy {
        MenuTipHelper()
    }


    private var isFirstCallbackDone = false
    private var isSecondCallbackDone = false
    private var isExtraStateSet = false


    // Distance the recommend layout slides down when it is hidden
    private val recommendTranslationY: Float = TvUtils.getDimension(DimenRes6.px_392)

    /**
     * The first access also sets the shared layout manager on the recommend list, so whichever
     * method touches the adapter first sets up the list.
     */
    private val recommendAdapter: MultiTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        recommendList?.layoutManager = layoutManager
        MultiTypeAdapter()
    }

    /**
     * Created lazily and kept for the widget's lifetime, so the list's focus restore works across
     * rebinds.
     */
    private val layoutManager: FixedLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        FixedLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    /**
     * Tracks which recommend items are visible and fires the exposure callback set in
     * bindRecommendCards.
     */
    private val helper: RecyclerViewItemExposeHelper by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerViewItemExposeHelper()
    }

    /**
     * Null until the bottom list has laid out position 0, and waitForFirstRecommendCard waits for
     * that.
     */
    private val bvRecommendFirstCard: View?
        get() = bottomView?.layoutManager?.findViewByPosition(0)


    /**
     * False when the config is missing, so expectant focus is used only when the config turns it
     * on.
     */
    private val isExpectantFocusEnabled: Boolean
        get() = mPlayerContainer?.playerParams?.config?.enableExpectantFocus ?: false

    /**
     * Slides the recommend layout down by recommendTranslationY over 200 ms, then returns to panel
     * 2 and focuses the bottom menu row. Visibility for exposure tracking is turned off at once,
     * before the slide ends.
     */
    fun hideRecommendLayout() {

        if (!TvUtils.getLiveFeatureEnable() || llRecommend?.tag == true) return

        // The same tag guard as showRecommendPanel: a running slide blocks a new one.
        val animator = ObjectAnimator.ofFloat(llRecommend, FrameLayout.TRANSLATION_Y, 0f, recommendTranslationY)
        animator.duration = 200
        llRecommend?.tag = true
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                panelState = 2
                mMenuRecycler?.requestFocus()
                llRecommend?.tag = false
            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        helper.setIsRecyclerViewVisibleInLogic(false)
    }

    /**
     * Group 2 cards that are OGV, class, or UGC with more than one page. Example: a UGC card with
     * pageCount 1 gives false, and one with 2 gives true.
     */
    fun isEligibleForGroup2(cardDetail: AutoPlayCard?): Boolean {
        val isMultiPageUgc = AutoPlayUtils.isUGC(cardDetail?.cardType) &&
                (cardDetail?.pageCount ?: 0L) > 1L
        return PlayControl186Config.isExpGroup2(cardDetail) &&
                (AutoPlayUtils.isOGV(cardDetail?.cardType) ||
                        AutoPlayUtils.isClass(cardDetail?.cardType) ||
                        isMultiPageUgc)
    }

    // Waits for the first card to be attached when it has not been laid out yet
    fun waitForFirstRecommendCard() {
        // Until position 0 is laid out, a one-time listener waits for it, then hides the card's
        // top when unfocused and hides its top content. If the card is already there, the same
        // steps run at once.
        if (bvRecommendFirstCard == null) {
            bottomView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // The listener removes itself only when the attached child is at position 0,
                    // so other children attaching first keep it waiting.
                    if (bvRecommend?.getChildAdapterPosition(view) == 0) {
                        bvRecommend?.removeOnChildAttachStateChangeListener(this)
                        updateModuleViewFocus(view)
                        bvRecommendFirstCardTopVisible = false
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
            return
        }
        bvRecommendFirstCard?.let { updateModuleViewFocus(it) }
        bvRecommendFirstCardTopVisible = false
    }

    /**
     * Slides the bottom recommend list in and moves the panel to state 6. If the list has items
     * but no children laid out yet, it retries once the first child attaches. It returns while the
     * feature is off or a slide is running.
     */
    fun showBvRecommend() {
        if (!TvUtils.getLiveFeatureEnable() || bottomView?.tag == true) return

        // Example: three adapter items with no children add the listener and request a layout. No
        // items returns without doing anything.
        if ((bottomView?.childCount ?: 0) <= 0) {
            val itemCount = bottomView?.bottomListAdapter?.itemCount ?: 0
            // Items exist but are not laid out yet: retry once the first child is attached
            if (itemCount > 0) {
                bottomView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        bvRecommend?.removeOnChildAttachStateChangeListener(this)
                        showBvRecommend()
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                    }
                })
                bottomView?.requestLayout()
            }
            return
        }
        val cardDetail: AutoPlayCard? = autoPlayCard
        val ogv = AutoPlayUtils.isOGV(cardDetail?.cardType)
        val flattenOgv = ogv && PlayControl186Config.shouldFlattenOgv()
        // Restores the focusability saved in initViews, which hideBvRecommend had blocked.
        bottomView?.descendantFocusability = bottomViewDescendantFocusability
        bottomView?.isFocusable = bottomViewFocusable
        val animator = ObjectAnimator.ofFloat(bottomView, FrameLayout.TRANSLATION_Y, translateBvRecommend, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                bvRecommend?.tag = false
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        bottomView?.tag = true
        animator.duration = 200
        animator.start()
        // Flattened OGV lists get their custom focus before the state changes, and unflattened OGV
        // and non-OGV lists get theirs after it.
        if (flattenOgv) {
            (bottomView as? BottomVerticalViewV2)?.requestCustomFocus2(true)
        }
        // State 6 is set while the slide is still running.
        panelState = 6
        bottomView?.handleVisibleItems()
        if (!flattenOgv && ogv) {
            (bottomView as? BottomVerticalViewV2)?.requestCustomFocus2(true)
        } else if (!ogv) {
            bottomView?.requestCustomFocus(true, true)
        }
    }

    fun markBottomClosePending() {
        bottomClosePending = true
    }

    fun showAutoPlayHint() {
        autoPlayHintView?.visibility = View.VISIBLE
    }

    /**
     * Whether the VIP purchase shows. Non-VIPs always see it. VIPs see it for class cards, for
     * purchase jump types 2, 5, 6 or 8, and for watch rights 4, 8 or 9.
     */
    fun shouldShowVipPurchase(): Boolean {
        val cardDetail: AutoPlayCard? = autoPlayCard
        val purchaseEntry: PurchaseEntry? = cardDetail?.purchaseEntry
        val rightInt = cardDetail?.let {
            mPlayerContainer
                ?.let { host ->
                    AutoPlayCardHelper.findCid(host, it)
                }
        }?.first?.watchRight
        val watchRightValue = cardDetail?.watchRight?.toIntOrNull()

        // The cid's watch right comes before the card's own watchRight string. Example: cid right
        // null with card right "8" gives 8.
        val watchRight = rightInt ?: watchRightValue
        val isTvVip = TvUtils.isTvVipAndGuestVip()

        val meetsDisplayCondition = AutoPlayUtils.isClass(cardDetail?.cardType) ||
                purchaseEntry?.jumpType in setOf(2, 5, 6, 8) ||
                (watchRight == 4 || watchRight == 8 || watchRight == 9)

        return !isTvVip || meetsDisplayCondition
    }

    /**
     * True only in teenager mode without a login access key. A null or empty key counts as not
     * logged in.
     */
    private fun isTeenagerModeWithoutLogin(): Boolean {
        if (BiliConfig.isTeenagerMode() && context != null) {
            val loginAccessKey: CharSequence? = BiliAccount.get(context)?.loginAccessKey
            if (loginAccessKey.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * A missing AB value counts as enabled.
     */
    private fun isProgressBarColorChangeEnabled(): Boolean {
        return ConfigManager.ab().get("player_progressbar_color_change") ?: true
    }

    /**
     * The result depends only on whether the bound container uses dynamic interact, and without a
     * container it is false.
     */
    private fun isDynamicInteractEnabled(force: Boolean = false): Boolean {
        return mPlayerContainer?.useDynamicInteract() == true
    }


    internal var tagHorizontalView: TagHorizontalView? = null
    /**
     * Any change of playable params resets the progress bar.
     */
    override fun onPlayableParamsChanged(params: TvPlayableParams?) {
        mProgressBar?.resetProgress()
    }

    /**
     * Either the seek tip is showing per the base class, or the seek tip text view is on screen.
     */
    fun isTipShowing(): Boolean {
        return isSeekTipShowing() || tvSeekTip?.isShown == true
    }

    override fun getLayoutResource(): Int =
        LayoutRes10.player_control_widget

    /**
     * The core player states the widget lists: 3 and 4 drive the menu and seek refresh in
     * onPlayerStateChanged, and 5 and 7 the pause state.
     */
    override fun getPlayerState(): IntArray {
        return intArrayOf(3, 4, 5, 7)
    }

    /**
     * A secondary refresh only re-runs the handler hand-off and the pause sync.
     */
    override fun onSecondaryRefresh() {
        registerAndRefresh()
    }

    fun refreshHighEnergyView() {
        highEnergyFocusView?.invalidate()
    }

    /**
     * False when the high-energy service is not bound.
     */
    val isHighEnergyPlaying: Boolean
        get() {
            val service = highEnergyService.service
            return service?.isSectionStyle() == true
        }
    /**
     * Bound in bindPlayerContainer, before super, and read by the panel state checks. It is a
     * separate client from serviceClient, which onWidgetActive binds.
     */
    internal val highEnergyService = PlayerServiceManager.Client<HighEnergyService>()
    /**
     * These aliases expose the private view fields under their layout names. Reads and writes go
     * to the same backing fields.
     */
    internal var ivPlayState: ImageView? get() = imageView; set(value) { imageView = value }

    // Intentionally left empty.
    fun loadExtraData() {
    }

    internal var playerControlTitle: PlayerControlTitleLayout? get() = titleLayout; set(value) { titleLayout = value }

    var bvRecommend: BottomVerticalView?
        get() = bottomView
        set(value) {
            bottomView = value
        }

    internal var noTrySeeBgCover: BiliImageView? get() = biliImageView; set(value) { biliImageView = value }

    internal var llEpisodeHintView: LinearLayout? get() = infoLayout; set(value) { infoLayout = value }
    internal var llEpisodeHintLoading: ProgressBar? get() = episodeHintLoading; set(value) { episodeHintLoading = value }
    var recommendList: RecyclerView? get() = recyclerView; set(value) { recyclerView = value }
    internal var recommendTitle: TextView? = null

    /**
     * 广告
     */
    internal var adMark: TextView? get() = adLabelView; set(value) { adLabelView = value }

    var needFocusPurchaseEntry = false

    /**
     * Alias of pendingPurchaseGuide. checkPurchaseGuide sets it when the guide could not show
     * because the panel was hidden.
     */
    var purchaseEntryPendingShow: Boolean get() = pendingPurchaseGuide; set(value) { pendingPurchaseGuide = value }

    /**
     * 设置引导
     */
    var danmakuSettingGuide: DanmakuSettingGuide? = null

    /**
     * Cancelled when the panel hides in onItemStartedHook.
     */
    var danmakuGuideCountdown = DanmakuGuideCountdown()

    var detailBg: View? = null


    /**
     * Read by hideBvRecommend and onItemStartedHook, and reset to false by updateBottomList.
     */
    var isRecommendFromNoTrySee: Boolean
        get() = autoPlayOverride
        internal set(value) {
            autoPlayOverride = value
        }

    /**
     * Only syncPlayerPauseState writes it, so it can lag behind isPauseLocked after a direct
     * setPlayerIsPause call.
     */
    var playerIsPause = false
        private set

    internal var hasAdMark = false

    /**
     * The setter always posts switchRecommendState, even when the value does not change, so the
     * first card's top is shown or hidden on the next message.
     */
    var bvRecommendFirstCardTopVisible: Boolean = true
        set(visible) {
            field = visible
            bottomView?.post {
                switchRecommendState(visible)
            }
        }

    internal val translateRecommend: Float = TvUtils.getDimension(DimenRes6.px_392)

    internal val translateOgvRecommend: Float = TvUtils.getDimension(DimenRes6.px_548)

    internal val translateUgcRecommend: Float = TvUtils.getDimension(DimenRes6.px_464)

    internal var tvSeekTagTopTip: TextView? get() = titleText; set(value) { titleText = value }

    /**
     * 顶部菜单面板
     */
    var mRvTopMenu: RecyclerView? get() = menuRecycler; set(value) { menuRecycler = value }
    var mTopMenuAdapter: UniteMenuAdapter? get() = menuAdapter; set(value) { menuAdapter = value }
    private var tipContainer: View? = null
    internal var tvSeekTip: TextView? get() = adTextView; set(value) { adTextView = value }
    internal var llTagContainer: View? get() = adView; set(value) { adView = value }
    internal var flMenuContainer: FrameLayout? = null

    override fun getMenuItemLeftMargin(): Int =
        TvUtils.getDimensionPixelSize(DimenRes6.px_30)


    internal var currentPanelState: PlayerUniteStateListener = ProviderFactory.getProvider(2)


    /**
     * showPanel and hidePanel2 go through this proxy, and only when it is also an
     * IPlayerUniteWidget; otherwise they do nothing.
     */
    override var mProxy: PlayerWidget<MenuItem> = PlayerUniteWidgetProxy(this)

    val isTagHorizontalFocused: Boolean
        get() = tagHorizontalView?.isShown == true && tagHorizontalView?.hasFocus() == true

    /**
     * These three read the bound high-energy client, and each gives false while the service is not
     * bound.
     */
    val isHighEnergyLoaded: Boolean
        get() = highEnergyService.service?.hasHighEnergy() == true

    val isHighEnergyActive: Boolean
        get() = highEnergyService.service?.isPlaybackState() == true

    val isHighEnergyVisible: Boolean
        get() = highEnergyService.service?.canTimeShift() == true

    val isTopMenuFocused: Boolean
        get() = mRvTopMenu?.hasFocus() == true


    val isSeekTipShown: Boolean
        get() {
            return isSeekTipShowing()
        }

    val theMenuTipHelper: MenuTipHelper
        get() = menuTipHelper

    fun hideMenuTip() {
        menuTipHelper.release()
    }

    fun resetHighEnergy() {
        highEnergyService.service?.clearExpiredTags()
    }

    fun showEpisodeHint() {
        llEpisodeHintView?.visibility = View.VISIBLE
    }

    fun hideEpisodeHintView() {
        llEpisodeHintView?.visibility = View.GONE
    }

    fun hideEpisodeHintLoading() {
        llEpisodeHintLoading?.visibility = View.GONE
    }

    fun updateAutoPlayHintView() {
        autoPlayHintView?.visibility =
            if (PlayControl186Config.isExpGroup1OrAbove(autoPlayCard)) View.GONE else View.VISIBLE
    }

    /**
     * Menu items are refreshed only when the quality actually changed, and for an auto quality
     * change the same rule applies.
     */
    override fun onQualityChanged(
        quality: Int,
        changed: Boolean,
        param: Int,
    ) {
        if (!changed) return
        refreshMenuItems()
    }

    override fun onQualityChanging(
        newQuality: Int,
        oldQuality: Int,
    ) {
        super<IQualityChangedListener>.onQualityChanging(newQuality, oldQuality)
    }

    override fun onAutoQualityChanged(
        quality: Int,
        changed: Boolean,
        userChange: Boolean,
    ) {
        if (!changed) return
        refreshMenuItems()
    }

    /** The panel state goes through the panelState setter, which swaps the state handler. */
    fun setPanelState(state: Int) {
        panelState = state
    }

    /**
     * Both calls are cast checks on mProxy, so a proxy of another type silently ignores them.
     */
    override fun showPanel(page: Int, show: Boolean) {
        (mProxy as? IPlayerUniteWidget<MenuItem>)?.showPanel(page, show)
    }

    override fun hidePanel2(delayMs: Long) {
        (mProxy as? IPlayerUniteWidget<MenuItem>)?.hidePanel(delayMs)
    }

    fun isSeeking(): Boolean = isSeekBarSeeking()

    /** The panel's first layer (the widget's own view) is shown; each panel state then sets its parts. */
    fun showFirstView() {
        mRootView.visibility = View.VISIBLE
    }

    /** Expanded, the share button shows its label beside the icon; collapsed, the icon only. */
    fun setPlayerShareExpanded(expanded: Boolean) {
        mPlayerShare?.findViewById<View>(IdRes9.tvShare)?.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    /** Hides the panel after the default delay. */
    fun startAutoHide() {
        mUniteServiceClient.service?.hideUniteControlWidget(PlayerUniteWidgetProxy.defaultHideDelay())
    }

    /** Paused (state 5), the panel stays; otherwise it hides after the default delay. */
    fun maybeResetAutoHideByState() {
        if (mPlayerContainer?.playerCoreService?.getState() != 5) startAutoHide()
    }

    /** The progress bar has seek tags (high-energy sections) to show. */
    fun hasSeekTag(): Boolean = highEnergyService.service?.getHighEnergyList().isNullOrEmpty() == false

    /** The interaction data gives a text for the tip above the seek tags. */
    fun isSeekTagTopTipEnabled(): Boolean = !getSeekTagTips().isNullOrEmpty()

    /** The top menu row has entries (the panel states show it then; setTopMenu hides it while it has none). */
    fun hasTopMenuSelection(): Boolean = (menuAdapter?.itemCount ?: 0) > 0

    /** The next-video hint (the episode hint row) is on screen. */
    fun isNextTipShown(): Boolean = infoLayout?.visibility == View.VISIBLE

    fun showNextVideoTip() {
        setLoadingVisible(false)
    }

    /** Live playback is watching a time-shifted (playback) position. */
    fun isTimeShift(): Boolean = serviceClient.getService()?.isPlaybackState() == true

    /**
     * The bar must be visible and focusable. A null bar gives false.
     */
    fun canSeekBarFocus(): Boolean = mProgressBar?.visibility == View.VISIBLE && mProgressBar?.isFocusable == true

    /** The top menu row (the panel of the second menu line) opens with focus in it. */
    fun showSubMenuPanel() {
        setPanelState(2)
        menuRecycler?.visibility = View.VISIBLE
        menuRecycler?.requestFocus()
    }

    /** Focuses the purchase entry (type 57) of the menu row, when it is laid out. */
    private fun focusPurchaseItem() {
        // Checks only the row's attached children and matches the MenuItem kept in each child's
        // tag. An item scrolled out of view is not focused.
        val recycler = mMenuRecycler ?: return
        for (i in 0 until recycler.childCount) {
            val child = recycler.getChildAt(i)
            // The first child with type "57" takes focus, and the loop stops.
            if ((child.tag as? MenuItem)?.type == "57") {
                child.requestFocus()
                return
            }
        }
    }

    /**
     * Missing playable params count as not live.
     */
    private fun isLiveVideo(): Boolean = getPlayableParams()?.isLive == true

    /** Live playback with time shift ends in state 7 without leaving the player: it counts as paused. */
    private fun isPauseOnCompletion(): Boolean = isLiveVideo() && serviceClient.getService()?.canTimeShift() == true

    /**
     * Live playback, minus teenager mode without a login.
     */
    private fun canShowLiveShare(): Boolean = isLiveVideo() && !isTeenagerModeWithoutLogin()


    /**
     * Receives the window_hide broadcast and hides the unite widget at once. It is ignored while
     * the player's activity is stopped. It holds the widget only weakly, so a collected widget
     * makes it do nothing.
     */
    class PlayerBroadcastReceiver(
        private val playerControlRef: WeakReference<PlayerControlWidget>,
    ) : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            val playerControl = playerControlRef.get()
            playerControl?.run {
                val playerContext = mPlayerContainer?.context
                val isHome =
                    (playerContext as? BaseActivity)?.run {
                        playerContext.isStop()
                    } ?: false
                // isHome is true only when the player context is a BaseActivity whose isStop()
                // returns true.
                if (isHome) {
                    return
                }
                mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
            }
        }
    }

    /**
     * Handles the result of the share request. On success the share text is stored on the current
     * card and in ShareViewModel, and the QR share view opens. On failure both are cleared and a
     * toast is shown. Each step checks the weak reference again, so a widget collected in the
     * meantime skips the rest.
     */
    private class ShareDataCallback(
        private val playWidgetRef: WeakReference<PlayerControlWidget>,
    ) : BiliApiDataCallback<ShareText>() {
        /**
         * The text is stored before the QR view opens, so anything the view reads from the card or
         * the view model already has it.
         */
        override fun onDataSuccess(data: ShareText?) {
            (playWidgetRef.get()?.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.apply {
                shareExt = data
            }
            playWidgetRef.get()?.mPlayerContainer?.run {
                context?.findFragmentActivityOrNull()?.apply {
                    ShareViewModel.obtain(this).shareText = data
                }
            }

            playWidgetRef.get()?.run {
                showShareQrCode(data)
            }
        }

        /**
         * Clearing both places means a stale share text from an earlier video is not used after a
         * failed request.
         */
        override fun onError(t: Throwable?) {
            (playWidgetRef.get()?.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.apply {
                shareExt = null
            }

            playWidgetRef.get()?.mPlayerContainer?.run {
                context?.findFragmentActivityOrNull()?.apply {
                    ShareViewModel.obtain(this).shareText = null
                }
            }

            // Toast item type 17 at location 33, shown for 2000 ms, with the wait-and-retry
            // message as its title. It shows only while the container's toast service is
            // reachable.
            PlayerToast.Builder().toastItemType(17)
                .location(33)
                .duration(2000L)
                .setExtraString("extra_title", "正在努力准备中，请稍后再试一次！")
                .build().run {
                    playWidgetRef.get()?.mPlayerContainer?.toastService?.showToast(this)
                }
        }
    }

}
