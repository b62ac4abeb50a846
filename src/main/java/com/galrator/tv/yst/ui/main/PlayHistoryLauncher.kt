/*
 * Reads the first page of play history, merges its cloud and local parts and uploads a short
 * summary of the newest entries to the server. readFirstHistory holds the activity only weakly and
 * hands a ReadHistoryCallback to PlayerHistoryStorage, which consults isCancelled before
 * delivering results. onReadHistory then moves the work off the calling thread, where
 * reportHistory sorts, trims, maps each entry to PlayHistoryReportData, adds the device buvid and
 * enqueues the upload. Failures at any stage are only printed.
 */
package com.galrator.tv.yst.ui.main

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.google.gson.GsonBuilder
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayHistoryReportData
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.util.safeToLong
import java.lang.ref.WeakReference

class PlayHistoryLauncher {
    companion object {
        @JvmStatic
        fun readFirstHistory(activity: Activity, num: Int = 10) {
            // A weak reference keeps the pending read from holding the activity alive after it
            // closes.
            val context = WeakReference(activity)
            val storage = PlayerHistoryStorage(FoundationAlias.getFapp())
            // num is passed both to the storage read and to the callback, where it caps how many
            // entries are reported.
            storage.readFirstAsync(1, num, true, true,
                    ReadHistoryCallback(context, num))
        }

        class ReadHistoryCallback(private val activityRef: WeakReference<Activity>,
                                  private val sCardCount: Int) : PlayerHistoryStorage.Callback<PlayHistoryList>, Runnable {

            override fun onReadHistory(isLoaded: Boolean, cloud: PlayHistoryList, local: PlayHistoryList) {
                // Reporting runs on the background handler thread
                HandlerThreads.getHandler(2).post { reportHistory(cloud, local, sCardCount) }
            }

            /**
             * Later updates are ignored, so only the first read is reported.
             */
            override fun onUpdateHistory(updated: PlayHistoryList) {
            }

            override fun isCancelled(): Boolean {
                // Cancelled once the activity has been collected or is finishing.
                return activityRef.get() == null || activityRef.get()!!.isFinishing
            }

            override fun onErrorResponse(e: Exception?) {
                // On a read error nothing is reported; the exception is only printed.
                e?.printStackTrace()
            }

            companion object {
                @JvmStatic
                private fun reportHistory(
                    cloud: PlayHistoryList,
                    local: PlayHistoryList,
                    sCardCount: Int
                ) {
                    val all = PlayHistoryList()
                    all.addAll(cloud)
                    all.addAll(local)

                    // Sorting before the subList below means the cap keeps the first entries in
                    // PlayHistoryList's own order.
                    all.sort()
                    try {
                        val list = all.list
                        if (list.isNullOrEmpty()) return
                        // The cap never exceeds the list size: with num 10 and 4 entries this is
                        // subList(0, 4), and with 25 entries it is subList(0, 10). A negative
                        // count makes subList throw, and the catch below absorbs that.
                        val it = all.list.subList(0, sCardCount.coerceAtMost(all.list.size))
                        val data = ArrayList<PlayHistoryReportData>()
                        for (item in it) {
                            val reportItem = PlayHistoryReportData()
                            reportItem.aid = item.aid
                            reportItem.duration = item.duration
                            reportItem.progress = item.progress
                            reportItem.type = item.type
                            reportItem.timestamp = item.timestamp
                            reportItem.seasonId = item.seasonId
                            reportItem.title = item.getTitle()
                            reportItem.upperName = item.upper?.name
                            // An entry with no upper, or a null mid, is sent with upperId 0.
                            reportItem.upperId = if (item.upper?.mid != null) safeToLong(item.upper.mid) else 0L
                            data.add(reportItem)
                        }
                        // The payload pairs this device's buvid with the mapped entries.
                        val reportData = ReportData(BuvidHelper.getInstance().buvid, data)
                        val body = GsonBuilder().create().toJson(reportData)
                        ServiceGenerator.createService(BiliApiApiService::class.java)
                            .reportPlayHistory(body)
                            .enqueue(
                                object : BiliApiDataCallback<JSONObject>() {
                                    // A successful response is not inspected.
                                    override fun onDataSuccess(data: JSONObject?) {
                                    }

                                    override fun onError(e: Throwable?) {
                                        e?.printStackTrace()
                                    }
                                }
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            override fun run() {
            }
        }
    }
}
