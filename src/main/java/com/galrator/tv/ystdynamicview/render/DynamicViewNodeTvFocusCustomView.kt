/*
 * A FlexLayout that, while focus is outside it, narrows the views it offers to focus search
 * according to gainFocusCustom. With "remember" it offers the descendant recorded by
 * requestChildFocus. With "top" on left/right moves it offers the highest candidate lying in the
 * focused view's row. With "left" on down moves it offers the leftmost candidate in the focused
 * view's column. With "special" it offers the child whose focus tag matches the tag set for that
 * direction. Whenever no choice is made, it falls back to the candidates the base layout collects,
 * and once focus is inside, only that standard search runs.
 */
package com.galrator.tv.ystdynamicview.render

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.NodeView
import app.core.NodeViewHelpers
import app.core.ResourceIds7
import com.bilibili.dynamicview2.view.widget.FlexLayout
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.isFocusableDescendant
import tv.danmaku.android.log.BLog

class DynamicViewNodeTvFocusCustomView : FlexLayout {

    /**
     * Read and written through NodeViewHelpers rather than a backing field.
     */
    override var nodeViewRenderer: NodeView<*>?
        get() = NodeViewHelpers.getRenderer(this)
        set(value) {
            NodeViewHelpers.setRenderer(this, value)
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Deepest focused descendant, recorded in requestChildFocus only while the mode is "remember",
     * and passed through isFocusableDescendant before reuse.
     */
    private var lastFocusView: View? = null
    /**
     * 焦点自定义获取焦点方式：remember、left、top、special
     */
    var gainFocusCustom: String? = ""
    /**
     * Compared with each candidate's dynamic_view_node_focus_tag in "special" mode, one per arrow
     * direction; null or empty turns that direction off.
     */
    var specialFocusTagByFocusUp: String? = ""
    var specialFocusTagByFocusDown: String? = ""
    var specialFocusTagByFocusLeft: String? = ""
    var specialFocusTagByFocusRight: String? = ""

    override fun addFocusables(views: ArrayList<View?>, direction: Int, focusableMode: Int) {
        BLog.i("DynamicViewNodeTvFocusCustomView", "views = $views")
        BLog.i("DynamicViewNodeTvFocusCustomView", "lastFocusView = ${lastFocusView}")
        // Moves between children inside this layout use normal search, so the custom rules only
        // shape how focus enters from outside.
        if (hasFocus()) {
            return super.addFocusables(views, direction, focusableMode)
        }
        // No mode set means default behaviour.
        if (gainFocusCustom.isNullOrEmpty()) {
            super.addFocusables(views, direction, focusableMode)
            return
        }
        //记住上次聚焦
        if (gainFocusCustom == "remember" && lastFocusView?.let { isFocusableDescendant(it) } == true) {
            lastFocusView?.let { views.add(it) }
            return

        } else if (gainFocusCustom == "top" && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            val focusableViews = ArrayList<View?>()
            super.addFocusables(focusableViews, direction, focusableMode)
            val locationTemp = IntArray(2)
            // Looks up the current focus in the host activity's window; if there is none, the
            // default candidates are added instead.
            val currentFocusView = TvUtils.getWrapperActivity(context)?.window?.currentFocus

            val focusViewlocation = if (currentFocusView != null) {
                currentFocusView.getLocationOnScreen(locationTemp)
                locationTemp[1]
            } else {
                super.addFocusables(views, direction, focusableMode)
                return
            }
            var targetView: View? = null
            //找到坐标值最小的view
            aaa@ for (focusableView in focusableViews) {
                if (focusableView == null) continue@aaa
                val focusableItemlocation = IntArray(2)
                focusableView.getLocationOnScreen(focusableItemlocation)
                val focusableTop = focusableItemlocation[1]

                //取当前第一个 用作比较
                if (targetView == null) {
                    // A candidate is in the same row only if its whole height fits inside the
                    // focused view's, e.g. focused top 300 with height 100 accepts top 320 with
                    // height 60 (320..380), but rejects top 280.
                    if ((focusableTop >= focusViewlocation)
                        && (focusableTop + focusableView.height <= focusViewlocation + currentFocusView.height)
                    ) {
                        targetView = focusableView
                    } else {
                        continue@aaa//不在同一行，跳过
                    }
                } else {
                    val lastFocusableViewLocation = IntArray(2)
                    targetView.getLocationOnScreen(lastFocusableViewLocation)
                    val lastFocusableViewFocusableTop = lastFocusableViewLocation[1]
                    //同一行，找到坐标值最小的views
                    if ((focusableTop >= focusViewlocation)
                        && (focusableTop + focusableView.height <= focusViewlocation + currentFocusView.height)
                        && (focusableTop < lastFocusableViewFocusableTop)
                    ) {
                        targetView = focusableView
                    }
                }
            }
            // Offering a single view makes the search land on it; otherwise every candidate is
            // offered so normal search still works.
            if (targetView != null) {
                views.add(targetView)
            } else { //没找到
                views.addAll(focusableViews)
            }
        } else if (gainFocusCustom == "left" && (direction == View.FOCUS_DOWN)) {
            val focusableViews = ArrayList<View?>()
            super.addFocusables(focusableViews, direction, focusableMode)
            val locationTemp = IntArray(2)
            val currentFocusView = TvUtils.getWrapperActivity(context)?.window?.currentFocus

            val focusViewlocation = if (currentFocusView != null) {
                currentFocusView.getLocationOnScreen(locationTemp)
                locationTemp[0]
            } else {
                super.addFocusables(views, direction, focusableMode)
                return
            }
            var targetView: View? = null
            //找到坐标值最小的view
            aaa@ for (focusableView in focusableViews) {
                if (focusableView == null) continue@aaa
                val focusableItemlocation = IntArray(2)
                focusableView.getLocationOnScreen(focusableItemlocation)
                val focusableLeft = focusableItemlocation[0]
                //取当前第一个 用作比较
                if (targetView == null) {
                    // Same-column test on width, e.g. focused left 100 with width 200 accepts left
                    // 150 with width 100 (150..250 inside 100..300).
                    if ((focusableLeft >= focusViewlocation)
                        && (focusableLeft + focusableView.width <= focusViewlocation + currentFocusView.width)
                    ) {
                        targetView = focusableView
                    } else {
                        continue@aaa//不在同一列，跳过
                    }
                } else {
                    val lastFocusableViewLocation = IntArray(2)
                    targetView.getLocationOnScreen(lastFocusableViewLocation)
                    val lastFocusableViewFocusableLeft = lastFocusableViewLocation[0]
                    //同一列，找到坐标值最小的views
                    if ((focusableLeft >= focusViewlocation)
                        && (focusableLeft + focusableView.width <= focusViewlocation + currentFocusView.width)
                        && (focusableLeft < lastFocusableViewFocusableLeft)
                    ) {
                        targetView = focusableView
                    }
                }
            }
            if (targetView != null) {
                views.add(targetView)
            } else { //没找到
                views.addAll(focusableViews)
            }
        } else if (gainFocusCustom == "special") {
            var specialFocusableView: View? = null
            val focusableViews = ArrayList<View?>()
            super.addFocusables(focusableViews, direction, focusableMode)
            when (direction) {
                View.FOCUS_LEFT -> {
                    //添加指定索引值
                    if (!specialFocusTagByFocusLeft.isNullOrEmpty()) {
                        for (focusableView in focusableViews) {
                            // Uses equals against a String, so tags of other types never match;
                            // the first match in the base layout's order wins.
                            val tag = focusableView?.getTag(ResourceIds7.dynamic_view_node_focus_tag)
                            if (tag == specialFocusTagByFocusLeft) {
                                specialFocusableView = focusableView
                                break
                            }
                        }
                    }
                }

                View.FOCUS_UP -> {
                    //添加指定索引值
                    if (!specialFocusTagByFocusUp.isNullOrEmpty()) {
                        for (focusableView in focusableViews) {
                            val tag = focusableView?.getTag(ResourceIds7.dynamic_view_node_focus_tag)
                            if (tag == specialFocusTagByFocusUp) {
                                specialFocusableView = focusableView
                                break
                            }
                        }
                    }
                }

                View.FOCUS_RIGHT -> { //添加指定索引值
                    if (!specialFocusTagByFocusRight.isNullOrEmpty()) {
                        for (focusableView in focusableViews) {
                            val tag = focusableView?.getTag(ResourceIds7.dynamic_view_node_focus_tag)
                            if (tag == specialFocusTagByFocusRight) {
                                specialFocusableView = focusableView
                                break
                            }
                        }
                    }
                }

                View.FOCUS_DOWN -> { //添加指定索引值
                    if (!specialFocusTagByFocusDown.isNullOrEmpty()) {
                        for (focusableView in focusableViews) {
                            val tag = focusableView?.getTag(ResourceIds7.dynamic_view_node_focus_tag)
                            if (tag == specialFocusTagByFocusDown) {
                                specialFocusableView = focusableView
                                break
                            }
                        }
                    }
                }
            }
            if (specialFocusableView != null) {
                views.add(specialFocusableView)
            } else {
                views.addAll(focusableViews)
            }
        } else {
            super.addFocusables(views, direction, focusableMode)
        }
    }

    override fun requestChildFocus(child: View, focused: View?) {
        // A null focused view is ignored and not passed to the base layout.
        if (focused == null) return
        BLog.i("DynamicViewNodeTvFocusCustomView", "nextchild = $child,focused = $focused")
        // A NullPointerException from the base call is logged and swallowed, and lastFocusView
        // then keeps its old value.
        try {
            super.requestChildFocus(child, focused)
            if (gainFocusCustom == "remember") {
                // Stores the actual focused view under child, not child itself, so "remember"
                // restores the exact item.
                lastFocusView = child.findFocus()
                BLog.i("DynamicViewNodeTvFocusCustomView", "mLastFocusView = $lastFocusView")
            }
        } catch (e: NullPointerException) {
            BLog.e("DynamicViewNodeTvFocusCustomView", "TvFocusCustomView requestChildFocus error:$e")
        }
    }

    companion object
}
