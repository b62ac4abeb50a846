/*
 * Declares storage for log files: per-date output streams, listing, pruning and full clearing.
 */
package app.core

import java.io.File
import java.io.OutputStream

interface LogFileStore2 {
    fun openOutputStream(date: String): OutputStream

    fun listFiles(date: Long?): Array<File>

    fun deleteExcept(keep: List<File>)

    fun clearAll()
}
