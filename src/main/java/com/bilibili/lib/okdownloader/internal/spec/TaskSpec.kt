/*
 * Declares the parcelable contract of a download task: where the file goes, how it is fetched and
 * retried, and progress counters, from which resolvedSize picks the size to report.
 */
package com.bilibili.lib.okdownloader.internal.spec

import android.os.Parcelable
import java.io.File

interface TaskSpec : Parcelable {

    val url: String

    val downloaded: Long
    val totalSize: Long

    var priority: Int
    val speedLimit: Int

    val dir: String
    val fileName: String
    val md5: String?

    val isIntercept: Boolean

    val taskType: Int

    /**
     * Unlike downloaded, this can be set through the interface.
     */
    var existingLength: Long
    val tag: String?

    val sourceFile: File
    val targetFile: File

    val sourceFileSuffix: String
    val maxRetry: Int
    val networkPolicy: Int
    val sourceType: Int

    val isRejectedWhenFileExists: Boolean
    val callbackOn: Int
    val flag: Int

    val headers: Map<String, String>?

    // Falls back to the downloaded size while the total size is unknown.
    val resolvedSize: Long get() = if (totalSize > 0) totalSize else downloaded
}
