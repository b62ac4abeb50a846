/*
 * Turns a kid_playlist Popup's popupData string into KidPlaylistData.
 */
@file:JvmName("FiringEntityKt")

package com.galrator.tv.yst.api.firing

import com.alibaba.fastjson.JSON

fun Popup.parseKidPlaylistData(): KidPlaylistData? {
    if (code != "kid_playlist") return null
    val payload = popupData?.takeIf { it.isNotBlank() } ?: return null
    // Malformed JSON yields null instead of throwing, just as a different code or a blank payload
    // does.
    return runCatching { JSON.parseObject(payload, KidPlaylistData::class.java) }.getOrNull()
}

const val KID_PLAYLIST_EVENT_CREATE = 6
