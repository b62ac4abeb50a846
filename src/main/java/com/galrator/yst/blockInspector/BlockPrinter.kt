/*
 * Times each message the main Looper dispatches by treating the printer lines it receives as
 * alternating start and end marks. A start mark records the time and starts stack sampling. An end
 * mark stops sampling and, if the gap exceeds the threshold, reports both timestamps to the
 * listener.
 */
package com.galrator.yst.blockInspector

import android.os.Handler
import android.util.Printer
import com.galrator.yst.common.thread.HandlerThreadFactory

/**
 * Looper传递的Printer对象，主要提供卡顿时的消息打印
 */
class BlockPrinter(var blockListener: BlockListener,
                   var blockThreshold: Long) : Printer {


    /**
     * Flips on every non-empty line, so lines must arrive strictly in start/end pairs or the
     * measured spans shift by one message.
     */
    private var mPrintingStarted = false
    var mStartTimestamp: Long = 0

    interface BlockListener {
        fun onBlockCallBack(startTime: Long, endTime: Long)
    }

    override fun println(x: String?) {
        // Empty or null lines are skipped so they cannot flip the pairing.
        if (x.isNullOrEmpty()) {
            return;
        }

        if (!mPrintingStarted) {
            mStartTimestamp = System.currentTimeMillis();
            mPrintingStarted = true
            startDump()

        } else {
            val timeStamp = System.currentTimeMillis()
            mPrintingStarted = false
            // dump消息运行情况
            stopDump()
            if (isBlock(timeStamp)) {
                //解析卡顿信息
                notifyBlock(mStartTimestamp, timeStamp)
            }
        }
    }

    private fun isBlock(endTimestamp: Long): Boolean {
        // The comparison is strict: with a threshold of 3000, a start of 1000 and an end of 4500
        // is reported, but an end of 4000 is not.
        return endTimestamp - mStartTimestamp > blockThreshold
    }


    private fun notifyBlock(startTime: Long, endTime: Long) {

        // The listener runs on the log thread handler, not on the looper being timed; if that
        // handler is null, the block is silently dropped.
        HandlerThreadFactory.getLogTheadHandler()?.post(Runnable {
            blockListener?.let { blockListener.onBlockCallBack(startTime, endTime) }
        })

    }


    /**
     * 开启消息调度的抓取
     */
    private fun startDump() {

        BlockInspector.newInstance().stackSample?.let { stackSample ->
            stackSample?.start()
        }

    }

    private fun stopDump() {
        BlockInspector.newInstance().stackSample?.let { stackSample ->
            stackSample.stop()
        }
    }

}
