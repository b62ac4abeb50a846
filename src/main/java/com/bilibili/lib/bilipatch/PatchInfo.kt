/*
 * Describes one patch download: source, file name, target directory, checksums and tag.
 */
package com.bilibili.lib.bilipatch

import androidx.annotation.Keep

@Keep
data class PatchInfo(
        var url: String,
        var patchFileName: String,
        val destDir: String,
        var md5: String? = null,
        var md5Map: Map<String, String>? = null,
        val tag: String
) {
    /**
     * This is a body property, so equals, hashCode and copy ignore it.
     */
    var items: List<PatchItem>? = null

    override fun toString(): String = "url = $url, patchFilename = $patchFileName, destDir = $destDir, md5 = $md5, md5Map = $md5Map, items = $items"
}
