/*
 * Contract for listing, packing, clearing and trimming log files under rootDir.
 */
package app.core

import java.io.File

interface LogFileStore {
    var rootDir: File

    fun listFilesSince(time: Long?): Array<File>
    fun packLogs(time: Long?, attaches: List<File>?): File?
    fun clear()
    fun trimExpired()
}
