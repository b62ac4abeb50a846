/*
 * Download callback whose completion handler ignores the file and length.
 */
package app.core

import java.io.File

class DownloadFileListener : DownloadCallback {
  override fun onDownloaded(targetFile: File, downloadLength: Long) {

  }
}
