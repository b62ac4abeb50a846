/*
 * Decides whether a link is the popular landing entrance. The link must parse to scheme yst, host
 * com.galrator.tv.yst and query parameter type equal to 42.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.detail

import android.net.Uri

internal fun isPopularLandingEntrance(link: String?): Boolean {
    if (link.isNullOrBlank()) {
        return false
    }
    val uri = Uri.parse(link)
    return matchesPopularLandingEntrance(
        scheme = uri.scheme,
        host = uri.host,
        type = uri.getQueryParameter("type")
    )
}

/**
 * Takes the already split parts, so the match works on plain strings without parsing.
 */
internal fun matchesPopularLandingEntrance(scheme: String?, host: String?, type: String?): Boolean {
    return scheme == "yst" && host == "com.galrator.tv.yst" && type == "42"
}
