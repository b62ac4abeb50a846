/*
 * Shows a looping carousel of pictures in a ViewPager2 that advances on its own, with a point
 * indicator that follows the data index. bindView loads the sub-cards, sets the interval, goes
 * back to page 0 and starts the carousel. One runnable is posted through HandlerThreads; it moves
 * one page and posts itself again. Focus on a page stops it, and losing focus restarts it with an
 * exposure report. Left and right D-pad keys are consumed and acted on at key-up. Attaching and
 * detaching restart or stop the carousel and, when the enlarge flag is on, add or remove a global
 * focus listener that scales the card.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture.pictureloop

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.core.LayoutIds

import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicViewModel
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessItemCallback
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.ITwoPictureCard
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureReporter
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.tab.databinding.TabViewDynamicPictureLoopBinding

class PictureLoopView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) :
        FrameLayout(context, attributeSet, i), ITwoPictureCard {
    /**
     * Passed to SpringCardAmplifier together with lambdas that apply a value to scaleX and scaleY
     * and, on Lollipop and later, to elevation.
     */
    private val scale = 1.0493f
    /**
     * Lazy, so it is only built the first time globalFocusListener fires, and that listener is
     * only registered when ab166CardEnlarge is true.
     */
    private val springCardAmplifier1: SpringCardAmplifier by lazy {
        SpringCardAmplifier({
            scaleX = it
            scaleY = it
        }, {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                elevation = it
            }
        }, false, scale)
    }

    /**
     * One listener is shared by every page through the adapter: a focused page pauses the carousel
     * and a page losing focus resumes it.
     */
    private val focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        handleFocusChange(v, hasFocus)
    }

    private val viewBinding: TabViewDynamicPictureLoopBinding
    private val loopAdapter: PictureLoopAdapter

    private var regionSceneModule: String? = null
    /**
     * Milliseconds; stays 0 until bindView sets it.
     */
    private var carousalInterval: Long = 0L

    init {
        inflate(context, LayoutIds.tab_view_dynamic_picture_loop, this)
        // The container itself is not focusable, so focus lands on the page views.
        isFocusable = false
        isFocusableInTouchMode = false
        viewBinding = TabViewDynamicPictureLoopBinding.bind(this)
        loopAdapter = PictureLoopAdapter().apply {
            setOnFocusChangeListener(focusChangeListener)
            // If a focused page view is detached, focus goes to the current page's view so it is
            // not dropped; nothing happens if that view is not laid out.
            setOnViewDetachListener {
                if (it?.hasFocus() == true) {
                    getPagerView(viewBinding.vpPicture.currentItem)?.requestFocus()
                }
            }
        }
        viewBinding.vpPicture.adapter = loopAdapter

        // Child 0 is ViewPager2's inner RecyclerView, made non-focusable so D-pad focus reaches
        // the items rather than the list.
        if (viewBinding.vpPicture.childCount > 0)
            (viewBinding.vpPicture.getChildAt(0)).apply {
                isFocusable = false
                isFocusableInTouchMode = false
            }
        viewBinding.vpPicture.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Adapter positions are mapped to data indices, because the indicator counts data
                // items, not looped pages.
                viewBinding.lpvPoint.currentPosition = loopAdapter.transformDataPosition(position)
            }
        })
        TwoPictureHelper.hookViewPagerCallback(viewBinding.vpPicture)
    }

    private fun getPagerView(i: Int): View? {
        // Returns null when no view holder is laid out at that adapter position.
        return (viewBinding.vpPicture.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(i)?.itemView
    }

    private fun handleFocusChange(view: View?, z: Boolean) {
        if (z) {
            stopCarousel()
        } else {
            nextCarousel()
        }
    }

    /**
     * Reports an edge only when moving left from data index 0 or right from the last data index.
     */
    override fun isNavigateEdge(direction: Int): Boolean {
        val currentItem = viewBinding.vpPicture.currentItem
        val transformDataPosition = loopAdapter.transformDataPosition(currentItem)
        if (View.FOCUS_LEFT == direction && transformDataPosition == 0) {
            return true
        }
        if (View.FOCUS_RIGHT == direction && transformDataPosition == loopAdapter.getDataSize() - 1) {
            return true
        }
        return false
    }

    /**
     * z is true for left. Example with 3 items: going right from data index 2 gives -2, so the
     * focus search runs rightwards from this view in its parent; going right from data index 1 at
     * page 7 moves to page 8.
     */
    private fun navigateLeftOrRight(z: Boolean) {
        var currentItem = viewBinding.vpPicture.currentItem
        val transformDataPosition = loopAdapter.transformDataPosition(currentItem)
        // -1: leave the card to the left, -2: leave the card to the right
        if (z) {
            currentItem = if (transformDataPosition > 0) currentItem - 1 else -1
        } else {
            currentItem = if (transformDataPosition < loopAdapter.getDataSize() - 1) currentItem + 1 else -2
        }
        if (currentItem != -2) {
            if (currentItem != -1) {
                // The page change is not animated while keys arrive quickly.
                viewBinding.vpPicture.setCurrentItem(currentItem, !TwoPictureHelper.isQuickKeyEvent())
                // Posted so the new page's view holder exists before focus is requested.
                HandlerThreads.post(0) {
                    getPagerView(currentItem)?.requestFocus()
                }
            } else
                FocusFinder.getInstance().findNextFocus(this.parent as? ViewGroup, this, View.FOCUS_LEFT)?.requestFocus()
        } else
            FocusFinder.getInstance().findNextFocus(this.parent as? ViewGroup, this, View.FOCUS_RIGHT)?.requestFocus()
    }

    override fun bindView(
        model: ChoicenessCardItemModel?,
        meta: CategoryMeta?,
        regionSceneModule: String?,
        position: Int,
        clickListener: ChoicenessItemCallback?
    ) {
        val cards = model?.raw?.subModCards
        loopAdapter.setData(cards)
        loopAdapter.notifyDataSetChanged()
        viewBinding.lpvPoint.pointCount = cards?.size ?: 0
        // carouselGapTime is in seconds: 3 gives 3000 ms, while null, 0 or a negative value gives
        // 5000 ms.
        carousalInterval = (model?.raw?.carouselGapTime ?: 0L).let { (if (it > 0) it else 5L) * 1000L }
        viewBinding.vpPicture.setCurrentItem(0, false)
        this.regionSceneModule = regionSceneModule
        // Stopping first keeps only one runnable pending; false skips the exposure report on bind.
        stopCarousel()
        nextCarousel(false)
    }

    override fun customRequestFocus() {
        // While the pager scrolls, focus goes straight to the current page's view; when idle, this
        // view asks for focus, which falls to a child because it is not focusable itself.
        if (viewBinding.vpPicture.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            getPagerView(viewBinding.vpPicture.currentItem)?.requestFocus()
        } else {
            requestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && event?.keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
            return super.dispatchKeyEvent(event)
        }
        // Both down and up events of left and right are consumed, but only up navigates, so
        // holding a key moves just one page.
        if (event?.action == KeyEvent.ACTION_UP) navigateLeftOrRight(event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)

        return true
    }

    /**
     * Kept so that each auto-advance can report exposure for the page it shows.
     */
    private var viewModel: DynamicViewModel? = null
    private var scmid: String? = null
    override fun exposureReport(viewModel: DynamicViewModel, scmid: String) {
        val currentData = loopAdapter.getDataByPosition(viewBinding.vpPicture.currentItem)
        TwoPictureReporter.exposureReport(viewModel, scmid, currentData, this.regionSceneModule, true)
        this.viewModel = viewModel
        this.scmid = scmid
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the carousel stopped on detach, unless a page holds focus.
        if (!hasFocus()) {
            stopCarousel()
            nextCarousel(false)
        }
        // Comparing with true treats a null flag as off.
        if (TvUtils.ab166CardEnlarge == true)
            viewTreeObserver?.let {
                if (it.isAlive) {
                    it.addOnGlobalFocusChangeListener(globalFocusListener)
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCarousel()
        if (TvUtils.ab166CardEnlarge == true)
            viewTreeObserver?.let {
                if (it.isAlive) {
                    it.removeOnGlobalFocusChangeListener(globalFocusListener)
                }
            }
    }

    private fun stopCarousel() {
        // Uses the same token 0 as the post in nextCarousel, so the pending advance is cancelled.
        HandlerThreads.remove(0, carouselRunnable)
    }

    private val carouselRunnable = Runnable {
        val currentItem = viewBinding.vpPicture.currentItem
        // Example: itemCount 5, current 4 jumps to 0 without animation, any lower page scrolls
        // smoothly to the next; with 0 items the test is 0 < -1, so it also jumps to 0.
        if (currentItem < (viewBinding.vpPicture.adapter?.itemCount ?: 0) - 1) {
            viewBinding.vpPicture.setCurrentItem(currentItem + 1)
        } else {
            viewBinding.vpPicture.setCurrentItem(0, false)
        }
        // Posts itself again, so the loop runs until stopCarousel.
        nextCarousel()
    }

    private fun nextCarousel(isExposure: Boolean = true) {
        // Reports only after exposureReport has stored viewModel and scmid.
        if (isExposure && viewModel != null && scmid != null) {
            val currentData = loopAdapter.getDataByPosition(viewBinding.vpPicture.currentItem)
            TwoPictureReporter.exposureReport(viewModel!!, scmid!!, currentData, this.regionSceneModule, true)
        }

        HandlerThreads.postDelayed(0, carouselRunnable, carousalInterval)
    }

    private val globalFocusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        val oldContainView = TwoPictureHelper.isContainView(viewBinding.vpPicture, oldFocus)
        val newContainView = TwoPictureHelper.isContainView(viewBinding.vpPicture, newFocus)
        // Enlarges when focus enters the pager from outside and shrinks when it leaves; moves
        // between pages change nothing.
        if (!oldContainView && newContainView) {
            springCardAmplifier1.onFocusChange(true)
        } else if (oldContainView && !newContainView) {
            springCardAmplifier1.onFocusChange(false)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes to the adapter's pages, not this view; null is ignored and leaves the
        // earlier listener in place.
        l?.let { loopAdapter.onClickListener = it }
    }
}
