/*
 * Maps one key URL to a target URL for a mod: the key either names one exact location or, when it
 * ends in '*', a prefix. `matches` tests a request URL against the key, and `resolve` rewrites a
 * matching URL to the target. Setting `target` computes the `noScheme` and `invalidWildcard`
 * flags. `resolve` returns the URL unchanged when either flag is set, so `target` must be assigned
 * before `resolve` can rewrite anything. `version` and `assetsMap` are Gson-bound fields.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import android.net.Uri
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArrayList

class CacheEntryV2(
    private val keyUrl: String,
    val modName: String,
) {
    private val encodedPath = Uri.parse(keyUrl).encodedSchemeSpecificPart
    /**
     * For a wildcard key the trailing '*' is dropped ("//a.com/x/"); a null prefix makes `matches`
     * compare for equality instead.
     */
    private val prefix =
        if (keyUrl.last() == '*') encodedPath.substring(0, encodedPath.length - 1) else null

    //如果没有scheme，则targetUrl为相对路径，不支持没有scheme的情况
    private var noScheme = false
    private var invalidWildcard = false

    @SerializedName("version")
    var version: String? = null

    @SerializedName("assetsMap")
    var assetsMap: CopyOnWriteArrayList<AssetsMapData>? = null

    var target: String? = null
        set(value) {
            field = value
            if (value == null) return
            // A target without "://" yields the empty default, so it counts as scheme-less and the
            // wildcard check below is skipped.
            noScheme = value.substringBefore("://", "").isEmpty()
            if (noScheme) return
            val useWildcard = value.last() == '*'
            // The key and the target must both end in '*' or neither must; a mismatch makes
            // `resolve` return the request unchanged.
            invalidWildcard = (useWildcard && prefix == null) || (!useWildcard && prefix != null)
        }

    val isInvalidWildcard: Boolean
        get() = invalidWildcard

    val isNoScheme: Boolean
        get() = noScheme

    fun matches(url: String): Boolean {
        // The query is cut off so "//a.com/x?v=1" still matches the key "//a.com/x".
        val schemePart = Uri.parse(url).encodedSchemeSpecificPart.substringBeforeLast('?')
        return prefix?.let { it -> schemePart == it || schemePart.startsWith(it) }
            ?: (schemePart == encodedPath)
    }

    fun resolve(url: String): String {
        if (noScheme || invalidWildcard) return url
        this@CacheEntryV2.target?.let {
            // An exact target replaces the whole URL but keeps the request's fragment, and its
            // query when it has one, otherwise the target's own query.
            if (it.last() != '*') return run {
                if ('?' in url || '#' in url) {
                    val src = Uri.parse(url)
                    Uri.parse(it).buildUpon().encodedQuery(src.encodedQuery ?: Uri.parse(it).encodedQuery)
                        .encodedFragment(src.encodedFragment).build().toString()
                } else it
            }
            val schemePart = it.substring(0, it.length - 1)
            val urlSchemePart = url.substring(url.indexOf(':') + this.encodedPath.length)
            return schemePart + urlSchemePart
        }
        return url
    }

    override fun toString(): String {
        return "\"$keyUrl\" => \"$target\""
    }

    @Keep
    data class AssetsMapData(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("url")
        var url: String = "",
        @SerializedName("file")
        var file: String = "",
    )
}
