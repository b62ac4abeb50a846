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
import com.vallevan.lib.util.TraceReports
import com.vallevan.lib.util.orTrue
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver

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
    private val ogvCardItemExposeListener: OnItemExposeListener
    private var ogvBroadcastReceiver : OGVBroadcastReceiver?= null
    // Gates right-tab switching and the left jump to the index page; until it is true those keys
    // only shake.
    private var isLoadingSuccess = false

    companion object

    private fun gotoIndexPage() {
        // The click is reported before routing, so it is sent even if the route fails.
        NeuronReportHelper.reportClick("ott-platform.ott-region.view-more.all.click", mapOf(
            "region_scene_page" to recommendScenePage,
        ))
        BLRouter.routeTo(RouteRequest.Builder("/index".schemeUri())
            .extras {
                put("bundle_cat_type", "1")
                // Falls back to "2" when there is no feeds response for the current tab or it
                // carries no index category id.
                put("bundle_category", presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.indexCategoryId?.toString() ?: "2")
                put("bundle_from", mCategoryMeta?.spmid ?: "")
            }
            .overridePendingTransition(AnimationResIds.left_enter, AnimationResIds.right_exit)
            .build(), activity
        )
    }

    // Routes a key on the content area by action and key code. Returns true when the key is
    // consumed; a null or unhandled action or key code falls through to false.
    private fun handleContentFocus(type: Int?, keyCode: Int?, focusedView: View): Boolean {
        when (type) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // When reduceSpeed reports the presses as too fast, the key is consumed
                        // without moving focus, so held keys cannot race through the list.
                        if (KeyReduceHelper.reduceSpeed(210)) return true

                        if (isItemFocused(focusedView) || isAllCalButtonFocused(focusedView)) {
                            // The cover is hidden before focus moves within the list.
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
                        // Right uses a larger value than the other directions, so tab switching by
                        // right is throttled harder.
                        if (KeyReduceHelper.reduceSpeed(250)) return true

                        if (isTabItemFocus(focusedView) && isRightTabFocused()) {
                            ViewShakable.get().shake(focusedView, false)
                            return true
                        } else if (isTabItemFocus(focusedView)) {
                            // A tab may only be switched after loading succeeded. The order
                            // matters: the play list goes back to the top and the card value is
                            // restored for the tab being left before the presenter moves to the
                            // next tab.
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
                            // When the play-all button is visible, the result of its requestFocus
                            // is returned. If focus is already on it, it shakes first, since the
                            // press goes nowhere.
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

                        // Left on the leftmost tab leaves for the index page, but only once
                        // loading succeeded; otherwise it just shakes.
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
                            TraceReports.traceReport(
                                "Left key was pressed.",
                                mapOf(
                                    "currentPosition" to presenter.currentCardPosition().toString()
                                )
                            )

                            // findViewByPosition gives null when the current card is not laid out.
                            // The code then shakes, and orTrue turns the null result into true, so
                            // the key is still consumed.
                            val content = playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())
                            if (content == focusedView || content == null) {
                                ViewShakable.get().shake(focusedView, false)
                            }
                            return content?.requestFocus().orTrue()
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (KeyReduceHelper.reduceSpeed(210)) return true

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
                            // Non-calendar tabs let scrollFocusCard move focus. Calendar tabs mark
                            // the current and focused position in the adapter first, then focus
                            // the laid-out card directly.
                            if (!OGVUtil.isCalendarType(presenter.currentTabLabelType())) {
                                val scrollFocusCard = scrollFocusCard(ogvCardListRV, presenter.currentCardPosition())
                                presenter.setCurrentCardInfo(presenter.getCardInfoFromPlayList(presenter.currentTabPosition(), presenter.currentCardPosition()))
                                return scrollFocusCard
                            }
                            ogvV3PlayListAdapter?.refreshCurrentPos(presenter.currentCardPosition())
                            ogvV3PlayListAdapter?.refreshFocusPos(presenter.currentCardPosition())
                            presenter.setCurrentCardInfo(presenter.getCardInfoFromPlayList(presenter.currentTabPosition(), presenter.currentCardPosition()))
                            val focused = playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())?.requestFocus() == true
                            if (!focused) {
                                ViewShakable.get().shake(focusedView, true)
                            }
                            // Returns false when the card could not take focus, so the key falls
                            // through to other handlers.
                            return focused
                        }
                    }

                    KeyEvent.KEYCODE_BACK -> {
                        if (KeyReduceHelper.reduceSpeed(210)) return true

                        if (isItemFocused(focusedView) || isNoDataButtonFocused(focusedView) || isAllCalButtonFocused(focusedView)) {
                            if (isHeadTabShow()) {
                                showTab(true)
                                goToRecommendTab()
                            } else {
                                go2Top()
                            }
                            return true
                        } else if (isPlayAllBtnFocused(focusedView)) {
                            // The key is consumed even when the current card is not laid out.
                            return playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())?.requestFocus() ?: true
                        }
                    }
                }
            }

            // Activation runs on key up, not down. Every listed key is consumed even when no
            // handled view has focus.
            KeyEvent.ACTION_UP -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER,
                        KeyEvent.KEYCODE_NUMPAD_ENTER,
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                        KeyEvent.KEYCODE_DPAD_CENTER,
                        KeyEvent.KEYCODE_MEDIA_PLAY,
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                            if (isItemFocused(focusedView)) {
                                // The region id is set before the jump so the receiver has it when
                                // a broadcast comes back from the opened page.
                                ogvBroadcastReceiver?.setRegionId(tabRegionId)
                                reportClick("1", presenter.currentCardPosition())
                                doCardJump()
                            } else if (isPlayAllBtnFocused(focusedView)) {
                                presenter.getCurrentCardInfo()?.let {
                                    AutoPlayUtils.buttonJump(it, this)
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
        // Unhandled keys return false so the caller can process them.
        return false
    }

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

    private fun initViews() {
        // A tab with no play list starts the adapter with an empty list rather than null.
        val list = presenter.getPlayList(presenter.currentTabPosition()) ?: listOf()
        // The fragment is handed over only through weak references, so the adapter does not hold
        // it strongly through these arguments.
        ogvV3PlayListAdapter = OGVV3PlayListAdapter(WeakReference(this), WeakReference(this), TvUtils.ab166CardEnlarge)
        ogvCardListRV = binding.mPlayListRv
        playListLayoutManager = LinearLayoutManager(context)
        mContentPlayView = binding.mContentPlayView
        // The expose helper is bound to the card list before the adapter is set and the first data
        // is loaded.
        itemExposeHelper = RecyclerViewItemExposeHelper().apply { setRecyclerItemExposeListener(ogvCardListRV, ogvCardItemExposeListener) }
        ogvCardListRV?.layoutManager = playListLayoutManager
        ogvCardListRV?.adapter = ogvV3PlayListAdapter
        // Default item animations are disabled so data refreshes redraw items in place.
        ogvCardListRV?.itemAnimator = null
        ogvV3PlayListAdapter?.refreshData(list)
        ogvV3PlayListAdapter?.setOnFocusChangeListener(this)

        tabLayoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        ogvTabAdapter = OGVV3TabAdapter().apply {
            setCategory(mCategoryMeta)
        }
        ogvTabListRV = binding.mRecommendTabRv
        ogvTabListRV?.layoutManager = tabLayoutManager
        ogvTabListRV?.itemAnimator = null
        ogvTabListRV?.adapter = ogvTabAdapter
        // A null tab list is shown as empty.
        ogvTabAdapter?.refreshData(presenter.getTabList() ?: listOf())

        ogvDescAdapter = OGVV3DescAdapter()
        val manager = LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        binding.tvDescV2?.layoutManager = manager
        binding.tvDescV2?.adapter = ogvDescAdapter


        // The delegate calls back into this fragment, and the triple-connect listener is set on it
        // right after creation.
        keyEventDelegate = PlayerKeyEventDelegate.create(this)
        keyEventDelegate?.setTripleConnectListener(this)
        binding.mPlayView.setHostFragment(this)
        binding.mPlayView.setPlayOwner(WeakReference(this))


        binding.mPlayALlButton.setOnFocusChangeListener { v, hasFocus ->
            v.animateZoomInFocus(hasFocus, scale = 1.06f)
            if (hasFocus) {
                // -1 is outside every card position, so no card keeps its focus state while
                // play-all holds focus.
                ogvV3PlayListAdapter?.refreshFocusPos(-1)
            }
        }
        binding.mIndexPageTIpsLl.visibleOrHide(false)
        binding.mGoAndSeeMoreButton.setOnFocusChangeListener { view, hasFocus ->
            view.animateZoomInFocus(hasFocus, scale = 1.03f)
        }
    }
}
