/*
 * Lists two remote resource kinds, ab and config, each carrying a label, a request header name, a
 * CDN prefix, preference keys for its versions, a preference file name and a data size.
 */
package app.core

enum class FawkesResource(
    val label: String,
    val headerName: String,
    val cdnPrefix:String,
    val headerVersionNameInSp:String,
    val versionNameInSp:String,
    val dataSpName: String,
    val dataSize: Int,
) {
    AB("ab", "FF-V", "https://cdn.example/bfs/fawkes/ff", "ab_header_ver", "ab_ver", "ab.sp", 4 * 1024 * 1024),
    CONFIG("config", "CONFIG-V", "https://cdn.example/bfs/fawkes/config", "config_header_ver", "config_ver", "config.sp", 2 * 1024 * 1024)
}
