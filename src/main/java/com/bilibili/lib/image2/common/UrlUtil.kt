/*
 * Rewrites image URIs between their original and size-suffixed forms: parseLegacyUrl adds a _WxH
 * file-name suffix or a leading W_H path segment, while purifyUrl and getEncodedRealPath strip
 * such suffixes or everything from '@' on. Whether a URI counts as a bfs image is decided by the
 * loader's configured switcher, and only once the loader is initialized. ImageUrlRules supplies
 * the suffix index and the excluded-host check used here.
 */
@file:JvmName("UrlUtil")

package com.bilibili.lib.image2.common

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import app.core.ImageUriMatcher
import com.bilibili.lib.image2.BiliImageLoader2

// returns the uri with its real encoded path if it is a bfs image url, else the uri itself
fun Uri.purifyUrlIfBfs(): Uri {
    val realUri = if (isBfsImageUrl()) this else null
    return realUri?.let {
        val path = realUri.getEncodedRealPath()
        realUri.buildUpon().encodedPath(path).build()
    } ?: this
}

@Deprecated("this function is deprecated")
fun Uri.isBfsImageUrlByLegacyRule(): Boolean {
    // Works on the suffix-stripped form, so a URL with no size suffix or on an excluded host
    // yields null and therefore false.
    val u = purifyUrl()
    u?.let {
        val host = u.host
        if (host.isNullOrBlank()) {
            return false
        }
        return if (host.endsWith(".hdslb.com")) {
            val segments = u.pathSegments.takeIf { p -> p.isNotEmpty() }
            segments != null && "bfs" == segments[0]
        } else {
            false
        }
    }
    return false
}

@VisibleForTesting
fun buildThumbFileName(
    imageFileName: String,
    width: Int,
    height: Int,
    ext: String
): String? {
    // build the suffix
    val suffix = buildThumbSuffix(width, height, ext)
    var base = imageFileName
    if (ImageUrlRules.hasSuffix(base, suffix)) {
        // already has size suffix
        return null
    }
    // strip an existing suffix that follows the extension
    val dash = base.lastIndexOf('_')
    val extStart = base.indexOf(ext)
    // Strips only when the underscore directly follows the first occurrence of ext, e.g.
    // a.png_10x10.png with ext .png: extStart 1 plus 4 equals dash 5, so base becomes a.png and
    // the result a.png_30x30.png.
    if (dash > 0 && extStart + ext.length == dash) {
        base = base.substring(0, dash)
    }
    // xxxxxx.png -> xxxxxx.png_30x30.png
    return base + suffix
}

// transform url to a new url with size suffix
fun Uri.parseLegacyUrl(width: Int, height: Int): Uri {
    val url = toString()
    val index = ImageUrlRules.sizeSuffixIndex(url)
    // A non-positive index means no size-suffix position was found, so the URI is returned
    // unchanged.
    if (index <= 0) {
        return this
    }
    val host = host
    if (host == "static.hdslb.com" || host != null && host.contains("im9.com")) {
        // do nothing
        return this
    }

    if (host == null || !host.endsWith(".hdslb.com")) {
        return this
    }
    val segments = pathSegments
    if (segments.size <= 1) {
        return this
    }
    val list = segments.toMutableList()
    val firstSegment = list[0]
    if (!TextUtils.equals(firstSegment, "group1") &&
        !TextUtils.equals(firstSegment, "bfs")
    ) {
        // 首段为 video、promote、u_user 或二段为它们之一
        if ("video" != firstSegment && "promote" != firstSegment && "u_user" != firstSegment) {
            if ("video" == segments[1] || "promote" == segments[1] ||
                "u_user" == segments[1]
            ) {
                val sizeFlag = "${width}_$height"
                if (TextUtils.equals(firstSegment, sizeFlag)) {
                    return this
                }
                // Replaces the leading segment, e.g. /x/video/a.jpg at 30x40 becomes
                // /30_40/video/a.jpg.
                list[0] = sizeFlag
            } else {
                return this
            }
        } else {
            val sizeFlag = "${width}_$height"
            // Prepends instead of replacing, so /video/a.jpg at 30x40 becomes /30_40/video/a.jpg.
            list.add(0, sizeFlag)
        }
    } else {
        // 新地址
        var fileName = segments[list.size - 1]
        val dotIndex = ImageUrlRules.sizeSuffixIndex(fileName)
        if (dotIndex <= 0) {
            return this
        }
        val atIndex = fileName.indexOf('@')
        if (atIndex > 0) {
            val lastDotIndex = fileName.indexOf('.')
            // 文件名包含@符号，且@符号在第一个点之后
            if (lastDotIndex < atIndex) {
                // 不再处理，保持原文件名
                return this
            }
        }
        // ext runs from the suffix index to the end of the file name and lets buildThumbFileName
        // find and replace a previous suffix.
        val ext = fileName.substring(dotIndex).intern()
        val newFileName = buildThumbFileName(fileName, width, height, ext)
        if (newFileName == null) {
            return this
        }
        fileName = newFileName
        list[list.size - 1] = fileName
    }
    val builder = StringBuilder().apply {
        append(scheme)
        append("://")
        append(authority)
        // pathSegments are decoded, so each is re-encoded before joining; the query is copied in
        // encoded form and any fragment is not carried over.
        list.forEach { seg ->
            append('/').append(Uri.encode(seg))
        }
        if (!TextUtils.isEmpty(encodedQuery)) {
            append('?').append(encodedQuery)
        }
    }
    return Uri.parse(builder.toString())
}

fun Uri.getImageStyle(): String? {
    // e.g. "<hash>.jpg_!cover" -> "cover"
    if (ImageUriMatcher.matches(this) && isBfsImageUrl()) {
        val last = lastPathSegment
        // For a.jpg_!cover.webp the text after the last '!' is cover.webp, and cutting at the
        // first dot gives cover.
        if (last?.contains("_!") == true) {
            return last.substring(last.lastIndexOf('!') + 1)
                .substringBefore('.')
        }
    }
    return null
}

private fun stripSizeSuffix(url: String): String {
    val underscore = url.lastIndexOf('_')
    val x = url.lastIndexOf('x')
    // check pattern: _WIDTHxHEIGHT
    if (underscore != -1 && x > underscore) {
        // Needs an 'x' after the last underscore and a prefix ending with the text from the last
        // dot, e.g. a.jpg_30x30.jpg gives prefix a.jpg ending in .jpg, so a.jpg is returned.
        val prefix = url.substring(0, underscore)
        val dot = url.lastIndexOf('.')
        val ext = url.substring(dot)
        // check again: XXX.ext_WxH
        if (prefix.endsWith(ext)) {
            return prefix
        }
    }
    return url
}

fun Uri.purifyUrl(): Uri? {
    //移除 url 中的后缀信息，取原图
    val url = toString()
    val index = ImageUrlRules.sizeSuffixIndex(url)
    if (index <= 0) {
        return null
    }
    val purifiedUri = Uri.parse(stripSizeSuffix(url))
    val host = purifiedUri.host
    if (ImageUrlRules.isExcludedHost(host)) {
        return null
    }

    return if (purifiedUri.pathSegments.isEmpty()) {
        null
    } else purifiedUri
}

// returns the encoded path with everything from '@' on removed
fun Uri.getEncodedRealPath(): String {
    val path = encodedPath!!.replace("%40", "@")
    var path2: String
    val index = path.indexOf('@')
    path2 = if (index > path.indexOf('.') && index < path.length) {
        path.substring(0, index)
    } else {
        path
    }
    return path2
}

fun Uri.isBfsImageUrl(): Boolean {
    // Returns false until the loader is initialized, so imageConfig is not read before then.
    return BiliImageLoader2.isInitialized && BiliImageLoader2.imageConfig.dynamicSwithcher.isSupportedUri(this)
}

private fun buildThumbSuffix(width: Int, height: Int, ext: String): String {
    return "_${width}x$height$ext"
}
