/*
 * Answers history calls from the IHistoryBaseCallback host. query reads a page of local play
 * history and turns each entry into a HistoryBean with a string id and a JSON click action that
 * opens VideoPlayActivity. delete parses those same ids back into PlayHistory records and removes
 * them. An empty or null id list in delete instead clears all local history and then sends a clear
 * request on a background task. Both entry points set up AppRemoteConfig and a new
 * PlayerHistoryStorage before use, and clearHistory reuses that storage when one already exists.
 */
package com.galrator.tv.yst.support.thirdparty

import android.content.Context
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.AppRemoteConfig
import com.bilibili.okretro.ServiceGenerator
import com.selsarix.historylib.callback.IHistoryBaseCallback
import com.selsarix.historylib.data.HistoryBean
import com.selsarix.historylib.data.HistoryData
import com.selsarix.historylib.data.OnClickData
import com.selsarix.historylib.data.QueryRequest
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.ui.history.HistoryObserver
import com.galrator.tv.yst.ui.videoPlay.VideoPlayActivity
import tv.danmaku.android.log.BLog

@Deprecated(message = "153之后酷开那边不需要这种方式向酷开发送广播同步历史记录了")
class SelsarixHistoryCallbackImpl : IHistoryBaseCallback {

    /**
     * Rebuilt on each delete and query call; clearHistory creates one only when none exists yet.
     */
    private var storage: PlayerHistoryStorage? = null
    /**
     * Full list from the last query, kept between calls and sliced into the requested page.
     */
    private var playHistories: List<PlayHistory>? = null

    private val tag = "SelsarixHistoryCallbackImpl"

    /**
     * Returns the number of ids passed in, whether or not each one parsed, or 1 after clearing
     * everything when no ids are given.
     */
    override fun delete(context: Context, movieIds: Array<out String?>?, type: String?): Int {
        BLog.ifmt(tag, "delete movieIds: ${movieIds?.toString()}, type: $type")
        AppRemoteConfig.createInstance(context)
        storage = PlayerHistoryStorage(context)

        if (movieIds != null && movieIds.isNotEmpty()) {
            val historyList = PlayHistoryList()
            for (id in movieIds) {
                // Null or empty ids are skipped. A bad number in any part makes toLong or toInt
                // throw, and the catch below drops just that id.
                if (id.isNullOrEmpty()) continue

                try {
                    val history = PlayHistory()

                    // Ids follow the format built in query:
                    // bangumi_aid_seasonId_kid_business_source, six parts. A business value with
                    // its own underscore gives a different count and is skipped.
                    if (id.startsWith("bangumi_")) {
                        val split = id.split("_")
                        if (split.size == 6) {
                            val aid = split[1]
                            val seasonId = split[2]
                            val kid = split[3]
                            val business = split[4]

                            val seasonInfo = PlayHistory.Bangumi()
                            history.bangumi = seasonInfo

                            history.aid = aid.toLong()
                            history.seasonId = seasonId.toLong()
                            history.kid = kid.toInt()
                            history.business = business
                            history.selected = true
                            historyList.add(history)
                            // The last part is cloud or local, mapped to 0 and 1. Since source is
                            // one value for the whole list, the last parsed id decides it.
                            val source = if (split[5] == "cloud") 0 else 1

                            historyList.source = source
                        }
                    } else if (id.startsWith("ugc_")) {
                        val split = id.split("_")
                        if (split.size == 5) {
                            val aid = split[1]
                            val kid = split[2]
                            val business = split[3]

                            history.aid = aid.toLong()
                            history.selected = true
                            history.kid = kid.toInt()
                            history.business = business
                            val source = if (split[4] == "cloud") 0 else 1
                            historyList.add(history)
                            historyList.source = source
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // All parsed entries are marked selected and removed in one synchronous call.
            storage?.deleteHistorySync(historyList)
            return movieIds.size
        } else {
            clearHistory(context)
            return 1
        }
    }

    /**
     * Clears local history, then runs the clear request off the main thread and hands the finished
     * task to onClearFinished on the UI thread.
     */
    private fun clearHistory(context: Context) {
        if (storage == null) {
            storage = PlayerHistoryStorage(context)
        }
        storage?.clearHistoryAsync()

        Task.callInBackground {
            clearOttHistories2(context)
        }.continueWith({ task -> onClearFinished(task) }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Sends the clear request with the current account's access key and waits for it. The response
     * is ignored and false is returned, so onClearFinished does not notify observers after this
     * task.
     */
    private fun clearOttHistories2(context: Context): Boolean? {
        ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            .clearOttHistories(BiliAccount.get(context).accessKey).execute()
        return false
    }

    /**
     * Notifies HistoryObserver only when the task completed with a true result.
     */
    private fun onClearFinished(task: Task<*>) {
        if (task.isCompleted) {
            if (task.result as Boolean) {
                HistoryObserver.instance.notifyUpdate()
            }
        }
    }

    /**
     * Returns an empty HistoryData when the request is null, storage yields no list, or the page
     * start lies past the end.
     */
    override fun query(context: Context, request: QueryRequest?): HistoryData {
        AppRemoteConfig.createInstance(context)
        storage = PlayerHistoryStorage(context)

        val data = HistoryData()
        if (request == null) return data
        val historyList = storage?.readFirstSync(request.page, request.pageSize, false)
        request.timeSortOrder
        historyList?.sort()
        val list = historyList?.list ?: return data
        playHistories = list
        if (playHistories.isNullOrEmpty()) return data

        var subList: ArrayList<PlayHistory>? = null
        val totalSize = playHistories?.size ?: 0
        // Example: page 1 with pageSize 10 gives items 10 to 19 of 25 and items 10 to 14 of 15. Of
        // 10 items it gives nothing, since start equals the size.
        val start = request.page * request.pageSize
        val end = start + request.pageSize
        if (start >= totalSize) {
            BLog.ifmt(tag, "handle query paging, start: $start, but total size: $totalSize, because start >= totalSize, return null")
            return data
        } else if (end < totalSize) {
            subList = ArrayList(playHistories!!.subList(start, end))
        } else {
            subList = ArrayList(playHistories!!.subList(start, totalSize))
        }

        val hList = ArrayList<HistoryBean>(subList?.size ?: 0)
        // The suffix matches the cloud or local part that delete expects at the end of each id.
        val source = if (historyList.source == 0) "_cloud" else "_local"
        subList?.forEach {
            val bean = HistoryBean()
            var historyId = ""
            if (it.isBangumi()) {
                historyId = "bangumi_${it.aid}_${it.seasonId}_${it.kid}_${it.business}$source"
            } else {
                historyId = "ugc_${it.aid}_${it.kid}_${it.business}$source"
            }
            bean.historyId = historyId
            //横版、竖版图标都使用同一封面
            bean.iconUrlLandscape = it.cover
            bean.iconUrlVertical = it.cover
            bean.title = it.title
            bean.timeStamp = it.timestamp
            bean.curTime = it.progress.toString()
            bean.totalTime = it.duration.toString()
            bean.fromPackage = context.packageName

            // The action tells the host to start VideoPlayActivity by class name. It passes season
            // id and episode id for bangumi, or avid and page cid for other videos, plus progress.
            // A missing cid becomes an empty string.
            val onClickData = OnClickData.create(context.packageName)
            onClickData.bywhat = "class"
            onClickData.byvalue = VideoPlayActivity::class.java.canonicalName
            onClickData.dowhat = "startActivity"
            val params = HashMap<String, String>()
            if (it.isBangumi()) {
                params["bundle_season_id"] = it.seasonId.toString()
                params["bundle_cid"] = it.bangumi?.epId?.toString() ?: ""
                params["bundle_progress"] = it.progress.toString()
            } else {
                params["bundle_avid"] = it.aid.toString()
                params["bundle_cid"] = it.page?.cid?.toString() ?: ""
                params["bundle_progress"] = it.progress.toString()
            }
            onClickData.params = params
            // If serialisation fails the bean is still added, just without an action.
            try {
                bean.action = JSON.toJSONString(onClickData)
            }catch (e: Exception) {
                e.printStackTrace()
            }
            hList.add(bean)
        }

        data.list = hList
        return data
    }
}
