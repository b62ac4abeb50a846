/*
 * Gives fixed thread pool sizes, and both come out as 5 on any device. For example, 8 cores gives
 * max(5, min(5, 8)) = 5, and 2 cores gives max(5, 2) = 5.
 */
package app.core

object ThreadCountConfig {
    //当前系统可用线程数
    private val cpuCount = Runtime.getRuntime().availableProcessors()

    //io线程数
    private val ioPoolSize = 5.coerceAtLeast(5.coerceAtMost(cpuCount))

    //计算线程池
    private val computePoolSize = 5.coerceAtLeast(5.coerceAtMost(cpuCount))

    fun getIoPoolSize(): Int = ioPoolSize

    fun getComputePoolSize(): Int = computePoolSize

}
