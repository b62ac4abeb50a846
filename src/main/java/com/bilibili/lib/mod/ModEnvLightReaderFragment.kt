/*
 * Shows the file named by the "rootPath" argument in a text view. Small files are read whole on a
 * background thread and shown as they are. Larger ones only get the string from
 * ModFileUtils.getFileMd5, placed inside a size-limit message.
 */
package com.bilibili.lib.mod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.LayoutIds
import app.core.StringIds
import app.core.ViewIds
import bolts.Task
import com.bilibili.commons.io.FileUtils
import java.io.File

class ModEnvLightReaderFragment : BaseToolbarFragment() {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setToolbarTitle(getString(StringIds.mod_file_browser_desc))

    // With no "rootPath" argument nothing is loaded and the content view keeps its layout text.
    val rootPath = arguments?.getString("rootPath")
    if (rootPath != null) {
      val file = File(rootPath)
      val contentView = view.findViewById<TextView>(ViewIds.content)
      // Files above 200 KB are not read in full
      if (file.length() > 200 * 1024) {
        // The work runs off the main thread and the continuation runs on the UI executor, so
        // setting the text is allowed there. An empty result shows "error" inside the message.
        Task.callInBackground { readLargeFilePreview(file) }
            .continueWith(
                { task ->
                  contentView.text = getString(
                      StringIds.mod_file_browser_reader_exceed_max,
                      if (task.result != null && !task.result.isNullOrEmpty()) task.result else "error"
                  )
                }, Task.UI_THREAD_EXECUTOR
            )
      } else {
        // An empty file is treated like a failed read and shows the failure string instead of
        // blank text.
        Task.callInBackground { readSmallFile(file) }
            .continueWith(
                { task ->
                  contentView.text =
                      if (task.result != null && !task.result.isNullOrEmpty()) task.result
                      else getString(StringIds.mod_file_browser_reader_fail)
                }, Task.UI_THREAD_EXECUTOR
            )
      }

    }
  }

  private fun readLargeFilePreview(file: File): String {
    return ModFileUtils.getFileMd5(file)
  }

  private fun readSmallFile(file: File): String = FileUtils.readFileToString(file)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(LayoutIds.fragment_env_reader, container, false)
  }

  companion object {
  }
}
