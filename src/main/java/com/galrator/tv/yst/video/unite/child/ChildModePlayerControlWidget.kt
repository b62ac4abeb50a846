/*
 * Child-mode player control overlay built on the unite control widget: panel show and hide go
 * through mProxy, while this class tracks the panel layer and the pause icon. onWidgetActive
 * registers an event receiver, binds HighEnergyService, adds quality and video-start listeners, a
 * control-visibility observer and a local broadcast receiver, and onWidgetInactive removes each of
 * them. Player state changes drive the pause flag and a one-shot seek-config refresh. Control
 * visibility resets the panel layer and triggers exposure reports. bindPlayerContainer must run
 * before any menu refresh, because it creates the helper the menu reads.
 */
package com.galrator.tv.yst.video.unite.child

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.ChildModeProxy
import app.core.DimenRes6
import app.core.DrawableIds5
import app.core.HighEnergyService
import app.core.LayoutRes10
import app.core.MenuDataHelper
import app.core.MenuContext
import app.core.MenuItem
import app.core.PanelController
import app.core.PlayControlReporter
import app.core.PlayerPresenter
import app.core.PlayerWidget
import app.core.PrimaryMenuProvider
import app.core.RecommendItem
import app.core.UniteStateProvider
import app.core.PlayerUniteStateListener
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.video.databinding.PlayerControlChildModeWidgetBinding
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import app.core.ModuleData2
import com.galrator.tv.yst.video.widget.function.ResidentPurchaseGuideWidget
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.ViewUtil
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Panel requests are forwarded to mProxy only when the proxy is also a PanelController; with any
 * other proxy they do nothing.
 */
class ChildModePlayerControlWidget @JvmOverloads constructor(private val currentContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : PlayerUniteControlWidget(currentContext, attrs, defStyle), PanelController<MenuItem>, IQualityChangedListener {
    /**
     * Null until initViews binds mRootView, so every view access goes through safe calls.
     */
    internal var binding: PlayerControlChildModeWidgetBinding? = null
    /**
     * Set when the player reaches state 3 and consumed at the next state 4, so the seek config is
     * refreshed once per 3-to-4 transition and not on every state 4.
     */
    private var seekRestorePending = false
    private var menuIntervension: MenuContext? = null
    /**
     * Assigned in bindPlayerContainer; setChildModeMenu reads it, so a menu refresh before a
     * container is bound would throw an uninitialized-property error.
     */
    private lateinit var menuDataHelper: PrimaryMenuProvider
    /**
     * The setter touches the icon only on a real change, so assigning true twice updates the image
     * once.
     */
    var playerIsPause = false
        set(value) {
            if (field != value) {
                field = value
                updatePlayStateIcon(value)
            }
        }
    /**
     * Backing field for mProxy; starts as a ChildModeProxy wrapping this widget and is replaced
     * whenever mProxy is assigned.
     */
    private var proxy: PlayerWidget<MenuItem> = ChildModeProxy(this)

    override var mProxy: PlayerWidget<MenuItem>
        get() = proxy
        set(value) {
            proxy = value
        }

    override fun showPanel(panelState: Int, forceUpdate: Boolean) {
        (mProxy as? PanelController<MenuItem>)?.showPanel(panelState, forceUpdate)
    }

    /**
     * Holds a service only after bindService in onWidgetActive, so every getService() call here is
     * null-safe and treats an unbound service as false.
     */
    private val playerServiceClient = PlayerServiceManager.Client<HighEnergyService>()

    private val mEventReceiver: PlayerEventReceiver = object : PlayerEventReceiver {
        override fun onEvent(event: Int, vararg data: Any) {
            super.onEvent(event, *data)
            // Both events lead to scheduleRecoverPlay, which may resume a paused player.
            if (event == BaseV2ExtraEvent.EVENT_UNITE_SECONDARY_SETTING_HIDE || event == BaseV2ExtraEvent.EVENT_NEGATIVE_FEEDBACK) {
                scheduleRecoverPlay()
            }
        }
    }

    /**
     * Holds the widget weakly so the registered receiver does not keep it alive. It hides the
     * unite control with no delay unless the host is a stopped BaseActivity; a host that is not a
     * BaseActivity still hides it.
     */
    class ChildModePlayerBroadcastReceiver(
        private val widgetRef: WeakReference<ChildModePlayerControlWidget>
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val widget = widgetRef.get() ?: return
            val hostActivity = widget.mPlayerContainer?.context as? BaseActivity
            if (hostActivity == null || !hostActivity.isStop()) {
                widget.mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
            }
        }
    }

    /**
     * A single instance is used for both register and unregister, so the unregister call matches
     * the registration.
     */
    private var windowHideReceiver = ChildModePlayerBroadcastReceiver(WeakReference(this))

    /**
     * Starts with handler 2 to match panelState's initial value of 2; replaced only by the
     * panelState setter.
     */
    internal var currentPanelState: PlayerUniteStateListener = UniteStateProvider.getStateByIndex(2)

    /**
     * Value 0 is stored directly, with no handler swap or refresh. Value 3 falls back to 2 unless
     * the progress bar holds focus. Any other change swaps the handler and calls refreshPanel2.
     * For example, at 2, requesting 3 with an unfocused bar yields 2, which equals the field, so
     * nothing happens.
     */
    var panelState: Int = 2
        set(value) {
            var state = value
            if (state == 0) {
                field = state
                return
            }
            if (state == 3) {
                // Layer 3 needs a focusable progress bar, otherwise stay on layer 2.
                val hasFocus = if (isSeekEnabled2()) {
                    mProgressBar?.hasFocus() == true
                } else {
                    mProgressBar?.visibility == View.VISIBLE && mProgressBar?.isFocusable == true && mProgressBar?.hasFocus() == true
                }
                if (!hasFocus) {
                    state = 2
                }
            }
            // Also reached when moving from 0 back to 2, which fetches handler 2 again even though
            // currentPanelState was never changed for 0.
            if (field != state) {
                val handler = UniteStateProvider.getStateByIndex(state)
                field = state
                currentPanelState = handler
                refreshPanel2()
            }
        }

    /**
     * Calls onWidgetDetached on the newly chosen handler with this widget. It then recomputes the
     * pause flag from the core state: 5 always counts as paused, and 7 counts only in time-shift
     * mode.
     */
    private fun refreshPanel2() {
        BLog.i(TAG, "refreshPanel() called with: panelState = $panelState")
        currentPanelState.onWidgetDetached(this)
        val state = mPlayerContainer?.getPlayerCoreService()?.getState()
        playerIsPause = state == 5 || (isTimeShiftMode() && state == 7)
    }

    /**
     * While paused the decoupling_play drawable is shown; otherwise the decoupling_pause drawable
     * is shown.
     */
    private fun updatePlayStateIcon(paused: Boolean) {
        binding?.ivPlayState?.setImageResource(if (paused) DrawableIds5.decoupling_play else DrawableIds5.decoupling_pause)
    }

    /**
     * Menu items are rebuilt only when clear is true; other quality changes leave the menu as it
     * is.
     */
    override fun onQualityChanged(quality: Int, clear: Boolean, qualityId: Int) {
        if (clear) {
            refreshMenuItems()
        }
    }

    override fun onQualityChanging(quality: Int, qualityId: Int) {
        super.onQualityChanging(quality, qualityId)
    }

    override fun onAutoQualityChanged(quality: Int, clear: Boolean, fromAuto: Boolean) {
        if (clear) {
            refreshMenuItems()
        }
    }

    /**
     * Delegates to the proxy under the same PanelController condition as showPanel.
     */
    override fun hidePanel2(delayTime: Long) {
        BLog.e(TAG, "hidePanel() called with: delay = $delayTime")
        (mProxy as? PanelController<MenuItem>)?.hidePanel2(delayTime)
    }

    /**
     * Every registration made here has a matching removal in onWidgetInactive.
     */
    override fun onWidgetActive() {
        super.onWidgetActive()
        mPlayerContainer?.videoPlayDirectorService?.playerEventBus?.register(mEventReceiver, BaseV2ExtraEvent.EVENT_UNITE_SECONDARY_SETTING_HIDE, BaseV2ExtraEvent.EVENT_NEGATIVE_FEEDBACK)
        mPlayerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java), playerServiceClient)
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addQualityChangedListener(this)
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemStartListener(videoItemStartListener)
        BLog.i("BlockScreenListen", "onWidgetActive: config.blockScreenListenShow=${mPlayerContainer?.playerParams?.config?.blockScreenListenShow}")
        // False whenever the params or config are missing, which turns listen mode off.
        val shouldShowListen = mPlayerContainer?.playerParams?.config?.blockScreenListenShow == true
        setBlockScreenListen(shouldShowListen)
        registerWindowHideBroadcast()
        mPlayerContainer?.controlContainerService?.registerControlContainerVisible(controlVisibleObserver)
    }

    override fun onWidgetInactive() {
        super.onWidgetInactive()
        mPlayerContainer?.videoPlayDirectorService?.playerEventBus?.unregister(mEventReceiver)
        mPlayerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java), playerServiceClient)
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeQualityChangedListener(this)
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemStartListener(videoItemStartListener)
        mPlayerContainer?.controlContainerService?.unregisterControlContainerVisible(controlVisibleObserver)
        unregisterWindowHideBroadcast()
    }

    /**
     * State 3 hides the cover, drops the live-back item unless in playback state, refreshes the
     * settings items and arms the seek restore. State 4 performs the armed restore. Every state
     * recomputes the pause flag.
     */
    protected override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        super.onPlayerStateChanged(state, playCause)
        if (state == 3) {
            setCanShowConver(false)
            if (playerServiceClient.getService()?.isPlaybackState() != true) {
                mUniteMenuAdapter?.removeLiveBackItem()
            }
            mUniteMenuAdapter?.refreshSettingItems()
            seekRestorePending = true
        }
        if (state == 4) {
            if (seekRestorePending) {
                refreshSeekConfig()
            }
            seekRestorePending = false
        }
        // Unlike refreshPanel2, state 7 counts as paused here only if the service also reports
        // canTimeShift.
        val pausedByTimeShift = isTimeShiftMode() && playerServiceClient.getService()?.canTimeShift() == true && state == 7
        playerIsPause = state == 5 || pausedByTimeShift
    }

    // The base widget's own control observer is private, so this widget registers one too.
    private val controlVisibleObserver = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(isShowing: Boolean) = onControlVisibleChanged(isShowing)
    }

    /**
     * Showing the controls lifts layer 0 back to 2 and reports exposure each time; hiding them
     * collapses the bottom panel and sets layer 0.
     */
    private fun onControlVisibleChanged(visible: Boolean) {
        if (visible) {
            if (panelState == 0) {
                panelState = 2
            }
            reportMenuExposure()
        } else {
            hideBottomPanel()
        }
    }

    /**
     * Sends one aggregate exposure, then per-item exposures limited to the containers that are
     * currently visible.
     */
    private fun reportMenuExposure() {
        val sb = StringBuffer()
        val list = mUniteMenuAdapter?.getItems()
        list?.forEach { item ->
            val itemName = MenuV2Manager.getStatParam(item.getType()?.toInt() ?: 0)
            if (!TextUtils.isEmpty(itemName)) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(itemName)
            }
        }

        val exposureParams = hashMapOf<String, String>()
        exposureParams["list"] = sb.toString()
        PlayControlReporter.appendCommonParams(exposureParams, mPlayerContainer)
        PlayControlReporter.appendPlayControlParams(exposureParams, mPlayerContainer)
        // Home mode 5 maps to kid, 1 to default, and every other value to family.
        val seasonMode = when (BiliConfig.getHomeModeStorage()) {
            5 -> "kid"
            1 -> "default"
            else -> "family"
        }
        exposureParams["mode"] = seasonMode
        // May be null when the current video carries no AutoPlayCard; it is passed on unchanged.
        val autoPlayCard = (mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)
        EffectAdReportHelper.appendEffectAdParams(exposureParams, autoPlayCard, true)
        NeuronReportHelper.reportExposure("ott-platform.play-control.assembly.all.show", exposureParams)

        // Items here are reported only while flMenuContainer is visible.
        val container = binding?.flMenuContainer
        if (container != null && container.visibility == View.VISIBLE) {
            mUniteMenuAdapter?.getItems()?.forEach { item ->
                when (item.getType()) {
                    "27" -> NeuronReportHelper.reportExposure("ott-platform.play-control.coin.0.show", PlayerReportUtil.getCommonReportMap(mPlayerContainer))
                    "28", "50" -> {
                        val params = HashMap<String, String>()
                        PlayControlReporter.appendCommonParams(params, mPlayerContainer)
                        // Type 28 is reported as button_type 1 and type 50 as 2.
                        params["button_type"] = if (item.getType() == "28") "1" else "2"
                        val modeNow = when (BiliConfig.getHomeModeStorage()) {
                            1 -> "default"
                            5 -> "kid"
                            else -> "family"
                        }
                        params["mode"] = modeNow
                        EffectAdReportHelper.appendEffectAdParams(params, autoPlayCard, true)
                        NeuronReportHelper.reportExposure("ott-platform.play-control.collection.all.show", params)
                    }
                }
            }
        }

        // A type-50 item can be reported both here and in the block above when both containers are
        // visible.
        val menu = mMenuRecycler
        if (menu != null && menu.visibility == View.VISIBLE) {
            mUniteMenuAdapter?.getItems()?.forEach { item ->
                when (item.getType()) {
                    "50" -> {
                        val params = HashMap<String, String>()
                        PlayControlReporter.appendCommonParams(params, mPlayerContainer)
                        NeuronReportHelper.reportExposure("ott-platform.play-control.follow-ogv.0.show", params)
                    }
                    "53" -> {
                        // The avid is sent as an empty string when it is not a Long.
                        val avidStr = (getPlayableParams()?.avid as? Long)?.toString() ?: ""
                        val name = item.getTitle() ?: ""
                        NeuronReportHelper.reportExposure("ott-platform.play-control.advertisement.bluelink.show", mapOf("avid" to avidStr, "button_name" to name))
                    }
                }
            }
        }
    }

    /**
     * Turns listen mode on when the presenter reports playback paused at the start of a new item;
     * it never turns listen mode off.
     */
    private val videoItemStartListener: IVideoItemStartListener = object : IVideoItemStartListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            // Resolves to false when the host is not a VideoPlayActivity or has no presenter.
            val isBusy = ((mPlayerContainer?.context as? VideoPlayActivity)?.presenter as PlayerPresenter?)?.isPlaybackPaused() ?: false
            BLog.i("BlockScreenListen", "onVideoItemStart: presenterState=$isBusy")
            if (isBusy) {
                (mProxy as? ChildModeProxy)?.setListenMode(true)
            }
        }
    }

    override fun getLayoutResource(): Int = LayoutRes10.player_control_child_mode_widget

    /**
     * The helper must exist before super runs, since base binding may trigger a menu refresh that
     * reads it.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        menuDataHelper = MenuDataHelper(playerContainer)
        super.bindPlayerContainer(playerContainer)
    }

    private fun inflateViews() {
        binding = PlayerControlChildModeWidgetBinding.bind(mRootView)
    }

    /**
     * The binding is set before super.initViews, so this class's hooks reached during base
     * initialization can use it.
     */
    override fun initViews() {
        inflateViews()
        super.initViews()
    }

    // initViews runs in the base constructor, before any container is bound, so the title is bound
    // here, once the container is there (as PlayerControlWidget binds its title layout).
    override fun bindTopGroupAndInteraction() {
        // Requires a bound container. The title is bound before super.bindTopGroupAndInteraction runs.
        binding?.playerControlTitle?.bindPlayerContainer(mPlayerContainer!!, mUpperActionCallback)
        super.bindTopGroupAndInteraction()
    }

    /**
     * mHasBottomList is judged from all modules, but only RecommendItems with non-empty listCards
     * are shown. For example, two recommends with 2 and 0 cards plus one other module yield a
     * single displayed item.
     */
    override fun updateBottomList(card: AutoPlayCard?) {
        val modules = ModuleData2.buildDisplayDataFromContainer(mPlayerContainer)
        mHasBottomList = hasBottomContent(modules)
        val filtered = modules?.filterTo(ArrayList()) { item ->
            item is RecommendItem && item.getPlay()?.listCards?.isNotEmpty() == true
        }
        mBottomView?.updateData(filtered, mPlayerContainer)
    }

    /**
     * Does nothing while the purchase guide is showing. For an auto-play serial or bangumi that
     * checkAndMarkAutoPlay accepts, it shows layer 1, disables auto-hide and shows the controls.
     */
    override fun showEntranceIfNeeded() {
        if (mPlayerContainer?.functionWidgetService?.isShowing(ResidentPurchaseGuideWidget::class.java) == true) {
            return
        }
        val container = mPlayerContainer
        if (container != null && AutoPlayExitHelper.isAutoPlaySerialOrBangumi(container) && AutoPlayExitHelper.checkAndMarkAutoPlay(container, true)) {
            showPanel(1)
            container.controlContainerService.setHideEnable(false)
            container.controlContainerService.show()
        }
    }

    override fun showSeekTipPanel() {
        // The panelState setter keeps layer 2 instead when the progress bar has no focus.
        panelState = 3
    }

    override fun bindTextLabels(tipWindow: TextView?, tvSeekTipButton: TextView?, tipContainer: View?, seekValueTv: TextView?) {
        super.bindTextLabels(tipWindow, tvSeekTipButton, tipContainer, seekValueTv)
        seekValueTv?.let {
            // Empty text when the service is unbound or returns null.
            it.text = playerServiceClient.getService()?.getSeekHintText() ?: ""
        }
    }

    /**
     * Pushes the config to the progress bar first. A null config binds plain labels; otherwise the
     * service builds the seek-bar info.
     */
    private fun refreshSeekConfig() {
        mProgressBar?.updateSeekIntervalCfg(getSeekConfig())
        if (getSeekConfig() == null) {
            bindTextLabels(binding?.tvPress, binding?.tvSeekTipButton, binding?.confirmView, binding?.tvSeekTip)
        } else {
            val seekBar = playerServiceClient.getService()?.getSeekBar(getSeekConfig())
            bindSeekBarInfo(seekBar, binding?.tvPress, binding?.tvSeekTipButton, binding?.confirmView, binding?.tvSeekTip)
        }
    }

    fun isExtraMenuEnabled(): Boolean = false

    private fun getAutoPlayCard(): AutoPlayCard? =
        mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

    /**
     * Updates the intervention context first. The child flag comes from the card's pgc
     * resourceFrom and is false-like when the card is missing.
     */
    override fun refreshMenuData() {
        updateMenuIntervene()
        val isChildMode = TvUtils.isInternalResource(getAutoPlayCard()?.pgcExt?.resourceFrom)
        setChildModeMenu(isChildMode)
    }

    /**
     * Creates the adapter lazily and attaches it on every call. An empty menu list, or
     * mShouldShowMenu being false, clears and hides the menu; otherwise data is set with style 3,
     * which requires a bound container.
     */
    internal fun setChildModeMenu(isChildMode: Boolean) {
        if (mUniteMenuAdapter == null) {
            mUniteMenuAdapter = UniteMenuAdapter(context as? FragmentActivity, mPlayerContainer)
        }
        mMenuRecycler?.adapter = mUniteMenuAdapter
        val menuList = menuDataHelper.getExtraMenus(isChildMode)
        if (menuList.isNullOrEmpty() || !mShouldShowMenu) {
            mUniteMenuAdapter?.clear()
            mMenuRecycler?.visibility = View.GONE
        } else {
            val style = getMenuStyle()
            mMenuRecycler?.visibility = View.VISIBLE
            mUniteMenuAdapter?.setData(mAssistant.translateMenuData(menuList), this, style, mPlayerContainer!!, 1)
        }
    }

    /**
     * Reads the same service flag as isAdPlaying.
     */
    private fun isTimeShiftMode(): Boolean = playerServiceClient.getService()?.isPlaybackState() == true

    fun isSeekEnabled2(): Boolean = playerServiceClient.getService()?.hasHighEnergy() == true

    protected override fun getMenuStyle(): Int
        = 3

    /**
     * These are the states onPlayerStateChanged and refreshPanel2 branch on.
     */
    override fun getPlayerState(): IntArray = intArrayOf(3, 4, 5, 7)

    override fun onLifecycleStateChanged(state: LifecycleState) {
        super.onLifecycleStateChanged(state)
    }

    /**
     * True only when the service is bound and reports section style.
     */
    fun isMenuLocked(): Boolean = null != playerServiceClient.getService() &&
            playerServiceClient.getService()?.isSectionStyle() == true

    protected override fun onPlayableParamsChanged(playableParams: TvPlayableParams?) {
        // Resets the progress bar on every params change, including a change to null.
        mProgressBar?.resetProgress()
    }

    protected override fun getMenuItemLeftMargin(): Int = TvUtils.getDimensionPixelSize(DimenRes6.px_30)

    val tagViewIsFocused: Boolean
        get() {
            val tagView = binding?.tagHorizontalView
            // Requires the tag view to be shown and focused; a missing binding gives false.
            return tagView != null && tagView.isShown && tagView.hasFocus()
        }

    fun resetHighEnergyFocus() {
        highEnergyFocusView?.clearHighEnergy()
    }

    val isAdPlaying: Boolean
        get() = playerServiceClient.getService()?.isPlaybackState() == true

    val isPausedState: Boolean
        get() = playerServiceClient.getService()?.canTimeShift() == true

    fun setBlockScreenListen(show: Boolean) {
        (mProxy as? ChildModeProxy)?.setListenMode(show)
    }

    /**
     * Computed once on first read, without synchronization, so it must be read from a single
     * thread.
     */
    private val px342: Float by lazy(LazyThreadSafetyMode.NONE) { TvUtils.getDimension(DimenRes6.px_342) }

    /**
     * Resets the bottom view's translation to 0 and collapses it, but leaves the bottom view
     * itself visible.
     */
    fun hideControls() {
        mChildModeBottomView?.setExpanded(false)
        mBottomView?.translationY = 0f
        binding?.playerControlTitle?.let { ViewUtil.letGone(it) }
        binding?.flMenuContainer?.let { ViewUtil.letGone(it) }
        mProgressLayout?.let { ViewUtil.letGone(it) }
        mProgressBar?.let { ViewUtil.letGone(it) }
        binding?.ivPlayState?.let { ViewUtil.letGone(it) }
    }

    fun showControls() {
        // Applies the same px342 offset that hideBottomPanel uses, then makes each part visible.
        mBottomView?.translationY = px342
        mBottomView?.let {
            ViewUtil.letVisible(it)
        }
        binding?.playerControlTitle?.let {
            ViewUtil.letVisible(it)
        }
        binding?.flMenuContainer?.let {
            ViewUtil.letVisible(it)
        }
        mProgressLayout?.let {
            ViewUtil.letVisible(it)
        }
        mProgressBar?.let {
            ViewUtil.letVisible(it)
        }
        binding?.ivPlayState?.let {
            ViewUtil.letVisible(it)
        }
    }

    /**
     * False when there is no director service. The superclass check depends only on the classes,
     * so it gives the same result on every call.
     */
    fun isAdOrLive(): Boolean {
        val directorService = mPlayerContainer?.videoPlayDirectorService ?: return false
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val params = directorService.currentPlayableParamsV2 as? TvPlayableParams
        return params?.isUrlAd() == true || params?.isLive() == true
    }

    protected fun updateExtraViews() = Unit

    /**
     * Returns when the proxy is not a PlayerUniteWidgetProxy (exitShowing is null) or the exit is
     * already showing. Exit state 1 is set only while the widget is hidden.
     */
    fun showExitIfIdle() {
        val widgetProxy = mProxy as? PlayerUniteWidgetProxy<MenuItem>
        val exitShowing = widgetProxy?.isExitShowing()

        if (exitShowing != false) return

        if (!isShowing()) updateExitState(1)
    }

    private val mChildModeBottomView: ChildModeBottomVerticalView?
        get() = mBottomView as? ChildModeBottomVerticalView

    /**
     * Setting panelState to 0 stores the value without swapping the handler or refreshing.
     */
    private fun hideBottomPanel() {
        mBottomView?.translationY = px342
        mBottomView?.visibility = View.GONE
        panelState = 0
    }

    private fun registerWindowHideBroadcast() {
        // Registration failures are logged rather than thrown, so activation continues.
        try {
            mPlayerContainer?.context?.let {
                LocalBroadcastManager.getInstance(it).registerReceiver(windowHideReceiver, IntentFilter().apply { addAction("com.galrator.tv.yst.video.controller.broadcast.window_hide") })
            }
        } catch (e: Exception) {
            BLog.e("PlayerControlWidget", "registWindowHideBroadcast() called fail: ${e.message}")
        }
    }

    private fun unregisterWindowHideBroadcast() {
        try {
            mPlayerContainer?.context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(windowHideReceiver) }
        } catch (e: Exception) {
            BLog.e("PlayerControlWidget", "unregistWindowHideBroadcast() called fail ${e.message}")
        }
    }

    private fun updateMenuIntervene() {
        val interactions = getAutoPlayCard()?.ugcExt?.ugcInteractions
        BLog.i(TAG, "setMenuIntervene() called, ugcInteractions=$interactions")
        // Null when the card or its ugc interactions are missing.
        menuIntervension = interactions?.let { MenuContext.create(it) }
    }

    private fun scheduleRecoverPlay() {
        // Returns only when the config explicitly says false; a missing config still schedules the
        // recovery.
        if (mPlayerContainer?.playerParams?.config?.isDecouplingPlayer == false)
            return

        // Posting with zero delay runs the recovery after the current event dispatch finishes.
        HandlerThreads.post(0) { recoverPlay() }
    }

    private fun recoverPlay() {
        // Skips when no container is bound or the hosting BaseActivity is stopped.
        if (mPlayerContainer == null || (context as? BaseActivity)?.isStop() == true)
            return

        // Acts only in core state 5: a cut-in plays back to the main item, otherwise playback
        // resumes, and the unite widgets are dismissed in both cases.
        if (mPlayerContainer?.getPlayerCoreService()?.getState() == 5) {
            if (mPlayerContainer?.getPlayerCoreService()?.isCutInPlaying() == true) {
                BLog.i(TAG, "restoreMainPlay from recoverPlay")
                mPlayerContainer?.getVideoPlayDirectorService()?.restoreMainPlay()
            } else {
                BLog.i(TAG, "call resume from recoverPlay")
                mPlayerContainer?.getPlayerCoreService()?.resume()
            }
            (mUniteServiceClient.getService() as DecouplingPlayerControl?)?.dismissUniteWidgets()
        }
    }
}
