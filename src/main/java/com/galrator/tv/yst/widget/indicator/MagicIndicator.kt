/*
 * Hosts a pager navigator view and handles D-pad left and right focus moves between its title tabs
 * itself, instead of leaving them to default focus search. setNavigator makes the navigator's view
 * the only child. The page-scroll callbacks and the title and indicator container getters all
 * delegate to that navigator, so they do nothing, or return null or 0, until one is set. On a left
 * or right key-down, the focused tab is located under titleContainer and a throttle allows one
 * move per 80 ms. Focus then moves to the neighbouring tab; at either end the tab is handed to
 * ViewShakable instead, and a left press first offers the event to magicIndicatorLeftListner.
 */
package com.galrator.tv.yst.widget.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galrator.tv.yst.R
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.indicator.abs.IPagerNavigator

/**
 * 指示器容器
 */
class MagicIndicator : FrameLayout {
    private val TAG = "MagicIndicator"

    var mNavigator: IPagerNavigator? = null
    /**
     * Time of the last accepted left or right key press; presses rejected by the throttle don't
     * update it.
     */
    var lastConsumeEventTime: Long = 0
    val CONSUME_EVENT_MIN_DURATION = 80
    var magicIndicatorLeftListner: MagicIndicatorLeftListner? = null
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Accepts once CONSUME_EVENT_MIN_DURATION ms have passed since the last accepted call: with
     * last=1000, now=1050 gives false and now=1080 gives true and stores 1080.
     */
    private fun consume(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastConsumeEventTime >= CONSUME_EVENT_MIN_DURATION) {
            lastConsumeEventTime = currentTime
            return true
        }
        return false
    }

    /**
     * @param child 当前子view
     * @return 焦点所在的View
     */
    private fun findFocusChild(child: View?): View? {
        // Walks down the focusedChild chain until it reaches a view whose direct parent is
        // titleContainer, which is the focused tab itself; a non-ViewGroup off that path, or
        // having no navigator, yields null.
        if (child == null) {
            return null
        }
        if (titleContainer == null) {
            return null
        }
        if (child.parent == titleContainer) {
            return child
        }
        return if (child is ViewGroup) {
            findFocusChild(child.focusedChild)
        } else {
            null
        }
    }

    /**
     * 处理焦点在顶部标签的左右键, 要使keydown 遇到view 没有处理后将被继续传递
     * 值为true被告知已处理 false 传递给父type
     * @param event KeyEvent
     * @return 是否被处理过
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down is handled here; key-up and all other keys go to super.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                val focusChild: View? = findFocusChild(this.focusedChild)
                val parent: ViewParent? = focusChild?.parent
                val parentView: ViewGroup? = if (parent is ViewGroup) parent else null
                // No focused tab under titleContainer: the key is reported as unhandled without
                // being passed to super.
                if (parentView == null) {
                    return false
                } else {
                    if (!consume()) {
                        // 官方没有消费结果，返回true，避免向上传递，但是未响应本次按键，避免抖动逻辑，不消耗事件
                        return true
                    }
                }

                val index = parentView.indexOfChild(focusChild)
                // First tab: the listener may take the event, and if it is absent or returns
                // false, the tab is handed to ViewShakable.
                if (index <= 0) {
                    // 回调给监听者消费事件，如果消费不用走下面逻辑，没有消费让抖动
                    if (magicIndicatorLeftListner == null || !magicIndicatorLeftListner!!.onMagicIndicatorLeft()) {
                        ViewShakable.get().shake(
                            focusChild,
                            indicatorContainer, false
                        )
                    }
                } else {
                    // The navigator learns the target position before focus moves, and the
                    // neighbour is made focusable first because requestFocus does nothing on a
                    // view that is not focusable.
                    mNavigator?.onPreFocus(index - 1)
                    val previousChild: View = parentView.getChildAt(index - 1)
                    if (!previousChild.isFocusable) {
                        previousChild.isFocusable = true
                    }
                    previousChild.requestFocus()
                }
                // Returned whether or not focus moved, so default focus navigation never handles
                // these keys.
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                val focusChild: View? = findFocusChild(this.focusedChild)
                val parent: ViewParent? = focusChild?.parent
                val parentView: ViewGroup? = if (parent is ViewGroup) parent else null
                if (parentView == null) {
                    return false
                } else {
                    if (!consume()) {
                        // 官方没有消费结果，返回true，避免向上传递，但是未响应本次按键，避免抖动逻辑，不消耗事件
                        return true
                    }
                }

                val index = parentView.indexOfChild(focusChild)
                // Last tab, such as index 4 of 5 children; if the tab contains
                // llRegionManageContainer, that view is shaken instead of the whole tab.
                if (index >= parentView.childCount - 1) {
                    val regionManageView =
                        focusChild?.findViewById<View>(R.id.llRegionManageContainer)
                    if (regionManageView != null) {
                        ViewShakable.get().shake(regionManageView, indicatorContainer, false)
                    } else {
                        ViewShakable.get().shake(focusChild, indicatorContainer, false)
                    }
                } else {
                    mNavigator?.onPreFocus(index + 1)
                    val nextChild: View = parentView.getChildAt(index + 1)
                    if (!nextChild.isFocusable) {
                        nextChild.isFocusable = true
                    }
                    nextChild.requestFocus()
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * These page callbacks forward to the navigator and do nothing when none is set.
     */
    fun onPageScrollStateChanged(state: Int) {
        mNavigator?.onPageScrollStateChanged(state)
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mNavigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        mNavigator?.onPageSelected(position)
    }

    fun setNavigator(navigator: IPagerNavigator) {
        // The same instance is ignored so it isn't detached and re-added.
        if (mNavigator === navigator) {
            return
        }
        // The old navigator is told it is detached before its view is removed.
        mNavigator?.onDetachFromMagicIndicator()
        mNavigator = navigator
        removeAllViews()
        // A navigator that isn't a View is still stored, but nothing is added and
        // onAttachToMagicIndicator is not called.
        if (mNavigator is View) {
            mNavigator?.let {
                val lp = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                addView(it as View, lp)
                navigator.onAttachToMagicIndicator()
            }
        }
    }

    val indicatorContainer: ViewGroup?
        get() = mNavigator?.indicatorContainer

    // getter
    fun getTitleAdapterCount(): Int {
        return mNavigator?.titleAdapterCount ?: 0
    }

    fun getTitleChildAdapterAt(index: Int): View? {
        return mNavigator?.getTitleChildAdapterAt(index)
    }

    val titleContainer: ViewGroup?
        get() = mNavigator?.titleContainer

    /**
     * Builds MATCH_PARENT LinearLayout params whose margins are the focused tab's x and y within
     * its parent, truncated, e.g. x=120.7 gives leftMargin 120; both margins are 0 when no tab has
     * focus.
     */
    fun getCurrentFocusChildParams(): LinearLayout.LayoutParams {
        val focusChild: View? = findFocusChild(getFocusedChild())
        var lp: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(-1, -1)
        lp.leftMargin = if ((focusChild != null)) focusChild.x.toInt() else 0
        lp.topMargin = if ((focusChild != null)) focusChild.y.toInt() else 0
        return lp
    }


}
