/*
 * Makes blocking calls to the secondary API service for live square card lists and groups. Each
 * call reads the current account's access key and executes synchronously, so it must run off the
 * main thread. It returns the response's data cast to the expected type, or null when the body or
 * its data is missing.
 */
package com.galrator.tv.yst.ui.livesquare.viewmodel

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.livesquare.LiveSauqreCardListRsp
import com.galrator.tv.yst.api.livesquare.LiveSauqreGroupRsp

/**
 * Description:
 *  Fetches live square data from the remote API;
 */
class LiveSquareRepository {
    /**
     * The service is created on first use, so nothing is built until a fetch runs.
     */
    private val apiService = lazy { ServiceGenerator.createService(YstSecondaryApiService::class.java) }
    private fun getApiService() = apiService.value

    fun fetchCardList(
        groupId: String, roomId: String, liveType: String,
        displayId: Int
    ): LiveSauqreCardListRsp? {
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
        val response = getApiService().getLiveSquareCardList(
            groupId, displayId, liveType, roomId, accessKey!!
        ).execute()
        val rsp = response.body()
        // A null body or null data gives null, while non-null data of another type throws
        // ClassCastException at this cast.
        return rsp?.data as LiveSauqreCardListRsp?
    }

    fun fetchGroups(groupId: String): LiveSauqreGroupRsp? {
        return try {
            val accessKey = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
            val response = getApiService().getLiveSquareGroups(groupId, accessKey!!).execute()
            val rsp = response.body()
            rsp?.data as LiveSauqreGroupRsp?
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
