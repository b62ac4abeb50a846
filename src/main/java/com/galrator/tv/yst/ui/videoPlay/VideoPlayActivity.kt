/*
 * Runs a full-screen TV video player screen: it reads launch extras, shows a loading view and
 * title cover, asks the presenter to load data, then builds player parameters for the card it
 * receives and passes the player back to the presenter. The path is continueCreate, then
 * readIntentParams, then presenter.loadData; the showVideoDetail override renders the cover, and
 * playVideo and buildAutoPlayParams configure and start the compatible player. Player callbacks
 * (onReady, onPrepared, onEvent) and key events flow back through this class and
 * PlayerKeyEventDelegate. The flags firstPlay and enableExpectantFocus are consumed by the first
 * parameter build. onResume registers the event bus and voice-control listeners, onPause clears
 * them, and onDestroy broadcasts progress before releasing the player.
 */
package com.galrator.tv.yst.ui.videoPlay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bilibili.api.BiliConfig
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.ItemWillChangeListener
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IPreloadNextProvider
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.utils.HandleVideoBuyService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.support.thirdparty.SwitchListener
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BreathingLoadingView
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpActivity
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.IVideoActivityParams
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.tribe.IChildrenModeManager
import java.lang.ref.WeakReference
import java.util.Random
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerConfiguration
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.chronos.IOpenChronos
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

/**
 * Acts as the presenter's view, as the player's observer and event receiver, as the key-delegate
 * callback and as the page-view tracker, so most overrides below are entry points called by those
 * collaborators.
 */
class VideoPlayActivity : BaseMvpActivity<PlayerView, PlayerPresenter>(),
    PlayerEventReceiver, PlayerKeyEventDelegate.Callback, IPvTracker, PlayerView, INormalPlayerObserver, IRenderStartObserver, VideoPrepareListener, ControlContainerVisibleObserver, IVideoFullScreenPlay, ItemWillChangeListener,
    IScmidProvider, IOpenChronos.IMainParameter {
    /**
     * 新的播放器样式相关
     */
    private val newPlayerStyle = BiliConfig.isNewFullScreenStyle
    /**
     * Set only when a focus group id arrives in the extras, and reset to false inside the first
     * buildAutoPlayParams call, so only the first built config asks for expectant focus.
     */
    private var enableExpectantFocus = false
    /**
     * Read from the "internal_track_id" extra, defaulting to an empty string; it is used as the
     * card's track id only when launchTrackId is empty.
     */
    var internalTrackId: String? = null
        private set
    /**
     * Starts as the "internal_track_id" extra, then is replaced by "track_id" when that is
     * non-empty; with extras internal "a" and track "b" it ends as "b".
     */
    private var launchTrackId: String? = null
    private var sectionId: String? = null
    private var focusGroupId: String? = null
    private var focusListId: String? = null
    private var internalLinkId: String? = null
    private var fullscreen: Boolean = false
    var mLoadingView: LoadingImageView? = null
    private var breathingLoadingView: BreathingLoadingView? = null
    var titleCoverLayout: UniteTitleCoverLayout? = null
        private set
    var player: ICompatiblePlayer? = null
        private set
    var fromOutside: Boolean = false
        private set
    private var ignoreError: Boolean = false
    var isHome: Boolean = false
        private set
    var loc: String = ""
        private set
    /**
     * True until the first buildAutoPlayParams returns, so the from-outside flag in the extra info
     * reaches only the first item played; continueCreate sets it true again after loading starts.
     */
    var firstPlay: Boolean = true
        private set
    /**
     * When true, a play-next request returns to the main page instead of continuing playback (see
     * playEpisodeOrResume).
     */
    private var downBack: Boolean = false
    private var eventBus: PlayerEventBus = PlayerEventBus()
    private var currentCard: AutoPlayCard? = null
    private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * Set by showPlayError; inFullPlay reports its negation, so after a play error the screen no
     * longer counts as playing full screen.
     */
    private var playError: Boolean = false
    /**
     * Records that a back or escape key went down on this screen, so that handleBackKey can
     * discard an up event without a matching down.
     */
    private var backKeyDown: Boolean = false

    /**
     * A random long drawn once per instance, so each activity reports its own scmid.
     */
    override val scmid: String = Random().nextLong().toString()

    /**
     * Reads the "regionid" extra once, on first access, and keeps it for the life of the activity.
     */
    private val regionIdLazy = lazy {
        intent?.extras?.getString("regionid")
    }
    /**
     * True when the region id parses to an int that ChildModeManager treats as a new child region,
     * or when the "bundle_is_children_content" extra is exactly "true"; a missing or non-numeric
     * region id is checked as -1.
     */
    private val childrenContentLazy = lazy {
        (ChildModeManager.isNewChildRegion(regionId?.toIntOrNull() ?: -1)
                || intent?.extras?.getString("bundle_is_children_content") == "true")
    }

    private val regionId: String?
        get() = regionIdLazy.value

    private val childrenContent: Boolean
        get() = childrenContentLazy.value

    override fun inFullPlay() = !playError

    /**
     * Supplies the player with the next item to preload. Only offset 1 is answered, and only while
     * the activity is alive; the next card from the presenter becomes params only if it is UGC or
     * OGV, otherwise null means nothing is preloaded.
     */
    private val preloadProvider = object : IPreloadNextProvider {
        override fun getItem(offset: Int): ACompatibleParam? {
            return if (offset != 1 || isFinishing || isDestroyed) {//当前播放，仅预加载下一个
                BLog.w(
                    "VideoPlayActivity",
                    "getItem(), offset: $offset, finishing:$isFinishing, destroyed:$isDestroyed, activity:${this@VideoPlayActivity}"
                )
                null
            } else {
                val next = presenter?.getNextPlayCard()
                if (next != null && (AutoPlayUtils.isUGC(next.cardType) || AutoPlayUtils.isOGV(
                        next.cardType
                    ))
                ) {
                    buildAutoPlayParams(
                        activity = this@VideoPlayActivity,
                        card = next,
                        progress = null,
                        mSearchTrace = null,
                    )
                } else {
                    null
                }
            }
        }
    }

    override fun createPresenter(): PlayerPresenter = PlayerPresenterImpl(this)

    override val contentLayoutId: Int
        get() = R.layout.activity_video_play

    /**
     * Without extras it returns at once, so no views are set up and nothing is loaded. Intent
     * params are read before the loading views, because the fullscreen flag picks which loading
     * view is attached.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val bundle = intent?.extras ?: return
        readIntentParams(bundle)

        val playRoot = findViewById<FrameLayout>(R.id.ui_fl_play_root)
        titleCoverLayout = findViewById(R.id.unite_cover_layout)
        // Forwards the cover title's visibility to the player: a visible title is dispatched as
        // true to the player-in-top listener.
        titleCoverLayout?.setTitleVisibleListener(object : UniteTitleCoverLayout.TitleVisibleListener {
            override fun onChange(visible: Int) {
                player?.extraInfoParam?.playerInTopListener?.dispatchEvent(visible == View.VISIBLE)
            }
        })

        // New style: full-screen launches show the spinning loading view, others get a breathing
        // placeholder instead. The old style always attaches the spinner and starts it.
        if (newPlayerStyle) {
            if (playRoot != null) {
                mLoadingView = LoadingImageView.attachTo(playRoot, false, false)
                if (fullscreen) {
                    mLoadingView?.setRefreshing()
                } else {
                    breathingLoadingView = BreathingLoadingView.attachToViewGroup(playRoot)
                }
            }
        } else {
            playRoot?.let { mLoadingView = LoadingImageView.attachTo(it, false, true) }
            mLoadingView?.setRefreshing()
        }

        LogParamsViewModel.get(this@VideoPlayActivity).regionId = bundle.getString("regionid") ?: ""

        val trackId = bundle.getString("track_id")
        // The logged launch track id is taken here, before track_id can replace it, so with
        // internal "a" and track "b" the log model keeps "a" while playback uses "b".
        launchTrackId = bundle.getString("internal_track_id") ?: ""
        BLog.i("videoPlayActivity", "trackId:$trackId,mLaunchTrackId:$launchTrackId,regionId:$regionId,isChildren:$childrenContent")
        LogParamsViewModel.get(this@VideoPlayActivity).launchTrackId = launchTrackId ?: ""

        if (trackId?.isNotEmpty() == true) {
            launchTrackId = trackId
        }
        presenter?.loadData(bundle)
        firstPlay = true
        // Paired with QueueHelper.remove in onDestroy under the same config check.
        if (BiliConfig.isNewFullScreenStyle) {
            QueueHelper.add(this)
        }
    }

    private fun readIntentParams(bundle: Bundle) {
        // fromOutside is pushed to IChannelReturnConfig here and to IVideoActivityParams at the
        // end, so other components see where this launch came from.
        fromOutside = BundleUtil.getBoolean(bundle, "fromoutside", *booleanArrayOf(false))
        IChannelReturnConfig.get()?.mIsFromChannelNew = fromOutside
        IChannelReturnConfig.get()?.mStay = BundleUtil.getString(bundle, "stay", "0")
        BLog.i("VideoPlayActivity", "is from channel new: ${IChannelReturnConfig.get()?.mIsFromChannelNew}")

        ignoreError = BundleUtil.getBoolean(bundle, "ignoreError", false)
        BundleUtil.getBoolean(bundle, "bundle_back_home", false)
        isHome = BundleUtil.getString(bundle, "home") == "1"
        loc = BundleUtil.getString(bundle, "loc", "")
        BundleUtil.getString(bundle, "bundle_zone_id", "")
        downBack = BundleUtil.getBoolean(bundle, "bundle_down_back", false)
        internalTrackId = BundleUtil.getString(bundle, "internal_track_id", "")
        BundleUtil.getString(bundle, "internal_track_ban")
        sectionId = BundleUtil.getString(bundle, "section_id", "")
        focusGroupId = BundleUtil.getString(bundle, "bundle_focus_group_id", "")
        focusListId = BundleUtil.getString(bundle, "bundle_focus_list_id", "")

        internalLinkId = BundleUtil.getString(bundle, "internal_link_id", "")
        // Decides both the loading view in continueCreate and the isFullscreen value in the player
        // config.
        fullscreen = BundleUtil.getBoolean(bundle, "bundle_fullscreen", false)
        if (focusGroupId?.isNotEmpty() == true) {
            enableExpectantFocus = true
        }

        BLRouter.get(IVideoActivityParams::class.java)?.setFromOut(fromOutside)

    }

    /**
     * For OGV or serial detail cards, and new-style pages, marks the cover for preloading at the
     * episode index from progress (0 when progress is null). The cover is rendered before playback
     * starts, so it covers the player until onPrepared fades it out.
     */
    override fun showVideoDetail(videoDetail: AutoPlayCard, progress: Pair<Int, Long>?, mSearchTrace: String?) {
        titleCoverLayout?.setFirstPlay(firstPlay)
        titleCoverLayout?.setFullScreen(fullscreen)
        if (UniteTitleCoverLayout.isDetailOGvOrSerial(videoDetail, firstPlay) || UniteTitleCoverLayout.isNewStylePage(videoDetail, true, firstPlay)) {
            videoDetail.preloadCover = true
            videoDetail.preloadEpIndex = progress?.first ?: 0
        }

        titleCoverLayout?.renderLayout(videoDetail, null, progress?.first ?: 0, !fullscreen)

        playVideo(videoDetail, progress, mSearchTrace)
    }

    /**
     * Copies a non-empty section id into every cid's play-url args before the card is stored, so
     * each item carries it. The player is created once and reused by later calls such as
     * playAtIndex.
     */
    private fun playVideo(mVideoDetail: AutoPlayCard, progress: Pair<Int, Long>?, mSearchTrace: String?) {
        if (!sectionId.isNullOrEmpty() && mVideoDetail.autoPlay?.cidList?.isNullOrEmpty() == false) {
            mVideoDetail.autoPlay?.cidList?.forEach {
                it.playurlArgs?.sectionId = sectionId
            }
        }
        currentCard = mVideoDetail

        if (player == null) {
            player = CompatiblePlayerWrapper.create(PageEventsPool.DETAIL_EVENTS)
        }
        // Prefers the launch track id and falls back to the internal one when the launch id is
        // null or empty.
        mVideoDetail.internalTrackId = if (launchTrackId.isNullOrEmpty()) internalTrackId else launchTrackId

        val enterId = player?.playEnter
        // Only serial cards give the presenter a season id, namely the card id; all others clear
        // it with null.
        val seasonId = if (AutoPlayUtils.isSerial(mVideoDetail.cardType)) {
            mVideoDetail.cardId.toString()
        } else {
            null
        }

        presenter?.setSeasonId(seasonId)

        // The playEnter value is read before the rebuild and assigned again inside it, so
        // rebuilding the params keeps the same play-enter value.
        player?.buildParams {
            goPlay(buildAutoPlayParams(activity = this@VideoPlayActivity, card = mVideoDetail, progress = progress, mSearchTrace = mSearchTrace))
            playEnter = enterId
        }

        player?.playableParams?.internalLinkId2 = internalLinkId

        player?.extraInfoParam

        presenter?.setPlayer(player)
    }

    /**
     * Consumes one-shot paster extras: when paster_epId is non-zero, both extras are reset in the
     * intent so later builds ignore them, and the index of the cid whose videoId equals that id is
     * returned with the progress. For example, epId 42 matching cid 3 with progress 1500 gives (3,
     * 1500). If no cid matches, the extras are still reset and null is returned.
     */
    private fun handlePasterProgress(card: AutoPlayCard): Pair<Int, Int>? { //计算paster 应该在那个位置播放
        val extras = intent.extras
        val progress = BundleUtil.getInteger(extras, "paster_progress", -1)
        val epId = BundleUtil.getLong(extras, "paster_epId", 0L)
        BLog.i("handlePasterProgress progress $progress epId $epId")
        if (epId != 0L) {
            intent.putExtra("paster_progress", -1)
            intent.putExtra("paster_epId", 0L)
            card.autoPlay?.cidList?.forEachIndexed { index, cid ->
                //计算paster 应该在那个位置播放
                if (cid.videoId == epId) {
                    return Pair(index, progress)
                }
            }
        }
        return null
    }

    /**
     * Falls back to 10 when the key delegate has no source page.
     */
    override val from: Int
        get() = keyEventDelegate.fromPage ?: 10

    override val pvExtra: Bundle
        get() = Bundle().apply {
            // A blank or missing serial id marks the page as not serial; otherwise the collection
            // id is added.
            val serialId = BundleUtil.getString(intent?.extras, "bundle_serial_id")
            if (serialId.isNullOrBlank()) {
                putString("is_serial_page", "0")
            } else {
                putString("is_serial_page", "1")
                putString("collection_id", serialId)
            }
            putString("internal_link_id2", internalLinkId)
        }

    override val neuronMap: Map<String, String>
        get() {
            val resourcesId = AutoPlayUtils.getResourcesId(currentCard)
            val isSerial = AutoPlayUtils.isSerial(currentCard?.cardType)
            val isLive = AutoPlayUtils.isLive(currentCard?.cardType)
            // Built from the current card at read time; a serial card with a null id reports the
            // literal string "null" as collection_id.
            return mutableMapOf("is_live" to if (isLive) "1" else "0", "resources_id" to resourcesId).apply {
                if (isSerial) {
                    put("is_serial_page", "1")
                    put("collection_id", currentCard?.cardId?.toString() ?: "null")
                } else {
                    put("is_serial_page", "0")
                }
            }
        }

    override val pvEventId: String
        get() = "ott-platform.ott-detail.0.0.pv"

    override fun openScheme(scheme: String?) {
        // A null scheme is passed on as an empty string.
        RouteHelper(this).handStrUrl(scheme ?: "")
    }

    fun setBreathingLoadingView(l: BreathingLoadingView?) {
        breathingLoadingView = l
    }

    /**
     * 关闭播放界面
     */
    override fun finish() {
        super.finish()
        // Passing 0 and 0 turns off the closing animation.
        overridePendingTransition(0, 0)
    }

    /**
     * 播放失败
     */
    override fun showPlayError() {
        // Releases the player and marks the error; for launches from outside, TransitionHandler
        // also handles the error, honouring the ignoreError extra.
        player?.release()
        breathingLoadingView?.gone()
        mLoadingView?.setRefreshError(false)
        playError = true
        if (fromOutside) {
            val instance = TransitionHandler.getInstance()
            instance.transitionError(ignoreError, this, true)
        }
    }

    override val compactPlayer: ICompatiblePlayer?
        get() = player

    /**
     * 是否处于子模式
     */
    override val isChildLock: Boolean
        get() = ChildModeManager.isChildLock()

    override val isRunning: Boolean
        get() = !isFinishing && !(TvUtils.isActivityDestroy(this))

    override fun onPrepared(success: Boolean) {
        presenter?.onPlayerPrepared(player)
        titleCoverLayout?.fadeOutCover()
        BLog.i("VideoPlayActivity", "onPrepared: success: $success")
    }

    override fun showLoadError(request: GeneralResponse<Any?>?) {
        player?.release()
        // Code -689 shows the not-allowed dialog; -403 shows a not-logged-in toast and opens login
        // with request code 12343; any other failure, including a null response, shows empty tips
        // with the response message and, for outside launches, the transition error.
        if (request != null && request.code == -689) {
            mLoadingView?.setRefreshComplete()
            TvUtils.showNotAllowDialog(WeakReference<Activity>(this), true, request.message, fromOutside)
        } else if (request != null && request.code == -403) {
            mLoadingView?.setRefreshComplete()
            ToastHelper.showToastShort(FoundationAlias.getFapp(), R.string.bangumi_not_login)
            AccountHelper.login(this, 12343, "5")
        } else {
            mLoadingView?.setRefreshNothing()
            mLoadingView?.showEmptyTips(request?.message)
            if (fromOutside) {
                TransitionHandler.getInstance().transitionError(ignoreError, this, true)
            }
        }
        breathingLoadingView?.gone()
    }

    override fun hideLoading() {
        mLoadingView?.setRefreshComplete()
        breathingLoadingView?.gone()
    }

    override fun replayVideo(isLogin: Boolean, searchTrackId: String?, sourceType: Int?) {
        player?.replay(isLogin, sourceType)
        player?.fromSpmid = searchTrackId
    }

    /**
     * Under the new style the video-buy service sees every result first. If the presenter consumes
     * the result the method stops; otherwise code 100 with RESULT_OK forwards the result to the
     * player and replays, the listed codes are only forwarded, and every path ends in exactly one
     * super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (newPlayerStyle) {
            BLRouter.get(HandleVideoBuyService::class.java, "default")?.onActResult(WeakReference(this), requestCode, resultCode)
        }
        if (presenter?.onActResult(requestCode, resultCode, data) == true) {
            return
        }
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    player?.onActivityResult(requestCode, resultCode, data)
                    player?.replay(false)
                }
            }

            12342, 2000, 2001, 1002, 1003, 1004 -> {
                player?.onActivityResult(requestCode, resultCode, data)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onControlContainerVisibleChanged(visible: Boolean) {
        // Only the shown state is forwarded; hiding the controls leaves the cover as it is.
        if (visible) {
            titleCoverLayout?.notifyOuterViewVisible(View.VISIBLE)
        }
    }

    override fun onItemWillChange() {
        // Applies the section id to the player again before each item change, matching the copy
        // written into the cid list in playVideo.
        if (!sectionId.isNullOrEmpty()) {
            player?.setSectionId(sectionId)
        }
    }

    override fun onReady(player: IPlayerController) {
        // Called when a player controller is ready; it registers this activity for prepare,
        // control visibility and item-change callbacks.
        player.setPrepareListener(this)
        player.observeControllerVisibleChanged(this)
        player.setItemWillChangeListener(this)
    }

    override fun hideTitle() {
        titleCoverLayout?.handleTitleVisible(View.GONE)
    }

    override fun playAtIndex(videoDetail: AutoPlayCard, i1: Int) {
        // Starts the given item from position 0 by building a fresh progress pair.
        playVideo(videoDetail, Pair(i1, 0L), null)
    }

    override fun switchEpSuccess() {
        titleCoverLayout?.hideAndReset()
    }

    private fun getKeyEventDelegate(): PlayerKeyEventDelegate {
        return keyEventDelegate
    }

    /**
     * Times the key through BusinessPerfParams and ends the timing only when the delegate consumes
     * the key; otherwise the event goes to the default dispatch.
     */
    private fun dispatchPlayerKeyEvent(event: KeyEvent): Boolean? {
        BusinessPerfParams().let {
            it.keyEventNode.start()
            if (keyEventDelegate.dispatchKeyEvent(event, from, it)) {
                it.keyEventNode.end()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Returns true to swallow a back or escape ACTION_UP without a matching ACTION_DOWN here, for
     * example the up half of a back press that began on the previous screen. A matched up clears
     * the flag and is dispatched normally.
     */
    private fun handleBackKey(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        // 丢弃未在本页按下的返回键抬起事件
        if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                backKeyDown = true
            } else if (event.action == KeyEvent.ACTION_UP) {

                if (!backKeyDown) return true
                backKeyDown = false
            }
        }
        return false
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (handleBackKey(event)) {
            return true
        }
        // Volume keys skip the player delegate and go to the default handling, while all other
        // keys are offered to the delegate first.
        if (event != null && event.keyCode != KeyEvent.KEYCODE_VOLUME_UP && event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return dispatchPlayerKeyEvent(event) ?: false
        }
        return super.dispatchKeyEvent(event)
    }

    override fun playNext(perfParams: BusinessPerfParams?) {
        playEpisodeOrResume(perfParams)
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
        presenter?.playPrev(perfParams)
    }

    /**
     * Paster progress from the intent wins: it sets itemIndex and progress and marks progressType
     * 2. Otherwise the given pair is used, so (-1, 0) gives itemIndex 0. With neither, index and
     * progress stay at their defaults.
     */
    private fun buildAutoPlayParams(
        activity: VideoPlayActivity, card: AutoPlayCard, progress: Pair<Int, Long>?, mSearchTrace: String?,
    ): AutoPlayParams {
        return AutoPlayParams().apply {
            setActivity(activity)
            handlePasterProgress(card)?.let {
                itemIndex = it.first.coerceAtLeast(0)
                setProgress(it.second.toInt().toLong())
                progressType = 2
            } ?: let {
                progress?.let {
                    itemIndex = it.first.coerceAtLeast(0)
                    setProgress(it.second)
                }
            }
            reportData = activity.presenter?.getReportData()
            reportData?.perfParams = card.perfParams
            reportData?.launchTrackId = activity.launchTrackId
            // Writes the same track-id choice as playVideo onto the card, while the report keeps
            // the launch id and the internal id separately.
            card.internalTrackId = if (activity.launchTrackId.isNullOrEmpty()) activity.internalTrackId else activity.launchTrackId
            reportData?.trackId = activity.internalTrackId
            videoDetail = card
            container = R.id.ui_fl_video
            param = PlayerParamsV2().apply {
                config = PlayerConfiguration().apply {
                    setInitialControlContainerType(ControlContainerType.LANDSCAPE_FULLSCREEN)
                    defaultDisplayPanel = 4
                    hasPlayListPanel = true
                    expectantFocusGroupId = activity.focusGroupId ?: ""
                    expectantFocusListId = activity.focusListId ?: ""
                    isEnableExpectantFocus = activity.enableExpectantFocus
                    isFullscreen = activity.fullscreen
                    // Reset after the value is copied, so later builds, such as preloads, do not
                    // ask for expectant focus again.
                    activity.enableExpectantFocus = false
                }
            }
            extraInfoParam = PlayerExtraInfoParam().apply {
                if (!TextUtils.isEmpty(activity.loc)) {
                    setLoc(activity.loc)
                }
                setMSearchTrace(mSearchTrace)
                // True only for an outside launch on its first build; firstPlay turns false right
                // after, in also.
                setFromOutSide(activity.fromOutside && activity.firstPlay)
                setChildrenContent(activity.childrenContent)
                setPlayerNotInTop(activity.titleCoverLayout?.isTitleVisible == true)
            }
            setPlayerEventBus(activity.eventBus)
            setHome(activity.isHome)
            when {
                // Cards with more than one cid use the player's default preload strategy;
                // single-cid cards preload the next card through preloadProvider.
                card.autoPlay?.cidList?.size ?: 0 > 1 -> {
                    setEnableDefaultPreloadStrategy(true)
                }

                else -> {
                    setVideoPreloadProvider(activity.preloadProvider)
                }
            }
            setObserver(activity)
            setForbiddenPlayTip(activity.presenter?.isForbiddenPlayTip() ?: false)
        }.also {
            activity.firstPlay = false
        }
    }

    /**
     * With downBack it routes to the main page with backHome set and finishes. Otherwise, unless
     * the first extra value is true, the presenter may intercept; if it does not, an episode index
     * above 0 restarts at episode 0, and index 0 or no player resumes playback.
     */
    private fun playEpisodeOrResume(params: BusinessPerfParams?, vararg values: Any?) {
        if (downBack) {
            val request = RouteRequest.Builder(schemeUri("/main")).extras { put("backHome", "true") }.build()
            BLRouter.routeTo(request, this)
            finish()
        } else {
            if (values.isEmpty() || values[0] != true) {
                val handle = presenter?.interceptPlayNext(params)
                if (handle == true) return
            }
            if ((player?.epIndex ?: 0) > 0) {
                player?.playEpisode(0)
            } else {
                player?.resume()
            }
        }
    }

    override fun onEvent(eventType: Int, vararg args: Any?) {
        // 10006 goes back only if the presenter agrees, 10055 always goes back, 10012 plays next
        // or resumes with the event args passed through, and 10054 switches to the next item
        // through the key delegate.
        when (eventType) {
            10006 -> {
                if (presenter?.shouldBackProcess() == true) {
                    backProcess()
                }
            }

            10012 -> {
                playEpisodeOrResume(null, *args)
            }

            10055 -> {
                backProcess()
            }

            10054 -> {
                keyEventDelegate.switchNext()
            }
        }
    }

    /**
     * Registration is undone in onPause. Voice control treats this screen as always full screen; a
     * voice request to leave full screen finishes the activity, and next or previous commands go
     * through the key delegate with perf timing.
     */
    override fun onResume() {
        super.onResume()
        BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
        eventBus.register(this, PageEventsPool.DETAIL_EVENTS)

        val manager = SelsarixVoiceControlManager

        manager.setFullScreenListener(object : PlayControlListener {
            override fun onFullScreen(fullScreenPlay: Boolean) {
                if (!fullScreenPlay) {
                    finish()
                }
            }

            override fun isFullScreenMode(): Boolean {
                return true
            }
        })
        manager.isFullScreen = true
        manager.setSwitchListener(object : SwitchListener {
            override fun playNext() {
                BusinessPerfParams().let {
                    it.keyEventNode.start()
                    getKeyEventDelegate().switchNext(it)
                    it.keyEventNode.end()
                }

            }

            override fun playPrev() {
                BusinessPerfParams().let {
                    it.keyEventNode.start()
                    getKeyEventDelegate().switchPrev(it)
                    it.keyEventNode.end()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()

        // The release happens only when the screen is finishing, not on an ordinary pause.
        if (isFinishing) {
            player?.releaseIfNeed() // 确保资源被释放
        }
        eventBus.unregister(this)
        SelsarixVoiceControlManager.fullScreenListener = null
        SelsarixVoiceControlManager.isFullScreen = false
        SelsarixVoiceControlManager.switchListener = null
    }

    /**
     * The progress broadcast is sent before the player is released, so progress and duration are
     * read from the live player; it is sent only when a player was created.
     */
    override fun onDestroy() {
        //发送卡片续播本集进度
        player?.let {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent().apply {
                    putExtra("video_progress", it.progress)
                    putExtra("video_duration", it.duration)
                    putExtra("from_where", "VideoPlayActivity")
                    putExtra("regionid", regionId ?: "")
                    action = "com.galrator.tv.yst.ui.main.content.ogv.SEND_PROGRESS"
                }
            )
        }

        super.onDestroy()
        if (BiliConfig.isNewFullScreenStyle) {
            BLog.i("QueueHelper", "------ onDestroy onDestroy called $this")
            QueueHelper.remove(this)
        }
        player?.release()
        keyEventDelegate.destroy()
    }

    /**
     * Passes the current playable spmid and fromSpmid to the overload taking those two values;
     * both are null when no player exists.
     */
    private fun backProcess() {
        backProcess(
            player?.playableParams?.spmid,
            player?.playableParams?.fromSpmid
        )
    }

    companion object

}
