/*
 * Writes a log entry to Android's Log, sending ASSERT through wtf and every other level through
 * println. The lazy message is built only inside print.
 */
package app.core

import android.util.Log

class LogPrinter : PrintSink {
    override fun print(
        level: Int,
        throwable: Throwable?,
        tag: String,
        lazyMessage: () -> Any?
    ): Int {
        // Both branches add the throwable's stack trace after a newline and return the Int that
        // Log gives back.
        return when (level) {
            Log.ASSERT -> Log.wtf(
                tag,
                "${lazyMessage()}\n${Log.getStackTraceString(throwable)}"
            )

            else -> Log.println(
                level, tag,
                "${lazyMessage()}\n${Log.getStackTraceString(throwable)}"
            )
        }
    }
}
