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
    // having an "out" parameter stays as it is.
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

// Appends key=value unless the url already has a parameter named key
private fun appendKeyValue(builder: StringBuilder, key: String, value: String) {
    // Parameter names are compared whole, so spmid_from=x does not count as spmid.
    if (!hasParam(builder.toString(), key)) {
        if (!builder.endsWith("&") && !builder.endsWith("?")) {
            builder.append("&")
        }
        builder.append(key).append("=").append(value)
    }
}

private fun hasParam(url: String, key: String): Boolean {
    val query = url.substringAfter('?', "")
    return query.split('&').any { it.substringBefore('=') == key }
}
