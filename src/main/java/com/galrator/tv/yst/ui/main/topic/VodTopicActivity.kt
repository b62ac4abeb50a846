/*
 * Shows one topic page: reads a topic id and entry flags from the launching intent (or a saved
 * bundle), has the presenter load the topic, then lists the built items in a 12-span grid with one
 * binder per item type. The presenter calls back into renderTopic, onError, onLoadError and
 * markTopicFollowed. The latest model and item list sit in fields that the adapter binders, span
 * lookup, item decoration and follow handler all read. continueCreate must set mTopicId before
 * reload runs, and setupRecycler runs only on the first successful render, so binders keep that
 * first model's colour.
 */
package com.galrator.tv.yst.ui.main.topic

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bl.DimenRes
import bl.IdRes
import bl.LayoutRes2
import app.core.PvTrackerUtils as PageReportHelper
import bl.SimpleItemBinder
import bl.StringIds
import bl.TopicItem
import bl.TopicPresenter
import bl.TopicPresenterImpl
import bl.TopicView
import bl.TvInterceptListener
import bl.ActivityInit
import app.core.PlayStateHelper as AdHelper

import com.bilibili.api.BiliApiException
import com.bilibili.base.BiliContext
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpReloadActivity
import com.galrator.tv.yst.ui.main.topic.scrollable.ScrollCardVHBinder
import com.galrator.tv.yst.ui.main.topic.scrollable.ScrollUpperVHBinder
import com.galrator.tv.yst.util.RecyclerViewUtils
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChildrenModeManager

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

/**
 * Serves as the presenter's view and as the page-view tracking source through the IPvTracker
 * overrides below.
 */
class VodTopicActivity :
    BaseMvpReloadActivity<TopicView, TopicPresenter>(),
    TopicView,
    IPvTracker {
    /**
     * Always assigned in continueCreate, to an empty string when the bundle lacks it, so later
     * reads never hit an uninitialised property; a blank value ends the activity there.
     */
    private lateinit var mTopicId: String
    private var fromSource: String? = null
    private var backHome: Boolean = false
    private var fromOutside: Boolean = false
    /**
     * Last non-null model passed to renderTopic; its title feeds the page-view extra and the click
     * report, and stays null until the first render.
     */
    private var topic: TopicModel? = null
    private var items: List<TopicItem>? = null
    private var adapter: MultiTypeAdapter? = null
    private var loadingView: LoadingImageView? = null
    private var container: FrameLayout? = null
    private var recyclerView: TvRecyclerView? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Message passed with a follow click, held until the presenter reports success through
     * markTopicFollowed; it is not cleared afterwards.
     */
    private var pendingMessage: String? = null
    /**
     * Previous event seen by dispatchKeyEvent, used to detect a key-down that follows another
     * key-down.
     */
    private var lastKeyEvent: KeyEvent? = null

    /**
     * Pixel gaps resolved once at construction and read only by the item decoration in
     * setupRecycler.
     */
    private val horizontalGap = TvUtils.getDimensionPixelSize(DimenRes.horizontalGap)
    private val sectionGap = TvUtils.getDimensionPixelSize(DimenRes.sectionGap)
    private val headerGap = TvUtils.getDimensionPixelSize(DimenRes.headerGap)
    private val itemGap = TvUtils.getDimensionPixelSize(DimenRes.itemGap)
    private val rowGap = TvUtils.getDimensionPixelSize(DimenRes.rowGap)
    private val footerGap = TvUtils.getDimensionPixelSize(DimenRes.footerGap)

    override fun getContentLayoutId(): Int = LayoutRes2.activityVodTopic

    override fun getPageSpmid(): String = PageReportHelper.getPageName(this)

    override fun getPvEventId(): String = "ott-platform.ott-layout.0.0.pv"

    override fun shouldReport(): Boolean = PageReportHelper.isTrackable(this)

    override fun isPollPlayState(): Boolean = AdHelper.isPollEnabled(this)

    override fun enableScreenOffAd(): Boolean = AdHelper.screenOffAdEnabled(this)

    override fun createPresenter(): TopicPresenter = TopicPresenterImpl(this)

    override fun continueCreate(bundle: Bundle?) {
        // When the activity has an intent its extras win, so the saved bundle is read only when
        // there is no intent.
        val arguments = if (intent != null) intent.extras else bundle
        mTopicId = BundleUtil.getString(arguments, "bundle_topic_id") ?: ""
        fromSource = BundleUtil.getString(arguments, "from")
        backHome = BundleUtil.getBoolean(arguments, "bundle_back_home", false)
        fromOutside = BundleUtil.getBoolean(arguments, "fromoutside", false)
        // A blank id shows a toast, routes to the main page with backHome when the launch came
        // from outside, then finishes and returns before any view lookup or load.
        if (mTopicId.isBlank()) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "内容为空！！！")
            if (fromOutside) {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/main"))
                        .extras { put("backHome", "true") }
                        .build(),
                    this
                )
            }
            finish()
            return
        }
        container = findViewById(IdRes.topicContainer)
        loadingView = LoadingImageView.attachTo(container!!)
        recyclerView = findViewById(IdRes.topicRecycler)
        // Shows the spinner and starts the topic request; results arrive later through renderTopic
        // or onError.
        reload()
        InfoEyesReportHelper.reportVisit("tv_layout_view", fromSource)
    }

    override fun getPvExtra(): Bundle =
        Bundle().apply {
            putString("layout", topic?.title)
            putString("chidfrom", fromSource)
            putString("layoutid", mTopicId)
        }

    /**
     * With nothing shown or a reload pending, leave at once. Otherwise the first press scrolls
     * back to the top and the next one leaves: scrolled to item 10, position 0 is not fully
     * visible, so the list jumps to 0 and refocuses; pressed again, it is visible and backProcess
     * runs.
     */
    override fun onBackPressed() {
        if ((adapter?.items?.isEmpty() == true) || isNeedReload) {
            backProcess()
            return
        }
        if (gridLayoutManager != null && gridLayoutManager?.findFirstCompletelyVisibleItemPosition() != 0) {
            recyclerView?.scrollToPosition(0)
            scheduleFocus()
        } else {
            backProcess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityInit.init()
    }

    /**
     * A key-down that follows another key-down is consumed, and is still stored, so holding a key
     * passes on only the first down until an up arrives; this also applies when the second down is
     * a different key.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Swallow repeated key-down events while a key is held
        val previous = lastKeyEvent
        if (previous?.action == KeyEvent.ACTION_DOWN && event?.action == KeyEvent.ACTION_DOWN) {
            lastKeyEvent = event
            return true
        }
        lastKeyEvent = event
        return super.dispatchKeyEvent(event)
    }

    override fun onError(throwable: Throwable?) {
        // Callbacks that arrive after the activity is finishing or destroyed are dropped so no
        // views are touched.
        if (isFinishing || TvUtils.isActivityDestroy(this)) {
            return
        }
        TvUtils.isLoginCheck(throwable, this)
        loadingView?.setRefreshError()
        // Only when the list is still empty is the page marked for reload, which also makes back
        // leave at once; an API error then shows its message in the error view, while loaded
        // content otherwise stays on screen.
        if (adapter?.items.isNullOrEmpty()) {
            isNeedReload = true
            if (throwable is BiliApiException) {
                loadingView?.setRefreshError(true, throwable.message)
            }
        }
    }

    override fun onLoadError(throwable: Throwable?) {
        BLog.e("VodTopicActivity", throwable)
        TvToastHelper.showToastShort(BiliContext.application(), "出错啦！稍后再试试吧～")
    }

    /**
     * Base reload runs first, then the spinner is shown and the same topic id is requested again.
     */
    override fun reload() {
        super.reload()
        loadingView?.setRefreshing()
        presenter?.loadTopic(mTopicId)
    }

    /**
     * The children-mode timer runs only while the page is in the foreground: stopped before the
     * base pause, started after the base resume.
     */
    override fun onPause() {
        BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
    }

    /**
     * Writes the same keys continueCreate reads, so a recreated activity without intent extras
     * gets its id and flags back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("bundle_topic_id", mTopicId)
        outState.putString("from", fromSource)
        outState.putBoolean("bundle_back_home", backHome)
        outState.putBoolean("fromoutside", fromOutside)
    }

    /**
     * Toasts the pending message when it is non-empty, then flags the first type 0 item, the one
     * drawn by LoadingBinder, as followed and redraws only that position. Without such an item
     * only the toast happens.
     */
    override fun markTopicFollowed() {
        pendingMessage?.ifEmpty { null }?.let {
            TvToastHelper.showToastShort(BiliContext.application(), it)
        }
        val followItem = items?.firstOrNull { it.type == 0 }
        if (followItem != null) {
            followItem.bangumiFollow?.isFollowSuccess = true
            items?.let { currentItems ->
                adapter?.notifyItemChanged(currentItems.indexOf(followItem))
            }
            scheduleFocus()
        }
    }

    override fun renderTopic(model: TopicModel?) {
        if (isFinishing || TvUtils.isActivityDestroy(this)) {
            return
        }
        // A null model shows the empty state and keeps the previous topic and items.
        if (model == null) {
            loadingView?.setRefreshNothing()
            return
        }
        topic = model
        loadingView?.setRefreshComplete()
        // If the presenter builds no list, nothing is redrawn, but the page-view extra below is
        // still refreshed.
        val renderedItems = presenter?.buildItems(model)
        items = renderedItems
        if (renderedItems != null) {
            if (!topic?.color.isNullOrBlank()) {
                container?.setBackgroundColor(Color.parseColor(topic?.color))
            }
            // The adapter is built only once; later renders swap the item list into the existing
            // binders.
            if (recyclerView?.adapter == null) {
                setupRecycler()
            }
            adapter?.setItems(renderedItems)
            scheduleFocus()
        }
        // Re-sent here because the title in getPvExtra is unknown until the model arrives.
        PageViewTracker.getInstance().setExtra(this, "ott-platform.ott-layout.0.0.pv", getPvExtra())
    }

    private fun setupRecycler() {
        val list = recyclerView ?: return
        // Each TopicItem is bound by its type field, 0 through 5 in order of registration, and any
        // other type falls back to WeakActivityBinder. The type 0 binder receives the topic colour
        // and the follow-click callback.
        adapter =
            MultiTypeAdapter().also { multiTypeAdapter ->
                multiTypeAdapter.register(TopicItem::class.java)?.to(
                    LoadingBinder(topic?.color, ::onFollowAllTopicClick),
                    WeakActivityBinder(WeakReference(this)),
                    ScrollCardVHBinder(),
                    SectionVHBinder(),
                    SimpleItemBinder(),
                    ScrollUpperVHBinder()
                )?.withKotlinClassLinker { _, item ->
                    when (item.type) {
                        0 -> LoadingBinder::class
                        1 -> WeakActivityBinder::class
                        2 -> ScrollCardVHBinder::class
                        3 -> SectionVHBinder::class
                        4 -> SimpleItemBinder::class
                        5 -> ScrollUpperVHBinder::class
                        else -> WeakActivityBinder::class
                    }
                }
            }
        gridLayoutManager =
            object : GridLayoutManager(this, 12) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val position = getPosition(focused)
                    return when (direction) {
                        View.FOCUS_UP -> if (position <= 0) focused else super.onInterceptFocusSearch(focused, direction)
                        View.FOCUS_DOWN -> if (position >= itemCount - 1) focused else super.onInterceptFocusSearch(focused, direction)
                        else -> super.onInterceptFocusSearch(focused, direction)
                    }
                }
            }
        gridLayoutManager?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Type 1 items take 3 of 12 spans, so four fit in a row; every other type, or a
                // position outside the list, fills the whole row.
                override fun getSpanSize(position: Int): Int {
                    try {
                        val currentItems = adapter?.items
                        if (currentItems != null && position in currentItems.indices && currentItems[position].type == 1) {
                            return 3
                        }
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                    return 12
                }
            }
        list.layoutManager = gridLayoutManager
        list.setOnInterceptListener(TvInterceptListener())
        list.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // A position not in the list, such as NO_POSITION, gives null from getOrNull
                    // and falls into the itemGap branch.
                    val position = parent.getChildAdapterPosition(view)
                    when ((adapter?.items?.getOrNull(position) as? TopicItem)?.type) {
                        0 -> outRect.bottom = headerGap
                        3 -> outRect.bottom = sectionGap
                        4 -> outRect.bottom = 0
                        5 -> outRect.bottom = rowGap
                        2 -> outRect.bottom = rowGap
                        // For type 1 cells the horizontal gap depends on the column in the 12-span
                        // grid: the left column gets none, the right column a left gap only, and
                        // middle cells both sides.
                        1 -> {
                            if (RecyclerViewUtils.isLeftEdge(view, 12)) {
                                BLog.d("isleft", "position=$position  ")
                                outRect.right = 0
                            } else if (RecyclerViewUtils.isRightEdge(view, 12)) {
                                BLog.d("isright", "position=$position  ")
                                outRect.left = horizontalGap
                            } else {
                                outRect.left = horizontalGap
                                outRect.right = horizontalGap
                            }
                            outRect.bottom = itemGap
                        }
                        else -> outRect.bottom = itemGap
                    }
                    BLog.d("isleftright", "position=$position  rect=$outRect")
                }
            }
        )
        // The adapter is attached last, after the layout manager and decoration are in place.
        list.adapter = adapter
    }

    private fun onFollowAllTopicClick(
        message: String?,
        followed: Boolean
    ) {
        // An already-followed topic only gets a toast; otherwise the message is kept for
        // markTopicFollowed and the presenter follows everything in this topic. The click is
        // reported either way, with button_type 1 when already followed.
        if (followed) {
            TvToastHelper.showToastShort(BiliContext.application(), StringIds.topicAlreadyFollowed)
        } else {
            pendingMessage = message
            presenter?.followAll(mTopicId)
        }
        NeuronReportHelper.reportClick(
            "ott-platform.ott-layout.0.0.click",
            mutableMapOf(
                "layout" to (topic?.title ?: ""),
                "button_type" to (if (followed) "1" else "0"),
                "layoutid" to mTopicId
            )
        )
    }

    private fun scheduleFocus() {
        // The 100 ms delay lets the list lay out newly set items before focusFirstItem looks for
        // their view holders.
        recyclerView?.postDelayed(
            {
                focusFirstItem(this)
            },
            100L
        )
    }

    companion object {
        /**
         * Walks adapter positions in order and skips those with no bound holder, such as items off
         * screen. The first card holder takes focus; a holder whose view is itself a RecyclerView
         * hands focus to its first child, if any, and stops the search. Other holders are passed
         * over.
         */
        private fun focusFirstItem(activity: VodTopicActivity) {
            val currentItems = activity.adapter?.items ?: return
            for (index in currentItems.indices) {
                when (val holder = activity.recyclerView?.findViewHolderForAdapterPosition(index)) {
                    is BaseVideoInfoItemBinder.CardHolder -> {
                        holder.itemView.requestFocus()
                        return
                    }
                    null -> Unit
                    else -> {
                        if (holder.itemView is RecyclerView) {
                            val children = (holder.itemView as? RecyclerView)?.childCount ?: 0
                            if (children > 0) {
                                (holder.itemView as RecyclerView).getChildAt(0).requestFocus()
                            }
                            return
                        }
                    }
                }
            }
        }
    }
}
