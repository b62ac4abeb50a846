/*
 * Sends log calls to Android's Log.println. Each priority becomes the matching android.util.Log
 * level, and a throwable's stack trace is added below the message.
 */
package app.core

import android.util.Log
import java.io.PrintWriter
import okio.Buffer

class AndroidLogger : Logger6 {
    override fun log(priority: Logger6.LogPriority, tag: String, message: String, throwable: Throwable?) {
        val level = when (priority) {
            Logger6.LogPriority.VERBOSE -> Log.VERBOSE
            Logger6.LogPriority.DEBUG -> Log.DEBUG
            Logger6.LogPriority.INFO -> Log.INFO
            Logger6.LogPriority.WARN -> Log.WARN
            Logger6.LogPriority.ERROR -> Log.ERROR
        }

        // The message, a newline and the stack trace are collected in an okio Buffer and read back
        // as one string, so one Log.println call prints them together.
        val longMessage = if (throwable != null) {
            Buffer().apply {
                writeUtf8(message)
                writeUtf8("\n")
                throwable.printStackTrace(PrintWriter(outputStream(), true))
            }.readUtf8()
        } else {
            message
        }

        Log.println(level, tag, longMessage)
    }
}
