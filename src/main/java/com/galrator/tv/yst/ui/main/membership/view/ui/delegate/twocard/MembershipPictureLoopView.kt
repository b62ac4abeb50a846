/*
 * A focusable card that pages through pictures in a ViewPager2 with a point indicator. bindView
 * loads the adapter, sets the indicator count and the gap between pages, and goes back to the
 * first page. While the card is unfocused, a self-reposting runnable advances the pages on a
 * timer. While it is focused, findNextFocus moves the pages on left and right keys instead. Each
 * page selection updates the indicator, writes the picture's data into the card's tagged data,
 * calls the switch listener, and refreshes the focus look of the visible pages.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.CategoryBinder
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutIds
import app.core.RecommendCardData
import app.core.RecommendHolder
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.vallevan.lib.key.focus.search.FocusSearchArgs
import com.vallevan.tab.databinding.TabViewMembershipPictureLoopBinding

class MembershipPictureLoopView @JvmOverloads constructor(context: Context) : FrameLayout(context), CategoryBinder {

    // region { view }

    private val binding: TabViewMembershipPictureLoopBinding

    private val adapter: MembershipPictureLoopAdapter

    // endregion

    // region { play }

    private val autoPlayRunnable: Runnable

    /**
     * Guards against scheduling the runnable twice. startAutoPlay sets it and stopAutoPlay clears
     * it.
     */
    private var playing: Boolean = false

    /**
     * Delay in milliseconds between automatic page changes, set in bindView.
     */
    private var carouselDelay: Long = 0

    // endregion

    var onPictureSwitchListener: ((position: Int) -> Unit)? = null

    init {
        layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        inflate(context, LayoutIds.tab_view_membership_picture_loop, this)

        val padding = TvUtils.getDimensionPixelSize(DimenRes5.px_9)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(DrawableResources.tab_selector_card_focus)
        isFocusable = true
        isFocusableInTouchMode = true

        binding = TabViewMembershipPictureLoopBinding.bind(this)
        adapter =MembershipPictureLoopAdapter()
        binding.vpPicture.adapter = adapter

        // Makes the pager's first child, when one exists, non-focusable so that it cannot take key
        // focus from this card.
        if (binding.vpPicture.childCount > 0) {
            val child = binding.vpPicture.getChildAt(0)
            child.isFocusable = false
            child.isFocusableInTouchMode = false
        }

        binding.vpPicture.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pager positions are converted to data positions before the indicator shows them,
                // so the indicator always holds a data position.
                binding.lpvPoint.currentPosition = adapter.transformDataPosition(position)
                notifyItemData()
                onPictureSwitchListener?.invoke(getCurrentPosition())
                // Posted so that the visible children and their adapter positions reflect the new
                // page before each one is told to redraw its focus state.
                post {
                    getPageContainer()?.let { container ->
                        for (i in 0 until container.childCount) {
                            val child = container.getChildAt(i)
                            adapter.notifyFocusChanged(getPageContainer()?.getChildAdapterPosition(child))
                        }
                    }
                }
            }
        })

        TwoPictureHelper.hookViewPagerCallback(binding.vpPicture)
        autoPlayRunnable = Runnable { advancePicture() }
    }

    // region { CategoryBinder }

    override fun bindView(item: RecommendHolder?, category: CategoryMeta?, firstScreen: Boolean, girdModel: Boolean?) {
        val data = item?.data
        val subDataList = data?.subModCards
        adapter.setData(subDataList, item?.recommend)
        adapter.setFocused(isFocused)
        adapter.notifyDataSetChanged()
        binding.lpvPoint.pointCount = subDataList?.size ?: 0
        // Example: carouselGapTime 3 gives 3000 ms. A null, zero or negative value gives 5000 ms.
        carouselDelay = (if ((data?.carouselGapTime ?: 0) > 0) (data?.carouselGapTime
                ?: 5L) else 5L) * 1000

        // Jumps to the first page without animation. Auto play only starts when the card is
        // unfocused, because a focused card pages by keys.
        binding.vpPicture.setCurrentItem(0, false)
        if (!isFocused) {
            startAutoPlay()
        }
    }

    // endregion

    // region { ViewPage Loop }

    private fun isAtEdge(direction: Int): Boolean {
        val position = binding.vpPicture.currentItem
        val tranPosition = adapter.transformDataPosition(position)
        // Checks the edge in data positions: left at the first picture, right at the last. Any
        // other direction is never an edge.
        if (FOCUS_LEFT == direction && tranPosition == 0) {
            return true
        }
        if (FOCUS_RIGHT == direction && tranPosition == adapter.getDataSize() - 1) {
            return true
        }
        return false
    }

    private fun scheduleNext() {
        // Posts the runnable on handler thread 0 after carouselDelay. advancePicture posts it
        // again, so the loop runs until stopAutoPlay removes it.
        HandlerThreads.postDelayed(0, autoPlayRunnable, carouselDelay)
    }

    private fun advancePicture() {
        var position = binding.vpPicture.currentItem
        var count = binding.vpPicture.adapter?.itemCount ?: 0
        // Uses the adapter's item count, not the data size. Example: with count 3 at position 2,
        // it jumps to 0 without animation; otherwise it scrolls smoothly to the next page.
        if (position < count - 1) {
            binding.vpPicture.setCurrentItem(position + 1)
        } else {
            binding.vpPicture.setCurrentItem(0, false)
        }
        // Reposts even when playing is false, so only stopAutoPlay's removal ends the loop.
        scheduleNext()
    }

    private fun notifyItemData() {
        // Stores the current picture's data in the RecommendCardData kept under the item_data tag,
        // if that tag holds one.
        val itemData = adapter.getDataByPosition(binding.vpPicture.currentItem)
        (getTag(IdRes6.item_data) as? RecommendCardData)?.subData = itemData
    }

    private fun startAutoPlay() {
        val count = adapter.getDataSize()
        // With zero or one picture there is nothing to loop, so no timer starts.
        if (count <= 1) {
            return
        }

        if (!playing) {
            playing = true
            scheduleNext()
        }
    }

    private fun stopAutoPlay() {
        playing = false
        HandlerThreads.remove(0, autoPlayRunnable)
    }

    /**
     * Moves one picture left or right while the card stays focused, and returns focusedView
     * unchanged. Any direction other than left counts as right. At an edge it returns null and
     * sets edgeTouched from isAtEdge, so the caller can move focus out. Example: with 3 pictures
     * at data position 2, right yields -2 and the method returns null.
     */
    fun findNextFocus(focusedView: View?, direction: Int, fsArg: FocusSearchArgs): View? {
        val nextFocus = focusedView
        val needChangeFocus: Boolean = FOCUS_LEFT == direction
        val position = binding.vpPicture.currentItem
        val tranPosition = adapter.transformDataPosition(position)
        // -1 marks the first picture, -2 the last one
        var nextPosition = position
        if (needChangeFocus) {
            nextPosition = when {
                tranPosition > 0 -> position - 1
                else -> -1
            }
        } else {
            nextPosition = when {
                tranPosition < adapter.getDataSize() - 1 -> position + 1
                else -> -2
            }
        }

        if (nextPosition == -2 || nextPosition == -1) {
            fsArg.edgeTouched = isAtEdge((direction))
            return null
        }
        // The page change is animated unless TwoPictureHelper reports a quick key event.
        binding.vpPicture.setCurrentItem(nextPosition, !TwoPictureHelper.isQuickKeyEvent())
        fsArg.edgeTouched = false
        return nextFocus
    }

    // endregion

    // region { life call }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the loop after reattaching, since detaching stopped it.
        if (!isFocused) {
            startAutoPlay()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoPlay()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Passes the new focus flag to the adapter first, so that each visible page redraws with
        // the new state. Gaining focus then hands paging to keys by stopping the timer.
        adapter.setFocused(gainFocus)
        getPageContainer()?.run {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                this@MembershipPictureLoopView.adapter.notifyFocusChanged(getPageContainer()?.getChildAdapterPosition(child))
            }
        }
        if (gainFocus) {
            stopAutoPlay()
        } else {
            startAutoPlay()
        }
    }

    // ViewPager2 keeps its pages in an inner RecyclerView at index 0
    private fun getPageContainer(): RecyclerView? {
        // If there is no child at index 0, or it is not a RecyclerView, this returns null and
        // callers skip the focus refresh.
        return try {
            binding.vpPicture[0] as RecyclerView
        } catch (e: Throwable) {
            null
        }
    }

    // endregion

    fun getCurrentPosition(): Int {
        // Reads the data position that onPageSelected stored in the indicator.
        return binding.lpvPoint.currentPosition
    }
}
