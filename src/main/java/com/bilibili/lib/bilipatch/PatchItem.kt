/*
 * Describes one typed patch part: its URL, file name and optional checksum.
 */
package com.bilibili.lib.bilipatch

import androidx.annotation.Keep

@Keep
data class PatchItem(var type: String, var url: String, var patchFileName: String, var md5: String?)
