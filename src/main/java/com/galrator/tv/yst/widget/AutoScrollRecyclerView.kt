/*
 * Drives a TV list to scroll itself: a coroutine loop on the main thread repeatedly smooth-scrolls
 * a few items forward, and once the last item is fully visible it waits, jumps back to the top and
 * waits again. startAutoScroll creates the scope and job that the loop checks through
 * isAutoScrolling, and stopAutoScroll cancels both. The loop reads the current config on every
 * pass.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Durations are in milliseconds; scrollTime scales how long each smooth scroll takes per
     * pixel.
     */
    data class AutoScrollConfig(
        val scrollIntervalMs: Long = 1000L,
        val bottomStayDurationMs: Long = 0L,
        val topStayDurationMs: Long = 1000L,
        val scrollItemsThreshold: Int = 3, // 触发自动滚动的最小项目数量
        val scrollItemCount: Int = 1, // 每次滚动多少个项目
        val scrollTime:Float = 3f // 滚动时间 值越大，滑动过程越慢
    )

    private var autoScrollScope: CoroutineScope? = null
    private var scrollJob: Job? = null
    private var config: AutoScrollConfig = AutoScrollConfig()

    /**
     * The loop exits when the job is cancelled, at a delay, or when the layout manager is not a
     * LinearLayoutManager.
     */
    private suspend fun performScrollJob() {

        while (isAutoScrolling()) {
            val lm = layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: break
            val count = adapter?.itemCount ?: 0

            // 项目数量不足，等待后重试
            if (count <= config.scrollItemsThreshold) {
                // The delay is also a cancellation point, so a stop is noticed while waiting for
                // more items.
                delay(1000L)
                continue
            }

            val lastVisible = lm.findLastCompletelyVisibleItemPosition()
            val firstVisible = lm.findFirstCompletelyVisibleItemPosition()

            when {
                // 滚动到底部时
                lastVisible >= count - 1 -> {
                    if (config.bottomStayDurationMs > 0) {
                        delay(config.bottomStayDurationMs)
                    }
                    // 返回顶部
                    scrollToPosition(0)
                    if (config.topStayDurationMs > 0) {
                        delay(config.topStayDurationMs)
                    }
                }
                // 中间滚动状态
                else -> {
                    // Example: firstVisible 4, scrollItemCount 1, count 10 gives 5. When no item
                    // is fully visible, firstVisible is -1, so the target becomes 0.
                    val targetPos = minOf(firstVisible + config.scrollItemCount, count - 1)
                    smoothScrollToTop(targetPos)
                    // The wait does not track when the scroll ends, so the interval should cover
                    // the scroll's duration.
                    delay(config.scrollIntervalMs)
                }
            }
        }
    }

    private fun smoothScrollToTop(position: Int) {
        val lm = layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return

        object : androidx.recyclerview.widget.LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            override fun calculateSpeedPerPixel(displayMetrics: android.util.DisplayMetrics): Float {
                // 每像素的滚动耗时与 scrollTime 成正比
                return config.scrollTime * 25F / displayMetrics.densityDpi
            }
        }.apply {
            targetPosition = position
            lm.startSmoothScroll(this)
        }
    }

    fun startAutoScroll() {
        if (isAutoScrolling()) return

        // The Main dispatcher keeps layout calls on the UI thread.
        autoScrollScope = CoroutineScope(Dispatchers.Main + SupervisorJob()).also { scope ->
            scrollJob = scope.launch {
                performScrollJob()
            }
        }
    }

    fun stopAutoScroll() {
        scrollJob?.cancel()
        scrollJob = null
        autoScrollScope?.cancel()
        autoScrollScope = null
    }

    /**
     * This is false after a stop or after the loop breaks, so start can launch a new loop.
     */
    fun isAutoScrolling(): Boolean = scrollJob?.isActive == true

    fun setAutoScrollConfig(config: AutoScrollConfig) {
        this.config = config
    }

}
