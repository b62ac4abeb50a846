/*
 * Fetches the live-square groups and one group's card list for the signed-in account, and
 * publishes each response through LiveData. Each load method reads the account's access key,
 * builds the API service, registers the call and enqueues it. Its callback writes the whole Result
 * into the matching LiveData. The getters return only that Result's data, which is null until a
 * response has arrived. A loading flag is raised when a card-list request starts and cleared when
 * its result is posted, so callers can check isLoading() before asking for another page.
 */
package com.galrator.tv.yst.ui.livesquare.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.livesquare.LiveSauqreCardListRsp
import com.galrator.tv.yst.api.livesquare.LiveSauqreGroupRsp
import com.galrator.tv.yst.api.livesquare.LiveSquareApiService
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

class LiveSquareViewModel(app: Application) : BaseViewModel(app) {

    val mGroupListLiveData: MutableLiveData<Result<LiveSauqreGroupRsp>> by LiveDataInitializer()
    val mCardListLiveData: MutableLiveData<Result<LiveSauqreCardListRsp>> by LiveDataInitializer()

    // true while a card list request is in flight
    private var loading: Boolean = false

    fun loadGroups(groupId: String) {
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val liveSquareService = ServiceGenerator.createService(LiveSquareApiService::class.java)
        val call = liveSquareService.getLiveSquareGroups(groupId, accessKey)
        // The registered call, not the raw one, is the call that gets enqueued.
        val loadCall = register(call)
        loadCall.enqueueSafe(object : DataResultCallback<LiveSauqreGroupRsp>() {
            override fun onResult(result: Result<LiveSauqreGroupRsp>) {
                mGroupListLiveData.value = result
            }
        })
    }

    fun getGroupListData() = mGroupListLiveData.value?.data

    /**
     * With the defaults this requests page 1 with an empty room id and live type. The page number
     * is passed through unchanged, so paging forward means passing 2, 3 and so on.
     */
    fun loadCardList(groupId: String, roomId: String = "", liveType: String = "", page: Int = 1) {
        loading = true
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val liveSquareService = ServiceGenerator.createService(LiveSquareApiService::class.java)
        val call = liveSquareService.getLiveSquareCardList(groupId, page, liveType, roomId, accessKey)
        val loadCall = register(call)
        loadCall.enqueueSafe(object : DataResultCallback<LiveSauqreCardListRsp>() {
            override fun onResult(result: Result<LiveSauqreCardListRsp>) {
                mCardListLiveData.value = result
                // Cleared only after the value is set, so an observer that reacts to the new list
                // still sees loading as true.
                loading = false
            }
        })
    }

    fun getCardListData() = mCardListLiveData.value?.data

    fun isLoading(): Boolean = loading

    /**
     * Sets the flag directly; the next card-list result still clears it.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
