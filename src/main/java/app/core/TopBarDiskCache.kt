/*
 * Keeps top-bar responses as JSON files in a topbar folder under the app's files directory, one
 * file per account mid and request source. save wraps a response that has items in
 * TopBarCacheDataWrap and writes it. load reads the file with the same name and unwraps its data
 * field.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.topbar.TopBarResponse
import com.galrator.tv.yst.topbar.source.TopBarCacheDataWrap
import com.galrator.tv.yst.topbar.source.TopBarDataSource
import com.vallevan.lib.util.parseObject
import com.vallevan.lib.util.toJSONString
import java.io.File
import java.io.FileWriter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TopBarDiskCache : TopBarDataSource {

    override suspend fun load(request: TopBarRequest): TopBarResponse? =
        suspendCancellableCoroutine { continuation ->
            val json = try {
                File(cacheDir, fileNameOf(request)).bufferedReader(Charsets.UTF_8).use { it.readText() }
            } catch (e: Exception) {
                ""
            }
            val cache: TopBarCacheDataWrap? = json.parseObject(TopBarCacheDataWrap::class.java)
            continuation.resume(cache?.data)
        }

    override fun save(request: TopBarRequest, data: TopBarResponse?) {
        // A response with null data or no items is not written, so any file saved earlier stays in
        // place.
        if (data?.items.isNullOrEmpty()) return
        val json = TopBarCacheDataWrap(data).toJSONString()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val file = File(cacheDir, fileNameOf(request))
        try {
            FileWriter(file).use { writer ->
                writer.write(json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 缓存文件名 - 用户前缀 + 请求数据
    private fun fileNameOf(request: TopBarRequest): String =
        userCachePrefix() + "from" + request.from

    // 用户前缀
    private fun userCachePrefix(): String =
        "${BiliAccount.get(FoundationAlias.getFapp()).mid()}_topbar.json"

    companion object {
        /**
         * Resolved once, when the class is loaded. As an example of the names used, mid 42 with a
         * from value of 1 gives the file 42_topbar.jsonfrom1.
         */
        private val cacheDir = File(FoundationAlias.getFapp().filesDir, "topbar")
    }
}
