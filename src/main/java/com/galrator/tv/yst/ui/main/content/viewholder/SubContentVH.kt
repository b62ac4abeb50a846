/*
 * Binds one horizontal row of cards for a recommendation or category page, and provides the
 * helpers those cards use for images, corner marks, margins, click routing and reports.
 * SubContentVH.setData resets the row's theme background, sizes its margin and padding, and may
 * inflate a themed header image loaded in the background. It then installs a fresh horizontal
 * layout manager, a fresh SubContentAdapter and a D-pad interceptor, which together keep focus
 * inside the row and step it between parts of timeline and calendar cards. themeBackgroundRequest
 * is shared state: async image callbacks compare against it and drop results that arrive after a
 * rebind or clear. The top-level functions are called from card binders and click handlers: the
 * bind functions fill card views, and the click functions pick a route from moreType, call
 * BLRouter, then send reports.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.DrawableResources
import app.core.IdRes
import app.core.LayoutIds
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ScaleType
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.other.ThemeModuleStyle
import com.galrator.tv.yst.ui.main.content.other.addGlobalCache
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.ChildThemeBackgroundImageView
import com.galrator.tv.yst.widget.SubContentRecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.res2Dimension
import tv.danmaku.android.log.BLog
import android.app.Activity
import android.text.TextUtils
import app.core.Colors
import app.core.Dimens
import app.core.Drawables
import app.core.Ids
import com.ChoicenessBusinesses
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.droid.StringUtil
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.toRouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri

/**
 * description: 首页二版-推荐页面内容viewholder
 */
class SubContentVH(
    itemView: View,
    private val showHighlight: Boolean = false,
    val fromSpmid: String = "",
    val showVipFocus: Boolean,
    val exposureData: HashSet<Any>? = null,
    private val itemCallback: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced with a new instance on every setData call; the delayed focus lambdas in the key
     * interceptor read this field when they run, so they use whichever manager is installed at
     * that moment.
     */
    private var mRecommendLayoutManager: LinearLayoutManager? = null

    /**
     * The inner horizontal list of cards; it gets a new adapter and layout manager on every bind,
     * while the view itself is reused with the holder.
     */
    var mRecommendRv: SubContentRecyclerView = itemView.findViewById(IdRes.sub_content)
    /**
     * Lazily filled by themeBackgroundViews() the first time a section needs a background, because
     * its ViewStub can be inflated only once; it stays null for holders that never show one.
     */
    private var themeBackgroundViews: ThemeBackgroundViews? = null
    /**
     * The size-probing image request for a child-section background that is still pending;
     * callbacks compare themselves to this by identity, so clearing or replacing it makes late
     * results close themselves instead of touching the views.
     */
    private var themeBackgroundRequest: ImageDataSource<DrawableHolder>? = null

    private var mCurrentIndex: Int? = 0

    // 使用外部传入的HashSet，如果没有则使用空集合
    val exposeHelper = RecyclerViewItemExposeHelper(exposureData ?: emptySet())

    /**
     * Must be called on each bind; it rebuilds the whole row for the new section. canResetWithZero
     * is captured by the layout manager below and decides whether a structural change jumps the
     * row back to its first card. trackId is passed unchanged to the adapter.
     */
    fun setData(
        data: NewSection?,
        tagData: CategoryMeta?,
        canResetWithZero: Boolean = false,
        trackId: String? = ""
    ) {
        // Removes the listener installed by the previous bind first, so a reused holder does not
        // report exposures twice for the same list.
        exposeHelper.removeScrollListener()
        // Runs before the list is rebuilt, so margins, padding and any stale background request
        // are reset even when the new section has no theme.
        bindThemeModule(data)
        // Exposure keys combine section title and adapter position, for example a title "Hot" at
        // position 3 gives the prefix "Hot3-", so the same card in two sections counts as separate
        // exposures.
        exposeHelper.keyPrefix = "${data?.title?.title ?: ""}${bindingAdapterPosition}-"

        // The callback is looked up at exposure time, so it reads whatever adapter is installed on
        // mRecommendRv when a card becomes visible.
        exposeHelper.setRecyclerItemExposeListener(mRecommendRv) { position ->
            val adapter = mRecommendRv.adapter as? SubContentAdapter
            if (adapter != null) {
                // If the adapter is not a SubContentAdapter nothing is reported; missing item
                // fields fall back to empty strings and a null show id.
                val item = adapter.getItem(position)
                val cardLoc = item?.subTitle?.regionSceneModule ?: ""
                val sceneCard = item?.content?.regionSceneCard ?: ""
                val scene = data?.regionScenePage ?: ""
                val showId = item?.content?.event?.params

                // Sends the section's scene page together with the card's module and card scene
                // values, with true as the fourth argument.
                adapter.reportCardClickOrShow(scene, cardLoc, sceneCard, true, showId)
            }
        }

        // A new manager per bind binds canResetWithZero for this section; fapp is used as its
        // context instead of the item view's.
        mRecommendLayoutManager =
            object : LinearLayoutManager(fapp, LinearLayoutManager.HORIZONTAL, false) {
                // Keeps D-pad focus from leaving the row sideways: at the first card LEFT and at
                // the last card RIGHT return the current view, so focus stays put instead of
                // jumping to another row.
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Only direct children of a RecyclerView have a layout position; focus nested
                    // deeper inside a card gets the default search.
                    if (focused.parent !is RecyclerView) {
                        return super.onInterceptFocusSearch(focused, direction)
                    }
                    // For example, with 10 items, a focused child at position 9 pressing RIGHT
                    // keeps focus, because itemCount - 1 is 9.
                    val itemPosition = mRecommendRv.getChildLayoutPosition(focused)
                    when (direction) {
                        View.FOCUS_LEFT -> {
                            return if (itemPosition == 0) {
                                focused
                            } else {
                                super.onInterceptFocusSearch(focused, direction)
                            }
                        }

                        // itemCount here is the layout manager's own count of adapter items, not
                        // the number of attached children.
                        View.FOCUS_RIGHT -> {
                            return if (itemPosition == itemCount - 1) {
                                focused
                            } else {
                                super.onInterceptFocusSearch(focused, direction)
                            }
                        }

                        else -> {
                            return super.onInterceptFocusSearch(focused, direction)
                        }
                    }
                }

                // Runs the normal layout first, then optionally snaps back to the start once the
                // real post-change layout is done.
                override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                    super.onLayoutChildren(recycler, state)
                    if (state == null) {
                        return
                    }
                    // The reset runs only for a structural change (items added, removed or
                    // replaced) in the real layout pass and only when the caller asked for it;
                    // with itemAnimator set to null below, simple and predictive animations are
                    // not expected to run.
                    if (state.didStructureChange() && !state.willRunSimpleAnimations() &&
                        !state.willRunPredictiveAnimations() &&
                        !state.isPreLayout &&
                        canResetWithZero
                    ) {
                        // Scrolls to the first card and then asks the first attached child for
                        // focus, so a reloaded row starts from its leftmost card.
                        mRecommendRv.scrollToPosition(0)
                        val firstChild = mRecommendRv.getChildAt(0)
                        firstChild?.requestFocus()
                    }
                }
            }

        mRecommendRv.allowDispatch = true
        // For a list nested inside another list, this is how many items RecyclerView prefetches
        // when the row is about to enter the screen.
        mRecommendLayoutManager?.initialPrefetchItemCount = 7
        // The inner list scrolls only horizontally on its own; it does not hand nested-scroll
        // events to the outer vertical list.
        mRecommendRv.setNestedScrollingEnabled(false)
        mRecommendRv.layoutManager = mRecommendLayoutManager
        // On detach from the window the manager recycles its children into the pool, so their
        // views can be reused by other rows.
        mRecommendLayoutManager?.recycleChildrenOnDetach = true
        // Called on every bind; what the shared cache holds is decided by the addGlobalCache
        // extension.
        mRecommendRv.addGlobalCache()
        // Two tags are stored: the section type as the plain view tag and the whole section under
        // IdRes.sub_content_tag, for code that only has the list view.
        mRecommendRv.setTag(data?.type)
        mRecommendRv.setTag(IdRes.sub_content_tag, data)
        // No item change animations, so rebinding cards does not cross-fade or move them.
        mRecommendRv.itemAnimator = null
        // A new adapter per bind means the old cards' state is dropped; tagData is passed along
        // with the section in setData below.
        val adapter = SubContentAdapter(
            showHighlight,
            fromSpmid,
            trackId,
            showVipFocus,
            itemCallback
        )
        // Must be set before the adapter is attached, because RecyclerView throws if stable ids
        // change while the adapter has registered observers.
        adapter.setHasStableIds(true)
        adapter.setData(data, tagData)
        mRecommendRv.adapter = adapter

        // 处理方向键
        mRecommendRv.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // The callback returns 1 on every path where it has taken the key (even if the target
            // view was missing), and 3 when it leaves the key to the list's default handling.
            override fun onIntercept(event: KeyEvent, view: TvRecyclerView, focus: View): Int {
                val keyCode = event.keyCode
                when (keyCode) {
                    // LEFT covers two cases: stepping between children of a timeline card, and
                    // moving from one calendar card's subscribe button to the previous card's
                    // button.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // timeline_layout is a focusable container whose actual focus is one of
                        // its children, so findFocus() finds the starting view; timeline_more is
                        // already the focused view itself.
                        if (focus.id == IdRes.timeline_layout || focus.id == IdRes.timeline_more) {
                            // 判断realFocus是否是最左侧的view
                            val startFocused = if (focus.id == IdRes.timeline_layout) {
                                // 获取真正的focus
                                val current = focus.findFocus()
                                current
                            } else {
                                focus
                            }
                            // The search runs across the whole list, starting from the real
                            // focused child, so the result may sit in the neighbouring card.
                            val nextFocus =
                                FocusFinder.getInstance().findNextFocus(view, startFocused, View.FOCUS_LEFT)
                            if (nextFocus != null) {
                                val parent = nextFocus.parent as View
                                nextFocus.requestFocus()
                                // Scrolls so the new target's parent is centred in the list; the
                                // amount equals parent.left + parent.width/2 - view.width/2, e.g.
                                // parent left 100, width 400 in a list 1920 wide gives -660, so it
                                // scrolls 660 px to the left.
                                view.smoothScrollBy(
                                    -(view.width / 2 - parent.left - parent.width / 2),
                                    0
                                )
                                return 1
                            }
                        }
                        // Calendar cards get special handling only when the inner focus is the
                        // subscribe button; other focus inside the card falls through to the
                        // default.
                        if (focus.id == IdRes.cl_vertical_calendar_root) {
                            val realFocused = focus.findFocus()
                            BLog.e(
                                "VerticalCalendar",
                                "LEFT: focused.id=${focus.id}, realFocused.id=${realFocused?.id}"
                            )
                            // 如果realFocused是预约按钮（btnScheduleSubscribe），让焦点移动到上一个项目的按钮
                            if (realFocused != null && realFocused.id == IdRes.btnScheduleSubscribe) {
                                // focus is the card root, a direct child of the list, so this is
                                // the card's layout position; prevPosition becomes -1 for the
                                // first card.
                                val currentPosition = view.getChildLayoutPosition(focus)
                                val prevPosition = currentPosition - 1
                                BLog.e(
                                    "VerticalCalendar",
                                    "LEFT: currentPosition=$currentPosition, prevPosition=$prevPosition"
                                )
                                // When the previous card may not be laid out yet, the code scrolls
                                // first and looks the card up only after a 150 ms postDelayed.
                                if (prevPosition >= 0) {
                                    view.smoothScrollToPosition(prevPosition)

                                    // 延迟一段时间后查找上一个项目的按钮并设置焦点
                                    view.postDelayed(
                                        {
                                            // Uses the layout manager field, not a captured one;
                                            // if the previous card is still not attached,
                                            // findViewByPosition returns null and focus stays
                                            // where it was.
                                            val prevItemView =
                                                mRecommendLayoutManager?.findViewByPosition(
                                                    prevPosition
                                                )
                                            val prevButton = prevItemView?.let {
                                                it.findViewById<View>(IdRes.btnScheduleSubscribe)
                                            }
                                            BLog.e(
                                                "VerticalCalendar",
                                                "LEFT delayed: prevItemView=$prevItemView, prevButton=$prevButton"
                                            )
                                            // A button that exists but is not focusable is
                                            // skipped, which also leaves focus unchanged.
                                            if (prevButton != null && prevButton.isFocusable) {
                                                prevButton.requestFocus()
                                                BLog.e(
                                                    "VerticalCalendar",
                                                    "LEFT: focus requested on prev button"
                                                )
                                            }
                                        },
                                        150
                                    )
                                    // The key is taken at once even though focus moves only later,
                                    // so the default search does not move focus in the meantime.
                                    return 1
                                } else {
                                    // At the first card nothing is handled and execution reaches
                                    // the final return 3, leaving the default handling (and the
                                    // layout manager's edge guard) in charge.
                                    BLog.e("VerticalCalendar", "LEFT: already at first position")
                                }
                            }
                        }
                    }

                    // RIGHT mirrors LEFT, except that timeline_more is not a starting point here.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (focus.id == IdRes.timeline_layout) {
                            // 判断realFocus是否是最右侧的view
                            val startFocused = focus.findFocus()
                            // Same centring math as the LEFT case: e.g. parent left 1500, width
                            // 400, list width 1920 scrolls 740 px to the right.
                            val nextFocus =
                                FocusFinder.getInstance().findNextFocus(view, startFocused, View.FOCUS_RIGHT)
                            if (nextFocus != null) {
                                val parent = nextFocus.parent as View
                                nextFocus.requestFocus()
                                view.smoothScrollBy(
                                    parent.left + parent.width / 2 - view.width / 2,
                                    0
                                )
                                return 1
                            }
                        }
                        // The calendar RIGHT path mirrors LEFT, with the upper bound taken from
                        // the adapter's item count.
                        if (focus.id == IdRes.cl_vertical_calendar_root) {
                            val realFocused = focus.findFocus()
                            BLog.e(
                                "VerticalCalendar",
                                "RIGHT: focused.id=${focus.id}, realFocused.id=${realFocused?.id}"
                            )
                            // 如果realFocused是预约按钮（btnScheduleSubscribe），让焦点移动到下一个项目的按钮
                            if (realFocused != null && realFocused.id == IdRes.btnScheduleSubscribe) {
                                // For the last card nextPosition equals itemCount, so the bound
                                // check below fails and nothing moves.
                                val currentPosition = view.getChildLayoutPosition(focus)
                                val nextPosition = currentPosition + 1
                                BLog.e(
                                    "VerticalCalendar",
                                    "RIGHT: currentPosition=$currentPosition, nextPosition=$nextPosition, itemCount=${view.adapter?.itemCount}"
                                )
                                // With no adapter the bound is 0, so no scroll or delayed focus
                                // happens.
                                if (nextPosition < (view.adapter?.itemCount ?: 0)) {
                                    view.smoothScrollToPosition(nextPosition)

                                    // 延迟一段时间后查找下一个项目的按钮并设置焦点
                                    view.postDelayed(
                                        {
                                            val nextItemView =
                                                mRecommendLayoutManager?.findViewByPosition(
                                                    nextPosition
                                                )
                                            val nextButton = nextItemView?.let {
                                                it.findViewById<View>(IdRes.btnScheduleSubscribe)
                                            }
                                            BLog.e(
                                                "VerticalCalendar",
                                                "RIGHT delayed: nextItemView=$nextItemView, nextButton=$nextButton"
                                            )
                                            if (nextButton != null && nextButton.isFocusable) {
                                                nextButton.requestFocus()
                                                BLog.e(
                                                    "VerticalCalendar",
                                                    "RIGHT: focus requested on next button"
                                                )
                                            }
                                        },
                                        150
                                    )
                                    // As with LEFT, the key is taken before the delayed focus
                                    // request runs.
                                    return 1
                                } else {
                                    BLog.e("VerticalCalendar", "RIGHT: already at last position")
                                }
                            }
                        }
                    }

                    // UP and DOWN move focus between fixed pairs of views inside one card, found
                    // by id under the focused view's parent.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // The parent is cast to View, so it works only for a focused view whose
                        // parent is a view group, not the view root.
                        val parent = focus.parent as View
                        if (parent.id == IdRes.timeline_layout) {
                            if (focus.id == IdRes.fl_follow) {
                                val upFocus = parent.findViewById<View>(IdRes.item_layout)
                                if (upFocus != null) {
                                    upFocus.requestFocus()
                                }
                                // The key is taken even when item_layout is not found, so focus
                                // then stays on fl_follow.
                                return 1
                            }
                        } else if (parent.id == IdRes.cl_vertical_calendar_root) {
                            // From a calendar card's subscribe button UP goes to its cover
                            // background view in the same card.
                            if (focus.id == IdRes.btnScheduleSubscribe) {
                                val upFocus = parent.findViewById<View>(IdRes.view_cover_bg)
                                if (upFocus != null) {
                                    upFocus.requestFocus()
                                }
                                return 1
                            }
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // 显示更多按钮向下已无焦点时，滚动外层列表
                        if (focus.id == IdRes.timeline_more) {
                            // DOWN from timeline_more with nothing focusable below it in the list
                            // scrolls the outer list by 300 px instead of letting focus leave.
                            val nextFocus =
                                FocusFinder.getInstance().findNextFocus(view, focus, View.FOCUS_DOWN)
                            if (nextFocus == null) {
                                // The outer scroll happens only when the inner list's direct
                                // parent is a TvRecyclerView; otherwise the search below still
                                // runs.
                                val parent = mRecommendRv.parent
                                if (parent is TvRecyclerView) {
                                    parent.smoothScrollBy(0, 300)
                                    return 1
                                }
                            }
                        }
                        // The reverse of the UP pairs: item_layout goes to fl_follow in a timeline
                        // card, and view_cover_bg goes to btnScheduleSubscribe in a calendar card.
                        val parent = focus.parent as View
                        if (parent.id == IdRes.timeline_layout) {
                            if (focus.id == IdRes.item_layout) {
                                val nextFocus = parent.findViewById<View>(IdRes.fl_follow)
                                if (nextFocus != null) {
                                    nextFocus.requestFocus()
                                }
                                return 1
                            }
                        } else if (parent.id == IdRes.cl_vertical_calendar_root) {
                            // As with UP, the key is taken even when the target id is missing, so
                            // focus stays on the cover.
                            if (focus.id == IdRes.view_cover_bg) {
                                val nextFocus = parent.findViewById<View>(IdRes.btnScheduleSubscribe)
                                if (nextFocus != null) {
                                    nextFocus.requestFocus()
                                }
                                return 1
                            }
                        }
                    }
                }
                // Reached by any other key, and by the handled-key branches whose conditions did
                // not match.
                return 3
            }
        })
    }

    /**
     * Lays out the section's theme header; the header views are inflated only when the section's
     * viewData asks for a background.
     */
    private fun bindThemeModule(data: NewSection?) {
        // Cancels any pending size probe and hides the container first, so a reused holder never
        // shows the previous section's background.
        clearThemeBackground()
        val viewData = data?.viewData
        val layoutParams = itemView.layoutParams
        // A section with a background gets a px_60 top margin, others 0; the params are assigned
        // back so the margin change takes effect.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = if (viewData?.themeModuleHasBackground == true) {
                res2Dimension(DimenRes.px_60)
            } else {
                0
            }
        }
        itemView.layoutParams = layoutParams

        // Top padding of the list: px_191 with a background (room for the header), px_22 for a
        // second-row theme section, else px_4. Right padding is px_80 and bottom px_6 in all
        // cases.
        val topPadding = when {
            viewData?.themeModuleHasBackground == true -> res2Dimension(DimenRes.px_191)
            viewData?.themeModuleSecondRow == true -> res2Dimension(DimenRes.px_22)
            else -> res2Dimension(DimenRes.px_4)
        }
        mRecommendRv.setPadding(
            0,
            topPadding,
            res2Dimension(DimenRes.px_80),
            res2Dimension(DimenRes.px_6)
        )
        // Without a background only an already inflated container is hidden; the stub is never
        // inflated just to hide it.
        if (viewData?.themeModuleHasBackground != true) {
            themeBackgroundViews?.container?.visibility = View.GONE
            return
        }

        // Reaching here means themeModuleHasBackground is true, so viewData and data are known to
        // be non-null.
        val views = themeBackgroundViews()
        // Item width from create() plus px_80, minus twice px_30; if those resources resolve to
        // 1000, 840, 80 and 30 px, the width is 1860. Combined with the px_50 shift left, the
        // header spans the card row.
        val containerWidth = res2Dimension(DimenRes.px_1000) + res2Dimension(DimenRes.px_840) +
            res2Dimension(DimenRes.px_80) - res2Dimension(DimenRes.px_30) * 2
        val containerParams = views.container.layoutParams
        containerParams.width = containerWidth
        views.container.layoutParams = containerParams
        // Shifts the header left by px_50 so it starts before the list's left edge.
        views.container.translationX = -res2Dimension(DimenRes.px_50).toFloat()
        // The title is set before the branch, so it shows in both the child and the plain style.
        views.title.text = data.title?.title

        // Child sections get a height from the image's own aspect ratio (async); other sections
        // use a fixed height and load directly.
        if (viewData.isChildSection) {
            bindChildThemeBackground(views, data.title?.background, containerWidth)
        } else {
            // Plain style: fixed px_280 height, image stretched with FIT_XY, a px_140 bottom mask
            // drawable, and the container shown at once while the image loads.
            val params = views.container.layoutParams
            params.height = res2Dimension(DimenRes.px_280)
            views.container.layoutParams = params
            views.image.fadeBottom = false
            views.mask.visibility = View.VISIBLE
            views.image.genericProperties.setActualImageScaleType(ScaleType.FIT_XY)
            val maskParams = views.mask.layoutParams
            maskParams.height = res2Dimension(DimenRes.px_140)
            views.mask.layoutParams = maskParams
            views.mask.setBackgroundResource(DrawableResources.tab_theme_module_bottom_mask)
            views.container.visibility = View.VISIBLE
            // Loaded straight into the view; no request is stored in themeBackgroundRequest, so
            // clearThemeBackground does not cancel it.
            BiliImageLoader.with(views.image.context)
                .url(data.title?.background)
                .enableAnimate(true)
                .into(views.image)
        }
    }

    /**
     * Fetches the image once to learn its size, sets the container height from it, then loads the
     * same url into the view. The container stays hidden (from clearThemeBackground) until this
     * succeeds.
     */
    private fun bindChildThemeBackground(
        views: ThemeBackgroundViews,
        url: String?,
        maxWidth: Int
    ) {
        // A blank url leaves the container hidden, because bindThemeModule already called
        // clearThemeBackground.
        if (url.isNullOrBlank()) {
            return
        }
        // Clears the old drawable so the reused view does not show the previous section's image
        // while the new one loads.
        views.image.setImageDrawable(null)
        views.image.genericProperties.setActualImageScaleType(ScaleType.FIT_CENTER)
        views.image.fadeBottom = true
        views.mask.visibility = View.GONE

        // useOrigin asks for the original image, so its intrinsic width and height can be used for
        // the height calculation below.
        val request = BiliImageLoader.acquire(views.image)
            .useOrigin()
            .asDrawable()
            .url(url)
            .submit()
        // Stored before subscribing, so callbacks can tell whether this request is still the
        // current one.
        themeBackgroundRequest = request
        request.subscribe(object : BaseImageDataSubscriber<DrawableHolder>() {
            override fun onFailureImpl(source: ImageDataSource<DrawableHolder>?) {
                // Only the current request may hide the background; a stale one just closes
                // itself.
                if (themeBackgroundRequest === request) {
                    clearThemeBackground()
                } else {
                    request.close()
                }
            }

            override fun onNewResultImpl(source: ImageDataSource<DrawableHolder>?) {
                // Another bind or a clear has replaced this request, so its result is dropped
                // without touching the views.
                if (themeBackgroundRequest !== request) {
                    request.close()
                    return
                }

                val result = source?.getResult()
                val drawable = result?.get()
                // A null drawable is passed as 0 by 0; any height at or below 0 is treated as a
                // failure below.
                val imageHeight = ThemeModuleStyle.backgroundHeight(
                    maxWidth,
                    drawable?.intrinsicWidth ?: 0,
                    drawable?.intrinsicHeight ?: 0
                )
                // On failure the result is released and the background hidden, just as on a load
                // error.
                if (imageHeight <= 0) {
                    result?.close()
                    clearThemeBackground()
                    return
                }

                // The container is sized before the second load, so the image view lays out at its
                // final height.
                val params = views.container.layoutParams
                params.height = imageHeight
                views.container.layoutParams = params
                // The image is loaded into the view through a second request; the probe's drawable
                // is not used directly.
                BiliImageLoader.with(views.image.context)
                    .url(url)
                    .useOrigin()
                    .enableAnimate(true)
                    .into(views.image)
                views.container.visibility = View.VISIBLE
                // Cleared before closing so a later clearThemeBackground does not close this
                // request a second time.
                themeBackgroundRequest = null
                result?.close()
                request.close()
            }
        })
    }

    /**
     * Returns the cached views, or inflates the stub once and caches them; a ViewStub cannot be
     * inflated twice because it removes itself from its parent when inflated.
     */
    private fun themeBackgroundViews(): ThemeBackgroundViews {
        themeBackgroundViews?.let { return it }
        // Requires the item layout to contain tab_theme_module_background_stub on the first call.
        val view = itemView.findViewById<ViewStub>(IdRes.tab_theme_module_background_stub).inflate()
        val views = ThemeBackgroundViews(
            container = view,
            image = view.findViewById(IdRes.tab_theme_background_image),
            title = view.findViewById(IdRes.tab_theme_background_title),
            mask = view.findViewById(IdRes.tab_theme_background_mask)
        )
        themeBackgroundViews = views
        return views
    }

    /**
     * Public, so callers outside bind can also cancel the pending probe and hide the header.
     */
    fun clearThemeBackground() {
        val request = themeBackgroundRequest
        // The field is cleared before close, so any callback from the closed request sees a
        // mismatch and only closes itself.
        themeBackgroundRequest = null
        request?.close()
        themeBackgroundViews?.container?.visibility = View.GONE
    }

    /**
     * Holds the inflated header views so the stub lookup is done only once per holder.
     */
    private data class ThemeBackgroundViews(
        val container: View,
        val image: ChildThemeBackgroundImageView,
        val title: TextView,
        val mask: View
    )

    companion object {
        /**
         * Builds the holder with a fixed item width; attachToRoot is false so the parent supplies
         * LayoutParams without adding the view.
         */
        fun create(
            parent: ViewGroup,
            showHighlight: Boolean = false,
            fromSpmid: String = "",
            showVipFocus: Boolean = false,
            exposureData: HashSet<Any>? = null,
            itemCallback: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
        ): SubContentVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    LayoutIds.recycler_view_item_main_sub_content_rv,
                    parent,
                    false
                )
            // 动态计算卡片宽度
            val layoutParams = view.layoutParams
            // The width is set only when the parent produced RecyclerView.LayoutParams; under any
            // other parent the layout's own width stays.
            if (layoutParams is RecyclerView.LayoutParams) {
                val sectionWidth =
                    com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(
                        DimenRes.px_1000
                    ) + com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(
                        DimenRes.px_840
                    )
                layoutParams.width = sectionWidth
            }
            return SubContentVH(
                view,
                showHighlight,
                fromSpmid,
                showVipFocus,
                exposureData,
                itemCallback
            )
        }
    }
}

/**
 * Handles a timetable "all" click on a card: reports it when a title can be found from the item
 * tag, then routes to the timetable page in all cases.
 */
internal fun bangumiTableClick(
    holder: RecyclerView.ViewHolder,
    meta: CategoryMeta?,
) {
    // The title source depends on what the adapter stored as the item view's tag; any other tag
    // type means no report.
    val title =
        when (holder.itemView.tag) {
            is MainRecommendV3.Data -> (holder.itemView.tag as MainRecommendV3.Data).reportTitle
            is NewSection -> (holder.itemView.tag as NewSection).title?.reportName
            else -> null
        }
    // regionid is built with a string template, so a null meta gives the text "null".
    title?.let {
        val reportParams = mapOf(
            "region" to (meta?.name ?: ""),
            "title" to it,
            "regionid" to  "${meta?.tid}"
        )

        // Recommend pages and region pages use different click event ids with the same parameters.
        if (meta?.isRecommend() == true) {
            NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", reportParams)
        } else {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-region.edition.all.click",
                reportParams
            )
        }
    }

            // Runs whether or not a title was found, so a card without a usable tag still opens
            // the timetable.
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
                    // moreType comes from the item view's Ids.more_type tag and is sent as text,
                    // or "" if it is absent.
                    put("moreType", (holder.itemView.getTag(Ids.more_type) ?: "").toString())
                    put("from_spmid",meta?.spmid?:"")
                }.build(), TvUtils.getWrapperActivity(holder.itemView.context))

}

/**
 * Binds one horizontal card: theme layout, cover, background, corner mark or badge, overlay image,
 * title and a stepped left margin. themeLayoutType defaults to the position.
 */
internal fun bindSubContentHorizontalVHNew(
    viewHolder: SubContentHorizontalVH,
    data: MainRecommendV3.Data?,
    position: Int,
    isVip: Boolean = false,
    section: NewSection? = null,
    themeLayoutType: Int = position
) {
    // Theme layout is applied first, so the card styling below is set on top of it.
    viewHolder.bindThemeLayout(section,themeLayoutType)
    // Cover fallback: an empty cover with dataType 1 uses newEp's cover, or "" if that is missing;
    // otherwise the cover stays empty.
    val cover = if (TextUtils.isEmpty(data?.cover)) {
        if (data?.dataType == 1) data.newEp?.cover ?: "" else ""
    } else {
        data?.cover
    }
    // Under the ab166CardEnlarge flag the card background is transparent and the third text line
    // is hidden when the title is blank; without the flag the background depends on isVip.
    if (TvUtils.ab166CardEnlarge){
        viewHolder.backFl.setBackgroundColor(TvUtils.getColor(Colors.transparent))
        if (!StringUtil.isNotBlank(data?.getTitle())){
            viewHolder.textLayout3.visibility = View.GONE
        }
    }else{
        if (isVip) {
            viewHolder.backFl.setBackgroundResource(Drawables.selector_personal_12corner_vip_solid)
        } else {
            viewHolder.backFl.setBackgroundResource(Drawables.selector_personal_12corner_grey_solid)
        }
    }

    // Animated covers play automatically once loaded.
    BiliImageLoader.with(viewHolder.img.context)
        .url(cover)
        .enableAnimate(true).enableAutoPlayAnimation(true).into(viewHolder.img)
    // A null data also reaches this branch, because getCornerMarkUrl() is then null.
    if (data?.getCornerMarkUrl().isNullOrEmpty()) {
        viewHolder.ivMarker?.visibility = View.INVISIBLE
        viewHolder.badge.visibility = View.VISIBLE
        viewHolder.ivMarkerDynamic?.visibility = View.INVISIBLE
        viewHolder.badge.setBadge(data?.dataType ?: 0, data?.badge)
    } else {
        // data is non-null here, since a null data would have taken the branch above.
        setVipHeadCornerMark(
            data!!.getCornerMarkUrl(),
            viewHolder.badge,
            viewHolder.ivMarker,
            viewHolder.ivMarkerDynamic
        )
    }
    // Only a non-empty overImg enters this branch, and it is loaded into the overlay view;
    // otherwise the overlay view is hidden, so a reused holder shows no old overlay.
    if (!data?.overImg.isNullOrEmpty()) {
        viewHolder.img2.visibility = View.VISIBLE
        BiliImageLoader.with(viewHolder.img2.context)
            .url(data?.overImg)
            .enableAnimate(true).enableAutoPlayAnimation(true).into(viewHolder.img2)
    } else {
        viewHolder.img2.visibility = View.GONE
    }

    // The title is bound before the position check, so it is set even for negative positions.
    viewHolder.bindTitle(data?.getTitle())
    // A negative position skips the margin step and keeps the holder's current margin.
    if (position < 0) {
        return
    }
    val leftMargin: Int
    // Margins step by position within groups of four: positions 0,1,2,3 get 0, px_4, px_8, px_12,
    // and position 6 (6 % 4 = 2) gets px_8.
    when (position % 4) {
        1 -> {
            leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_4)
        }
        2 -> {
            leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_8)
        }
        3 -> {
            leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_12)
        }
        else -> {
            leftMargin = 0
        }
    }
    // The margin is written into the existing params with no new layout request here.
    val lp = viewHolder.itemView.layoutParams
    if (lp is RecyclerView.LayoutParams) {
        lp.leftMargin = leftMargin
    }
}

/**
 * Binds a landscape hot card: cover, corner mark or badge, title and the same four-step left
 * margin as the horizontal card.
 */
internal fun bindSubContentLandscapeHotVHNew(
    viewHolder: SubContentLandscapeHotVH,
    data: MainRecommendV3.Data?,
    position: Int,
) {
    // For dataType 1 the cover comes only from newEp, with no fallback to the card's own cover.
    TvImageLoader.get().displayImage(
        ImageUrlHelper.forHorizontalCover(
            if (data?.dataType == 1) {
                data!!.newEp?.cover
            } else data?.cover
        ), viewHolder.img
    )

    // As in the horizontal binder, null data shows the badge, so data!! in the other branch is
    // non-null.
    if (data?.getCornerMarkUrl().isNullOrEmpty()) {
        viewHolder.ivMarker?.visibility = View.INVISIBLE
        viewHolder.badge.visibility = View.VISIBLE
        viewHolder.badge.setBadge(data?.dataType ?: 0, data?.badge)
    } else {
        ChoicenessBusinesses.setDyanmicCornerMark(
            data!!.getCornerMarkUrl(),
            viewHolder.badge,
            viewHolder.ivMarker,
            viewHolder.ivMarkerDynamic
        )
    }

    // Uses getTitle() like the horizontal card, unlike the vertical binder, which reads the title
    // field.
    viewHolder.title.text = data?.getTitle()

    // Negative positions keep the current margin.
    if (position < 0) {
        return
    }
    val leftMargin: Int
    // Position 5 gives 5 % 4 = 1, so px_4.
    leftMargin = when (position % 4) {
        1 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_4)
        }
        2 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_8)
        }
        3 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_12)
        }
        else -> {
            0
        }
    }
    val lp = viewHolder.itemView.layoutParams
    if (lp is RecyclerView.LayoutParams) {
        lp.leftMargin = leftMargin
    }
}

/**
 * Binds a vertical hot card; the holder's type chooses the image and whether the stepped margin
 * applies, and showType chooses the progress line.
 */
internal fun bindSubContentVerticalHotVHNew(
    viewHolder: SubContentVerticalHotVH,
    showType: Int,
    data: MainRecommendV3.Data?,
    position: Int
) {
    // type 1 shows horizontalCover with a vertical loading placeholder; any other type shows a
    // vertical cover.
    val type = viewHolder.type
    if (type == 1) {
        BiliImageLoader.with(viewHolder.img.context)
            .url(data?.horizontalCover).enableAnimate(true).enableAutoPlayAnimation(true)
            .into(viewHolder.img)

// The placeholder is set after the load call is made, on the view's generic properties.
viewHolder.img.genericProperties.setPlaceholderImage(Drawables.default_loading_vertical_big)
    } else {
        // dataType 15 reads the vertical cover from externalPage; other types use cover.
        BiliImageLoader.with(viewHolder.img.context)
            .url(
            if (data?.dataType == 15) {
                data.externalPage.verticalCover
            } else data?.cover
        ).enableAnimate(true).enableAutoPlayAnimation(true)
            .into(viewHolder.img)
    }

    // Reads the plain title field, not getTitle().
    viewHolder.title.text = data?.title
    val subTitle = data?.subTitle
    viewHolder.subTitle.visibility = View.GONE
    viewHolder.subTitle.text = subTitle ?: ""

    if (data?.getCornerMarkUrl().isNullOrEmpty()) {
        viewHolder.ivMarker?.visibility = View.INVISIBLE
        viewHolder.ivMarkerDynamic?.visibility = View.INVISIBLE
        viewHolder.badge.visibility = View.VISIBLE
        viewHolder.badge.setBadge(data?.dataType ?: 0, data?.badge)
    } else {
        ChoicenessBusinesses.setDyanmicCornerMark(
            data?.getCornerMarkUrl(),
            viewHolder.badge,
            viewHolder.ivMarker,
            viewHolder.ivMarkerDynamic
        )
    }
    // Only showType 5 and 7 show a progress line; all other values hide it.
    when (showType) {
        // episode progress
        5 -> {
            if (!TextUtils.isEmpty(data?.newEp?.indexShow)) {
                viewHolder.progress.text = data?.newEp?.indexShow
                viewHolder.progress.visibility = View.VISIBLE
            } else {
                viewHolder.progress.visibility = View.GONE
            }
        }
        // my follow
        7 -> {
            viewHolder.title.text = data?.title
            // lastEpIndex (formatted as watch progress) wins over newestEpIndex; with neither, the
            // line is hidden.
            if (data != null && !TextUtils.isEmpty(data.lastEpIndex)) {
                viewHolder.progress.visibility = View.VISIBLE
                viewHolder.progress.text =
                    BangumiHelper.getWatchIndex(FoundationAlias.getFapp(), data.lastEpIndex, true)
            } else if (!TextUtils.isEmpty(data?.newestEpIndex)) {
                viewHolder.progress.text = BangumiHelper.getNewestIndexForOld(data, true)
                viewHolder.progress.visibility = View.VISIBLE
            } else {
                viewHolder.progress.visibility = View.GONE
            }
        }
        else -> {
            viewHolder.progress.visibility = View.GONE
        }
    }
    // Negative positions and any holder type other than 0 keep the current margin.
    if (position < 0) {
        return
    }
    if (viewHolder.type != 0) {
        return
    }
    val leftMargin: Int
    // Six steps for type 0 cards: 0, px_3, px_6, px_8, px_11, px_14; position 10 gives 10 % 6 = 4,
    // so px_11.
    leftMargin = when (position % 6) {
        1 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_3)
        }
        2 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_6)
        }
        3 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_8)
        }
        4 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_11)
        }
        5 -> {
            TvUtils.getDimensionPixelSize(Dimens.px_14)
        }
        else -> {
            0
        }
    }
    val lp = viewHolder.itemView.layoutParams
    if (lp is RecyclerView.LayoutParams) {
        lp.leftMargin = leftMargin
    }
}

/**
 * Builds card report params: extra entries first, then the four scene keys, which always win. With
 * map {scmid=x, a=b}, the result keeps order scmid, a, then the three region keys, and scmid takes
 * the argument's value.
 */
fun buildCardReportParams(
    regionScenePage: String,
    regionModule: String,
    regionCard: String,
    scmid: String,
    map: Map<String, String>?
): MutableMap<String, String> {
    val params = LinkedHashMap<String, String>()
    // copy only complete entries of the extra params
    for ((key, value) in map ?: emptyMap()) {
        if (key != null && value != null) {
            params[key] = value
        }
    }
    // Writing these after the extras lets the arguments overwrite any same-named keys from map.
    params["region_scene_page"] = regionScenePage
    params["region_scene_module"] = regionModule
    params["region_scene_card"] = regionCard
    params["scmid"] = scmid
    return params
}

/**
 * Handles a "more" click on a landscape section: routes by moreType, then reports via
 * handleReport. Nothing happens unless the wrapper activity's class is named MainActivity.
 */
internal fun moreLandscapeClick(
    holder: RecyclerView.ViewHolder,
    moreData: MainRecommendV3,
    data: MainRecommendV3?,
    tid: Int,
    fromSpmid: String
) {
    HighlightUtils.hideHighlight(holder.itemView)
    // Routes go through the unwrapped activity; a context with no activity makes the class check
    // fail, so nothing is done.
    val activity = TvUtils.getWrapperActivity(holder.itemView.context)
    if (activity?.javaClass?.simpleName == "MainActivity") {
        // tid 0 is reported as "home", any other tid as "area".
        val from = InfoEyesReportHelper.generateFrom(
            if (tid != 0) "area" else "home",
            false,
            null,
            tid.toString()
        )
        // moreType 1 switches tab inside the main screen; 2 and 3 open the index page, 4 and 5 the
        // timetable, and any other value the area page for morePage.
        when (moreData.moreType) {
            1 -> {
                (activity as? IMain)?.go2Fragment(moreData.morePage)
                // When the target tab is the current region, the section is scrolled to the top
                // instead of relying on the tab switch alone.
                if (tid == moreData.morePage) {
                    ViewUtils.scrollToTop(holder.itemView)
                }
            }
            // moreType 2 maps to cat type 1 with morePgcStyleId, and 3 maps to cat type 2 with
            // moreUgcTypeId; the category is sent as text in both cases.
            2, 3 -> {
                val isPageIndex = moreData.moreType == 2
                val catType = if (isPageIndex) {
                    1
                } else {
                    2
                }
                val category = moreData.moreIndexCategory
                val styleId = if (isPageIndex) {
                    moreData.morePgcStyleId
                } else {
                    moreData.moreUgcTypeId
                }
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/index")).extras {
                        put("bundle_cat_type", catType.toString())
                        put("bundle_category", category.toString())
                        put("bundle_style_id", styleId.toString())
                        put("bundle_from", from)
                    }.build(), activity
                )
            }
            // The timetable receives the moreType value and the caller's spmid unchanged.
            4, 5 -> {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
                        put("moreType", moreData.moreType.toString())
                        put("from_spmid", fromSpmid)
                    }.build(), activity
                )
            }
            else -> {
                // Any moreType not listed above opens the area page with morePage as its id.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/area")).extras {
                        put("subarea_id", moreData.morePage.toString())
                        put("bundle_from", from)
                    }.build(), activity
                )
            }
        }
        // Runs after any route, with an empty id.
        handleReport(data, tid, "")
    }
}

/**
 * Handles a "more" click on a timeline section: only moreType 4 routes and sends the click event,
 * but handleReport runs for every moreType.
 */
internal fun moreTimelineClick(
    holder: RecyclerView.ViewHolder,
    moreData: MainRecommendV3,
    data: MainRecommendV3?,
    meta:CategoryMeta?
) {
    if (moreData.moreType == 4) {
        // The target id is read from the first item's timeline; a null id skips the route but not
        // the reports.
        val uid = moreData.data[0]?.timeline?.id
        // "home" only when meta exists and its tid is 0; a missing meta counts as "area".
        val from =
            if (meta != null) {
                if ((meta.tid == 0)) {
                    "home"
                } else {
                    "area"
                }
            } else {
                "area"
            }
        val reportFrom = InfoEyesReportHelper.generateFrom(from, false, null,  "${meta?.tid}")
        // The route uses the item view's context instead of a wrapper activity.
        uid?.let {
            (
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/bangumi/timeline")).extras {
                        put("auth_space_mid", uid.toString())
                        put("bundle_from", reportFrom)
                    }.build(), holder.itemView.context
                )
            )
        }
        // Both values are string templates, so a null meta is sent as the text "null" for region
        // and regionid.
        val reportParams = mapOf(
            "regionid" to "${meta?.tid}",
            "region" to "${meta?.name}",
            "title" to "${data?.reportName?:""}"
        )

        // Same event id split as bangumiTableClick: recommend pages use the home event, other
        // pages the region event.
        if (meta?.isRecommend() == true) {
            NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", reportParams)
        } else {
            NeuronReportHelper.reportClick("ott-platform.ott-region.edition.all.click", reportParams)
        }
    }

        // Runs for every moreType; a null meta is reported as tid 0, which handleReport sends as a
        // home click.
        handleReport(data, meta?.tid ?: 0, "")
    }

/**
 * Handles a "more" click on a vertical section, again only inside MainActivity: showType 7 opens
 * the follow page; otherwise it routes by moreType like moreLandscapeClick and then reports.
 */
internal fun moreVerticalClick(
    holder: RecyclerView.ViewHolder,
    moreData: MainRecommendV3,
    data: MainRecommendV3?,
    showType: Int,
    tid: Int,
    fromSpmid: String?
) {
    val view = holder.itemView
    val activity = TvUtils.getWrapperActivity(view.context)
    // The class name check means a subclass or a different activity name does nothing.
    if (activity?.javaClass?.simpleName == "MainActivity") {
        val from = InfoEyesReportHelper.generateFrom(
            if (tid != 0) "area" else "home",
            false,
            null,
            tid.toString()
        )
        // my follow
        if (showType == 7) {
            // The follow page is opened with no extras, and only the general click with "5" is
            // reported; handleReport is not called on this path.
            BLRouter.routeTo(
                schemeUri("/bangumi/follow").toRouteRequest(),
                activity
            )
            InfoEyesReportHelper.reportGeneral("tv_home_click", "5")
        } else {
            // Same moreType mapping as moreLandscapeClick; here the index, timetable and area
            // routes are called without passing the activity.
            when (moreData.moreType) {
                1 -> {
                    (activity as? IMain)?.go2Fragment(moreData.morePage)
                    if (moreData.morePage == tid) {
                        ViewUtils.scrollToTop(holder.itemView)
                    }
                }
                2, 3 -> {
                    val isPageIndex = moreData.moreType == 2
                    val catType = if (isPageIndex) {
                        1
                    } else {
                        2
                    }
                    val category = moreData.moreIndexCategory
                    val styleId = if (isPageIndex) {
                        moreData.morePgcStyleId
                    } else {
                        moreData.moreUgcTypeId
                    }
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/index")).extras {
                            put("bundle_cat_type", catType.toString())
                            put("bundle_category", category.toString())
                            put("bundle_style_id", styleId.toString())
                            put("bundle_from", from)
                        }.build()
                    )
                }
                // A null fromSpmid is sent as an empty string.
                4, 5 -> {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
                            put("moreType", moreData.moreType.toString())
                            put("from_spmid", fromSpmid ?: "")
                        }.build()
                    )
                }
                else -> {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/area")).extras {
                            put("subarea_id", moreData.morePage.toString())
                            put("bundle_from", from)
                        }.build()
                    )
                }
            }
            // Only reached for showType other than 7.
            handleReport(data, tid, "")
        }
    }
}

/**
 * Shows a corner mark in place of the badge: the badge is made invisible and either the static
 * marker or the animation view is shown, depending on the url.
 */
private fun setVipHeadCornerMark(
    cornerMarkUrl: String?,
    badge: View,
    marker: BiliImageView?,
    markerDynamic: LottieAnimationView?
) {
    // INVISIBLE rather than GONE keeps the badge's space in the layout.
    badge.visibility = View.INVISIBLE
    BLog.i("vipHeadVh1", "str is: $cornerMarkUrl")
    // .json marks are Lottie animations, anything else is loaded as an image
    if (cornerMarkUrl != null && cornerMarkUrl.contains(".json")) {
        marker?.visibility = View.INVISIBLE
        markerDynamic?.visibility = View.VISIBLE
        ChoicenessBusinesses.setupMarkView(marker to markerDynamic, cornerMarkUrl)
    } else {
        marker?.visibility = View.VISIBLE
        markerDynamic?.visibility = View.GONE
        marker?.loadUrlWithHeight(cornerMarkUrl)
    }
}

/**
 * tid 0 sends the home click event with the section title; any other tid uses a zone-specific
 * event name from generateZoneType and also passes the id.
 */
fun handleReport(data: MainRecommendV3?, tid: Int, id: String) {
    if (tid == 0) {
        InfoEyesReportHelper.reportGeneral("tv_home_click", data?.title)
    } else {
        InfoEyesReportHelper.reportGeneral(InfoEyesReportHelper.generateZoneType(tid, true), data?.title, id)
    }
}

/**
 * Opens a card's target from an activity; default values give empty spmid, zero flags, repost type
 * 0 and no report string.
 */
fun contentJump(
    activity: Activity,
    data: MainRecommendV3.Data,
    position: Int,
    fromSpmid: String = "",
    isChild: Int = 0,
    bizType: Int = 0,
    repostType: Int? = 0,
    rprotStr: String? = null,
) {
    // Forwards to the jump extension with true as the third argument and false as the fifth; the
    // rest are passed as given.
    data.jump(activity, position, true, fromSpmid, false, isChild, bizType, repostType, rprotStr)
}
