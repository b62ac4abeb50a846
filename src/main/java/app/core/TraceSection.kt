/*
 * Measures a named code section from construction to close. When writing is on and the OS is API
 * 18 or later, it opens an Android system trace section and ends it on close. Otherwise close logs
 * a warning for sections longer than 5 ms. Suited to use with Kotlin's use block.
 */
package app.core

import android.os.Build
import android.os.Trace

import com.bilibili.danmaku.lite.utils.LogUtil

import java.io.Closeable

class TraceSection(
        private val name: String,
        private val shouldWrite: Boolean
) : Closeable {
    /**
     * Taken at construction, so the measured time includes everything up to close.
     */
    private val startTime = System.nanoTime()

    init {
        if (shouldWrite && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Trace.beginSection and endSection must pair on the same thread, so close is expected
            // on the constructing thread.
            Trace.beginSection(name)
        }
    }

    override fun close() {
        if (shouldWrite && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection()
        } else {
            // The slow-section check runs only when system tracing was skipped; for example
            // 7,200,000 ns exceeds 5,000,000 and logs 7.2 ms.
            val durationNano = System.nanoTime() - startTime
            if (durationNano > 5_000_000L) {
                LogUtil.logW(
                        "Tracing",
                        "Section[$name] took ${durationNano / 1e6} ms"
                )
            }
        }
    }
}
