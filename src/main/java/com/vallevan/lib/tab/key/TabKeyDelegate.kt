/*
 * Routes D-pad key-down events for a focused TabLayout. Keys along the list's axis move focus to
 * the neighbouring tab and smoothly scroll it to the centre. Keys across the axis, and keys along
 * the axis past the first or last tab, count as edge touches. An edge touch is first offered to
 * the optional listener: if the listener consumes it, selectTabWithoutFocus is called; otherwise
 * the focused child shakes while enableEdgeShake is true. Orientation is read from the layout
 * manager on each key press, so it follows layout manager changes.
 */
package com.vallevan.lib.tab.key

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.orFalse

import tv.danmaku.android.log.BLog

/**
 * enableEdgeShake is a var, so shaking can be switched on or off after construction without
 * replacing the delegate.
 */
open class TabKeyDelegate(
    protected val tabLayout: TabLayout,
    protected val edgeTouchListener: TabEdgeTouchListener?,
    var enableEdgeShake: Boolean = true
) : KeyDelegable {

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // Key-up events are never consumed, and neither are keys that arrive while focus is
        // outside the tab layout. A null event passes this check, but it then falls to the else
        // branch and returns false.
        if (event?.action == KeyEvent.ACTION_UP || !tabLayout.hasFocus().orFalse()) return false
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // In a vertical list, left and right cross the axis, so they always count as an
                // edge touch and the key is consumed.
                return if (isVertical) handleLeftEdge() else moveFocusLeft()
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                BLog.d(TAG, "isVertical =$isVertical")
                return if (isVertical) handleRightEdge() else moveFocusRight()
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                return if (isVertical) moveFocusUp() else handleUpEdge()
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return if (isVertical) moveFocusDown() else handleDownEdge()
            }
            else -> return false
        }
    }

    /**
     * The listener's answer takes priority: when it returns true, no shake happens even if
     * enableEdgeShake is set.
     */
    protected fun handleOnEdgeTouched(direction: Int) {
        if (onEdgeTouched(direction)){
            tabLayout.selectTabWithoutFocus()
            return
        }
        if (enableEdgeShake){
            // Left and right shake with isVertical false, and up and down with true. Any other
            // direction value shakes nothing.
            when(direction){
                View.FOCUS_LEFT,View.FOCUS_RIGHT ->{
                    shake(false)
                }
                View.FOCUS_UP,View.FOCUS_DOWN ->{
                    shake(true)
                }
            }
        }
    }

    protected open fun onEdgeTouched(direction: Int): Boolean {
        return edgeTouchListener?.onTabEdgeTouched(direction).orFalse()
    }

    protected open fun shake(isVertical: Boolean){
        ViewShakable.get().shake(tabLayout.focusedChild,isVertical)
    }

    /**
     * This always reports success. When focus is already inside the tab layout, it does nothing.
     */
    override fun requestDefaultFocus(direction: Int): Boolean {
        if (tabLayout.hasFocus().orFalse()) return true
        tabLayout.focusSelectedTab()
        return true
    }

    private fun handleDownEdge() : Boolean{
        handleOnEdgeTouched(View.FOCUS_DOWN)
        return true
    }

    private fun handleLeftEdge() : Boolean{
        handleOnEdgeTouched(View.FOCUS_LEFT)
        return true
    }

    private fun handleRightEdge() : Boolean{
        handleOnEdgeTouched(View.FOCUS_RIGHT)
        return true
    }

    private fun handleUpEdge() : Boolean{
        handleOnEdgeTouched(View.FOCUS_UP)
        return true
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it is covered by the first branch. A null
     * or any other layout manager is treated as horizontal.
     */
    private val isVertical: Boolean
        get() {
            tabLayout.layoutManager?.let {
                if (it is LinearLayoutManager) {
                    return it.orientation == RecyclerView.VERTICAL
                } else if (it is StaggeredGridLayoutManager) {
                    return it.orientation == RecyclerView.VERTICAL
                }
            }
            return false
        }

    private fun moveFocusDown(): Boolean {
        // If the focused child does not belong to a view holder, the key is not consumed.
        tabLayout.findContainingViewHolder(tabLayout.focusedChild)?.let { vh ->
            val position = vh.bindingAdapterPosition
            val next = FocusFinder.getInstance().findNextFocus(tabLayout, tabLayout.focusedChild, View.FOCUS_DOWN)
                ?: run {
                    if (position < tabLayout.tabAdapter.items.lastIndex) {
                        scrollToCenterY(tabLayout.focusedChild)
                    } else {
                        handleOnEdgeTouched(View.FOCUS_DOWN)
                    }
                    return true
                }
            // The found view is mapped to its item view and adapter position, and position 0 is
            // used when no holder is found. If the view lies outside any item view, the method
            // returns false and the key is passed on.
            tabLayout.layoutManager?.let { lm ->
                lm.findContainingItemView(next)?.let { ccv ->
                    tabLayout.focusTab(tabLayout.findContainingViewHolder(ccv)?.bindingAdapterPosition ?: 0)
                    scrollToCenterY(next)
                    return true
                }
            }
        }
        return false
    }

    private fun moveFocusLeft(): Boolean {
        tabLayout.findContainingViewHolder(tabLayout.focusedChild)?.let { vh ->
            val position = vh.bindingAdapterPosition
            // Mirrors moveFocusDown, except that the edge here is position 0 and scrolling is
            // horizontal.
            val next = FocusFinder.getInstance().findNextFocus(tabLayout, tabLayout.focusedChild, View.FOCUS_LEFT)
                ?: run {
                    if (position > 0) {
                        scrollToCenterX(tabLayout.focusedChild)
                    } else {
                        handleOnEdgeTouched(View.FOCUS_LEFT)
                    }
                    return true
                }
            tabLayout.layoutManager?.let { lm ->
                lm.findContainingItemView(next)?.let { ccv ->
                    tabLayout.focusTab(tabLayout.findContainingViewHolder(ccv)?.bindingAdapterPosition ?: 0)
                    scrollToCenterX(next)
                    return true
                }
            }
        }
        return false
    }

    private fun moveFocusRight(): Boolean {
        tabLayout.findContainingViewHolder(tabLayout.focusedChild)?.let { vh ->
            val position = vh.bindingAdapterPosition
            // Same flow as moveFocusDown, but horizontal, with the last adapter index as the edge.
            val next = FocusFinder.getInstance().findNextFocus(tabLayout, tabLayout.focusedChild, View.FOCUS_RIGHT)
                ?: run {
                    if (position < tabLayout.tabAdapter.items.lastIndex) {
                        scrollToCenterX(tabLayout.focusedChild)
                    } else {
                        handleOnEdgeTouched(View.FOCUS_RIGHT)
                    }
                    return true
                }
            tabLayout.layoutManager?.let { lm ->
                lm.findContainingItemView(next)?.let { ccv ->
                    tabLayout.focusTab(tabLayout.findContainingViewHolder(ccv)?.bindingAdapterPosition ?: 0)
                    scrollToCenterX(next)
                    return true
                }
            }
        }
        return false
    }

    private fun moveFocusUp(): Boolean {
        tabLayout.findContainingViewHolder(tabLayout.focusedChild)?.let { vh ->
            val position = vh.bindingAdapterPosition
            // Same flow as moveFocusLeft, but vertical, with position 0 as the edge.
            val next = FocusFinder.getInstance().findNextFocus(tabLayout, tabLayout.focusedChild, View.FOCUS_UP)
                ?: run {
                    if (position > 0) {
                        scrollToCenterY(tabLayout.focusedChild)
                    } else {
                        handleOnEdgeTouched(View.FOCUS_UP)
                    }
                    return true
                }
            tabLayout.layoutManager?.let { lm ->
                lm.findContainingItemView(next)?.let { ccv ->
                    tabLayout.focusTab(tabLayout.findContainingViewHolder(ccv)?.bindingAdapterPosition ?: 0)
                    scrollToCenterY(next)
                    return true
                }
            }
        }
        return false
    }

    // Scrolls so that the given child ends up horizontally centered in the tab layout.
    private fun scrollToCenterX(focusedChild: View) {
        // The offset is the distance from the child's centre to the layout's centre, using integer
        // division. For example, left 300, width 200 and layout width 1000 give 300 + 100 - 500 =
        // -100, which scrolls 100 pixels back.
        val offset = focusedChild.left + focusedChild.width / 2 - tabLayout.width / 2
        tabLayout.smoothScrollBy(offset, 0)
    }

    // Scrolls so that the given child ends up vertically centered in the tab layout.
    private fun scrollToCenterY(focusedChild: View) {
        // For example, top 900, height 100 and layout height 1200 give 900 + 50 - 600 = 350, which
        // scrolls 350 pixels down.
        val offset = focusedChild.top + focusedChild.height / 2 - tabLayout.height / 2
        tabLayout.smoothScrollBy(0, offset)
    }
}
