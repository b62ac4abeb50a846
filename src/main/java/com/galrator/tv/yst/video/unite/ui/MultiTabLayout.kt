/*
 * Shows a ViewPager's page titles as a horizontal row of focusable text tabs and keeps the
 * selected tab in step with the pager's current page. setupWithViewPager builds the tabs from the
 * pager's adapter and registers one page-change listener. That listener and D-pad left/right
 * presses both end in selectTab, which scrolls to the tab, moves the pager without animation and
 * sets the adapter's selectedIndex so the old and new rows rebind. The listener holds the layout
 * only through a weak reference.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.ColorRes
import app.core.CommonDimenRes
import app.core.DrawableRes
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

/**
 * 与 ViewPager 联动的横向标签栏，基于 RecyclerView 实现
 */
class MultiTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var viewPager: ViewPager? = null
    /**
     * The listener is created on first use and then reused, so every setup call adds and removes
     * the same instance.
     */
    private val pageChangeListenerLazy = lazy {
        TabLayoutOnPageChangeListener(WeakReference(this))
    }

    /**
     * -1 means no tab is selected. It is reset each time the tabs are rebuilt.
     */
    private var selectedPosition = -1
    private val linearLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        layoutManager = linearLayoutManager
        // Without an item animator, the rows that rebind on a selection change update in place.
        itemAnimator = null
    }

    /**
     * Builds one tab per page, with an empty label for a page that has no title, then selects the
     * pager's current page. For example, three pages with the pager on page 2 give tabs 0 to 2
     * with tab 2 selected.
     */
    private fun populateTabs(adapter: PagerAdapter) {
        val count = adapter.count
        val list = mutableListOf<String>()
        for (i in 0 until count) {
            val pageTitle = adapter.getPageTitle(i)
            list.add(pageTitle?.toString() ?: "")
        }

        this.adapter = MultiTabAdapter(list)
        selectedPosition = -1
        if (viewPager == null) return
        if (count > 0) {
            val currentItem = viewPager!!.currentItem
            // The pager's page is selected again on the new tabs when it has a tab.
            if (currentItem < tabCount) {
                selectTab(currentItem)
            }
        }
    }

    private fun selectTab(position: Int) {
        scrollToPosition(position)
        setViewPagerItem(position)
        selectedPosition = position
        (adapter as? MultiTabAdapter)?.selectedIndex = selectedPosition
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Keys are handled here only while a tab has focus, and key-up events always pass through.
        val child = focusedChild ?: return super.dispatchKeyEvent(event)
        if (event?.action == KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event)
        }
        // Left and right are consumed even when there is no neighbouring tab, so focus never
        // leaves the row sideways. On the first tab, left finds nothing and the selection stays
        // the same. Using this view as the search root limits the result to tabs.
        if (event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            val focusSearch = FocusFinder.getInstance().findNextFocus(this, child, FOCUS_LEFT)
            if (focusSearch != null) {
                val position = linearLayoutManager.getPosition(focusSearch)
                scrollToPosition(position)
                focusSearch.requestFocus()
                selectTab(position)
            }
            return true
        } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            val focusSearch = FocusFinder.getInstance().findNextFocus(this, child, FOCUS_RIGHT)
            if (focusSearch != null) {
                val position = linearLayoutManager.getPosition(focusSearch)
                scrollToPosition(position)
                focusSearch.requestFocus()
                selectTab(position)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun setPagerAdapter(adapter: PagerAdapter) {
        populateTabs(adapter)
    }

    public fun setupWithViewPager(vp: ViewPager?) {
        // The layout detaches from the previous pager first. Passing null leaves it unbound but
        // keeps its old tabs, as does a pager without an adapter.
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager = vp

        if (vp != null) {
            vp.adapter?.let {
                setPagerAdapter(it)
            }
        }

        // The listener was removed from the previous pager above, so repeated setup calls never
        // register it twice.
        vp?.addOnPageChangeListener(pageChangeListener)
    }

    private fun setViewPagerItem(index: Int) {
        viewPager?.setCurrentItem(index, false)
    }

    /**
     * Counts the RecyclerView adapter's items rather than the pager's pages, so it is 0 before any
     * setup.
     */
    private val tabCount: Int
        get() = adapter?.itemCount ?: 0

    private val pageChangeListener: TabLayoutOnPageChangeListener by pageChangeListenerLazy

    /**
     * Returns only a view that is currently laid out. For an off-screen position or -1 it returns
     * null, and requestSelectedFocus then does nothing.
     */
    private fun findTabView(position: Int) = if (position >= 0 && position < tabCount) {
        layoutManager?.findViewByPosition(position)
    } else null

    fun requestSelectedFocus() {
        findTabView(selectedPosition)?.requestFocus()
    }

    class MultiTabViewHolder(val textView: TextView) : ViewHolder(textView)

    class TabLayoutOnPageChangeListener(tableLayoutRef: WeakReference<MultiTabLayout>) :
        ViewPager.OnPageChangeListener {

        private val layoutRef = tableLayoutRef

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            val layout = layoutRef.get()
            // Ignores pages that have no matching tab.
            if (layout != null && position >= 0 && position < layout.tabCount) {
                layout.selectTab(position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    class MultiTabAdapter(private val items: List<String>) :
        Adapter<MultiTabViewHolder>() {
        /**
         * Setting the index rebinds the previous row and the new row, so each one's isSelected
         * state is refreshed.
         */
        var selectedIndex = -1
            set(value) {
                val previous = field
                field = value
                notifyItemChanged(previous)
                notifyItemChanged(value)
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTabViewHolder {
            // The tabs are TextViews built in code. Being focusable lets D-pad focus land on them,
            // and their selector background and text colours follow the focused and selected
            // states.
            val textView = TextView(parent.context)
            textView.isFocusable = true
            textView.isFocusableInTouchMode = true
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimension(CommonDimenRes.px_28))
            textView.boldStyle()
            val minPadding = TvUtils.getDimensionPixelSize(CommonDimenRes.px_9)
            val maxPadding = TvUtils.getDimensionPixelSize(CommonDimenRes.px_20)
            textView.setPadding(maxPadding, minPadding, maxPadding, minPadding)

            textView.setBackgroundResource(DrawableRes.selector_multi_tab_bg)
            textView.setTextColor(ContextCompat.getColorStateList(parent.context, ColorRes.selector_multi_tab_text))
            CalligraphyUtils.applyFontToTextView(parent.context, textView, CalligraphyConfig.get().getFontPath())
            return MultiTabViewHolder(textView)
        }

        override fun onBindViewHolder(holder: MultiTabViewHolder, position: Int) {
            holder.textView.text = items[position]
            // isSelected drives the selected state of both selectors.
            holder.textView.isSelected = selectedIndex == position
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }
}
