package com.vallevan.lib.route

const val OUT = "out"

const val SPMID = "spmid"
const val SPMID_FROM = "spmid_from"
const val TRACK_ID = "track_id"
const val FROM_SPMID = "from_spmid"

fun String.appendParamForInnerJump(map: Map<String, String>): String {
    //如果url没有指定参数，自动添加
    var tempUrl = this
    var tempMap = mapOf(OUT to "0")
    // out=0 goes in first, so an "out" entry in the map is never appended, and any url already
    // containing "out" stays as it is.
    tempUrl = appendParams(tempUrl, tempMap)
    tempUrl = appendParams(tempUrl, map)
    return tempUrl
}

private fun appendParams(url: String, map: Map<String, String>): String {
    var tempUrl = url
    val builder = StringBuilder(tempUrl)
    if (!url.contains("?")) {
        builder.append("?")
    }
    // Null or empty values are skipped
    for (key in map.keys) {
        val value = map[key]
        if (value != null && value != "") {
            appendKeyValue(builder, key, value)
        }
    }
    tempUrl = builder.toString()
    return tempUrl
}

// Appends key=value unless the key already occurs anywhere in the url
private fun appendKeyValue(builder: StringBuilder, key: String, value: String) {
    // This is a substring match, so with spmid_from=x already present, spmid is skipped.
    if (!builder.contains(key)) {
        if (!builder.endsWith("&") && !builder.endsWith("?")) {
            builder.append("&")
        }
        builder.append(key).append("=").append(value)
    }
}
