/*
 * A FrameLayout that picks which of its descendants takes focus when focus arrives from outside
 * it, following the mode string in gainFocusCustom. There are three modes: "remember" offers the
 * last focused descendant again, "top" offers the topmost child that fits the vertical span of the
 * view losing focus on a left or right move, and "left" offers the leftmost child that fits its
 * horizontal span on a down move. requestChildFocus records the focused view that "remember" mode
 * reads in addFocusables. In every other case the group adds its focusables as a normal
 * FrameLayout does.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import bl.StyleableIds

import com.galrator.tv.yst.support.TvUtils

import tv.danmaku.android.log.BLog

open class TvFocusCustomView : FrameLayout {
    /**
     * Every constructor overwrites this from the styled attribute, so it is null when the
     * attribute is absent. A null or unrecognised value gives default focus behaviour.
     */
    var gainFocusCustom: String? = ""
    /**
     * Written only in requestChildFocus while the mode is "remember", and read only in
     * addFocusables.
     */
    private var mLastFocusView: View? = null

    companion object {
        const val GAIN_FOCUS_CUSTOM_REMEMBER = "remember"
        const val GAIN_FOCUS_CUSTOM_TOP = "top"
        const val GAIN_FOCUS_CUSTOM_LEFT = "left"
        const val TAG = "TvFocusCustomView"
    }

    constructor(context: Context) : super(context) {
        // Null attrs, so only theme and default values can supply the attribute here.
        val attributes = context.obtainStyledAttributes(null, StyleableIds.TV_FOCUS_CUSTOM_VIEW)

        gainFocusCustom = attributes.getString(StyleableIds.TV_FOCUS_CUSTOM_VIEW_GAIN_FOCUS_CUSTOM)
        attributes.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.TV_FOCUS_CUSTOM_VIEW)

        gainFocusCustom = attributes.getString(StyleableIds.TV_FOCUS_CUSTOM_VIEW_GAIN_FOCUS_CUSTOM)
        attributes.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.TV_FOCUS_CUSTOM_VIEW)

        gainFocusCustom = attributes.getString(StyleableIds.TV_FOCUS_CUSTOM_VIEW_GAIN_FOCUS_CUSTOM)
        attributes.recycle()
    }

    /**
     * FocusFinder picks the next focus from the views list. Adding a single view and returning
     * makes that view the only candidate this group offers.
     */
    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {

        BLog.i(TAG, "views = $views")

        BLog.i(TAG, "lastFocusView = $mLastFocusView")

        // While focus is already inside the group, navigation between children stays the default.
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode)
            return
        } else if (gainFocusCustom == GAIN_FOCUS_CUSTOM_REMEMBER && mLastFocusView != null &&
            isFocusableDescendant(mLastFocusView!!)
        ) {
            // The descendant check drops a remembered view that has been hidden, made unfocusable
            // or detached from this group. In that case the code falls through to the default at
            // the end.
            views.add(mLastFocusView!!)
            return
        } else if (gainFocusCustom == GAIN_FOCUS_CUSTOM_TOP &&
            (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)
        ) {
            // Enter at the topmost child lying within the vertical span of the current focus.
            val tempViews = ArrayList<View>()
            // Candidates go into a temporary list, so if none fits, the default call at the end
            // still adds all of them.
            super.addFocusables(tempViews, direction, focusableMode)
            val location = IntArray(2)
            // This is the view focus is leaving. If there is no activity window or focus, the code
            // skips to the default.
            val currentFocus = TvUtils.getWrapperActivity(context)?.window?.currentFocus
            if (currentFocus != null) {
                currentFocus.getLocationOnScreen(location)
                var topView: View? = null
                val y = location[1]

                for (view in tempViews) {
                    if (view == null) {
                        continue
                    }
                    val viewLocation = IntArray(2)
                    view.getLocationOnScreen(viewLocation)
                    val tempY = viewLocation[1]
                    if (topView == null) {
                        // A child fits only if its whole vertical extent lies inside the current
                        // focus. For example, if focus is at y=100 with height 200, a child at
                        // y=150 with height 60 fits (150..210 lies within 100..300), but a child
                        // at y=80 does not.
                        if (tempY < y ||
                            tempY + view.height > y + currentFocus.height
                        ) {
                            continue
                        }
                    } else {
                        val topLocation = IntArray(2)
                        topView.getLocationOnScreen(topLocation)
                        // Among fitting children the one with the smallest screen y wins. Because
                        // of the >= test, a tie keeps the child found earlier.
                        if (tempY < y ||
                            tempY + view.height > y + currentFocus.height ||
                            tempY >= topLocation[1]
                        ) {
                            continue
                        }
                    }
                    topView = view
                }

                // If no child fits, the code goes on to the default call, which adds every
                // focusable.
                if (topView != null) {
                    views.add(topView)
                    return
                }
            }
        } else if (gainFocusCustom == GAIN_FOCUS_CUSTOM_LEFT && direction == View.FOCUS_DOWN) {
            // Enter at the leftmost child lying within the horizontal span of the current focus.
            val tempViews = ArrayList<View>()
            super.addFocusables(tempViews, direction, focusableMode)
            val location = IntArray(2)
            val currentFocus = TvUtils.getWrapperActivity(context)?.window?.currentFocus
            if (currentFocus != null) {
                currentFocus.getLocationOnScreen(location)
                var leftView: View? = null
                val x = location[0]

                for (view in tempViews) {
                    if (view == null) {
                        continue
                    }
                    val viewLocation = IntArray(2)
                    view.getLocationOnScreen(viewLocation)
                    val tempX = viewLocation[0]
                    if (leftView == null) {
                        // This is the horizontal version of the fit test: the child's left and
                        // right edges must lie within those of the current focus.
                        if (tempX < x ||
                            tempX + view.width > x + currentFocus.width
                        ) {
                            continue
                        }
                    } else {
                        val leftLocation = IntArray(2)
                        leftView.getLocationOnScreen(leftLocation)
                        if (tempX < x ||
                            tempX + view.width > x + currentFocus.width ||
                            tempX >= leftLocation[0]
                        ) {
                            continue
                        }
                    }
                    leftView = view
                }

                if (leftView != null) {
                    views.add(leftView)
                    return
                }
            }
        }
        // This is reached for other modes and directions, and whenever a custom mode found no
        // candidate.
        super.addFocusables(views, direction, focusableMode)
    }

    override fun requestChildFocus(child: View, focused: View?) {
        // A null focused view returns before super is called, so parents are not told about the
        // change.
        if (focused == null) {
            return
        }

        BLog.i(TAG, "nextchild = $child,focused = $focused")

        try {
            super.requestChildFocus(child, focused)
            // This is the same literal as GAIN_FOCUS_CUSTOM_REMEMBER. findFocus stores the actual
            // focused view inside the child, which can be deeper than the direct child.
            if (gainFocusCustom == "remember") {
                mLastFocusView = child.findFocus()
                BLog.i(TAG, "mLastFocusView = $mLastFocusView")
            }
        } catch (e: NullPointerException) {
            // When super throws, the exception is logged and the remembered view is left
            // unchanged.
            BLog.e(TAG, "$TAG requestChildFocus error:$e")
        }
    }
}

/**
 * Whether [view] is shown, focusable and inside this group: a remembered focus view is offered again
 * only then.
 */
internal fun ViewGroup.isFocusableDescendant(view: View): Boolean {
    if (!view.isShown || !view.isFocusable) return false
    // Walks up the parents and compares by identity. The walk ends with false once a parent is not
    // a View, which is the top of the hierarchy.
    var parent = view.parent
    while (parent is View) {
        if (parent === this) return true
        parent = parent.parent
    }
    return false
}
