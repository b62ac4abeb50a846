package com.bilibili.lib.image2.common

/** Rules for the file part of image urls: the image extension and the size suffix after it. */
internal object ImageUrlRules {
    private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp")

    /**
     * Index of the dot before the image extension that ends the url or file name (query and
     * fragment left out), or -1 when it doesn't end with an image extension.
     */
    fun sizeSuffixIndex(url: String): Int {
        val end = url.indexOfAny(charArrayOf('?', '#')).let { if (it < 0) url.length else it }
        val path = url.substring(0, end)
        val dot = path.lastIndexOf('.')
        if (dot < 0 || dot < path.lastIndexOf('/')) return -1
        return if (path.substring(dot + 1).lowercase() in IMAGE_EXTENSIONS) dot else -1
    }

    /** Whether the file name already ends with this size suffix (e.g. "_30x30.png"). */
    fun hasSuffix(fileName: String, suffix: String): Boolean = fileName.endsWith(suffix)

    /** A url without a host can't be asked for a thumbnail. */
    fun isExcludedHost(host: String?): Boolean = host.isNullOrBlank()
}
