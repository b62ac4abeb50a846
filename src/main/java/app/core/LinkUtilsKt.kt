package app.core

import android.net.Uri

/** 从 URI 中提取 link 查询参数，解析失败时返回 null。 */
fun extractLinkParam(raw: String?): String? {
    if (raw == null) return null
    // Opaque URIs make getQueryParameter throw, and the catch turns that into null.
    return try {
        val u = Uri.parse(raw)
        u.getQueryParameter("link")
    } catch (_: Throwable) {
        null
    }
}
