package com.vallevan.lib.route

const val SCHEME = "yst"

const val HOST = "com.galrator.tv.yst"

fun schemeUri(path: String): String {
    return "${SCHEME}://${HOST}${path}"
}
