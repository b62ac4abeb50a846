/*
 * Looks up web cache entries by URL and maps a cache file URI, with an optional type, to a local
 * file; either lookup may return null.
 */
package app.core

import android.content.Context
import android.net.Uri
import com.bilibili.opd.app.bizcommon.hybridruntime.web.CacheEntryV2
import java.io.File

interface WebCacheProvider {

    fun getCacheEntry(url: String): CacheEntryV2?

    /**
     * 解析[cacheFileUri]获取对应的文件路径
     */
    fun resolveCacheFile(context: Context, cacheFileUri: Uri, type: String?): File?
}
