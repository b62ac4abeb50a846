package app.core

import android.os.Handler
import android.os.Looper

/**
 * 倒计时工具类
 *
 * @param onTick 每秒回调一次当前剩余秒数
 * @param onFinish 倒计时结束时回调
 */
class CountdownTimer(
    private val onTick: (Int) -> Unit,
    private val onFinish: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    var remaining = 15                                                // 当前剩余的秒数
        private set
    /**
     * Kept apart from ticker so cancel can drop a pending delayed start.
     */
    private val tickRunnable = Runnable { startTicker() }                // 延迟到期后开始逐秒计时

    /**
     * 重置倒计时
     * 该方法会把计时器恢复到初始状态，剩余时间设为 15 秒
     */
    fun reset() {
        // Does not restart; start or setRemaining must follow.
        cancel()
        remaining = 15
    }

    /**
     *  开启启动逻辑
     *
     *     @param delayMS 延迟执行的时间（毫秒），默认是 2000 毫秒
     */
    fun start(delayMS: Long = 2000L) {
        cancel()    //先取消原先的启动逻辑设置
        handler.postDelayed(tickRunnable, delayMS)  //再进行再次设置
    }

    /**
     * 从新的秒数继续释放
     */
    fun setRemaining(remaining: Int){
        this.remaining = remaining
        startTicker()
    }

    // 立即开始逐秒计时
    private fun startTicker() {
        // Removing first keeps a single tick chain; otherwise two chains would each count down
        // once per second.
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    /**
     * 停掉所有 "还没执行的" 延迟的回调(计划性启动的 handler 事件)
     */
    fun cancel() {
        handler.removeCallbacks(ticker)
        handler.removeCallbacks(tickRunnable)
    }
    private val ticker = object : Runnable {    //Runnable 基本的任务接口，即“执行一段代码”
        override fun run() {
            // E.g. remaining 3 gives onTick(3), (2), (1) one second apart, then onFinish one
            // second later. Nothing is reposted afterwards.
            if (remaining > 0) {
                onTick(remaining)    // 当前存在剩余秒（remaining），则告诉UI触发状态更新
                remaining -= 1              // 并且该秒数也相应更新
                handler.postDelayed(this, 1000)     // 让 ticker 本身在 1 秒后再执行自己
            } else{
                onFinish()   // 当前秒数归0，通知倒计时结束
            }
        }
    }

    companion object
}
