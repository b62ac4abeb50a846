package app.core

/**
 * How many downloads run at once: IO-bound tasks (priorities 0..2, one connection each) and
 * compute-bound tasks (priority 4). Sized from the CPU count; the numbers are this build's choice.
 */
object ThreadPoolSizes {
    private val cpuCount = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)

    @get:JvmName("ioPoolSizeValue")
    val ioPoolSize: Int = (cpuCount * 2).coerceIn(2, 4)

    @get:JvmName("computePoolSizeValue")
    val computePoolSize: Int = cpuCount.coerceIn(1, 4)

    @JvmStatic
    fun getIoPoolSize(): Int = ioPoolSize

    @JvmStatic
    fun getComputePoolSize(): Int = computePoolSize
}
