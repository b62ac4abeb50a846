/*
 * Appends a magic query parameter to URLs whose extension matches mimeType. It reuses one random
 * UUID until 60 seconds have passed since the last renewal. The method is synchronized because the
 * token and its timestamp are shared by every caller.
 */
package app.core

import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.UUID

/**
 *  为URL生成唯一魔术令牌（每分钟刷新）
 */
object MagicUrlBuilder {
    private var magicToken: String = UUID.randomUUID().toString()
    private var lastTokenTime: Long = 0

    @Synchronized
    fun buildMagicUrl(uri: Uri, mimeType: String = "html"): String {
        val builder = uri.buildUpon().clearQuery()
        // The extension is read with the query cleared. A URL that does not match comes back
        // unchanged, query and all. A matching URL loses its original query.
        if (MimeTypeMap.getFileExtensionFromUrl(builder.toString()) != mimeType) return uri.toString()
        val currentTime = System.currentTimeMillis()
        //首次调用时只记录 lastTokenTime，沿用初始 token
        if (lastTokenTime == 0L) {
            lastTokenTime = currentTime
            return builder.appendQueryParameter("magic", magicToken).toString()
        }
        //距上次更新不足 60 秒，token 保持不变
        if ((currentTime - lastTokenTime) < 60000) {
            return builder.appendQueryParameter("magic", magicToken).toString()
        }
        //超过 60 秒，生成新的 UUID Token，并更新 lastTokenTime
        lastTokenTime = currentTime
        magicToken = UUID.randomUUID().toString()
        return builder.appendQueryParameter("magic", magicToken).toString()
    }
}
