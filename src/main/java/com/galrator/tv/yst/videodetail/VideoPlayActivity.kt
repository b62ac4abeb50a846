/*
 * Runs full-screen detail playback for one launch intent. continueCreate reads the extras, picks a
 * display mode and attaches the loading views. The presenter then calls showAndPlay, which renders
 * the title cover and hands off to playVideo. playVideo creates the compatible player once and
 * feeds it AutoPlayParams from buildAutoPlayParams, which folds intent state into the player
 * configuration. It also clears the one-shot flags mFirstPlay and enableExpectantFocus, so later
 * builds differ from the first. Non-volume key events pass through consumeBackKeyUp, the title
 * cover and the key delegate before the base class. Bus events reach onEvent only between onResume
 * and onPause, and the observers registered in onReady keep the children-mode manager informed of
 * remaining time and interaction.
 */
package com.galrator.tv.yst.videodetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.core.ActivityQueueHelper
import app.core.LayoutResourceIds
import app.core.PlayerPresenter
import app.core.PlayerView
import app.core.StringResourceIds
import app.core.VideoPlayPresenter
import app.core.ViewIds

import com.bilibili.api.BiliConfig
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.pvtracker.IPvTracker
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
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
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
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.tribe.IChildrenModeManager

import java.lang.ref.WeakReference
import java.util.Random

import org.json.JSONObject

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerConfiguration
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

/**
 * The activity is its own view, event receiver and player observer, so it passes itself as
 * params.observer in buildAutoPlayParams and as every listener in onReady.
 */
class VideoPlayActivity : BaseMvpActivity<PlayerView, PlayerPresenter>(), PlayerEventReceiver, PlayerKeyEventDelegate.Callback, IPvTracker, PlayerView, INormalPlayerObserver, IRenderStartObserver, VideoPrepareListener,
    ControlContainerVisibleObserver, IVideoFullScreenPlay, ItemWillChangeListener, IScmidProvider, IProgressObserver, PlayerStateObserver {

    /**
     * Parsed as an integer in onItemWillChange, and only values above zero reach the player.
     */
    private var cardStyle: String? = null
    /**
     * Defaults to an empty string from readIntentParams; a non-empty value is what turns on
     * enableExpectantFocus.
     */
    private var focusGroupId: String? = null
    private var focusListId: String? = null
    /**
     * One-shot flag: readIntentParams sets it when a focus group id exists, and the first
     * buildAutoPlayParams copies it into the config and then clears it, so only the first player
     * build asks for expectant focus.
     */
    private var enableExpectantFocus: Boolean = false
    /**
     * Starts as the internal_track_id extra and is replaced in continueCreate by track_id when
     * that is non-empty; used in report data and as the fallback track id in playVideo.
     */
    private var launchTrackId: String? = null
    /**
     * Becomes an empty string when the extra is absent; buildAutoPlayParams copies it to both the
     * card and the report data.
     */
    private var internalTrackIdForRecommend: String? = null
    /**
     * Always combined with displayMode != 1, so portrait mode never gets the fullscreen config.
     */
    private var fullScreen = false
    private var internalLinkId: String? = null
    /**
     * Read once when the instance is constructed; continueCreate and onDestroy read the config
     * flag directly instead.
     */
    private val isNewPlayerStyle = BiliConfig.isNewFullScreenStyle
    /**
     * Remembers whether this activity saw the DOWN half of a back or escape press, so
     * consumeBackKeyUp can drop an unmatched UP.
     */
    private var backKeyDown = false
    /**
     * The card most recently passed to playVideo; the report methods read its card type and id.
     */
    private var mPlayData: AutoPlayCard? = null
    /**
     * Limits fromOutSide to the first built params and makes load failures go through the
     * transition error handler.
     */
    private var mFromOutside = false // 判断从频道进入
    /**
     * Passed unchanged to TransitionHandler.transitionError on failure paths.
     */
    private var mIgnoreError = false
    /**
     * True until the first buildAutoPlayParams; showAndPlay reads it before playVideo flips it, so
     * the cover still renders the first-play style.
     */
    private var mFirstPlay = true
    private var mBackHome = false
    /**
     * Set only by showLoading and never reset here; once true, inFullPlay reports false.
     */
    private var hasError = false
    private var mLoadingImageView: LoadingImageView? = null
    private var mBreathingLoadingView: BreathingLoadingView? = null
    /**
     * Null until continueCreate finds the view; every use goes through a null check.
     */
    var titleCoverLayout: UniteTitleCoverLayout? = null
        private set
    private var mPlayer: ICompatiblePlayer? = null
    val player: ICompatiblePlayer?
        get() = mPlayer
    /**
     * True only when the "home" extra is exactly "1".
     */
    private var mFromHome = false
    private var zoneId: String? = null
    private var internalTrackId: String? = null
    private var internalTrackBan = false
    /**
     * Copied into the extra info param only when non-empty.
     */
    private var loc: String = ""
    /**
     * When true, finishing or choosing "next" routes to the main page and closes this activity
     * instead of continuing playback.
     */
    private var downBack = false
    /**
     * Captured only from the card that caused the player to be created.
     */
    private var cardType: Int = -1
    /**
     * Set to elapsedRealtime at the start of continueCreate, so it stays 0 if that method returns
     * early for lack of extras.
     */
    var startTime: Long = 0
        private set
    /**
     * Pushed into every cid's playurlArgs in playVideo and into the player again before each item
     * change.
     */
    private var sectionId: String? = null

    /**
     * 为详情页的播放模式,为1时表示竖屏
     */
    private var displayMode = 0

    /**
     * 生成id，用于上报
     */
    private val scmid: String = Random().nextLong().toString()

    /**
     * Evaluated on first access and cached; null when the intent has no extras or no regionid.
     */
    private val regionId: String? by lazy {
        intent?.extras?.getString("regionid")
    }

    /**
     * True when the region id parses to a new child region (unparseable or missing becomes -1) or
     * when the children-content extra equals "true"; cached after the first read in
     * continueCreate's log line.
     */
    private val childrenContent: Boolean by lazy {
        val isNewChildRegion =
            ChildModeManager.isNewChildRegion(regionId?.toIntOrNull() ?: -1)
        (isNewChildRegion
                || intent?.extras?.getString("bundle_is_children_content") == "true")
    }

    /**
     * 预加载下一个视频
     */
    private val preloadProvider = object : IPreloadNextProvider {
        // Supplies only the item directly after the current one (offset 1) while the activity is
        // alive, and only for UGC or OGV cards from the presenter. Because it calls
        // buildAutoPlayParams, it also clears mFirstPlay and enableExpectantFocus.
        override fun getItem(offset: Int): ACompatibleParam? {
            if (offset == 1 && !isFinishing && !isDestroyed) {
                val autoPlayCard: AutoPlayCard = presenter?.getAutoPlayCard() ?: return null
                if (AutoPlayUtils.isUGC(autoPlayCard.cardType) || AutoPlayUtils.isOGV(autoPlayCard.cardType)) {
                    return buildAutoPlayParams(autoPlayCard)
                }
                return null
            }
            // Logs any other offset or a dead activity before returning null.
            BLog.w("VideoPlayActivity", "getItem(), offset: $offset, finishing:" + isFinishing + ", destroyed:" + isDestroyed + ", activity:" + this@VideoPlayActivity)
            return null
        }
    }

    /**
     * Both ids come from the current playable params and are null when there is no player yet.
     */
    private fun backWithPlayableSpmid() {
        backProcess(mPlayer?.getPlayableParams()?.getSpmid(), mPlayer?.getPlayableParams()?.getFromSpmid())
    }

    /**
     * Order matters. downBack wins first and leaves the page. Next, unless the first vararg is
     * exactly true, the presenter may claim the call via isPerfTracked and stop it. Otherwise
     * playback restarts at episode 0 when past the first episode, or resumes. For example,
     * EVENT_FINISH_LAST_EP forwarding args[0] == true skips the presenter check.
     */
    private fun playNextOrResume(params: BusinessPerfParams?, vararg args: Any?) {
        if (downBack) {
            // The route carries backHome="true", and finish() follows so this page does not stay
            // behind the main page.
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/main")).extras { put("backHome", "true") }.build(), this)
            finish()
            return
        }
        // An empty vararg array, or any first value other than Boolean true, lets the presenter
        // decide.
        if (args.isNullOrEmpty() || args[0] != true) {
            if (presenter != null && presenter!!.isPerfTracked(params)) {
                return
            }
        }
        // A missing player or episode index counts as 0, which takes the resume branch.
        if ((mPlayer?.getEpIndex() ?: 0) > 0) {
            mPlayer?.playEpisode(0)
        } else {
            mPlayer?.resume()
        }
    }

    /**
     * The same bus instance goes into every AutoPlayParams; this activity subscribes to it only
     * between onResume and onPause.
     */
    private val playerEventBus = PlayerEventBus()

    /**
     * Receives this activity as its callback and is destroyed in onDestroy.
     */
    private var keyEventDelegate = PlayerKeyEventDelegate.create(this)

    /**
     * Tries three handlers in order. The title cover first consumes a back or escape UP when it
     * wants to close itself. The key delegate then handles the event with perf timing, and the
     * node is ended only when it consumes. Anything left falls to the base class.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean? {
        // 拦截标题遮罩的返回按键
        if (titleCoverLayout != null) {
            // Only the UP half is intercepted, so the DOWN half has already passed through
            // consumeBackKeyUp and the delegate.
            if (event.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE)) {
                if (titleCoverLayout!!.shouldConsumeBackForTitle()) {
                    titleCoverLayout!!.hideAndReset()
                    return true
                }
            }
        }
        val params = BusinessPerfParams()
        params.keyEventNode.start()
        if (keyEventDelegate.dispatchKeyEvent(event, getFrom(), params)) {
            params.keyEventNode.end()
            return true
        }

        // Calls the superclass directly, bypassing this class's dispatchKeyEvent override, so
        // there is no recursion.
        return super.dispatchKeyEvent(event)
    }


    /**
     * Drops a back or escape UP whose DOWN this activity never received, such as the release of a
     * press that began on the previous screen. DOWN sets backKeyDown and returns false. A matched
     * UP clears the flag and returns false, while an unmatched UP returns true. Other actions and
     * other keys return false.
     */
    private fun consumeBackKeyUp(event: KeyEvent?): Boolean {
        if (event == null) return false
        val x = event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE

        if (!x) {
            return false
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            backKeyDown = true
        } else if (event.action == KeyEvent.ACTION_UP) {
            if (!backKeyDown) {
                return true
            } else {
                backKeyDown = false
            }
        }
        return false
    }

    /**
     * 按卡片类型和来源读取播放场景配置，儿童模式下固定返回1
     */
    @Suppress("LocalVariableName")
    private fun getPlaySceneDirect(furtherDetails: String, season: String): Int {
        if (BiliConfig.isChildMode()) {
            return 1
        }
        try {
            val configJson = TVSharedPreferenceHelper.getInstance("play_scene_map").optString("play_scene_config", "{}")
            val sceneConfig = JSONObject(configJson)
            val info = sceneConfig.optJSONObject(season.trim())
            if (info == null) {
                return 0
            } else {
                // "1" and "17" share the UGC field; unlisted types return 0 even when the entry
                // exists.
                return when (furtherDetails) {
                    "3" -> info.optInt("pugv_play_direct", 0)
                    "2" -> info.optInt("pgc_play_direct", 0)
                    "1", "17" -> info.optInt("ugc_play_direct", 0)
                    else -> 0
                }
            }
        } catch (e: Exception) {
            // A malformed JSON string lands here and falls back to 0.
            Log.i("VideoPlayActivity", e.stackTraceToString())
            return 0
        }
    }

    /**
     * Builds everything the player needs for one card and has side effects. It writes the
     * recommend track id onto the card and clears enableExpectantFocus and mFirstPlay. Paster
     * progress from the intent wins over history. For example, history Pair(-1, 3000) with no
     * paster match gives itemIndex 0 and progress 3000, because the index is clamped at 0.
     */
    private fun buildAutoPlayParams(autoPlayCard: AutoPlayCard, historyPlay: Pair<Int, Long>? = null, searchTrace: String? = null): AutoPlayParams {
        val params = AutoPlayParams()
        params.activity = this

        //handle paster
        val pasterProgress = findPasterProgress(autoPlayCard)

        // Only the paster branch sets progressType 2; history playback keeps the default type.
        if (pasterProgress != null) {
            params.itemIndex = pasterProgress.first.coerceAtLeast(0)
            params.progress = pasterProgress.second.toLong()
            params.progressType = 2
        } else if (historyPlay != null) {
            params.itemIndex = historyPlay.first.coerceAtLeast(0)
            params.progress = historyPlay.second
        }
        // When the presenter returns no report data, the following reportData assignments are
        // skipped through the safe calls.
        params.reportData = presenter?.getReportData()
        params.reportData?.perfParams = autoPlayCard.perfParams
        params.reportData?.launchTrackId = launchTrackId
        autoPlayCard.internalTrackIdForRecommend = internalTrackIdForRecommend ?: ""
        params.reportData?.internalTrackIdForRecommend = internalTrackIdForRecommend ?: ""
        params.reportData?.trackId = internalTrackId

        params.videoDetail = autoPlayCard
        params.container = ViewIds.ui_fl_video
        val value = PlayerParamsV2()
        val config = PlayerConfiguration()
        config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
        // Portrait mode (displayMode 1) opens panel 1; every other mode opens panel 4.
        config.defaultDisplayPanel = if (displayMode == 1) 1 else 4
        config.hasPlayListPanel = true
        config.expectantFocusGroupId = focusGroupId ?: ""
        config.expectantFocusListId = focusListId ?: ""
        config.enableExpectantFocus = enableExpectantFocus
        // Becomes false when there is no presenter.
        config.blockScreenListenShow = presenter?.isPlaybackPaused() ?: false
        config.fullscreen = fullScreen && (displayMode != 1)
        BLog.i("BlockScreenListen", "getPlayParams: blockScreenListenShow=${config.blockScreenListenShow}, cardId=${autoPlayCard.cardId}")
        // Cleared right after use, so later builds for the next or preloaded item do not request
        // expectant focus again.
        enableExpectantFocus = false
        value.config = config

        params.param = value
        val param = PlayerExtraInfoParam()
        if (!TextUtils.isEmpty(loc)) param.loc = loc
        param.mSearchTrace = searchTrace
        // Evaluated before mFirstPlay is cleared below, so only the first build can be marked as
        // coming from outside.
        param.fromOutSide = mFromOutside && mFirstPlay
        param.isChildrenContent = childrenContent
        // True while the title cover is showing; the listener set in continueCreate then reports
        // changes to the player.
        param.isPlayerNotInTop = titleCoverLayout?.isTitleVisible() ?: false
        params.extraInfoParam = param
        params.playerEventBus = playerEventBus
        params.home = mFromHome
        // Both branches enable the default preload strategy; a card with zero or one cid entry
        // also gets preloadProvider, which fetches the presenter's next card.
        val size = autoPlayCard.autoPlay?.cidList?.size ?: 0
        if (size > 1) {
            // set preload next strategy as default strategy.
            params.enableDefaultPreloadStrategy = true
        } else {
            params.enableDefaultPreloadStrategy = true
            // add preload provider to load next video info & url
            params.videoPreloadProvider = preloadProvider
        }
        //将该类的引用暴露给内核
        params.observer = this
        // Becomes false when there is no presenter.
        params.forbiddenPlayTip = presenter?.isFinished() ?: false

        // Cleared last because fromOutSide above still needs the first-play value.
        mFirstPlay = false
        return params
    }

    /**
     * Unmatched back or escape UPs are dropped first. A null event and volume keys go straight to
     * the base class, so the system keeps volume control. Every other key goes through
     * handleKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (consumeBackKeyUp(event)) {
            return true;
        }
        if (event != null && event.keyCode != KeyEvent.KEYCODE_VOLUME_UP && event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            val result = handleKeyEvent(event)
            // A null result from handleKeyEvent counts as not handled.
            return result ?: false;
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Looks for the card item whose videoId equals the paster episode id and pairs its index with
     * the paster progress. For example, videoIds [11, 22, 33] with epId 22 and progress 5000 give
     * Pair(1, 5000). The extras are reset as soon as a non-zero epId is seen, even if no item
     * matches, so later builds do not reuse them.
     */
    private fun findPasterProgress(autoPlayCard: AutoPlayCard): Pair<Int, Int>? {
        val extras = intent.extras
        val progress = BundleUtil.getInteger(extras, "paster_progress", -1)
        val epId = BundleUtil.getLong(extras, "paster_epId", 0L)
        BLog.i("handlePasterProgress progress $progress epId $epId")
        // A zero epId, the default when the extra is absent, skips the search and returns null.
        if (epId != 0L) {
            intent.putExtra("paster_progress", -1)
            intent.putExtra("paster_epId", 0L)
            autoPlayCard.autoPlay?.cidList?.forEachIndexed { index, playIndex ->
                if (playIndex.videoId == epId) {
                    return Pair(index, progress)
                }
            }
        }
        return null
    }

    /**
     * Copies the launch extras into fields, with most string values defaulting to empty. It also
     * publishes the from-outside flag and the stay value into IChannelReturnConfig and the routed
     * IVideoActivityParams, which other code can read outside this activity.
     */
    private fun readIntentParams(extras: Bundle) {
        mFromOutside = BundleUtil.getBoolean(extras, "fromoutside", false)//频道页
        IChannelReturnConfig.get()?.mIsFromChannelNew = mFromOutside
        IChannelReturnConfig.get()?.mStay = BundleUtil.getString(extras, "stay", "0")
        BLog.i("VideoPlayActivity", "is from channel new: ${IChannelReturnConfig.get()?.mIsFromChannelNew}")
        mIgnoreError = BundleUtil.getBoolean(extras, "ignoreError", false)
        internalTrackIdForRecommend = extras.getString("internal_track_id_for_recommend") ?: ""
        mBackHome = BundleUtil.getBoolean(extras, "bundle_back_home", false)
        mFromHome = BundleUtil.getString(extras, "home") == "1"
        loc = BundleUtil.getString(extras, "loc", "")
        zoneId = BundleUtil.getString(extras, "bundle_zone_id", "")
        downBack = BundleUtil.getBoolean(extras, "bundle_down_back", false)
        internalTrackId = BundleUtil.getString(extras, "internal_track_id", "")
        // Set only when the extra is exactly "1".
        internalTrackBan = "1" == BundleUtil.getString(extras, "internal_track_ban")
        sectionId = BundleUtil.getString(extras, "section_id", "")
        cardStyle = BundleUtil.getString(extras, "card_style", "")
        focusGroupId = BundleUtil.getString(extras, "bundle_focus_group_id", "")
        focusListId = BundleUtil.getString(extras, "bundle_focus_list_id", "")
        internalLinkId = BundleUtil.getString(extras, "internal_link_id", "")
        fullScreen = BundleUtil.getBoolean(extras, "bundle_fullscreen", false)
        // Depends only on the group id; a list id alone does not enable expectant focus.
        if (focusGroupId?.isNotEmpty() == true) {
            enableExpectantFocus = true
        }

        BLRouter.get(IVideoActivityParams::class.java)?.apply {
            fromOut = mFromOutside
        }

    }

    override fun createPresenter(): PlayerPresenter {
        return VideoPlayPresenter(this)
    }

    /**
     * Tags every cid with the section id, records the card, and creates the player only on the
     * first call. It then resolves the track id, where the intent's internal_track_id beats
     * launchTrackId when non-empty. The current play-enter value is saved before buildParams and
     * reapplied after goPlay. Finally the link id is set and the presenter receives the player.
     */
    private fun playVideo(videoDetail: AutoPlayCard, historyPlay: Pair<Int, Long>?, searchTrace: String? = null) {
        val s = videoDetail.autoPlay?.cidList?.map { v ->
            "videoId=${v.videoId},page=${v.page},cardId=${v.cardId},aid=${v.aid},objectId=${v.playurlArgs?.objectId},cid=${v.playurlArgs?.cid}"
        }
        BLog.i("VideoPlayActivity", "playVideo: cardId=${videoDetail.cardId}, cardType=${videoDetail.cardType}, playHistory=$historyPlay, cidList=$s, pageCount=${videoDetail.pageCount}, preloadEpIndex=${videoDetail.preloadEpIndex}")
        if (sectionId?.isNotEmpty() == true) {
            videoDetail.autoPlay?.cidList?.apply {
                if (this.size > 0) {
                    forEach {
                        it.playurlArgs?.sectionId = sectionId
                    }
                }
            }
        }
        mPlayData = videoDetail
        if (mPlayer == null) {
            cardType = videoDetail.cardType
            // Later calls reuse this wrapper, so cardType keeps the first card's type.
            mPlayer = CompatiblePlayerWrapper.create(PageEventsPool.DETAIL_EVENTS)
        }
        //外部跳转过来的优先外部的。
        videoDetail.internalTrackId = if (internalTrackId.isNullOrEmpty()) launchTrackId else internalTrackId
        val playEnter = mPlayer?.getPlayEnter()
        val p = if (AutoPlayUtils.isSerial(videoDetail.cardType)) videoDetail.cardId.toString() else null//专辑，ogv视频上报
        // Serial cards report their card id as the from-spmid; all other cards clear it with null.
        presenter?.setFromSpmid(p)
        mPlayer?.buildParams {
            val params = buildAutoPlayParams(videoDetail, historyPlay, searchTrace)
            goPlay(params)
            setPlayEnter(playEnter)
        }

        mPlayer?.getPlayableParams()?.internalLinkId2 = internalLinkId
        mPlayer?.getExtraInfoParam()
        presenter?.setPlayer(mPlayer)
    }

    /**
     * Replays with the requested style and story status first, then sets the from-spmid to
     * fromHost.
     */
    override fun onResult(fullScreenStyle: Boolean, fromHost: String?, playerStoryStatus: Int?) {
        mPlayer?.replay(fullScreenStyle, playerStoryStatus)
        mPlayer?.setFromSpmid(fromHost)
    }

    /**
     * Every null id becomes an empty string; the "last" and "from" values come from the playable
     * params of the item that is ending.
     */
    private fun reportAutoPlayEvent(seasonId: String?, epId: String?, presentAvid: String?) {
        val playableParams = mPlayer?.getPlayableParams()
        val params = mapOf(
            "last_avid" to (playableParams?.getAvid()?.toString() ?: ""),
            "last_card_type" to (mPlayData?.cardType?.toString() ?: ""),
            "from_spmid" to (playableParams?.getFromSpmid() ?: ""),
            "from_avid" to (playableParams?.getFromAvid() ?: ""),
            "season_id" to (seasonId ?: ""),
            "epid" to (epId ?: ""),
            "present_avid" to (presentAvid ?: ""),
            "from_season_id" to (playableParams?.getCardId()).toString(),
            "from_epid" to (playableParams?.getEpId()).toString(),
        )
        NeuronReportHelper.reportPlayer("ott-platform.ott-detail.auto-play.0.player", params)
    }

    /**
     * Passing 0 for both animations removes the window transition when the page closes.
     */
    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    /**
     * Child mode reports under its own page id.
     */
    override fun getPvEventId(): String {
        return if (BiliConfig.isChildMode()) "ott-platform.kid-mode.0.0.pv" else "ott-platform.ott-detail.0.0.pv"
    }

    /**
     * The serial flag comes from the intent's bundle_serial_id here, while getNeuronMap derives it
     * from the current card's type.
     */
    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        val serialId = BundleUtil.getString(intent.extras, "bundle_serial_id")
        if (serialId.isNullOrBlank()) {
            bundle.putString("is_serial_page", "0")
        } else {
            bundle.putString("is_serial_page", "1")
            bundle.putString("collection_id", serialId)
        }
        bundle.putString("internal_link_id2", internalLinkId)
        return bundle;
    }

    /**
     * Built fresh on each call from the current card and playable params, with missing values as
     * empty strings. The home-mode storage value maps 1 to "default", 5 to "kid" and anything else
     * to "family".
     */
    override fun getNeuronMap(): MutableMap<String, String> {
        val mutableMap: MutableMap<String, String> = mutableMapOf(
            "is_live" to (if (AutoPlayUtils.isLive(mPlayData?.cardType)) "1" else "0"),
            "resources_id" to AutoPlayUtils.getResourcesId(mPlayData),
        )
        if (AutoPlayUtils.isSerial(mPlayData?.cardType)) {//专辑，ogv视频上报
            mutableMap.put("is_serial_page", "1")
            mutableMap.put("collection_id", mPlayData?.cardId.toString())
        } else {
            mutableMap.put("is_serial_page", "0")
        }
        mutableMap.put("avid", mPlayer?.getPlayableParams()?.getAvid()?.toString() ?: "")
        mutableMap.put("card_type", mPlayData?.cardType?.toString() ?: "")
        mutableMap.put("from_spmid", mPlayer?.getPlayableParams()?.getFromSpmid() ?: "")
        mutableMap.put("from_avid", mPlayer?.getPlayableParams()?.getFromAvid() ?: "")
        mutableMap.put("mode", when (BiliConfig.getHomeModeStorage()) {
            1 -> {
                "default"
            }
            5 -> {
                "kid"
            }
            else -> {
                "family"
            }
        })
        return mutableMap
    }

    /**
     * Entry point from the presenter for each card to show. The cover flags are set before
     * renderLayout and use the mFirstPlay value from before this play. OGV, serial and new-style
     * first pages ask the card to preload its cover (except in portrait) and pass the history
     * index as preloadEpIndex. renderLayout's last argument is true unless fullscreen applies, and
     * the cover is hidden while playback is paused.
     */
    override fun showAndPlay(videoDetail: AutoPlayCard, historyPlay: Pair<Int, Long>?, searchTrace: String?) {
        titleCoverLayout?.isFirstPlay = mFirstPlay // 刷新第一次的样式
        titleCoverLayout?.isFullScreen = fullScreen && (displayMode != 1)
        if (UniteTitleCoverLayout.isDetailOGvOrSerial(videoDetail, mFirstPlay) || UniteTitleCoverLayout.isNewStylePage(videoDetail, true, mFirstPlay)) {
            videoDetail.preloadCover = (displayMode != 1)
            videoDetail.preloadEpIndex = historyPlay?.first ?: 0
        }

        titleCoverLayout?.renderLayout(
            videoDetail, null, (historyPlay?.first ?: 0), !fullScreen || displayMode == 1
        )

        if (presenter != null && presenter!!.isPlaybackPaused()) {
            titleCoverLayout?.visibility = View.GONE
        }
        playVideo(videoDetail, historyPlay, searchTrace)
    }

    /**
     * Only hides the title cover; the loading views are left as they are.
     */
    override fun showEmpty() {
        titleCoverLayout?.handleTitleVisible(View.GONE)
    }

    override fun hideLoading() {
        mLoadingImageView?.setRefreshComplete()
        mBreathingLoadingView?.gone()
    }

    /**
     * Releases the player, hides the breathing view and puts the loading image into its error
     * state. Setting hasError makes inFullPlay report false. Launches from outside also go through
     * the transition error handler.
     */
    override fun showLoading() {
        mPlayer?.release()
        mBreathingLoadingView?.gone()
        mLoadingImageView?.setRefreshError(false)
        hasError = true

        if (mFromOutside) {
            TransitionHandler.getInstance().transitionError(mIgnoreError, this, true)
        }
    }

    /**
     * The buy helper sees every result in the new player style. If the presenter consumes the
     * result, the method returns before calling super. Request code 100 is forwarded and replayed
     * only on RESULT_OK, 2888 is forwarded and replayed always, and the listed codes are only
     * forwarded. Unknown codes go to super alone, and handled ones call super afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            isNewPlayerStyle -> {
                val buyHelper =
                    BLRouter.get(HandleVideoBuyService::class.java, "default")
                buyHelper?.onActResult(WeakReference(this), requestCode, resultCode)
            }
        }
        if (presenter?.onActResult(requestCode, resultCode, data) == true) return
        when (requestCode) {
            100 -> if (RESULT_OK == resultCode) {
                mPlayer?.onActivityResult(requestCode, resultCode, data)
                mPlayer?.replay(false)
            }

            2888 -> {
                mPlayer?.onActivityResult(requestCode, resultCode, data)
                mPlayer?.replay(false)
            }

            2000, 2001,
            1002, 1003, 1004, 12342 -> {
                mPlayer?.onActivityResult(requestCode, resultCode, data)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns early, with no loading view and startTime left at 0, when there is no intent or no
     * extras. displayMode is chosen as follows: a portrait experiment or bundle_skip_detail == 1
     * forces 1. Otherwise the scene config is read with the presenter title and an origin of
     * "endpage" for endpage 1, "live_endpage" for 2, or else the presenter's from-spmid.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val intent = intent ?: return
        val bundle = intent.extras ?: return
        startTime = SystemClock.elapsedRealtime()
        readIntentParams(bundle)
        val avid = BundleUtil.getString(bundle, "bundle_avid")
        val seasonId = BundleUtil.getString(bundle, "bundle_season_id")
        val serialId = BundleUtil.getString(bundle, "bundle_serial_id")
        val cid = BundleUtil.getLong(bundle, "bundle_cid", -1L)
        val jumpVideoId = BundleUtil.getLong(bundle, "bundle_jump_video_id", -1L)
        val progress = BundleUtil.getLong(bundle, "bundle_progress", 0L)
        val cover = BundleUtil.getBoolean(bundle, "bundle_cover", false)
        val from = BundleUtil.getString(bundle, "from")
        BLog.i(
            "VideoPlayActivity",
            "continueCreate: avid=$avid, seasonId=$seasonId, serialId=$serialId, cid=$cid, jumpVideoId=$jumpVideoId, progress=$progress, cover=$cover, from=$from, sectionId=${BundleUtil.getString(bundle, "section_id", "")}"
        )
        val flPlayRoot = findViewById<FrameLayout>(ViewIds.ui_fl_play_root)

        titleCoverLayout = findViewById(ViewIds.unite_cover_layout)
        // Forwards each title visibility change to the player's in-top listener as "title
        // visible".
        titleCoverLayout?.setTitleVisibleListener(object : UniteTitleCoverLayout.TitleVisibleListener {
            override fun onChange(visibility: Int) {
                player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(visibility == View.VISIBLE)
            }
        })
        // 初始化全局播放需要的日志参数, 例如区域id等
        val viewModel = LogParamsViewModel.get(this)
        viewModel.setRegionId(bundle.getString("regionid") ?: "")

        // 加上track_id
        val trackId = bundle.getString("track_id")
        launchTrackId = bundle.getString("internal_track_id") ?: ""
        BLog.i(
            "videoPlayActivity",
            "trackId:$trackId,mLaunchTrackId:$launchTrackId,regionId:$regionId,isChildren:$childrenContent"
        )
        viewModel.setLaunchTrackId(launchTrackId ?: "")
        launchTrackId = if (!TextUtils.isEmpty(trackId)) trackId else launchTrackId
        // Written into the same bundle that readTitle receives next.
        bundle.putString(
            "need_recommend", if (TvPreferenceHelper.getChildModeRecommendationVisible(this)) {
                "1"
            } else {
                ""
            }
        )
        val title = presenter?.readTitle(bundle) ?: ""
        val fromType = BundleUtil.getInteger(bundle, "bundle_endpage", 0)
        val origin = when (fromType) {
            1 -> "endpage" //点播标识
            2 -> "live_endpage" //直播标识
            else -> presenter?.fromSpmid ?: ""
        }
        val skipDetail = BundleUtil.getInteger(bundle, "bundle_skip_detail", 0)
        val bSkipDetail = skipDetail?.toInt() == 1
        // A non-numeric title passes null to the experiment check.
        val showPortraitVideo = PlayControl186Config.isExpGroup1OrAbove(title.toIntOrNull());
        displayMode = if (showPortraitVideo || bSkipDetail) 1 else getPlaySceneDirect(title, origin)
        // The old style shows the refreshing image view. The new style uses the breathing
        // animation only when neither fullscreen nor portrait applies, and otherwise falls back to
        // the refreshing image view.
        if (!isNewPlayerStyle) {
            flPlayRoot?.let {
                mLoadingImageView = LoadingImageView.attachTo(it, false, true)
            }
            mLoadingImageView?.setRefreshing()
        } else {
            flPlayRoot?.let {
                mLoadingImageView = LoadingImageView.attachTo(it, false, false)
                // 非全屏且非竖屏时展示呼吸加载动画
                if (!fullScreen && displayMode != 1) {
                    mBreathingLoadingView = BreathingLoadingView.attachToViewGroup(it)
                } else {
                    mLoadingImageView?.setRefreshing()
                }
            }
        }
        // Reset so the first showAndPlay and buildAutoPlayParams of this launch use first-play
        // behaviour.
        mFirstPlay = true
        // 记录现在要播放的页面
        if (BiliConfig.isNewFullScreenStyle) {
            // Paired with ActivityQueueHelper.poll in onDestroy under the same config flag.
            ActivityQueueHelper.offer(this)
        }
    }

    /**
     * 点击上下集
     */
    override fun playNext(params: BusinessPerfParams?) {
        // Passes no extra args, so the presenter's perf check can still take over the call.
        playNextOrResume(params)
    }

    override fun playPrev(params: BusinessPerfParams?) {
        // Previous-item handling belongs to the presenter entirely.
        presenter?.playPrev(params)
    }

    override fun onCardChanged(videoDetail: AutoPlayCard, cardIndex: Int) {
        // The card index becomes the item index with progress 0, unless a paster match in
        // buildAutoPlayParams overrides it.
        playVideo(videoDetail, Pair(cardIndex, 0L))
    }

    override fun switchEpSuccess() {
        // Clears the title cover once an episode switch succeeds.
        titleCoverLayout?.hideAndReset()
    }

    /**
     * The progress broadcast runs first, while the player can still report progress and duration,
     * and is skipped when no player was created. After super, the queue entry is removed and the
     * player and key delegate are released. The children-mode manager is reset to -1 remaining and
     * told of an interaction.
     */
    override fun onDestroy() {
        mPlayer?.apply {

            val intent =
                Intent().also { i ->
                    i.putExtra("video_progress", getProgress())
                    i.putExtra(
                        "video_duration",
                        getDuration()
                    )
                    i.putExtra(
                        "from_where",
                        "VideoPlayActivity"
                    )
                    i.putExtra(
                        "regionid",
                        regionId
                            ?: ""
                    )
                    i.action =
                        "com.galrator.tv.yst.ui.main.content.ogv.SEND_PROGRESS"
                }
            LocalBroadcastManager.getInstance(this@VideoPlayActivity)
                .sendBroadcast(intent)
        }

        super.onDestroy()
        if (BiliConfig.isNewFullScreenStyle) {

            BLog.i("QueueHelper", "------ onDestroy onDestroy called $this")
            ActivityQueueHelper.poll(this)

        }
        mPlayer?.release()
        keyEventDelegate.destroy()
        BLRouter.get(IChildrenModeManager::class.java)?.apply {
            setCurrentPlayingVideoRemaining(-1)
            onInteractedWithPlayer()
        }
    }

    override fun onPlayerStateChanged(state: Int, cause: PlayCause) {
        // Only state 5 resets the remaining time; other states are ignored here.
        if (state == 5) {
            val manager = BLRouter.get(IChildrenModeManager::class.java)
            manager?.setCurrentPlayingVideoRemaining(-1)
            manager?.onInteractedWithPlayer()
        }
    }

    /**
     * Runs only while registered on the bus, between onResume and onPause. Quitting fullscreen
     * leaves only when the presenter reports completion. An episode switch of type 1 reports
     * auto-play with args 2 to 4 as season, episode and present ids. Finishing the last episode
     * reports first, then forwards the args so args[0] == true bypasses the presenter check.
     */
    override fun onEvent(event: Int, vararg args: Any) {
        when (event) {
            BaseV2ExtraEvent.EVENT_QUIT_FULLSCREEN -> {
                if (presenter?.isCompleted() == true) {
                    backWithPlayableSpmid()
                }
            }

            BaseV2ExtraEvent.EVENT_EPISODE_SWITCH -> {
                val type = args.getOrNull(1) as? Int
                if (type == 1) {
                    reportAutoPlayEvent(
                        args.getOrNull(2).toString(),
                        args.getOrNull(3).toString(),
                        args.getOrNull(4).toString()
                    )
                }
            }

            BaseV2ExtraEvent.EVENT_FINISH_LAST_EP -> {
                //上报自动播放事件
                reportAutoPlayEvent(null, null, null)
                playNextOrResume(null, *args)
            }

            BaseV2ExtraEvent.EVENT_MENU_PLAY_NEXT -> {
                // Reuses the key delegate's next-item path, so menu "next" acts like the remote
                // key.
                keyEventDelegate.switchNext()
            }

            BaseV2ExtraEvent.EVENT_END_PAGE_BACK -> {
                backWithPlayableSpmid()
            }

            else -> {}
        }
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return mPlayer
    }

    override fun getContentLayoutId(): Int {
        return LayoutResourceIds.activity_video_play
    }

    override fun getFrom(): Int {
        // Falls back to 10 when the delegate has no source page.
        return keyEventDelegate.fromPage ?: 10
    }

    override fun isRunning(): Boolean {
        // False once finishing has started or the activity is destroyed.
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    override fun getScmid(): String {
        return scmid;
    }

    override fun inFullPlay(): Boolean {
        // Turns false for good after showLoading runs.
        return !hasError
    }

    /**
     * 播放器onPrepared回调
     */
    override fun onPrepared(success: Boolean) {
        // Runs whether or not preparation succeeded: the presenter releases its hold and the cover
        // fades out.
        presenter?.releasePlayer(mPlayer)
        titleCoverLayout?.fadeOutCover()
        BLog.i("VideoPlayActivity", "onPrepared: success: $success")
    }

    override fun onReady(player: IPlayerController) {
        // Registers this activity for prepare, controller visibility, item change, progress and
        // state callbacks; each seek counts as an interaction for the children-mode manager.
        player.setPrepareListener(this)
        player.observeControllerVisibleChanged(this)
        player.setItemWillChangeListener(this)
        player.addProgressObserver(this)
        player.addSeekOb {
            BLRouter.get(IChildrenModeManager::class.java)?.onInteractedWithPlayer()
        }
        player.observePlayerState(this)
    }

    override fun onControlContainerVisibleChanged(visibility: Boolean) {
        // Only the "shown" edge is forwarded to the cover; hiding the controls leaves the cover
        // alone.
        if (visibility) {
            titleCoverLayout?.notifyOuterViewVisible(View.VISIBLE)
        }
    }

    /**
     * Runs before each item change and re-applies per-launch settings. For example, a cardStyle of
     * "0" or "abc" sends nothing, while "3" sets style 3.
     */
    override fun onItemWillChange() {
        if (sectionId?.isNotEmpty() == true) {
            mPlayer?.setSectionId(sectionId)
        }

        // 制定卡片样式
        cardStyle?.toIntOrNull()?.takeIf { it > 0 }?.let {
            mPlayer?.setCardStyle(it)
        }

        BLRouter.get(IChildrenModeManager::class.java)?.onInteractedWithPlayer()
    }

    /**
     * Starts the children-mode timer and subscribes to the event bus. It then installs listeners
     * on the voice-control manager's shared fields: leaving fullscreen finishes this activity, and
     * prev/next go through the key delegate with perf timing. The activity resumed most recently
     * owns those fields until onPause clears them.
     */
    override fun onResume() {
        super.onResume()
        BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
        playerEventBus.register(this, PageEventsPool.DETAIL_EVENTS)
        SelsarixVoiceControlManager.fullScreenListener = object : PlayControlListener {
            override fun onFullScreen(fullScreen: Boolean) {
                if (!fullScreen) {
                    finish()
                }
            }
            
            override fun isFullScreenMode(): Boolean {
                return true
            }
        }
        SelsarixVoiceControlManager.isFullScreen = true
        SelsarixVoiceControlManager.switchListener = object : SwitchListener {
            override fun playPrev() {
                val params = BusinessPerfParams()
                params.keyEventNode.start()
                keyEventDelegate.switchPrev(params)
                params.keyEventNode.end()
            }

            override fun playNext() {
                val params = BusinessPerfParams()
                params.keyEventNode.start()
                keyEventDelegate.switchNext(params)
                params.keyEventNode.end()
            }
        }
    }

    /**
     * Mirrors onResume. The player is released here only when the activity is finishing; a plain
     * pause keeps it.
     */
    override fun onPause() {
        super.onPause()
        BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
        if (isFinishing) {
            //在finished的状态下，我们触发释放行为
            mPlayer?.releaseIfNeed()
        }
        playerEventBus.unregister(this)
        SelsarixVoiceControlManager.fullScreenListener = null
        SelsarixVoiceControlManager.isFullScreen = false
        SelsarixVoiceControlManager.switchListener = null
    }

    /**
     * The player is released first. Code -689 shows the not-allowed dialog, and -403 shows a login
     * toast and opens login with request code 12343. Any other code, including a null response,
     * shows empty tips and, for launches from outside, the transition error. The breathing view is
     * hidden in every case.
     */
    override fun onResponse(t: GeneralResponse<Any>?) {
        mPlayer?.release()
        if (t?.code == -689) {
            mLoadingImageView?.setRefreshComplete()
            TvUtils.showNotAllowDialog(WeakReference<Activity>(this), true, t.message, mFromOutside)
        } else if (t?.code == -403) {
            mLoadingImageView?.setRefreshComplete()
            ToastHelper.showToastShort(FoundationAlias.getFapp(), StringResourceIds.bangumi_not_login)
            AccountHelper.login(this, 12343, "5");
        } else {
            mLoadingImageView?.setRefreshNothing()
            mLoadingImageView?.showEmptyTips(t?.message)
            if (mFromOutside) {
                TransitionHandler.getInstance().transitionError(mIgnoreError, this, true)
            }
        }
        mBreathingLoadingView?.gone()
    }

    /**
     * In state 4, the remaining value is (total - current) / 1000 with integer division. For
     * example, total 600000 and current 150500 give 449. State 5 resets it to -1, and other states
     * leave it unchanged.
     */
    override fun onProgressChanged(current: Int, total: Int, percentage: Float) {
        val manager = BLRouter.get(IChildrenModeManager::class.java)
        val state = mPlayer?.getPlayerState()
        if (state == 4) {
            manager?.setCurrentPlayingVideoRemaining((total - current) / 1000)
        } else if (state == 5) {
            // 重置时间
            manager?.setCurrentPlayingVideoRemaining(-1)
        }
    }

    companion object{

    }
}
