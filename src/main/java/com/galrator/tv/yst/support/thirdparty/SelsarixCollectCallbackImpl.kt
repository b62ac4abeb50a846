/*
 * Serves the history library's collect callbacks. delete turns item ids into a comma-separated
 * list and reports it through CollectHistoryClient as cancelled collects. query loads the user's
 * first favorites folder from the API and then fetches one page of collects from it. A single
 * client is created lazily and reused. The folder is cached across calls and kept when a later
 * fetch fails. Both entry points call AppRemoteConfig.createInstance first whenever a context is
 * given.
 */
package com.galrator.tv.yst.support.thirdparty

import android.content.Context
import java.io.IOException

import com.bilibili.lib.config.AppRemoteConfig
import com.bilibili.okretro.ServiceGenerator
import com.selsarix.historylib.callback.ICollectBaseCallback
import com.selsarix.historylib.data.CollectData
import com.selsarix.historylib.data.QueryRequest
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo

@Deprecated("153之后酷开那边不需要这种方式向酷开发送广播同步历史记录了")
class SelsarixCollectCallbackImpl : ICollectBaseCallback {
    private var historyClient: CollectHistoryClient? = null
    private var folder: FolderInfo? = null

    override fun delete(context: Context?, movieIds: Array<out String>?, type: String?): Int {
        if (context != null) {
            AppRemoteConfig.createInstance(context)
        }
        // A null or empty array returns 0 without any network call.
        if (movieIds != null && movieIds.isNotEmpty()) {
            var isMulti = false
            var seasonType = 0
            val sb = StringBuffer()
            movieIds.forEach { item ->
                val ids = item.split("_")
                if (ids.size == 3) {
                    sb.append(ids[0])
                    sb.append(",")
                    try {
                        seasonType = ids[1].toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    isMulti = true
                }
            }
            // This drops the trailing comma, and only when at least one id was appended.
            if (isMulti) sb.deleteCharAt(sb.toString().length - 1)

            // 上报服务端-取消收藏
            if (historyClient == null) {
                // The !! throws here if context is null on the first delete.
                historyClient = CollectHistoryClient(context!!)
            }
            historyClient?.cancelCollect(sb.toString(), seasonType)

            // The input count is returned even when some ids were skipped.
            return movieIds.size
        }
        return 0
    }

    override fun query(context: Context?, request: QueryRequest?): CollectData {
        if (context != null) {
            AppRemoteConfig.createInstance(context)
        }
        val collectData = CollectData()
        if (context == null) {
            return collectData
        }

        if (historyClient == null) {
            historyClient = CollectHistoryClient(context)
        }

        if (request == null) {
            // 没有参数, 无法构造, 直接返回
            return collectData
        }

        loadFolder(context)
        val folder = folder ?: return collectData
        // The request's page is shifted by one, so page 0 asks for page 1, and a null folder name
        // is sent as "".
        val result =
            historyClient?.queryCollects(folder.id, folder.fid, request.page + 1, folder.name ?: "")
        // A null or empty result leaves list unset on the returned CollectData.
        if (result != null && result.isNotEmpty()) {
            collectData.list = result
            val sb = StringBuffer()
            result.forEach {
                sb.append(it.historyId).append(",")
            }
        }
        return collectData
    }

    private fun loadFolder(context: Context) {
        val url = ServiceGenerator.createService(BiliApiApiService::class.java)
        val accessKey = BangumiHelper.getAccessKey(context)
        val folderCall = url.getFolders(accessKey, null)
        val response = try {
            // The folder request is executed synchronously on the calling thread.
            folderCall.execute()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // 请求失败时保留之前的收藏夹
        if (response.isSuccessful && response.body() != null
            && response.body()?.code == 0
        ) {
            val folders = response.body()?.data
            // Success needs an HTTP success, a non-null body and code 0. An empty or null folder
            // list sets folder to null, which makes query return empty.
            folder = folders?.firstOrNull()
        }
    }
}
