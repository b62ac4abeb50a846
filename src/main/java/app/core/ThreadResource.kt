/*
 * Groups a PrintWriter, a byte buffer, a SimpleDateFormat and the string tidStr in one value.
 */
package app.core

import java.io.ByteArrayOutputStream
import java.io.PrintWriter
import java.text.SimpleDateFormat

data class ThreadResource(
    val pr: PrintWriter,
    val bos: ByteArrayOutputStream,
    internal val fmt: SimpleDateFormat,
    val tidStr: String
)
