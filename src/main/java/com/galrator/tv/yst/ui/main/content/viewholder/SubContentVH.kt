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

/**
 * description: 首页二版-推荐页面内容viewholder
 */
class SubContentVH(
    itemView: View,
    private val showHighlight: Boolean = false,
    val fromSpmid: String = "",
    val showVipFocus: Boolean,
    val exposureData: HashSet<Any>? = null,
    private val itemCallback: NestedItemActionListener<MainRecommendV3.Data, MainRecommendV3>?
) : RecyclerView.ViewHolder(itemView) {

    private var mRecommendLayoutManager: LinearLayoutManager? = null

    var mRecommendRv: SubContentRecyclerView = itemView.findViewById(IdRes.sub_content)
    private var themeBackgroundViews: ThemeBackgroundViews? = null
    private var themeBackgroundRequest: ImageDataSource<DrawableHolder>? = null

    private var mCurrentIndex: Int? = 0

    // 使用外部传入的HashSet，如果没有则使用空集合
    val exposeHelper = RecyclerViewItemExposeHelper(exposureData ?: emptySet())

    fun setData(
        data: NewSection?,
        tagData: CategoryMeta?,
        canResetWithZero: Boolean = false,
        trackId: String? = ""
    ) {
        // Detaches the listener from an earlier bind before a new one is set on mRecommendRv
        // below.
        exposeHelper.removeScrollListener()
        bindThemeModule(data)
        // Expose keys are prefixed by section title and holder position. For example, title "Hot"
        // at position 3 gives "Hot3-", and a missing title gives "3-".
        exposeHelper.keyPrefix = "${data?.title?.title ?: ""}${bindingAdapterPosition}-"

        exposeHelper.setRecyclerItemExposeListener(mRecommendRv) { position ->
            val adapter = mRecommendRv.adapter as? SubContentAdapter
            if (adapter != null) {
                val item = adapter.getItem(position)
                val cardLoc = item?.subTitle?.regionSceneModule ?: ""
                val sceneCard = item?.content?.regionSceneCard ?: ""
                val scene = data?.regionScenePage ?: ""
                val showId = item?.content?.event?.params

                adapter.reportCardClickOrShow(scene, cardLoc, sceneCard, true, showId)
            }
        }

        // A new layout manager is built on every bind, so the override captures this call's
        // canResetWithZero and mRecommendRv.
        mRecommendLayoutManager =
            object : LinearLayoutManager(fapp, LinearLayoutManager.HORIZONTAL, false) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Only direct children of a RecyclerView have a layout position. Focus nested
                    // deeper uses the default search.
                    if (focused.parent !is RecyclerView) {
                        return super.onInterceptFocusSearch(focused, direction)
                    }
                    val itemPosition = mRecommendRv.getChildLayoutPosition(focused)
                    when (direction) {
                        View.FOCUS_LEFT -> {
                            // Returning the focused view keeps focus in the row at the first item,
                            // instead of letting LEFT escape to another row.
                            return if (itemPosition == 0) {
                                focused
                            } else {
                                super.onInterceptFocusSearch(focused, direction)
                            }
                        }

                        View.FOCUS_RIGHT -> {
                            // itemCount here is the layout manager's count, so RIGHT on the last
                            // item keeps focus in place.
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

                override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                    super.onLayoutChildren(recycler, state)
                    if (state == null) {
                        return
                    }
                    // Scrolls back to the start only after a real data change in a non-animated,
                    // non-pre-layout pass, and only when this bind allowed it. itemAnimator is set
                    // to null below, so no simple animations run here.
                    if (state.didStructureChange() && !state.willRunSimpleAnimations() &&
                        !state.willRunPredictiveAnimations() &&
                        !state.isPreLayout &&
                        canResetWithZero
                    ) {
                        mRecommendRv.scrollToPosition(0)
                        // scrollToPosition takes effect on a later layout, so getChildAt(0) is the
                        // first child still attached now. This may not yet be adapter position 0.
                        val firstChild = mRecommendRv.getChildAt(0)
                        firstChild?.requestFocus()
                    }
                }
            }

        mRecommendRv.setAllowDispatch(true)
        mRecommendLayoutManager?.initialPrefetchItemCount = 7
        mRecommendRv.setNestedScrollingEnabled(false)
        mRecommendRv.layoutManager = mRecommendLayoutManager
        mRecommendLayoutManager?.recycleChildrenOnDetach = true
        mRecommendRv.addGlobalCache()
        mRecommendRv.setTag(data?.type)
        // The section is stored under its own tag key, separate from the plain tag holding the
        // section type.
        mRecommendRv.setTag(IdRes.sub_content_tag, data)
        // Without an item animator, structure changes never run simple animations, which the reset
        // check in onLayoutChildren relies on.
        mRecommendRv.itemAnimator = null
        val adapter = SubContentAdapter(
            showHighlight,
            fromSpmid,
            trackId,
            showVipFocus,
            itemCallback
        )
        adapter.setHasStableIds(true)
        adapter.setData(data, tagData)
        mRecommendRv.adapter = adapter

        // 处理方向键
        mRecommendRv.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // Every handled branch returns 1. Anything not handled, including edge positions,
            // falls through to 3.
            override fun onIntercept(event: KeyEvent, view: TvRecyclerView, focus: View): Int {
                val keyCode = event.keyCode
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (focus.id == IdRes.timeline_layout || focus.id == IdRes.timeline_more) {
                            // 判断realFocus是否是最左侧的view
                            val startFocused = if (focus.id == IdRes.timeline_layout) {
                                // 获取真正的focus
                                val current = focus.findFocus()
                                current
                            } else {
                                focus
                            }
                            // findNextFocus searches within this RecyclerView. If it finds
                            // nothing, the event falls through to 3.
                            val nextFocus =
                                FocusFinder.getInstance().findNextFocus(view, startFocused, View.FOCUS_LEFT)
                            if (nextFocus != null) {
                                val parent = nextFocus.parent as View
                                nextFocus.requestFocus()
                                // Centres the new item's parent in the row: the offset is
                                // parent.left + parent.width/2 - view.width/2. For example, width
                                // 1000 with a parent at left 700 and width 200 scrolls by 800 -
                                // 500 = 300.
                                view.smoothScrollBy(
                                    -(view.width / 2 - parent.left - parent.width / 2),
                                    0
                                )
                                return 1
                            }
                        }
                        if (focus.id == IdRes.cl_vertical_calendar_root) {
                            val realFocused = focus.findFocus()
                            BLog.e(
                                "VerticalCalendar",
                                "LEFT: focused.id=${focus.id}, realFocused.id=${realFocused?.id}"
                            )
                            // 如果realFocused是预约按钮（btnScheduleSubscribe），让焦点移动到上一个项目的按钮
                            if (realFocused != null && realFocused.id == IdRes.btnScheduleSubscribe) {
                                val currentPosition = view.getChildLayoutPosition(focus)
                                val prevPosition = currentPosition - 1
                                BLog.e(
                                    "VerticalCalendar",
                                    "LEFT: currentPosition=$currentPosition, prevPosition=$prevPosition"
                                )
                                if (prevPosition >= 0) {
                                    // The next item's button may not be laid out yet. After 150 ms
                                    // it is looked up by position. If the view or button is still
                                    // missing, focus is left as is, but the key is already
                                    // consumed.
                                    view.smoothScrollToPosition(prevPosition)

                                    // 延迟一段时间后查找上一个项目的按钮并设置焦点
                                    view.postDelayed(
                                        {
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
                                    return 1
                                } else {
                                    BLog.e("VerticalCalendar", "LEFT: already at first position")
                                }
                            }
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (focus.id == IdRes.timeline_layout) {
                            // 判断realFocus是否是最右侧的view
                            val startFocused = focus.findFocus()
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
                        if (focus.id == IdRes.cl_vertical_calendar_root) {
                            val realFocused = focus.findFocus()
                            BLog.e(
                                "VerticalCalendar",
                                "RIGHT: focused.id=${focus.id}, realFocused.id=${realFocused?.id}"
                            )
                            // 如果realFocused是预约按钮（btnScheduleSubscribe），让焦点移动到下一个项目的按钮
                            if (realFocused != null && realFocused.id == IdRes.btnScheduleSubscribe) {
                                val currentPosition = view.getChildLayoutPosition(focus)
                                val nextPosition = currentPosition + 1
                                BLog.e(
                                    "VerticalCalendar",
                                    "RIGHT: currentPosition=$currentPosition, nextPosition=$nextPosition, itemCount=${view.adapter?.itemCount}"
                                )
                                // With no adapter the count is 0, so focus never moves right.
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
                                    return 1
                                } else {
                                    BLog.e("VerticalCalendar", "RIGHT: already at last position")
                                }
                            }
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val parent = focus.parent as View
                        if (parent.id == IdRes.timeline_layout) {
                            if (focus.id == IdRes.fl_follow) {
                                val upFocus = parent.findViewById<View>(IdRes.item_layout)
                                if (upFocus != null) {
                                    upFocus.requestFocus()
                                }
                                // The key is consumed even when item_layout is missing, so focus
                                // does not leave the timeline card upward.
                                return 1
                            }
                        } else if (parent.id == IdRes.cl_vertical_calendar_root) {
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
                            val nextFocus =
                                FocusFinder.getInstance().findNextFocus(view, focus, View.FOCUS_DOWN)
                            // The more button has nothing focusable below it inside the row, so
                            // the outer TvRecyclerView is scrolled down 300 px instead.
                            if (nextFocus == null) {
                                val parent = mRecommendRv.parent
                                if (parent is TvRecyclerView) {
                                    parent.smoothScrollBy(0, 300)
                                    return 1
                                }
                            }
                        }
                        // Reached for any focus on DOWN, including the more button when something
                        // was found below it.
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
                return 3
            }
        })
    }

    private fun bindThemeModule(data: NewSection?) {
        // Runs first so a reused holder drops the previous section's in-flight request and hidden
        // container before the new data is applied.
        clearThemeBackground()
        val viewData = data?.viewData
        val layoutParams = itemView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = if (viewData?.themeModuleHasBackground == true) {
                res2Dimension(DimenRes.px_60)
            } else {
                0
            }
        }
        itemView.layoutParams = layoutParams

        // A background takes precedence over the second-row flag when choosing the top padding.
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
        // Without a background the container is hidden only if the stub was already inflated.
        // Otherwise the stub is left uninflated.
        if (viewData?.themeModuleHasBackground != true) {
            themeBackgroundViews?.container?.visibility = View.GONE
            return
        }

        val views = themeBackgroundViews()
        // The container spans the section width plus the right padding, minus two px_30 insets. If
        // each px_N resolved to N pixels, this is 1000 + 840 + 80 - 60 = 1860.
        val containerWidth = res2Dimension(DimenRes.px_1000) + res2Dimension(DimenRes.px_840) +
            res2Dimension(DimenRes.px_80) - res2Dimension(DimenRes.px_30) * 2
        val containerParams = views.container.layoutParams
        containerParams.width = containerWidth
        views.container.layoutParams = containerParams
        // Shifts the background left by px_50 so it extends past the section's left edge.
        views.container.translationX = -res2Dimension(DimenRes.px_50).toFloat()
        views.title.text = data.title?.title

        // Child sections size the container from the image's aspect ratio. Other sections use a
        // fixed px_280 height with a bottom mask and FIT_XY.
        if (viewData.isChildSection) {
            bindChildThemeBackground(views, data.title?.background, containerWidth)
        } else {
            val params = views.container.layoutParams
            params.height = res2Dimension(DimenRes.px_280)
            views.container.layoutParams = params
            views.image.setFadeBottom(false)
            views.mask.visibility = View.VISIBLE
            views.image.genericProperties.setActualImageScaleType(ScaleType.FIT_XY)
            val maskParams = views.mask.layoutParams
            maskParams.height = res2Dimension(DimenRes.px_140)
            views.mask.layoutParams = maskParams
            views.mask.setBackgroundResource(DrawableResources.tab_theme_module_bottom_mask)
            views.container.visibility = View.VISIBLE
            BiliImageLoader.with(views.image.context)
                .url(data.title?.background)
                .enableAnimate(true)
                .into(views.image)
        }
    }

    private fun bindChildThemeBackground(
        views: ThemeBackgroundViews,
        url: String?,
        maxWidth: Int
    ) {
        // With a blank url nothing is shown. The container stays hidden by the
        // clearThemeBackground call at the start of the bind.
        if (url.isNullOrBlank()) {
            return
        }
        // Clears the previous drawable so a reused holder does not show an old background while
        // the new one loads.
        views.image.setImageDrawable(null)
        views.image.genericProperties.setActualImageScaleType(ScaleType.FIT_CENTER)
        views.image.setFadeBottom(true)
        views.mask.visibility = View.GONE

        val request = BiliImageLoader.acquire(views.image)
            .useOrigin()
            .asDrawable()
            .url(url)
            .submit()
        themeBackgroundRequest = request
        request.subscribe(object : BaseImageDataSubscriber<DrawableHolder>() {
            override fun onFailureImpl(source: ImageDataSource<DrawableHolder>?) {
                // Only the current request may hide the container. A stale request just closes
                // itself, leaving a newer bind's background untouched.
                if (themeBackgroundRequest === request) {
                    clearThemeBackground()
                } else {
                    request.close()
                }
            }

            override fun onNewResultImpl(source: ImageDataSource<DrawableHolder>?) {
                // A result is used only if this request is still the current one. A later bind, or
                // clearThemeBackground, replaces or nulls the field, so results from an older
                // request are closed and ignored here.
                if (themeBackgroundRequest !== request) {
                    request.close()
                    return
                }

                val result = source?.getResult()
                val drawable = result?.get()
                // This request only measures the drawable's intrinsic size. A null drawable passes
                // 0 x 0, which is expected to yield a height of 0 or less and hide the background.
                val imageHeight = ThemeModuleStyle.backgroundHeight(
                    maxWidth,
                    drawable?.intrinsicWidth ?: 0,
                    drawable?.intrinsicHeight ?: 0
                )
                // A non-positive height means the size could not be used, so the result is
                // released and the background hidden.
                if (imageHeight <= 0) {
                    result?.close()
                    clearThemeBackground()
                    return
                }

                val params = views.container.layoutParams
                params.height = imageHeight
                views.container.layoutParams = params
                // The image shown is loaded again from the same url by a second load. The probe
                // request is closed once its size has been read.
                BiliImageLoader.with(views.image.context)
                    .url(url)
                    .useOrigin()
                    .enableAnimate(true)
                    .into(views.image)
                views.container.visibility = View.VISIBLE
                // The field is cleared before close() so that a later clearThemeBackground does
                // not close this finished request a second time.
                themeBackgroundRequest = null
                result?.close()
                request.close()
            }
        })
    }

    private fun themeBackgroundViews(): ThemeBackgroundViews {
        // A ViewStub can be inflated only once, so the inflated views are kept and reused on later
        // binds.
        themeBackgroundViews?.let { return it }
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

    fun clearThemeBackground() {
        val request = themeBackgroundRequest
        // The field is nulled before close() so that any callback from the closed request fails
        // the identity check in its subscriber.
        themeBackgroundRequest = null
        request?.close()
        themeBackgroundViews?.container?.visibility = View.GONE
    }

    private data class ThemeBackgroundViews(
        val container: View,
        val image: ChildThemeBackgroundImageView,
        val title: TextView,
        val mask: View
    )

    companion object {
        fun create(
            parent: ViewGroup,
            showHighlight: Boolean = false,
            fromSpmid: String = "",
            showVipFocus: Boolean = false,
            exposureData: HashSet<Any>? = null,
            itemCallback: NestedItemActionListener<MainRecommendV3.Data, MainRecommendV3>? = null
        ): SubContentVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    LayoutIds.recycler_view_item_main_sub_content_rv,
                    parent,
                    false
                )
            // 动态计算卡片宽度
            val layoutParams = view.layoutParams
            // Only RecyclerView layout params get the fixed width of px_1000 + px_840. Any other
            // type keeps the inflated width.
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
