package app.core

/**
 * 基于纳秒时间（nanoTime）的 ClockSource 实现
 */
object NanoTimeClock : ClockSource() {
    /**
     * 返回当前纳秒时间
     */
    override val time: Long get() {
        // This is monotonic rather than wall-clock time, so only differences between readings are
        // meaningful.
        return System.nanoTime()
    }
}
