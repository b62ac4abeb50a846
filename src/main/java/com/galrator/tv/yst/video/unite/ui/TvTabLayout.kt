/*
 * Shows a horizontal row of focusable tabs, one per page of a ViewPager adapter, and keeps the
 * selected tab and the pager's current page in step in both directions. Focusing a tab calls
 * updateSelectedTab, which moves the pager without animation. A page change from the pager reaches
 * the same method through TabLayoutOnPageChangeListener. Each draw first paints an indicator
 * behind the children: a rounded highlight around the focused tab, or a short bar under the
 * selected one. In fixed-width mode the tab's own background and line view replace both. D-pad
 * left and right move focus relative to the selected tab.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.DimenRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.LayoutRes
import app.core.ResourceIds
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

class TvTabLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tabMargin = TvUtils.getDimensionPixelSize(DimenRes.px_60)
    private val cornerRadius = TvUtils.getDimensionPixelSize(DimenRes.px_40)
    private val indicatorWidth = TvUtils.getDimensionPixelSize(DimenRes.px_50)
    private val verticalPadding = TvUtils.getDimensionPixelSize(DimenRes.px_10)
    private val tabPaddingSmall = TvUtils.getDimensionPixelSize(DimenRes.px_15)
    private val lineThickness = TvUtils.getDimensionPixelSize(DimenRes.px_1)
    private val horizontalPadding = TvUtils.getDimensionPixelSize(DimenRes.px_35)

    private val highlightColor = Color.parseColor("#EEEEEE")
    private val indicatorColor = Color.parseColor("#FF6473")
    private val secondaryColor = Color.parseColor("#FF6473")
    private val pressedColor = Color.parseColor("#FE4F78")

    private var viewPager: ViewPager? = null
    /**
     * The tab drawIndicator decorates; null before any selection and after clearTabs.
     */
    private var selectedTab: Tab? = null
    /**
     * Indexed by tab position, so entries must be inserted in order 0, 1, 2 and so on.
     */
    private val tabs = mutableListOf<Tab>()
    /**
     * Set by setupWithViewPager; it replaces canvas drawing with tab backgrounds and line views,
     * and removes the gaps between tabs.
     */
    private var fixedWidth = false

    /**
     * Lazy so the same instance is added to a pager and later removed from it; it holds this
     * layout only weakly.
     */
    private val pageChangeListener by lazy { TabLayoutOnPageChangeListener(WeakReference(this)) }
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var highlightRect = RectF()

    init {
        val horizontalInset = TvUtils.getDimensionPixelSize(DimenRes.px_90)
        // Bottom padding adds five lineThickness units to verticalPadding, leaving room below the
        // tabs for the selection bar; fixed-width mode replaces this padding in
        // setupWithViewPager.
        setPadding(
            horizontalInset,
            verticalPadding,
            horizontalInset,
            lineThickness * 5 + verticalPadding
        )
    }

    private fun addTab(tab: Tab) {
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Only tabs after the first get a left margin, so margins fall between tabs and never
        // before the first one.
        if (tab.position > 0 && !fixedWidth) {
            layoutParams.leftMargin = tabMargin
        }
        addView(tab, layoutParams)
    }

    private fun selectTab(tab: Tab) {
        // If the pager reports this change back through pageChangeListener, updateSelectedTab runs
        // again with the same tab and reaches the same state.
        viewPager?.setCurrentItem(tab.position, false)
        tab.isSelected = true
    }

    private fun deselectTab(tab: Tab) {
        tab.isSelected = false
    }

    private fun drawIndicator(canvas: Canvas?) {
        if (canvas == null) return

        val currentTab = selectedTab
        // Focus wins over selection: the focused branch draws the larger highlight, padded by
        // horizontalPadding and verticalPadding around the tab bounds.
        if (currentTab?.hasFocus() == true) {
            if (fixedWidth) {
                currentTab.background = TvUtils.getDrawable(DrawableIds.shape_rectangle_with_40corner_grep)
                currentTab.line?.visibility = View.GONE
            } else {
                highlightRect.left = currentTab.left.toFloat() - horizontalPadding
                highlightRect.top = currentTab.top.toFloat() - verticalPadding
                highlightRect.right = currentTab.right.toFloat() + horizontalPadding
                highlightRect.bottom = currentTab.bottom.toFloat() + verticalPadding
                paint.color = highlightColor
                paint.clearShadowLayer()
                canvas.drawRoundRect(highlightRect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
            }
        } else if (currentTab?.isSelected() == true) {
            // Selected but not focused: in fixed-width mode a lone tab shows no line at all.
            if (fixedWidth && tabs.size < 2) return

            if (fixedWidth) {
                currentTab.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
                currentTab.line?.visibility = View.VISIBLE
            } else {
                // The bar is centred under the tab: a tab spanning 100 to 300 with an
                // indicatorWidth of 50 gives a bar from 175 to 225. It starts 6 line units below
                // the tab and is 8 units tall.
                val totalWidth = (currentTab.right - currentTab.left).toFloat()
                highlightRect.left = currentTab.left.toFloat() + (totalWidth / 2) - (indicatorWidth / 2)
                highlightRect.top = currentTab.bottom.toFloat() + (lineThickness * 6)
                highlightRect.right = currentTab.left + (totalWidth / 2) + (indicatorWidth / 2)
                highlightRect.bottom = highlightRect.top + (lineThickness * 8)
                val cornerRadius = (lineThickness * 8).toFloat()
                paint.clearShadowLayer()
                paint.color = indicatorColor
                canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, paint)
            }
        }
    }

    private fun createTab(position: Int): Tab {
        val tab = Tab(context, WeakReference(this), position, fixedWidth)
        // List.add at an index needs position to be at most tabs.size; populateTabs relies on
        // clearTabs having emptied the list first.
        tabs.add(position, tab)
        return tab
    }

    private fun populateTabs(adapter: PagerAdapter) {
        // Removes only the child views; the tabs list is emptied by clearTabs in
        // setupWithViewPager.
        removeAllTabs()
        val tabCount = adapter.count

        for (i in 0 until tabCount) {
            val tab = createTab(i)
            tab.setText(adapter.getPageTitle(i))
            addTab(tab)
        }

        val vp = viewPager ?: return
        // Example: with 5 pages and the pager on item 2, nothing is selected yet (position -1), so
        // tab 2 becomes selected without waiting for a page change.
        if (tabCount > 0) {
            val currentItem = vp.currentItem
            if (currentItem != getSelectedTabPosition() && currentItem < getTabCount()) {
                updateSelectedTab(getTabAt(currentItem))
            }
        }
    }

    private fun clearTabs() {
        selectedTab = null
        tabs.clear()
    }

    private fun updateSelectedTab(newTab: Tab?) {
        // The old tab loses its selected state, its background and its line before the new tab is
        // selected.
        selectedTab?.let { current ->
            deselectTab(current)
            selectedTab?.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
            selectedTab?.line?.visibility = View.GONE
        }

        newTab?.let {
            selectTab(it)
            selectedTab = it
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Drawing before super.dispatchDraw places the indicator behind the tab views.
        drawIndicator(canvas)
        super.dispatchDraw(canvas)
    }

    fun focusTab(position: Int): Boolean {
        if (position in 0 until tabs.size) {
            tabs[position].requestFocus()
            return true
        }
        return false
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only ACTION_DOWN for left and right is consumed, even at the ends. With tab 0 selected,
        // left tries position -1, focusTab returns false, and focus stays in the row. With no
        // selection, the reference is position 0.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            var referencePosition = 0
            selectedTab?.let {
                referencePosition = it.position
            }

            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    focusTab(referencePosition - 1)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    focusTab(referencePosition + 1)
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun setupWithViewPager(
        viewPager: ViewPager?,
        fixedWidth: Boolean = false
    ) {
        // The listener is detached from the previous pager before the reference is replaced;
        // otherwise it could no longer be removed.
        clearTabs()
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.fixedWidth = fixedWidth
        this.viewPager = viewPager

        viewPager?.adapter?.let { setPagerAdapter(it) }

        // Fixed-width mode overrides the init padding, including dropping the vertical padding to
        // zero.
        if (fixedWidth) {
            val padding = TvUtils.getDimensionPixelSize(DimenRes.px_55)
            setPadding(padding, 0, padding, 0)
        }

        // The listener is attached after populateTabs, which has already selected the pager's
        // current page directly.
        viewPager?.addOnPageChangeListener(pageChangeListener)
    }

    private fun setPagerAdapter(adapter: PagerAdapter) {
        populateTabs(adapter)
    }

    private fun getSelectedTabPosition(): Int {
        return selectedTab?.position ?: -1
    }

    private fun getTabAt(index: Int): Tab? {
        return if (index in 0 until getTabCount()) tabs[index] else null
    }

    private fun removeAllTabs() {
        removeAllViews()
    }

    fun getSelectedTab(): Tab? {
        // Falls back to the first tab when nothing is selected; null only when there are no tabs.
        return selectedTab ?: tabs.firstOrNull()
    }

    fun getTabCount(): Int = tabs.size

    /**
     * One focusable tab view inflated from a layout holding a text view and a line view. Focus and
     * selection changes restyle the text and redraw the owning layout, which is held only weakly.
     */
    class Tab(
        context: Context,
        private val tabLayoutRef: WeakReference<TvTabLayout>,
        val position: Int,
        private val fixedStyle: Boolean
    ) : FrameLayout(context) {
        var textView: TextView? = null
        var line: View? = null

        init {
            isFocusable = true
            inflate(context, LayoutRes.layout_tab_title, this)
            textView = findViewById(IdRes.textview)
            line = findViewById(IdRes.line)

            if (fixedStyle) {
                textView?.setPadding(
                    TvUtils.getDimensionPixelSize(DimenRes.px_35),
                    TvUtils.getDimensionPixelSize(DimenRes.px_15),
                    TvUtils.getDimensionPixelSize(DimenRes.px_35),
                    TvUtils.getDimensionPixelSize(DimenRes.px_15)
                )
                // The bottom margin is applied only if the line's layout params are
                // FrameLayout.LayoutParams.
                line?.let { it.layoutParams as? FrameLayout.LayoutParams }?.bottomMargin = TvUtils.getDimensionPixelSize(DimenRes.px_7)
            }
        }

        fun setText(title: CharSequence?) {
            title?.let {
                textView?.text = it
            }
        }

        private fun updateStyle() {
            // Order matters: a focused tab gets the dark text even if it is also selected;
            // selected tabs keep full opacity, and the rest fade to 0.7.
            when {
                isFocused() -> {
                    textView?.setTextColor(selectedTextColor)
                    textView?.alpha = 1f
                    textView?.let { boldStyle(it) }
                }
                isSelected() -> {
                    textView?.setTextColor(unselectedTextColor)
                    textView?.alpha = 1f
                    textView?.let { boldStyle(it) }
                    if (fixedStyle) {
                        (textView?.parent as? ViewGroup)?.setBackgroundColor(0x00000000)
                    }
                }
                else -> {
                    textView?.setTextColor(unselectedTextColor)
                    textView?.alpha = 0.7f
                    textView?.let { normalStyle(it) }
                    if (fixedStyle) {
                        textView?.let { boldStyle(it) }
                        (textView?.parent as? ViewGroup)?.setBackgroundColor(0x00000000)
                    }
                }
            }

            // Invalidates the layout so drawIndicator repaints for the new focus or selection
            // state.
            tabLayoutRef.get()?.invalidate()
        }

        /**
         * Runs whenever selection propagates to this view, so selectTab and deselectTab restyle
         * the tab through it.
         */
        override fun dispatchSetSelected(selected: Boolean) {
            super.dispatchSetSelected(selected)
            updateStyle()
        }

        override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
            updateStyle()

            // Gaining focus also selects the tab, which moves the pager to its page.
            if (gainFocus) {
                tabLayoutRef.get()?.let { it.updateSelectedTab(this) }
            }
        }

        companion object {
            private val selectedTextColor = Color.parseColor("#121212")
            private val unselectedTextColor = Color.parseColor("#EEEEEE")
        }
    }

    class TabLayoutOnPageChangeListener(private val tabLayoutRef: WeakReference<TvTabLayout>) : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            tabLayoutRef.get()?.let { tabLayout ->
                if (position in 0 until tabLayout.tabs.size) {
                    tabLayout.updateSelectedTab(tabLayout.tabs[position])
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }
}
