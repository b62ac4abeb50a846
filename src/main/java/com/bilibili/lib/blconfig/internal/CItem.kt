/*
 * Models one serializable config entry holding a string-to-string diff map, an md5, a url and a cv
 * string.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields use one-letter serial names; a missing "d" decodes to an empty map, but the other three
 * are required.
 */
@Serializable
internal data class CItem(
    @SerialName("d")
    val diffs: Map<String, String> = emptyMap(),
    @SerialName("m")
    val md5: String,
    @SerialName("u")
    val url: String,
    @SerialName("v")
    val cv: String
)
