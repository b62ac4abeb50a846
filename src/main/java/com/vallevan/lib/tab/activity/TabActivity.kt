/*
 * Builds a two-pane screen with a tab list in rvLeftTab and a ViewPager2 of fragments in
 * vpRightPage. Selecting a tab jumps the pager to the same position. Remote-control keys go first
 * to a TabKeyDelegate on the tab list. A rightward edge touch on the tabs moves focus into the
 * current page's fragment. Subclasses build each page's fragment in createFragment and push data
 * through setTabData and setFragmentPageData. Those calls do nothing until continueCreate has
 * found the views and created the delegate and adapter.
 */
package com.vallevan.lib.tab.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.core.Layouts
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ActivityViewLookup
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.LibActivityTabLayoutBinding
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.tab.BaseTabItemData
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.tab.key.TabEdgeTouchListener
import com.vallevan.lib.tab.key.TabKeyDelegate
import com.vallevan.lib.tab.style.TabLayoutStyle
import com.vallevan.lib.util.orFalse

abstract class TabActivity : PageStateActivity(), TabLayout.TabFocusChangeListener, TabLayout.TabSelectStateListener,
    TabEdgeTouchListener, TabLayout.TabClickListener {

    protected val binding: LibActivityTabLayoutBinding? by ViewBindingBinder(
        LibActivityTabLayoutBinding::class.java,
        ActivityViewLookup({ contentLayout }, this)
    )

    private var keyDelegate: TabKeyDelegate? = null

    protected var pageAdapter: TabFragmentStateAdapter? = null

    override fun continueCreate(savedInstanceState: Bundle?) {
        binding?.rvLeftTab?.apply {
            keyDelegate = TabKeyDelegate(this, this@TabActivity)
            setOnTabClickListener(this@TabActivity)
            setOnTabSelectListener(this@TabActivity)
            setOnTabFocusChangeListener(this@TabActivity)
            this@TabActivity.setTabStyle()
        }
        binding?.vpRightPage?.apply {
            pageAdapter = TabFragmentStateAdapter(this@TabActivity)
            adapter = pageAdapter
            // Swiping is off, so the page changes only when a tab is selected.
            isUserInputEnabled = false
        }
    }

    override fun getContentLayoutId(): Int {
        return Layouts.lib_activity_tab_layout
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // If there is no delegate or it does not consume the event, the event falls through to the
        // base class.
        if (keyDelegate?.delegateKeyEvent(event).orFalse()) {
            return true
        }
        return super.delegateKeyEvent(event)
    }

    override fun onTabFocusChanged(item: BaseTabItemData, position: Int, isFocused: Boolean) {

    }

    override fun onTabSelected(item: BaseTabItemData, position: Int, fromUser: Int) {
        // Skips the jump when the pager is already on this page. Passing false switches pages
        // without a scroll animation.
        if (binding?.vpRightPage?.currentItem != position) {
            binding?.vpRightPage?.setCurrentItem(position, false)
        }
    }

    override fun onTabEdgeTouched(keyCode: Int): Boolean {
        // Only a rightward edge touch is handled, and it moves focus into the visible page.
        if (keyCode == View.FOCUS_RIGHT) {
            val fragment = getCurrentFragment()
            if (fragment is KeyDelegable) {
                if (fragment.requestDefaultFocus()) {
                    return true
                }
            } else {
                // A null current fragment is not KeyDelegable either, so it also reaches this
                // throw.
                throw ClassCastException("All sub fragments of ${javaClass.simpleName} " +
                        "must implement KeyDelegable and override the requestDefaultFocus() " +
                        "and delegateKeyEvent() methods.")
            }
        }
        // Returns false for other directions, or when the fragment declines to take focus.
        return false
    }

    override fun onTabClick(item: BaseTabItemData, position: Int) {

    }

    /**
     * Hands the request to the tab key delegate and returns false when there is none.
     */
    override fun requestDefaultFocus(position: Int): Boolean {
        return keyDelegate?.requestDefaultFocus().orFalse()
    }

    abstract fun createFragment(data: BasePageViewData): Fragment

    fun setTabData(tabs: List<BaseTabItemData>?) {
        binding?.rvLeftTab?.setTabData(tabs)
    }

    /**
     * A call that passes only tabs resolves to the one-argument overload above, not to this one.
     */
    fun setTabData(tabs: List<BaseTabItemData>?, initPosition: Int = 0,
                           runAnimator: Boolean = true) {
        binding?.rvLeftTab?.setTabData(tabs, initPosition, runAnimator)
    }

    fun requestFakeFocus() {
        binding?.fakeView?.requestFocus()
    }

    fun setFragmentPageData(items: List<BasePageViewData>?) {
        pageAdapter?.setDataAndNotify(items)
    }

    /**
     * Runs once from continueCreate. Subclasses override it to apply a different TabLayoutStyle.
     */
    open fun setTabStyle() {
        binding?.rvLeftTab?.setTabStyle(TabLayoutStyle.textStripTab)
    }

    override fun setTitle(title: CharSequence?) {
        binding?.tvPageTitle?.text = title
    }
}
