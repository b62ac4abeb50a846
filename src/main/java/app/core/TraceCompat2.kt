/*
 * Guards Android trace calls by API level. Sync sections run from API 18, while async sections run
 * only from API 29 and only while tracing is on. createSection reads the enabled flag once and
 * stores it in a TraceSection.
 */
package app.core

import android.os.Build
import android.os.Trace

object TraceCompat2 {
    val isTraceEnabled: Boolean
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Trace.isEnabled()
            } else {
                // Below API 29 tracing state cannot be queried, so API 18 to 28 report enabled and
                // older releases report disabled.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
            }
        }

    fun beginSection(name: String) {
        // Sync sections skip the enabled check, and each beginSection must still be paired with
        // endSection on the same thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) Trace.beginSection(name)
    }

    fun beginAsyncSection(name: String, cookie: Int) {
        // An async section matches its end only when name and cookie are the same in both calls.
        if (isTraceEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.beginAsyncSection(name, cookie)
        }
    }

    fun endSection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) Trace.endSection()
    }

    fun endAsyncSection(name: String, cookie: Int) {
        if (isTraceEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.endAsyncSection(name, cookie)
        }
    }

    @JvmStatic
    fun createSection(name: String): TraceSection {
        // shouldWrite is fixed here, so the section keeps this choice even if tracing is switched
        // on or off later.
        return TraceSection(
            name = name,
            shouldWrite = isTraceEnabled
        )
    }
}
