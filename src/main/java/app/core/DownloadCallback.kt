/*
 * Receives a downloaded file and its length; implementations may throw DownloadException.
 */
package app.core

import java.io.File

interface DownloadCallback {

    @Throws(DownloadException::class)
    fun onDownloaded(targetFile: File, downloadLength: Long)
}
