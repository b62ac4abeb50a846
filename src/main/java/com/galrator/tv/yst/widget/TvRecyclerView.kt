/*
 * Extends a RecyclerView for D-pad navigation on TV. While a child holds focus, dispatchKeyEvent
 * takes over the arrow keys, moves focus itself with FocusFinder inside this list, and
 * smooth-scrolls so the new focus's center lands on the list's center line; when no target exists
 * it notifies the focus listener, may shake an end item, and consumes the key. An optional
 * OnInterceptListener gets first say on each handled key. addFocusables and requestChildFocus
 * together decide which item receives focus when focus enters the list, driven by the
 * gainFocusCustom mode read from XML. Edge helpers classify positions, and a shared scroll
 * listener pauses Fresco image loading while scrolling.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.ResStyleable
import com.facebook.drawee.backends.pipeline.Fresco
import com.galrator.tv.yst.player.utils.ViewUtils
import com.vallevan.lib.util.getLeftInAncestor
import tv.danmaku.android.log.BLog

open class TvRecyclerView : BaseRecyclerView {
    private var mFocusLister: FocusListener? = null
    /**
     * Entry-focus mode: only the three GAIN_FOCUS_CUSTOM_* strings change behaviour. Every
     * constructor overwrites the "" default with the styled attribute, which is null when the
     * attribute is absent, so any other value means default focus search.
     */
    var gainFocusCustom: String? = ""
        set(value) {
            field = value
        }
    /**
     * Written only by requestChildFocus in remember mode and otherwise only logged; focus
     * restoration works from mLastFocusPosition.
     */
    private var mLastFocusView: View? = null
    /**
     * Adapter position restored by addFocusables in remember mode; starts at 0, so before any
     * child is focused, entering focus picks item 0 if it is laid out.
     */
    private var mLastFocusPosition = 0
    /**
     * Despite the name, this gates D-pad left/right handling: when true, left/right go to the
     * default dispatch unless forceDispatch is set.
     */
    var disableHorizontalTouch = false
    /**
     * Forces the custom left/right handling even for a vertical linear list or when
     * disableHorizontalTouch is true.
     */
    var forceDispatch = false
    /**
     * When true, up/down keys fall back to the default dispatch unless allowVerticalTouch is set.
     */
    var disableVerticalTouch = false
    /**
     * Enables the custom up/down handling even for horizontal lists or when disableVerticalTouch
     * is true.
     */
    var allowVerticalTouch = false
    /**
     * When false, ACTION_UP key events skip the custom handling, so each arrow key is processed
     * once, on ACTION_DOWN.
     */
    var allowUp = false
    /**
     * Enables a shake on the focused item when left is pressed on position 0 or right on the last
     * position and no focus target exists.
     */
    var allowShake = false
    private var onInterceptListener: OnInterceptListener? = null
    /**
     * Asked only when an up key finds no target above; returning true hands the key to the default
     * dispatch instead of consuming it.
     */
    var dispatchIntercept: OnDispatchUpIntercept? = null

    fun getOnInterceptListener(): OnInterceptListener? {
        return onInterceptListener
    }

    fun setOnInterceptListener(onInterceptListener: OnInterceptListener?) {
        this.onInterceptListener = onInterceptListener
    }

    interface OnDispatchUpIntercept {
        fun interceptUpEvent(): Boolean {
            return false
        }
    }

    /**
     * In dispatchKeyEvent, HANDLE_TRUE consumes the key and HANDLE_FALSE sends it to the default
     * dispatch; any other value, including 0 or HANDLE_TV, continues into this view's own focus
     * search.
     */
    interface OnInterceptListener {
        /**
         * @param event KeyEvent
         * @param recyclerView 操作的RecyclerView
         * @param child 当前焦点所在View
         * return 0 放行事件
         * return 1 拦截并消费事件
         * return 2 交由默认流程处理事件
         */
        fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, child: View): Int
    }

    /**
     * Without an AttributeSet only theme defaults apply, so gainFocusCustom is usually null here.
     */
    constructor(context: Context) : super(context) {
        val a = context.obtainStyledAttributes(null, ResStyleable.TvRecyclerView)
        gainFocusCustom = a.getString(ResStyleable.TvRecyclerView_gainFocusCustom)
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, ResStyleable.TvRecyclerView)
        gainFocusCustom = a.getString(ResStyleable.TvRecyclerView_gainFocusCustom)
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, ResStyleable.TvRecyclerView)
        gainFocusCustom = a.getString(ResStyleable.TvRecyclerView_gainFocusCustom)
        a.recycle()
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    fun setFoucusListener(listener: FocusListener) {
        mFocusLister = listener
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    /**
     * For a grid, childIndex is the 1-based span count consumed through position; for a linear
     * list, a horizontal list treats every item as on the bottom edge and a vertical list only its
     * last item.
     */
    fun isBottomEdge(position: Int): Boolean {
        return if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager?
            val spanSizeLookup = gridLayoutManager!!.spanSizeLookup
            val itemCount = gridLayoutManager.itemCount
            val childCount = gridLayoutManager.spanCount
            var childIndex = 0
            var i = 0
            // i >= 0 holds for every non-negative position, so the loop sums span sizes of items
            // 0..position inclusive.
            while (i >= 0 && i <= position) {
                childIndex += spanSizeLookup.getSpanSize(i)
                i++
            }
            if (isVertical()) {
                // With span size 1, itemCount 10 and spanCount 4: 10 % 4 = 2, threshold 10 - 2 =
                // 8, so positions 8 and 9 (childIndex 9 and 10) are bottom; with 12 items the
                // threshold is 12 - 4 = 8.
                childIndex > itemCount - (if (itemCount % childCount == 0) gridLayoutManager.spanCount else itemCount % childCount)
            } else {
                // In a horizontal grid spans run down a column, so the item filling the last span
                // of a column (childIndex 4, 8, … for spanCount 4) is at the bottom.
                childIndex % childCount == 0
            }
        } else if (layoutManager is LinearLayoutManager) {
            !isVertical() || position == (layoutManager as LinearLayoutManager).itemCount - 1
        } else false
    }

    /**
     * Same cumulative span count as isBottomEdge; a horizontal linear list reports every item as
     * top, a vertical one only position 0.
     */
    fun isTopEdge(position: Int): Boolean {
        return if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager?
            val spanSizeLookup = gridLayoutManager!!.spanSizeLookup
            val spanCount = gridLayoutManager.spanCount
            var childIndex =
                0 //since some view may takes more than one span, we need to calculate it.
            var i = 0
            while (i >= 0 && i <= position) {
                childIndex += spanSizeLookup.getSpanSize(i)
                i++
            }
            if (isVertical()) {
                // With spanCount 4 and span size 1, positions 0 to 3 give childIndex 1 to 4 and
                // are top; position 4 gives 5 and is not.
                childIndex <= spanCount
            } else {
                // In a horizontal grid the first cell of each column has childIndex 1, 5, 9, … for
                // spanCount 4, so the remainder is 1.
                childIndex % spanCount == 1
            }
        } else if (layoutManager is LinearLayoutManager) {
            !isVertical() || position == 0
        } else false
    }

    /**
     * Mirror of isTopEdge with axes swapped: a vertical linear list reports every item as left
     * edge, a horizontal one only position 0.
     */
    fun isLeftEdge(position: Int): Boolean {
        return if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager?
            val spanSizeLookup = gridLayoutManager!!.spanSizeLookup
            val spanCount = gridLayoutManager.spanCount
            var childIndex = 0
            var i = 0
            while (i >= 0 && i <= position) {
                childIndex += spanSizeLookup.getSpanSize(i)
                i++
            }
            if (isVertical()) {
                // First cell of each row in a vertical grid: childIndex 1, 5, 9, … for spanCount
                // 4.
                childIndex % (layoutManager as GridLayoutManager).spanCount == 1
            } else {
                childIndex <= spanCount
            }
        } else if (layoutManager is LinearLayoutManager) {
            isVertical() || position == 0
        } else false
    }

    /**
     * Height available to children inside the vertical padding.
     */
    private val freeHeight: Int
        get() = height - paddingTop - paddingBottom

    private val freeWidth: Int
        get() = width - paddingLeft - paddingRight

    /**
     * True only if at least one child is attached and the last item in the adapter is visible;
     * throws ClassCastException when the manager is not a LinearLayoutManager.
     */
    private fun isVisBottom(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1
    }

    /**
     * Mirror of isBottomEdge with axes swapped: a vertical linear list reports every item as right
     * edge, a horizontal one only the last position.
     */
    fun isRightEdge(position: Int): Boolean {
        return if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = (layoutManager as GridLayoutManager?)!!
            val spanSizeLookup = gridLayoutManager.spanSizeLookup
            val spanCount = gridLayoutManager.spanCount
            val itemCount = gridLayoutManager.itemCount
            var childIndex = 0
            var i = 0
            while (i >= 0 && i <= position) {
                childIndex += spanSizeLookup.getSpanSize(i)
                i++
            }
            if (isVertical()) {
                childIndex % (layoutManager as GridLayoutManager).spanCount == 0
            } else {
                // Last column of a horizontal grid, using the same threshold as isBottomEdge: 10
                // items over 4 spans puts childIndex 9 and 10 on the right edge.
                childIndex > itemCount - (if (itemCount % spanCount == 0) spanCount else itemCount % spanCount)
            }
        } else if (layoutManager is LinearLayoutManager) {
            isVertical() || position == (layoutManager as LinearLayoutManager).itemCount - 1
        } else false
    }

    /**
     * Covers LinearLayoutManager (and so GridLayoutManager) and StaggeredGridLayoutManager; any
     * other manager, or none, counts as horizontal.
     */
    fun isVertical(): Boolean {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            return (layoutManager as LinearLayoutManager).orientation == OrientationHelper.VERTICAL
        }
        return if (layoutManager is StaggeredGridLayoutManager) {
            (layoutManager as StaggeredGridLayoutManager).orientation == OrientationHelper.VERTICAL
        } else false
    }

    private val isGrid: Boolean
        get() = layoutManager is GridLayoutManager

    /**
     * Custom handling applies only while a child holds focus; every branch that finds a target or
     * fails to find one returns true, so the parent never sees those keys.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        BLog.e(TAG, "event: $event")
        val focusedChild = focusedChild
        if (focusedChild == null) {
            return super.dispatchKeyEvent(event)
        } else {
            // ACTION_UP skips the custom path unless allowUp is set, so one press is not handled
            // twice.
            if (!allowUp && event.action == KeyEvent.ACTION_UP) {
                return super.dispatchKeyEvent(event)
            }
            when (event.keyCode) {
                // Up/down are handled here for vertical lists not disabled, or whenever
                // allowVerticalTouch is set; otherwise default dispatch.
                KeyEvent.KEYCODE_DPAD_UP -> if (!(isVertical() && !disableVerticalTouch || allowVerticalTouch)) {
                    return super.dispatchKeyEvent(event)
                } else {
                    if (onInterceptListener != null) {
                        // Only HANDLE_TRUE and HANDLE_FALSE leave early; other results fall
                        // through to the focus search below.
                        when (onInterceptListener!!.onIntercept(event, this, focusedChild)) {
                            HANDLE_TRUE -> return true
                            HANDLE_FALSE -> return super.dispatchKeyEvent(event)
                        }
                    }
                    // Searching with this view as root keeps the next focus inside this list.
                    val upView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_UP)
                    BLog.i(TAG, "upView is : $upView")
                    if (upView != null) {
                        upView.requestFocus()

                        // 将新焦点的中心滚动到 RecyclerView 的垂直中点
                        val bottomInScreenVertical = upView.bottom - upView.height / 2

                        // upView's center comes from its bottom and height; e.g. list height 1000,
                        // view spanning 100 to 300: center 200, upOffset 500 - 200 = 300,
                        // scrolling by -300 moves that center to 500.
                        val middleScreenY = height / 2
                        val upOffset = middleScreenY - bottomInScreenVertical
                        smoothScrollBy(0, -upOffset)
                        BLog.i(TAG, "upOffset : $upOffset")
                        return true
                    } else {
                        mFocusLister?.onFocusFailed(focusedChild, View.FOCUS_UP)
                        if (dispatchIntercept != null) {
                            if (dispatchIntercept!!.interceptUpEvent()) {
                                return super.dispatchKeyEvent(event)
                            }
                        }
                        // No view above and no intercept: the key is consumed so focus stays on
                        // the current item.
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> if (!(isVertical() && !disableVerticalTouch || allowVerticalTouch)) {
                    return super.dispatchKeyEvent(event)
                } else {
                    if (onInterceptListener != null) {
                        when (onInterceptListener!!.onIntercept(event, this, focusedChild)) {
                            HANDLE_TRUE -> return true
                            HANDLE_FALSE -> return super.dispatchKeyEvent(event)
                        }
                    }
                    val downView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_DOWN)
                    BLog.i(TAG, "downView is : $downView")
                    if (downView != null) {
                        downView.requestFocus()

                        // 将新焦点的中心滚动到 RecyclerView 的垂直中点
                        val topInParentVertical = downView.top + downView.height / 2
                        val middleScreenY = height / 2
                        // Same centering as for up: view spanning 1200 to 1400 in a 1000-high list
                        // gives 1300 - 500 = 800 px of downward scroll.
                        val downOffset = topInParentVertical - middleScreenY
                        smoothScrollBy(0, downOffset)
                        BLog.i(TAG, "downOffset: $downOffset")
                        return true
                    } else {
                        mFocusLister?.onFocusFailed(focusedChild, View.FOCUS_DOWN)
                        // Unlike up, a failed down move has no dispatchIntercept escape and is
                        // always consumed.
                        return true
                    }
                }

                // Left/right go to default dispatch for a vertical non-grid list or when
                // disableHorizontalTouch is set, unless forceDispatch overrides both.
                KeyEvent.KEYCODE_DPAD_LEFT -> if ((isVertical() && !isGrid || disableHorizontalTouch) &&
                    !forceDispatch
                ) {
                    return super.dispatchKeyEvent(event)
                } else {
                    if (onInterceptListener != null) {
                        when (onInterceptListener!!.onIntercept(event, this, focusedChild)) {
                            HANDLE_TRUE -> return true
                            HANDLE_FALSE -> return super.dispatchKeyEvent(event)
                        }
                    }
                    val leftView = FocusFinder.getInstance().findNextFocus(
                        this,
                        focusedChild, View.FOCUS_LEFT
                    )
                    BLog.i(TAG, "leftView is : $leftView")
                    if (leftView != null) {
                        leftView.requestFocus()

                        // 将新焦点的中心滚动到 RecyclerView 的水平中点
                        val leftInParent = leftView.getLeftInAncestor(this)
                        val containerCenter = width / 2
                        val leftInParentHorizontal = leftInParent
                        val widthView = leftView.width
                        // Scroll is the view's center minus the list's center: width 1920, left
                        // 1500, item width 300 gives 1500 + 150 - 960 = 690, so
                        // smoothScrollBy(690, 0) via the negated leftOffset.
                        val leftOffset = containerCenter - leftInParentHorizontal - widthView / 2
                        smoothScrollBy(-leftOffset, 0)
                        BLog.i(TAG, "leftOffset : $leftOffset")
                        return true
                    } else {
                        // The shake signals the start of the list; it needs allowShake and the
                        // focused item at layout position 0.
                        if (allowShake && getChildLayoutPosition(focusedChild) == 0) {
                            ViewUtils.startShakeByPropertyAnim(focusedChild, 7f, 250L)
                        }
                        mFocusLister?.onFocusFailed(focusedChild, View.FOCUS_LEFT)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> if ((isVertical() && !isGrid || disableHorizontalTouch) && !forceDispatch) {
                    return super.dispatchKeyEvent(event)
                } else {
                    if (onInterceptListener != null) {
                        when (onInterceptListener!!.onIntercept(event, this, focusedChild)) {
                            HANDLE_TRUE -> return true
                            HANDLE_FALSE -> return super.dispatchKeyEvent(event)
                        }
                    }
                    val rightView = FocusFinder.getInstance().findNextFocus(
                        this,
                        focusedChild, View.FOCUS_RIGHT
                    )
                    BLog.i(TAG, "leftView is : $rightView")
                    if (rightView != null) {
                        rightView.requestFocus()

                        // 将新焦点的中心滚动到 RecyclerView 的水平中点
                        val leftInParent = rightView.getLeftInAncestor(this)
                        val containerCenter = width / 2
                        val leftInParentHorizontal = leftInParent
                        val widthView = rightView.width
                        // Same centering as for left, computed with the sign already flipped, so
                        // the value is passed directly.
                        val leftOffset = leftInParentHorizontal + widthView / 2 - containerCenter
                        smoothScrollBy(leftOffset, 0)
                        BLog.i(TAG, "leftOffset : $leftOffset")
                        return true
                    } else {
                        if (allowShake) {
                            val position = getChildLayoutPosition(focusedChild)
                            val itemCount = layoutManager?.itemCount ?: 0
                            // An empty or missing adapter gives itemCount 0, so no shake happens
                            // then.
                            if (itemCount > 0 && position == itemCount - 1 && allowShake) {
                                ViewUtils.startShakeByPropertyAnim(focusedChild, 7f, 250L)
                            }
                        }
                        mFocusLister?.onFocusFailed(focusedChild, View.FOCUS_RIGHT)
                        return true
                    }
                }

                // MENU is only offered to the interceptor; without a HANDLE_TRUE result it always
                // goes to the default dispatch.
                KeyEvent.KEYCODE_MENU -> {
                    if (onInterceptListener != null) {
                        when (onInterceptListener!!.onIntercept(event, this, focusedChild)) {
                            HANDLE_TRUE -> return true
                            HANDLE_FALSE -> return super.dispatchKeyEvent(event)
                        }
                    }
                    return super.dispatchKeyEvent(event)
                }

                else -> return super.dispatchKeyEvent(event)
            }
        }
    }

    override fun hasFocus(): Boolean {
        return super.hasFocus()
    }

    /**
     * When the list already has focus, normal collection applies. When focus is entering, the
     * gainFocusCustom mode can narrow the candidates to a single item so that item receives focus.
     */
    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        BLog.i(TAG, "views = $views")
        BLog.i(TAG, "lastFocusView = $mLastFocusView mLastFocusPosition = $mLastFocusPosition")
        // If not focused and there is no layout manager, no focusables are added at all.
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode)
        } else if (layoutManager != null) {
            var view: View? = null
            // Remember mode adds the whole item view at the saved position, not its descendants,
            // and stops; if that position is not laid out the code continues below.
            if (GAIN_FOCUS_CUSTOM_REMEMBER == gainFocusCustom &&
                layoutManager!!.findViewByPosition(mLastFocusPosition)
                    .also { view = it } != null
            ) {
                views.add(view!!)
                return
            }
            // Also true for GridLayoutManager; in remember mode neither branch matches, so view
            // stays null and the default collection runs.
            if (layoutManager is LinearLayoutManager) {
                val layoutManager = layoutManager as LinearLayoutManager
                if (GAIN_FOCUS_CUSTOM_FIRST_VISIBLE == gainFocusCustom) {
                    // NO_POSITION (-1) when no item is fully visible makes findViewByPosition
                    // return null, which falls through to the default collection.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    view = layoutManager!!.findViewByPosition(position)
                } else if (GAIN_FOCUS_CUSTOM_LAST_VISIBLE == gainFocusCustom) {
                    val position = layoutManager.findLastCompletelyVisibleItemPosition()
                    view = layoutManager!!.findViewByPosition(position)
                }
                // Here the item's own focusables are added, unlike remember mode, which adds the
                // item itself.
                if (view != null) {
                    view!!.addFocusables(views, direction, focusableMode)
                    return
                }
            }
            super.addFocusables(views, direction, focusableMode)
        }
    }

    /**
     * A null focused view returns without calling super, so the focus change is not propagated to
     * parents.
     */
    override fun requestChildFocus(child: View, focused: View?) {
        if (focused == null) return
        BLog.i(TAG, "nextchild = $child,focused = $focused")
        try {
            super.requestChildFocus(child, focused)
            if (GAIN_FOCUS_CUSTOM_REMEMBER == gainFocusCustom) {
                mLastFocusView = focused
                val viewHolder = getChildViewHolder(child)
                // child is the direct RecyclerView child holding focused, so its holder gives the
                // item position; adapterPosition can be NO_POSITION during pending updates, which
                // makes the next restore fall back to default search.
                mLastFocusPosition = viewHolder.adapterPosition
                BLog.i(TAG, "focusPos = $mLastFocusPosition")
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from super or from the holder lookup is logged and swallowed,
            // leaving the remembered position unchanged.
            BLog.e(TAG, "TvRecyclerView requestChildFocus error:$e")
        }
    }

    /**
     * Sets both flags, so up/down and left/right keys go to the default dispatch unless
     * allowVerticalTouch or forceDispatch override them.
     */
    fun disableAllTouch() {
        disableVerticalTouch = true
        disableHorizontalTouch = true
    }

    /**
     * The listener is one shared companion object, so adding it to several lists lets any of them
     * pause or resume the global Fresco pipeline.
     */
    fun enableFrescoScrollListener() {
        addOnScrollListener(frescoScrollListener)
    }

    fun removeFrescoScrollListener() {
        removeOnScrollListener(frescoScrollListener)
    }

    companion object {
        const val TAG = "TvRecyclerView"
        const val HANDLE_TV = 3
        const val HANDLE_TRUE = 1
        const val HANDLE_FALSE = 2
        const val GAIN_FOCUS_CUSTOM_FIRST_VISIBLE = "firstVisible"
        const val GAIN_FOCUS_CUSTOM_LAST_VISIBLE = "lastVisible"
        const val GAIN_FOCUS_CUSTOM_REMEMBER = "remember"
        /**
         * Shared across all instances: holds the state last reported by whichever list with
         * frescoScrollListener changed state most recently.
         */
        var scrollState = RecyclerView.SCROLL_STATE_IDLE

        // 滚动时暂停 Fresco 图片加载，停止后恢复
        val frescoScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            // Fresco's pipeline is process-wide, so an idle report from one list resumes loading
            // even if another list is still scrolling.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume()
                } else {
                    Fresco.getImagePipeline().pause()
                }
                scrollState = newState
            }
        }
    }
}
