/*
 * Pairs each of the two data kinds with its header name, CDN prefix, preference key names, data
 * file name and size value.
 */
package com.bilibili.lib.blconfig.internal

internal enum class DataType(
    val label: String,
    val headerName: String,
    val cdnPrefix: String,
    val headerVersionNameInSp: String,
    val versionNameInSp: String,
    val dataSpName: String,
    val dataSize: Int
) {
    AB("ab", "FF-V", "https://cdn.example/bfs/fawkes/ff", "ab_header_ver", "ab_ver", "ab.sp", 4 * 1024 * 1024),
    CONFIG("config", "CONFIG-V", "https://cdn.example/bfs/fawkes/config", "config_header_ver", "config_ver", "config.sp", 2 * 1024 * 1024)
}
