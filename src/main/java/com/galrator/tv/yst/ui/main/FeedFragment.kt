/*
 * Shows a vertical TV list of feed cards with an info panel, a follow button and preview playback
 * handed to the host activity. A load starts in requestLatest or loadTop, whose FeedCallback
 * passes the first page to handleFeedResult. That method fills the adapter and sets the paging
 * state (srcType, historyOffset, hasNextPage). Later pages come from loadHistory through the
 * shared HistoryCallback into onMoreLoaded, which appends them. When a row gains focus, the
 * adapter's focus listeners write selectedIndex and call showDesc, then post the adapter's run(),
 * which calls selectDesc and playDesc on the host. historyCallback must be created in
 * onViewCreated before any history page is requested.
 */
package com.galrator.tv.yst.ui.main

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bl.az as ViewUtils
import bl.c10 as PlayerCallback
import bl.ed0 as TimeFormatter
import bl.f10 as IMain
import bl.iz as PlayerContainer
import bl.s5 as HandlerThreads
import bl.u10 as RColor
import bl.v10 as RDimen
import bl.w10 as RDrawable
import bl.x10 as RId
import bl.y10 as RLayout
import bl.z10 as RString
import com.bilibili.lib.account.f as BiliAccount
import com.bilibili.lib.blrouter.RouteRequest.a as RouteRequestBuilder
import com.bilibili.lib.blrouter.c as BLRouter
import com.bilibili.lib.foundation.e as AppContext
import com.bilibili.lib.image.ImageLoader
import com.bilibili.okretro.b as ApiDataCallback
import com.bilibili.okretro.c as ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.api.feed.FeedContent.FeedDesc
import com.galrator.tv.yst.report.h as ClickReporter
import com.galrator.tv.yst.report.c as ReportTracker
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.b0 as DateFormatter
import com.galrator.tv.yst.support.d0 as ToastHelper
import com.galrator.tv.yst.support.m as PageListener
import com.galrator.tv.yst.support.p as ImageUrlBuilder
import com.galrator.tv.yst.support.v as NumberFormatter
import com.galrator.tv.yst.support.x as PlayContentConverter
import com.galrator.tv.yst.support.y as FocusAnimHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.route.a as RouteUri
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import com.galrator.tv.yst.ui.main.content.d as MainContent
import com.galrator.tv.yst.ui.main.content.m as ContentStateHolder

/**
 * The overridden short-named methods below are entry points the host calls; the fragment also
 * calls back into the host through IMain whenever its context is an IMain.
 */
class FeedFragment : BaseFragment(), MainContent, View.OnClickListener, PlayerCallback {

    companion object

    private var secondContentLayout: LinearLayout? = null
    private var recyclerView: TvRecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: FeedListAdapter? = null
    private var titleText: TextView? = null
    private var infoText: TextView? = null
    private var descText: TextView? = null
    /**
     * True from loadHistory until onMoreLoaded or onMoreFailed runs; while true, the scroll
     * preload and the DPAD_DOWN handler do not start another history request.
     */
    private var loadingMore: Boolean = false
    private var playerController: PlayerContainer? = null
    /**
     * Set through X() and cleared in c(); while true, selectDesc returns at once, so focus changes
     * start no new playback.
     */
    private var playerBusy: Boolean = false
    /**
     * Cursor sent to historyFeed. It is taken from the first page's historyOffset and then from
     * each history page's nextOffset; it is reset to 0 when the response is not a personal feed.
     */
    private var historyOffset: Long = 0
    private var loadingView: LoadingImageView? = null
    /**
     * Adapter position of the row that last gained focus. The adapter's focus listeners write it
     * through the fragment reference, and e() also changes it; getCurrentDesc and E() read it.
     */
    private var selectedIndex: Int = 0
    /**
     * Mirrors setUserVisibleHint; selectDesc does nothing while this is false.
     */
    private var visibleToUser: Boolean = false
    private var infoLayout: View? = null
    private var followLayout: View? = null
    /**
     * -1 means nothing is pending. It is set when follow is pressed while the account's B() is
     * false and the uploader mid is numeric; F(MY_INFO) sends it through sendPendingFollow.
     */
    private var pendingFollowMid: Int = -1
    private var favoriteLayout: View? = null
    private var followIcon: ImageView? = null
    private var followText: TextView? = null
    /**
     * Stays true from the moment a follow or unfollow request is sent until its callback runs, so
     * repeated presses send only one request.
     */
    private var followRequesting: Boolean = false
    /**
     * Replaced on every requestLatest and loadTop call.
     */
    private var latestCallback: FeedCallback? = null
    private var historyCallback: HistoryCallback? = null
    /**
     * Card whose details the info panel shows; set by showDesc and selectDesc. The follower count
     * on the follow button is read from it.
     */
    private var currentDesc: FeedDesc? = null
    private var followCallback: FollowCallback? = null
    /**
     * True when a load ended with no cards; R() then reloads instead of returning false.
     */
    private var emptyState = false
    /**
     * Card last handed to the host for playback. selectDesc skips a card equal to it, c() replays
     * it, and d() and showMemberOnlyHint clear it so the same card can be selected again.
     */
    private var pendingDesc: FeedDesc? = null
    /**
     * Limits the no-followed-uploaders toast to once per fragment instance.
     */
    private var hintShown = false
    /**
     * HOT until a response marks itself as a personal feed. It is sent with every click report and
     * decides whether showDesc manages the follow button.
     */
    private var srcType = FeedContent.SRC_TYPE_HOT
    private var pageListener: PageListener? = null
    /**
     * Counts consecutive empty history pages. Example: an empty first page sets it to 1 and starts
     * a history request; each empty page with a next page raises it (2, 3, 4, 5) and requests
     * again until the check retryCount < 5 fails, so five history requests are made in all.
     */
    private var retryCount: Int = 0
    private var hasNextPage: Boolean = false
    /**
     * Posted 20 s after each showDesc. It hides the info panel and dims every row except the
     * selected one, and showDesc removes it first so the timer restarts on each new card.
     */
    private val hideInfoTask = object : Runnable {
        override fun run() {
            infoLayout?.visibility = View.INVISIBLE
            dimOtherItems()
        }
    }

    /**
     * The follow button's action. When the account's B() is false it records the uploader, reports
     * the click, shows a toast and calls AccountHelper. Otherwise it flips the follow state at
     * once and sends the matching follow or unfollow request.
     */
    private fun toggleFollow() {
        if (followCallback == null) {
            followCallback = FollowCallback(WeakReference(this), true)
        }
        val biliAccount: BiliAccount = BiliAccount.m(AppContext.a())

        if (!biliAccount.B()) {
            // A non-numeric mid leaves pendingFollowMid unchanged, so the report then carries its
            // old value, for example -1.
            val mid = currentDesc?.user?.mid ?: ""
            if (BangumiHelper.isNumeric(mid)) {
                pendingFollowMid = Integer.parseInt(mid)
            }
            var data = HashMap<String, String>()
            data.put("mid", pendingFollowMid.toString())
            data.put("type", srcType.toString())

            var tag =
                ReportTracker.f
                    .C(data)
            ReportTracker.f.I("tv_dynamic_click", "4", tag)
            ToastHelper.b.f(Z(), RString.bangumi_not_login)
            activity?.let {
                AccountHelper.e
                    .j(it, 12, "5")
            }
            return
        }
        // Read before any change: true means the request below is an unfollow.
        val followStatus = getCurrentDesc()?.followStatus ?: false
        if (followRequesting) {
            return
        }
        followRequesting = true

        var mid = currentDesc?.user?.mid ?: ""
        var parseMid = 0
        // A non-numeric mid leaves parseMid at 0, and the request is still sent with 0.
        if (BangumiHelper.isNumeric(mid)) {
            parseMid = Integer.parseInt(mid)
        }

        ContentStateHolder.h.m(true)
        // The state on the card is flipped right after the request is queued, before any answer;
        // handleFollowError flips it back if the request fails, and handleFollowResult picks its
        // toast from the already flipped value.
        if (followStatus) {
            ServiceGenerator
                .a(BiliApiApiService::class.java)
                .upUnfollow(
                    BiliAccount
                        .m(AppContext.a())
                        .n(),
                    parseMid,
                    401
                ).e(followCallback)
            getCurrentDesc()?.setUpFollowStatus(false)
        } else {
            ServiceGenerator
                .a(BiliApiApiService::class.java)
                .upFollow(
                    BiliAccount
                        .m(AppContext.a())
                        .n(),
                    parseMid,
                    401
                ).e(followCallback)
            getCurrentDesc()?.setUpFollowStatus(true)
        }
        // Redraws the icon and text from the state that was just flipped.
        updateFollowButton()


        // The click report after a request reads the raw mid string from currentDesc, not the
        // parsed number.
        var data = HashMap<String, String>()
        mid = currentDesc?.user?.mid ?: ""
        data.put("mid", mid)
        data.put("type", srcType.toString())
        var tag =
            ReportTracker.f
                .C(data)
        ReportTracker.f.I("tv_dynamic_click", "4", tag)

    }

    /**
     * Sends the follow stored while the account's B() was false. The callback carries followFlag
     * false, so success shows no toast. The reset to -1 means it is sent only once.
     */
    private fun sendPendingFollow() {
        if (pendingFollowMid > 0) {
            ServiceGenerator
                .a(BiliApiApiService::class.java)
                .upFollow(
                    BiliAccount
                        .m(AppContext.a())
                        .n(),
                    pendingFollowMid,
                    401
                ).e(FollowCallback(WeakReference(this), false))
            pendingFollowMid = -1
        }
    }

    /**
     * Builds the views and wires up D-pad handling, item spacing, scroll-based preloading and the
     * adapter. It loads no data itself; the first request comes from the host through k(), R(),
     * d() or F().
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(RLayout.fragment_feed, container, false)
        val content = rootView.findViewById<FrameLayout>(RId.content_layout)
        secondContentLayout = rootView.findViewById(RId.second_content_layout)
        loadingView = LoadingImageView.a(content, false)
        recyclerView = rootView.findViewById(RId.rv_feed_list)
        infoLayout = rootView.findViewById(RId.layout_info)
        followLayout = rootView.findViewById(RId.layout_follow)

        // Both sends the request and reports option 1 on every press, even when toggleFollow
        // returns early.
        followLayout?.setOnClickListener {
            toggleFollow()
            ClickReporter.a.d("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option" to "1"))
        }
        favoriteLayout = rootView.findViewById(RId.favorite_layout)
        followIcon = rootView.findViewById(RId.follow_icon)
        followText = rootView.findViewById(RId.follow_content)
        titleText = rootView.findViewById(RId.tx_title)
        infoText = rootView.findViewById(RId.tx_info)
        descText = rootView.findViewById(RId.tx_desc)
        recyclerView?.setHasFixedSize(true)
        // Top padding in px_55 units so the first row does not touch the top edge.
        val paddingTop = TvUtils.getDimensionPixelSize(RDimen.px_55)
        recyclerView?.setPadding(0, paddingTop, 0, 0)
        // Takes over vertical D-pad moves so the fragment chooses the next focus target and scroll
        // amount, not the RecyclerView's default focus search.
        recyclerView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {

            // 1: the key event is consumed here, 2: it is passed on
            override fun onIntercept(
                keyEvent: KeyEvent,
                group: TvRecyclerView,
                focused: View
            ): Int {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val position = group.getChildLayoutPosition(focused)
                        if (position - 1 < 0) { // moving up from the first item resets to the top
                            k()
                            // Returns 1 so the list makes no default focus move after k() has
                            // cleared the selection.
                            return 1
                        }
                        // The neighbour row is null when it is not laid out yet; then neither
                        // focus nor scroll changes, but the key is still consumed.
                        val view = group.layoutManager?.findViewByPosition(position - 1)
                        var contentView = resolveFocusTarget(focused, view)
                        if (view != null) {
                            contentView?.requestFocus()
                            // Centers the row above. Example: height 1000, row bottom 300 and row
                            // height 200 give a center of 200, so the list scrolls by -(500 - 200)
                            // = -300 and the row center moves to 500.
                            group.smoothScrollBy(
                                0,
                                -(group.height / 2 - (view.bottom - view.height / 2))
                            )
                        }
                        return 1
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val position = group.getChildLayoutPosition(focused)
                        val manager = group.layoutManager
                        // position + 1 == itemCount means focus is on the last row.
                        if (manager != null && position + 1 == manager.itemCount) {
                            // at the last item: load the next page or shake the focused view
                            if (loadingMore || !hasNextPage || adapter == null) {
                                ViewUtils.Z(focused, 7f, 250L)
                            } else {
                                loadHistory()
                            }
                            return 1
                        }
                        val view = group.layoutManager?.findViewByPosition(position + 1)
                        var contentView = resolveFocusTarget(focused, view)
                        if (view != null) {
                            contentView?.requestFocus()
                            // Centers the row below. Example: row top 900, row height 200 and list
                            // height 1000 give 900 + 100 - 500 = 500, so the row center moves up
                            // from 1000 to 500.
                            group.smoothScrollBy(
                                0,
                                view.top + view.height / 2 - group.height / 2
                            )
                        }
                        return 1
                    }
                    else -> {
                        // Any other key is left to the list's normal handling.
                        return 2
                    }
                }
            }
        })

        layoutManager = LinearLayoutManager(activity)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        var itemSpace = TvUtils.getDimensionPixelSize(RDimen.px_35)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the bottom offset is set, so there is a px_35 gap under every row,
                // including the last.
                outRect.bottom = itemSpace
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sign of the last scroll delta; it picks the report option when scrolling stops.
            private var isDown = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                isDown = dy > 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!loadingMore && hasNextPage && adapter != null) { //预加载
                    var manager = layoutManager
                    if (manager != null) {
                        var lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                        if (manager.childCount > 0) {
                            // Example: with 20 items and last visible position 14, 14 + 5 >= 19
                            // starts a load. The second check skips loading while every item
                            // already fits on screen.
                            if (lastVisibleItemPosition + 5 >= manager.itemCount - 1 && manager.itemCount > manager.childCount) {
                                loadHistory()
                            }
                        }
                    }
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Option 5 after a downward scroll, 6 after an upward one.
                    ClickReporter.a.d("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option" to if (isDown) "5" else "6"))
                }
            }
        })

        // The adapter reaches the fragment only through this weak reference, so it never keeps the
        // fragment from being garbage-collected.
        adapter = FeedListAdapter(WeakReference(this))
        recyclerView?.adapter = adapter
        return rootView
    }

    /**
     * Returns the content_feed child of the row at position. If that row is not laid out, it falls
     * back to the first fully visible row, or to position 0 when there is no layout manager. It
     * returns null when neither row exists.
     */
    private fun findItemContentView(position: Int): View? {
        layoutManager?.findViewByPosition(position)?.let {
            return it.findViewById(RId.content_feed)
        }
        val firstCompletelyVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        return layoutManager?.findViewByPosition(firstCompletelyVisibleItem)?.findViewById(RId.content_feed)
    }

    /**
     * When focus is inside a whole row (layout_feed), returns the same kind of child in the target
     * row: the content card or the avatar. In any other case it returns the target row itself, so
     * the focused part stays the same while moving up or down.
     */
    private fun resolveFocusTarget(focused: View?, target: View?): View? {
        if (focused != null && focused.id == RId.layout_feed) {
            val focus = focused.findFocus()
            if (focus != null && focus.id == RId.content_feed) {
                return target?.findViewById(RId.content_feed)
            }
            if (focus != null && focus.id == RId.avatar_layout) {
                return target?.findViewById(RId.avatar_layout)
            }
        }
        return target
    }

    /**
     * Reads the card at selectedIndex, not currentDesc, so follow state always belongs to the last
     * focused row. Returns null when selectedIndex is past the end of the list, for example when
     * the list is empty.
     */
    private fun getCurrentDesc(): FeedDesc? {
        return if (selectedIndex >= (adapter?.getFeedList()?.size ?: 0)) null else adapter
            ?.getFeedList()
            ?.get(selectedIndex)
            ?.desc
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // loadHistory passes this callback to every history request, so it must exist before the
        // first page is loaded.
        historyCallback = HistoryCallback(WeakReference(this))
        // Passes the static PageListener.b() value to the host's j().
        setFullscreen(PageListener.b())
    }

    override fun onClick(v: View?) {
    }

    private fun getHostView(): View? {
        // Null when the context is not an IMain host.
        return (context as? IMain)?.v()
    }

    /**
     * Handles a follow or unfollow response. Success and error both reach the fragment only while
     * its activity exists, is not finishing and is not destroyed; isCancel reports the opposite of
     * the same condition.
     */
    private class FollowCallback(
        private val fragmentRef: WeakReference<FeedFragment>,
        private val followFlag: Boolean
    ) : ApiDataCallback<Void>() {
        override fun onDataSuccess(data: Void?) {
            var fragment = fragmentRef.get()
            var activity = (fragmentRef.get() as? FeedFragment)?.getActivity()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment?.handleFollowResult(followFlag)
            }
        }

        override fun isCancel(): Boolean {
            val activity = (fragmentRef.get() as? FeedFragment)?.getActivity()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(error: Throwable) {
            val fragment = fragmentRef.get()
            var activity = (fragmentRef.get() as? FeedFragment)?.getActivity()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment?.handleFollowError(error)
            }
        }
    }

    /**
     * Handles a first-page response. refreshFlag is passed on to handleFeedResult, where it
     * decides whether the first card is also selected for playback or only shown in the info
     * panel.
     */
    private class FeedCallback(
        private val fragmentRef: WeakReference<FeedFragment>,
        private val refreshFlag: Boolean
    ) : ApiDataCallback<FeedContent>() {
        override fun onDataSuccess(data: FeedContent?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.getActivity()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.handleFeedResult(data, refreshFlag)
            }
        }

        override fun isCancel(): Boolean {
            val activity = (fragmentRef.get() as? FeedFragment)?.getActivity()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(error: Throwable?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.getActivity()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.handleFeedError(error)
            }
        }
    }

    /**
     * Handles a first-page response, with three outcomes: cards are shown, an empty answer leads
     * to further requests or the empty state, or an empty state is set when there is no response
     * or no adapter.
     */
    private fun handleFeedResult(
        feedContent: FeedContent?,
        refreshFlag: Boolean
    ) {
        if (adapter != null && feedContent != null) {
            if (feedContent.cards != null && feedContent.cards.size != 0) {
                emptyState = false
                showContent()
                this.retryCount = 0
                // A personal feed keeps paging state from the response and hides the follow
                // button; hot content turns paging off and shows the button.
                if (feedContent.isFeed) {
                    srcType = FeedContent.SRC_TYPE_FEED
                    followLayout?.setVisibility(View.GONE)
                    pageListener?.p(feedContent.maxId)
                    historyOffset = feedContent.historyOffset
                    hasNextPage = feedContent.hasNexPage()
                } else {
                    if (!hintShown) {
                        hintShown = true
                        ToastHelper.b.g(AppContext.a(), "还没有关注的UP主动态┬＿┬")
                    }
                    srcType = FeedContent.SRC_TYPE_HOT
                    followLayout?.setVisibility(View.VISIBLE)
                    // Hot content gives the page listener 0 in place of a max id.
                    pageListener?.p(0L)
                    historyOffset = 0
                    hasNextPage = false
                }
                // Replaces the whole list; appended history pages are discarded on each refresh.
                adapter?.setData(feedContent.cards)
                // Example: a personal feed with 6 cards requests a history page at once, so the
                // list grows past one short page.
                if (feedContent.isFeed && (feedContent.cards?.size ?: 0) < 10) {
                    loadHistory()
                }
                // Waits 200 ms before showing the first card, then shows it in the info panel. It
                // is selected for playback only when refreshFlag is true.
                HandlerThreads
                    .a(0)
                    .postDelayed(
                        {
                            val first = feedContent.cards?.getOrNull(0)?.desc
                            if (first != null) {
                                showDesc(first, 0)
                                if (refreshFlag) {
                                    selectDesc(first)
                                }
                            }
                        },
                        200
                    )
                return
            }
            // Empty answer. In feed mode with a next page, history is retried with retryCount 1.
            // In feed mode without one, the code falls back to loadTop. In hot mode the empty
            // state is set.
            if (feedContent.isFeed) {
                pageListener?.p(feedContent.maxId)
                historyOffset = feedContent.historyOffset
                hasNextPage = feedContent.hasNexPage()
                if (hasNextPage) {
                    retryCount = 1
                    loadHistory()
                } else {
                    showContent()
                    loadTop()
                }
            } else {
                showContent()
                hideLoading()
                emptyState = true
            }
            return
        }
        showContent()
        // The empty state is set only when the list is still empty, so a failed refresh keeps
        // cards already on screen.
        if (adapter?.getFeedList()?.isEmpty() != false) {
            hideLoading()
            retryCount = 0
            emptyState = true
        }
    }

    /**
     * Same rule as an empty answer: cards already loaded stay, and only an empty list turns into
     * the empty state and calls pageListener.s().
     */
    private fun handleFeedError(error: Throwable?) {
        showContent()
        if (adapter?.getFeedList()?.isEmpty() != false) {
            hideLoading()
            emptyState = true
            retryCount = 0
            pageListener?.s()
        }
    }

    /**
     * Used when a bangumi card cannot be played with the current rights. It clears pendingDesc so
     * a later selection runs the checks again, opens the card through the host with autoPlay true,
     * shows a toast and after 5 s calls e() to move to the next card.
     */
    private fun showMemberOnlyHint(desc: FeedDesc) {
        pendingDesc = null
        openDesc(desc, true)
        ToastHelper.b.g(AppContext.a(), "啊嘞，该视频仅支持会员观看")
        recyclerView?.postDelayed(
            object : Runnable {
                override fun run() {
                    e()
                }
            },
            5000L
        )
    }

    /**
     * Releases the request guard. Only a user press (followFlag true) shows a toast, chosen from
     * the state that toggleFollow already flipped.
     */
    private fun handleFollowResult(followFlag: Boolean) {
        followRequesting = false
        if (followFlag) {
            val followStatus = getCurrentDesc()?.followStatus ?: false
            if (followStatus) {
                ToastHelper.b.g(Z(), "关注成功～喵～保存至默认分组")
            } else {
                ToastHelper.b.g(Z(), "哼！竟然真的抛弃了人家")
            }
        }
    }

    /**
     * Reverts the state flipped in toggleFollow, for the card at selectedIndex when the error
     * arrives, and redraws the button.
     */
    private fun handleFollowError(error: Throwable?) {
        TvUtils.j.l0(error, getActivity())
        followRequesting = false
        val followStatus = getCurrentDesc()?.followStatus
        if (followStatus != null) {
            getCurrentDesc()?.setUpFollowStatus(!followStatus)
        }
        updateFollowButton()
    }

    /**
     * One instance is made in onViewCreated and reused for every history page. It hands results to
     * onMoreLoaded or onMoreFailed only while the activity is alive.
     */
    private class HistoryCallback(
        private val fragmentRef: WeakReference<FeedFragment>
    ) : ApiDataCallback<FeedContent>() {
        override fun onDataSuccess(data: FeedContent?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.getActivity()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onMoreLoaded(data)
            }
        }

        override fun isCancel(): Boolean {
            val activity = (fragmentRef.get() as? FeedFragment)?.getActivity()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(error: Throwable?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.getActivity()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onMoreFailed(error)
            }
        }
    }

    /**
     * Appends a history page. Empty pages are followed until retryCount reaches 5. When nothing
     * arrives at all, the code falls back to loadTop or selects the first card.
     */
    private fun onMoreLoaded(content: FeedContent?) {
        loadingMore = false
        if (adapter != null && content != null) {
            if (content.cards != null && content.cards.size != 0) {
                showContent()
                retryCount = 0
                historyOffset = content.nextOffset
                hasNextPage = content.hasNexPage()
                adapter?.appendData(content.cards)
                // Scrolls back to the adapter's selected position after the insert.
                recyclerView?.scrollToPosition(adapter?.getSelectedPosition() ?: 0)
                return
            }
            showContent()
            // The cursor moves on even for an empty page, so the retry asks for the next page, not
            // the same one.
            historyOffset = content.nextOffset
            hasNextPage = content.hasNexPage()
            if (content.hasNexPage() && retryCount < 5) {
                retryCount += 1
                loadHistory()
                return
            }
            // An empty list falls back to loadTop. Otherwise, if nothing is queued for playback,
            // the first card is shown and selected.
            if ((adapter?.getFeedList()?.size ?: 0) == 0) {
                loadTop()
            } else if (pendingDesc == null) {
                adapter?.getFeedList()?.get(0)?.desc?.let {
                    showDesc(it, 0)
                    selectDesc(it)
                }
            }
            return
        }
        // A null page only clears the spinner and the retry count; the paging state is left as it
        // was.
        showContent()
        retryCount = 0
    }

    private fun onMoreFailed(error: Throwable?) {
        // Clearing this lets the next scroll or DPAD_DOWN try the same offset again.
        loadingMore = false
        showContent()
        retryCount = 0
        TvUtils.j.l0(error, getActivity())
    }

    /**
     * Runs only when the host's N() returns a FeedFragment. Rows are matched through the
     * tag_position tag written in onBindViewHolder; rows without that tag are skipped.
     */
    private fun dimOtherItems() {
        val rv = recyclerView
        if ((context as? IMain)?.N() is FeedFragment && null != rv) {
            for (i in 0..rv.childCount) {
                var item = rv.getChildAt(i)
                var position = item?.getTag(RId.tag_position)
                if (position is Int) {
                    if (position != selectedIndex) {
                        item?.alpha = 0.4f
                    }
                }
            }
        }
    }

    /**
     * Sizes the host view to the whole display and zeroes its margins. From API 17 getRealMetrics
     * is used, whose size includes the system bars; older versions use getMetrics.
     */
    override fun j() {
        getHostView()?.let {
            it.requestLayout()
            val params = it.layoutParams as FrameLayout.LayoutParams
            val manager = context?.getSystemService("window") as WindowManager
            val display = manager.defaultDisplay
            val metrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT < 17) {
                display.getMetrics(metrics)
            } else {
                display.getRealMetrics(metrics)
            }
            params.width = metrics.widthPixels
            params.height = metrics.heightPixels
            params.leftMargin = 0
            params.topMargin = 0
        }
    }

    /**
     * Clears the row highlight and selection and scrolls to the top. It reloads the first page
     * only when PageListener.b() is true, and it always calls the host's H(), even when the host's
     * N() is not a FeedFragment.
     */
    override fun k() {
        if ((context as? IMain)?.N() is FeedFragment) {
            // With interception off, a row that loses focus drops its selected state again.
            adapter?.setInterceptItemViewSelected(false)
            var view = recyclerView?.findViewHolderForAdapterPosition(adapter?.getSelectedPosition() ?: 0)
            if (view is FeedItemHolder) {
                view.getContentView()
                    .isSelected = false
            }
            adapter?.setSelectedPosition(-1)
            recyclerView?.scrollToPosition(0)
            if (PageListener.b()) {
                loadLatest()
                pageListener?.q(false)
            }
        }
        (context as? IMain)?.H()
    }

    /**
     * Returns true and reloads only when the last load ended empty; otherwise returns false and
     * does nothing.
     */
    override fun R(): Boolean {
        if (emptyState) {
            loadLatest()
            pageListener?.q(false)
            return true
        }
        return false
    }

    /**
     * Returns null while the list is hidden or in the middle of layout, so the caller never gets a
     * view from a layout pass still running.
     */
    override fun E(): View? {
        if (recyclerView != null && recyclerView?.visibility == View.VISIBLE) {
            if (recyclerView != null && recyclerView?.isComputingLayout == false) {
                return findItemContentView(selectedIndex)
            }
        }
        return null
    }

    /**
     * Only acts when the host's N() returns a FeedFragment. Every login type resets to the top
     * through k(). MY_INFO, LOGOUT and TV_VIP_INFO also reload the first page, and MY_INFO sends
     * any follow stored while the account's B() was false.
     */
    override fun F(loginType: LoginType) {
        if ((context as? IMain)?.N() is FeedFragment) {
            k()
            if (LoginType.MY_INFO == loginType || LoginType.LOGOUT == loginType || LoginType.TV_VIP_INFO == loginType) {
                adapter?.setInterceptItemViewSelected(false)
                ViewUtils.b(recyclerView)
                reloadLatest()
                pageListener?.q(false)
            }
            if (LoginType.MY_INFO == loginType) {
                sendPendingFollow()
            }
        }
    }

    override fun X(z: Boolean) {
        playerBusy = z
    }

    /**
     * Keeps the controller, sends it the vertical fullscreen event with true, and calls the host's
     * r() through setPlaying.
     */
    override fun b(player: PlayerContainer?) {
        this.playerController = player
        player?.l<Unit>("BasePlayerEventRequestVerticalFullscreenPlaying", true)
        setPlaying(true)
    }

    /**
     * Clears playerBusy and replays the pending card with isFullscreen true, but only when the
     * controller's k() returns 0.
     */
    override fun c() {
        playerBusy = false
        val state = playerController?.k()
        if (state == 0) {
            pendingDesc?.let {
                playDesc(true, it)
            }
        }
    }

    /**
     * Drops the pending card and interception, then reloads the first page with refreshFlag true.
     */
    override fun d() {
        pendingDesc = null
        adapter?.setInterceptItemViewSelected(false)
        pageListener?.q(false)
        loadLatest()
    }

    /**
     * Moves the selection one row down. From the last row it wraps to row 0 with a 300 ms delayed
     * focus. With a single card it reselects that card. With an empty list it does nothing,
     * because selectedIndex stays 0 and the list is empty.
     */
    override fun e() {
        val feedAdapter = adapter ?: return
        val itemCount = feedAdapter.itemCount
        if (selectedIndex < itemCount - 1) {
            selectedIndex++
            recyclerView?.let { rv ->
                rv.scrollToPosition(selectedIndex)
                val view = rv.layoutManager?.findViewByPosition(selectedIndex)
                if (view != null) {
                    rv.smoothScrollBy(0, view.top + view.height / 2 - rv.height / 2)
                    rv.post {
                        layoutManager?.findViewByPosition(selectedIndex)
                            ?.findViewById<View>(RId.content_feed)
                            ?.requestFocus()
                    }
                }
            }
        } else if (selectedIndex == 0) {
            adapter?.let {
                if (it.getFeedList().size > 0 && it.getFeedList()[0].desc != null) {
                    val desc = it.getFeedList()[0].desc
                    selectDesc(desc)
                    showDesc(desc, 0)
                }
            }
        } else {
            selectedIndex = 0
            recyclerView?.let { rv ->
                rv.scrollToPosition(0)
                rv.postDelayed({
                    layoutManager?.findViewByPosition(selectedIndex)
                        ?.findViewById<View>(RId.content_feed)
                        ?.requestFocus()
                }, 300L)
            }
        }
    }

    override fun t(listener: PageListener?) {
        pageListener = listener
    }

    /**
     * A full refresh: the first card is selected for playback once loaded.
     */
    private fun loadLatest() {
        requestLatest(true)
    }

    private fun requestLatest(refreshFlag: Boolean) {
        // Hides the list and shows the spinner until the callback runs showContent.
        emptyState = false
        hideContent()
        val biliAccount = BiliAccount.m(AppContext.a())
        // A new callback each call, carrying this call's refreshFlag.
        latestCallback = FeedCallback(WeakReference(this), refreshFlag)
        ServiceGenerator
            .a(BiliApiApiService::class.java)
            .latestFeed(biliAccount?.n() ?: "", 0L)
            .e(latestCallback)
    }

    /**
     * Requests the page at the current historyOffset, using the single historyCallback that
     * onViewCreated creates.
     */
    private fun loadHistory() {
        loadingMore = true
        hideContent()
        val biliAccount = BiliAccount.m(AppContext.a())
        ServiceGenerator
            .a(BiliApiApiService::class.java)
            .historyFeed(biliAccount?.n() ?: "", historyOffset)
            .e(historyCallback)
    }

    /**
     * Loads top content with refreshFlag true. It is the fallback used when the personal feed has
     * nothing to show.
     */
    private fun loadTop() {
        emptyState = false
        hideContent()
        val biliAccount = BiliAccount.m(AppContext.a())
        latestCallback = FeedCallback(WeakReference(this), true)
        ServiceGenerator
            .a(BiliApiApiService::class.java)
            .topFeed(biliAccount?.n() ?: "", 0L)
            .e(latestCallback)
    }

    /**
     * Hands a card to the host for playback. It skips the card when the player is busy, the page
     * is hidden or the card is already pending, and bangumi cards must pass the rights checks
     * first.
     */
    private fun selectDesc(b: FeedDesc) {
        if (playerBusy) {
            return
        }
        if (!visibleToUser) {
            return
        }
        // The work is posted, so pendingDesc is compared when the runnable runs, not when
        // selectDesc is called.
        HandlerThreads.a(0).post(object : Runnable {
            override fun run() {
                if (b == pendingDesc) {
                    return
                }
                if (b.isBangumi) {
                    // A missing season or episode gives watchRight 0.
                    val watchRight = b.pgc?.ep?.watchRight ?: 0
                    if (!UniformSeasonHelper.isStatusAllFreeOnTv(watchRight)) {
                        // First block: an episode that needs VIP on TV while AccountHelper.e.h()
                        // is false.
                        if (UniformSeasonHelper.isEpisodeVipOnTv(watchRight) && !AccountHelper.e.h()) {
                            showMemberOnlyHint(b)
                            return
                        }
                        val isPayment = UniformSeasonHelper.isPaid(b.pgc?.snDetail) && UniformSeasonHelper.isSupportPayOnTv(watchRight)
                        val isSupportPay = UniformSeasonHelper.isSupportPayOnTv(watchRight)
                        // Second block: the episode supports payment on TV but the season is not
                        // marked as paid.
                        if (!isPayment && isSupportPay) {
                            showMemberOnlyHint(b)
                            return
                        }
                    }
                }
                // Both fields are set only after the checks pass, so a blocked card never becomes
                // pending.
                pendingDesc = b
                currentDesc = b
                playDesc(false, b)
            }
        })
    }

    /**
     * Converts the card with PlayContentConverter.a.b and passes it to the host's a() with the
     * fullscreen flag and 0. It does nothing when the context is not an IMain or its N() is not a
     * FeedFragment.
     */
    private fun playDesc(
        isFullscreen: Boolean,
        desc: FeedDesc
    ) {
        if (context is IMain) {
            val main = context as IMain
            if (main.N() !is FeedFragment) {
                return
            }
            var content = PlayContentConverter.a.b(desc)
            main.a(content, isFullscreen, 0)
        }
    }

    /**
     * Unlike playDesc, this does not check the host's N() first.
     */
    private fun openDesc(
        desc: FeedDesc,
        autoPlay: Boolean
    ) {
        (context as? IMain)?.t(PlayContentConverter.a.b(desc), autoPlay)
    }

    /**
     * Called on login changes; same as a full refresh.
     */
    private fun reloadLatest() {
        loadLatest()
    }

    /**
     * Restores full opacity on all rows; showInfoLayer calls it to undo dimOtherItems.
     */
    private fun resetItemAlpha() {
        val rv = recyclerView
        rv?.let {
            for (i in 0..rv.childCount) {
                val item = rv.getChildAt(i)
                item?.alpha = 1f
            }
        }
    }

    private fun showInfoLayer() {
        infoLayout?.visibility = View.VISIBLE
        resetItemAlpha()
    }

    private fun setFullscreen(value: Boolean) {
        (context as? IMain)?.j(value)
    }

    /**
     * true calls the host's r(), false calls f0().
     */
    private fun setPlaying(value: Boolean) {
        if (value) {
            (context as? IMain)?.r()
        } else {
            (context as? IMain)?.f0()
        }
    }

    /**
     * Shows the followed icon only when the account's B() is true and the card at selectedIndex is
     * followed. In every other case it shows the follow icon with currentDesc's follower count, 0
     * when there is no uploader.
     */
    private fun updateFollowButton() {
        val account = BiliAccount.m(AppContext.a())
        if (account.B()) {
            if (getCurrentDesc()?.followStatus ?: false) {
                followIcon?.setImageResource(RDrawable.icon_followed)
                followText?.text = "已关注"
            } else {
                followIcon?.setImageResource(RDrawable.icon_follow)
                followText?.text = "关注 ${NumberFormatter.d.a(currentDesc?.user?.follower ?: 0)}"
            }
        } else {
            followIcon?.setImageResource(RDrawable.icon_follow)
            followText?.text = "关注 ${NumberFormatter.d.a(currentDesc?.user?.follower ?: 0)}"
        }
    }

    /**
     * The flag is stored before super so selectDesc sees it. A hidden page also hides the list and
     * scrolls it to the top.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        visibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        if (getUserVisibleHint()) {
            ReportTracker.f.O("tv_dynamic_view")
            recyclerView?.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.INVISIBLE
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Fills the info panel for a card and restarts the 20 s hide timer. The follow button is
     * managed here only in HOT mode, where it is hidden for bangumi cards; in feed mode it stays
     * as handleFeedResult left it.
     */
    fun showDesc(
        desc: FeedDesc,
        autoHide: Int
    ) {
        HandlerThreads.a(0).removeCallbacks(hideInfoTask)
        currentDesc = desc
        if (srcType == FeedContent.SRC_TYPE_HOT) {
            if (desc.isBangumi) {
                followLayout?.visibility = View.GONE
            } else {
                followLayout?.visibility = View.VISIBLE
                updateFollowButton()
            }
        }
        showInfoLayer()
        titleText?.text = desc.subTitle
        descText?.text = desc.desc
        // The value from getDuration(autoHide) is multiplied by 1000 before TimeFormatter.b
        // formats it.
        val duration = TimeFormatter.b(desc.getDuration(autoHide) * 1000)
        val play = NumberFormatter.d.h(desc.play)
        infoText?.text = "$duration  |  $play 次播放"
        HandlerThreads.a(0).postDelayed(hideInfoTask, 20000L)
    }

    /**
     * Shows the list area and calls the loading view's c().
     */
    fun showContent() {
        secondContentLayout?.visibility = View.VISIBLE
        loadingView?.c()
    }

    fun hideLoading() {
        loadingView?.f()
    }

    /**
     * Hides the list area and calls the loading view's h(); every request start calls this, and
     * every callback path ends in showContent.
     */
    fun hideContent() {
        secondContentLayout?.visibility = View.GONE
        loadingView?.h()
    }


    /**
     * Binds cards to rows and tracks the selected row. The adapter is also a Runnable: a focus
     * change posts it 800 ms later, and run() reads selectedPosition when it fires, so it acts on
     * the row focused last.
     */
    class FeedListAdapter internal constructor(private val fragmentRef: WeakReference<FeedFragment>) :

        RecyclerView.Adapter<RecyclerView.ViewHolder>(), Runnable {
        private var feedList: ArrayList<FeedContent.FeedCard> = arrayListOf()
        /**
         * -1 means no row is selected. Focus listeners report and show a card only when the
         * focused position differs from this value.
         */
        private var selectedPosition = -1
        /**
         * When true, a row that loses focus clears its background but keeps its selected state.
         */
        private var interceptSelected: Boolean = false

        /**
         * Skips cards already in the list, compared with equals, and notifies only the inserted
         * range. Example: 10 cards plus 6 incoming with 2 repeats inserts 4 items at positions 10
         * to 13. Repeats within the incoming list itself are all added.
         */
        fun appendData(list: List<FeedContent.FeedCard>) {
            val size = feedList.size;
            val ll = ArrayList<FeedContent.FeedCard>(list.size)
            for (card in list) {
                if (!feedList.contains(card)) {
                    ll.add(card)
                }
            }
            feedList.addAll(ll)
            notifyItemRangeInserted(size, ll.size)
        }

        /**
         * Returns the live list, not a copy; the fragment indexes it directly.
         */
        fun getFeedList(): ArrayList<FeedContent.FeedCard> {
            return feedList
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        override fun getItemCount() = feedList.size

        /**
         * Copies the list and redraws everything; selectedPosition is not reset here.
         */
        fun setData(list: List<FeedContent.FeedCard>) {
            feedList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = FeedItemHolder.create(viewGroup)

        /**
         * Rows whose card has no desc stay unbound. Position and desc are stored as tags on the
         * row, the content view and the avatar, so listeners read them from the view at event time
         * instead of capturing this position.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val desc = feedList[position].desc
            if (desc != null && holder is FeedItemHolder) {
                holder.run {
                    if (desc.isBangumi) {
                        // The timestamp is multiplied by 1000 before DateFormatter.p.a formats it;
                        // bangumi rows show the card title, other rows show the uploader name.
                        val publishedAt = DateFormatter.p.a(AppContext.a(), desc.timestamp * 1000)
                        getTitle().text = "${desc.getTitle()} ${publishedAt}投稿"
                    } else {
                        val upName = desc.user?.upName
                        val publishedAt = DateFormatter.p.a(AppContext.a(), desc.timestamp * 1000)
                        getTitle().text = "${upName} ${publishedAt}投稿"
                    }
                    ImageLoader.getInstance().displayImage(ImageUrlBuilder.a.i(desc.getCover()), getImage())
                    getAvatar().setBorder(TvUtils.getColor(RColor.white), TvUtils.getDimensionPixelSize(RDimen.px_1))
                    ImageLoader.getInstance().displayImage(ImageUrlBuilder.a.b(desc.getAvatar()), getAvatar())
                    getBadge().setBadge(
                        desc.getBadge()
                    )
                    TvUtils.j.H0(desc.user?.officialInfo, getUpVerify())
                    holder.itemView.setTag(RId.tag_position, position)
                    getContentView().setTag(RId.tag_position, position)
                    getContentView().setTag(desc)
                    getAvatarLayout().setTag(RId.tag_position, position)
                    getAvatarLayout().setTag(desc)
                    getContentView().setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The card comes from the view tag set at bind time, so a rebound row
                            // opens its current card.
                            val desc = v.getTag()
                            if (desc is FeedDesc) {
                                val activity = TvUtils.j.X(v.context)
                                (activity as? IMain)?.W()
                                if (desc.isBangumi) {
                                    java.lang.Long.parseLong(desc.getId())
                                    // epId falls back to 0 when the card has no episode.
                                    val epId = desc.pgc?.ep?.epid ?: 0L
                                    BLRouter.y(RouteRequestBuilder(RouteUri.a("/pgc/detail"))
                                        .x {
                                            put("seasonId", desc.getId())
                                            put("epId", epId.toString())
                                        }
                                        .s(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .s(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .v(), activity)

                                    var data = HashMap<String, String>()
                                    data.put("pgc", desc.getId())
                                    data.put("type", (fragmentRef.get()?.srcType ?: FeedContent.SRC_TYPE_HOT).toString())
                                    var tag =
                                        ReportTracker.f
                                            .C(data)
                                    ReportTracker.f.I("tv_dynamic_click", "3", tag)
                                } else if (desc.isVideo) {
                                    // A video is opened only when its id is numeric, but the click
                                    // report below is sent in both cases.
                                    val id = BangumiHelper.isNumeric(desc.getId())
                                    if (id) {
                                        BLRouter.y(RouteRequestBuilder(RouteUri.a("/ugc/detail"))
                                            .x {
                                                put("avid", desc.getId())
                                            }
                                            .s(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .s(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .v(), activity)
                                    }

                                    var data = HashMap<String, String>()
                                    data.put("ugc", desc.getId())
                                    data.put("type", (fragmentRef.get()?.srcType ?: FeedContent.SRC_TYPE_HOT).toString())
                                    var tag =
                                        ReportTracker.f
                                            .C(data)
                                    ReportTracker.f.I("tv_dynamic_click", "3", tag)
                                }
                                // Sent for every clicked card, whatever its type.
                                ClickReporter.a.d("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option" to "4"))
                            }
                        }
                    })
                    getAvatarLayout().setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(view: View) {
                                val activity = TvUtils.j.X(view.context);
                                val desc = view.getTag()
                                if (desc is FeedDesc) {
                                    (activity as? IMain)?.W()
                                    // A bangumi avatar opens the season page without an episode;
                                    // any other card opens /continuous with the uploader mid, and
                                    // only when the mid is non-null.
                                    if (desc.isBangumi) {
                                        activity?.let {
                                            BLRouter.y(
                                                RouteRequestBuilder(RouteUri.a("/pgc/detail"))
                                                    .x {
                                                        put("seasonId", desc.getId())
                                                    }.s(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    .s(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                    .v(),
                                                it
                                            )
                                        }

                                        var data = HashMap<String, String>()
                                        data.put("pgc", desc.getId())
                                        data.put("type", (fragmentRef.get()?.srcType ?: FeedContent.SRC_TYPE_HOT).toString())
                                        var tag =
                                            ReportTracker.f
                                                .C(data)
                                        ReportTracker.f.I("tv_dynamic_click", "2", tag)
                                    } else {
                                        var mid = desc.user?.mid
                                        if (mid != null) {
                                            if (activity != null) {
                                                BLRouter.y(
                                                    RouteRequestBuilder(RouteUri.a("/continuous"))
                                                        .x {
                                                            put("mid", mid)
                                                        }
                                                        .v(),
                                                    activity
                                                )
                                            }

                                            // The report is sent even when there is no activity to
                                            // route with, as long as the mid exists.
                                            var data = HashMap<String, String>()
                                            data.put("mid", mid)
                                            data.put("type", (fragmentRef.get()?.srcType ?: FeedContent.SRC_TYPE_HOT).toString())
                                            var tag =
                                                ReportTracker.f
                                                    .C(data)
                                            ReportTracker.f.I("tv_dynamic_click", "2", tag)
                                            ClickReporter.a.d("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option" to "2"))
                                        }
                                    }
                                }
                            }
                        })

                    // The avatar scales to 1.06 on focus and, like the content card, updates
                    // selectedIndex, reports, shows the card and reposts the delayed run() only
                    // when the focused position changed.
                    getAvatarLayout().onFocusChangeListener = object : View.OnFocusChangeListener {
                        override fun onFocusChange(v: View?, hasFocus: Boolean) {
                            if (v != null) {
                                FocusAnimHelper.w(v, 1.06f, hasFocus)
                                if (TvUtils.j.X(v.context) is IMain && hasFocus) {
                                    val position = v.getTag(RId.tag_position)
                                    if (position is Int) {
                                        fragmentRef.get()?.selectedIndex = position
                                        // Despite the name, this holds the selected position, not
                                        // a click flag.
                                        var isClick = getSelectedPosition()
                                        if (isClick != position) {
                                            reportShow(holder)
                                            setSelectedPosition(position)
                                            val desc = v.getTag()
                                            if (desc is FeedDesc) {
                                                fragmentRef.get()?.showDesc(desc, 0)
                                                v.removeCallbacks(this@FeedListAdapter)
                                                v.postDelayed(this@FeedListAdapter, 800)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Same selection steps as the avatar listener. On focus the card also gets the
                    // item background and the selected state, even when its position did not
                    // change.
                    getContentView().onFocusChangeListener = object : View.OnFocusChangeListener {
                        override fun onFocusChange(v: View?, hasFocus: Boolean) {
                            if (v != null) {
                                FocusAnimHelper.e.r(v, hasFocus)
                                if (TvUtils.j.X(v.context) is IMain) {
                                    if (hasFocus) {
                                        val position = v.getTag(RId.tag_position)
                                        if (position is Int) {
                                            fragmentRef.get()?.selectedIndex = position
                                            var isClick = getSelectedPosition()
                                            if (isClick != position) {
                                                reportShow(holder)
                                                setSelectedPosition(position)
                                                val desc = v.getTag()
                                                if (desc is FeedDesc) {
                                                    fragmentRef.get()?.showDesc(desc, 0)
                                                }

                                                v.removeCallbacks(this@FeedListAdapter)
                                                v.postDelayed(this@FeedListAdapter, 800)
                                            }
                                        }
                                        v.setBackgroundResource(RDrawable.selector_feed_item_bg)
                                        v.isSelected = true
                                    } else {
                                        // Interception keeps the selected state on blur and only
                                        // clears the background; k(), d() and F() turn
                                        // interception off.
                                        if (interceptSelected) {
                                            v.setBackgroundResource(0)
                                            return
                                        }
                                        v.isSelected = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        fun setInterceptItemViewSelected(interceptSelected: Boolean) {
            this.interceptSelected = interceptSelected
        }

        /**
         * Reports a row shown on focus: a bangumi sends its season id with contenttype 1, any
         * other card sends its archive aid with 2. Nothing is sent when the holder has no valid
         * adapter position.
         */
        private fun reportShow(holder: FeedItemHolder) {
            val size = itemCount
            if (holder.adapterPosition >= 0 && size > holder.adapterPosition) {
                val desc = feedList[holder.adapterPosition].desc
                val action: String
                val avid: String
                if (desc.pgc != null) {
                    avid = desc.pgc.snDetail.seasonId
                    action = "1"
                } else {
                    avid = desc.ugc.archive.aid.toString()
                    action = "2"
                }
                ClickReporter.a.f("ott-platform.ott-dynamic.dynamic-list.all.show", mapOf("contenttype" to action, "avid" to avid))
            }
        }

        /**
         * Runs 800 ms after the last focus change. It selects the card at selectedPosition for
         * playback through the fragment and reports it as pgc or ugc; an out-of-range position
         * does nothing.
         */
        override fun run() {
            if (selectedPosition >= 0 && selectedPosition < feedList.size) {
                val desc = feedList[selectedPosition].desc
                if (desc is FeedDesc) {
                    fragmentRef.get()?.selectDesc(desc)
                    var data = HashMap<String, String>()
                    if (desc.isBangumi) {
                        data.put("pgc", desc.getId())
                    } else {
                        data.put("ugc", desc.getId())
                    }
                    data.put("type", (fragmentRef.get()?.srcType ?: FeedContent.SRC_TYPE_HOT).toString())
                    var tag =
                        ReportTracker.f
                            .C(data)
                    ReportTracker.f.I("tv_dynamic_click", "1", tag)
                }
            }
        }
    }

    /**
     * Looks up each child view once when the row is created; onBindViewHolder reads them through
     * the getters below.
     */
    private class FeedItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun create(parent: ViewGroup): FeedItemHolder {
                val v = LayoutInflater.from(parent.context).inflate(RLayout.recycler_view_item_main_feed, parent, false)
                return FeedItemHolder(v)
            }
        }

        private val image = itemView.findViewById<ScalableImageView>(RId.img)
        private val title = itemView.findViewById<TextView>(RId.title)
        private val avatarLayout = itemView.findViewById<View>(RId.avatar_layout)
        private val avatar = itemView.findViewById<CircleImageView>(RId.avatar)
        private val contentView = itemView.findViewById<View>(RId.content_feed)
        private var upVerify = itemView.findViewById<ImageView>(RId.up_verify)
        private val badge = itemView.findViewById<BadgeView>(RId.tv_badge)

        fun getAvatar(): CircleImageView = avatar

        fun getAvatarLayout(): View = avatarLayout

        fun getBadge(): BadgeView = badge

        fun getContentView(): View = contentView

        fun getImage(): ScalableImageView = image

        fun getTitle(): TextView = title

        fun getUpVerify(): ImageView = upVerify
    }
}
