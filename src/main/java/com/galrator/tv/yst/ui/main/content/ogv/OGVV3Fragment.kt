/*
 * Drives one TV content-region page: a horizontal row of tabs, a vertical list of cards for the
 * selected tab, and a preview area that shows either a small auto-playing player or a cover
 * puzzle, together with details and an action button (play all, booking, follow, or a jump).
 * OGVV3Presenter, created in createPresenter, loads the tab list and each tab's cards. It reports
 * back through view callbacks such as onLoadContentSuccess, showVideoViewAndPlay and
 * showPuzzleView. D-pad keys come in through dispatchKeyEvent, and handleContentFocus turns them
 * into focus moves between tabs, cards and buttons, shaking the focused view at edges. The
 * fragment and presenter share the current tab position, the current card position and
 * currentCardInfo; both sides read and write them, so each branch updates position and card info
 * together. Views exist only after onInflateFragmentLayout has set the binding, which is why
 * initViews runs from onViewCreated and loading starts in onLazyLoad.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AnimationResIds
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.ITopicVideoChangeListener
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3DescAdapter
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3PlayListAdapter
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3TabAdapter
import com.galrator.tv.yst.ui.main.content.ogv.utils.OGVUtil
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.orTrue
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver
import android.graphics.Color
import android.view.FocusFinder
import app.core.DimenRes2
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cornermark
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import app.core.StringRes2
import app.core.StringResources3
import com.galrator.tv.yst.prompt.BookingFavConstants
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.util.showText
import com.galrator.tv.yst.util.showTextWithSuffix
import android.os.Bundle
import app.core.StringResources
import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.utils.CustomFocusUtils
import com.vallevan.tab.databinding.FragmentOgvMovieV3Binding
import app.core.AppDimens
import app.core.AppStrings
import app.core.LibDimens
import com.bilibili.base.MainThread
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.vallevan.lib.IMain
import com.vallevan.lib.util.setTopMargin
import app.core.DimenRes
import app.core.applyScale
import app.core.IdRes
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.widget.PuzzleView
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.ViewIds
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.ui.account.LoginType

/**
 * Used only by the private onLoadContentSuccess overload that scrolls and focuses a card row.
 */
private typealias CardList = List<AutoPlayCard>

/**
 * Focused buttons grow to scale and shrink back when they lose focus.
 */
private fun View.animateZoomInFocus(hasFocus: Boolean, scale: Float) = applyScale(hasFocus, scale, scale)

/**
 * Besides being the MVP view, the fragment acts as player owner, adapter listener, key-delegate
 * callback, progress observer and page-view tracker. Many interface members below only forward to
 * the interface default through super<...>, because several interfaces declare the same member and
 * Kotlin needs an explicit choice.
 */
class OGVV3Fragment :
    BaseMvpFragment<OGVV3Contract.View, OGVV3Contract.Presenter>() ,
    OGVV3Contract.View ,
    IPlayOwner ,
    ITopicVideoChangeListener ,
    IMainPagerFragment ,
    INormalPlayerObserver ,
    AdapterListener ,
    OnTripleConnectListener ,
    PlayerKeyEventDelegate.Callback ,
    BaseHolder.HolderClickListener ,
    IProgressObserver ,
    IPvTracker ,
    AutoPlayUtils.OnButtonClick,
    FirstItemAttachedListener
{

    // Read from the arguments in onCreate and set to null in clearAndDestroy. It supplies realId,
    // name, spmid and tid to routes and reports, so every use is null-safe.
    private var mCategoryMeta: CategoryMeta? = null
    private var ogvTabAdapter: OGVV3TabAdapter? = null
    private var ogvDescAdapter: OGVV3DescAdapter? = null
    private var ogvV3PlayListAdapter: OGVV3PlayListAdapter? = null
    private var mContentPlayView: FrameLayout? = null
    private var itemExposeHelper: RecyclerViewItemExposeHelper? = null
    private  var ogvTabListRV: RecyclerView? = null
    private  var ogvCardListRV: RecyclerView? = null
    private var tabLayoutManager: LinearLayoutManager? = null
    private var playListLayoutManager: LinearLayoutManager? = null
    private var keyEventDelegate: PlayerKeyEventDelegate? = null
    // The exposure helper reports card positions as they become visible. They go to the private
    // function of the same name, which drops positions outside the current tab's list.
    private val ogvCardItemExposeListener: OnItemExposeListener = OnItemExposeListener { ogvCardItemExposeListener(it) }
    // Replaced on every inflation and unregistered in onDestroy. Before a card or button jump, its
    // regionId is set to tabRegionId.
    private var ogvBroadcastReceiver : OGVBroadcastReceiver?= null
    // Set to false when onLazyLoad starts a load, and set to true only when onLoadContentSuccess
    // runs with a first-load size of 1 or less. Moving right to another tab and moving left from
    // the first tab both wait on it; until then the focused tab shakes.
    private var isLoadingSuccess = false

    companion object {

        private const val LOGTAG = "OGVV3FragmentTag"
}

    // Reports the "view more" click with the current scene page, then routes to the index page
    // with the current tab's index category id and this category's spmid as the source.
    private fun gotoIndexPage() {
        NeuronReportHelper.reportClick("ott-platform.ott-region.view-more.all.click", mapOf(
            "region_scene_page" to recommendScenePage,
        ))
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/index"))
            .extras {
                put("bundle_cat_type", "1")
                // When the current tab has no feed response or no index category id, the string
                // "2" is sent instead.
                put("bundle_category", presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.indexCategoryId?.toString() ?: "2")
                put("bundle_from", mCategoryMeta?.spmid ?: "")
            }
            .overridePendingTransition(AnimationResIds.left_enter, AnimationResIds.right_exit)
            .build(), activity
        )
    }

    // Returns true when the key is consumed. Navigation and BACK are handled on ACTION_DOWN;
    // confirm and media keys are handled on ACTION_UP. Each DOWN branch is first throttled by
    // KeyReduceHelper.reduceSpeed: a true result swallows the key without moving focus, which
    // keeps held keys from racing through the lists. RIGHT uses a 250 interval, the others 210.
    private fun handleContentFocus(type: Int?, keyCode: Int?, focusedView: View): Boolean {
        when (type) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (KeyReduceHelper.reduceSpeed(210)) return true

                        // Moving up from a card row or from the all-calendar button hides the
                        // cover first, then lets the list step to the previous playable card or
                        // leave the list.
                        if (isItemFocused(focusedView) || isAllCalButtonFocused(focusedView)) {
                            hideVideoCover()
                            return onFocusInRecyclerViewPressUp(focusedView)
                        } else if (isPlayAllBtnFocused(focusedView)) {
                            go2Top()
                            return true
                        } else if (isTabItemFocus(focusedView)) {
                            go2Top()
                            return true
                        } else if (isNoDataButtonFocused(focusedView)) {
                            presenter.scrollCurrentFocusTabItem(false)
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (KeyReduceHelper.reduceSpeed(250)) return true

                        // On the last tab, RIGHT cannot go further, so the tab shakes.
                        // isRightTabFocused compares the current tab position with size − 1; with
                        // no tab list, that is position 0.
                        if (isTabItemFocus(focusedView) && isRightTabFocused()) {
                            ViewShakable.get().shake(focusedView, false)
                            return true
                        } else if (isTabItemFocus(focusedView)) {
                            if (isLoadingSuccess) {
                                scrollPlayAdapterToTop()
                                presenter.recoveryCardValue(OGVUtil.isRecommendType(presenter.currentTabLabelType()), false)
                                presenter.scrollTabItem(false)
                            } else {
                                ViewShakable.get().shake(focusedView, false)
                            }
                            return true
                        }
                        else if (isNoDataButtonFocused(focusedView)) {
                            ViewShakable.get().shake(focusedView, false)
                            return true
                        } else {
                            ogvV3PlayListAdapter?.refreshFocusPos(-1)
                            return if(binding.mPlayALlButton.isVisible) {
                                if (focusedView == binding.mPlayALlButton) {
                                    ViewShakable.get().shake(focusedView, false)
                                }
                                binding.mPlayALlButton.requestFocus()
                            } else {
                                ViewShakable.get().shake(focusedView, false)
                                true
                            }
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (KeyReduceHelper.reduceSpeed(210)) return true

                        // LEFT on the first tab leaves the tabs for the index page, but only after
                        // loading has succeeded; otherwise the tab shakes.
                        if (isTabItemFocus(focusedView) && isLeftTabFocused()) {
                            if (isLoadingSuccess) {
                                gotoIndexPage()
                            } else {
                                ViewShakable.get().shake(focusedView, false)
                            }
                            return true
                        } else if (isTabItemFocus(focusedView)) {
                            presenter.recoveryCardValue(OGVUtil.isRecommendType(presenter.currentTabLabelType()), false)
                            presenter.scrollTabItem(true)

                            return true
                        } else if (isItemFocused(focusedView)) {
                            gotoIndexPage()

                            return true
                        } else if (isNoDataButtonFocused(focusedView)) {
                            goToRecommendTab()

                            return true
                        } else {
                            traceReport(
                                "Left key was pressed.",
                                mapOf(
                                    "currentPosition" to presenter.currentCardPosition().toString()
                                )
                            )

                            val content = playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())
                            if (content == focusedView || content == null) {
                                ViewShakable.get().shake(focusedView, false)
                            }
                            return content?.requestFocus().orTrue()
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (KeyReduceHelper.reduceSpeed(210)) return true

                        // The play-all button is the lowest item on its side, so DOWN shakes
                        // vertically.
                        if (isPlayAllBtnFocused(focusedView)) {
                            ViewShakable.get().shake(focusedView, true)
                            return true
                        } else if (isLastOne()) {
                            val tabItemFocus = isTabItemFocus(focusedView)
                            playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())?.requestFocus()
                            if (!tabItemFocus) {
                                ViewShakable.get().shake(focusedView, true)
                            }
                            return true
                        } else if (isItemFocused(focusedView)) {
                            hideVideoCover()
                            return onFocusInRecyclerViewPressDown(focusedView)
                        } else if (isTabItemFocus(focusedView) && (isPlayListEmpty() || !isPlayListShowing())) {
                            gotoGoAndSeeButton()
                            return true
                        } else if (isTabItemFocus(focusedView)) {
                            // On non-calendar tabs, DOWN from a tab centers the current card row,
                            // focuses it and records its card as current. Calendar tabs skip the
                            // centering; they mark the row current and focused in the adapter
                            // before focusing it, and shake when the row is not laid out.
                            if (!OGVUtil.isCalendarType(presenter.currentTabLabelType())) {
                                val scrollFocusCard = scrollFocusCard(ogvCardListRV, presenter.currentCardPosition())
                                presenter.currentCardInfo = presenter.getCardInfoFromPlayList(presenter.currentTabPosition(), presenter.currentCardPosition())
                                return scrollFocusCard
                            }
                            ogvV3PlayListAdapter?.refreshCurrentPos(presenter.currentCardPosition())
                            ogvV3PlayListAdapter?.refreshFocusPos(presenter.currentCardPosition())
                            presenter.currentCardInfo = presenter.getCardInfoFromPlayList(presenter.currentTabPosition(), presenter.currentCardPosition())
                            val focused = playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())?.requestFocus() == true
                            if (!focused) {
                                ViewShakable.get().shake(focusedView, true)
                            }
                            return focused
                        }
                    }

                    KeyEvent.KEYCODE_BACK -> {
                        if (KeyReduceHelper.reduceSpeed(210)) return true

                        // BACK from inside the content returns focus to the tab row when the tab
                        // row is visible and has children; otherwise it scrolls the page back to
                        // its title through go2Top.
                        if (isItemFocused(focusedView) || isNoDataButtonFocused(focusedView) || isAllCalButtonFocused(focusedView)) {
                            if (isHeadTabShow()) {
                                showTab(true)
                                goToRecommendTab()
                            } else {
                                go2Top()
                            }
                            return true
                        } else if (isPlayAllBtnFocused(focusedView)) {
                            return playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())?.requestFocus() ?: true
                        }
                    }
                }
            }

            KeyEvent.ACTION_UP -> {
                when (keyCode) {
                    // Every one of these confirm and media keys returns true on release, whatever
                    // is focused. The key is consumed even when none of the four targets below
                    // holds focus.
                    KeyEvent.KEYCODE_ENTER,
                        KeyEvent.KEYCODE_NUMPAD_ENTER,
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                        KeyEvent.KEYCODE_DPAD_CENTER,
                        KeyEvent.KEYCODE_MEDIA_PLAY,
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                            // A card confirm passes this tab's region id to the broadcast
                            // receiver, reports a card click of type "1", and opens the card.
                            if (isItemFocused(focusedView)) {
                                ogvBroadcastReceiver?.regionId = tabRegionId
                                reportClick("1", presenter.currentCardPosition())
                                doCardJump()
                            } else if (isPlayAllBtnFocused(focusedView)) {
                                presenter.currentCardInfo?.let {
                                    AutoPlayUtils.run { it.buttonJump(this@OGVV3Fragment) }
                                }
                            } else if (isNoDataButtonFocused(focusedView)) {
                                doNoDataButtonJump(OGVUtil.isCalendarType(presenter.currentTabLabelType()))
                            } else if (isAllCalButtonFocused(focusedView)) {
                                doAllCalButtonJump()
                            }
                            return true
                        }
                }
            }
        }
        // Other actions and keys return false, so the caller can treat the event normally.
        return false
    }

    // Hides the five top-level areas. It runs before loading starts and while the presenter still
    // reports more than one first load.
    private fun hideAll() {
        binding.mPlayInfoContainerLl.visibility = View.GONE
        binding.mMainPlayerContainerFl.visibility = View.GONE
        binding.mIndexPageTIpsLl.visibility = View.GONE
        binding.mNoDataLayout.visibility =  View.GONE
        binding.mContentFl.visibility = View.GONE
    }

    private fun hideVideoCover() {
        binding.videoCover.visibleOrGone(false)
        BLog.d("OGVV3FragmentTag", "ogv hide cover")
    }

    // Builds the adapters in this order: the card list, with its exposure helper; the horizontal
    // tab row; the horizontal label row for descriptions; then the player key delegate and the
    // play view's owner. It must run after the binding is inflated.
    private fun initViews() {
        // Usually empty on first creation. onLoadContentSuccess and scrollSelectTab refill the
        // adapter later.
        val list = presenter.getPlayList(presenter.currentTabPosition()) ?: listOf()
        ogvV3PlayListAdapter = OGVV3PlayListAdapter(WeakReference(this), WeakReference(this), TvUtils.ab166CardEnlarge)
        ogvCardListRV = binding.mPlayListRv
        playListLayoutManager = LinearLayoutManager(context)
        mContentPlayView = binding.mContentPlayView
        itemExposeHelper = RecyclerViewItemExposeHelper().apply { setRecyclerItemExposeListener(ogvCardListRV, ogvCardItemExposeListener) }
        ogvCardListRV?.layoutManager = playListLayoutManager
        ogvCardListRV?.adapter = ogvV3PlayListAdapter
        // Without an item animator, the frequent refreshData and notifyItemChanged calls redraw
        // rows without change animations.
        ogvCardListRV?.itemAnimator = null
        ogvV3PlayListAdapter?.refreshData(list)
        ogvV3PlayListAdapter?.onFocusChangeListener = this

        tabLayoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        ogvTabAdapter = OGVV3TabAdapter().apply {
            setCategory(mCategoryMeta)
        }
        ogvTabListRV = binding.mRecommendTabRv
        ogvTabListRV?.layoutManager = tabLayoutManager
        ogvTabListRV?.itemAnimator = null
        ogvTabListRV?.adapter = ogvTabAdapter
        ogvTabAdapter?.refreshData(presenter.getTabList() ?: listOf())

        ogvDescAdapter = OGVV3DescAdapter()
        val manager = LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        binding.tvDescV2?.layoutManager = manager
        binding.tvDescV2?.adapter = ogvDescAdapter

        keyEventDelegate = PlayerKeyEventDelegate.create(this)
        keyEventDelegate?.setTripleConnectListener(this)
        binding.mPlayView.setHostFragment(this)
        binding.mPlayView.setPlayOwner(WeakReference(this))

        // The play-all button zooms to 1.06 on focus and clears the card list's focus highlight,
        // so only one element looks focused.
        binding.mPlayALlButton.setOnFocusChangeListener { v, hasFocus ->
            v.animateZoomInFocus(hasFocus, scale = 1.06f)
            if (hasFocus) {
                ogvV3PlayListAdapter?.refreshFocusPos(-1)
            }
        }
        binding.mIndexPageTIpsLl.visibleOrHide(false)
        binding.mGoAndSeeMoreButton.setOnFocusChangeListener { view, hasFocus ->
            view.animateZoomInFocus(hasFocus, scale = 1.03f)
        }
        // Both colors are parsed once here and shared by the two text focus listeners below, which
        // swap between the focused and unfocused color.
        val normalFocusColor = Color.parseColor("#212121")
        val normalUnFocusColor = Color.parseColor("#B3EEEEEE")
        binding.mPlayAllTv.setOnFocusChangeListener { _, hasFocus ->
            toggleStyle(binding.mPlayAllTv, hasFocus)
            binding.mPlayAllTv.setTextColor(if (hasFocus) normalFocusColor else normalUnFocusColor)
            // A booking-focus report is sent only when the current card's first jump is a booking
            // button; a missing jump type is passed as 0.
            if (hasFocus && AutoPlayUtils.isBookButton(presenter.currentCardInfo?.jumps?.get(0)?.jumpType ?: 0)) {
                reportBookingBtnFocus()
            }
        }
        binding.tvGoAndHaveALook.setOnFocusChangeListener { _, hasFocus ->
            toggleStyle(binding.tvGoAndHaveALook, hasFocus)
            binding.tvGoAndHaveALook.setTextColor(
                if (hasFocus) normalFocusColor else normalUnFocusColor,
            )
        }
    }

    private var mPlayerControlListener: PlayControlListener? = null

    private var isVisibleToUser: Boolean = false

    private var scmid: String? = null

    // The reported location is 1-based within the current list after cards with cardId 0 are
    // removed. A card is matched by its id and title joined as text. Example: a match at filtered
    // index 2 gives location "3"; no match gives indexOfFirst −1, so location "0"; a null list
    // gives 0, so location "1".
    private fun reportBookingBtnFocus() {
        val currentCardInfo = presenter.currentCardInfo
        val newList =
            presenter.getPlayList(presenter.currentTabPosition())?.filter {
                it.cardId != 0L
            }
        val index =
            newList?.indexOfFirst {
                "${it.cardId}${it.title}" == "${currentCardInfo?.cardId}${currentCardInfo?.title}"
            } ?: 0

        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.booking.all.click",
            mapOf(
                "region_scene_card" to getRecommendSceneCard(),
                "region_scene_page" to recommendScenePage,
                "region_scene_module" to getRecommendSceneModule(),
                "scmid" to (scmid ?: ""),
                "location" to (index + 1).toString(),
            ),
        )
    }

    // Every card type counts as playable except the all-calendar button and the calendar time
    // card. A null card passes a null type to both AutoPlayUtils checks.
    private fun isCanPlayCardInfo(card: AutoPlayCard?): Boolean = !AutoPlayUtils.isAllCalendarCardButton(card?.cardType) && !AutoPlayUtils.isCalendarCardTime(card?.cardType)

    // Drops positions outside the current list. Examples: −1, or a stale position after the list
    // got shorter.
    private fun ogvCardItemExposeListener(position: Int) {
        val playList = presenter.getPlayList(presenter.currentTabPosition())
        if (position < 0 || position >= (playList?.size ?: 0)) return
        reportCardShow(position)
    }

    // Replays only when auto play is allowed: not in top-speed mode, and the mini auto-play switch
    // is on.
    private fun rePlay() {
        if (isAutoPlay()) {
            binding.mPlayView.manualPlay()
        }
    }

    // The voice control manager holds one global listener. It is cleared only while it is still
    // this fragment's listener, so another page's listener stays in place.
    private fun releaseVoiceControlListener() {
        if (mPlayerControlListener == SelsarixVoiceControlManager.fullScreenListener) {
            SelsarixVoiceControlManager.fullScreenListener = null
        }
    }

    // All three conditions are needed: a hidden, paused, or non-video card must not start the
    // small player.
    private fun playVideoView() {
        if (isVisibleToUser &&
            isResumed &&
            presenter.currentCardIsVideoCard()
        ) {
            rePlay()
        }
    }

    // Two searches run side by side. FocusFinder finds the focusable view below within the card
    // list, and findNextCanPlayableCard walks down from the next position for a playable card.
    // When one is found, the list scrolls to it, the presenter's position and card are updated,
    // and the FocusFinder view takes focus.
    private fun onFocusInRecyclerViewPressDown(view: View): Boolean {
        val nextFocusView =
            FocusFinder.getInstance().findNextFocus(binding.mPlayListRv, view, View.FOCUS_DOWN)

        val (nextCard, nextPos) =
            findNextCanPlayableCard(
                presenter.currentCardPosition() + 1,
                presenter.getPlayList(presenter.currentTabPosition()),
                View.FOCUS_DOWN,
            )
        if (nextCard != null && nextPos != null) {
            presenter.scrollPlayItem(ogvCardListRV, nextPos, false, false)
            presenter.setCurrentCardPosition(nextPos)
            presenter.currentCardInfo = nextCard
            return nextFocusView?.requestFocus() ?: false
        }
        // When no card below is playable but the next row exists, only the position and the focus
        // highlight move. Returning false leaves the key to the caller. At the end of the list,
        // findNextCanPlayableCard gives (null, null) and nothing changes.
        if (nextPos != null) {
            presenter.setCurrentCardPosition(nextPos)
            ogvV3PlayListAdapter?.refreshFocusPos(nextPos)
        }
        return false
    }

    private fun onFocusInRecyclerViewPressUp(view: View): Boolean {
        val nextFocusView =
            FocusFinder.getInstance().findNextFocus(binding.mPlayListRv, view, View.FOCUS_UP)

        // Nothing focusable above means focus is on the first row. Focus then leaves the list: to
        // the current tab when the tab row shows, otherwise to the title area after the adapter's
        // focus state is reset.
        if (nextFocusView == null) {
            if (isHeadTabShow()) {
                // 切换到主目录tab
                goToRecommendTab()
            } else {
                ogvV3PlayListAdapter?.recoveryFocusState()
                go2Top()
            }
            return true
        }

        // This searches upward from the previous position for a playable card. Example: at
        // position 3, with row 2 being a calendar time card and row 1 playable, the result is
        // (card 1, 1).
        val (nextCard, nextPos) =
            findNextCanPlayableCard(
                presenter.currentCardPosition() - 1,
                presenter.getPlayList(presenter.currentTabPosition()),
                View.FOCUS_UP,
            )
        if (nextCard != null && nextPos != null) {
            presenter.setCurrentCardPosition(nextPos)
            presenter.currentCardInfo = nextCard

            // Leaving the all-calendar button updates the position and card but does not show or
            // scroll the card.
            if (!isAllCalButtonFocused(view)) {
                presenter.showCardItem(nextCard, false, false, false)
                scrollFocusCard(ogvCardListRV, nextPos)
            }
            return nextFocusView.requestFocus()
        }

        return false
    }

    // Scrolls the row to sit px_171 below the top of the list and then focuses it. If the row is
    // not laid out yet, no focus change happens.
    private fun onLoadContentSuccess(
        cardList: CardList,
        position: Int,
    ) {
        playListLayoutManager?.scrollToPositionWithOffset(
            position,
            TvUtils.getDimensionPixelSize(DimenRes2.px_171),
        )
        playListLayoutManager?.findViewByPosition(position)?.requestFocus()
    }

    // Returns an empty string instead of throwing when the fragment has no context, for example
    // while detached.
    private fun requireString(res: Int): String =
        try {
            requireContext().getString(res) ?: ""
        } catch (e: Exception) {
            BLog.d("OGVV3Fragment require context error: " + e.message)
            ""
        }

    // Sent only for booking buttons. The location uses the same filtered, id-and-title match as
    // reportBookingBtnFocus; no match gives "0".
    private fun reportBookingBtnShow(card: AutoPlayCard) {
        val newList =
            presenter.getPlayList(presenter.currentTabPosition())?.filter {
                it.cardId != 0L
            }
        val itemIndex =
            newList?.indexOfFirst {
                "${it.cardId}${it.title}" == "${card.cardId}${card.title}"
            } ?: 0
        val bookJumpType = card.jumps?.get(0)?.jumpType ?: 0
        if (AutoPlayUtils.isBookButton(bookJumpType)) {
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-region.booking.all.show",
                mapOf(
                    "region_scene_card" to (card.recommendSceneCard ?: ""),
                    "region_scene_page" to recommendScenePage,
                    "region_scene_module" to getRecommendSceneModule(),
                    "scmid" to (scmid ?: ""),
                    "location" to (itemIndex + 1).toString(),
                ),
            )
        }
    }

    // Reports a click on a tab's red dot. Null ids and names are sent as empty strings.
    private fun reportDotClick(
        regionId: String?,
        regionName: String?,
        modularName: String?,
    ) {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.modular-red-dot.all.click",
            mapOf(
                "region_id" to (regionId ?: ""),
                "region_name" to (regionName ?: ""),
                "modular_name" to (modularName ?: ""),
            ),
        )
    }

    // Calling toString on a missing realId or name gives the text "null", which is what gets sent.
    // module_id is the 1-based current tab position.
    private fun reportNoDataButtonClick() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.guangguang.all.click",
            mapOf(
                "region_id" to (mCategoryMeta?.realId).toString(),
                "region_name" to (mCategoryMeta?.name).toString(),
                "module_id" to (presenter.currentTabPosition() + 1).toString(),
                "module_name" to presenter.getTabList()?.get(presenter.currentTabPosition())?.tabTitle.toString(),
            ),
        )
    }

    private fun reportNoDataButtonShow() {
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.guangguang.all.show",
            mapOf(
                "region_id" to (mCategoryMeta?.realId).toString(),
                "region_name" to (mCategoryMeta?.name).toString(),
                "module_id" to (presenter.currentTabPosition() + 1).toString(),
                "module_name" to presenter.getTabList()?.get(presenter.currentTabPosition())?.tabTitle.toString(),
            ),
        )
    }

    // location is 1-based, and the scene card is taken from the row at that same position.
    private fun reportCardShow(location: Int) {
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.card.all.show",
            mapOf(
                "region_scene_card" to getRecommendSceneCard(location),
                "region_scene_page" to recommendScenePage,
                "region_scene_module" to getRecommendSceneModule(),
                "scmid" to (scmid ?: ""),
                "location" to (location + 1).toString(),
            ),
        )
    }

    // Opens the timetable page. The id passed is the current tab's label type, and region_id is
    // the category's real id as text. If there is no activity, the failure is logged instead of
    // crashing the key handler.
    private fun routeToTimeTable(
        isOperation: Boolean,
        id: String?,
        categoryMeta: CategoryMeta?,
    ) {
        val request1 =
            RouteRequest
                .Builder(schemeUri("/bangumi/timetable"))
                .extras {
                    // Timetable page arguments
                    put("is_operation", isOperation.toString())
                    put("id", id ?: "")
                    put("region_id", (categoryMeta?.realId).toString())
                }
                .build()
        try {
            BLRouter.routeTo(request1, requireActivity())
        } catch (e: Exception) {
            BLog.e("OGVV3FragmentTag", "ogvv3fragment requireActivity error " + e.message)
        }
    }

    // Loads the corner mark's link at the view's height. If loading throws, the view is hidden and
    // the error is logged.
    private fun setImageViewWithCornermark(
        imageView: BiliImageView?,
        cornermark: Cornermark?,
    ) {
        if (imageView != null) {
            try {
                imageView.loadUrlWithHeight(cornermark?.link)
            } catch (e: Exception) {
                imageView.visibleOrGone(false)
                BLog.e("OGVV3FragmentTag", "setTextViewWithCornermark exception:" + e.message)
            }
        }
    }

    // The first jump's type chooses the text. For booking and follow buttons, a user status of 0
    // shows the jump's own text and any other value shows the "after" text, each falling back to a
    // string resource. Example: a booking card with booking = 1 and no jumpTextAfter shows the
    // booking_success resource. A follow button also reports an exposure every time its text is
    // set.
    private fun setPlayAllButtonText(card: AutoPlayCard?) {
        val jumpTextAfter = card?.jumps?.get(0)?.jumpTextAfter
        val jumpType = card?.jumps?.get(0)?.jumpType
        val jumpText = card?.jumps?.get(0)?.jumpText
        when {
            AutoPlayUtils.isBookButton(jumpType) -> {
                val bookingNotCan = card?.pgcExt?.userStatus?.booking == 0
                if (bookingNotCan) {
                    binding.mPlayAllTv.text = jumpText ?: requireString(StringResources3.booking)
                } else {
                    binding.mPlayAllTv.text = jumpTextAfter ?: requireString(StringResources3.booking_success)
                }

            }

            AutoPlayUtils.isFollowButton(jumpType) -> {
                val followed = card?.pgcExt?.userStatus?.follow == 0
                if (followed) {
                    binding.mPlayAllTv.text = jumpText ?: requireString(StringResources3.follow)
                } else {
                    binding.mPlayAllTv.text = jumpTextAfter ?: requireString(StringResources3.follow_success)
                }
                NeuronReportHelper.reportExposure("ott-platform.ott-channel.ogvfollow.0.show", getOgvFollowReportMap(card))
            }

            else -> {
                binding.mPlayAllTv.text = jumpText ?: requireString(StringRes2.go_and_see)
            }
        }
    }

    // true shows the index message with the left arrow; false shows the region message with the
    // rectangle icon. The tips row is hidden but keeps its space when the current list is empty; a
    // null list counts as not empty. Any exception, such as a missing binding, is printed and
    // ignored.
    private fun showIndexPageEntrance(isIndexPage: Boolean) {
        try {
            if (isIndexPage) {
                binding.mIndexPageName.text =
                    presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.indexMsg
            } else {
                binding.mIndexPageName.text =
                    presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.regionMsg
            }
            val isVisible = !isPlayListEmpty()
            binding.mIndexPageTIpsLl.visibleOrHide(isVisible)
            binding.iconArrowLeft.visibleOrGone(isIndexPage)
            binding.iconRectangle.visibleOrGone(!isIndexPage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The cover is always hidden first. AutoPlayUtils decides whether the card has one, and the
    // callback makes it visible. It is hidden again by onVideoPrepared(true) or by UP and DOWN on
    // cards.
    private fun showVideoCover(card: AutoPlayCard?) {
        hideVideoCover()
        AutoPlayUtils.dealVideoCover(
            binding.videoCover,
            card,
            horiCallback = {
                binding.videoCover.visibleOrGone(true)
                BLog.d("OGVV3FragmentTag", "ogv show cover")
            })
    }

    // Fills the detail area for a video card. The divider shows only with a non-empty score.
    // Collection cards take their type and description from ogvCollection; other cards use the
    // style and desc fields.
    private fun showVideoDetail(card: AutoPlayCard?) {
        binding.mPlayInfoContainerLl.visibleOrHide(true)
        val tvPgcTypeText: String?

        val score = card?.pgcExt?.score
        when {
            score != null && score.isNotEmpty() -> {
                binding.dividerPgcType.visibleOrGone(true)

            }
            else -> {
                binding.dividerPgcType.visibleOrGone(false)
            }
        }

        if (card?.ogvCollection != null) {
            binding.tvPgcType.showText(card.ogvCollection?.baseInfo)
            binding.tvDesc.text = card.ogvCollection?.subInfo ?: ""
            binding.tvScore.showTextWithSuffix(
                score,
                requireString(StringResources3.ogv_score_suffix)
            )
        } else {
            tvPgcTypeText = card?.pgcExt?.style
            binding.tvPgcType.showText(tvPgcTypeText)
            binding.tvScore.showTextWithSuffix(score, requireString(StringResources3.ogv_score_suffix))
            binding.tvDesc.text = card?.desc ?: ""
        }

        // Labels of type 9 move the description from the single text into the horizontal label
        // list. Without such labels the text view is shown instead.
        val labels = card?.labels?.filterTo(ArrayList()) { it != null && it.labelType == 9 }

        if (labels.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDescV2.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.tvDescV2.visibility = View.VISIBLE
        }

        ogvDescAdapter?.refreshData(labels)
        setPlayAllButtonText(card)

        // 设置播放按钮和标签
        binding.mPlayALlButton.visibleOrHide(!card?.jumps?.get(0)?.jumpText.isNullOrEmpty())
        binding.flTags.visibleOrGone(!card?.cornermarks.isNullOrEmpty())

        buildTags(card?.cornermarks)

        val flipperAdapterView = binding.flipperAdapterView
        // Blank marquee entries are dropped. When none are left, the flipper is gone and is not
        // started.
        val listItems =
            card?.pgcExt?.marqueeDesc?.mapNotNull { item ->
                if (!item.isNullOrBlank()) {
                    FlipModel(item)
                } else {
                    null
                }
            }
        if (listItems.isNullOrEmpty()) {
            flipperAdapterView.visibility = View.GONE
        } else {
            flipperAdapterView.setData(listItems)
            flipperAdapterView.visibility = View.VISIBLE
            flipperAdapterView.start()
        }
    }

    // Status 0 marks the card as booked and shows the "after" text; status 1 marks it as not
    // booked and shows the plain text. A failure is only logged, so the button text stays
    // unchanged.
    override fun afterBooking(status: Int, throwable: Throwable?) {
        if (throwable != null) {
            BLog.e("OGVV3FragmentTag", "after booking throwable : ${throwable.message}, action: $status")
        } else {
            var card =
                presenter.getCardInfoFromPlayList(
                    presenter.currentTabPosition(),
                    presenter.currentCardPosition()
                )
            // When the current position is the all-calendar button, the status is written to the
            // card just above it.
            val isAllCalendarPage = AutoPlayUtils.isAllCalendarCardButton(card?.cardType)
            if (isAllCalendarPage) {
                card =
                    presenter.getCardInfoFromPlayList(
                        presenter.currentTabPosition(),
                        presenter.currentCardPosition() - 1
                    )
            }
            when (status) {
                0 -> {
                    card?.pgcExt?.userStatus?.booking = 1
                    binding.mPlayAllTv.text =
                            presenter.currentCardInfo?.jumps?.get(0)?.jumpTextAfter
                                    ?: requireString(StringResources3.booking_success)
                    // A null or empty custom toast falls back to
                    // BookingFavConstants.bookingAfterToast. The plain let (instead of ?.let) lets
                    // null reach isNullOrEmpty.
                    val bookingAfterToast =
                        presenter.currentCardInfo?.jumps?.get(0)?.jumpTextToast.let {
                            if (it.isNullOrEmpty()) {
                                BookingFavConstants.bookingAfterToast()
                            } else {
                                it
                            }
                        }
                    TvToastHelper.showToastShort(context, bookingAfterToast)
                }

                1 -> {
                    card?.pgcExt?.userStatus?.booking = 0
                    binding.mPlayAllTv.text =
                            presenter.currentCardInfo?.jumps?.get(0)?.jumpText
                                    ?: requireString(StringResources3.booking)
                    val unBookingToast =
                        presenter.currentCardInfo?.jumps?.get(0)?.jumpTextCancelToast.let {
                            if (it.isNullOrEmpty()) {
                                BookingFavConstants.unBookingToast()
                            } else {
                                it
                            }
                        }
                    TvToastHelper.showToastShort(context, unBookingToast)
                }
            }
            // Redraws the row so it reflects the new booking status.
            ogvV3PlayListAdapter?.notifyItemChanged(presenter.currentCardPosition())
        }
    }

    private var loadingImageView: LoadingImageView? = null
    private var mPlayer: ICompatiblePlayer? = null
    private var isFollowNeedRefresh = false

    //处理关注 或者 取消关注
    override fun afterFollow(
        action: Int,
        e: Throwable?,
    ) {
        // Errors are only logged, and the status is left unchanged.
        if (e != null) {
            BLog.e("OGVV3FragmentTag", "after follow throwable: ${e.message} action: $action")
            return
        }
        var cardInfo = presenter.getCardInfoFromPlayList(
            presenter.currentTabPosition(),
            presenter.currentCardPosition()
        )
        // As in afterBooking, the all-calendar button row passes the update to the card above it.
        if (AutoPlayUtils.isAllCalendarCardButton(cardInfo?.cardType)) {
            cardInfo = presenter.getCardInfoFromPlayList(
                presenter.currentTabPosition(),
                presenter.currentCardPosition() - 1
            )
        }
        when (action) {
            0 -> {
                cardInfo?.pgcExt?.userStatus?.follow = 1
                binding.mPlayAllTv.text =
                    presenter.currentCardInfo?.jumps?.get(0)?.jumpTextAfter
                        ?: requireString(StringResources.follow_success)
                NeuronReportHelper.reportClick("ott-platform.ott-channel.ogvfollow.0.click", getOgvFollowReportMap(cardInfo))

                // requireContext throws while detached. The toast is then skipped and the error
                // logged; the status update still takes effect.
                try {
                    TvToastHelper.showToastShort(
                        requireContext(),
                        presenter.currentCardInfo?.jumps?.get(0)?.jumpTextToast ?: "已收藏"
                    )
                } catch (e: Exception) {
                    BLog.e("OGVV3FragmentTag", "ogvv3fragment require context error afterFollow $action: ${e.message}")
                }
            }

            1 -> {
                cardInfo?.pgcExt?.userStatus?.follow = 0
                binding.mPlayAllTv.text =
                    presenter.currentCardInfo?.jumps?.get(0)?.jumpText
                        ?: requireString(StringResources.follow)
                try {
                    TvToastHelper.showToastShort(
                        requireContext(),
                        "哼！竟然真的抛弃了人家（>_<）"
                    )
                } catch (e: Exception) {
                    BLog.e("OGVV3FragmentTag", "ogvv3fragment require context error afterFollow $action: ${e.message}")
                }
            }
        }
        ogvV3PlayListAdapter?.notifyItemChanged(presenter.currentCardPosition())
        // The follow tab's list is out of date now. The next full tab selection on a follow tab
        // reloads it (see scrollSelectTab).
        isFollowNeedRefresh = true
    }

    // 解绑，释放资源
    override fun clearAndDestroy() {
        // Stops playback and the flipper and destroys the key delegate, then drops the references.
        // Calls made through ?. on the adapters and layout managers do nothing after this.
        playListLayoutManager?.removeAllViews()
        tabLayoutManager?.removeAllViews()
        binding.mPlayView.stopPlaying()
        keyEventDelegate?.destroy()
        binding.flipperAdapterView.stop()
        mCategoryMeta = null
        playListLayoutManager = null
        tabLayoutManager = null
        ogvV3PlayListAdapter = null
        ogvTabAdapter = null
        mPlayer = null
        scmid = null
    }

    override fun dispatchKeyEvent(
        keyEvent: KeyEvent?,
        view: View?,
    ): Boolean {
        val keyCode = keyEvent?.keyCode
        val action = keyEvent?.action

        // MenuAnimatorHelper sees every key event, even when this fragment does not hold focus. It
        // is given the card list and a check for whether the tab row is shown.
        MenuAnimatorHelper.dispatchKeyEvent(keyEvent, ogvCardListRV) { isHeadTabShow() }
        // only handle keys while the fragment's own view holds the focus
        if (getView()?.hasFocus() == true) {
            // The key handling is timed by the presenter's perf node, when perf params exist.
            presenter.businessPerfParams?.keyEventNode?.start()
            val value = handleContentFocus(action, keyCode, view ?: return false)
            presenter.businessPerfParams?.keyEventNode?.end()
            return value
        }
        return false
    }

    override fun fixTopBar(): Boolean {
        return super<IMainPagerFragment>.fixTopBar()
    }

    // location is the 1-based position of this page in the main pager. It is left out when there
    // is no main activity.
    override fun getPvExtra(): Bundle {
            val extra = Bundle()
            extra.putString("region", mCategoryMeta?.name)
            extra.putString("regionid", mCategoryMeta?.realId?.toString())
            extra.putString("is_vip", AccountHelper.isTvVip().toString())

            // With no main activity, position is −1 and location is omitted.
            val position = iMain?.getCurrentItem() ?: -1
            if (position != -1) {
                extra.putInt("location", position + 1)
            }

            return extra
    }

    // launchTrackId is read from the current card's scene-card text, parsed as JSON. Any exception
    // while parsing or reading makes the whole method return null instead of partial data.
    override fun getReportData(): CommonData.ReportData? {
            val data = CommonData.ReportData()
            data.spmid = mCategoryMeta?.spmid
            data.fromSpmid = mCategoryMeta?.spmid
            val recommendSceneCard = getRecommendSceneCard()
            try {
                data.launchTrackId = JSON.parseObject(recommendSceneCard).getString("internal_track_id")
            } catch (e: Exception) {
                BLog.d("OGVV3Fragment get report data is empty return null, message: ${e.message}")
                return null
            }
            return data
    }

    // Preference order: the current tab when the tab row shows, then the current card when the
    // card list has rows, else no view. Both non-null paths switch the entrance to the index
    // message.
    override fun getRequestFocus(): View? {
        return when {
            isHeadTabShow() -> {
                showIndexPageEntrance(true)
                ogvTabAdapter?.refreshAllDivider(false)
                tabLayoutManager?.findViewByPosition(presenter.currentTabPosition())
            }

            isPlayListHasShown() -> {
                showIndexPageEntrance(true)
                playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())
            }

            else -> null
        }
    }

    // Shows the tab row immediately (time 0), switches to the region message, keeps the list at
    // the current card, and asks the main activity to return to its title.
    override fun go2Top() {
        showTab(true, 0L)
        showIndexPageEntrance(false)
        ogvCardListRV?.scrollToPosition(presenter.currentCardPosition())
        iMain?.go2Title()
        ogvTabAdapter?.refreshAllDivider(true)
    }

    // An empty default tab puts the loader into its error state and shows an empty card item.
    // Otherwise the adapter is filled, the region message is shown when there is one, and the
    // first card becomes current.
    override fun loadDefaultSelectTabContent() {
        binding.mPlayListRv.visibleOrGone(true)
        val dataList = presenter.getPlayList(presenter.defaultTabPosition()) ?: listOf<AutoPlayCard>()
        if (dataList.isEmpty()) {
            loadingImageView?.setRefreshError()
            presenter.setCurrentCardPosition(0)
            presenter.showCardItem(null, true, true, false)
            return
        }
        //刷新 PlayListAdapter
        ogvV3PlayListAdapter?.refreshData(dataList)

        //显示IndexPageTips，并且设置对应的Name
        val regionMsg = presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.regionMsg
        // True exactly when regionMsg is neither null nor empty.
        val needDisplay = if (regionMsg.isNullOrEmpty()) false else regionMsg.isNotEmpty()
        if (needDisplay) {
            binding.mIndexPageTIpsLl.setVisible(true)
            binding.mIndexPageName.text = presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.regionMsg
        }

        //showCardInfo
        presenter.setCurrentCardPosition(0)
        presenter.currentCardInfo = presenter.getCardInfoFromPlayList(
            presenter.defaultTabPosition(),
            presenter.currentCardPosition()
        )
        presenter.showCardItem(
            presenter.currentCardInfo,
            false,
            false,
            false
        )
    }

    // Booking and follow buttons send the current status to the presenter, with −1 when the card
    // has no status. Any other button type opens its jump. A click of type "2" is reported in
    // every case, even after a caught exception.
    override fun onButtonClick(buttonType: Int?, contentId: Long?) {
        if (AutoPlayUtils.isBookButton(buttonType)) {
            try {
                presenter.bookVideo(
                    contentId,
                    presenter.currentCardInfo?.pgcExt?.userStatus?.booking
                        ?: -1
                )
            } catch (e: Exception) {
                BLog.e("exception, ogvv3fragment, require context or activity error buttonType: $buttonType")
            }
        } else if (AutoPlayUtils.isFollowButton(buttonType)) {
            try {
                presenter.followVideo(
                    contentId,
                    presenter.currentCardInfo?.pgcExt?.userStatus?.follow
                        ?: -1
                )
            } catch (e: Exception) {
                BLog.e("exception, ogvv3fragment, require context or activity error buttonType: $buttonType")
            }
        } else {
            ogvBroadcastReceiver?.regionId = tabRegionId
            doDefaultButtonJump()
        }
        reportClick("2", presenter.currentCardPosition())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category comes from a nested bundle under the default extra key. It stays null when
        // either bundle or the parcelable is missing.
        val args = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        mCategoryMeta = args?.getParcelable("content_page_category")
    }

    // Presenter cleanup comes first. Unregistering needs the activity, and a missing one is
    // logged. The voice listener is released before super.onDestroy.
    override fun onDestroy() {
        presenter.clearAndDestroy()
        try {
            ogvBroadcastReceiver?.unregister(WeakReference(requireActivity()))
        } catch (e: Exception) {
            BLog.d("OGVV3Fragment broadcast unregister error, requireActivity error")
        }
        releaseVoiceControlListener()
        super.onDestroy()
    }

    // When a card row gains focus, it becomes both the current and the focused row in the adapter,
    // and all tab dividers are shown.
    override fun onFocusChange(position: Int, itemView: View?, hasFocus: Boolean) {
        super<AdapterListener>.onFocusChange(position, itemView, hasFocus)
        if (hasFocus && isItemFocused(itemView)) {
            ogvV3PlayListAdapter?.refreshCurrentPos(position)
            ogvV3PlayListAdapter?.refreshFocusPos(position)
            ogvTabAdapter?.refreshAllDivider(true)
        }
    }

    // Set in onInflateFragmentLayout. The binding getter asserts it is non-null.
    private var _binding: FragmentOgvMovieV3Binding? = null

    // Set by scrollSelectTab when it reloads a follow tab. The next CURRENT_TAB_DIFFERENCE_DATA on
    // a follow or no-tab page consumes it and jumps to the first card.
    private var isFollowNeedLoadData = false

    // Set in onViewCreated when the main activity reports the page was not opened from outside. It
    // is consumed on the first successful load, which moves focus down into the card list.
    private var isFromOutFirst = false

    // Created in onLazyLoad from the parent fragment; it stays null when the parent does not
    // provide tab views.
    private var tabAnimator: TabMenuAnimator? = null

    private var isNoTabFirstFocus = false

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOgvMovieV3Binding.inflate(inflater, container, false)
        val view = binding.root

        // The loading view is attached to the root here, so onLazyLoad can show it before any
        // content loads.
        loadingImageView = LoadingImageView.attachTo(view, true)

        try {
            // Any receiver from an earlier inflation is unregistered before a new one is
            // registered, so re-inflation does not leave two receivers. Without an activity,
            // registration is skipped and logged.
            ogvBroadcastReceiver?.unregister(WeakReference(requireActivity()))
            ogvBroadcastReceiver = OGVBroadcastReceiver()
            ogvBroadcastReceiver?.register(WeakReference(requireActivity()))
            ogvBroadcastReceiver?.listener = ogvBroadcastReceiverListener
        } catch (e: Exception) {
            BLog.d("OGVV3Fragment broadcast register error, requireActivity error")
        }

        return _binding?.root
    }

    override fun onInitPlayer(player: ICompatiblePlayer) {
        super<IPlayOwner>.onInitPlayer(player)
        // Kept for adding the progress observer and for highlight seeks in onProgressChanged.
        mPlayer = player
    }

    // Order: tab animator, hide everything, show loading, pass ids to the presenter, fresh perf
    // params, then request the tab list. isLoadingSuccess stays false until a load completes.
    override fun onLazyLoad() {
        super.onLazyLoad()
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        hideAll()
        isLoadingSuccess = false
        loadingImageView?.setRefreshing()
        presenter.setRealIdAndFeedId(mCategoryMeta?.realId, mCategoryMeta?.feedId)
        presenter.businessPerfParams = BusinessPerfParams()
        presenter.loadTabList()
    }

    override fun onLoadContentSuccess(
        resultType: OGVV3Presenter.ResultType,
        tabPosition: Int,
        offset: Int,
        isLoadTab: Boolean
    ) {
        // While the presenter reports more than one first load, the page stays hidden. Only a size
        // of 1 or less ends the loading view and marks loading as successful.
        if (presenter.getFirstLoadSize() > 1) {
            hideAll()
        } else {
            loadingImageView?.setRefreshComplete()
            isLoadingSuccess = true
            if (isFromOutFirst) {
                isFromOutFirst = false
                // Runs once. Focus is moved down into the card list after the first successful
                // load.
                CustomFocusUtils.customFocusDown(getActivity()) { focusDownDone(this) }
            }
        }

        when (resultType) {
            OGVV3Presenter.ResultType.CURRENT_TAB_DIFFERENCE_DATA -> {
                // Results for a tab that is no longer current are ignored for all current-tab
                // result types.
                if (presenter.currentTabPosition() != tabPosition) {
                    return
                }

                val itemsList = presenter.getPlayList(tabPosition)
                if (itemsList == null || itemsList.isEmpty()) {
                    // An empty list on a page without tabs is a load error and stops here. On a
                    // normal page an empty card item is shown, and the type branches below still
                    // run.
                    when (presenter.currentFragmentState()) {
                        OGVV3Presenter.FragmentStatus.NO_TAB -> {
                            loadingImageView?.setRefreshError(false, "出错了!")
                            return
                        }

                        OGVV3Presenter.FragmentStatus.COMMON -> {
                            presenter.showCardItem(null, false, false, false)
                        }

                        else -> {}
                    }
                }
                //历史
                if (OGVUtil.isHistoryType(presenter.currentTabLabelType())) {
                    // History tabs always restart at the first card. Focus moves in a posted task,
                    // so it happens after the refreshed list lays out.
                    presenter.setCurrentCardPosition(0)

                    scrollPlayAdapterToTop()
                    ogvV3PlayListAdapter?.refreshFocusPos(0)
                    ogvV3PlayListAdapter?.refreshCurrentPos(0)
                    ogvV3PlayListAdapter?.refreshData(itemsList)

                    HandlerThreads.post(0) {
                        afterHistoryRefresh(this)
                    }
                } else if (OGVUtil.isFollowType(presenter.currentTabLabelType()) || presenter.currentFragmentState() == OGVV3Presenter.FragmentStatus.NO_TAB) {
                    // After a follow change, the reloaded list starts at its first card, and the
                    // method returns before the exposure cleanup below.
                    if (isFollowNeedLoadData) {
                        isFollowNeedLoadData = false
                        if ((itemsList?.size ?: 0) > 0) {
                            ogvV3PlayListAdapter?.refreshData(itemsList)
                            val card = itemsList?.get(0)
                            presenter.setCurrentCardPosition(0)
                            presenter.currentCardInfo = card
                            presenter.showCardItem(card)
                            ogvV3PlayListAdapter?.refreshCurrentPos(0)
                        }
                        return
                    }
                    if (presenter.currentTabPosition() != tabPosition) {
                        return
                    }
                    if (isNoTabFirstFocus && presenter.currentFragmentState() == OGVV3Presenter.FragmentStatus.NO_TAB) {
                        presenter.setCurrentCardPosition(-1)
                        ogvV3PlayListAdapter?.refreshFocusPos(-1)
                        ogvV3PlayListAdapter?.refreshCurrentPos(-1)
                        isNoTabFirstFocus = false
                    } else {
                        // Keeps the same card selected when it is still in the new list, then
                        // clamps to the last index. Example: card at old position 6 missing from a
                        // new list of 4 gives 6, clamped to 3. An empty list gives −1, a null
                        // card, and a skipped afterPositionSet.
                        var cardPos: Int = findIsSameCardIdInList(presenter.currentCardPosition(), itemsList, presenter.currentCardInfo)
                        if (cardPos >= (itemsList?.size ?: 0)) cardPos = (itemsList?.size ?: 1) - 1

                        presenter.setCurrentCardPosition(cardPos)
                        ogvV3PlayListAdapter?.refreshFocusPos(cardPos)
                        ogvV3PlayListAdapter?.refreshCurrentPos(cardPos)
                        ogvV3PlayListAdapter?.refreshData(itemsList)

                        val cardInfo = itemsList?.getOrNull(cardPos)

                        presenter.currentCardInfo = cardInfo
                        presenter.showCardItem(cardInfo)

                        // Posted so the scroll and focus run after the adapter has laid out the
                        // new rows.
                        HandlerThreads.post(0) {
                            afterPositionSet(this, cardPos)
                        }
                    }
                } else {
                    if (OGVUtil.isCalendarType(presenter.currentTabLabelType())) {
                        ogvV3PlayListAdapter?.refreshData(itemsList)

                        var cardPos = findIsSameCardIdInList(presenter.currentCardPosition(), itemsList, presenter.currentCardInfo)
                        // Calendar tabs keep the same card, placed px_171 below the top. Focus
                        // follows 100 ms later, and only if the list still holds focus.
                        playListLayoutManager?.scrollToPositionWithOffset(cardPos, TvUtils.getDimensionPixelSize(DimenRes2.px_171))

                        val currentCardInfo = presenter.getCardInfoFromPlayList(tabPosition, cardPos)
                        presenter.currentCardInfo = currentCardInfo
                        presenter.setCurrentCardPosition(cardPos)
                        ogvV3PlayListAdapter?.refreshFocusPos(cardPos)
                        ogvV3PlayListAdapter?.refreshCurrentPos(cardPos)
                        setPlayAllButtonText(presenter.currentCardInfo)

                        HandlerThreads.postDelayed(0, { afterCalendarScroll(this, cardPos) }, 100)
                    }
                }

                // Each path that reaches here refreshes the list again and clears exposure records
                // keyed "_" plus the tab type, so the rows can be reported as shown again.
                ogvV3PlayListAdapter?.refreshData(itemsList)
                val currentTabType = presenter.getTabType(tabPosition)
                if (currentTabType != null) {
                    itemExposeHelper?.clean("_" + currentTabType)
                }
            }

            OGVV3Presenter.ResultType.CURRENT_TAB_APPEND_DATA -> {
                if (presenter.currentTabPosition() != tabPosition) {
                    return
                }
                // Appended pages only extend the list; the current card is centered again by
                // position.
                val list = presenter.getPlayList(tabPosition)
                ogvV3PlayListAdapter?.refreshData(list)
                val currentCardPosition = presenter.currentCardPosition()
                scrollOGVPlayListCard(currentCardPosition)
            }

            // A result for a tab that is not current only resets that tab's exposure records.
            OGVV3Presenter.ResultType.DIFFERENT_TAB_DIFFERENT_DATA -> {
                run {
                    val currentTabType = presenter.getTabType(tabPosition)
                    if (currentTabType != null) {
                        itemExposeHelper?.clean("_" + currentTabType)
                    }
                }
            }

            OGVV3Presenter.ResultType.DIFFERENT_TAB_NO_DATA -> {
                run {
                    val currentTabType = presenter.getTabType(tabPosition)
                    if (currentTabType != null) {
                        itemExposeHelper?.clean("_" + currentTabType)
                    }
                }
            }

            OGVV3Presenter.ResultType.CURRENT_TAB_NO_DATA -> {
                if (presenter.currentTabPosition() != tabPosition) {
                    return
                }
                run {
                    // No data for the current tab clears the card, forces an empty card item,
                    // resets the position to 0 and empties the adapter.
                    presenter.currentCardInfo = null
                    presenter.showCardItem(null, forceToPlay = true)
                    presenter.setCurrentCardPosition(0)

                    val emptyList: List<AutoPlayCard> = listOf<AutoPlayCard>()
                    ogvV3PlayListAdapter?.refreshData(emptyList)

                    val currentTabType = presenter.getTabType(tabPosition)
                    if (currentTabType != null) {
                        itemExposeHelper?.clean("_" + currentTabType)
                    }
                }
            }

            else -> {}
        }

        // Runs only on a tab-list load after loading succeeded. It reveals the page, selects the
        // default tab, fills the tab row, and reports the default tab with a 1-based location.
        if (isLoadTab && isLoadingSuccess) {
            binding.mIndexPageTIpsLl.setVisibility(View.VISIBLE)
            binding.mMainPlayerContainerFl.setVisibility(View.VISIBLE)
            binding.mPlayInfoContainerLl.setVisibility(View.VISIBLE)
            binding.mContentFl.setVisibility(View.VISIBLE)
            showIndexPageEntrance(false)
            scrollSelectTab(presenter.defaultTabPosition(), true)
            ogvTabAdapter?.refreshData(presenter.getTabList() ?: emptyList())
            ogvTabAdapter?.refreshSelectIndex(presenter.defaultTabPosition())
            val neuronParams = mapOf(
                "spmid" to (mCategoryMeta?.spmid ?: ""),
                "region" to (mCategoryMeta?.name ?: ""),
                "tab_location" to (presenter.defaultTabPosition() + 1).toString()
            )
            NeuronReportHelper.reportClick("ott-platform.ott-region.secondary-tab.0.click", neuronParams)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped only when this page is the visible one.
        if (isVisibleToUser) {
            binding.mPlayView.stopPlaying()
        }
    }

    override fun onProgressChanged(now: Int, max: Int, min: Int, sec: Int, percent: Float) {
        super<IProgressObserver>.onProgressChanged(now, max, min, sec, percent)
    }

    override fun onResume() {
        super.onResume()
        // Only a visible page installs the voice control listener again.
        if (userVisibleHint) {
            exitFullScreenMode()
        }
        playVideoView()
    }

    override fun onStop() {
        // The tab animation is ended before the view stops.
        tabAnimator?.endAnimation()
        super.onStop()
    }

    override fun onVideoPrepared(isPlay: Boolean) {
        super<IPlayOwner>.onVideoPrepared(isPlay)
        // The progress observer is added, and the cover hidden, only when the video actually
        // plays.
        if (isPlay) {
            mPlayer?.addProgressObserver(this)
            hideVideoCover()
        }
    }

    // Read by the voice control listener. It is set to true whenever the page is hidden, and to
    // false by exitFullScreenMode.
    private var mIsFullScreen = false
    // Pairs pausePagePlay with resumePagePlay, so resuming only acts after a pause from this page.
    private var isPausePagePlay = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // A null main activity gives null, which is not false, so the flag stays false.
        isFromOutFirst = iMain?.isFromOutsideCustom() == false
    }

    override fun pausePagePlay(backgroundAudioPlay: Boolean) {
        // The play view is made gone as well as stopped; resumePagePlay makes it visible again.
        binding.mPlayView.visibility = View.GONE
        binding.mPlayView.stopPlaying(false, true)
        isPausePagePlay = true
    }

    // clickType "1" comes from confirming a card and "2" from the action button. Both callers pass
    // the current card position, which is also where the scene card is read.
    fun reportClick(clickType: String, pos: Int) {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.card.all.click",
            mapOf(
                "region_scene_card" to getRecommendSceneCard(),
                "region_scene_page" to recommendScenePage,
                "region_scene_module" to getRecommendSceneModule(),
                "scmid" to (scmid ?: ""),
                "click_type" to clickType,
                "location" to "${pos + 1}"
            )
        )
    }

    // Always returns false. It only acts after pausePagePlay, by showing the play view and trying
    // to play.
    override fun resumePagePlay(autoPlay: Boolean): Boolean {
        if (isPausePagePlay) {
            binding.mPlayView.visibility = View.VISIBLE
            playVideoView()
            isPausePagePlay = false
        }
        return false
    }

    // Returns true when the target row took focus or a posted focus request was scheduled.
    // Detached fragments, a null container, or a non-linear layout manager return false.
    override fun scrollFocusCard(container: RecyclerView?, selectPosition: Int): Boolean {
        try {
            if (isDetached) {
                return false
            }
            if (container == null) {
                return false
            }
            val layoutManager = container.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return false
            }
            layoutManager.findViewByPosition(selectPosition)?.let {
                if (it.requestFocus()) {
                    container.stopScroll()
                    // Centers the row, less px_11 as p. Example: row top 600, height 200, list
                    // height 1000 gives 600 + 100 − 500 − p, so the list scrolls down by 100 − p.
                    container.smoothScrollBy(
                        0,
                        it.top + it.height / 2 - container.height / 2 - TvUtils.getDimensionPixelSize(
                            LibDimens.px_11
                        )
                    )
                    return true
                }
            } ?: run {
                // 目标项未布局时，先滚动列表，再在主线程请求焦点
                if (selectPosition >= 0 && selectPosition < layoutManager.itemCount) {
                    // When the target row is not laid out but the first visible row is the current
                    // card, the list scrolls by the centering offset minus one row height. Focus
                    // is then requested in a posted task, after the scroll lays out the target.
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisiblePosition > 0 && firstVisiblePosition == presenter.currentCardPosition()) {
                        layoutManager.findViewByPosition(firstVisiblePosition)?.let {
                            container.scrollBy(
                                0,
                                it.top + it.height / 2 - container.height / 2 - TvUtils.getDimensionPixelSize(
                                    LibDimens.px_11
                                ) - it.height
                            )
                            // Posted so that findViewByPosition can see the rows laid out by
                            // scrollBy.
                            HandlerThreads.post(0) {
                                layoutManager.findViewByPosition(selectPosition)?.requestFocus()
                            }
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            BLog.e("OGVV3FragmentTag", e.message)
        }
        return false
    }

    override fun scrollPlayAdapterToTop() {
        // Only the adapter's focus mark moves to row 0; the presenter's card position is not
        // changed here.
        ogvV3PlayListAdapter?.refreshFocusPos(0)
        //焦点设置第一个 及recycleview滚动到第一个
        ogvCardListRV?.scrollToPosition(0)
    }

    /*
       *设置tab选中
       * index tab所在下标
       * */
    override fun scrollSelectTab(index: Int, isReportScore: Boolean): Boolean {
        // With isReportScore false, only the tab selection and its focus below are updated, and
        // the card list is left alone.
        if (isDetached) {
            return false
        }
        if (isReportScore) {
            hideVideoCover()
            // A follow tab changed by afterFollow reloads its first page, and isFollowNeedLoadData
            // is set so the result selects the first card.
            if (isFollowNeedRefresh && OGVUtil.isFollowType(presenter.currentTabLabelType())) {
                isFollowNeedRefresh = false
                isFollowNeedLoadData = true
                presenter.loadIndexListInfo(presenter.currentTabPosition(), 1, false)
            }
            // 滚动播放列表focus
            scrollPlayAdapterToTop()
            //如果tab切换，则 播放第一个
            val panels: MutableList<AutoPlayCard>? =
                presenter.getPlayList(index)
            // An empty tab resets the adapter's current and focus state and shows no card.
            if (panels == null || panels.isEmpty()) {
                ogvV3PlayListAdapter?.recoveryCurrentState()
                ogvV3PlayListAdapter?.recoveryFocusState()
                presenter.currentCardInfo = null
                presenter.showCardItem(
                    null,
                    false,
                    false,
                    false
                )
            } else {
                //如果是日历则找第一个可播放的ID
                if (!OGVUtil.isCalendarType(presenter.currentTabLabelType())) {
                    // Non-calendar tabs always start at their first card.
                    presenter.setCurrentCardPosition(0)
                    val card = panels[0]
                    presenter.currentCardInfo = card
                    presenter.showCardItem(
                        card,
                        true,
                        false,
                        false
                    )
                } else {
                    //切换到新tab的时候找出第一张可播的卡片
                    val pair = findNextCanPlayableCard(
                        presenter.currentCardPosition(),
                        panels,
                        View.FOCUS_DOWN
                    )
                    // Calendar tabs start at the first playable card, searching down from the
                    // current position. Example: rows [time, time, playable] from 0 give position
                    // 2.
                    val currentCardInfo = pair.first
                    val currentCardPosition = pair.second
                    if (currentCardInfo != null && currentCardPosition != null) {
                        presenter.currentCardInfo = currentCardInfo
                        presenter.showCardItem(
                            currentCardInfo,
                            false,
                            false,
                            false
                        )
                        presenter.setCurrentCardPosition(currentCardPosition)
                    } else if (currentCardInfo == null) {
                        //没有可播的卡片
                        stopVideoView()
                        // No playable card at all stops the player and shows the empty-data view
                        // without moving focus to it.
                        showEmptyDataView(false)
                    }
                }
            }
            // Exposure keys get a prefix with the label type, so visible rows of the new tab are
            // reported under their own keys.
            itemExposeHelper?.keyPrefix = "_${presenter.currentTabLabelType()}"
            ogvV3PlayListAdapter?.refreshData(presenter.getPlayList(index))
            ogvV3PlayListAdapter?.recoveryFocusState()
            ogvV3PlayListAdapter?.refreshCurrentPos(presenter.currentCardPosition())
            itemExposeHelper?.handleCurrentVisibleItems()
            //如果tab要显示红点，则消除红点，并上报红点已查看
            if (presenter.getTabList()?.get(index)?.isShowRedDot == true) {
                (presenter.getTabList()?.get(index))?.isShowRedDot = false
                // A tab's red dot is cleared locally first, then reported as checked with the
                // category id and tab type, and then reported as a click.
                val realId = mCategoryMeta?.realId
                presenter.reportRedDotIsCheck(realId!!, presenter.getTabList()?.get(index)?.tabType!!)
                //点击红点
                reportDotClick(mCategoryMeta?.realId?.toString(), mCategoryMeta?.name, presenter.getTabName(index))
            }
        }
        // Selection and focus of the tab row are posted to the main thread and happen on every
        // call.
        MainThread.runOnMainThread {
            ogvTabAdapter?.refreshSelectIndex(index)
            //焦点设置当前tab
            tabLayoutManager?.findViewByPosition(index)?.requestFocus()
        }
        return true
    }

    override fun setFragmentState(fStatus: OGVV3Presenter.FragmentStatus) {
        when (fStatus) {
            // Without tabs, the tab row is gone and the card list moves up to px_228. With tabs it
            // sits at px_306.
            OGVV3Presenter.FragmentStatus.NO_TAB -> {
                ogvTabListRV?.visibleOrGone(false)
                ogvCardListRV?.setTopMargin(TvUtils.getDimensionPixelSize(AppDimens.px_228))
            }

            OGVV3Presenter.FragmentStatus.COMMON -> {
                ogvTabListRV?.visibleOrGone(true)
                ogvCardListRV?.setTopMargin(TvUtils.getDimensionPixelSize(AppDimens.px_306))
            }

            else -> {
            }
        }
    }

    override fun setUserVisibleCompat(isUserVisibleHint: Boolean) {
        super.setUserVisibleCompat(isUserVisibleHint)
        isVisibleToUser = isUserVisibleHint
        view?.visibility = if (isUserVisibleHint) View.VISIBLE else View.INVISIBLE
        // Hidden: the view turns invisible, playback and the marquee stop, the page counts as full
        // screen, and the voice listener is released. The return means only the visible path
        // reaches the lines after the if/else.
        if (!isUserVisibleHint) {
            binding.mPlayView.stopPlaying()
            binding.flipperAdapterView.stop()
            mIsFullScreen = true
            releaseVoiceControlListener()
            return
        } else {
            // The visit source is the main activity's "from" value when the page was opened from
            // outside, and "2" otherwise.
            if ((activity as? IMain)?.isFromOutside() == true) {
                InfoEyesReportHelper.reportVisit(
                    "tv_${mCategoryMeta?.realId}_view",
                    (activity as? IMain)?.getFrom()
                )
            } else {
                InfoEyesReportHelper.reportVisit("tv_${mCategoryMeta?.realId}_view", "2")
            }
            playVideoView()
            binding.flipperAdapterView.start()
        }
        // Only reached when visible, so the voice control listener is always installed again here.
        if (isUserVisibleHint) {
            exitFullScreenMode()
        } else {
            mIsFullScreen = true
            releaseVoiceControlListener()
        }
        tabAnimator?.apply {
            setUserVisibleHint(isUserVisibleHint)
        }
    }

    // The button text depends on whether the current tab is a calendar tab. The exposure is
    // reported before the content areas are hidden. Focus moves to the button only when mayShow is
    // true.
    override fun showEmptyDataView(mayShow: Boolean) {
        binding.tvGoAndHaveALook.text = if (!OGVUtil.isCalendarType(presenter.currentTabLabelType())) {
            requireString(AppStrings.ogv_go_and_have_a_look)
        } else {
            requireString(AppStrings.ogv_more_cal)
        }
        reportNoDataButtonShow()

        binding.mMainPlayerContainerFl.visibleOrGone(false)
        binding.mPlayInfoContainerLl.visibleOrGone(false)
        binding.mPlayListRv.visibleOrGone(false)
        binding.mIndexPageTIpsLl.visibleOrGone(false)
        binding.mNoDataLayout.visibleOrGone(true)
        if (mayShow) {
            binding.mGoAndSeeMoreButton.requestFocus()
        }
    }

    /**
     * The tab's real id, which the card jump hands the player as regionid; empty without a category meta.
     */
    internal val tabRegionId: String by lazy {
        // Computed once, on first read. Later changes to mCategoryMeta do not change it.
        mCategoryMeta?.realId?.toString() ?: ""
    }

    private val visibleReport: PageVisibleReport by lazy { PageVisibleReport(this) }
    // Throws when read before onInflateFragmentLayout or after _binding is cleared.
    private val binding:FragmentOgvMovieV3Binding
        get()  = _binding!!
    private val iMain: IMain?
        get() {
            // A null activity gives null; an activity that is not an IMain makes the cast throw.
            return activity as IMain?
        }

    // Shows a card as a picture puzzle instead of video: the player is gone and there is no
    // highlight loop. Score, divider, tags and button are shown only when their data is present. A
    // null card leaves the preview unchanged.
    override fun showPuzzleView(card: AutoPlayCard?) {
        card ?: return
        presenter.currentHighlightPoint = null
        binding.mPlayListRv.visibleOrGone(true)
        binding.mNoDataLayout.visibleOrGone(false)
        binding.mIndexPageTIpsLl.setVisible(true)
        binding.mMainPlayerContainerFl.visibleOrGone(true)
        binding.mPlayInfoContainerLl.visibleOrHide(true)
        binding.flTags.visibleOrGone(!card.cornermarks.isNullOrEmpty())
        binding.tvScore.visibleOrGone(!card.pgcExt?.score.isNullOrEmpty())
        binding.dividerPgcType.visibleOrGone(!card.pgcExt?.score.isNullOrEmpty())
        binding.mPlayALlButton.visibleOrHide(!card.jumps?.get(0)?.jumpText.isNullOrEmpty())

        val covers = card.ogvCollection?.covers
        binding.tvPgcType.showText(card.ogvCollection?.baseInfo)
        binding.tvDesc.text = card.ogvCollection?.subInfo ?: ""
        binding.tvScore.showTextWithSuffix(
            card.pgcExt?.score, requireString(
                StringResources3.ogv_score
            )
        )
        val descArr = card.labels?.filterTo(ArrayList()) { it.labelType == 9 }
        if (descArr.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDescV2.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.tvDescV2.visibility = View.VISIBLE
        }
        ogvDescAdapter?.refreshData(descArr)
        if (binding.mPlayALlButton.visibility == View.VISIBLE) {
            binding.mPlayAllTv.showText(card.jumps?.get(0)?.jumpText)
        }

        // show marquee view if marqueeDesc is not empty
        with(binding.flipperAdapterView) {
            val descList = card.pgcExt?.marqueeDesc?.mapNotNullTo(ArrayList()) { if (it.isNullOrBlank()) null else FlipModel(it) }
            if (descList.isNullOrEmpty()) visibility = View.GONE
            else {
                setData(descList)
                visibility = View.VISIBLE
                start()
            }
        }

        // The puzzle layout is chosen by the number of covers. A count that matches none of Four,
        // Eight or Twelve, or null covers, gives Unknown.
        val type: PuzzleView.PuzzleType = when (covers?.size) {
            PuzzleView.PuzzleType.Four.count -> PuzzleView.PuzzleType.Four
            PuzzleView.PuzzleType.Eight.count -> PuzzleView.PuzzleType.Eight
            PuzzleView.PuzzleType.Twelve.count -> PuzzleView.PuzzleType.Twelve
            else -> PuzzleView.PuzzleType.Unknown
        }
        binding.mPlayView.visibleOrGone(false)
        binding.ogvv3Puzzle.visibleOrGone(true)
        binding.ogvv3Puzzle.setPuzzleUrl(covers)
            .setDisplaySize(
                TvUtils.getDimensionPixelSize(DimenRes.px_1167),
                TvUtils.getDimensionPixelSize(DimenRes.px_658)
            )
            .refreshView(type, 12f)
    }

    override fun showTab(show: Boolean, time: Long) {
        // Hiding the tabs also tells the main activity to fold on scroll; showing them reverts it.
        tabAnimator?.setShowState(show, time)
        iMain?.revertOrFoldOnScroll(!show)
    }

    override fun createPresenter(): OGVV3Contract.Presenter {
        return OGVV3Presenter(this)
    }

    // Prepares the small player for a card: the highlight point, visible content areas, the 4K
    // badge, and the card flags. The card is played, and then its details, cover and booking
    // exposure follow. Any exception is logged. A null input or a detached fragment changes
    // nothing.
    override fun showVideoViewAndPlay(input: AutoPlayCard?, showProgress: Boolean, playNow: Boolean) {
                input?.let {
            if (this@OGVV3Fragment.isDetached) return
            try {
                presenter.currentHighlightPoint = it.pgcExt?.highlightV2

                binding.mPlayListRv.visibleOrGone(true)
                binding.mNoDataLayout.visibleOrGone(false)
                binding.mIndexPageTIpsLl.setVisible(true)
                binding.mMainPlayerContainerFl.visibleOrGone(true)

                binding.mPlayView.visibleOrHide(true)
                binding.ogvv3Puzzle.visibleOrGone(false)
                binding.clFourk.visibleOrGone(it.pgcExt?.isFourk == true)
                it.forceSkip = true
                it.isSmallWindow = true
                // Starts playing on its own only when auto play is allowed and the page is visible
                // to the user.
                var auto = false
                if (isAutoPlay()) {
                    auto = userVisible()
                }
                // Equivalent to !showProgress || playNow. Only showProgress = true with playNow =
                // false passes the flag through. In the other cases, a saved watch progress
                // resumes through Pair(0, progress), and with none the card starts as showing.
                if (showProgress && playNow || !showProgress) {
                    if (it.watchProgress?.progress == null) {
                        binding.mPlayView.showContent(it, true, auto, binding.mContentFl)
                    } else {
                        binding.mPlayView.showContent(it, Pair(0, it.watchProgress?.progress ?: 0L), auto, binding.mContentFl)
                    }
                } else {
                    binding.mPlayView.showContent(it, showProgress, auto, binding.mContentFl)
                }

                showVideoDetail(it)
                showVideoCover(it)
                reportBookingBtnShow(it)
            } catch (e: Exception) {
                BLog.i(LOGTAG, "showPlayItem exception:" + e.message)
            }
        }
    }

    private val recommendScenePage: String
        get() = presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.recommendScenePage
            ?: ""

    // Loops playback: at the end of the video it replays. When the card has a highlight, playback
    // is held inside it.
    override fun onProgressChanged(progress: Int, duration: Int, rate: Float) {
        try {
            if (progress >= duration) {
                BLog.d(LOGTAG, "the progress=$progress, duration=$duration, do replay")
                rePlay()
                return
            }
            presenter.currentHighlightPoint?.let {
                // Highlight bounds are multiplied by 1000 to match the progress units. A missing
                // bound counts as 0; an empty or reversed range stops the check.
                val highSTime = (it.startTime?.toLong() ?: 0) * 1000
                var highETime = (it.endTime?.toLong() ?: 0) * 1000
                if (highSTime >= highETime || highETime <= 0) {
                    BLog.d(
                        LOGTAG,
                        "mCurrentHighlightPoint data error: highSTime:$highSTime, highETime:$highETime"
                    )
                    return
                }
                // A start beyond the duration becomes 0, and an end beyond it becomes the
                // duration. Example: a highlight of 30 to 90 with duration 60000 gives start 30000
                // and end 60000.
                val curStartTime = if (highSTime <= duration) highSTime else 0
                if (highETime > duration) {
                    highETime = duration.toLong()
                }
                // The 8000 margin lets playback run just before the start without a seek. With
                // start 30000, progress 10000 seeks to 30000, but progress 25000 keeps playing.
                // Reaching the end also jumps back to the start.
                if (progress + 8000 < curStartTime) {
                    BLog.d(
                        LOGTAG,
                        "progress < highSTime and seekTo highSTime:$curStartTime"
                    )
                    mPlayer?.seekTo(curStartTime.toInt())
                } else if (progress >= highETime) {
                    BLog.d(
                        LOGTAG,
                        "progress >= highETime and seekTo highSTime:$curStartTime"
                    )
                    mPlayer?.seekTo(curStartTime.toInt())
                }
            }
        } catch (e: Exception) {
            BLog.e(LOGTAG, "onProgressUpdate exception:" + e.message)
        }
    }

    private fun gotoGoAndSeeButton() {
        binding.mGoAndSeeMoreButton.requestFocus()
    }

    // Each of these focus checks compares the focused view's id with one layout id; a null view is
    // never a match.
    private fun isAllCalButtonFocused(focus: View?): Boolean {
        return focus != null && focus.id == IdRes.tab_cal_button
    }

    private fun isAutoPlay(): Boolean {
        return !TopSpeedHelper.isTopSpeed() && AppConfigManager.miniAutoPlay
    }

    // The tab row counts as shown only when it is visible and has laid-out children.
    private fun isHeadTabShow(): Boolean {
        return binding.mRecommendTabRv.visibility == View.VISIBLE &&
                binding.mRecommendTabRv.childCount > 0
    }

    private fun isIndexInList(index: Int, list: List<*>?): Boolean {
        if (index < 0) {
            return false
        }
        return if (list == null) {
            index < 0
        } else {
            index < list.size
        }
    }

    private fun isItemFocused(focus: View?): Boolean {
        return focus != null && focus.id == IdRes.gl_item
    }

    // With no list, only position 0 counts as the last one.
    private fun isLastOne(): Boolean {
        val index = presenter.currentCardPosition()
        val list = presenter.getPlayList(presenter.currentTabPosition())
        return index == (if (list != null) list.size else 1) - 1
    }

    private fun isLeftTabFocused(): Boolean {
        return presenter.currentTabPosition() == 0
    }

    private fun isNoDataButtonFocused(focus: View?): Boolean {
        return focus != null && IdRes.mGoAndSeeMoreButton == focus.id
    }

    private fun isPlayAllBtnFocused(focus: View?): Boolean {
        return focus != null && focus.id == IdRes.mPlayALlButton
    }

    // A null list counts as not empty; only a list of size 0 is empty.
    private fun isPlayListEmpty(): Boolean {
        val list = presenter.getPlayList(presenter.currentTabPosition())
        return list != null && list.size == 0
    }

    private fun isPlayListHasShown(): Boolean {
        return binding.mPlayListRv.visibility == View.VISIBLE &&
                binding.mPlayListRv.childCount > 0
    }

    private fun isPlayListShowing(): Boolean {
        return ogvCardListRV != null && ogvCardListRV?.visibility == View.VISIBLE
    }

    override fun fixTopBar(show: Boolean): Boolean {
        return super<IMainPagerFragment>.fixTopBar(show)
    }

    override fun getPvEventId(): String = "ott-platform.ott-region.0.0.pv"

    // Falls back to the page name from PvTrackerUtils when there is no category spmid.
    override fun getPageSpmid(): String = mCategoryMeta?.spmid ?: PvTrackerUtils.getPageName(this)

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun getNeuronMap(): Map<String, String?> = emptyMap()

    override fun needShowTitle() = false

    override fun getTranslationContent(): View? = mContentPlayView

    override fun onFirstItemAttached(itemView: View) {
    }

    override fun onLoginChanged(loginType: LoginType) {

    }

    override fun onLoadContentFailure(t: Throwable) {
        // Only the loading view shows the error, using the throwable's message.
        loadingImageView?.setRefreshError(false, t.message)
    }

    override fun shouldExpandTabOnResume(): Boolean {
        // Without a tab animator, the tabs count as shown.
        return tabAnimator?.getShowState() ?: true
    }

    override fun stopVideoView() {
        binding.mPlayView.stopPlaying()
    }

    private fun isRightTabFocused(): Boolean {
        return presenter.currentTabPosition() == (presenter.getTabList()?.size ?: 1) - 1
    }

    private fun isTabItemFocus(view: View?): Boolean {
        return view?.id == ViewIds.cl_tab_item
    }

    private fun focusPlayListPosition(position: Int) {
        playListLayoutManager?.findViewByPosition(position)
            ?.requestFocus()
    }

    private fun focusCardList() {
        ogvCardListRV?.requestFocus(View.FOCUS_DOWN)
    }

    private fun focusPlayListFirst() {
        playListLayoutManager?.findViewByPosition(0)
            ?.requestFocus()
    }

    private fun requestFocusAt(layoutManager: LinearLayoutManager, position: Int) {
        layoutManager.findViewByPosition(position)?.requestFocus()
    }

    // Visible when the hint says so, or when the main activity's current fragment is this one.
    private fun userVisible() = userVisibleHint || iMain?.getCurrentFragment() == this

    override fun getFrom(): Int = 0

    override fun dataInsertSuccess(insertPosition: Int) {
        // Only the inserted row is announced to the adapter, so existing rows are not rebound.
        ogvV3PlayListAdapter?.notifyItemInserted(insertPosition)
    }

    override fun changeContent(
        upData: MainRecommendV3.Data,
        avid: String?,
        cid: String?,
        businessPerfParams: BusinessPerfParams?
    ) {
    }

    override fun recoverContent() {
        super<IMainPagerFragment>.recoverContent()
    }

    override fun refreshData(): Boolean {
        return false
    }

    override fun playPrev(businessPerfParams: BusinessPerfParams?) {}

    override fun playNext(businessPerfParams: BusinessPerfParams?) {}

    // Stored on the main activity so it lasts beyond this fragment; it reads false without one.
    override var isAppFirstInit: Boolean
        get() = iMain?.isOGVFirstInit() ?: false
        set(firstInit) { iMain?.setOGVFirstInit(firstInit) }

    override fun onPlaceholderPlayerRelease(currentPlayer: ICompatiblePlayer?) {
        super<IPlayOwner>.onPlaceholderPlayerRelease(currentPlayer)
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return mPlayer
    }

    override fun onPlayerCreate(controller: IPlayerController) {
        super<INormalPlayerObserver>.onPlayerCreate(controller)
    }

    override fun onPlayerDestroy(controller: IPlayerController) {
        super<INormalPlayerObserver>.onPlayerDestroy(controller)
    }

    override val deleteMode: Boolean
        get() = super<AdapterListener>.deleteMode

    override fun enableScreenOffAd() = PlayStateHelper.enableScreenOffAd(this)

    override fun isPollPlayState() = PlayStateHelper.isPollPlayState(this)

    override fun pageRenderStart() {
    }

    override fun notifyProgressChanged(position: Int, duration: Int) {
        super<IPlayOwner>.notifyProgressChanged(position, duration)
    }

    override fun switchEpSuccess() {
        super<PlayerKeyEventDelegate.Callback>.switchEpSuccess()
    }

    override fun showPlayList() {
        super<IPlayOwner>.showPlayList()
    }

    override val isHideTopLayer: Boolean get() {
        return super<IPlayOwner>.isHideTopLayer
    }

    override val isHideDanmaku: Boolean get() {
        return super<IPlayOwner>.isHideDanmaku
    }

    override fun scrollOGVPlayListCard(position: Int): Boolean {
        // The presenter scrolls through this view method, so it uses the same centering and posted
        // focus as key navigation.
        return scrollFocusCard(ogvCardListRV, position)
    }

    override fun needShowBackTip(): Boolean {
        return super<IMainPagerFragment>.needShowBackTip()
    }

    override fun onReady(controller: IPlayerController) {
        super<INormalPlayerObserver>.onReady(controller)
    }

    override fun onPlayerStop() {
        super.onPlayerStop()
    }

    override fun inFullPlay(): Boolean {
        return false
    }

    override fun notifyControlContainerVisibleChange(visible: Boolean) {
        super<IPlayOwner>.notifyControlContainerVisibleChange(visible)
    }

    override fun getPreloadItem(position: Int): AutoPlayCard? {
        return super<IPlayOwner>.getPreloadItem(position)
    }

    override fun onItemClick(position: Int, view: View?) {
        super<AdapterListener>.onItemClick(position, view)
    }

    override fun onItemShow(position: Int, view: View?) {
        super<AdapterListener>.onItemShow(position, view)
    }

    override fun goPlayCalled(autoPlayCard: AutoPlayCard?) {
        super<IPlayOwner>.goPlayCalled(autoPlayCard)
    }

    override fun onVideoWillEnd(autoPlayCard: AutoPlayCard?) {
        super<IPlayOwner>.onVideoWillEnd(autoPlayCard)
    }

    override fun onResolveError() {
        super<IPlayOwner>.onResolveError()
    }

    override fun isRouteErrorFragment(): Boolean {
        return super<IMainPagerFragment>.isRouteErrorFragment()
    }

    override fun isForbiddenPlayTip(autoPlayCard: AutoPlayCard): Boolean {
        return super<IPlayOwner>.isForbiddenPlayTip(autoPlayCard)
    }

    override fun liveIsBlock(autoPlayCard: AutoPlayCard): Pair<Boolean, String> {
        return super<IPlayOwner>.liveIsBlock(autoPlayCard)
    }

    override fun liveIsEnd(roomId: Long): Boolean {
        return super<IPlayOwner>.liveIsEnd(roomId)
    }

    override fun negativeFeedback(cardId: Long?, avid: Long?, dislikeId: Int?) {
        super<IPlayOwner>.negativeFeedback(cardId, avid, dislikeId)
    }

    override fun onClick(position: Int, view: View?) {
    }

    override fun onLongClick(position: Int, view: View?): Boolean {
        return false
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        return super<AdapterListener>.onItemLongClick(position, view)
    }

    override fun redDotEnable(): Boolean {
        return  super.redDotEnable()
    }

    // 切换到主目录tab: focus goes back to the current tab of the head tab row.
    private fun goToRecommendTab() {
        // The card focus state is reset before the current tab takes focus back, so no card stays
        // marked as focused.
        ogvV3PlayListAdapter?.recoveryFocusState()
        presenter.scrollCurrentFocusTabItem(false)
    }

    /**
     * Opens the current card's page, as the other home tabs open a card.
     */
    private fun doCardJump() {
        val card = presenter.currentCardInfo ?: return
        val context = context ?: return
        // The category spmid is passed as the source; without a context or a current card, nothing
        // opens.
        AutoPlayUtils.run { card.goto(context, false, null, mCategoryMeta?.spmid) }
    }

    /**
     * The "go and see" button of any other jump type opens the first jump's target.
     */
    private fun doDefaultButtonJump() {
        val card = presenter.currentCardInfo ?: return
        val context = context ?: return
        AutoPlayUtils.run { card.buttonJump(context, mCategoryMeta?.tid?.toString(), mCategoryMeta?.spmid ?: "") }
    }

    /**
     * The empty-tab button opens the timetable on calendar tabs and the index page elsewhere.
     */
    private fun doNoDataButtonJump(isCalendar: Boolean) {
        // The click is reported before either route. Calendar tabs pass their label type to the
        // timetable.
        reportNoDataButtonClick()
        if (isCalendar) {
            routeToTimeTable(false, presenter.currentTabLabelType(), mCategoryMeta)
        } else {
            gotoIndexPage()
        }
    }

    private fun doAllCalButtonJump() {
        // Opens the same timetable route as the calendar empty-data button, without its click
        // report.
        routeToTimeTable(false, presenter.currentTabLabelType(), mCategoryMeta)
    }

    /**
     * Walks from start in the given direction to the first card that can play. When none can, the
     * start row itself is returned without a card, so focus can still move onto it; a start
     * outside the list gives (null, null).
     */
    private fun findNextCanPlayableCard(start: Int, list: List<AutoPlayCard>?, direction: Int): Pair<AutoPlayCard?, Int?> {
        // Example: list [playable, time, time, playable]. Starting down from 1 gives (card 3, 3);
        // starting up from 2 gives (card 0, 0); starting down from 1 in an all-unplayable list
        // gives (null, 1).
        if (list == null || start !in list.indices) return Pair(null, null)
        val step = if (direction == View.FOCUS_UP) -1 else 1
        var index = start
        while (index in list.indices) {
            val card = list[index]
            if (isCanPlayCardInfo(card)) return Pair(card, index)
            index += step
        }
        return Pair(null, start)
    }

    /**
     * The index of the card with the same id and title as card, matched as reportBookingBtnFocus
     * does; the given position when it is not in the list (never below 0).
     */
    private fun findIsSameCardIdInList(position: Int, list: List<AutoPlayCard>?, card: AutoPlayCard?): Int {
        if (card != null) {
            // A null card or list skips the search. Example: position −1 with no match returns 0.
            val index = list?.indexOfFirst { "${it.cardId}${it.title}" == "${card.cardId}${card.title}" } ?: -1
            if (index >= 0) return index
        }
        return position.coerceAtLeast(0)
    }

    // Defaults to the current card. A position outside the list or a missing scene card gives an
    // empty string.
    private fun getRecommendSceneCard(location: Int = presenter.currentCardPosition()): String =
        presenter.getPlayList(presenter.currentTabPosition())?.getOrNull(location)?.recommendSceneCard ?: ""

    private fun getRecommendSceneModule(): String =
        presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.recommendSceneModule ?: ""

    // Shared by the follow exposure in setPlayAllButtonText and the follow click in afterFollow.
    private fun getOgvFollowReportMap(card: AutoPlayCard?): Map<String, String> = mapOf(
        "region_scene_card" to (card?.recommendSceneCard ?: ""),
        "region_scene_page" to recommendScenePage,
        "region_scene_module" to getRecommendSceneModule(),
        "scmid" to (scmid ?: ""),
    )

    /**
     * One corner-mark image per entry in the tag row; the row is emptied first.
     */
    private fun buildTags(cornermarks: List<Cornermark>?) {
        // Each mark gets its own image view, px_40 high with natural width.
        binding.flTags.removeAllViews()
        cornermarks?.forEach { mark ->
            val imageView = BiliImageView(binding.flTags.context)
            binding.flTags.addView(imageView, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, TvUtils.getDimensionPixelSize(DimenRes2.px_40)
            ))
            setImageViewWithCornermark(imageView, mark)
        }
    }

    // Marks the page as not full screen, both locally and in the voice control manager, and
    // installs a listener. The listener reports mIsFullScreen, and a voice request for full screen
    // opens the current card.
    private fun exitFullScreenMode() {
        mIsFullScreen = false
        SelsarixVoiceControlManager.isFullScreen = false
        mPlayerControlListener = object : PlayControlListener {
            override fun isFullScreenMode(): Boolean = mIsFullScreen

            override fun onFullScreen(isFullScreenMode: Boolean) {
                if (isFullScreenMode) {
                    doCardJump()
                }
            }
        }
        SelsarixVoiceControlManager.fullScreenListener = mPlayerControlListener
    }

    /**
     * Progress sent back by a page opened from this tab is written to the current card.
     */
    private val ogvBroadcastReceiverListener = object : OGVBroadcastReceiver.OGVBroadcastListener {
        override fun onReceiveCallback(currentPosition: Int?, duration: Int?, fromWhere: String) {
            // Null or non-positive positions are ignored. The progress is written to whichever
            // card is current when the broadcast arrives, and that row is redrawn.
            if (currentPosition == null || currentPosition <= 0) return
            val position = presenter.currentCardPosition()
            presenter.setItemProgress(position, currentPosition)
            ogvV3PlayListAdapter?.notifyItemChanged(position)
        }
    }

    private fun focusDownDone(fragment: OGVV3Fragment) {
        // Used after the first successful load, through CustomFocusUtils, to move focus down into
        // the card list.
        fragment.focusCardList()
    }

    private fun afterHistoryRefresh(fragment: OGVV3Fragment) {
        // Focus moves to the first row only while the card list holds focus, so a posted task does
        // not pull focus away from the tabs.
        fragment.playListLayoutManager?.scrollToPosition(0)
        if (fragment.ogvCardListRV?.hasFocus() == true) fragment.focusPlayListFirst()
    }

    private fun afterPositionSet(fragment: OGVV3Fragment, position: Int) {
        // A negative position, as from an empty list, skips both scroll and focus.
        if (position < 0) return
        fragment.scrollOGVPlayListCard(position)
        if (fragment.ogvCardListRV?.hasFocus() == true) fragment.focusPlayListPosition(position)
    }

    private fun afterCalendarScroll(fragment: OGVV3Fragment, position: Int) {
        // Without a layout manager, for example after clearAndDestroy, the delayed calendar focus
        // does nothing.
        val layoutManager = fragment.playListLayoutManager ?: return
        if (fragment.ogvCardListRV?.hasFocus() == true) fragment.requestFocusAt(layoutManager, position)
    }
}
