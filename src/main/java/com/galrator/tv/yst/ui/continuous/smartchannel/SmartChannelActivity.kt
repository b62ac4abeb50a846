/*
 * Runs a TV channel page that has a column of tags, a column of video cards, and one auto-playing
 * player behind them that plays in landscape full screen. The presenter loads tags and videos and
 * reports back through showTags and showVideos; on the first load these set the initial focus,
 * commit a tag and start playback. After that, focus settling on a tag calls switchTag, which
 * loads that tag's videos, and focus settling on a card calls playVideoByPosition2. The lists are
 * an overlay: delayHideList schedules hideListRunnable to hide them so the video fills the screen,
 * and Back brings them back. Player-bus events and the secondary controller drive playNext and
 * playPrev, and all paths share the state in videoIndex, channelIndex, currentCard and
 * autoPlayPending.
 */
package com.galrator.tv.yst.ui.continuous.smartchannel

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes8
import app.core.IdRes2
import app.core.LayoutRes2
import app.core.RecyclerKeyInterceptor
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import com.galrator.tv.yst.player.facade.IPreloadNextProvider
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.EmptySecondaryController
import com.galrator.tv.yst.player.secondary.ISecondaryController
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpActivity
import com.galrator.tv.yst.ui.continuous.widget.RadioGroupTvRecyclerview
import com.galrator.tv.yst.ui.continuous.widget.RadioTagView
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.galrator.tv.yst.widget.scrollAndFocus
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.galrator.tv.yst.widget.positionIllegal
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.vallevan.cts.IEventHandle
import com.vallevan.cts.PlayerEventHandleDelegate
import com.vallevan.lib.primaryListHideTime
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.util.setLeftMargin
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import java.lang.ref.WeakReference

/**
 * The same object serves as the MVP view, the primary-video host, the key-delegate callback and
 * the card adapter listener, so each of those collaborators is handed this activity.
 */
class SmartChannelActivity :
    BaseMvpActivity<SmartChannelView, SmartChannelPresenter>(),
    IPvTracker,
    SmartChannelView,
    PlayerEventReceiver,
    PlayerKeyEventDelegate.Callback,
    IVideoPrimary,
    SmartChannelTagAdapter.OnTagSelectedListener,
    AdapterListener,
    IVideoFullScreenPlay,
    IEventHandle,
    FullscreenBackConsumer {

    private lateinit var channelList: RadioGroupTvRecyclerview
    private lateinit var videoList: TvRecyclerView
    private lateinit var shadowView: View
    private lateinit var loadingView: LoadingImageView
    private lateinit var fakeView: View
    private lateinit var titleView: TextView

    private var player: ICompatiblePlayer? = null
    /**
     * Index in the video list of the card now playing; it is null until the first play, and while
     * it is null playPrev, playNext and recoverPrimaryVideo do nothing.
     */
    private var videoIndex: Int? = null
    /**
     * Card ids already sent by onItemShow, so each card's exposure is reported once for the life
     * of this activity.
     */
    private val watchedCardIds = mutableSetOf<Long>()
    private var keyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * Passed to CompatiblePlayerWrapper.create only when the player is first built; code 10012 is
     * also handled in onEvent.
     */
    private val playEventCodes = listOf(10012, 10052)
    private val tagAdapter: SmartChannelTagAdapter by lazy { SmartChannelTagAdapter(this) }
    private val multiTypeAdapter by lazy { MultiTypeAdapter() }
    private val cardItemBinder: AutoPlayCardItemBinder by lazy {
        // The binder holds this activity only through a WeakReference.
        AutoPlayCardItemBinder(listener = WeakReference(this))
    }
    private val channelLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val videoLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * A single instance shared by playVideo and translateData; both refresh its isPlayerNotInTop
     * from isListShowing before handing it on.
     */
    private val extraInfoParam = PlayerExtraInfoParam()
    private var title = ""
    /**
     * When true and the presenter already knows the tag, continueCreate skips the tag request, and
     * showVideos resumes at presenter.selectedIndex.
     */
    private var enableCache = false
    private var showTagList = true
    /**
     * Stays true until the first showVideos, showEmptyView or hideLoading; while it is true,
     * showTags focuses tag 0 and loads its videos.
     */
    private var needInitialFocus = true

    /**
     * The tag whose videos are loaded or being loaded; switchTag returns early when asked for this
     * same position.
     */
    private var channelIndex: Int? = null
    /**
     * The last checked tag position recorded by selectChannelTag, used to restore the check and
     * the focus when the lists come back.
     */
    private var channelPosition = 0
    private var currentCard: AutoPlayCard? = null
    /**
     * Cleared by every explicit play and set again after an automatic advance; event 10050 only
     * advances while it is true.
     */
    private var autoPlayPending = true
    /**
     * Stored as text from a Long extra, so a missing "aid" becomes "0".
     */
    private var aid: String = ""

    private var playerEventBus: PlayerEventBus = PlayerEventBus()
    private val detailEventObserver by lazy {
        // As in the other continuous-play pages: the secondary controller follows the player, and
        // the cover is faded once the video is prepared.
        object : INormalPlayerObserver {
            /**
             * Registered as the observer in every AutoPlayParams that playVideo builds, so each
             * new playback hooks control visibility and prepare again.
             */
            override fun onReady(player: IPlayerController) {
                player.observeControllerVisibleChanged(object : ControlContainerVisibleObserver {
                    override fun onControlContainerVisibleChanged(visible: Boolean) {
                        if (visible) secondaryController.retryRequestViewIfNeeded()
                        uniteCoverLayout?.notifyControlVisibleChanged(visible)
                    }
                })
                player.setPrepareListener {
                    // Reads the activity's player field rather than the callback argument, so the
                    // secondary controller always gets the wrapper this activity holds.
                    this@SmartChannelActivity.player?.let { secondaryController.onVideoStart(it) }
                    uniteCoverLayout?.fadeOutCover()
                }
            }
        }
    }
    private var secondaryController: ISecondaryController = EmptySecondaryController(this)
    /**
     * One shared instance, so delayHideList can cancel the pending hide before posting a new one
     * and onDestroy can cancel it outright.
     */
    private val hideListRunnable = Runnable { refreshAfterTagSwitch() }
    /**
     * Offsets are relative to videoIndex: with videoIndex 3, getItem(1) looks at position 4. It
     * returns null when nothing is playing, when the position is out of range (isValidPosition
     * true), when the card is the current one, or when translateData rejects it.
     */
    private val videoPreloadProvider = object : IVideoPreloadProvider {
        override fun getItem(index: Int): ACompatibleParam? {
            val current = videoIndex ?: return null
            val position = current + index
            if (isValidPosition(position)) return null
            val card = presenter?.getVideoLiveData()?.videoList?.get(position) ?: return null
            if (currentCard != null && currentCard == card) return null
            return translateData(card)
        }
    }
    /**
     * Used in secondary play mode for single-cid cards; only index 1 is answered, with the card
     * the secondary controller offers next, and nothing is returned once the activity is finishing
     * or destroyed.
     */
    private val nextPreloadProvider = object : IPreloadNextProvider {
        override fun getItem(index: Int): ACompatibleParam? {
            if (index == 1 && !isFinishing && !isDestroyed) {
                val card = secondaryController.onPreloadVideo()
                if (card != null) {
                    return translateData(card)
                }
            }
            return null
        }
    }
    private var uniteCoverLayout: UniteTitleCoverLayout? = null
    private var fromSpmid: String? = null
    private var tagId: String? = null

    private var tagListError = false
    /**
     * True from switchTag's request until showVideos, showEmptyView or hideLoading; DPAD_RIGHT out
     * of the tag column does nothing while it is set.
     */
    private var loadingVideos = false
    /**
     * Once true, dispatchKeyEvent stops swallowing non-Back keys.
     */
    private var videoListEmpty = false
    private var eventHandleDelegate: PlayerEventHandleDelegate? = null
    private var currentChannelView: RadioTagView? = null//改变选中状态，用于更改返回时焦点的位置
    /**
     * A one-shot flag: getReportData reads it and resets it, so only the next report built sees a
     * user-handled play.
     */
    private var userHandle = false

    override fun getContentLayoutId() = LayoutRes2.activity_smart_channel

    /**
     * The order matters: extras decide the layout before views are bound, and both lists must be
     * initialised, which relies on presenter being non-null for the `!!`, before any tag request
     * can deliver data to them.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val args = intent?.getBundleExtra("extra_bundle")
        args?.let {
            enableCache = args.getBoolean("enable_cache", false)
            showTagList = args.getBoolean("show_tag_list", true)
            title = args.getString("title", "")
            aid = args.getLong("aid").toString()
            IChannelReturnConfig.get()?.mIsFromChannelNew = args.getBoolean("fromoutside", false)
        }
        playerEventBus.register(this, PageEventsPool.DETAIL_EVENTS)
        fakeView = findViewById(IdRes2.fakeview)
        channelList = findViewById(IdRes2.rv_channel_list)
        BLog.i("smartActivity", "$showTagList")
        BLog.i("smartActivity", "$enableCache")
        // Without the tag column, the video list is shifted by a fixed left margin and the title
        // is shown in the column's place; with the column, the title is hidden.
        if (!showTagList) {
            channelList.visibility = View.GONE
        }
        titleView = findViewById(IdRes2.tv_title)
        titleView.text = title
        videoList = findViewById(IdRes2.rv_video_list)
        if (!showTagList) {
            val layoutParams = videoList.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                videoList.setLeftMargin(TvUtils.getDimensionPixelSize(DimenRes8.px_51))
            }
        } else {
            titleView.visibility = View.GONE
        }
        shadowView = findViewById(IdRes2.shadow)
        uniteCoverLayout = findViewById(IdRes2.unite_cover_layout)
        val flContainer = findViewById<FrameLayout>(IdRes2.fl_loading_container)
        loadingView = LoadingImageView.attachTo(flContainer)
        initChannelList()
        initVideoList()
        tagId = intent.getStringExtra("arg_tag_id")
        fromSpmid = intent.getStringExtra("from_spmid")
        // No request is made when "arg_tag_id" is absent; with caching on, a request is made only
        // when the presenter cannot already find that tag.
        tagId?.let { id ->
            var shouldRequest = true
            if (enableCache) {
                shouldRequest = presenter?.findTagById(id) == null
            }
            if (shouldRequest) {
                requestTagList(id)
            }
        }
        eventHandleDelegate = PlayerEventHandleDelegate(this)
    }

    /**
     * Clears the error flag and shows the spinner before asking the presenter, so a retry from
     * handleLoadErrorKey starts from a clean state.
     */
    private fun requestTagList(id: String) {
        tagListError = false
        loadingView.setRefreshing()
        presenter?.loadTagList(id)
    }

    /**
     * Returns null when the checked position is outside the tag list; a null list counts as size
     * 0, so for example position 0 on a null list gives null.
     */
    private fun getCheckedTag(): SmartChannelTag.Tag? {
        val position = channelList.checkedPosition
        val tagList = presenter?.tagList
        return if (position in 0 until (tagList?.size ?: 0)) {
            tagList?.get(position)
        } else {
            null
        }
    }

    /**
     * This is the mirror of enterListFocus: it tells the player it is on top, hides the overlay
     * and switches the long-play message setting the other way.
     */
    private fun hideVideoList() {
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(false)
        setListVisibility(View.INVISIBLE)
        player?.disableLongPlayMsg(true)
        uniteCoverLayout?.notifyOuterViewVisible(View.INVISIBLE)
    }

    /**
     * Page 1 rebinds everything; later pages insert rows from lastCount. If focus sits on the old
     * last row, the list first scrolls to lastCount: with lastCount 20 and focus on row 19, it
     * scrolls to 20 and then announces the insert starting at 20 with currentCount as the count.
     */
    private fun RecyclerView.notifyRangeChanged(page: Int, lastCount: Int, currentCount: Int) {
        if (page == 1) {
            adapter?.notifyDataSetChanged()
        } else {
            val focused = focusedChild
            if (focused != null && getChildAdapterPosition(focused) == lastCount - 1) {
                scrollToPosition(lastCount)
            }
            adapter?.notifyItemRangeInserted(lastCount, currentCount)
        }
    }

    /**
     * Focus settling on a tag starts loading that tag; reportPerf forwards the position to
     * presenter.onTagClicked.
     */
    private fun initChannelList() {
        channelList.layoutManager = channelLayoutManager
        channelList.allowUp = true
        channelList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row gets a bottom gap of px_14 and every row after the first also gets the
                // same top gap, so neighbouring rows are separated by twice that amount.
                outRect.bottom = resources.getDimension(DimenRes8.px_14).toInt()
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = outRect.bottom
                }
            }
        })
        // The adapter is given the presenter's own tag list, so the notify calls in showTags
        // describe changes the presenter made to that list.
        tagAdapter.setData(presenter!!.tagList)
        channelList.adapter = tagAdapter
        channelList.setOnInterceptListener(object : RecyclerKeyInterceptor() {
            override fun onFocusMoved(position: Int) {
            }

            override fun onFocusSettled(position: Int) {
                // Play markers on the cards are cleared only when focus settles on a tag other
                // than the loaded one; switchTag itself ignores the loaded tag.
                if (channelIndex != position) {
                    cardItemBinder.refreshPlayStates(null)
                }
                switchTag(position)
            }

            override fun reportPerf(position: Int, perfParams: BusinessPerfParams?) {
                presenter?.onTagClicked(position)
            }
        })
    }

    private fun initVideoList() {
        videoList.layoutManager = videoLayoutManager
        videoList.allowUp = true
        videoList.addItemDecoration(VideoRecyclerViewDecoration())
        multiTypeAdapter.register(ICardInfo::class.java, cardItemBinder)
        // The adapter shows the presenter's video list directly, which is why the presenter only
        // needs to report counts through showVideos and showLoading.
        multiTypeAdapter.items = presenter!!.getVideoLiveData().videoList
        videoList.adapter = multiTypeAdapter
        videoList.setOnInterceptListener(object : RecyclerKeyInterceptor() {
            // Moving focus past the end asks the presenter about more tags; moving onto a card
            // stops any playing video and renders that card's cover at once, before focus settles.
            override fun onFocusMoved(position: Int) {
                if (position >= (presenter?.getVideoLiveData()?.videoList?.size ?: 0)) {
                    presenter?.hasMoreTags()
                }
                presenter?.getVideoLiveData()?.videoList?.get(position)?.let { card ->
                    player?.let {
                        if (it.isPlaying()) {
                            it.stop()
                        }
                    }
                    loadBg(card)
                }
            }

            // Focus settling marks the play as user-driven and plays without scrolling or
            // redrawing the cover, since onFocusMoved already drew it.
            override fun onFocusSettled(position: Int) {
                val perfParams = BusinessPerfParams().apply { keyEventNode.start() }
                autoPlayPending = false
                BLog.i("SmartChannelActivity", "position is: $position")
                playVideoByPosition2(position, false, false, null, perfParams)
                perfParams.keyEventNode.end()
            }

            override fun reportPerf(position: Int, perfParams: BusinessPerfParams?) {
                loadNextPage(position, perfParams)
            }
        })
    }

    /**
     * Runs as hideListRunnable. If the presenter is refreshing, it commits channelPosition as the
     * loaded tag, moving the check from the old row, rebinding the videos and scrolling both lists
     * back; the lists are then hidden either way.
     */
    private fun refreshAfterTagSwitch() {
        if (presenter?.isRefreshing() == true) {
            channelIndex?.let {
                (channelList.layoutManager?.findViewByPosition(it) as? RadioTagView)?.deselect()
                channelList.checkPosition(channelPosition)
            }
            channelIndex = channelPosition
            videoList.adapter?.notifyDataSetChanged()
            channelList.scrollToPosition(channelPosition)
            videoIndex?.let { videoList.scrollToPosition(it) }
            cardItemBinder.refreshPlayStates(videoIndex)
        }
        hideVideoList()
    }

    /**
     * Posted after Back reveals the lists, it restores focus to the checked tag and the playing
     * card, then makes fakeView unfocusable so it stops catching focus.
     */
    private fun focusChannelAndVideo() {
        channelList.scrollAndFocus(channelPosition, false)
        selectChannelTag()
        videoIndex?.let { videoList.scrollAndFocus(it, false) }
        cardItemBinder.refreshPlayStates(videoIndex)
        fakeView.isFocusable = false
        fakeView.isFocusableInTouchMode = false
    }

    /**
     * When the tag column is hidden, the title view is shown and hidden in its place.
     */
    private fun setListVisibility(visibility: Int) {
        shadowView.visibility = visibility
        if (showTagList) {
            channelList.visibility = visibility
        } else {
            titleView.visibility = visibility
        }
        videoList.visibility = visibility
    }

    /**
     * Records the checked position into channelPosition; if that row is not laid out, only the
     * position is recorded and no style is applied.
     */
    private fun selectChannelTag() {
        val position = channelList.checkedPosition
        BLog.e("SmartChannelActivity", "selectTag() called position: $position")
        if (channelList.positionIllegal(position)) return
        val view = channelList.layoutManager?.findViewByPosition(position) as? RadioTagView
        currentChannelView = view
        view?.applySelectedStyle()
        channelPosition = position
    }

    /**
     * Returns when the tag list is empty, the position is out of range, the tag is already loaded
     * or the tag has no tid. It sets loadingVideos and channelIndex before the request, so
     * repeated focus on the same tag does not request again.
     */
    fun switchTag(position: Int) {
        val perfParams = BusinessPerfParams().apply { keyEventNode.start() }
        val tagList = presenter?.tagList
        val tagLength = tagList?.size ?: 0
        if (tagLength > 0 && position in 0 until tagLength) {
            if (channelIndex == position) return
            presenter?.tagList?.get(position)?.let {
                it.tid?.let { tid ->
                    loadingVideos = true
                    channelIndex = position
                    presenter?.loadVideos(tid, aid, fromSpmid ?: "", false, perfParams)
                }
            }
        }
        perfParams.keyEventNode.end()
    }

    /**
     * fakeView takes focus first so that something holds focus while the lists become visible,
     * until focusChannelAndVideo moves it onto real rows.
     */
    private fun enterListFocus() {
        fakeView.isFocusable = true
        fakeView.isFocusableInTouchMode = true
        fakeView.requestFocus()
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(true)
        setListVisibility(View.VISIBLE)
        player?.disableLongPlayMsg(false)
        uniteCoverLayout?.notifyOuterViewVisible(View.VISIBLE)
    }

    // 位置不在视频列表范围内时返回 true
    fun isValidPosition(position: Int): Boolean {
        val videoList = presenter?.getVideoLiveData()?.videoList
        val isVideoListEmpty = videoList.isNullOrEmpty()
        val isValidPosition = if (!isVideoListEmpty) {
            position in videoList!!.indices
        } else {
            false
        }
        return !isValidPosition
    }

    /**
     * manualScroll moves focus to the row, manualLoadPage redraws the cover, and resumeParam
     * carries an item index and a progress. A card equal to currentCard is not restarted, which is
     * why recoverPrimaryVideo clears currentCard first.
     */
    private fun playVideoByPosition2(
        position: Int,
        manualScroll: Boolean = true,
        manualLoadPage: Boolean = true,
        resumeParam: Pair<Int, Long>? = null,
        perfParams: BusinessPerfParams?,
        focused: Boolean = true
    ) {
        BLog.e("SmartChannelActivity", "playVideoByPosition :$position")
        if (isValidPosition(position)) return
        val card = presenter?.getTagLiveData()?.videoList?.get(position) ?: return
        if (currentCard != null && currentCard == card) return
        BLog.e("SmartChannelActivity", "playVideoByPosition() real play")
        if (manualLoadPage) {
            loadBg(card)
        }
        card.perfParams = perfParams
        playVideo(card, resumeParam)
        if (manualScroll) {
            videoList.scrollAndFocus(position, focused)
        }
        // The playing row is marked only when the tag data and the video data refer to the same
        // tag; otherwise -1 clears every marker.
        cardItemBinder.refreshPlayStates(if (presenter?.getTagLiveData()?.tagId == presenter?.getVideoLiveData()?.tagId) position else -1)
        currentCard = card
        videoIndex = position
        updateBackRoute(position)
        loadNextPage(position, perfParams)
        reportFeedCardClick(card)
    }

    /**
     * The back-route action "cs" is set unless playback is on the first tag's first video.
     */
    private fun updateBackRoute(position: Int) {
        if (channelList.checkedPosition == 0 && position == 0) {
            // no-op
        } else {
            BackRouteHelper.mActionMap["cs"] = "1"
        }
    }

    /**
     * If the presenter has more videos, it decides whether to fetch for this position. Otherwise,
     * positions after size minus 5 report the next tag: with 20 videos, positions 16 to 19 call
     * reportTagClick with channelIndex + 1.
     */
    private fun loadNextPage(position: Int, perfParams: BusinessPerfParams?) {
        val offset = 5
        if (presenter?.hasMoreVideos == true) {
            presenter?.loadVideoList(position, perfParams, aid, fromSpmid ?: "")
        } else {
            val size = (presenter?.getVideoLiveData()?.videoList?.size ?: 0) - offset
            channelIndex?.takeIf { position > size }?.let {
                presenter?.reportTagClick(it + 1, aid, fromSpmid ?: "")
            }
        }
    }

    /**
     * Nothing happens when the activity is going away or the video container is missing. The
     * player is created once and reused, and each call rebuilds its params.
     */
    private fun playVideo(card: AutoPlayCard, resumeParam: Pair<Int, Long>?) {
        val container = findViewById<View>(IdRes2.video_play)
        if (isFinishing || isDestroyed || container == null) return
        if (player == null) {
            player = CompatiblePlayerWrapper.create(playEventCodes.toMutableList())
        }
        player?.buildParams {
            val reportData = this@SmartChannelActivity.getReportData()
            reportData.perfParams = card.perfParams
            val params = AutoPlayParams().apply {
                // A card with fromPage 0 is changed in place to 18 before it is played.
                if (card.fromPage == 0) {
                    card.fromPage = 18
                }
                activity = this@SmartChannelActivity
                resumeParam?.let {
                    itemIndex = it.first
                    progress = it.second
                }
                this.reportData = reportData
                videoDetail = card
                observer = detailEventObserver
                this.container = IdRes2.video_play
                param = PlayerParamsV2().apply {
                    config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
                }
                // In secondary mode, a card with several cids uses the player's default
                // preloading, and a single-cid card asks the secondary controller for what comes
                // next; outside secondary mode, the neighbouring cards in the list are preloaded.
                if (secondaryController.isSecondPlayMode()) {
                    if ((card.autoPlay?.cidList?.size ?: 0) > 1) {
                        enableDefaultPreloadStrategy = true
                        videoPreloadProvider = null
                    } else {
                        videoPreloadProvider = nextPreloadProvider
                    }
                } else {
                    videoPreloadProvider = this@SmartChannelActivity.videoPreloadProvider
                }
                playerEventBus = this@SmartChannelActivity.playerEventBus
                extraInfoParam = this@SmartChannelActivity.extraInfoParam.apply {
                    isPlayerNotInTop = isListShowing
                }
                hideBufferingViewWhenPreparing = !secondaryController.isSecondPlayMode()
            }
            goPlay(params)
        }
    }

    /**
     * Builds the lighter params used for preloading, without an activity, observer or container.
     * It returns null for a card without cids, and because it calls getReportData it also clears
     * the userHandle flag.
     */
    private fun translateData(card: AutoPlayCard): ACompatibleParam? {
        if (card.autoPlay?.cidList.isNullOrEmpty()) return null
        val reportData = getReportData()
        val params = AutoPlayParams()
        params.reportData = reportData
        params.videoDetail = card
        params.param = PlayerParamsV2().apply {
            config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
        }
        params.extraInfoParam = extraInfoParam.apply {
            isPlayerNotInTop = isListShowing
        }
        return params
    }

    /**
     * When the error view is showing, Enter is consumed on both down and up, but a retry is
     * requested only on down, so one press makes one request.
     */
    private fun handleLoadErrorKey(event: KeyEvent?): Boolean {
        return if (loadingView.isLoadError() && TvUtils.isKeycodeEnter(event?.keyCode)) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                tagId?.let { requestTagList(it) }
            }
            true
        } else {
            false
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        // Until videoListEmpty turns true, every key except Back is consumed here, unless the load
        // error is showing.
        if (videoListEmpty || event?.keyCode == KeyEvent.KEYCODE_BACK || loadingView.isLoadError()) {
            // no-op
        } else {
            return true
        }
        // While the long-play widget is up, a key down is consumed and other actions hide the
        // widget; power and volume keys pass through, and any other key resets the long-play
        // timer.
        if (event?.action == KeyEvent.ACTION_DOWN && player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(
                event
            )
        ) {
            return true
        } else if (player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
            player?.hideLongTimePlayWidget(event)
            return true
        } else {
            player?.resetLongPlayTime()
        }
        if (handleLoadErrorKey(event)) return true
        if (keyEventDelegate.dispatchKeyEvent(
                event,
                getFrom(),
                perfParams
            )
        ) {
            perfParams.keyEventNode.end()
            return true
        }
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // While the lists are visible, Right from the tag column commits the tag, focuses
                // the first card, plays it and reports the channel click; from the video column it
                // only records the checked tag. The key is always consumed here.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (isListShowing) {
                        if (!loadingVideos) {
                            if (channelList.focusedChild != null) {
                                presenter?.hasMoreTags()
                                //主动向右时
                                videoList.safeRequestFocusPosition(0)
                                selectChannelTag()
                                //播放当前第一个视频
                                autoPlayPending = false
                                playVideoByPosition2(
                                    0,
                                    manualScroll = false,
                                    manualLoadPage = true,
                                    resumeParam = null,
                                    perfParams = perfParams
                                )
                                reportChannelClick()
                            } else {
                                selectChannelTag()
                            }
                        }
                        perfParams.keyEventNode.end()
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (isListShowing) {
                        //主动向左时：焦点回到当前选中的频道项
                        if (videoList.focusedChild != null) {
                            channelList.safeRequestFocusPosition(channelList.checkedPosition)
                        }
                        return true
                    }
                }
            }
        } else if (event?.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // A false result from the secondary controller consumes Back. With the lists hidden,
            // Back shows them, restores focus after layout and restarts the hide timer.
            if (!secondaryController.onBackFullScreen()) return true
            if (!isListShowing) {
                enterListFocus()
                videoList.post { focusChannelAndVideo() }
                delayHideList()
                return true
            }
        }
        // Any key that reaches this point restarts the auto-hide timer while the lists are
        // visible.
        delayHideList()
        return super.dispatchKeyEvent(event)
    }

    /**
     * This has the same effect as showEmptyView: it ends loading, drops the initial-focus step and
     * opens the key gate in dispatchKeyEvent.
     */
    override fun hideLoading() {
        BLog.e("SmartChannelActivity", "notifyVideoListError() called")
        loadingVideos = false
        needInitialFocus = false
        videoListEmpty = true
    }

    override fun notifyTagListError(errCode: Int?, errMsg: String?) {
        BLog.e(
            "SmartChannelActivity",
            "notifyTagListError() called with: errCode = $errCode, errMsg = $errMsg"
        )
        // Setting the error view makes Enter retry through handleLoadErrorKey and also lets keys
        // through the gate in dispatchKeyEvent.
        tagListError = true
        loadingView.setRefreshComplete()
        loadingView.setRefreshError(true, errMsg)
    }

    override fun showEmptyView() {
        BLog.e("SmartChannelActivity", "notifyVideoListEmpty() called")
        loadingVideos = false
        needInitialFocus = false
        videoListEmpty = true
    }

    override fun showNoMore() {
        BLog.e("SmartChannelActivity", "notifyTagListEmpty() called")
        loadingView.setRefreshComplete()
        loadingView.showEmptyTips()
    }

    override fun showLoading(count: Int) {
        videoList.adapter?.notifyItemRangeRemoved(0, count)
    }

    /**
     * After the rows are announced, the first load focuses row 0, commits the tag and plays either
     * presenter.selectedIndex (with caching; onDestroy stores videoIndex through
     * setSelectedPosition) or row 0.
     */
    override fun showVideos(
        page: Int,
        lastCount: Int,
        currentCount: Int,
        perfParams: BusinessPerfParams?
    ) {
        BLog.e(
            "SmartChannelActivity",
            "notifyVideoListRefresh:  page:$page,lastCount:$lastCount,currentCount:$currentCount"
        )
        loadingVideos = false
        videoList.notifyRangeChanged(page, lastCount, currentCount)
        if (needInitialFocus) {
            presenter?.hasMoreTags()
            videoList.safeRequestFocusPosition(0)
            selectChannelTag()
            if (enableCache) {
                val position = presenter?.selectedIndex ?: 0
                playVideoByPosition2(
                    position,
                    manualScroll = false,
                    manualLoadPage = true,
                    perfParams = perfParams,
                    focused = false
                )
                videoList.scrollAndFocus(position, false)
            } else {
                playVideoByPosition2(
                    0,
                    manualScroll = false,
                    manualLoadPage = true,
                    resumeParam = null,
                    perfParams = perfParams
                )
            }
            needInitialFocus = false
        } else if (lastCount == 0) {
            videoList.post { videoList.scrollToPosition(0) }
        }
        // The key gate opens only after the posted layout pass, so keys stay blocked until the new
        // rows exist.
        videoList.post {
            videoListEmpty = true
        }
    }

    override fun showTags(page: Int, lastCount: Int, currentCount: Int) {
        BLog.e(
            "SmartChannelActivity",
            "notifyTagListRefresh() called with: page = $page, lastCount = $lastCount, currentCount = $currentCount"
        )
        loadingView.setRefreshComplete()
        channelList.notifyRangeChanged(page, lastCount, currentCount)
        // On the first load it focuses tag 0 and loads its videos; needInitialFocus stays true
        // until showVideos has used it.
        if (needInitialFocus) {
            channelList.safeRequestFocusPosition(0)
            switchTag(0)
        }
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-channel.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        val args = Bundle()
        // When no tag id was given, the channel id is an empty string.
        args.putString("channelid", tagId ?: "")
        args.putString("scenes", "2")
        return args
    }

    /**
     * Clicking a card hides the overlay so the video plays full screen, and re-checks the tag row.
     */
    override fun onItemClick(position: Int, view: View?) {
        hideVideoList()
        currentChannelView?.setChecked(true)
        (view?.getTag(IdRes2.item_data) as? AutoPlayCard)?.let {
            reportItemClick(it, "ott-platform.ott-channel.channellist.0.click")
        }
    }

    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
        cardItemBinder.refreshPlayStates(position)
    }

    override fun getNeuronMap(): Map<String, String> {
        return mapOf(
            "is_live" to if (AutoPlayUtils.isLive(currentCard?.cardType)) "1" else "0",
            "resources_id" to AutoPlayUtils.getResourcesId(currentCard),
            "is_serial_page" to "0"
        )
    }

    override fun onItemShow(position: Int, view: View?) {
        (view?.getTag(IdRes2.item_data) as? AutoPlayCard)?.let { card ->
            if (watchedCardIds.contains(card.cardId)) return
            reportItemShow(card, "ott-platform.ott-channel.channellist.0.show")
            watchedCardIds.add(card.cardId)
        }
    }

    override fun getReportData(): CommonData.ReportData {
        val reportData = CommonData.ReportData()
        // In secondary mode, when fromSpmid differs from the presenter's spmid, the field is
        // overwritten with that spmid, and the reported value is built from the video tag id: tag
        // "7" gives "ott-platform.ott-channel.0.0.7.2".
        reportData.fromSpmid = if (secondaryController.isSecondPlayMode() && (fromSpmid != presenter?.getSpmid())) {
            fromSpmid = presenter?.getSpmid() ?: "ott-platform.ott-channel.0.0"
            "ott-platform.ott-channel.0.0." + presenter?.getVideoLiveData()?.tagId + ".2"
        } else {
            fromSpmid ?: "ott-platform.ott-channel.0.0"
        }
        reportData.spmid = secondaryController.onPlayerSpmid() ?: presenter?.getSpmid() ?: "ott-platform.ott-channel.0.0"
        // An empty value marks a user-handled play and "6" marks an automatic one; the flag is
        // reset on every call.
        reportData.autoPlay = if (userHandle) {
            ""
        } else {
            "6"
        }
        userHandle = false
        return reportData
    }

    override fun setUserHandle(userHandle: Boolean) {
        this.userHandle = userHandle
    }

    //频道展示上报数据
    override fun onTagSelected(position: Int, tag: SmartChannelTag.Tag?) {
        // Positions are reported starting from 1.
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-channel.rel-channel.0.show",
            mapOf(
                "from_spmid" to (fromSpmid ?: ""),
                "position" to (position + 1).toString(),
                "server_info" to (tag?.server_info ?: "")
            ),
        )
    }

    private fun reportChannelClick() {
        val tag = getCheckedTag() ?: return
        NeuronReportHelper.reportClick(
            "ott-platform.ott-channel.rel-channel.0.click",
            mapOf(
                "from_spmid" to (fromSpmid ?: ""),
                "server_info" to tag.server_info
            )
        )
    }

    private fun reportFeedCardClick(card: AutoPlayCard) {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-channel.rel-channel.feed.card.0.click",
            mapOf(
                "from_spmid" to (fromSpmid ?: ""),
                "server_info" to card.serverInfo
            )
        )
    }

    private fun reportItemClick(card: AutoPlayCard, event: String) {
        val params = buildChannelParams(card)
        NeuronReportHelper.reportClick(event, params)
    }

    private fun reportItemShow(card: AutoPlayCard, event: String) {
        val params = buildChannelParams(card)
        NeuronReportHelper.reportExposure(event, params)
    }

    /**
     * For UGC cards, the card id is sent as aid and the first cid's videoId as cid; for other
     * cards they are sent as seasonid and epid. firstId is empty when there are no cids.
     */
    private fun buildChannelParams(card: AutoPlayCard): Map<String, String> {
        val firstId = card.autoPlay?.cidList?.firstOrNull()?.videoId?.toString().orEmpty()
        val isChannel = if (IChannelReturnConfig.get()?.mIsFromChannel == true) "1" else "0"
        return if (AutoPlayUtils.isUGC(card.cardType)) {
            mapOf(
                "cid" to firstId,
                "aid" to card.cardId.toString(),
                "is_channel_entry" to isChannel,
                "is_channel_entry" to if (IChannelReturnConfig.get()?.mIsFromChannelNew == true) "1" else "0",
            )
        } else {
            mapOf(
                "seasonid" to card.cardId.toString(),
                "epid" to firstId,
                "is_channel_entry" to isChannel,
                "is_channel_entry" to if (IChannelReturnConfig.get()?.mIsFromChannelNew == true) "1" else "0",
            )
        }
    }

    /**
     * The event bus and the secondary controller are bound only while the activity is resumed, and
     * the voice-control full-screen flag follows the same span.
     */
    override fun onPause() {
        super.onPause()
        playerEventBus.unregister(this)
        secondaryController.unbind()
        SelsarixVoiceControlManager.isFullScreen = false
    }

    override fun onResume() {
        super.onResume()
        val filter = PageEventsPool.DETAIL_EVENTS
        playerEventBus.register(this, filter)
        secondaryController.bind(keyEventDelegate)
        SelsarixVoiceControlManager.isFullScreen = true
    }

    override fun onDestroy() {
        // Cancels the pending hide before teardown and saves the playing index, or 0 when nothing
        // played.
        HandlerThreads.remove(0, hideListRunnable)
        keyEventDelegate.destroy()
        player?.release()
        presenter?.setSelectedPosition(videoIndex ?: 0)
        super.onDestroy()
    }

    override fun onEvent(eventType: Int, vararg args: Any) {
        // The delegate sees every event first. 10012 always advances, while 10050 advances only
        // outside secondary mode and while autoPlayPending is set. playNext clears that flag, so
        // it is set again here to keep automatic advancing armed.
        eventHandleDelegate?.onEvent(eventType, args)
        when (eventType) {
            10012 -> {
                playNext(null)
                autoPlayPending = true
            }

            10050 -> {
                if (!secondaryController.isSecondPlayMode() && autoPlayPending) {
                    playNext(null)
                    autoPlayPending = true
                }
            }

            else -> {}
        }
    }

    /**
     * Passed to the key delegate as the source of every key event.
     */
    override fun getFrom(): Int {
        return 1
    }

    override fun recoverPrimaryVideo(
        model: AutoPlayCard?,
        resumeParam: Pair<Int, Long>?,
        upEvent: Boolean
    ) {
        // currentCard is cleared so that playVideoByPosition2 will restart the same card, with a
        // resume point from transPrimaryCard; the list scrolls only if the video column has focus.
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        delayHideList()
        videoIndex?.let {
            val manualScroll = videoList.focusedChild != null
            var params: Pair<Int, Long>? = null
            val card = currentCard
            if (card != null) {
                currentCard = null
                AutoPlayUtils.transPrimaryCard(card, model, resumeParam)?.let { param ->
                    params = Pair(param.first, param.second)
                }
            }
            playVideoByPosition2(it, manualScroll, true, params, perfParams)
        }
        perfParams.keyEventNode.end()
    }

    /**
     * The secondary controller gets the first chance; otherwise the previous row plays, and from
     * row 0 the -1 is rejected by isValidPosition.
     */
    override fun playPrev(perfParams: BusinessPerfParams?) {
        if (!secondaryController.onPlayPrev(perfParams)) {
            BLog.e("SmartChannelActivity", "playPrev")
            videoIndex?.let {
                autoPlayPending = false
                playVideoByPosition2(it - 1, perfParams = perfParams)
            }
        }
    }

    override fun playNext(perfParams: BusinessPerfParams?) {
        BLog.e("SmartChannelActivity", "playNext")
        if (secondaryController.onContinuousPlay(perfParams)) return
        videoIndex?.let {
            autoPlayPending = false
            val size = presenter?.getTagLiveData()?.videoList?.size ?: 0
            // On the last card of the tag (size 10, videoIndex 9 gives 10 >= 10), and only while
            // the presenter reports it is playing, the next tag is checked and its first card
            // plays; otherwise index + 1 plays.
            if (size > 0 && (it + 1 >= size)) {
                if (presenter?.isPlaying() != true) {
                    return@let
                }
                videoList.adapter?.notifyDataSetChanged()
                channelIndex = channelIndex?.let { val ret = it; ret + 1 }
                channelList.scrollToPositionCenter(channelIndex!!, true)

                channelList.layoutManager?.findViewByPosition(channelIndex!!)?.let { view ->
                    (view as? RadioTagView)?.setChecked(true)
                }
                selectChannelTag()
                videoList.scrollAndFocus(0, false)
                playVideoByPosition2(
                    0,
                    presenter?.getVideoLiveData()?.tagId == presenter?.getTagLiveData()?.tagId,
                    true,
                    null,
                    perfParams
                )
            } else {
                playVideoByPosition2(
                    it + 1,
                    presenter?.getVideoLiveData()?.tagId == presenter?.getTagLiveData()?.tagId,
                    true,
                    null,
                    perfParams
                )
            }
        }
    }

    override fun playWholeVideo(model: AutoPlayCard, recoverParam: Pair<Int, Long>?) {
        loadBg(model, recoverParam?.first ?: 0)
        playVideo(model, recoverParam)
    }

    override fun playWholeLive(
        model: AutoPlayCard,
        extra: DetailApiModel.RequestExtraData?,
        loopPlay: Boolean
    ) {
        loadBg(model, 0)
        playVideo(model, null)
    }

    override fun changeVideoEpisode(model: AutoPlayCard, itemPosition: Int) {
        playVideo(model, Pair(itemPosition, 0L))
    }

    /**
     * The row is removed from the adapter items and from the tag data. With videoIndex 3 in ten
     * rows, nine remain and rows 3 to 8 are rebound; videoIndex becomes 2, so playNext plays the
     * card that followed the deleted one.
     */
    override fun deleteCurrentAndPlayNext() {
        val list = multiTypeAdapter.items as? MutableList<Any?> ?: return
        if (videoIndex != null && videoIndex!! in list.indices) {
            list.removeAt(videoIndex!!)
            presenter?.getTagLiveData()?.videoList?.let {
                if (videoIndex!! in it.indices) {
                    it.removeAt(videoIndex!!)
                }
            }
            multiTypeAdapter.notifyItemRemoved(videoIndex!!)
            val offset = list.size - videoIndex!!
            if (offset > 0) {
                multiTypeAdapter.notifyItemRangeChanged(videoIndex!!, offset)
            }
            videoIndex = videoIndex!! - 1
            playNext(null)
        }
    }

    override fun isRunning(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return player
    }

    override fun replayCurrentVideo(complete: Boolean, resourceId: String?, cid: Int?) {
        player?.replay(complete, cid)
    }

    /**
     * Full-play means the video list is not visible.
     */
    override fun inFullPlay(): Boolean {
        return !isListShowing
    }

    private val isListShowing: Boolean
        get() = videoList.visibility == View.VISIBLE

    /**
     * position is the episode index passed on to the cover layout; playWholeVideo takes it from
     * the resume pair.
     */
    private fun loadBg(card: AutoPlayCard, position: Int = 0) {
        uniteCoverLayout?.renderLayout(card, videoList, position)
    }

    /**
     * This does nothing while the lists are hidden; otherwise it restarts the countdown of
     * primaryListHideTime before refreshAfterTagSwitch runs.
     */
    private fun delayHideList() {
        if (!isListShowing) return
        HandlerThreads.remove(0, hideListRunnable)
        HandlerThreads.postDelayed(
            0,
            hideListRunnable,
            primaryListHideTime
        )
    }

    companion object

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The secondary controller sees the result before the base activity does.
        secondaryController.onActResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun createPresenter(): SmartChannelPresenter {
        return SmartChannelPresenter2(this)
    }
}
