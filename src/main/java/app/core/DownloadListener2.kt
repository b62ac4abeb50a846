/*
 * Callback told when a download starts, with its URL, file, MIME type and length.
 */
package app.core

interface DownloadListener2 {
    fun onDownloadStart(
        httpParams: String?,
        localFile: String?,
        url: String?,
        mimeType: String?,
        contentLength: Long
    )
}
