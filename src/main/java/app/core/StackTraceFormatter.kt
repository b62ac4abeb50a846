/*
 * Renders an exception's printed stack trace into a string through a PrintWriter over a
 * StringWriter. If printing throws, it returns an empty string.
 */
package app.core

import com.bilibili.commons.io.IOUtils
import java.io.PrintWriter
import java.io.StringWriter

object StackTraceFormatter {

    /**
     * Both writers are closed quietly in finally, on the success path and on the failure path.
     */
    private fun printStackTraceToString(e: Exception): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        val toString: String
        try {
            e.printStackTrace(pw)
            toString = sw.toString()
        } catch (e2: Exception) {
            return ""
        } finally {
            IOUtils.closeQuietly(pw)
            IOUtils.closeQuietly(sw)
        }
        return toString
    }

    @JvmStatic
    fun formatException(e: Exception): String {
        return printStackTraceToString(e)
    }

}
