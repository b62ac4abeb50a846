package com.galrator.tv.yst.ui.individuation

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.RecyclerFocusNavigator
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.report.HostPageSpmidHolder
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import com.vallevan.lib.inlinePrimaryHideTime
import com.vallevan.lib.primaryListHideTime
import java.lang.ref.WeakReference

class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView,
    IPlayOwner, AdapterListener, IIndividual, IMainPagerFragment, IPvTracker,
    PlayerKeyEventDelegate.Callback, OnTripleConnectListener, IVideoPrimary, ILiveStatus,
    IScmidProvider, FirstItemAttachedListener {

    private var isBackgroundMode = false
    private val fragmentRunnable = WeakFragmentRunnable(WeakReference(this))
    private var focusIndex = 1

    private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)

    private var countDownTimer: CountDownTimer? = null
    private var hasInitialized = false

    private var channelId: String? = null

    private var scmid: String? = null
    private var autoPlayed: Boolean = false
    private var destroyed: Boolean = false

    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var mTabName: String? = null
    private var recyclerView: RecyclerView? = null
    private var mainPlayView: MainPlayView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var player: ICompatiblePlayer? = null
    private var isPlayerMode: Boolean = false

    override fun dispatchNextEpisodeHint(nextEpTitle: String, position: Int) {
        if (!canPlayNext()) {
            dispatchPlayerEvent()
            return
        }
        val source = continuousPlayEngine
        val playState = source?.getPlayState()
        val nextEpisode: Long = source?.run {
            getPendingCard()?.let { card ->
                getCurrentSource()?.getCardSerialId(card)
            }
        } ?: 0L
        val card = getCurrentCard()
        val playMap = if (playState != null){
            // Continuous-play report fields are sent only when both the source season id and the
            // next episode id are positive; a missing pending card gives 0 and an empty map.
            if (playState.getSourceSeasonId() > 0 && nextEpisode > 0){
                val spmid = presenter.getSpmid().first ?: ""
                // A serial card type of 0 falls back to the current card's type.
                val cardType: Int = playState.getSerialCardType().takeIf { it != 0 }
                    ?: card?.getCardType() ?: 0
                val watchRight: String? = card?.let { getContinuousPlayId(it, playState) }
                mapOf(
                    "continuous_play_type" to "ogv_same_season",
                    "season_id" to playState.getCurrentSeasonId().toString(),
                    "epid" to playState.getCurrentItemId().toString(),
                    "next_epid" to nextEpisode.toString(),
                    "position" to playState.getSourcePosition().toString(),
                    "card_type" to cardType.toString(),
                    "from_spmid" to spmid,
                    "spmid" to spmid,
                    "watch_right" to (watchRight ?: ""),
                    "collection_play_index" to playState.getCollectionPlayIndex().toString(),
                    "continuous_autoplay_type" to "same_season",
                )
            }else emptyMap()
        }else emptyMap()
        player?.playerEventBus?.dispatchEvent(
            10066,
            when (AutoPlayUtils.isOGV(card?.getCardType())){
                true -> context?.getString(R.string.ogv_serial_next_ep_hint)
                else -> context?.getString(R.string.serial_next_ep_hint)
            }.orEmpty(), nextEpTitle, position, playMap
        )
    }

    override fun changeVideoEpisode(videoDetail: AutoPlayCard, position: Int) {
        if (destroyed) return
        // If fitIdv returns null nothing plays, but the live status still follows the new card.
        // Playback starts at offset 0.
        PlayDataFitHandler.fitIdv(videoDetail, isAutoPlayBlocked())?.let {
            mainPlayView?.playContent(it, position to 0L)
        }
        liveStatusHelper.onChangePlay(videoDetail)
    }

    override fun delayHideTopLayer() {
        if (!SetupTimeManager.setupOver || destroyed) return
        // Removing first keeps only one pending refresh, so each call restarts the delay.
        HandlerThreads.remove(0, fragmentRunnable)
        val delay = if (AutoPlayUtils.isAd(presenter.currentCard()?.getCardType())) inlinePrimaryHideTime
        else primaryListHideTime
        HandlerThreads.postDelayed(0, fragmentRunnable, delay)
        countDownTimer?.cancel()
        val id: Long = presenter.currentCard()?.getCardId() ?: 0L
        // The countdown runs only for card type 28 with a non-zero id; any earlier timer was
        // cancelled above.
        if (presenter.currentCard()?.getCardType() == 28 && id != 0L) {
            countDownTimer = DelayedCountDown(delay, id)
            countDownTimer?.start()
        }
        hasInitialized = true
    }

    override fun dispatchKeyEvent(event: KeyEvent?, view: View?): Boolean {
        val params = BusinessPerfParams().apply {
            keyEventNode.start()
        }
        // The navigator sees every event, including null, before anything else can consume it.
        RecyclerFocusNavigator.onKeyEvent(event, recyclerView, RecyclerKeyCallback(this))
        if (event == null) return false

        handleGoBackRemind(event, view)

        val keyCode = event.keyCode
        val action = event.action
        // While the long-play widget shows, every non power or volume key is swallowed: a key-down
        // does nothing else, and any other action hides the widget.
        if ((action == KeyEvent.ACTION_DOWN) && player?.isLongTimePlayWidgetShowing == true && !TvUtils.isPowerVolumnKey(
                event
            )
        ) {
            return true
        }
        if (player?.isLongTimePlayWidgetShowing == true && !TvUtils.isPowerVolumnKey(event)) {
            player?.hideLongTimePlayWidget(event)
            return true
        }
        player?.resetLongPlayTime()
        val isInterceptAll =
            (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP)
        val card = presenter.currentCard()
        val isVideoActivity = card?.getActivityInfo()?.isVideoActivity() == true
        // On a video-activity card, only up and down may reach the key delegate in player mode.
        val isInterceptActivity = isVideoActivity && !isInterceptAll

        if (isPlayerMode) {
            var isInterceptPlayer = false

            // Player mode tries the players first, then the key delegate, then the fallback
            // handler; each runs only if the earlier ones did not consume the key.
            if (dispatchKeyToPlayers(event)) {
                isInterceptPlayer = true
            }

            var isConsumedByDelegate = false
            if (!isInterceptPlayer && !isInterceptActivity) {
                if (keyEventDelegate.dispatchKeyEvent(event, getFrom(), params)) {
                    isConsumedByDelegate = true
                }
            }

            var isConsumedByHandle = false
            if (!isInterceptPlayer && !isConsumedByDelegate) {
                if (handleUnconsumedKey(event)) {
                    isConsumedByHandle = true
                }
            }
            val isManaged = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP

            if (isInterceptPlayer || isConsumedByDelegate || isConsumedByHandle) {
                params.keyEventNode.end()
                return true
            }
        } else {
            // Any key in list mode restarts the top-layer hide countdown.
            delayHideTopLayer()
            if (handleKeyDown(action, keyCode, view)) {
                return true
            }
            if (getView()?.hasFocus() == true) {
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                            || keyCode == KeyEvent.KEYCODE_ENTER
                            || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) && keyEventDelegate.tripleHandleKey(
                        event,
                        getFrom()
                    )
                ) {
                    return true
                } else if (keyEventDelegate.tripleConnectIsShowing(2)) {
                    keyEventDelegate.mIntercept = true
                    return true
                }
                val res = handleKeyEvent(action, keyCode, view, params)
                params.keyEventNode.end()
                return res
            }
        }
        return false
    }

    override val neuronMap: Map<String, String>
        get() {
            // is_live and resources_id come from the scrolled item, the rest from the current
            // card.
            val card = presenter.currentCard()
            return mapOf(
                "is_live" to if (AutoPlayUtils.isLive(presenter.getScrollItem()?.getCardType())) "1" else "0",
                "resources_id" to AutoPlayUtils.getResourcesId(presenter.getScrollItem()),
                "is_serial_page" to "0",
                "avid" to AutoPlayUtils.getAID(card).toString(),
                "card_type" to card?.getCardType().toString(),
                "from_spmid" to (presenter.getSpmid().first ?: "")
            )
        }

    override fun getPreloadItem(index: Int): AutoPlayCard? {
        return if (isSecondPlayMode()) secondaryController.onPreloadVideo()
        else PlayDataFitHandler.fitIdv(presenter.getPlayItem(index), isAutoPlayBlocked())
    }

    override fun getPvExtra(): Bundle? {
        // Compatible channels report only the channel id and scene, skipping the tab fields.
        if (IndividualHelper.isCompatibleChannel(channelId)){
            return Bundle().apply {
                putString("channelid", channelId.orEmpty())
                putString("scenes", "1")
            }
        }
        val pageName = presenter.getSpmid().second
        val extra = Bundle()
        val main: IMain? = iMain
        val tabPosition = (main?.currentItem ?: -1)
        if (tabPosition != -1) {
            // Location is 1-based: tab index 0 is reported as 1.
            extra.putInt("location", tabPosition + 1)
        }

        extra.putString("region_name", mTabName)
        if (!pageName.isNullOrEmpty()) {
            extra.putString("pagename", pageName)
            // The tag id is reported as channel id only when a page name exists.
            arguments?.getString("tag_id")?.let {
                extra.putString("channelid", it)
            }
        }
        return extra
    }

    override fun getReportData(): CommonData.ReportData {
        val reportData = CommonData.ReportData()
        var recommendSpmid = presenter.getSpmid().first
        // The host page spmid is the recommend spmid, stored before the focus logic below may
        // overwrite it.
        HostPageSpmidHolder.pageSpmid = recommendSpmid
        val secondPlaySpmid = secondaryController.onPlayerSpmid()
        reportData.spmid = secondPlaySpmid ?: recommendSpmid
        // autoPlayed is consumed by every report and reset below. After a reset focusIndex is 1,
        // so the first auto-play report keeps the recommend from_spmid and drops it to 0; later
        // auto-play reports use the detail spmid until a manual report outside second-play mode
        // sets it back to 1.
        if (autoPlayed) {
            if (focusIndex > 0) {
                focusIndex--
            } else {
                recommendSpmid = "ott-platform.ott-detail.0.0"
            }
        } else {
            if (!secondaryController.isSecondPlayMode) {
                focusIndex = 1
            } else {
                recommendSpmid = "ott-platform.ott-detail.0.0"
            }
        }
        reportData.fromSpmid = recommendSpmid
        reportData.scmid = scmid
        reportData.kidRegionNew = isBackgroundMode

        // Put the card source into the first "0" segment of recommend spmids
        val card = presenter.currentCard()
        if (card != null) {
            val cardFrom = card.getCardFrom().toString()
            if (isRecommendSpmid(reportData.spmid)) {
                // replaceFirst swaps the first literal "0" character, e.g.
                // "ott-platform.ott-recommend.0.0" with card source 3 becomes
                // "ott-platform.ott-recommend.3.0".
                reportData.setSpmid(reportData.spmid?.replaceFirst("0", cardFrom))
            }
            if (isRecommendSpmid(reportData.fromSpmid)) {
                reportData.setFromSpmid(reportData.fromSpmid?.replaceFirst("0", cardFrom))
            }
        }

        reportData.autoPlay = if (autoPlayed) "" else "6"
        if (AutoPlayUtils.isSerial(presenter.currentCard()?.getCardType())) {
            reportData.compilationsId = presenter.currentCard()?.getCardId()?.toString() ?: ""
            reportData.compilationsType = "8"
        }
        autoPlayed = false
        reportData.liveSpmid = "ott-platform.ott-recommend.tv-recommend.0.click"
        presenter.currentCard()?.let {
            it.getRecommendSceneCard()?.let { rsc ->
                try {
                    var internalTrackId =
                        JSON.parseObject(rsc).getString("internal_track_id")
                    // While playing, the track id is built from the ad creative id instead of the
                    // parsed value.
                    if (presenter.isPlaying) {
                        val id = presenter.currentCard()?.getAdExt()?.mCreativeId
                        internalTrackId = "005-${id}"
                    }
                    // requireActivity throws once the fragment is detached, so the launch track id
                    // is only set while attached.
                    if (activity != null) {
                        LogParamsViewModel.get(requireActivity())
                            .setLaunchTrackId(internalTrackId ?: "")
                    }
                    reportData.internalTrackIdForRecommend = internalTrackId
                    presenter.currentCard()?.setInternalTrackIdForRecommend(internalTrackId)
                } catch (e: Exception) {
                }
            }
        }
        presenter.currentCard()?.getScenePage()?.let {
            val scenePageData =
                JSON.parseObject(it, MainIndividuation.ScenePage::class.java)
            reportData.trackId = scenePageData?.trackId
        }
        return reportData
    }

    override val requestFocus: View?
        get() {
            // Reports focus, then returns the view at the scroll position, or null when it is not
            // laid out.
            if (hasVisibleChildren()) {
                presenter.itemFocusReport(false)
                return layoutManager?.findViewByPosition(presenter.getScrollPosition())
            }
            return null
        }

    companion object

    /**
     * Holds the fragment weakly so a pending delayed post does not keep it alive; once it is
     * collected the run does nothing.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment?>) : Runnable {
        private val fragmentRef = wrFrg

        override fun run() {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                fragment.refreshPlayCard()
            }
        }
    }

}
