/*
 * Runs an uploader's space screen on top of a player: a season list with the cards of the selected
 * season beside it, where focusing a card plays it. Key events pass through dispatchKeyEvent,
 * which moves focus between the two lists, restarts the auto-hide timer and handles back and media
 * keys. Each LineUgcSeason in seasonMap is keyed by its id in leftAdapter and holds its cards,
 * page cursors, more-page flags and the current card index, and leftSelectPos picks one.
 * dataPresenter loads seasons and pages through weak references to this fragment and writes
 * results back through the public setters. Delayed work goes through one shared handler so each
 * runnable can be cancelled and posted again.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes8
import app.core.IdRes2
import app.core.LayoutRes2
import app.core.OnViewHolderRecycledListener
import app.core.UpCtsLoader
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image.drawee.StaticImageView
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.history.UpspaceAvDbData
import com.galrator.tv.yst.api.history.UpspaceHistory
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.data.LineUgcSeason
import com.galrator.tv.yst.player.history.VideoHistoryReporter
import com.galrator.tv.yst.player.vh.DetailUpperViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.adapter.UpCtsLeftRegionAdapter
import com.galrator.tv.yst.ui.continuous.adapter.UpCtsLeftRegionAdapter.LeftRegionViewHolder
import com.galrator.tv.yst.ui.continuous.adapter.UpCtsRightContentAdapter
import com.galrator.tv.yst.ui.continuous.bean.UpSpaseData
import com.galrator.tv.yst.ui.continuous.widget.UpperFollowWidget
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.primaryListHideTime
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video

/**
 * Implements Runnable so the fragment itself can be posted as the list auto-hide task; run() hides
 * the list, and each key press removes and posts it again after primaryListHideTime.
 */
class UpCtsFragment2 : BaseCtsFragment2(), ViewTreeObserver.OnGlobalFocusChangeListener, Runnable, UpCtsLoader,
    AdapterListener, UpCtsLoader.ViewVisibilityListener {

    var upCall: BiliCall<GeneralResponse<UpSpaseData>>? = null
    /**
     * True when the arguments say the screen was opened from a history record; getReportData uses
     * it for one report only and then clears it.
     */
    private var recordFromHistory: Boolean = false
    /**
     * Adapter position of the season view last reported by onViewVisibilityChanged;
     * reportSeasonCard and the play-state refresh checks compare it with leftSelectPos.
     */
    private var focusedChildPos = 0
    /**
     * Set when the selected season view reports not visible, so that its next visible report
     * scrolls the card list back to that season's card.
     */
    private var pendingFocusRestore = false
    var upMid = 0L
        private set
    private var pendingSearchTrace: String? = null
    private var searchKey: String? = null
    private var searchInput: String? = null
    private var keywordFrom: String? = null
    private var fromUpperSpace: String? = null
    var startAid = 0L
        private set
    var pendingSelect: Int? = null
    private var currentFocusView: View? = null
    var upData: UpSpaseData? = null
    var rightRecycler: RecyclerView? = null
        private set
    var leftRecycler: TvRecyclerView? = null
        private set
    var avatarView: StaticImageView? = null
        private set
    var titleView: TextView? = null
        private set
    var videoCountView: TextView? = null
        private set
    private var fansCountView: TextView? = null
    var followWidget: UpperFollowWidget? = null
        private set
    var localSid = 0L
        private set
    var leftLayoutManager: LinearLayoutManager? = null
    var rightLayoutManager: LinearLayoutManager? = null
    var leftSelectPos = 0
    var leftHolder: LeftRegionViewHolder? = null
    var prevLeftHolder: LeftRegionViewHolder? = null
        private set
    /**
     * Set while a vertical key moves focus between lists, so scrollToCenter jumps instead of
     * animating; cleared on every ACTION_UP.
     */
    private var directScroll = false
    private var inFullScreen = false
    private var wasFullPlay = false
    /**
     * Id of the card treated as playing, used for history saving and for finding the play position
     * in a reloaded list.
     */
    var currentAid = 0L
    var currentSid = 0L
    private var firstEnterSpace = true

    /**
     * Nullable but only ever holds false or true here; onVideoItemStarted uses it so the follow
     * widget is shown and bound only once.
     */
    private var upSpaceLoaded: Boolean? = false
    var interactionEnabled = true

    /**
     * Loader that does the network work; every call passes a WeakReference to this fragment so a
     * pending load does not keep it alive.
     */
    private var dataPresenter: UpCtsLoader = UpCtsLoader.createDelegate()

    val rightAdapter by lazy {
        UpCtsRightContentAdapter()
    }
    val leftAdapter by lazy {
        UpCtsLeftRegionAdapter(this)
    }

    val itemBinder by lazy {
        AutoPlayCardItemBinder(
            position = 0,
            listener = WeakReference<AdapterListener>(this),
            showType = 2
        )
    }

    /**
     * One reused runnable: onFocusChange cancels it, sets a new position and posts it again, so
     * only the last focused card within 500 ms is played.
     */
    val delayedRefresh = DelayedRefresh(WeakReference<UpCtsFragment2>(this))
    /**
     * Every delayed task in this class (auto-hide, refreshes, holder retries) goes through this
     * handler so it can be cancelled by removeCallbacks.
     */
    private val handler: Handler = HandlerThreads.getHandler(0)
    /**
     * Per-season state keyed by the season id from getSeasonId; an entry is missing until its data
     * has been loaded.
     */
    val seasonMap: HashMap<Long, LineUgcSeason> = HashMap()

    // 已上报曝光的卡片 id
    private val exposedIds = mutableListOf<String>()

    private var lastSeasonId: Long? = 0

    /**
     * Debounced by scheduleRefresh: re-anchors the card list on the selected season's current
     * card, with focus, and re-selects the season row.
     */
    private val refreshLeftRunnable = Runnable {
        scrollRightToPosition()
        selectLeftPosition(leftSelectPos)
    }
    /**
     * Posted 100 ms after the list is shown again on back; scrolls to the playing position in
     * delete mode and re-selects the season.
     */
    private val resetRunnable = Runnable {
        scrollRightToPosition(true, true)
        selectLeftPosition(leftSelectPos)
    }

    /**
     * Reads the launch arguments; the spmid and resumeProgress of -1 are set on every creation,
     * before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        this.upMid = BundleUtil.getLong(arguments, "mid")
        this.pendingSearchTrace = BundleUtil.getString(arguments, "search_trace")
        this.searchKey = BundleUtil.getString(arguments, "bundle_search_key")
        this.searchInput = BundleUtil.getString(arguments, "bundle_search_input")
        this.keywordFrom = BundleUtil.getString(arguments, "bundle_keyword_from")
        this.fromUpperSpace = BundleUtil.getString(arguments, "from_upper_space")
        this.startAid = BundleUtil.getLong(arguments, "start_aid")
        this.recordFromHistory = BundleUtil.getString(arguments, "record_from") == "1"
        spmid = "ott-platform.ott-up.0.0"
        resumeProgress = -1L
    }

    /**
     * Hands out the search trace once: the first read returns it and clears it, later reads get
     * null; an empty trace is returned as null and is not cleared.
     */
    override val searchTrace: String? get() {
        val trace = pendingSearchTrace
        if (!trace.isNullOrEmpty()) {
            pendingSearchTrace = null
            return trace
        }
        return null
    }

    /**
     * Reads the trace without consuming it, unlike searchTrace.
     */
    fun peekSearchTrace(): String? = pendingSearchTrace

    fun getCurrentSeasonId(): Long? = getSeasonId(leftSelectPos)

    private fun getPlayingSeasonId(): Long? = getSeasonAt(leftSelectPos)?.seasonId

    fun isFollowed(): Boolean? {
        return playerDataRepository.getAuthorInfo()?.isFollowed
    }

    override fun detachFragment(fragmentWrf: WeakReference<UpCtsFragment2>) {
        dataPresenter.detachFragment(fragmentWrf)
    }

    override fun isPlayerNotInTop(): Boolean {
        val view = coverContainer
        return view != null && view.visibility == View.VISIBLE
    }

    fun getCurrentSeason(): LineUgcSeason? = getSeasonAt(leftSelectPos)

    /**
     * Returns false when the season at index has no loaded entry, so an unloaded season never
     * reports more pages.
     */
    fun hasUpNextPage(index: Int): Boolean {
        return if (containsSeason(getSeasonId(index))) {
            seasonMap[getSeasonId(index)]!!.hasUpNextPage
        } else false
    }

    /**
     * Does nothing for a season not in seasonMap; the flag is only stored on loaded seasons.
     */
    fun setHasUpNextPage2(index: Int, next: Boolean) {
        if (containsSeason(getSeasonId(index))) {
            seasonMap[getSeasonId(index)]!!.hasUpNextPage = next
        }
    }

    fun hasUpPrevPage(index: Int): Boolean {
        return if (containsSeason(getSeasonId(index))) {
            seasonMap[getSeasonId(index)]!!.hasUpPrevPage
        } else false
    }

    fun setHasUpPrevPage2(index: Int, prev: Boolean) {
        if (containsSeason(getSeasonId(index))) {
            seasonMap[getSeasonId(index)]!!.hasUpPrevPage = prev
        }
    }

    /**
     * A season counts as loaded only when seasonMap has an entry for its id.
     */
    private fun containsSeason(seasonId: Long): Boolean {
        return seasonMap.containsKey(seasonId)
    }

    /**
     * Order matters: the long-play widget swallows keys first, then keyEventDelegate, and only
     * then is the auto-hide timer restarted and list navigation applied. Power and volume keys
     * bypass the widget.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        val perf = BusinessPerfParams()
        perf.keyEventNode.start()
        // While the long-play widget is shown, key-downs are swallowed and the next other event
        // hides it, so one press dismisses it without also acting on the lists.
        if (keyEvent.action == KeyEvent.ACTION_DOWN && player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(keyEvent)) {
            return true
        }
        if (player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(keyEvent)) {
            player?.hideLongTimePlayWidget(keyEvent)
            return true
        }
        if (keyEventDelegate.dispatchKeyEvent(keyEvent, getFrom(), perf)) {
            perf.keyEventNode.end()
            return true
        }
        // Any key that reaches here restarts the auto-hide countdown, so the list stays up while
        // the user keeps pressing keys.
        handler.removeCallbacks(this)
        handler.postDelayed(this, primaryListHideTime)
        if (inFullScreen) {
            return super.dispatchKeyEvent(keyEvent)
        }

        when (keyEvent.action) {
            KeyEvent.ACTION_DOWN -> {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // KeyReduceHelper.reduceSpeed(200) returning true drops the press; a
                        // dropped press or a hidden list still returns true, so the key is
                        // consumed.
                        if (!isListHidden() && !KeyReduceHelper.reduceSpeed(200)) {
                            // From the card list, UP moves to the previous card; leftLayoutManager
                            // is the manager this code uses with card positions, and
                            // rightLayoutManager with season positions.
                            if (isRightListFocused()) {
                                moveFocusInList(keyEvent.keyCode, leftLayoutManager)
                                directScroll = true
                                return true
                            }
                            // Focus outside both lists, such as the follow button, gets the normal
                            // focus search from the superclass.
                            if (!isLeftListFocused()) {
                                return super.dispatchKeyEvent(keyEvent)
                            }
                            moveFocusInList(keyEvent.keyCode, rightLayoutManager)
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (!isListHidden() && !KeyReduceHelper.reduceSpeed(200)) {
                            // DOWN inside the card list only acts while that list is VISIBLE;
                            // reloadSeason hides it while a season is being loaded.
                            if (isRightListFocused() && rightRecycler?.visibility == View.VISIBLE) {
                                moveFocusInList(KeyEvent.KEYCODE_DPAD_DOWN, leftLayoutManager)
                                directScroll = true
                                return true
                            }
                            if (isLeftListFocused()) {
                                moveFocusInList(KeyEvent.KEYCODE_DPAD_DOWN, rightLayoutManager)
                                return true
                            }
                            // From the follow button, DOWN returns focus to the selected season
                            // row rather than the nearest view.
                            if (isFocusOnFollow()) {
                                scrollLeftToSelected()
                            }
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // LEFT only acts from the card list: the selected season's tag is hidden,
                        // focus returns to the selected season and the result of that focus
                        // request is returned.
                        if (!isListHidden() && !KeyReduceHelper.reduceSpeed() && isRightListFocused()) {
                            touchSeasonHolder()
                            dimSelectedHolder()
                            // Cleared so the focus moving back to the season list does not trigger
                            // the restore scroll in onViewVisibilityChanged.
                            pendingFocusRestore = false
                            scrollLeftToSelected()
                            return leftHolder?.itemView?.requestFocus() == true
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (!isListHidden() && !KeyReduceHelper.reduceSpeed()) {
                            // RIGHT from a season row selects that season and moves focus into its
                            // cards; the position comes from the focused view's adapter position.
                            if ((rightRecycler?.visibility == View.VISIBLE) && isLeftListFocused()) {
                                val focusPosition =
                                    if (leftRecycler != null) leftRecycler!!.getChildAdapterPosition(
                                        activity?.currentFocus!!
                                    ) else 0
                                currentSid = getSeasonId(focusPosition)
                                selectLeftPosition(focusPosition)
                                // Runs after selectLeftPosition, so the index check inside
                                // scrollToSeasonIndex matches and it can act.
                                scrollToSeasonIndex(focusPosition)
                            }
                        }
                        return true
                    }
                }
            }

            KeyEvent.ACTION_UP -> {
                // Clearing here means the instant scroll only applies to the centring posted while
                // the key is held.
                directScroll = false
                when (keyEvent.keyCode) {
                    // Play and pause keys only hide the list here and are consumed.
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                    KeyEvent.KEYCODE_MEDIA_PLAY,
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        if (!isListHidden()) {
                            hideList()
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_BACK,
                    KeyEvent.KEYCODE_1
                    -> {
                        // When onBackFullScreen returns false the back press is consumed here;
                        // when it returns true and the list is hidden, the list is shown and
                        // reloaded instead of leaving.
                        if (inFullScreen || wasFullPlay) {
                            return super.dispatchKeyEvent(keyEvent)
                        } else if (!secondaryController.onBackFullScreen()) {
                            return true
                        } else {
                            if (isListHidden()) {
                                showListAndDelayHide()
                                reloadSeason(leftSelectPos, false)
                                handler.removeCallbacks(resetRunnable)
                                handler.postDelayed(resetRunnable, 100)
                                return true
                            }
                        }
                        // Reached only on the back path with the list visible: the history is
                        // reported and saved and the key then goes to the superclass.
                        reportHistoryAndSave()
                    }
                }
            }
        }

        return super.dispatchKeyEvent(keyEvent)
    }

    /**
     * Each call consumes one-shot state: userHandled is reset to false inside the builder and
     * recordFromHistory after it, so the history origin and the user-handled mark apply to a
     * single report.
     */
    override fun getReportData(): CommonData.ReportData {
        return CommonData.ReportData().apply {
            spmid = secondaryController.onPlayerSpmid() ?: "ott-platform.ott-up.0.0"
            fromSpmid = if (recordFromHistory) this@UpCtsFragment2.fromSpmid else "ott-platform.ott-up.0.0"
            autoPlay = if (this@UpCtsFragment2.userHandled) "" else "6"
            // The compilation fields are only set when the playing season id is positive.
            getPlayingSeasonId()?.takeIf { it > 0 }?.let { sid ->
                compilationsType = "7"
                compilationsId = sid.toString()
            }
            this@UpCtsFragment2.userHandled = false
            liveSpmid = "ott-platform.ott-up.up-zone.all.click"
        }.also {
            recordFromHistory = false
        }
    }

    override fun getPvEventId() = "ott-platform.ott-up.0.0.pv"
    override fun getFrom() = 7
    override val defaultFrom = 9

    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("mid", upMid.toString())
        return bundle
    }

    /**
     * After the base class moves on, the new card gets an exposure report (sent once per content
     * id) and a click report, and the card play states are redrawn.
     */
    override fun playNext(perf: BusinessPerfParams?) {
        super.playNext(perf)
        val curPlayingPos = ctsViewModel.curPlayingVideoPosInList
        reportSeasonCard(curPlayingPos, true, true, "ott-platform.ott-up-new.dimension.all.show")
        reportSeasonCard(curPlayingPos, true, false, "ott-platform.ott-up-new.dimension.all.click")
        itemBinder.refreshPlayStates(ctsViewModel.curPlayingVideoPosInList)
    }

    override fun playPrev(perf: BusinessPerfParams?) {
        super.playPrev(perf)
        val curPlayingPos = ctsViewModel.curPlayingVideoPosInList
        reportSeasonCard(curPlayingPos, true, true, "ott-platform.ott-up-new.dimension.all.show")
        reportSeasonCard(curPlayingPos, true, false, "ott-platform.ott-up-new.dimension.all.click")
        itemBinder.refreshPlayStates(ctsViewModel.curPlayingVideoPosInList)
    }

    /**
     * Only re-anchors when the list is shown and the season last reported by
     * onViewVisibilityChanged is the selected one; focus is forced only if the card list already
     * has it.
     */
    override fun onPlayStarted() {
        super.onPlayStarted()
        if (!isListHidden() && focusedChildPos == leftSelectPos) {
            scrollRightToPosition(isRightListFocused(), true)
        }
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        currentFocusView = newFocus
    }

    /**
     * Called for card focus changes in both directions; it only acts when the selected season is
     * loaded, and only the click report depends on hasFocus.
     */
    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
        val perf = BusinessPerfParams()
        perf.keyEventNode.start()
        val card = view?.getTag(IdRes2.item_data) as? AutoPlayCard
        val seasonId = getSeasonAt(leftSelectPos)
        if (seasonId != null) {
            BLog.i("UpCtsFragment2", " position is :$position groupInerCurrentIndex=${seasonId.groupInnerCurrentIndex}")
            itemBinder.refreshPlayStates(position)
            when {
                // A move forward, or reaching the last two items, checks for a next page; a move
                // back, or reaching item 0 or 1, checks for a previous one. Example: current 5,
                // focus 6 gives next; focus 4 gives previous. needRequestData still decides.
                isLastItem(position, seasonId.groupInnerCurrentIndex) -> requestSeasonPage(true)
                isBeforeFirst(position, seasonId.groupInnerCurrentIndex) -> requestSeasonPage(false)
            }

            // Returns early when the focused card is already playing or paused, so the index is
            // not moved and the click report is skipped.
            if (currentItem == card && (player.isPlaying() || player.isPaused())) {
                return
            }
            seasonId.groupInnerCurrentIndex = position
            currentAid = card?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId ?: 0L
            // Cancel, update, repost: a fast scroll across cards only plays the card focused for
            // 500 ms.
            handler.removeCallbacks(delayedRefresh)
            delayedRefresh.setPosition(position)
            delayedRefresh.setParams(perf)
            handler.postDelayed(delayedRefresh, 500)
        }
        if (hasFocus) {
            reportSeasonCard(position, false, false, "ott-platform.ott-up-new.card-coke-drop.all.click")
        }
        perf.keyEventNode.end()
    }

    override fun onItemShow(position: Int, stickerView: View?) {
        reportSeasonCard(position, true, true, "ott-platform.ott-up-new.dimension.all.show")
    }

    override fun onItemClick(position: Int, stickerView: View?) {
        hideList()
        reportSeasonCard(position, true, false, "ott-platform.ott-up-new.dimension.all.click")
    }

    /**
     * Counts as full play only when the list is hidden and the base class agrees.
     */
    override fun inFullPlay(): Boolean {
        return !inFullScreen && super.inFullPlay() && isListHidden()
    }

    override fun run() {
        hideList()
    }

    override fun onEvent(eventCode: Int, vararg obj: Any) {
        super.onEvent(eventCode, *obj)
        // Event code 10006 takes the same path as a back press through handleBackPress.
        if (eventCode == 10006) {
            handleBackPress()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.fragment_up_detail
    }

    /**
     * secondaryController gets the result first and can consume it; otherwise the player always
     * receives it after any reload is scheduled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (secondaryController.onActResult(requestCode, resultCode, data)) return
        if (resultCode == Activity.RESULT_OK) {
            var reload = false
            when (requestCode) {
                // Request 100 also sets pendingReload before reloading; request 10086 only
                // reloads.
                100 -> {
                    pendingReload = true
                    reload = true
                }
                10086 -> {
                    reload = true
                }
            }
            // The reload runs 100 ms later on the handler thread 0, not inside this callback.
            if (reload) HandlerThreads.postDelayed(0, {
                reloadAfterActivity()
            }, 100)
        }
        player.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Restarts the selected season from page 1 with next pages allowed and the play position at 0;
     * the selected season must already be in seasonMap, as setSeasonPager dereferences it with !!.
     */
    private fun reloadAfterActivity() {
        setSeasonPager(leftSelectPos, 1)
        setHasUpNextPage2(leftSelectPos, true)
        ctsViewModel.curPlayingVideoPosInList = 0
        loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("key_first_enter_space", firstEnterSpace)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            firstEnterSpace = savedInstanceState.getBoolean("key_first_enter_space")
        }
    }

    /**
     * Views are bound before registering with the loader, and coverContainer is set before the
     * focus listener is attached to its view tree.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        registerFragment()
        ctsViewModel.hasMultiPage = true
        coverContainer = view.findViewById(IdRes2.ups_root)
        // The listener only records the newly focused view in currentFocusView.
        coverContainer?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        val activity: FragmentActivity? = activity
        // Publishes the uploader id to the activity-scoped view model so other parts of the
        // activity can read it.
        activity?.let { DetailUpperViewModel.get(it).setUpperId(upMid.toString()) }
    }

    override fun onDestroyView() {
        // The fragment view is already detached here, so the listener is removed from the
        // window's observer, where it was merged on attach.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
        super.onDestroyView()
    }

    private fun registerFragment() {
        detachFragment(WeakReference<UpCtsFragment2>(this))
    }

    /**
     * Called with a season list child view. A false report for the selected season shows its tag
     * and arms pendingFocusRestore; the next true report for it hides the tag and scrolls the
     * cards back to its current card.
     */
    override fun onViewVisibilityChanged(visible: Boolean, view: View?) {
        if (view == null) return
        val position = leftRecycler?.getChildAdapterPosition(view) ?: 0
        focusedChildPos = position
        val holder = leftRecycler?.getChildViewHolder(view)
        val selectedHolder = if (holder is LeftRegionViewHolder) holder else null
        if (visible) {
            if (position == leftSelectPos && pendingFocusRestore) {
                selectedHolder?.setTagVisibility(View.INVISIBLE)
                scrollToSeasonAndRefresh(position)
            }
            // Any true report clears the flag, so the restore only happens for the selected season
            // right after a false report.
            pendingFocusRestore = false
        } else {
            pendingFocusRestore = true
            if (position == leftSelectPos && selectedHolder != null) {
                selectedHolder.setTagVisibility(View.VISIBLE)
            }
        }
    }

    override val isPreloadEnabled: Boolean get() {
        return true
    }

    /**
     * Called with the index of the next item; when it is within the last two, the next page of the
     * current season is requested. Example: 20 items, index 18 or 19 triggers a load if
     * hasUpNextPage.
     */
    override fun onPlayNext(totalIndex: Int) {
        if (totalIndex < ctsViewModel.ctsList.size) {
            currentAid = getCurrentSeason()?.autoPlayCardList?.get(totalIndex)?.autoPlay?.cidList?.first()?.playurlArgs?.objectId
                ?: 0L
        }
        if (totalIndex >= (ctsViewModel.ctsList.size - 2)) {
            if (getCurrentSeason() != null && getCurrentSeason()!!.hasUpNextPage) {
                BLog.i("UpCtsFragment2", "lineData?.groupInnerCurrentIndex = ${getCurrentSeason()?.groupInnerCurrentIndex} mLeftSelectPos = $leftSelectPos")
                // 拉取下一页数据
                dataPresenter.attachActivity(WeakReference<UpCtsFragment2>(this), WeakReference<Activity>(activity), getCurrentSeason()?.seasonId ?: 0L, leftSelectPos, true)
            }
        }
    }

    /**
     * The remote report only runs while the fragment has a context; the local save always runs.
     */
    private fun reportHistoryAndSave() {
        if (context != null) {
            VideoHistoryReporter.asyncReportPlayUpersRecord(requireContext(), upMid, currentAid, currentSid)
        }
        saveHistory(currentAid, upMid, currentSid)
    }

    private fun saveHistory(aid: Long, mid: Long, sid: Long) {
        val data = UpspaceHistory().apply {
            this.aid = aid
            this.mid = mid
            this.sid = sid
        }
        PlayerHistoryStorage(fapp).saveAsync(data)
    }

    override fun loadData() {
        super.loadData()
        requestHistory()
    }

    /**
     * Logged-in users get history from the loader with sid 0; logged-out users use startAid when
     * it is positive and otherwise the local history read by loadLocalHistory. The fifth argument
     * is true when no start aid was given.
     */
    private fun requestHistory() {
        BLog.i("UpCtsFragment2", "##获取续播记录======")
        val isLogin = BiliAccount.get(fapp).isLogin
        val aid = if (startAid > 0) startAid else 0L
        val isUpsHistory = true
        if (isLogin) {
            currentAid = startAid
            dataPresenter.loadUpsData(
                WeakReference<UpCtsFragment2>(this),
                "", 0L, 0,
                fromUpperSpace == "1", aid <= 0, isUpsHistory
            )
        } else {
            if (startAid > 0) currentAid = startAid
            else loadLocalHistory()
            BLog.i("UpCtsFragment2", "##获取本地续播记录=======$currentAid")
            // A start aid overrides local history, so the local season id is only sent when no
            // start aid was given.
            val sid = if (startAid > 0) 0L else currentSid
            dataPresenter.loadUpsData(
                WeakReference<UpCtsFragment2>(this),
                "", sid, 0,
                fromUpperSpace == "1", aid <= 0, isUpsHistory
            )
        }
    }

    /**
     * Reads the last aid and sid saved for this uploader; both become 0 when nothing is stored.
     * localSid keeps the loaded sid apart from currentSid, which later changes.
     */
    private fun loadLocalHistory() {
        val data = UpspaceHistory().apply { mid = upMid }
        val entity = PlayerHistoryStorage(context).read(data)
        currentAid = if (entity == null) 0L else (entity.data as UpspaceAvDbData).aid
        currentSid = if (entity == null) 0L else (entity.data as UpspaceAvDbData).sid
        localSid = currentSid
    }

    /**
     * Shows the follow button, refreshes its state and hands the repository to the loader so
     * follow data can be bound.
     */
    private fun showFollowWidget() {
        followWidget?.visibility = View.VISIBLE
        followWidget?.refreshFollowState()
        dataPresenter.bindRepository(WeakReference<UpCtsFragment2>(this), playerDataRepository)
    }

    private fun bindViews(view: View) {
        avatarView = view.findViewById(IdRes2.up_avatar)
        titleView = view.findViewById(IdRes2.up_title)
        followWidget = view.findViewById(IdRes2.follow_container)
        followWidget?.setSpmids("ott-platform.ott-up.0.0", fromSpmid)
        videoCountView = view.findViewById(IdRes2.video_count)
        fansCountView = view.findViewById(IdRes2.fans_count)
        rightRecycler = view.findViewById(IdRes2.right_content_recycler)
        leftRecycler = view.findViewById(IdRes2.left_region_recycler)
    }

    private fun touchSeasonHolder() {
        rightRecycler?.findViewHolderForAdapterPosition(
            getCurrentSeason()?.groupInnerCurrentIndex ?: 0
        )
    }

    /**
     * Hides the tag of the selected season row when its holder is laid out; otherwise nothing
     * happens.
     */
    private fun dimSelectedHolder() {
        val prevHolder =
            if (leftRecycler?.findViewHolderForAdapterPosition(leftSelectPos) is LeftRegionViewHolder)
                leftRecycler?.findViewHolderForAdapterPosition(leftSelectPos) as LeftRegionViewHolder else null
        prevHolder?.setTagVisibility(View.INVISIBLE)
    }

    /**
     * Only flags the player as not on top while the list is shown.
     */
    private fun markPlayerNotInTop() {
        if (!isListHidden()) {
            player.getExtraInfoParam()?.isPlayerNotInTop = true
        }
    }

    /**
     * 隐藏显示的列表
     */
    private fun hideList() {
        // Hides the overlay, tells coverLayout and reports false to the player-in-top listener; a
        // hidden list is left untouched.
        if (!isListHidden()) {
            coverContainer?.visibility = View.INVISIBLE
            coverLayout?.notifyOuterViewVisible(View.INVISIBLE)
            if (player.getExtraInfoParam() != null) player.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(false)
        }
    }

    /**
     * Sets fromAuthSpace on the author info, skipping the write when it is already true.
     */
    private fun markAuthorFromSpace() {
        if (playerDataRepository.getAuthorInfo()?.fromAuthSpace == true) {
            return
        }
        playerDataRepository.getAuthorInfo()?.fromAuthSpace = true
    }

    /**
     * Replaces the play queue with the selected season's cards; it does nothing when nothing is
     * selected, the season is not loaded or it has no cards, so the old queue stays.
     */
    private fun syncAutoPlayList() {
        if (leftSelectPos < 0) return
        val currentSeasonId = getCurrentSeasonId() ?: 0L
        if (!containsSeason(currentSeasonId)) return
        val currentSeason = seasonMap[getSeasonId(leftSelectPos)] ?: return
        val selectedSeasonList = currentSeason.autoPlayCardList
        if (selectedSeasonList.isNullOrEmpty()) return
        ctsViewModel.clearAndSet(selectedSeasonList.toMutableList())
    }

    fun showLists() {
        leftRecycler?.visibility = View.VISIBLE
        rightRecycler?.visibility = View.VISIBLE
    }

    /**
     * Always restarts the hide timer, even when the list is already shown; only a hidden list is
     * made visible and reported as on top.
     */
    fun showListAndDelayHide() {
        // show list and then execute delay hide action
        handler.removeCallbacks(this)
        handler.postDelayed(this, primaryListHideTime)
        if (isListHidden()) {
            if (player.getExtraInfoParam() != null) player.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(
                true
            )
            coverContainer?.visibility = View.VISIBLE
            coverLayout?.notifyOuterViewVisible(View.VISIBLE)
        }
    }

    /**
     * Moves focus one item up or down in the list laid out by layoutManager and then centres the
     * target in the other list, as paired at the target line. Example: focus at 0 with UP gives
     * -1; with the follow button visible, focus search goes up from coverContainer.
     */
    fun moveFocusInList(keyCode: Int, layoutManager: LinearLayoutManager?): Boolean {
        val activity = requireActivity()
        val focusedView = activity.currentFocus
        var focusIndex = 0
        // getPosition needs the focused view to be a child laid out by this manager; with no
        // focused view the move starts from 0.
        if (focusedView != null) focusIndex = layoutManager?.getPosition(focusedView) ?: 0
        val next = if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) focusIndex + 1 else focusIndex - 1
        // Going above the first item is only allowed when the follow button is visible as a place
        // to land.
        if (next < 0 && followWidget?.visibility != View.VISIBLE) {
            return true
        }
        val targetView = layoutManager?.findViewByPosition(next)
        val card = targetView?.getTag(IdRes2.item_data) as? AutoPlayCard
        // Refuses to move onto the card already playing or paused, and reports the key as handled.
        if (currentItem == card && (player.isPlaying() || player.isPaused())) {
            return true
        }
        // The centring target pairs rightLayoutManager with leftRecycler and leftLayoutManager
        // with rightRecycler, matching how the callers pass the managers.
        val target = if (layoutManager == rightLayoutManager) leftRecycler else rightRecycler
        if (targetView != null) {
            targetView.requestFocus()
            HandlerThreads.post(0) { scrollToCenter(targetView, target) }
            return true
        } else if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
            val focusView = findNextFocusView(coverContainer, View.FOCUS_UP)
            if (focusView != null) {
                focusView.requestFocus()
                return true
            }
        }
        // Returns false only when no view is found going down; the callers in dispatchKeyEvent
        // ignore the result.
        return false
    }

    /**
     * With no season selected, the follow button takes focus if enabled; otherwise a debounced
     * refresh of both lists is scheduled.
     */
    fun requestFocusOrScheduleRefresh(delay: Long = 100L) {
        if (leftSelectPos < 0) {
            // 左侧未选中时，关注按钮可用则让其获取焦点
            if (followWidget != null && followWidget!!.isEnabled) followWidget!!.requestFocus()
        } else {
            scheduleRefresh(delay)
        }
    }

    /**
     * Only direct children of the list count; a focused view nested inside an item, or no focus,
     * gives false.
     */
    private fun isLeftListFocused(): Boolean {
        val focusedView = activity?.currentFocus
        val parent = focusedView?.parent
        return parent == leftRecycler
    }

    private fun isRightListFocused(): Boolean {
        val focusedView = activity?.currentFocus
        val parent = focusedView?.parent
        return parent == rightRecycler
    }

    private fun isFocusOnFollow(): Boolean {
        return activity?.currentFocus == followWidget
    }

    /**
     * Any state other than VISIBLE, or a missing container, counts as hidden.
     */
    private fun isListHidden(): Boolean {
        return coverContainer == null || coverContainer?.visibility != View.VISIBLE
    }

    /**
     * FocusFinder needs a focused descendant under rootView; without one it logs and returns null
     * instead of searching.
     */
    private fun findNextFocusView(rootView: ViewGroup?, direction: Int): View? {
        val focused = activity?.currentFocus
        if (rootView == null || rootView.focusedChild == null) {
            BLog.e("UpCtsFragment2", "unexpected error,focused:$focused,rootView:$rootView")
            return null
        }
        return FocusFinder.getInstance().findNextFocus(rootView, focused, direction)
    }

    /**
     * The play queue is synced to the new season before the holders are updated, so later play
     * calls use the new season's cards.
     */
    internal fun selectLeftPosition(position: Int) {
        val oldValue = leftSelectPos
        leftSelectPos = position
        syncAutoPlayList()
        val leftRecycler = leftRecycler
        val newHolder =
            if (leftRecycler?.findViewHolderForAdapterPosition(position) is LeftRegionViewHolder)
                leftRecycler?.findViewHolderForAdapterPosition(position) as LeftRegionViewHolder
            else null
        // prevLeftHolder keeps the old selection so updateSelection can restyle both rows.
        prevLeftHolder = leftHolder
        leftHolder = newHolder
        bindLeftHolder(position, oldValue, newHolder)
    }

    /**
     * Scrolls the season list so the selected season sits two row heights from the top, then
     * updates the selection styling; with no holder yet, it waits for the holder through
     * runOnHolder.
     */
    private fun bindLeftHolder(position: Int, oldValue: Int, holder: LeftRegionViewHolder?) {
        val firstView = leftRecycler?.findViewHolderForAdapterPosition(0)?.itemView
        // Example: a first row 80 px tall gives an offset of 160 px; without a measured first row
        // the px_80 dimension is used.
        val viewHeight = if (firstView != null && firstView.height > 0) firstView.height else TvUtils.getDimensionPixelSize(DimenRes8.px_80)
        val header = viewHeight * 2
        rightLayoutManager?.scrollToPositionWithOffset(leftSelectPos, header)
        // The callback re-enters this method with the found holder, which takes the else branch;
        // if the holder is still missing after the retry, no selection update happens.
        if (holder == null) {
            runOnHolder(leftSelectPos, object : OnViewHolderRecycledListener {
                override fun onViewRecycled(vh: RecyclerView.ViewHolder) {
                    val regionHolder = vh as? LeftRegionViewHolder
                    bindLeftHolder(position, oldValue, regionHolder)
                    leftHolder = regionHolder
                    leftAdapter.updateSelection(
                        regionHolder,
                        prevLeftHolder,
                        position,
                        oldValue
                    )
                }
            }, leftRecycler!!)
        } else {
            leftAdapter.updateSelection(holder, prevLeftHolder, position, oldValue)
        }
    }

    /**
     * 取到指定位置的 ViewHolder 后回调；当前未布局出来时 300ms 后再取一次
     */
    private fun runOnHolder(position: Int, callback: OnViewHolderRecycledListener, recyclerView: RecyclerView) {
        // Negative positions are clamped to 0. Only one retry is made after 300 ms; if the holder
        // is still not laid out then, the callback never runs.
        val index = if (position < 0) 0 else position
        val holder = recyclerView.findViewHolderForAdapterPosition(index)
        if (holder == null) {
            handler.postDelayed({
                recyclerView.findViewHolderForAdapterPosition(index)?.let { callback.onViewRecycled(it) }
            }, 300L)
        } else {
            callback.onViewRecycled(holder)
        }
    }

    private fun getSeasonAt(index: Int): LineUgcSeason? {
        if (containsSeason(getSeasonId(index))) {
            return seasonMap[getSeasonId(index)]
        }
        return null
    }

    /**
     * Asks the loader for the next or previous page of the selected season, passing its id and
     * index; needRequestData decides whether to ask at all.
     */
    private fun requestSeasonPage(next: Boolean) {
        if (needRequestData(next, getCurrentSeason())) {
            BLog.i(
                "UpCtsFragment2",
                "lineData?.groupInnerCurrentIndex = ${getCurrentSeason()?.groupInnerCurrentIndex} mLeftSelectPos = $leftSelectPos"
            )
            dataPresenter.attachActivity(
                WeakReference<UpCtsFragment2>(this),
                WeakReference<Activity>(activity),
                getCurrentSeason()?.seasonId ?: 0L,
                leftSelectPos,
                next
            )
        }
    }

    /**
     * A next page needs hasUpNextPage and the last card visible; a previous page needs
     * hasUpPrevPage and the first card visible. With no loaded season neither is requested.
     */
    private fun needRequestData(next: Boolean, season: LineUgcSeason?): Boolean {
        val loadNextPage = next && season != null && season.hasUpNextPage && isLastVisible()
        val loadPrevious = !next && season != null && season.hasUpPrevPage && isFirstVisible()
        BLog.i("UpCtsFragment2", "needRequestData: loadNextPage:$loadNextPage,loadPrevious:$loadPrevious")
        return loadNextPage || loadPrevious
    }

    /**
     * Uses the card list's manager; without a manager the position defaults to 0, which counts as
     * first.
     */
    private fun isFirstVisible(): Boolean {
        val firstVisibleItem = leftLayoutManager?.findFirstVisibleItemPosition() ?: 0
        return firstVisibleItem == 0
    }

    /**
     * Compares the last visible card with the card adapter's size. Example: 12 cards, last visible
     * 11 gives true.
     */
    private fun isLastVisible(): Boolean {
        val lastVisibleItem = leftLayoutManager?.findLastVisibleItemPosition() ?: 0
        val totalItemCount = rightAdapter.itemCount
        return lastVisibleItem == totalItemCount - 1
    }

    /**
     * Hides the card list first. A cached season is swapped in and shown at once, scrolling only
     * when it is the selected one; an uncached season is requested from the loader and the list
     * stays invisible here.
     */
    fun reloadSeason(index: Int, rightDataChanged: Boolean) {
        rightRecycler?.visibility = View.INVISIBLE
        if (containsSeason(getSeasonId(index))) {
            seasonMap[getSeasonId(index)]?.let {
                rightAdapter.replaceGroup(seasonMap[getSeasonId(index)]!!)
                rightRecycler?.visibility = View.VISIBLE
                if (index == leftSelectPos) scrollRightToPosition(false)
            }
        } else {
            // Out-of-range indexes are skipped, so nothing is requested and the list stays hidden.
            BLog.i("UpCtsFragment2", "请求接口数据！！")
            val data = leftAdapter.getSeasons()
            if (data.size > index) {
                val season = data[index]
                dataPresenter.loadUpsData(WeakReference<UpCtsFragment2>(this), season.title, season.id.toLong(), index)

                // 右侧滚到顶部
                leftLayoutManager?.scrollToPosition(0)
            }
        }
    }

    /**
     * Builds the report map for a card of the season last reported by onViewVisibilityChanged, not
     * of leftSelectPos, and sends nothing when either index is out of range.
     */
    private fun reportSeasonCard(
        position: Int,
        withUi: Boolean,
        isShow: Boolean,
        reportId: String
    ) {
        val data = leftAdapter.getSeasons()
        // The season type maps "0", "1" and "2" to scenes "2", "3" and "4"; any other type becomes
        // "1".
        if (focusedChildPos >= 0 && focusedChildPos < data.size) {
            val season = data[focusedChildPos]
            val map = HashMap<String, String>()
            val scene = when (season.seasonType) {
                "0" -> "2"
                "1" -> "3"
                "2" -> "4"
                else -> "1"
            }
            map["dimension"] = scene
            map["upmid"] = upMid.toString()
            // Reported positions are 1-based: adapter position 0 is sent as "1".
            map["position"] = (position + 1).toString()
            if (position >= 0 && position < rightAdapter.items.size) {
                var contentId = ""
                val lineUgcData = rightAdapter.items[position]
                if (lineUgcData is AutoPlayCard) {
                    contentId = lineUgcData.cardId.toString()
                    map["content-id"] = lineUgcData.cardId.toString()
                    map["video-name"] = lineUgcData.title
                }
                if (withUi) {
                    map["ui"] = if (!inFullPlay()) "1" else "2"
                }
                if (isShow) {
                    // exposedIds only grows in this class, so each content id is exposed at most
                    // once per fragment instance; items that are not AutoPlayCard share the empty
                    // id and only the first of them is sent.
                    if (!exposedIds.contains(contentId)) {
                        NeuronReportHelper.reportExposure(reportId, map)
                        exposedIds.add(contentId)
                    }
                } else {
                    NeuronReportHelper.reportClick(reportId, map)
                }
            }
        }
    }

    /**
     * Does nothing while the list is hidden. It positions the cards without forcing focus, and
     * smooth also redraws play states once the current card's holder is found.
     */
    fun scrollToSeasonAndRefresh(index: Int, smooth: Boolean = true) {
        if (isListHidden()) {
            return
        }
        // forceFocus false keeps focus where it is.
        scrollToSeasonIndex(index, false)
        if (smooth) {
            val holderIndex = getCurrentSeason()?.groupInnerCurrentIndex ?: 0
            runOnHolder(holderIndex, object : OnViewHolderRecycledListener {
                override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                    val inworldPlaySeason = getCurrentSeason()
                    if (inworldPlaySeason != null) {
                        itemBinder.refreshPlayStates(inworldPlaySeason.groupInnerCurrentIndex)
                    }
                }
            }, rightRecycler!!)
        }
    }

    /**
     * 左侧列表滚动到选中分类并让其获取焦点
     */
    fun scrollLeftToSelected() {
        // Scrolls the season list so the selected season sits two row heights from the top, then
        // focuses its row once laid out, retrying once after 300 ms.
        val firstView = leftRecycler?.findViewHolderForAdapterPosition(0)?.itemView
        val viewHeight =
            if (firstView != null && firstView.height > 0) firstView.height else TvUtils.getDimensionPixelSize(
                DimenRes8.px_80
            )
        val header = viewHeight * 2
        rightLayoutManager?.scrollToPositionWithOffset(leftSelectPos, header)
        runOnHolder(leftSelectPos, object : OnViewHolderRecycledListener {
            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                if (!holder.itemView.hasFocus()) holder.itemView.requestFocus()
            }
        }, leftRecycler!!)
    }

    fun scheduleRefresh(delay: Long) {
        // 每次新的 delay 都会重置定时器 delay后执行一次
        handler.removeCallbacks(refreshLeftRunnable)
        handler.postDelayed(refreshLeftRunnable, delay)
    }

    /**
     * Scrolls the card list so the target card sits two card heights from the top (px_171 when
     * unmeasured) and focuses it when forceFocus is set and the selected season has an index of 0
     * or more.
     */
    private fun scrollRightToPosition(forceFocus: Boolean = true, deleteMode: Boolean = false) {
        val firstView = rightRecycler?.findViewHolderForAdapterPosition(0)?.itemView
        val viewHeight = if (firstView != null && firstView.height > 0) firstView.height else TvUtils.getDimensionPixelSize(DimenRes8.px_171)
        val header = viewHeight * 2
        val pos =
            if (deleteMode) ctsViewModel.curPlayingVideoPosInList else getCurrentSeason()?.groupInnerCurrentIndex ?: 0
        leftLayoutManager?.scrollToPositionWithOffset(pos, header)
        runOnHolder(pos, object : OnViewHolderRecycledListener {
            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                if (forceFocus) {
                    val prevSeason = getSeasonAt(leftSelectPos)
                    if (prevSeason != null && prevSeason.groupInnerCurrentIndex >= 0) {
                        if (!holder.itemView.hasFocus()) holder.itemView.requestFocus()
                    }
                }
            }
        }, rightRecycler!!)

        // Delete mode always redraws play states; otherwise they are only redrawn when the last
        // reported season differs from the selected one.
        if (deleteMode) {
            itemBinder.refreshPlayStates(ctsViewModel.curPlayingVideoPosInList)
        } else {
            refreshPlayStatesIfNeeded()
        }
    }

    private fun refreshPlayStatesIfNeeded() {
        if (focusedChildPos != leftSelectPos) {
            itemBinder.refreshPlayStates(ctsViewModel.curPlayingVideoPosInList)
        }
    }

    /**
     * Only acts on the selected, loaded season. Example: visible cards 3..8, current 5 is laid out
     * and inside, so it is only focused; current 3 or 8, or not laid out, is scrolled to first.
     */
    private fun scrollToSeasonIndex(index: Int, forceFocus: Boolean = true) {
        val season = getCurrentSeason()
        if (index != leftSelectPos || season == null) return
        val firstView = leftLayoutManager?.findViewByPosition(season.groupInnerCurrentIndex)
        val firstVisibleItemPosition = leftLayoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisibleItemPosition = leftLayoutManager?.findLastVisibleItemPosition() ?: 0
        val isFirstOrLast = season.groupInnerCurrentIndex == firstVisibleItemPosition || season.groupInnerCurrentIndex == lastVisibleItemPosition
        BLog.i("UpCtsFragment2", "scrollToPositionWithOffset,firstVisible:$firstVisibleItemPosition,lastVisible:$lastVisibleItemPosition,current:${season.groupInnerCurrentIndex},isFirstOrLast:$isFirstOrLast")
        if (firstView != null && !isFirstOrLast) {
            if (forceFocus) {
                requestFocusOnSeasonItem()
            }
        } else {
            scrollRightToPosition(forceFocus)
        }
    }

    private fun requestFocusOnSeasonItem() {
        val season = getSeasonAt(leftSelectPos)
        if (season != null && season.groupInnerCurrentIndex >= 0) {
            val firstView = leftLayoutManager?.findViewByPosition(season.groupInnerCurrentIndex)
            if (firstView != null && !firstView.hasFocus()) {
                firstView.requestFocus()
            }
        }
    }

    /**
     * Scrolls the target list so the centre of focusView lines up with the list's centre. A
     * pending scroll is stopped first so the distance is measured from a settled position.
     */
    private fun scrollToCenter(focusView: View?, layoutTarget: RecyclerView?) {
        if (focusView != null) {
            layoutTarget?.stopScroll()
            // Example: view top 500, height 200 and list height 1000 give offset 100 - 500 = -400
            // and a scroll of 100, which leaves the view's centre at 500, the list's middle.
            val offset = (focusView.height / 2) - ((layoutTarget?.height ?: 0) / 2)
            val top = focusView.top + offset
            if (directScroll) {
                layoutTarget?.scrollBy(0, top)
            } else {
                layoutTarget?.smoothScrollBy(0, top)
            }
        }
    }

    /**
     * True when focus moved before the stored index or sits on item 0 or 1.
     */
    private fun isBeforeFirst(totalIdx: Int, index: Int): Boolean {
        return totalIdx < index || totalIdx <= 1
    }

    /**
     * Same path as the back key when not full screen: it also calls onUpperJumpClick, then either
     * restores the hidden list or reports and saves history.
     */
    private fun handleBackPress() {
        if (!inFullScreen && !wasFullPlay) {
            secondaryController.onUpperJumpClick()
            if (isListHidden()) {
                showListAndDelayHide()
                reloadSeason(leftSelectPos, false)
                handler.removeCallbacks(resetRunnable)
                handler.postDelayed(resetRunnable, 100)
            } else reportHistoryAndSave()
        }
    }

    /**
     * True when focus moved past the stored index or sits within the last two items.
     */
    private fun isLastItem(totalIdx: Int, index: Int): Boolean {
        return totalIdx > index || totalIdx >= rightAdapter.itemCount - 2
    }

    /**
     * 更新指定分类的页码
     */
    @Synchronized
    fun updatePageCount(index: Int, isNextPager: Boolean) {
        // pager is the highest loaded page and minPager the lowest, so the page after a load moves
        // outward. Unloaded seasons are ignored.
        val ugcSeason = seasonMap[getSeasonId(index)]
        ugcSeason?.let {
            if (isNextPager) {
                it.pager = ugcSeason.pager + 1
            } else it.minPager = ugcSeason.minPager - 1
            BLog.i("UpCtsFragment2", "page is+falseit.minPager=${it.minPager}")
        }
    }

    /**
     * 左侧分类的 id，用作 seasonMap 的 key
     */
    private fun getSeasonId(index: Int): Long {
        // Out-of-range indexes return 0, which misses seasonMap unless a season has id 0.
        val data = leftAdapter.getSeasons()
        return if (data.size > index && index >= 0) data[index].id.toLong() else 0L
    }

    /**
     * Requires the season to be in seasonMap; otherwise !! throws.
     */
    fun getPagerOrMin(index: Int, isNext: Boolean): Int {
        val ugcSeason = seasonMap[getSeasonId(index)]
        return if (isNext) ugcSeason!!.pager else ugcSeason!!.minPager
    }

    private fun setSeasonPager(index: Int, page: Int) {
        val ugcSeason = seasonMap[getSeasonId(index)]
        ugcSeason!!.pager = page
    }

    /**
     * Shifts the stored index by offset instead of setting it, so pages inserted before the
     * current card keep it pointing at the same card.
     */
    @Synchronized
    fun addGroupIndex(index: Int, offset: Int) {
        val ugcSeason = seasonMap[getSeasonId(index)]
        ugcSeason?.let {
            it.groupInnerCurrentIndex = it.groupInnerCurrentIndex + offset
        }
    }

    /**
     * create season
     */
    fun createSeason(
        title: String,
        autoPlayCardList: List<AutoPlayCard>
    ): LineUgcSeason {
        // An empty title keeps the season's default title.
        val season = LineUgcSeason()
        season.autoPlayCardList = autoPlayCardList.toMutableList()
        if (title.isNotEmpty()) {
            season.title = title
        }
        return season
    }

    /**
     * Finds currentAid in the new list by each card's first cid; on a match the index is shifted
     * by its position and the play position is set to it. Each matching card applies this again.
     */
    fun updateCurrentPlayingPos(list: List<AutoPlayCard>) {
        var pos = 0
        list.forEach { bean ->
            val id = bean.autoPlay?.cidList?.first()?.playurlArgs?.objectId ?: 0L
            if (id == currentAid) {
                addGroupIndex(leftSelectPos, pos)
                ctsViewModel.curPlayingVideoPosInList = pos
            }
            pos++
        }
    }

    /**
     * Only runs when the current item is an AutoPlayCard and the selected season is loaded; it
     * replays the season's current card from the start.
     */
    override fun recoverPrimaryVideo(card: AutoPlayCard?, pair: Pair<Int, Long>?, force: Boolean) {
        val perf = BusinessPerfParams()
        perf.keyEventNode.start()
        if (currentItem !is AutoPlayCard) {
            return
        }
        val season = getSeasonAt(leftSelectPos)
        if (season != null) {
            resumeProgress = -1L
            val playingCard = currentItem as AutoPlayCard
            val cidList = card?.autoPlay?.cidList
            val index = pair?.first
            // The chosen part must exist in the passed card's cid list, and that list must hold
            // more than one part.
            if (cidList != null && cidList.size > 1 && index != null && cidList.size > index) {
                if (playingCard.autoPlay?.cidList?.first()?.playurlArgs?.objectId == card?.cardId) {
                    // Moves the parts matching the chosen part to the front of the playing card's
                    // list, so playback starts on it; the other parts keep their order.
                    val videoId = cidList[index].videoId
                    val list = ArrayList<Cid>()
                    // 与所选分 P 相同的放到最前面
                    playingCard.autoPlay?.cidList?.forEach { cid ->
                        if (cid.playurlArgs?.cid == videoId) {
                            list.add(0, cid)
                        } else {
                            list.add(cid)
                        }
                    }
                    playingCard.autoPlay?.cidList = list
                }
            }
            // currentItem is cleared before playPosition, so the replay does not compare against
            // the card just reordered.
            currentItem = null
            playPosition(season.groupInnerCurrentIndex, perf)
        }
        perf.keyEventNode.end()
    }

    /**
     * The follow widget is set up only on the first started video. Season state is only touched
     * for a valid selection while the fragment is added.
     */
    override fun onVideoItemStarted(video: Video) {
        markAuthorFromSpace()
        if (upSpaceLoaded == false) {
            showFollowWidget()
            upSpaceLoaded = true
        }
        // The season list size bounds the selected index. A detached fragment does not touch state.
        if (leftSelectPos < 0 || leftSelectPos >= leftAdapter.getSeasons().size || !isAdded) {
            return
        }
        // Records the playing position as the selected season's current card, so list scrolls
        // return to what is playing.
        val s = seasonMap[getSeasonId(leftSelectPos)]
        s?.groupInnerCurrentIndex = ctsViewModel.curPlayingVideoPosInList
        markAuthorFromSpace()
        markPlayerNotInTop()
    }

    companion object

    /**
     * Holds the fragment weakly, so a post still pending after the fragment is gone does nothing.
     */
    class DelayedRefresh(private val wrFrg: WeakReference<UpCtsFragment2>) : Runnable {
        private var position = 0
        private var params: BusinessPerfParams? = null

        /**
         * Plays the stored position with the perf params from the focus change, then shows both
         * lists.
         */
        override fun run() {
            wrFrg.get()?.playPosition(position, params)
            wrFrg.get()?.showLists()
        }

        fun setParams(params: BusinessPerfParams?) {
            this.params = params
        }

        fun setPosition(position: Int) {
            this.position = position
        }
    }
}
