/*
 * Fetches child play history and child favourites through two generated API services, both
 * authorised by the current account's access key. Each method calls execute(), which blocks the
 * calling thread, so it belongs off the main thread. An unsuccessful HTTP response is logged and
 * returns null, and an empty body also returns null. A successful response yields the body's data
 * cast to the expected type.
 */
package com.galrator.tv.yst.ui.main.content.my.children.repository

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ChildFav
import com.galrator.tv.yst.api.history.ChildPlayHistory
import tv.danmaku.android.log.BLog

class ChildHistoryFavRepository {

    companion object {
        const val TAG = "ChildHistoryFavRepository"
    }

    val playerHistoryService: BiliPlayerHistoryService

    val biliApiService: BiliApiApiService

    init {
        playerHistoryService = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
        biliApiService = ServiceGenerator.createService(BiliApiApiService::class.java)
    }

    fun getHistoryList(from: String): ChildPlayHistory? {
        val accessToken = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val response = playerHistoryService.getChildPlayHistoryList(accessToken, from, "ott_child_all","1").execute()
        return if (response.isSuccessful) {
            val generalResponseGeneralResponse = response.body()
            // The cast target is nullable, so null data simply returns null, while data of another
            // type would throw ClassCastException.
            if (generalResponseGeneralResponse != null) generalResponseGeneralResponse.data as ChildPlayHistory?
            else null
        } else {
            BLog.e(TAG, "Error Code:${response.code()},get History ERROR!")
            null
        }
    }

    fun getFavList(page: Int): ChildFav? {
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        // Only page varies per call; the other arguments are fixed values.
        val response = biliApiService.getChildFavorites(1,page,accessKey,"1").execute()
        return if (response.isSuccessful) {
            val generalResponseGeneralResponse = response.body()
            if (generalResponseGeneralResponse != null) generalResponseGeneralResponse.data as ChildFav?
            else null
        } else {
            BLog.e(TAG, "Error Code:${response.code()},get Fav ERROR!")
            null
        }
    }
}
