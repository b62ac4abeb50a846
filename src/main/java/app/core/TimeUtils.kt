package app.core

import java.util.concurrent.TimeUnit

/** Whole units between two millisecond times (end - start, rounded toward zero). */
object TimeUtils {
    @JvmStatic
    fun secondsBetween(startMillis: Long, endMillis: Long): Long =
        TimeUnit.MILLISECONDS.toSeconds(endMillis - startMillis)

    @JvmStatic
    fun daysBetween(startMillis: Long, endMillis: Long): Long =
        TimeUnit.MILLISECONDS.toDays(endMillis - startMillis)
}
