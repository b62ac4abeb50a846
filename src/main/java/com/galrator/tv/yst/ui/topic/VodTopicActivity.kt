/*
 * Shows a topic page on a TV screen as a 12-column grid of mixed rows and cards. continueCreate
 * reads the topic id and tracking extras, then reload asks the presenter for the topic. The
 * presenter answers through showTopic or onError. The first showTopic builds the RecyclerView
 * once, and later calls only replace the adapter's items. The head row's follow callback goes
 * through followAllTopic and the presenter, then comes back to onFollowSuccess. After each data
 * change, focus is moved to the first card after a short delay. Back presses and repeated key-down
 * events are filtered before normal handling.
 */
package com.galrator.tv.yst.ui.topic

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.ActivityStackTrimmer
import app.core.DimenRes4
import app.core.DisplayItem
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.ResultTitleBinder
import app.core.SearchMode
import app.core.StringResIds
import app.core.TopicInterceptListener
import app.core.TopicPresenter
import app.core.TopicPresenter2
import app.core.TopicView

import com.bilibili.api.BiliApiException
import com.bilibili.base.BiliContext
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpReloadActivity
import com.galrator.tv.yst.ui.topic.scrollable.ScrollCardVHBinder
import com.galrator.tv.yst.ui.topic.scrollable.ScrollUpperVHBinder
import com.galrator.tv.yst.util.RecyclerViewUtils
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChildrenModeManager

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

/**
 * The presenter calls back through the TopicView methods, and IPvTracker supplies the page-view id
 * and the extras reported for this screen.
 */
class VodTopicActivity : BaseMvpReloadActivity<TopicView, TopicPresenter>(), TopicView, IPvTracker {

    /**
     * Assigned at the start of continueCreate; a blank value makes the activity finish before any
     * view or presenter work happens.
     */
    private lateinit var topicId: String
    private var from: String? = null
    private var internalTrackId: String = ""
    private var fromSpmid: String = ""
    private var backHome = false
    private var fromOutside = false
    private var ipId: Long = 0
    private var ipName: String = ""
    /**
     * Holds the last non-null model from showTopic; its title and color are read by reporting, the
     * head binder and the background.
     */
    private var topicModel: TopicModel? = null
    /**
     * The same list instance is given to the adapter, so an index found here is also the adapter
     * position.
     */
    private var topicItems: List<DisplayItem>? = null
    private var adapter: MultiTypeAdapter? = null
    private var loadingView: LoadingImageView? = null
    private var container: FrameLayout? = null
    private var recyclerView: TvRecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Holds the first argument passed to followAllTopic and shows it as a toast after a successful
     * follow; null or empty shows nothing, and the value is kept after being shown.
     */
    private var pendingToast: String? = null

    /**
     * Pixel sizes resolved once at construction and used only by the item decoration's offsets.
     */
    private val space9 = TvUtils.getDimensionPixelSize(DimenRes4.px_9)
    private val space25 = TvUtils.getDimensionPixelSize(DimenRes4.px_25)
    private val space29 = TvUtils.getDimensionPixelSize(DimenRes4.px_29)
    private val space50 = TvUtils.getDimensionPixelSize(DimenRes4.px_50)
    private val space64 = TvUtils.getDimensionPixelSize(DimenRes4.px_64)
    private val space81 = TvUtils.getDimensionPixelSize(DimenRes4.px_81)

    /**
     * The same event id is used in showTopic when the page-view extras are refreshed.
     */
    override fun getPvEventId(): String = "ott-platform.ott-layout.0.0.pv"

    companion object {
        /**
         * Walks adapter positions in order and stops at the first bound holder that either is a
         * CardHolder, which takes focus, or wraps a nested RecyclerView, whose first child takes
         * focus. Positions that are not laid out give a null holder and are skipped.
         */
        private fun requestFirstItemFocus(activity: VodTopicActivity) {
            val items = activity.adapter?.items ?: return
            val size = items.size
            for (i in 0 until size) {
                val vh = activity.recyclerView?.findViewHolderForAdapterPosition(i)
                if (vh is BaseVideoInfoItemBinder.CardHolder) {
                    vh.itemView.requestFocus()
                    return
                }
                if (vh?.itemView is RecyclerView) {
                    val rv = vh.itemView as RecyclerView
                    if (rv.childCount > 0) {
                        rv.getChildAt(0).requestFocus()
                    }
                    // A nested list with no children still ends the search, so in that case no
                    // view gets focus.
                    return
                }
            }
        }
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Intent extras are used whenever an intent exists; the saved bundle is read only when the
        // intent is null.
        val args = if (intent != null) intent.extras else savedInstanceState
        topicId = BundleUtil.getString(args, "bundle_topic_id") ?: ""
        from = BundleUtil.getString(args, "from")
        internalTrackId = BundleUtil.getString(args, "internal_track_id")
        fromSpmid = BundleUtil.getString(args, "from_spmid")
        backHome = BundleUtil.getBoolean(args, "bundle_back_home", false)
        fromOutside = BundleUtil.getBoolean(args, "fromoutside", false)
        ipName = BundleUtil.getString(args, "ip_name")
        ipId = BundleUtil.getLong(args, "ip_id")

        // For a blank id, show a toast, route to the main page with backHome when launched from
        // outside, then finish; the return keeps views and the presenter untouched.
        if (topicId.isBlank()) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "内容为空！！！")
            if (fromOutside) {
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/main")).extras {
                    put("backHome", "true")
                }.build(), this)
            }
            finish()
            return
        }

        container = findViewById(IdRes5.vodtopic_container)
        // The loading view must be attached before reload, because reload immediately calls
        // setRefreshing on it.
        loadingView = LoadingImageView.attachTo(container!!)
        recyclerView = findViewById(IdRes5.vod_recycler_view)
        reload()
        InfoEyesReportHelper.reportVisit("tv_layout_view", from)
    }

    override fun createPresenter(): TopicPresenter {
        return TopicPresenter2(this)
    }

    /**
     * Called only from showTopic, and only while the RecyclerView has no adapter. The head binder
     * therefore captures the topic color present at that first call.
     */
    private fun initRecyclerView() {
        val rv = recyclerView ?: return
        adapter = MultiTypeAdapter()
        adapter?.register(DisplayItem::class.java)?.to(
            TopicHeadBinder(topicModel?.color) { topicId, isFollowed ->
                followAllTopic(topicId, isFollowed)
            },
            TopicCardBinder(WeakReference(this), internalTrackId, fromSpmid, ipName, ipId),
            ScrollCardVHBinder(),
            TitleItemBinder2(),
            ResultTitleBinder(),
            ScrollUpperVHBinder()
        )?.withKotlinClassLinker { _, item ->
            when (item.type) {
                0 -> TopicHeadBinder::class
                 2 -> ScrollCardVHBinder::class
                 3 -> TitleItemBinder2::class
                  4 -> ResultTitleBinder::class
                  5 -> ScrollUpperVHBinder::class
                 else -> TopicCardBinder::class
            }
        }
        layoutManager = object : GridLayoutManager(this, 12) {
            // Keeps focus in place at the list ends. For example, pressing up on position 0
            // returns the focused view itself, so focus cannot leave the grid upward.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val position = getPosition(focused)
                when (direction) {
                    View.FOCUS_UP -> if (position <= 0) return focused
                     View.FOCUS_DOWN -> if (position >= itemCount - 1) return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        layoutManager?.let { lm ->
            lm.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                // Type 1 cards take 3 of the 12 spans, giving four per row. Every other type fills
                // the row. Out-of-range positions, missing items or any exception also return 12.
                override fun getSpanSize(position: Int): Int {
                    try{
                        val items = (adapter?.items as? MutableList<DisplayItem>)
                        if (items == null || position < 0 || position >= items.size) {
                            // 数据还未就绪，返回默认跨度
                            return 12
                        }
                        return when (items[position].type) {
                            0 -> 12  // TopicHead：全宽
                            1 -> 3   // TopicCard：25% 宽度（每行4个）
                            else -> 12  // 其他类型：全宽
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return 12
                    }
                }
            }
            rv.layoutManager = lm
            rv.setOnInterceptListener(TopicInterceptListener())
            rv.addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // A view without an adapter position gives -1; getOrNull then yields null, and
                    // the else branch applies a bottom offset of space50.
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val model = adapter?.items?.getOrNull(itemPosition) as? DisplayItem
                    when (model?.type) {
                        0 -> {
                            outRect.bottom = space29 //底部间距
                        }
                        1 -> {
                            // Cards reported on the left edge get no right offset. Right-edge
                            // cards get space9 on the left. Middle cards get space9 on both sides.
                            if (RecyclerViewUtils.isLeftEdge(view, 12)) {
                                BLog.d("isleft", "position=${itemPosition}  ")
                                outRect.right = 0
                            } else if (RecyclerViewUtils.isRightEdge(view, 12)) {
                                BLog.d("isright", "position=${itemPosition}  ")
                                outRect.left = space9
                            } else {
                                outRect.left = space9
                                outRect.right = space9
                            }
                            outRect.bottom = space50 //底部间距
                        }
                        2 -> {
                            outRect.bottom = space64 //底部间距
                        }
                        3 -> {
                            outRect.bottom = space25 //底部间距
                        }
                        4 -> {
                            outRect.bottom = 0 //底部间距
                        }

                        5 -> {
                            outRect.bottom = space64 //底部间距
                        }
                        else -> outRect.bottom = space50
                    }
                    BLog.d("isleftright", "position=${itemPosition}  rect=${outRect}")

                }
            })
        }

        rv.adapter = adapter
    }

    /**
     * Reached from the head binder's callback. When already followed, it only shows a toast.
     * Otherwise it stores the toast text and asks the presenter to load using this activity's own
     * topicId, not the argument. Both paths report a click, with button_type "1" or "0".
     */
    private fun followAllTopic(topicId: String?,followed: Boolean) {
        if (followed) {
            // 已经全部订阅，给提示
            TvToastHelper.showToastShort(BiliContext.application(), StringResIds.ystui_has_followed_all_topic)
        } else {
            pendingToast = topicId
            presenter?.loadTopic(this.topicId)
        }
        NeuronReportHelper.reportClick(
            "ott-platform.ott-layout.0.0.click",
            mutableMapOf(
                "layout" to (topicModel?.title ?: ""),
                "button_type" to if (followed) "1" else "0",
                "layoutid" to this.topicId,
            )
        )
    }

    /**
     * Marks the first type-0 item as followed and rebinds only that position, then moves focus
     * again because the rebinding can drop it.
     */
    override fun onFollowSuccess() {
        pendingToast?.takeIf { it.isNotEmpty() }?.let {
            TvToastHelper.showToastShort(BiliContext.application(), it)
        }
        topicItems?.let { items ->
            val followItem = items.firstOrNull { it.type == 0 }
            if (followItem != null) {
                followItem.follow?.followSuccess = true
                adapter?.notifyItemChanged(items.indexOf(followItem))
                focusFirstItemDelayed()
            }
        }
    }

    /**
     * Logs the throwable and shows a fixed message; loading state and content stay unchanged.
     */
    override fun showErrorToast(throwable: Throwable?) {
        BLog.e("VodTopicActivity", throwable)
        TvToastHelper.showToastShort(BiliContext.application(), "出错啦！稍后再试试吧～")
    }

    /**
     * Only the id, source and two flags are saved; the tracking ids and ip fields are not written
     * here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("bundle_topic_id", topicId)
        outState.putString("from", from)
        outState.putBoolean("bundle_back_home", backHome)
        outState.putBoolean("fromoutside", fromOutside)
    }

    /**
     * Shows the spinner before the request; the result arrives later in showTopic or onError.
     */
    override fun reload() {
        super.reload()
        loadingView?.setRefreshing()
        presenter?.reportTopic(topicId)
    }

    /**
     * Updates are ignored once the activity is finishing or destroyed. A null model shows the
     * empty state and skips the page-view update.
     */
    override fun showTopic(model: TopicModel?) {
        if (isFinishing || TvUtils.isActivityDestroy(this)) return
        if (model == null) {
            loadingView?.setRefreshNothing()
            return
        }
        topicModel = model
        loadingView?.setRefreshComplete()
        topicItems = presenter?.getTopicItems(model)
        topicItems?.let { items ->
            if (!topicModel?.color.isNullOrBlank()) {
                // Only a non-blank color is parsed and applied to the container background.
                container?.setBackgroundColor(Color.parseColor(topicModel?.color))
            }
            if (recyclerView?.adapter == null) {
                initRecyclerView()
            }
            adapter?.items = items
            adapter?.notifyDataSetChanged()
            focusFirstItemDelayed()
        }
        // Runs even when the presenter returns no item list, so the page-view extras still pick up
        // the new title.
        PageViewTracker.getInstance().setExtra(this, "ott-platform.ott-layout.0.0.pv", getPvExtra())
    }

    private fun focusFirstItemDelayed() {
        // The 100 ms delay lets a layout pass bind the holders that requestFirstItemFocus looks up
        // by position.
        recyclerView?.postDelayed({ requestFirstItemFocus(this) }, 100)
    }

    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("layout", topicModel?.title)
            putString("chidfrom", from)
            putString("layoutid", topicId)
            // Optional keys are added only when set; for example, ipId 0 omits ip_id, while 42
            // adds "42".
            if (ipName.isNotEmpty()) {
                putString("ip_name", ipName)
            }
            if (ipId > 0) {
                putString("ip_id", ipId.toString())
            }
            putString("mode", SearchMode.currentMode())
        }
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes6.activity_vodtopic
    }

    override fun onResume() {
        super.onResume()
        // The children-mode timer runs only while the activity is resumed; onPause stops it before
        // calling super.
        BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
    }

    override fun onError(throwable: Throwable?) {
        // An existing list stays visible on error. The reload flag and the API message are set
        // only when the adapter holds no items.
        if (isFinishing || TvUtils.isActivityDestroy(this)) return
        TvUtils.isLoginCheck(throwable, this)
        loadingView?.setRefreshError()
        if (adapter?.items.isNullOrEmpty()) {
            isNeedReload = true
            if (throwable is BiliApiException) {
                loadingView?.setRefreshError(true, throwable.message)
            }
        }
    }

    override fun onPause() {
        BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
        super.onPause()
    }
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun onBackPressed() {
        // With content shown, the first back press scrolls to the top and refocuses, unless
        // position 0 is already fully visible. Only a press at the top, or with no content or a
        // pending reload, runs backProcess.
        if (adapter?.items?.isEmpty() == false && !isNeedReload) {
            val first: Int? = layoutManager?.findFirstCompletelyVisibleItemPosition()
            if (first == null || first != 0) {
                recyclerView?.scrollToPosition(0)
                focusFirstItemDelayed()
            } else {
                backProcess()
            }
        } else {
            backProcess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, before the base class reaches continueCreate.
        ActivityStackTrimmer.trimTopicActivities()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The transmitter sees every event first; the return value comes only from the repeat
        // filter.
        KeyEventTransmitter.transmitDispatchOnPre(this as? Activity, event)
        return originDispatchKeyEvent(event)
    }

    private var lastKeyEvent: KeyEvent? = null
    private fun originDispatchKeyEvent(input: KeyEvent?): Boolean {
        val currentKey = input
        // A key-down that follows another key-down is consumed, whatever its key code. For
        // example, DOWN, DOWN, DOWN, UP dispatches only the first DOWN and the UP; the next DOWN
        // passes again because the last event was UP.
        if (lastKeyEvent?.action == KeyEvent.ACTION_DOWN && currentKey?.action == KeyEvent.ACTION_DOWN) {
            lastKeyEvent = currentKey  // 连续两次按下时吞掉后一次事件
            return true
        } else{
            lastKeyEvent = currentKey
            return super.dispatchKeyEvent(input)
        }
    }
}
