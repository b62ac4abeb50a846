/*
 * Pairs a tab strip with a ViewPager of horizontal card rows, one page per tab, and routes D-pad
 * keys between them. setModuleData builds a MultiTabPagerAdapter from the item and links the tabs
 * to the pager. It then opens the page at the item's selectedIndex and keeps the item so that
 * resetPosition can return to that page later. Pressing up from the pager moves focus to the
 * selected tab, and pressing down from the tabs asks the adapter's primary page for focus. Left or
 * right with no next focusable view shakes the focused view, and every page selection refreshes
 * the newly shown page.
 */
package com.galrator.tv.yst.video.unite.v2

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.RecommendItem
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.video.unite.ui.CustomFocusCallback
import com.galrator.tv.yst.video.unite.ui.HorizontalModuleView
import com.galrator.tv.yst.video.unite.ui.MultiTabLayout
import com.galrator.tv.yst.video.unite.ui.TabModuleView
import kotlin.Pair

class MultiHorizontalModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ViewPager.OnPageChangeListener {
    private val viewPager: ViewPager
    private val tabLayout: MultiTabLayout
    private var adapter: MultiTabPagerAdapter? = null
    private var currentModule: RecommendItem? = null

    init {
        orientation = VERTICAL
        inflate(context, LayoutRes.layout_multi_tab_module, this)
        tabLayout = findViewById(IdRes.multiTab)
        viewPager = findViewById(IdRes.multiViewPager)
        viewPager.addOnPageChangeListener(this)
        if (TvUtils.ab166CardEnlarge) {
            viewPager.layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes.px_316)
        }
    }

    /**
     * Returns false when no adapter is set yet or the primary page is not a HorizontalModuleView,
     * so the down key is reported as unhandled.
     */
    fun requestModuleFocus(): Boolean {
        val view = adapter?.getPrimaryView()
        return if (view is HorizontalModuleView) {
            (view as CustomFocusCallback).requestCustomFocus(true)
            true
        }
        else false
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // 无法移动焦点时抖动当前焦点View
                try {
                    // Only key-down is checked, so the shake happens once per press. The event
                    // still falls through to super below, so normal focus movement is unchanged.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val currentFocus = (context as Activity).currentFocus
                        val direction = when (event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                View.FOCUS_LEFT
                            }

                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                View.FOCUS_RIGHT
                            }

                            else -> null
                        }

                        if (direction != null && currentFocus != null) {
                            // The search is limited to the focused view's direct parent. If no
                            // next view exists inside that parent, the move counts as blocked and
                            // the focused view shakes.
                            FocusFinder.getInstance()
                                .findNextFocus(
                                    currentFocus.parent as ViewGroup,
                                    currentFocus,
                                    direction
                                )
                                ?: run {
                                    ViewShakable.get().shake(currentFocus, false)
                                }
                        }
                    }
                } catch (e: Exception) {
                    // A context that is not an Activity, or a parent that is not a ViewGroup,
                    // throws inside the try. The exception is dropped and the key still goes to
                    // super below.
                    Unit
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                return if (isPagerFocused()) {
                    focusTabs()
                    true
                } else super.dispatchKeyEvent(event)
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return if (isTabFocused()) requestModuleFocus() else super.dispatchKeyEvent(event)
            }

            else -> {

            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun setModuleData(
        recommendItem: RecommendItem?,
        playCardPair: Pair<Boolean, AutoPlayCard?>,
        tabPlayInfo: TabModuleView.TabPlayInfo?
    ) {
        // This runs after init, so for this experiment group it replaces the height that the ab166
        // flag set there.
        if (PlayControl186Config.isExpGroup2(playCardPair.second)) {
            viewPager.layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes.px_325)
        }
        adapter = MultiTabPagerAdapter(recommendItem, playCardPair, tabPlayInfo)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // A null item or a null selectedIndex opens page 0.
        viewPager.currentItem = recommendItem?.selectedIndex ?: 0
        currentModule = recommendItem
    }

    private fun isTabFocused(): Boolean {
        return tabLayout.hasFocus()
    }

    private fun isPagerFocused(): Boolean {
        return viewPager.hasFocus()
    }

    fun refreshCurrentPage() {
        val childAt = adapter?.getPrimaryView()
        // The primary page is whichever view the adapter last received in setPrimaryItem. Any
        // other type is left as it is.
        if (childAt is NewHorizontalModuleView) {
            childAt.refresh()
        }
    }

    fun focusTabs() {
        tabLayout.requestSelectedFocus()
    }

    /**
     * 重置view pager的位置
     */
    fun resetPosition() {
        // Goes back to the page the item was opened on in setModuleData, or page 0 if there was no
        // item.
        viewPager.currentItem = currentModule?.selectedIndex ?: 0
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        refreshCurrentPage()
    }

}
