/*
 * Detects main-thread jank by measuring the gap between consecutive Choreographer frames, and
 * decides when to ask for a downgrade. Each doFrame stops the stack and CPU sampling started on
 * the previous frame. If the app is in the foreground and the gap exceeds blockThreshold, it posts
 * a block notification with the sampled interval, then restarts sampling and re-registers itself
 * for the next frame. The block report and the downgrade check (one long block, or two blocks
 * within 60 s) run on the log thread handler.
 */
package com.galrator.yst.blockInspector

import android.os.Debug
import android.view.Choreographer
import com.galrator.yst.common.thread.HandlerThreadFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 在卡顿情况下 连续两次卡顿大于一定的阈值 ( twoBlockDowngradeThreshold ) 需要降档处理;
 * 如果说某次卡顿大于一定的阈值 ( blockDowngradeThreshold ) 需要降档处理;
 */
class BlockFrameCallBack(
    var blockListener: BlockListener,
    // 帧间隔的阀值
    var blockThreshold: Long,
    /**
     * 单次卡顿时长（毫秒）达到该值即降档
     */
    var blockDowngradeThreshold: Long = 8000L,
    /**
     * 60s 内两次卡顿时长（毫秒）都达到该值即降档
     */
    var twoBlockDowngradeThreshold: Long = 3000L,
    /**
     * 是否采样堆栈和 CPU，默认开启
     */
    var isNeedSampling: Boolean = true
) : Choreographer.FrameCallback {
    /**
     * Cleared by loop(false); the next doFrame then returns without re-posting, which ends the
     * callback chain.
     */
    private val loop: AtomicBoolean = AtomicBoolean(true)

    /**
     * 上一次doFrame方法回调的时间
     */
    private var mLastTimestamp: Long = 0

    /**
     * 卡顿区间的起止时间（毫秒）
     */
    private var mStartTimeMillis: Long = 0
    /**
     * Set when a block is detected; with mStartTimeMillis it bounds the interval handed to the
     * listener.
     */
    private var mEndTimeMillis: Long = 0

    /**上次卡顿的开始时间和时长*/
    private var mLastStartTimeMillis: Long = 0L
    /**
     * Zero means there is no earlier block to pair with; notifyBlock clears both fields after any
     * downgrade.
     */
    private var mLastBlockTimeMillis: Long = 0L

    /**
     * 在前台卡顿判断
     */
    private var isForeground = true

    /**
     * 什么情况降档？ 1.单次卡顿 ≥ blockDowngradeThreshold 2.60s内连续卡2次，每次 ≥ twoBlockDowngradeThreshold
     * @param currentTimeMills 卡顿开始时间
     * @param startTimeMills 卡顿结束时间
     */
    private fun needDowngrade(currentTimeMills: Long, startTimeMills: Long): Int {
        // The first argument is the block start and the second its end, so for 1000 and 9500 the
        // block lasts 8500 ms, which already returns 1 with the default 8000.
        val blockTime = startTimeMills - currentTimeMills
        if (blockTime >= blockDowngradeThreshold) {
            return 1
        }
        // With defaults, a 3500 ms block at t=10000 followed by a 4000 ms block at t=50000 is
        // 40000 ms apart and returns 2.
        val currentToLastMills = currentTimeMills - mLastStartTimeMillis
        if (currentToLastMills <= 60000 && mLastStartTimeMillis > 0) {
            //60s内卡2次
            if (blockTime >= twoBlockDowngradeThreshold && mLastBlockTimeMillis >= twoBlockDowngradeThreshold) {
                return 2
            }
        }

        //记录本次卡顿，供下次判断
        mLastStartTimeMillis = currentTimeMills
        mLastBlockTimeMillis = blockTime
        return 0
    }

    private fun notifyBlock(startTimeMillis: Long, endTimeMillis: Long) {
        // No block is reported while a debugger is attached.
        if (Debug.isDebuggerConnected()) {
            return
        }
        // If the handler is null, nothing is reported; needDowngrade and its fields are touched
        // only inside this posted task.
        HandlerThreadFactory.getLogTheadHandler()?.post {
            if (isNeedSampling) {
                blockListener.onBlock(startTimeMillis, endTimeMillis)
            }
            val needDown = needDowngrade(startTimeMillis, endTimeMillis)
            if (needDown > 0) {
                blockListener.onDowngradeTopSpeed(needDown)
                mLastStartTimeMillis = 0
                mLastBlockTimeMillis = 0
            }
        }
    }

    /**
     * Clearing mLastTimestamp stops the first frame after returning to the foreground from being
     * measured against a stale background timestamp.
     */
    private fun reset() {
        mLastTimestamp = 0
        mStartTimeMillis = 0
        mEndTimeMillis = 0
    }

    private fun startDump() {
        mStartTimeMillis = System.currentTimeMillis()
        if (isNeedSampling) { //需要去采样
            BlockInspector.newInstance().stackSample?.start()
            BlockInspector.newInstance().cpuSample?.start()
        }
    }

    private fun stopDump() {
        if (isNeedSampling) {
            BlockInspector.newInstance().stackSample?.stop()
            BlockInspector.newInstance().cpuSample?.stop()
        }
    }

    /**
     * 每帧先停止上一帧开始的采样；帧间隔大于阈值时通知卡顿，再重新开始采样
     */
    override fun doFrame(frameTimeNanos: Long) {
        // Stops sampling before any other check, so sampling ends even on the frame that ends the
        // loop.
        stopDump()
        if (!loop.get()) {
            return
        }
        if (isForeground) {
            if (isBlock(frameTimeNanos)) {
                mEndTimeMillis = System.currentTimeMillis()
                notifyBlock(mStartTimeMillis, mEndTimeMillis)
            }
            mLastTimestamp = frameTimeNanos
            startDump()
        } else {
            reset()
        }
        Choreographer.getInstance().postFrameCallback(this)
    }

    private fun isBlock(frameTimeNanos: Long): Boolean {
        if (mLastTimestamp > 0) {
            // Compares the gap in milliseconds: 1,000,000,000 ns to 1,250,000,000 ns is 250 ms, a
            // block when blockThreshold is 200.
            if ((frameTimeNanos - mLastTimestamp) * 1.0f / 1000000 > blockThreshold) {
                return true
            }
        }
        return false
    }

    fun loop(open: Boolean = true) {
        loop.set(open)
    }

    fun setForeground(foreground: Boolean) {
        isForeground = foreground
    }

    interface BlockListener {
        fun onBlock(startTime: Long, endTime: Long)

        /**
         * 1 单次卡顿超过阈值
         * 2 60s内两次卡顿均超过阈值
         */
        fun onDowngradeTopSpeed(type: Int)
    }
}
