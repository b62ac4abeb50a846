/*
 * Builds and drives the control overlay of a TV player: a top group, a progress row with a seek
 * bar, a horizontal menu, a bottom recommendation list, a preload cover and a one-time setup tip.
 * The constructor inflates the layout and looks up the views. bindPlayerContainer must come next,
 * because mPlayerContainer reads a lateinit weak reference. onWidgetActive then binds ten player
 * services and registers key, size, visibility, video-item, lifecycle, render and state observers,
 * and onWidgetInactive undoes them in the same shape. Showing the control container lays out the
 * rows for normal, live or exit state, schedules focus and sends exposure reports. Starting a
 * video item rebuilds the bottom list, top group and menu, and most PlayerWidget calls are
 * forwarded to mProxy.
 */
package com.galrator.tv.yst.video.unite

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ChildModeGuard
import app.core.DimenRes6
import app.core.FunctionWidget
import app.core.HighEnergyService
import app.core.IdRes9
import app.core.KeyEventService
import app.core.LayoutRes10
import app.core.MenuDataHelper
import app.core.MenuFocusHelper
import app.core.MenuItem
import app.core.MenuTitleProvider
import app.core.ModuleData2
import app.core.PlayerContainerListener
import app.core.PlayerWidget
import app.core.Refreshable
import app.core.ModuleService
import app.core.RecommendItem
import app.core.SizeChangeListener
import app.core.StringResourceIds
import app.core.ThumbnailPreviewFeature
import app.core.TabModuleData
import app.core.WidgetFocusChangeListener
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.account.login.LoginQrDialog
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.PrimaryMenu
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.MessageEvent
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.mask.CoverMaskController
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.service.LiveFeedbackService
import com.galrator.tv.yst.video.service.NegativeFeedbackService
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget
import com.galrator.tv.yst.video.ui.unite.UniteProgressTextLayout
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.widget.control.PlayerUniteSeekBar
import com.galrator.tv.yst.video.widget.control.progressbar.HighEnergyFocusView
import com.galrator.tv.yst.video.widget.tripleConnect.TripleConnectService2
import com.galrator.tv.yst.widget.ad.InlineAdBtnBar
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.getString
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.LifecycleObserverV2
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.widget.IControlWidget
import tv.danmaku.biliplayerv2.widget.function.loading.ErrorViewAb
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Most PlayerWidget members below are forwarded to mProxy, which by default is created around this
 * same widget. The init block runs getLayoutResource and initViews during construction, so an
 * overriding subclass runs them before its own property initializers have run.
 */
open class PlayerUniteControlWidget @JvmOverloads constructor(private val currentContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(currentContext, attrs, defStyleAttr), IControlWidget, FunctionWidget, PlayerWidget<MenuItem>, Refreshable {
    var mLivePlayerShare: View? = null
    var mLiveShareStub: ViewStub? = null
    /**
     * Inflated in initViews only when useSetTip() is true and the stored preference flag is not
     * yet set. dismissSetTip removes it from its parent and nulls it, and after that updateMenuTip
     * returns at once.
     */
    private var unitSetTipView: View? = null

    /**
     * True until the first restoreFocusAfterShow, which hands it to requestInitialFocus as isFirst
     * and then clears it, so later shows pass false.
     */
    private var firstExpectantFocus: Boolean = true

    /**
     * Turns numeric times into the strings shown by the progress layout (getMenuLabel) and
     * converts the filtered PrimaryMenu list before the adapter receives it.
     */
    var mAssistant: MenuTitleProvider = MenuTitleProvider.create()

    /**
     * Target of onKey and of nearly every PlayerWidget override below. It is open, so a subclass
     * can swap it. isMenuBusy and the collectPlayingVideo methods act only when it is a
     * PlayerUniteWidgetProxy.
     */
    open var mProxy: PlayerWidget<MenuItem> = PlayerWidget.create(this)
    /**
     * Set to true by applyLiveLayout and otherwise changed only through setLiveFromIjk.
     */
    private var liveFromIjk: Boolean = false
    fun setLiveFromIjk(value: Boolean) { liveFromIjk = value }
    fun getLiveFromIjk(): Boolean = liveFromIjk

    /**
     * Every use of these clients goes through getService() with a safe call, so a service that is
     * not bound makes an action a no-op and makes a boolean query fall back to false.
     */
    private val keyEventClient = PlayerServiceManager.Client<KeyEventService>()
    val mUniteServiceClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    val mSeekServiceClient = PlayerServiceManager.Client<ThumbnailPreviewFeature>()
    val mSecondarySettingClient = PlayerServiceManager.Client<MenuWidgetController>()
    val mTripleConnectClient = PlayerServiceManager.Client<TripleConnectService2>()
    val mNegativeFeedbackClient = PlayerServiceManager.Client<NegativeFeedbackService>()
    val mMaskClient = PlayerServiceManager.Client<CoverMaskController>()
    val mExitToastService = PlayerServiceManager.Client<ModuleService>()
    val mHighEnergyService = PlayerServiceManager.Client<HighEnergyService>()
    val mLiveFeedbackClient = PlayerServiceManager.Client<LiveFeedbackService>()

    /**
     * Written only by setMenuVisibility. While it is false, refreshMenuData clears the adapter and
     * keeps the recycler GONE even when menu items exist.
     */
    protected var mShouldShowMenu: Boolean = true

    /**
     * Whether the bottom list has content. hideUnitePanel uses it to choose VISIBLE or GONE when
     * it brings the list back, and requestInitialFocus sends focus to the list in exit state only
     * when it is true.
     */
    internal var mHasBottomList: Boolean = true
    /**
     * Read once at construction. It is returned by getMenuItemLeftMargin, which subclasses may
     * override to change the gap between menu items.
     */
    private val menuItemLeftMarginPx: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_24)

    /**
     * Assigned only in bindPlayerContainer, so reading mPlayerContainer before that throws
     * UninitializedPropertyAccessException. The container is held weakly, so the getter can return
     * null once the container is collected, and every !! use of it then throws.
     */
    private lateinit var mPlayerContainerRef: WeakReference<PlayerContainer>

    val mPlayerContainer: PlayerContainer?
        get() = mPlayerContainerRef.get()

    /**
     * Set true when resolving a video fails, except for error code -101010 or a projection item.
     * It is set false when the item is about to change. While it is true, the show path takes the
     * expanded, cover layout, and preloadCover shows the cover even without the card's own preload
     * flag.
     */
    private var canShowCover = false

    private var controlVisibleCount = 0

    private var updateCount = 0

    /**
     * One-shot flag set by showAndRecoverFocus. The next requestInitialFocus consumes it by
     * focusing mLastFocusMenu and then clears it.
     */
    protected var recoverLastFocus = false

    /**
     * One-shot flag. The next requestInitialFocus that reaches it focuses the first menu child and
     * clears it.
     */
    private var ogvFocus = false

    /**
     * Zero means the exit state is off, any positive value means it is on, and exactly 1 is the
     * first exit state. It is reset to 0 when the controls hide (with one exception) and at
     * activity stop for decoupling players.
     */
    protected var showExitState = 0

    /**
     * Created in initViews with a weak reference to this widget, and added to and removed from the
     * root layout's view tree observer.
     */
    private var focusChangeListener: WidgetFocusChangeListener? = null

    var adBtnBar: InlineAdBtnBar? = null

    var highEnergyFocusView: HighEnergyFocusView? = null
    var mRootLayout: ViewGroup? = null

    var mSeekTip: View? = null

    var mTopGroupLayout: TopGroupWidget? = null
    private var mMenuTimeContainer: FrameLayout? = null
    private var mProgressBarLayout: View? = null
    var mMenuRecycler: RecyclerView? = null
    var mProgressLayout: UniteProgressTextLayout? = null
    var mUniteMenuAdapter: UniteMenuAdapter? = null
    var mProgressBar: PlayerUniteSeekBar? = null

    private var interceptUniteShow = false

    fun setInterceptUniteShow(value: Boolean) { interceptUniteShow = value }
    fun getInterceptUniteShow(): Boolean = interceptUniteShow

    protected var mCover: BiliImageView? = null

    var mBottomView: BottomVerticalView? = null

    var mTextViewForChannel: TextView? = null
    var mLottieViewForChannel: LottieAnimationView? = null

    var mPlayerShare: ViewGroup? = null

    var mTopTitleShare: ViewGroup? = null

    private var activeJob: Job? = null

    protected lateinit var mRootView: View

    /**
     * Gives every menu item except position 0 a left offset from getMenuItemLeftMargin, and the
     * first item none. With a margin of 24, items 1, 2 and 3 each get 24 on the left and item 0
     * gets 0.
     */
    protected val menuItemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // While an adapter update is pending, the adapter position can be NO_POSITION, so the
            // layout position is used instead. This keeps the first laid-out item flush left.
            val itemPosition = parent.getChildAdapterPosition(view).let { if (it == RecyclerView.NO_POSITION) parent.getChildLayoutPosition(view) else it }
            val leftMargin = if (itemPosition != 0) getMenuItemLeftMargin() else 0
            outRect.set(leftMargin, 0, 0, 0)
        }
    }

    /**
     * The single player state 3. onWidgetActive subscribes playerStateObserver to exactly the
     * states getPlayerState returns, so a subclass that overrides it receives other states too.
     */
    private val playerStateIds: IntArray = intArrayOf(3)

    /**
     * Runs inflation and view lookup in that order, because initViews reads mRootView, which
     * inflateRootView assigns.
     */
    init {
        inflateRootView()
        initViews()
    }

    /**
     * Passes each render start to onVideoRenderStarted, which hides the cover and clears the
     * card's preload flag for serial or bangumi autoplay.
     */
    val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(cause: PlayCause) {
            super.onVideoRenderStart(cause)
            onVideoRenderStarted()
        }
    }

    /**
     * Receives only the states registered from getPlayerState and passes them to the open
     * onPlayerStateChanged hook, which is empty here.
     */
    val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, cause: PlayCause) {
            this@PlayerUniteControlWidget.onPlayerStateChanged(state, cause)
        }
    }

    /**
     * Registered in onWidgetActive. It runs once per show or hide of the control container, and
     * both branches end by calling onItemStartedHook with the same flag.
     */
    private val controlContainerObserver = object : ControlContainerVisibleObserver {

        override fun onControlContainerVisibleChanged(isShowing: Boolean) {
            controlVisibleCount++
            mBottomView?.applyExitState(isExitStateActive())
            if (isShowing) {
                // Clears the marketing, more, common and unit-key tip widgets and resets the
                // player state on the decoupling service before the unite widgets are updated for
                // this show.
                mUniteServiceClient.getService()?.hideMarketingWidget(0L)
                mUniteServiceClient.getService()?.hideMoreTipWidget()
                mUniteServiceClient.getService()?.hideCommonTipWidget()
                mUniteServiceClient.getService()?.hideUnitKeyTipWidget()
                mUniteServiceClient.getService()?.resetPlayerState()
                mUniteServiceClient.getService()?.updateUniteWidgets()
                // The jump line is shown only while the bottom list is visible. Otherwise its text
                // and animation are hidden.
                if (mBottomView?.visibility == View.VISIBLE) {
                    showJumpLine()
                } else {
                    hideTextAndIcon()
                }
                // In the normal case the progress rows are laid out for live or on-demand content.
                // In exit state, or when a cover may show, the bottom list is expanded, the cover
                // is preloaded, and the time and progress rows go GONE.
                if (!isExitStateActive() && !getCanShowConver()) {
                    setupBottomLayout()
                } else {
                    mBottomView?.setExpanded(true)
                    preloadCover()
                    mMenuTimeContainer?.visibility = View.GONE
                    mProgressBarLayout?.visibility = View.GONE
                }
                // Focus is not requested inline. It is posted 100 ms later on handler 0, and
                // restoreFocusAfterShow then walks requestInitialFocus's priority chain.
                HandlerThreads.getHandler(0).postDelayed({ restoreFocusAfterShow() }, 100L)

                // is_live here comes from the playable params' isLive flag, while the second map
                // below takes it from the card type. For a serial card with cardId 42,
                // is_serial_page becomes "1" and collection_id becomes "42". For other cards,
                // is_serial_page is "0" and collection_id is left out of the map.
                val playerParams = mutableMapOf("is_live" to if (isLivePlayback()) "1" else "0")
                val isSerialPage: String
                val collectionId: String?
                if (AutoPlayUtils.isSerial(getPlayableParams()?.cardType)) {
                    collectionId = getPlayableParams()?.cardId?.toString()
                    isSerialPage = "1"
                } else {
                    isSerialPage = "0"
                    collectionId = null
                }
                playerParams["is_serial_page"] = isSerialPage
                if (collectionId != null) {
                    playerParams["collection_id"] = collectionId
                }
                // Missing ids become empty strings in this map, while the view-more report further
                // down uses the literal "null" instead.
                playerParams["avid"] = getPlayableParams()?.avid?.toString() ?: ""
                playerParams["cid"] = getPlayableParams()?.cid?.toString() ?: ""
                playerParams["seasonid"] = getPlayableParams()?.seasonId ?: ""
                playerParams["epid"] = getPlayableParams()?.epId?.toString() ?: ""
                playerParams["from_spmid"] = getPlayableParams()?.fromSpmid ?: ""
                // Serial is checked first, then OGV, so a card type that counts as both reports
                // "3". Anything that is neither reports "1".
                playerParams["vider_type"] = if (AutoPlayUtils.isSerial(getPlayableParams()?.cardType)) {
                    "3"
                } else {
                    if (AutoPlayUtils.isOGV(getPlayableParams()?.cardType)) {
                        "2"
                    } else {
                        "1"
                    }
                }
                getSpmid()?.let { spmid ->
                    playerParams["spmid"] = spmid
                }
                // Home mode 1 maps to "default", 5 maps to "kid", and every other stored value,
                // including an unset one, maps to "family". The same mapping is repeated for the
                // second report.
                playerParams["mode"] = when (BiliConfig.getHomeModeStorage()) {
                    1 -> "default"

                    5 -> "kid"
                    else -> "family"
                }

                PlayControl186Config.appendTrackParams(playerParams, getPlayableParams()?.cardType)

                // The ad parameters come from the current video's extra only when it is an
                // AutoPlayCard. Otherwise null is passed to the helper.
                EffectAdReportHelper.appendEffectAdParams(playerParams,
                    mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard,
                    true
                )
                NeuronReportHelper.reportExposure(
                    "ott-platform.play-control.play-control.0.show", playerParams)
                // The mask service pauses autoplay and then resumes its entrance. Both calls are
                // skipped when the mask service is not bound.
                mMaskClient.getService()?.pauseAutoPlay()
                mMaskClient.getService()?.resumeEntrance()
                updateMenuTip()

                // A LinkedHashMap, so the report keeps keys in insertion order: page_spmid,
                // is_serial_page, collection_id, is_live, mode, then the tracking parameters.
                val param = LinkedHashMap<String, String>()
                getSpmid()?.let { spmid ->
                    param["page_spmid"] = spmid
                }
                param["is_serial_page"] = isSerialPage
                if (collectionId != null) {
                    param["collection_id"] = collectionId
                }
                param["is_live"] = if (AutoPlayUtils.isLive(getPlayableParams()?.cardType) ) "1" else "0"
                param["mode"] = when (BiliConfig.getHomeModeStorage()) {
                    1 -> "default"

                    5 -> "kid"
                    else -> "family"
                }
                PlayControl186Config.appendTrackParams(param, getPlayableParams()?.cardType)
                // Aligns the menu/time container with the bottom list for live content before the
                // second exposure report is sent.
                resetTopGroupState()
                NeuronReportHelper.reportExposure(
                    "ott-platform.play-control.set.0.show", param)

                val extra = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
                if (extra is AutoPlayCard) {
                    val card = extra

                    // The view-more report is sent only when the card has a PGC entrance and its
                    // content type is the string "5". The first button fills default_button and
                    // default_button_name, and the second fills the other_* fields. With one
                    // button, the other_* values are empty strings, and a missing id or text field
                    // produces the string "null".
                    if (card.pgcExt?.entrance != null && card.infocExt?.contentType == "5") {
                        val value = getSectionId(card)
                        NeuronReportHelper.reportExposure(
                            "ott-platform.play-control.view-more.al.show", mapOf(
                                "section_id" to value,
                                "avid" to (getPlayableParams()?.avid?.toString()?:"null"),
                                "cid" to (getPlayableParams()?.cid?.toString()?:"null"),
                                "palylist_id" to if (card.infocExt?.viderType == "3")  (getPlayableParams()?.cardId?.toString()?:"null") else "",
                                "seasonid" to (getPlayableParams()?.seasonId?:"null"),
                                "epid" to (getPlayableParams()?.epId?.toString()?:"null"),
                                "vider_type" to (card.infocExt?.viderType ?: "null"),
                                "from_spmid" to (getPlayableParams()?.fromSpmid?:"null"),
                                "spmid" to (getPlayableParams()?.spmid?:"null"),
                                "default_button" to if ((card.pgcExt?.entrance?.buttons?.size ?: 0) > 0) { card.pgcExt?.entrance?.buttons?.get(0)?.infocId.toString() } else {""},
                                "default_button_name" to if ((card.pgcExt?.entrance?.buttons?.size ?: 0) > 0) { card.pgcExt?.entrance?.buttons?.get(0)?.text.toString() } else {""},
                                "other_button" to if ((card.pgcExt?.entrance?.buttons?.size ?: 0) > 1) { card.pgcExt?.entrance?.buttons?.get(1)?.infocId.toString() } else {""},
                                "other_button_name" to if ((card.pgcExt?.entrance?.buttons?.size ?: 0) > 1) { card.pgcExt?.entrance?.buttons?.get(1)?.text.toString() } else {""},
                                "content_type" to (card.infocExt?.contentType ?: "null"),
                                "sence" to "2",
                            )
                        )
                    }
                }
            } else {
                // Hiding clears the cover, the jump line and the intercept flag, restores the
                // panel from the seek-tip state and removes the setup tip if it is showing.
                if (mCover?.visibility == View.VISIBLE) {
                    mCover?.visibility = View.GONE
                }
                hideTextAndIcon()
                setInterceptUniteShow(false)
                hideUnitePanel()
                dismissSetTip()
                // The exit state is reset on every hide, except when ErrorViewAb.errorViewAb is on
                // and the player core is in state 0 or 8. In that case it is kept for the next
                // show. If the switch is off, the reset always happens.
                if (!ErrorViewAb.errorViewAb || !isPlayerInactive()) {
                    updateExitState(0)
                }
            }
            onItemStartedHook(isShowing)
        }
    }

    /**
     * A single object registered for three listener kinds in onWidgetActive and removed for all
     * three in onWidgetInactive.
     */
    private inner class VideoItemListener : IVideoItemStartListener, IVideoItemChangeListener, IVideoResolveListener {

        /**
         * On each new item, the hooks run first, then the bottom list, the top group card, and the
         * top group data with the menu. The entrance is checked only outside fullscreen. A missing
         * config counts as not fullscreen, because orFalse turns null into false.
         */
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            onPlayableParamsChanged(getPlayableParams())
            onItemStarted()
            refreshMenuDataFromFocus()
            refreshTopGroupCard()
            bindTopGroupAndInteraction()
            if (mPlayerContainer?.playerParams?.config?.fullscreen.orFalse().not()) {
                showEntranceIfNeeded()
            }
        }

        override fun onVideoItemWillChange(currentItem: CurrentVideoPointer?, nextItem: CurrentVideoPointer, video: Video) {
            // Clearing the cover flag here keeps a resolve failure of the previous item from
            // showing a cover for the next one. Popups are dismissed, the favorite dialog closes
            // without animation and menu focus is switched off.
            setCanShowConver(false)
            onBeforeItemChange()
            dismissPopups()
            hideFavoriteDialog(false)
            setMenuFocusState(false)
            getPlayableParams()?.extraInfoParam?.displayModel?.reset()
        }

        override fun onResolveFailed(video: Video, playableParams: Video.PlayableParams, errorInfo: AbsMediaResourceResolveTask.ErrorInfo) {
            super.onResolveFailed(video, playableParams, errorInfo)
            // Error code -101010 returns before the cover flag is set, so this failure leaves the
            // cover hidden.
            if (errorInfo.errorCode == -101010) {
                return
            }

            setCanShowConver(true)
        }

        override fun onResolveFailed(video: Video, playableParams: Video.PlayableParams, errorMsg: String) {
            super.onResolveFailed(video, playableParams, errorMsg)
            // Projection items never set the cover flag on a message-style failure.
            if (playableParams.isProjection) {
                return
            }
            setCanShowConver(true)
        }
    }

    private val videoItemListener = VideoItemListener()

    /**
     * Registered only for ACTIVITY_RESUME, ACTIVITY_STOP and ACTIVITY_START. The open
     * onLifecycleStateChanged hook runs before this class's own handling of each state.
     */
    private val lifecycleObserver: LifecycleObserverV2 = object : LifecycleObserverV2 {

        override fun onLifecycleChanged(state: LifecycleState, priorState: LifecycleState) {
            onLifecycleStateChanged(state)
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> {
                    setInterceptUniteShow(false)
                }

                LifecycleState.ACTIVITY_STOP -> {
                    // On stop, if the proxy reports playing, it refreshes and the unite control
                    // widget hides with a 0 delay.
                    if (isPlaying()) {
                        mProxy.onWidgetRefresh()
                        mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
                    }

                    if (isTripleConnectVisible()) mProxy.hideFavoriteDialog(false)

                    mNegativeFeedbackClient.getService()?.dismissDialog()
                    // Posted to the view's queue rather than run inline. dismissLoginDialogs then
                    // returns early while BiliContext reports the app as visible.
                    post {
                        dismissLoginDialogs()
                    }

                    // Only decoupling players reset the exit state and turn the child-mode guard
                    // off when the activity stops.
                    if (mPlayerContainer?.playerParams?.config?.isDecouplingPlayer == true) {
                        updateExitState(state = 0)
                        ChildModeGuard.state.setActive(false)
                    }
                }

                LifecycleState.ACTIVITY_START ->
                    if (priorState == LifecycleState.ACTIVITY_STOP) {
                        val card = (mPlayerContainer?.videoPlayDirectorService
                        ?.currentVideo
                        ?.extra as? AutoPlayCard)
                        mTopGroupLayout?.bindEsportScore(card)
                    }

                else -> {
                }
            }
        }
    }

    /**
     * Registered on the thumbnail preview service. The second argument becomes the duration label
     * and the first becomes the progress label, and then the open hook receives both.
     */
    private val sizeChangeListener = object : SizeChangeListener {

        override fun onSizeChanged(oldw: Int, h: Int) {
            mProgressLayout?.let {
                it.setDuration(mAssistant.getMenuLabel(h))
                it.setProgress(mAssistant.getMenuLabel(oldw))
            }
            onSizeChangedInternal(oldw, h)
        }
    }

    /**
     * Handed to the top group in onWidgetActive and bindTopGroupAndInteraction. A click sets
     * interceptUniteShow, which is cleared again on activity resume and when the controls hide.
     */
    protected val mUpperActionCallback: PlayerContainerListener = object : PlayerContainerListener {
        override fun onClick(v: View) {
            setInterceptUniteShow(true)
        }
    }

    /**
     * Inflated without a parent, so the root element's layout_* attributes are not applied.
     * addView then uses FrameLayout's default parameters, which fill this widget in both
     * directions.
     */
    private fun inflateRootView() {
        mRootView = LayoutInflater.from(currentContext).inflate(getLayoutResource(), null)
        addView(mRootView)
    }

    open fun getLayoutResource(): Int {
        return LayoutRes10.player_unite_layout
    }

    fun setOgvFocus(b: Boolean) {
        ogvFocus = b
    }

    /**
     * Dismisses the first LoginQrDialog among the support fragments of the container's activity.
     * Nothing happens if the container or its context is not a FragmentActivity, or if there is no
     * such dialog.
     */
    private fun dismissLoginDialogs() {
        if (BiliContext.isVisible()) return
        val activity = mPlayerContainer?.context as? FragmentActivity
        activity?.supportFragmentManager?.fragments
                ?.filterIsInstance<LoginQrDialog>()
                ?.firstOrNull()
                ?.dismissForActivityStop()
    }

    // Runs 100ms after the control container is shown: restores the expected focus.
    private fun restoreFocusAfterShow() {
        context as? Activity
        mRootLayout?.findFocus()
        // Passes whether this is the first show and clears the flag at once, so only the first
        // show after construction or a reset passes true.
        requestInitialFocus(isFirstExpectantFocus())
        setFirstExpectantFocus(false)
        mRootLayout?.post { (context as? Activity)?.currentFocus }
        HandlerThreads.getHandler(0).postDelayed({ (context as? Activity)?.currentFocus }, 300L)
    }

    /**
     * Forwards the flag to the bound ModuleService. Without that service it does nothing.
     */
    fun setActivityHideControl(isFlag: Boolean) {
        mExitToastService.getService()?.markHidePending(isFlag)
    }

    fun setFirstExpectantFocus(value: Boolean) { firstExpectantFocus = value }

    fun isFirstExpectantFocus(): Boolean = firstExpectantFocus

    /**
     * Returns true only when mProxy is a PlayerUniteWidgetProxy and its secondary setting is
     * showing, it is playing, or the triple-connect view is visible. Any other proxy type gives
     * false.
     */
    fun isMenuBusy(): Boolean {
        if (mProxy is PlayerUniteWidgetProxy<*>) {
            val proxy = mProxy as PlayerUniteWidgetProxy<MenuItem>
            if (proxy.isSecondarySettingShowing() || proxy.isPlaying() || proxy.isTripleConnectVisible()) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing unless mProxy is a PlayerUniteWidgetProxy. The voice-control variant below
     * follows the same rule.
     */
    fun collectPlayingVideo(startOrEnd: Boolean, reQualityReport: Boolean = false) {
        if (mProxy is PlayerUniteWidgetProxy<*>) {
            (mProxy as PlayerUniteWidgetProxy<MenuItem>).collectPlayingVideo(startOrEnd, reQualityReport)
        }
    }

    fun collectPlayingVideoForVoiceControl(startOrEnd: Boolean, reQualityReport: Boolean) {
        if (mProxy is PlayerUniteWidgetProxy<*>) {
            (mProxy as PlayerUniteWidgetProxy<MenuItem>).collectPlayingVideoForVoiceControlWidget(startOrEnd, reQualityReport)
        }
    }

    /**
     * Registered as a key listener in onWidgetActive. While this widget is not VISIBLE it returns
     * false, so the key goes to other listeners. Otherwise the proxy decides.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (visibility != View.VISIBLE) return false
        return mProxy.onKey(v, keyCode, event)
    }

    /**
     * Sets the progress row's bottom margin to the px_90 dimension when the bottom list is GONE.
     * Any other state, including INVISIBLE or a missing bottom view, uses px_486. Nothing changes
     * unless the row has margin layout parameters.
     */
    fun updateCoverMarkLayout() {
        (mProgressBarLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->

            val padding = if (mBottomView?.visibility == View.GONE) {
                TvUtils.getDimensionPixelSize(DimenRes6.px_90)
            } else {
                TvUtils.getDimensionPixelSize(DimenRes6.px_486)
            }
            layoutParams.bottomMargin = padding
        }
    }

    /**
     * Live and projection-live items hide both progress rows and reset the bar. Other items show
     * them and zero the menu/time container's translation, undoing the shift applied by
     * applyLiveLayout.
     */
    protected open fun setupBottomLayout() {
        val playableParams = getPlayableParams()
        if ((playableParams?.isLive ?: false) || (playableParams?.isProjectionLive() ?: false)) {
            mProgressLayout?.visibility = View.GONE
            mProgressBarLayout?.visibility = View.GONE
            mProgressBar?.resetProgress()
        } else {
            mProgressLayout?.visibility = View.VISIBLE
            mProgressBarLayout?.visibility = View.VISIBLE
            mMenuTimeContainer?.translationY = 0f
        }
    }

    /**
     * Undoes showSeekTipPanel. The bottom list returns only if the seek tip was visible, and then
     * it is set to VISIBLE or GONE according to mHasBottomList.
     */
    open fun hideUnitePanel() {
        mBottomView?.resetStatus()
        mMenuTimeContainer?.visibility = View.VISIBLE
        if (mSeekTip?.visibility == View.VISIBLE) {
            mBottomView?.visibility = if (mHasBottomList) View.VISIBLE else View.GONE
            mSeekTip?.visibility = View.GONE
        }
    }

    /**
     * Time is set to INVISIBLE so its space is kept. The seek tip replaces the bottom list only
     * when the list was visible, which is the only case hideUnitePanel later swaps back.
     */
    open fun showSeekTipPanel() {
        mMenuTimeContainer?.visibility = View.INVISIBLE
        if (mBottomView?.visibility == View.VISIBLE) {
            mBottomView?.visibility = View.INVISIBLE
            mSeekTip?.visibility = View.VISIBLE
        }
    }

    // Keeps the menu/time container in step with the bottom list for live content.
    private fun resetTopGroupState() {
        // For live content, the container copies the bottom list's vertical translation. After the
        // next layout, if the container is still shifted but has no visible area on screen, it is
        // moved back to 0.
        val params = getPlayableParams()
        if (params?.isLive == true || params?.isProjectionLive() == true) {
            mMenuTimeContainer?.let { container ->
                container.translationY = mBottomView?.translationY ?: 0f
                container.post {
                    if (container.translationY != 0f && !isLocalVisible(container)) {
                        container.translationY = 0f
                    }
                }
            }
        }
    }

    /**
     * getLocalVisibleRect returns false when no part of the view is visible in its local
     * coordinates, for example when it is clipped or moved off screen.
     */
    private fun isLocalVisible(view: View): Boolean {
        return view.getLocalVisibleRect(Rect())
    }

    /**
     * When focus leaves the seek bar for a view with id -1 (View.NO_ID), the time and progress
     * rows turn INVISIBLE and the bottom list expands. When focus enters the seek bar, the rows
     * return unless the exit state is on, and the list collapses. A null new focus counts as id 0
     * and changes nothing.
     */
    fun onUniteFocusChanged(oldFocus: View?, newFocus: View?) {
        if (oldFocus is PlayerUniteSeekBar && (newFocus?.id ?: 0) == -1) {
            mMenuTimeContainer?.visibility = View.INVISIBLE
            mProgressBarLayout?.visibility = View.INVISIBLE
            mBottomView?.setExpanded(true)
        } else if (newFocus is PlayerUniteSeekBar) {
            if (!isExitStateActive()) {
                mMenuTimeContainer?.visibility = View.VISIBLE
                mProgressBarLayout?.visibility = View.VISIBLE
            }
            mBottomView?.setExpanded(false)
        }
    }

    /**
     * Tries focus targets in a fixed order and stops at the first that applies: the view-model
     * demand flag (which is then reset), ogvFocus, the bottom list in exit state, the last focused
     * menu, and then the menu, seek bar or menu default. The hard casts require the context to be
     * a FragmentActivity and throw ClassCastException otherwise.
     */
    open fun requestInitialFocus(isFirst: Boolean) {
        updateCount++
        val showDemandFocus = PlayerViewModel.get(context as FragmentActivity).mShowDemandFocus.value == true
        if (showDemandFocus) {
            requestFocusSafely(mMenuRecycler?.getChildAt(0))
            PlayerViewModel.get(context as FragmentActivity).mShowDemandFocus.value = false
            return
        }
        if (ogvFocus) {
            requestFocusSafely(mMenuRecycler?.getChildAt(0))
            ogvFocus = false
            return
        }
        if (isExitStateActive() && mHasBottomList) {
            mBottomView?.requestCustomFocus(true, true)
            return
        }
        if (recoverLastFocus) {
            context as? Activity
            requestFocusSafely(mLastFocusMenu)
            recoverLastFocus = false
            return
        }
        // When the high-energy service is bound and reports no high energy, the menu recycler is
        // focused after 300 ms if it is still shown. An unbound service, or one that reports high
        // energy, falls through to the seek bar and then the menu helper.
        val service = mHighEnergyService.getService()
        if (service != null && !service.hasHighEnergy()) {
            mMenuRecycler?.postDelayed({
                if (mMenuRecycler?.isShown == true) {
                    requestFocusSafely(mMenuRecycler)
                }
            }, 300L)
        } else if (mProgressBar?.isShown == true) {
            mProgressBar?.post {
                context as? Activity
                requestFocusSafely(mProgressBar)
            }
        } else {
            mMenuRecycler?.post {
                if (mMenuRecycler?.isShown == true) {
                    MenuFocusHelper.requestMenuFocus(mMenuRecycler)
                }
            }
        }
    }

    /**
     * A null view does nothing. Any exception thrown while requesting focus is printed and
     * swallowed, so callers continue as if the request had been made.
     */
    fun requestFocusSafely(view: View?) {
        try {
            view?.context as? Activity
            view?.requestFocus()
            view?.postDelayed({ (view.context as? Activity)?.currentFocus }, 200L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empty hooks for subclasses. The lifecycle, state and size hooks are called from the
     * observers above with the values they received.
     */
    open fun onLifecycleStateChanged(state: LifecycleState) {}
    protected open fun onPlayerStateChanged(state: Int, cause: PlayCause) {}
    protected open fun onSizeChangedInternal(oldWidth: Int, newHeight: Int) {}
    /** A new item starts with these playable params. */
    protected open fun onPlayableParamsChanged(playableParams: TvPlayableParams?) {}
    open fun onItemStarted() {}
    open fun onBeforeItemChange() {}
    /**
     * Called at the end of every control-container visibility change with that change's isShowing
     * flag, not when an item starts.
     */
    open fun onItemStartedHook(z: Boolean) {}
    open fun onDetachHook() {}
    open fun onItemEndHook() {}
    open fun onSecondaryRefresh() {}

    open fun refreshTopGroup() {
        mTopGroupLayout?.refreshTopBar()
    }

    fun bindTopGroupCard(card: AutoPlayCard?) {
        mTopGroupLayout?.bindEsportScore(card)
    }

    open fun refreshMenuItems() {
        mUniteMenuAdapter?.refreshSettingItems()
    }

    /**
     * Rebinds every menu item through a full data-set change, so the focus state drawn by each
     * item is refreshed.
     */
    fun refreshMenuFocus() {
        mUniteMenuAdapter?.notifyDataSetChanged()
    }

    /**
     * Passes null to the top group when the current video's extra is not an AutoPlayCard, and then
     * refreshes the top bar either way.
     */
    private fun refreshTopGroupCard() {
        val card = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        mTopGroupLayout?.bindEsportScore(card)
        mTopGroupLayout?.refreshTopBar()
    }

    /**
     * Any value other than VISIBLE, whether INVISIBLE or GONE, clears mShouldShowMenu, so later
     * refreshMenuData calls keep the menu hidden.
     */
    fun setMenuVisibility(visibility: Int) {
        mShouldShowMenu = visibility == View.VISIBLE
        mMenuRecycler?.visibility = visibility
    }

    /**
     * Reports GONE when the menu recycler is missing from the layout.
     */
    fun getMenuVisibility(): Int = mMenuRecycler?.visibility ?: View.GONE

    /**
     * Every view is looked up in mRootView. A subclass layout without one of these ids leaves the
     * matching field null, and the safe calls elsewhere then skip that view.
     */
    protected open fun initViews() {
        val target = mRootView
        highEnergyFocusView = target.findViewById(IdRes9.high_energy_focus_view)
        mTopGroupLayout = target.findViewById(IdRes9.unite_top_layout)

        mProgressLayout = target.findViewById(IdRes9.unite_progress_layout)
        mMenuRecycler = target.findViewById(IdRes9.unite_menu_layout)
        mMenuRecycler?.isFocusable = false
        mMenuRecycler?.isFocusable = false
        mMenuTimeContainer = target.findViewById(IdRes9.menu_time_container)
        mProgressBarLayout = target.findViewById(IdRes9.fl_progress_bar)
        mProgressBar = target.findViewById(IdRes9.unite_progress_bar)

        mCover = target.findViewById(IdRes9.preload_bg_cover)
        mRootLayout = target.findViewById(IdRes9.unite_root)
        mBottomView = target.findViewById(IdRes9.bottom_View)
        mSeekTip = target.findViewById(IdRes9.iv_seek_tip)
        // The setup-tip stub is inflated only once per widget, and only while the stored
        // preference says the tip has not yet been marked.
        if (useSetTip() && !TvPreferenceHelper.getUnitSetTip()) {
            unitSetTipView = mRootView.findViewById<ViewStub>(IdRes9.unite_set_tip)?.inflate()
        }

        // Added here at construction. onWidgetActive removes it and adds it again, so the observer
        // holds only one registration at a time.
        focusChangeListener = WidgetFocusChangeListener(WeakReference(this))
        mRootLayout?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)

        // The menu is laid out horizontally, which is what the left-only item offsets from
        // menuItemDecoration are designed around.
        mMenuRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mMenuRecycler?.addItemDecoration(menuItemDecoration)
    }

    open fun useSetTip(): Boolean = true

    // Places the "unit set" tip under the matching menu item once.
    private fun updateMenuTip() {
        if (unitSetTipView == null) return
        // Acts only when the adapter has menu types 29 and 30. The preference is marked before the
        // tip is placed, so the stub is not inflated again by later widgets.
        if (mUniteMenuAdapter?.hasType29And30() == true) {
            TvPreferenceHelper.markUnitSetTip()
            // Posted on handler 0 so the item lookup runs later. If the type-29 item is not laid
            // out, findViewByPosition returns null and the tip keeps its current state. An item
            // whose left is 300, with a dimension of 40, places the tip at a left margin of 340.
            HandlerThreads.post(0) {
                val position = mUniteMenuAdapter?.findType29Position() ?: -1
                if (position != -1) {
                    mMenuRecycler?.layoutManager?.findViewByPosition(position)?.let { itemView ->
                        val leftMargin = itemView.left + TvUtils.getDimensionPixelSize(DimenRes6.px_40)
                        (unitSetTipView?.layoutParams as? FrameLayout.LayoutParams)?.leftMargin = leftMargin
                        unitSetTipView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun updateExitState(state: Int) { showExitState = state }

    open fun isExitStateActive(): Boolean = showExitState > 0

    open fun isFirstExitState(): Boolean = showExitState == 1

    /**
     * Open so subclasses can return more player states. The returned array is spread into
     * registerState in onWidgetActive.
     */
    open fun getPlayerState(): IntArray = playerStateIds

    fun getCanShowConver(): Boolean = canShowCover

    fun setCanShowConver(value: Boolean) { canShowCover = value }

    /**
     * Both key queries return false when the key event service is not bound.
     */
    fun isKeyOverride(): Boolean {
        val service = keyEventClient.getService()
        return service?.isKeyOverride() ?: false
    }

    fun isBackIntercepted(): Boolean {
        val service = keyEventClient.getService()
        return service?.isBackIntercepted() ?: false
    }

    fun setrRecOgvBackIntercept(z: Boolean) {
        keyEventClient.getService()?.setRecOgvBackIntercept(z)
    }

    fun setActivityCheckRecoverFocus() {
        mMaskClient.getService()?.resumeEntrance()
    }

    fun hideMarketingWidgetNow() {
        mUniteServiceClient.getService()?.hideMarketingWidget(0L)
    }

    /**
     * The mask entrance resumes only when no panel is showing, triple-connect is hidden, the proxy
     * is not playing and the control container is not showing. hideMaskIfIdle uses the same four
     * checks.
     */
    fun showMaskIfIdle() {
        if (!mProxy.isPanelShowing() && !mProxy.isTripleConnectVisible() && !mProxy.isPlaying() && !isShowing()) {
            mMaskClient.getService()?.resumeEntrance()
        }
    }

    fun hideMaskIfIdle() {
        if (!mProxy.isPanelShowing() && !mProxy.isTripleConnectVisible() && !mProxy.isPlaying() && !isShowing()) {
            mMaskClient.getService()?.hideMaskWidget()
        }
    }

    /**
     * Runs on every render start, but only serial or bangumi autoplay hides the cover and clears
     * the card's preloadCover. Other content leaves the cover alone.
     */
    open fun onVideoRenderStarted() {
        if (mPlayerContainer?.let { AutoPlayExitHelper.isAutoPlaySerialOrBangumi(it) } == true) {

            hideCover()
            (mPlayerContainer?.videoPlayDirectorService
                ?.currentVideo
                ?.extra as? AutoPlayCard)?.preloadCover = false

        }
    }

    fun hideCover() {
        if (mCover?.visibility == View.VISIBLE) mCover?.visibility = View.GONE
    }

    /**
     * The cover appears for serial or bangumi autoplay when the card's preload flag or
     * canShowCover is set. The card's flag is cleared after the image is requested, so a later
     * show repeats it only while canShowCover stays true.
     */
    open fun preloadCover() {
        if (mPlayerContainer?.let { AutoPlayExitHelper.isAutoPlaySerialOrBangumi(it) } == true) {
            (mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard).let {
                if (it != null && (it.preloadCover || canShowCover)) {
                    mCover?.visibility = View.VISIBLE
                    AutoPlayUtils.dealVideoCover(mCover, it, it.preloadEpIndex)
                    it.preloadCover = false
                }
            }

        }
    }

    /**
     * Only serial or bangumi autoplay reaches checkAndMarkAutoPlay. When it returns true,
     * auto-hide is disabled, the unite widget is shown with arguments 2 and 10000 ms, and the
     * control container is shown.
     */
    open fun showEntranceIfNeeded() {
        val player = mPlayerContainer ?: return
        player.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        val serial = AutoPlayExitHelper.isAutoPlaySerialOrBangumi(player)
        val ret = if (serial) AutoPlayExitHelper.checkAndMarkAutoPlay(player, true) else false
        if (serial && ret) {
            player.controlContainerService.setHideEnable(false)
            val uniteService = mUniteServiceClient.getService()
            uniteService?.showUniteControlWidget(2, 10000L)
            player.controlContainerService.show()
        }
    }

    /**
     * Acts only when the decoupling service is bound. The unite widget is hidden with a
     * Long.MAX_VALUE delay, the top group is made visible, and its bar is closed when visible is
     * false.
     */
    fun showTopWidget(visible: Boolean, showPlayer: Boolean = false) {
        mUniteServiceClient.getService()?.run {
            hideUniteControlWidget(Long.MAX_VALUE)
            mTopGroupLayout?.visibility = View.VISIBLE
            mTopGroupLayout?.setTopBarClose(!visible)
        }
    }

    /**
     * Null values are ignored. Each non-null value schedules a menu refresh 500 ms later on
     * handler 0.
     */
    private val interactiveObserver = Observer<InteractionDolby> { dolby ->
        if (dolby == null) return@Observer
        HandlerThreads.getHandler(0).postDelayed({ refreshMenuData() }, 500L)
    }

    /**
     * Requires a bound container because of the !!. The observer is added only for projection
     * items. LiveData accepts a repeated observe call with the same owner and observer, so binding
     * again does not duplicate it.
     */
    protected open fun bindTopGroupAndInteraction() {
        val params = getPlayableParams()
        mTopGroupLayout?.setData(mPlayerContainer!!, mUpperActionCallback)
        refreshProgressText(params)
        if (getPlayableParams()?.isProjection == true) {
            val interactiveLiveData = PlayerViewModel.get(context as FragmentActivity).interactiveLiveData
            interactiveLiveData.observe(context as FragmentActivity, interactiveObserver)
        }
        refreshMenuData()
    }

    /**
     * The adapter is created once and then reused. A type of "37" is removed when hasNextEpisode
     * is false or isLastRecommendSection is true, and a type that is not numeric is kept. An empty
     * result or a hidden menu clears the adapter and sets the recycler GONE.
     */
    protected open fun refreshMenuData() {
        if (mUniteMenuAdapter == null) {
            mUniteMenuAdapter = UniteMenuAdapter(context as? FragmentActivity, mPlayerContainer)
        }
        mMenuRecycler?.adapter = mUniteMenuAdapter
        setData { menus ->
            // Type 37 is dropped when there is no next episode or the current one is the last recommendation.
            val list = menus.filterNot { menu ->
                menu.type.toIntOrNull() == 37 && (!hasNextEpisode() || isLastRecommendSection())
            }
            if (list.isNotEmpty() && mShouldShowMenu) {
                val menuStyle = getMenuStyle()
                mMenuRecycler?.visibility = View.VISIBLE
                mUniteMenuAdapter?.setData(mAssistant.translateMenuData(list), this, menuStyle, mPlayerContainer!!, 2)
            } else {
                mUniteMenuAdapter?.clear()
                mMenuRecycler?.visibility = View.GONE
            }
        }
    }

    /**
     * Live items on pages that are neither decoupling nor projection-new keep only menus of type
     * 29. Every other case passes the full sub-menu list on.
     */
    private fun setData(function: (List<PrimaryMenu>) -> Unit) {
        var menus: List<PrimaryMenu> = MenuDataHelper(mPlayerContainer!!).getSubMenus(true).orEmpty()
        if (isLivePlayback()) {
            if (!MenuV2Manager.isDecouplingPlayer(MenuDataHelper.getPageName(mPlayerContainer!!))
                && !MenuV2Manager.isProjectionNew(MenuDataHelper.getPageName(mPlayerContainer!!))) {
                menus = menus.filter { it.type.toInt() == 29 }
            }
        }
        function(menus)
    }

    /**
     * Hides every progress view and resets the bar. Unless the item is projection live, it moves
     * the menu/time container down by the px_100 dimension, and setupBottomLayout moves it back
     * for non-live items.
     */
    open fun applyLiveLayout() {
        val params = getPlayableParams()
        mProgressLayout?.visibility = View.GONE
        mProgressBarLayout?.visibility = View.GONE
        mProgressBar?.visibility = View.GONE
        mProgressBar?.resetProgress()
        liveFromIjk = true
        if (!params?.isProjectionLive()!!) {
            mMenuTimeContainer?.translationY = TvUtils.getDimensionPixelSize(DimenRes6.px_100).toFloat()
        }
    }

    /**
     * Outside live playback and page 16, the bottom list is always shown and counted as having
     * content, even when the list is empty. Live or page-16 items show it only when
     * hasBottomContent finds something. The margin is then recomputed for the new visibility.
     */
    open fun refreshMenuDataFromFocus() {
        val list = ModuleData2.buildDisplayDataFromContainer(mPlayerContainer)
        if (!isLivePlayback() && !isFromPage16()) {
            mBottomView?.visibility = View.VISIBLE
            mHasBottomList = true
        } else {
            val hasContent = hasBottomContent(list)
            if (!hasContent) {
                mBottomView?.visibility = View.GONE
            } else {
                mBottomView?.visibility = View.VISIBLE
            }
            mHasBottomList = hasContent
        }
        mBottomView?.updateData(list, mPlayerContainer)
        updateCoverMarkLayout()
    }

    /**
     * While the seek tip is showing, visibility is left alone and only mHasBottomList is updated,
     * so hideUnitePanel applies the new value when it swaps the tip back.
     */
    open fun updateBottomList(card: AutoPlayCard?) {
        val list = ModuleData2.buildDisplayData(card, mPlayerContainer)
        val hasContent = hasBottomContent(list)
        if (!isSeekTipShowing()) {
            if (!hasContent) {
                mBottomView?.visibility = View.GONE
            } else {
                mBottomView?.visibility = View.VISIBLE
            }
        }
        mHasBottomList = hasContent
        mBottomView?.updateData(list, mPlayerContainer)
        updateCoverMarkLayout()
    }

    /**
     * Returns true at the first RecommendItem, or at the first tab whose items contain play cards.
     * A null or empty list, or tabs without cards, give false.
     */
    fun hasBottomContent(list: List<ModuleData2>?): Boolean {
        if (list != null) {
            for (item in list) {
                if (item is RecommendItem) {
                    return true
                }
                if (item is TabModuleData && hasPlayCards(item.itemData)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true only when some item has a play entry with a non-empty card list. Items without
     * play entries are skipped.
     */
    private fun hasPlayCards(list: List<RecommendItem>?): Boolean {
        if (list == null) {
            return false
        }
        for (item in list) {
            if (item.play != null) {
                if (item.play?.listCards?.isNotEmpty() == true) {
                    return true
                }
            }
        }
        return false
    }

    protected fun isSeekTipShowing(): Boolean = mSeekTip?.visibility == View.VISIBLE

    protected fun isFromPage16(): Boolean = getPlayableParams()?.fromPage == 16

    // Player core state 0 or 8.
    private fun isPlayerInactive(): Boolean {
        // With no container or core service the state is null, which matches neither value, so the
        // result is false.
        val state = mPlayerContainer?.playerCoreService?.getState()
        return state == 0 || state == 8
    }

    /**
     * Delivered on the main thread through the event bus. Only the event type "10060" triggers a
     * menu refresh, and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == "10060") {
            refreshMenuData()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The event bus subscription lasts only while the widget is attached to a window and is
        // dropped before the detach completes.
        EventBusUtil.register(this)
    }

    override fun onDetachedFromWindow() {
        EventBusUtil.unregister(this)
        super.onDetachedFromWindow()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Must run before any method that reads mPlayerContainer. Calling it again replaces the
        // reference without unbinding anything bound through the previous container.
        mPlayerContainerRef = WeakReference(playerContainer)
    }

    override fun onWidgetActive() {
        // Any job from an earlier activation is cancelled before a new one replaces it, and
        // onWidgetInactive cancels it as well.
        activeJob?.cancel()
        activeJob = CoroutineScope(Dispatchers.Main).launch {
        }
        // Throws if no container is bound or it has been collected. The ten service bindings
        // follow, and they must precede the getService calls after them.
        mTopGroupLayout?.attach(mPlayerContainer!!, mUpperActionCallback)
        mPlayerContainer?.playerServiceManager?.apply {
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    KeyEventService::class.java,
                ),
                keyEventClient,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    DecouplingPlayerControl::class.java,
                ),
                mUniteServiceClient,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    ThumbnailPreviewFeature::class.java,
                ),
                mSeekServiceClient,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    MenuWidgetController::class.java,
                ),
                mSecondarySettingClient,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    NegativeFeedbackService::class.java,
                ),
                mNegativeFeedbackClient,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    CoverMaskController::class.java,
                ),
                mMaskClient,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    ModuleService::class.java,
                ),
                mExitToastService,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    HighEnergyService::class.java,
                ),
                mHighEnergyService,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    LiveFeedbackService::class.java,
                ),
                mLiveFeedbackClient,
            )
            bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    TripleConnectService2::class.java,
                ),
                mTripleConnectClient,
            )
        }
        // Listeners that need a service are added after binding. If the key or preview service
        // cannot be obtained, these registrations are skipped silently.
        keyEventClient.getService()?.addKeyListener(this@PlayerUniteControlWidget)

        mSeekServiceClient.getService()?.addObserver(sizeChangeListener)
        mPlayerContainer?.controlContainerService?.registerControlContainerVisible(controlContainerObserver)
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.apply {
            addVideoItemStartListener(videoItemListener)
            addVideoItemChangeListener(videoItemListener)
            addVideoResolveListener(videoItemListener)
        }
        mPlayerContainer?.playerCoreService?.addRenderStartObserver(renderStartObserver)
        mPlayerContainer?.activityStateService?.registerLifecycle(
            lifecycleObserver,
            LifecycleState.ACTIVITY_RESUME,
            LifecycleState.ACTIVITY_STOP,
            LifecycleState.ACTIVITY_START,
        )
        // Subscribes only to the states in getPlayerState, which by default is state 3.
        mPlayerContainer?.playerCoreService?.registerState(
            playerStateObserver,
            *getPlayerState(),
        )

        mUniteServiceClient.getService()?.addControlWidget(this)
        // Removing before adding keeps one registration even though initViews already added this
        // listener at construction.
        mRootLayout?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
        mRootLayout?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
        // The proxy is activated last, after every service and observer of this widget is in
        // place.
        mProxy.onWidgetActive()
    }

    override fun onWidgetInactive() {
        activeJob?.cancel()
        // The key listener and size observer are removed before their services are unbound,
        // because both removals go through getService().
        keyEventClient.getService()?.removeKeyListener(this@PlayerUniteControlWidget)

        mSeekServiceClient.getService()?.removeObserver(sizeChangeListener)

        mPlayerContainer?.playerServiceManager?.apply {
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    KeyEventService::class.java,
                ),
                keyEventClient,
            )

            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    DecouplingPlayerControl::class.java,
                ),
                mUniteServiceClient,
            )
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    ThumbnailPreviewFeature::class.java,
                ),
                mSeekServiceClient,
            )
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    MenuWidgetController::class.java,
                ),
                mSecondarySettingClient,
            )
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    NegativeFeedbackService::class.java,
                ),
                mNegativeFeedbackClient,
            )
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    CoverMaskController::class.java,
                ),
                mMaskClient,
            )
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    ModuleService::class.java,
                ),
                mExitToastService,
            )
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    HighEnergyService::class.java,
                ),
                mHighEnergyService,
            )
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    LiveFeedbackService::class.java,
                ),
                mLiveFeedbackClient,
            )
            unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    TripleConnectService2::class.java,
                ),
                mTripleConnectClient,
            )
        }
        mPlayerContainer?.controlContainerService?.unregisterControlContainerVisible(controlContainerObserver)
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.apply {
            removeVideoItemStartListener(videoItemListener)
            removeVideoItemChangeListener(videoItemListener)
            removeVideoResolveListener(videoItemListener)
        }
        mPlayerContainer?.activityStateService?.unregisterLifecycle(lifecycleObserver)
        mPlayerContainer?.playerCoreService?.removeRenderStartObserver(renderStartObserver)
        mPlayerContainer?.playerCoreService?.unregisterState(playerStateObserver)
        // The proxy is deactivated after this widget's observers are gone, the reverse of the
        // activation order.
        mProxy.onWidgetInactive()

        // This listener is added in initViews and onWidgetActive and holds the widget only weakly.
        mRootLayout?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
        // The channel animation is stopped and the menu adapter emptied, so a later activation
        // starts from an empty menu until refreshMenuData runs.
        mLottieViewForChannel?.cancelAnimation()
        mUniteMenuAdapter?.clear()
    }

    fun showAndRecoverFocus() {
        context as? Activity
        // Set before the container is shown, so the focus restore that the show schedules lands on
        // mLastFocusMenu instead of the default targets.
        recoverLastFocus = true
        mPlayerContainer?.controlContainerService?.show(true)
        mRootLayout?.post { (context as? Activity)?.currentFocus }
    }

    fun dismissSetTip() {
        // The tip is removed and forgotten only while it is VISIBLE. An inflated tip that was
        // never placed stays in the layout.
        unitSetTipView?.run {
            if (visibility == View.VISIBLE) {
                (parent as? ViewGroup)?.run {
                    removeView(unitSetTipView)
                }
                unitSetTipView = null
            }
        }
    }

    fun handlesKeyEvents(): Boolean = true

    override fun isConsumed(): Boolean = false

    /**
     * Priority -1 and isConsumed false are reported to the key and widget framework. The order
     * this produces among other listeners is decided there.
     */
    override fun getPriority(): Int = -1

    override fun hideFavoriteDialog(animated: Boolean) {
        mProxy.hideFavoriteDialog(animated)
    }

    override fun enableSeek(enable: Boolean) {
        mProxy.enableSeek(enable)
    }

    override fun isTripleConnectVisible(): Boolean = mProxy.isTripleConnectVisible()

    override fun focusInEp() {
        mProxy.focusInEp()
    }

    override fun onWidgetRefresh() {
        mProxy.onWidgetRefresh()
    }

    override fun dismissPopups() {
        mProxy.dismissPopups()
    }

    override fun isPanelShowing(): Boolean = mProxy.isPanelShowing()

    override fun isPlaying(): Boolean = mProxy.isPlaying()

    override fun isSeekEnabled(): Boolean = mProxy.isSeekEnabled()

    override fun isFullscreen(): Boolean = mProxy.isFullscreen()

    override fun setMenuFocusState(focused: Boolean) {
        mProxy.setMenuFocusState(focused)
    }

    /**
     * The last focused menu view is stored on the proxy, not in this widget, so a replaced mProxy
     * starts without it.
     */
    override var mLastFocusMenu: View?
        get() = mProxy.mLastFocusMenu
        set(value) {
            mProxy.mLastFocusMenu = value
        }

    override fun onPlaybackStateChanged() {
        mProxy.onPlaybackStateChanged()
    }

    override fun onPlaybackFinished() {
        mProxy.onPlaybackFinished()
    }

    override fun hideSecondaryWidget(isTripleHide: Boolean) {
        mProxy.hideSecondaryWidget(isTripleHide)
    }

    /** A feedback or setting changed what the menu shows: its items are read again. */
    override fun refresh() {
        refreshMenuData()
    }

    override fun hideTripleConnect() {
        mTripleConnectClient.getService()?.hideTripleConnect()
    }

    override fun showTripleConnect(data: TripleConnectData) {
        mTripleConnectClient.getService()?.showTripleConnect(data)
    }

    fun isShowing(): Boolean {
        return mPlayerContainer?.controlContainerService?.isShowing() ?: false
    }

    /**
     * Returns null when no director service is reachable or when the current params are not
     * TvPlayableParams. It throws IllegalArgumentException when TvPlayableParams does not directly
     * extend Video.PlayableParams.
     */
    fun getPlayableParams(): TvPlayableParams? {
        val directorService = mPlayerContainer?.videoPlayDirectorService ?: return null
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return directorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    protected fun getSeekConfig(): InteractionDolby.SeekIntervalCfg? {
        val activity = context as? FragmentActivity
        return activity?.let { PlayerViewModel.get(it).interactionData?.seekIntervalCfg }
    }

    protected fun getSeekTagTips(): String? {
        val activity = context as? FragmentActivity
        return activity?.let { PlayerViewModel.get(it).interactionData?.topTextForSeek }
    }

    private fun getEpIndex(): Int {
        val param = getPlayableParams()
        // Uses the playable params' page as the episode index, and 0 when there are no params.
        return param?.page ?: 0
    }

    protected fun isLivePlayback(): Boolean {
        return getPlayableParams()?.isLive ?: false
    }

    private fun getSpmid(): String? {
        return (mPlayerContainer?.playerParams?.playerDataSource as? CommonPlayerDataSource)?.reportData?.spmid
    }

    private fun getCardCidCount(cardBean: AutoPlayCard?): Int {
        mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        // Counts the card's cid list. A null card, autoplay block or list counts as 0.
        return cardBean?.autoPlay?.cidList?.size ?: 0
    }

    /**
     * With exactly one cid, serial and UGC cards depend on whether a continuous season exists.
     * Otherwise the current page must be before the last index. With 3 cids, page 1 gives true
     * because 2 < 3, and page 2 gives false.
     */
    protected fun hasNextEpisode(): Boolean {
        val card = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val size = card?.autoPlay?.cidList?.size ?: 0
        if (size == 1) {
            if (AutoPlayUtils.isSerial(card?.cardType) || AutoPlayUtils.isUGC(card?.cardType)) {
                return AutoPlayUtils.getContinuousSeason(card) != null
            }
        }
        val count = getCardCidCount(card)
        return count > 1 && getEpIndex() + 1 < count
    }

    fun isLastRecommendSection(): Boolean {
        val card = mPlayerContainer?.videoPlayDirectorService
            ?.currentVideo
            ?.extra as? AutoPlayCard
        // True when the last cid entry is a recommendation and the current page is the
        // second-to-last index. With 5 cids and the last one recommended, page 3 gives true. A
        // null card gives false.
        val size = getCardCidCount(card)
        val cidList = card?.autoPlay?.cidList
        val bean = cidList?.get(cidList.size - 1)
        Log.d("playerControl", "size = $size isLastRecommend = ${bean != null && bean.isRecommend} currentIndex = ${getEpIndex()}")
        return bean?.isRecommend == true && getEpIndex() == size - 2
    }

    fun showJumpLine() {
        val tag = (mPlayerContainer?.videoPlayDirectorService
            ?.currentVideo
            ?.extra as? AutoPlayCard)?.jumpLine
        // The channel text is shown only when the card has a jump line and TvUtils.is158Detail()
        // is true. Otherwise both the text and the animation are hidden.
        if (tag != null && TvUtils.is158Detail()) {
            mTextViewForChannel?.visibility = View.VISIBLE
            mTextViewForChannel?.text = tag.text
            val card = mPlayerContainer?.videoPlayDirectorService
                ?.currentVideo
                ?.extra
            if (card is AutoPlayCard) {
                val type = card.cardType
                // Types are checked in this order, so the first match wins. A type matching none
                // of them reports an empty vider_type, and palylist_id is filled only for the
                // serial code "3".
                val videoType = when {
                    AutoPlayUtils.isUGC(type) -> "1"
                    AutoPlayUtils.isOGV(type) -> "2"
                    AutoPlayUtils.isSerial(type) -> "3"
                    AutoPlayUtils.isClass(type) -> "4"
                    AutoPlayUtils.isLive(type) -> "5"
                    else -> ""
                }
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-detail.guide.enter.show", mapOf(
                        "avid" to (getPlayableParams()?.avid?.toString()?:"null"),
                        "cid" to (getPlayableParams()?.cid?.toString()?:"null"),
                        "palylist_id" to if (videoType == "3")  (getPlayableParams()?.cardId?.toString()?:"null") else "",
                        "seasonid" to (getPlayableParams()?.seasonId?:"null"),
                        "epid" to (getPlayableParams()?.epId?.toString()?:"null"),
                        "vider_type" to videoType,
                        "from_spmid" to (getPlayableParams()?.fromSpmid?:"null"),
                        "spmid" to (getPlayableParams()?.spmid?:"null"),
                        "content" to (tag.text ?: "")
                    )
                )
            }

            // A dynamic jump line loads its Lottie animation from the pic URL and plays it. On a
            // load failure the view is hidden and the reason is traced. Non-dynamic lines hide the
            // animation view.
            if (tag.dynamic == true) {
                mLottieViewForChannel?.visibility = View.VISIBLE
                mLottieViewForChannel?.run {
                    setVisible(true)
                    setAnimationFromUrl(tag.pic)
                    playAnimation()
                    setFailureListener { throwable ->
                        setVisible(false)
                        traceReport("Lottie animation load fail.", "reason" to throwable.toString())
                    }
                }
            } else {
                mLottieViewForChannel?.visibility = View.GONE
            }
        } else {
            mTextViewForChannel?.visibility = View.GONE
            mLottieViewForChannel?.visibility = View.GONE
        }
    }

    fun hideTextAndIcon() {
        mTextViewForChannel?.visibility = View.GONE
        mLottieViewForChannel?.visibility = View.GONE
    }

    protected open fun refreshProgressText(playableParams: TvPlayableParams?) {
        mPlayerContainer?.playerCoreService?.apply {
            // The duration label is updated only in core state 4 or for live items, but
            // setupBottomLayout runs whenever the core service is reachable.
            if (getState() == 4 || (playableParams?.isLive == true)) {
                mProgressLayout?.setDuration(mAssistant.getMenuLabel(getDuration()))
            }
            setupBottomLayout()
        }
    }

    protected open fun bindTextLabels(ok: TextView?, press: TextView?, seek: View?, exit: TextView?) {
        ok?.text = getString(StringResourceIds.video_press)
        press?.text = getString(StringResourceIds.video_ok)
        seek?.let { ViewUtil.letVisible(it) }
        exit?.text = getString(StringResourceIds.seek_tip)
    }

    protected open fun bindSeekBarInfo(
        bar: InteractionDolby.SeekBar?,
        leftView: TextView?,
        buttonView: TextView?,
        buttonBgView: BiliImageView?,
        rightView: TextView?,
    ) {
        // The button background loads and shows only when the button text is non-empty and the
        // background view exists. An empty or missing text hides the background, while an empty
        // text is still written to the button view.
        leftView?.text = bar?.leftText
        var buttonShown = false
        val buttonText = bar?.buttonText
        if (buttonText != null) {
            buttonView?.text = buttonText
            if (buttonText.isNotEmpty() && buttonBgView != null) {
                BiliImageLoader.with(buttonBgView.context).url(bar?.buttonBackground).into(buttonBgView)
                ViewUtil.letVisible(buttonBgView)
                buttonShown = true
            }
        }
        if (!buttonShown && buttonBgView != null) {
            ViewUtil.letGone(buttonBgView)
        }
        rightView?.text = bar?.rightText
    }

    /**
     * Live and projection-live items use style 2 and all others use 1. refreshMenuData passes the
     * value to the adapter with each data set.
     */
    protected open fun getMenuStyle(): Int {
        return if (getPlayableParams()?.isLive == true || getPlayableParams()?.isProjectionLive() == true) {
            2
        } else {
            1
        }
    }

    protected open fun getMenuItemLeftMargin(): Int = menuItemLeftMarginPx

    /**
     * Reports false when the layout has no progress bar.
     */
    open fun isSeekBarSeeking(): Boolean = mProgressBar?.isSeeking() ?: false

    companion object
}
