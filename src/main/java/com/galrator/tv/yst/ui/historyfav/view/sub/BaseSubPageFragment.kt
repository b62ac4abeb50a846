/*
 * An abstract fragment that pairs a TabLayout with a ViewPager2, so pages change only when a tab
 * is selected. initView hands the tab layout to a TabKeyDelegate and registers this fragment as
 * its listener, then installs the adapter the subclass creates. Tab selections are debounced on a
 * main-looper handler made in onCreate, so only the last selection within 300 ms switches the
 * page. Key events go to the delegate first, and a left edge touch moves focus to foreignAgent.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View

import androidx.core.os.HandlerCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.tab.BaseTabItemData
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.tab.key.TabEdgeTouchListener
import com.vallevan.lib.tab.key.TabKeyDelegate

abstract class BaseSubPageFragment :
    PageStateFragment(), TabEdgeTouchListener, TabLayout.TabSelectStateListener,
    TabLayout.TabFocusChangeListener {
    private var handler: Handler? = null
    protected var pagerAdapter: BaseSubPagerAdapter? = null
    private var keyDelegate: TabKeyDelegate? = null

    abstract fun getTabLayout(): TabLayout?

    abstract fun getPager(): ViewPager2?

    override fun initView() {
        setupTabLayout()
        setupPager()
    }

    private fun setupTabLayout() {
        val tabLayout = getTabLayout() ?: return
        keyDelegate = TabKeyDelegate(tabLayout, this)
        tabLayout.setOnTabSelectListener(this)
        tabLayout.setOnTabFocusChangeListener(this)
    }

    private fun setupPager() {
        val pager = getPager() ?: return
        val adapter = createPagerAdapter()
        pagerAdapter = adapter
        pager.adapter = adapter
        // With swiping off, the page changes only through the debounced tab selection path.
        pager.isUserInputEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delayed page switch in onTabSelected is posted to this handler, so it runs on the UI
        // thread.
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * The delay argument is ignored, and the result is false when getTabLayout returned null,
     * since keyDelegate then stays null.
     */
    override fun requestDefaultFocus(delay: Int): Boolean = keyDelegate?.requestDefaultFocus()
        ?: false

    /**
     * Only left and right are handled, so any other direction returns false and the caller keeps
     * its own handling.
     */
    override fun onTabEdgeTouched(keyCode: Int): Boolean = when (keyCode) {
        View.FOCUS_LEFT -> handleStartEdgeTouch()
        View.FOCUS_RIGHT -> handleEndEdgeTouch()
        else -> false
    }

    /**
     * Focus goes to foreignAgent when it is set, and the key is reported as consumed either way.
     */
    open fun handleStartEdgeTouch(): Boolean {
        foreignAgent?.requestDefaultFocus()
        return true
    }

    open fun handleEndEdgeTouch(): Boolean {
        return false
    }

    override fun onTabSelected(item: BaseTabItemData, position: Int, lastPosition: Int) {
        // Clearing earlier posts with the same token debounces selection, so tabs 1 then 2 chosen
        // within 300 ms switch only to page 2.
        handler?.removeCallbacksAndMessages(KEY_MESSAGE)
        HandlerCompat.postDelayed(handler!!, {
            selectPage(this, position)
        }, KEY_MESSAGE, SWITCH_DELAY)
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // Key-up events are never consumed, so only down events reach the delegate and then the
        // parent.
        if (event?.action == KeyEvent.ACTION_UP) {
            return false
        }
        if (keyDelegate?.delegateKeyEvent(event) == true) {
            return true
        }
        return super.delegateKeyEvent(event)
    }

    /**
     * Returns the first visible child in fragment manager order, or null when none is visible.
     */
    fun getVisibleChildFragment(): Fragment? = childFragmentManager.fragments.firstOrNull {
        it.isVisible
    }

    companion object {
        private const val KEY_MESSAGE = "switch_sub_tab"
        private const val SWITCH_DELAY = 300L

        private fun selectPage(
            fragment: BaseSubPageFragment,
            position: Int
        ) {
            val pager = fragment.getPager()
            // An unchanged position is skipped, and setCurrentItem with false jumps there without
            // a smooth scroll.
            if (pager?.currentItem == position) {
                return
            }
            fragment.getPager()?.setCurrentItem(position, false)
        }
    }

    abstract fun createPagerAdapter(): BaseSubPagerAdapter
}
