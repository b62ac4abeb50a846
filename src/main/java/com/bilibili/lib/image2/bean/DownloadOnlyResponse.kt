/*
 * Pairs a Uri with a File; equality and copy use both fields.
 */
package com.bilibili.lib.image2.bean

import android.net.Uri
import java.io.File

data class DownloadOnlyResponse(val uri: Uri, val file: File)
