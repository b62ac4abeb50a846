/*
 * Shows up to five sub-cards in a horizontally paging TV carousel built on a ViewPager2. A dot
 * indicator follows the data index, and an exposure report is sent on each page change. bindView
 * fills the adapter and sets a 1–10 second interval (3 by default). It then replaces the carousel
 * timer and jumps to a large start index aligned to the first card. Each timer tick advances one
 * page unless the pager is off screen, or it holds focus and focus-stop is on. bindViewWithContext
 * stores the fragment and the report fields that the timer start and the reports read later.
 * Attach and detach restart or cancel the timer, and key handling turns enter into onCardClick
 * with the data index and left/right into page moves.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.topic

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.LayoutIds
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdPauseTimer
import com.galrator.tv.yst.ui.main.content.MainViewData
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.TabViewTopicLoopBinding
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class TopicLoopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ITopicLoopCardWithContext {

    private val binding: TabViewTopicLoopBinding
    private val loopAdapter: TopicLoopAdapter
    private var carousalInterval = 0L
    private var loopTimer: AdPauseTimer? = null
    /**
     * When true, focus on a page pauses the carousel. It defaults to true and is reset from the
     * data on every bindView.
     */
    private var carouselFocusStopFlag: Boolean = true
    /**
     * The sub-cards from the last bindView, at most five, indexed by data position so enter
     * presses can find the card.
     */
    private var cards: List<MainRecommendV3.Data> = emptyList()
    var onCardClick: ((MainRecommendV3.Data, Int) -> Unit)? = null
    var shouldInterceptCardClick: (() -> Boolean)? = null

    var reportExtraParams: Map<String, String> = emptyMap()

    /**
     * Set on each page view through the adapter. Gaining focus while the flag is set pauses the
     * timer; losing focus, or gaining it with the flag off, resumes it.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hasFocus && carouselFocusStopFlag) {
            loopTimer?.pause()
        } else {
            loopTimer?.resume()
        }
    }

    init {
        inflate(context, LayoutIds.tab_view_topic_loop, this)
        binding = TabViewTopicLoopBinding.bind(this)
        loopAdapter = TopicLoopAdapter().apply {
            setOnFocusChangeListener(focusChangeListener)
            // If a page view is detached while it holds focus, focus moves to the view now shown
            // at the current item.
            setOnViewDetachListener { view ->
                if (view?.hasFocus() == true) {
                    getPagerView(binding.vpTopic.currentItem)?.also {
                        it.requestFocus()
                    }
                }
            }
        }
        binding.vpTopic.adapter = loopAdapter
        // Child 0 of a ViewPager2 is its internal RecyclerView; making it unfocusable leaves focus
        // to the page item views.
        if (binding.vpTopic.childCount > 0) {
            val view = binding.vpTopic.getChildAt(0)
            view.isFocusable = false
            view.isFocusableInTouchMode = false
        }
        binding.vpTopic.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pager positions run far beyond the data size, so each position is mapped to a
                // data index before it updates the dots and the report.
                val dataPosition = TopicLoopHelper.transformDataPosition(position, loopAdapter.getDataSize())
                binding.lpvPoint.currentPosition = dataPosition
                exposureReport(dataPosition)
            }
        })
        TwoPictureHelper.hookViewPagerCallback(binding.vpTopic)
    }

    private var fragment: WeakReference<Fragment>? = null
    private var regionScenePage: String? = null
    private var regionSceneModule: String? = null
    private var regionSceneCardList: List<String> = emptyList()

    /**
     * Reports only when more than half the pager is on screen. The card id comes from
     * regionSceneCardList at the data index, or is empty if out of range. reportExtraParams are
     * added last, so they replace any keys that clash.
     */
    private fun exposureReport(cardIndex: Int) {
        if (!isVisibleEnough()) return
        val reportParams = mutableMapOf<String, String>(
            "region_scene_page" to (regionScenePage ?: ""),
            "scmid" to System.currentTimeMillis().toString(),
            "region_scene_module" to (regionSceneModule ?: ""),
            "region_scene_card" to (regionSceneCardList.getOrNull(cardIndex) ?: "")
        )
        reportParams.putAll(reportExtraParams)
        NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", reportParams)
    }

    /**
     * Looks up the bound item view for an adapter position in the pager's RecyclerView; it is null
     * when that position is not laid out.
     */
    private fun getPagerView(position: Int): View? {
        return (binding.vpTopic.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(
            position
        )?.itemView
    }

    override fun bindView(data: MainRecommendV3.Data?, meta: CategoryMeta?, regionSceneModule: String?, regionScenePage: String?) {
        // Only the first five sub-cards are kept. With null data, cards becomes empty and the dot
        // count is 0, while setData receives null.
        data?.subModCards?.take(5).also {
            cards = it.orEmpty()
            loopAdapter.setCategoryMeta(meta)
            loopAdapter.setRegionScene(regionSceneModule, regionScenePage)
            loopAdapter.setData(it)
            binding.lpvPoint.pointCount = it?.size ?: 0
        }

        val carousalGapTime = data?.carouselGapTime
        // A missing gap, or one outside 1..10, falls back to 3. For example, 12 gives 3 seconds
        // and 5 gives 5 seconds.
        val interval = if (carousalGapTime == null || carousalGapTime !in 1L..10L) {
            3L
        } else {
            carousalGapTime
        }
        carousalInterval = interval * 1000
        // The old timer is cancelled before being replaced, so a rebind does not leave two timers
        // moving the pager.
        loopTimer?.cancel()
        loopTimer = AdPauseTimer(interval, TimeUnit.SECONDS, interval)
        carouselFocusStopFlag = data?.carouselFocusStop ?: true
        // Jumps without animation to the start index, so the first card shows and there is room to
        // page in both directions.
        binding.vpTopic.setCurrentItem(getInitIndex(cards.size), false)

        // At the last adapter item it wraps to position 0 without animation; otherwise it animates
        // one page forward.
        loopTimer?.subscribe {
            if (!isVisible()) {
                return@subscribe
            }

            val hasFocus = hasFocus()
            if (hasFocus && carouselFocusStopFlag) {
                return@subscribe
            }

            val currentItem = binding.vpTopic.currentItem
            val total = binding.vpTopic.adapter?.itemCount ?: 0
            if (currentItem < total - 1) {
                binding.vpTopic.setCurrentItem(currentItem + 1)
            } else {
                binding.vpTopic.setCurrentItem(0, false)
            }
        }?.also {
            // Started through onlyResumed with the fragment that bindViewWithContext last stored,
            // or null if none was stored.
            it.onlyResumed(fragment?.get())?.start()
        }

    }

    override fun bindViewWithContext(
        v: MainRecommendV3?,
        meta: CategoryMeta?,
        regionScenePage: String?,
        data: MainViewData?,
        fragment: WeakReference<Fragment>
    ) {
        this.fragment = fragment
        // The title starts hidden. A non-empty title is shown and also gives the pager a px_31 top
        // margin.
        ViewUtil.letGone(binding.tvTitle)

        val realTitle = v?.title?.takeIf { it.isNotEmpty() }
        val useTitle = realTitle != null

        realTitle?.also {
            binding.tvTitle.text = it
            ViewUtil.letVisible(binding.tvTitle)

            (binding.vpTopic.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = TvUtils.getDimensionPixelSize(DimenRes5.px_31)
            }.also {
                binding.vpTopic.layoutParams = it
            }
        }

        (binding.root.layoutParams as RecyclerView.LayoutParams).also{ lp ->
            val enableAboveAccess = data?.childLockEntranceAbove.orFalse()
            // A child-lock entrance above takes priority with px_26. Otherwise the margin is px_38
            // with a title and px_28 without.
            lp.topMargin = if (enableAboveAccess) {
                res2Dimension(DimenRes5.px_26)
            } else {
                if (useTitle) {
                    res2Dimension(DimenRes5.px_38)
                } else {
                    res2Dimension(DimenRes5.px_28)
                }
            }
        }

        this.regionScenePage = regionScenePage
        this.regionSceneModule = v?.regionSceneModule
        // The card ids are read from every sub-card of the first data entry. Their order matches
        // the data index that exposureReport looks up.
        this.regionSceneCardList = mutableListOf<String>().also { cards ->
            v?.data?.firstOrNull()?.subModCards?.forEach {
                cards.add(it.regionSceneCard)
            }
        }

        // Calls the interface's own implementation after the fields above are set.
        super<ITopicLoopCardWithContext>.bindViewWithContext(v, meta, regionScenePage, data, fragment)
    }

    override fun customRequestFocus() {
        // While the pager is scrolling, focus goes straight to the current page view; when idle,
        // the layout itself requests focus.
        if (binding.vpTopic.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            getPagerView(binding.vpTopic.currentItem)?.requestFocus()
        } else {
            requestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // With a click handler set, an enter key-down is always consumed, even when the index has
        // no card. Key-up falls through to the checks below.
        when (event?.keyCode) {
            KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (event.action == KeyEvent.ACTION_DOWN && onCardClick != null) {
                    val realIndex = TopicLoopHelper.transformDataPosition(
                        binding.vpTopic.currentItem,
                        loopAdapter.getDataSize()
                    )
                    cards.getOrNull(realIndex)?.also {
                        onCardClick?.invoke(it, realIndex)
                    }
                    return true
                }
            }
        }

        when (event?.keyCode) {
            KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Reached only when onCardClick is null or the action is not a key-down; the
                // intercept callback can still consume the press.
                if (event.action == KeyEvent.ACTION_DOWN && shouldInterceptCardClick?.invoke() == true) {
                    return true
                }
            }
        }

        when (event?.keyCode) {
            // Left and right are consumed on both down and up, so horizontal focus search never
            // leaves the carousel. Only key-down moves a page.
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    navigateLeftOrRight(event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                }
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Moves one page, animating unless TwoPictureHelper reports a quick key event. The focus
     * request is posted so it runs after the pager has applied the new item.
     */
    private fun navigateLeftOrRight(left: Boolean) {
        var currentItem = binding.vpTopic.currentItem
        currentItem = if (left) {
            --currentItem
        } else {
            ++currentItem
        }

        binding.vpTopic.setCurrentItem(
            currentItem,
            !TwoPictureHelper.isQuickKeyEvent()
        )
        HandlerThreads.post(0) {
            getPagerView(currentItem)?.requestFocus()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only when the observer is alive: the timer is reset and started again, and the focus
        // listener that recolors the background is added.
        viewTreeObserver?.takeIf { it.isAlive }?.also {
            loopTimer?.reset()
            loopTimer?.start()

            it.addOnGlobalFocusChangeListener(globalFocusListener)
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver?.takeIf { it.isAlive }?.also {
            // Cancels the timer and removes the focus listener so a detached view stops paging.
            loopTimer?.cancel()

            it.removeOnGlobalFocusChangeListener(globalFocusListener)
        }

    }

    /**
     * Returns false outside 0 until the data size. Otherwise it jumps to the start index plus i;
     * for example, with 5 cards and i = 2, the target is 1073741820 + 2 = 1073741822.
     */
    fun requestFocusAt(i: Int): Boolean {
        val dataSize = loopAdapter.getDataSize()
        if (i < 0 || i >= dataSize) return false
        val initIndex = getInitIndex(dataSize)
        val targetIndex = initIndex + i
        binding.vpTopic.setCurrentItem(targetIndex, false)
        // Posted so the page view exists after the jump. If it is still not laid out,
        // customRequestFocus is used instead.
        binding.vpTopic.post {
            getPagerView(targetIndex)?.let {
                it.requestFocus()
            } ?: run {
                customRequestFocus()
            }
        }
        return true
    }

    /**
     * The background shows the focused shape only while the newly focused view is a page item of
     * this pager.
     */
    private val globalFocusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        if (isContainView(newFocus)) {
            binding.vBg.setBackgroundResource(DrawableResources.shape_personal_12corner_grey_focused)
        } else {
            binding.vBg.setBackgroundResource(DrawableResources.shape_personal_12corner_grey_unfocused)
        }
    }

    // Starts near the middle of the looping pager, aligned to the first card.
    private fun getInitIndex(size: Int): Int {
        // With a non-zero size, this is the largest multiple of size not above 0x3fffffff. For
        // example, size 5 gives 1073741820, which maps to data index 0.
        return if (size == 0) 0x3fffffff else 0x3fffffff - 0x3fffffff % size
    }

    private fun isVisible(): Boolean {
        // getLocalVisibleRect returns false when the pager is entirely clipped, so ticks are
        // skipped while it is scrolled away.
        return binding.vpTopic.getLocalVisibleRect(Rect())
    }

    /**
     * True only for a direct child of the pager's RecyclerView, which is confirmed again by
     * checking that the view's grandparent is the pager.
     */
    private fun isContainView(view: View?): Boolean {
        if (view == null) return false
        val childIndex =
            (binding.vpTopic.getChildAt(0) as? RecyclerView)?.indexOfChild(view) ?: -1
        if (childIndex == -1) return false
        return view.parent?.parent == binding.vpTopic
    }

    private fun isVisibleEnough(): Boolean {
        val rect = Rect()
        if (!binding.vpTopic.getGlobalVisibleRect(rect)) {
            return false
        }
        // For example, with a measured height of 400 px, more than 200 px must be visible on
        // screen.
        return rect.height() > binding.vpTopic.measuredHeight / 2
    }
}
