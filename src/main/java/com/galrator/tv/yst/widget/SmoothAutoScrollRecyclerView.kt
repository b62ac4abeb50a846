/*
 * Makes a RecyclerView scroll itself continuously by a small fixed step on each paced frame,
 * driven by a coroutine on the main thread. startAutoScroll creates a new scope and launches
 * performContinuousScroll, which scrolls one step and then suspends in awaitFrame until enough
 * Choreographer frame time has passed since lastFrameTimeNanos. When infinite looping is off,
 * reaching the end waits, jumps back to position 0 and waits again. stopAutoScroll cancels the job
 * and its scope, which also removes any pending frame callback.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Choreographer
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DimenRes2
import com.galrator.tv.yst.support.TvUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SmoothAutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvRecyclerView(context, attrs, defStyleAttr) {

    // 最后一帧时间，用于控制时间间隔
    private var lastFrameTimeNanos: Long = 0L

    // 帧回调，用于同步绘制
    internal val choreographer = Choreographer.getInstance()

    // 滚动配置
    data class AutoScrollConfig(
        var scrollSpeedPxPerFrame: Int = 2,      // 每帧滚动像素
        var frameDelayMs: Long = 16L,            // 帧间延迟
        val bottomStayDurationMs: Long = 0L,     // 到底部后停留时长（0表示不停留，直接重置）
        val topStayDurationMs: Long = 0L,        // 重置到顶部后停留时长
        var scrollItemsThreshold: Int = 1,       // 滚动项目数量阈值，不超过此值不滚动
        val enableInfiniteLoop: Boolean = true   // 是否允许无限循环（总是滚动）
    )

    /**
     * The loop reads this on every pass, so a new config takes effect on the next step without
     * restarting. The defaults move 2 px per frame at 16 ms spacing.
     */
    private var config = AutoScrollConfig()

    // 协程作用域
    private var autoScrollScope: CoroutineScope? = null
    /**
     * The only running flag: isAutoScrolling is true just while this job is active.
     */
    private var scrollJob: Job? = null

    // 等待下一个绘制帧
    private suspend fun awaitFrame() {
        // With the default 16 ms this is 16,000,000 ns. Frames that arrive sooner after the last
        // accepted one are skipped, and another frame is awaited.
        val targetDelayNanos = config.frameDelayMs * 1_000_000L // 转换为纳秒

        while (true) {
            // Choreographer callbacks fire once, so each pass posts a new one-shot callback and
            // suspends until that frame arrives.
            val frameTimeNanos = suspendCancellableCoroutine<Long> { continuation ->
                val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
                    // 协程仍处于活动状态时才恢复
                    if (continuation.isActive) {
                        continuation.resume(frameTimeNanos)
                    }
                }

                choreographer.postFrameCallback(frameCallback)

                // 处理协程取消
                continuation.invokeOnCancellation {
                    // Without this, a stopped scroll would leave a posted callback that fires
                    // after cancellation.
                    choreographer.removeFrameCallback(frameCallback)
                }
            }

            // 检查是否达到了帧延迟时间
            if (lastFrameTimeNanos == 0L || frameTimeNanos - lastFrameTimeNanos >= targetDelayNanos) {
                // The accepted frame becomes the new baseline. Because start resets it to 0, the
                // first frame after a start is always accepted.
                lastFrameTimeNanos = frameTimeNanos
                break
            }
        }
    }

    /**
     * Steps 1 to 8 are mapped to screen-scaled dimension resources. Any other value is used as raw
     * pixels.
     */
    private fun getRealPx(px: Int): Int {
        return when (px) {
            1 -> TvUtils.getDimensionPixelSize(DimenRes2.px_1)
            2 -> TvUtils.getDimensionPixelSize(DimenRes2.px_2)
            3 -> TvUtils.getDimensionPixelSize(DimenRes2.px_3)
            4 -> TvUtils.getDimensionPixelSize(DimenRes2.px_4)
            5 -> TvUtils.getDimensionPixelSize(DimenRes2.px_5)
            6 -> TvUtils.getDimensionPixelSize(DimenRes2.px_6)
            7 -> TvUtils.getDimensionPixelSize(DimenRes2.px_7)
            8 -> TvUtils.getDimensionPixelSize(DimenRes2.px_8)
            else -> px
        }
    }

    // 连续滚动实现
    private suspend fun performContinuousScroll() {
        while (isAutoScrolling()) {
            // With a non-linear layout manager the loop exits, the job completes, and
            // isAutoScrolling turns false.
            val layoutManager = layoutManager as? LinearLayoutManager ?: break

            // 检查是否有需要滚动的项（数量大于阈值时才滚动）
            val itemCount = adapter?.itemCount ?: 0
            // 获取真实 Item 数量（如果是无限循环适配器）
            val realItemCount = (adapter as? InfiniteLoopAdapter)?.getRealItemCount() ?: itemCount
            
            // An infinite-loop adapter reports its real count. With threshold 1 and one real item,
            // nothing scrolls and the count is rechecked every second.
            if (realItemCount <= config.scrollItemsThreshold) {
                // 项目数量不足，不滚动，等待后再检查
                delay(1000)
                continue
            }

            // 根据方向选择滚动方法
            val isVertical = layoutManager.orientation == LinearLayoutManager.VERTICAL
            
            // 如果启用无限循环，不检查到底部
            if (config.enableInfiniteLoop) {
                // 直接滚动
                if (isVertical) {
                    scrollBy(0, getRealPx(config.scrollSpeedPxPerFrame))
                } else {
                    scrollBy(getRealPx(config.scrollSpeedPxPerFrame), 0)
                }
                // In infinite mode the end is never checked, so the list is assumed to keep
                // supplying content ahead.
                awaitFrame()
                continue
            }

            val lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

            // The end is reached only when the last item is fully visible and the view cannot move
            // further forward.
            val canScrollMore = if (isVertical) {
                canScrollVertically(1)
            } else {
                canScrollHorizontally(1)
            }

            // 检查是否到达底部
            if (lastCompletelyVisibleItem >= itemCount - 1 && !canScrollMore) {
                // 到达底部，判断是否需要停留
                if (config.bottomStayDurationMs > 0) {
                    // Cancellation during either stay delay ends the loop immediately.
                    delay(config.bottomStayDurationMs)
                }

                // 快速重置到顶部
                scrollToPosition(0)

                // 重置后停留一段时间
                if (config.topStayDurationMs > 0) {
                    delay(config.topStayDurationMs)
                }
            } else {
                // 继续滚动
                if (isVertical) {
                    // 垂直滚动
                    scrollBy(0, getRealPx(config.scrollSpeedPxPerFrame))
                } else {
                    // 水平滚动
                    scrollBy(getRealPx(config.scrollSpeedPxPerFrame), 0)
                }

                awaitFrame()
            }
        }
    }

    // 开始自动滚动
    fun startAutoScroll() {
        // Prevents a second loop from running alongside an active one.
        if (isAutoScrolling()) {
            return
        }

        // 初始化帧时间，确保重新开始时使用新的初始值
        lastFrameTimeNanos = 0L

        // A new scope is needed on each start because stop cancels the old one. Main is used
        // because scrollBy and the view queries must run on the UI thread.
        autoScrollScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        scrollJob = autoScrollScope?.launch {
            performContinuousScroll()
        }
    }

    // 停止自动滚动
    fun stopAutoScroll() {
        // Cancelling the job first makes isAutoScrolling false at once. The scope is then
        // cancelled and dropped.
        scrollJob?.cancel()
        scrollJob = null
        autoScrollScope?.cancel()
        autoScrollScope = null
    }

    // 检查是否正在滚动
    fun isAutoScrolling(): Boolean {
        return scrollJob?.isActive == true
    }

    // 设置滚动配置
    fun setAutoScrollConfig(config: AutoScrollConfig) {
        // Replaces the whole object; the running loop uses it from its next pass.
        this.config = config
    }
}
