/*
 * Turns UGC square UI requests into intents, and in processIntent runs the matching network call
 * and converts the result into UGCSquareState values. The public req and refresh methods only
 * dispatch. The private fetch helpers read the account access key, run the call with execute() and
 * turn any thrown exception into null. Callers therefore see a failure as a null payload. Only the
 * card-list dispatch keeps its Job, so cancelRequest can stop it.
 */
package com.galrator.tv.yst.ui.main.content.ugc.viewmodel

import android.app.Application

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.ui.main.content.ugc.sFromSpmid
import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem
import com.galrator.tv.yst.ui.main.content.ugc.api.UGCSquareApiService
import com.galrator.tv.yst.ui.main.content.ugc.api.UGCSquareCardListRsp
import com.galrator.tv.yst.ui.main.content.ugc.api.UGCSquareGroupRsp
import com.galrator.tv.yst.ui.main.content.ugc.intent.UGCSquareIntent
import com.galrator.tv.yst.ui.main.content.ugc.intent.UGCSquareState
import com.galrator.tv.yst.ui.main.content.ugc.intent.UgcReportReq
import com.vallevan.lib.lifecycle.BaseMviViewModel

import kotlinx.coroutines.Job

import org.json.JSONObject

class UGCSquareViewModelBaseMvi(app: Application) : BaseMviViewModel<UGCSquareState, UGCSquareIntent>(app) {

    /**
     * Holds the Job of the latest card-list dispatch only, because each reqCardList call
     * overwrites it.
     */
    private var mRequestJob: Job? = null
    /**
     * Set to true while getUGCSquareCardList runs. It is reset even when the call throws, because
     * the exception is caught before the reset.
     */
    var isCardListRequesting: Boolean? = false
    var scMid: String? = ""

    private fun getUGCSquareCardList(
        channelId: String?,
        avId: String?,
        pn: Int = 1,
        reportReq: UgcReportReq?,
        firstChannelId: Long = 0L,
        bean: ExternalBean? = null
    ): UGCSquareCardListRsp? {
        isCardListRequesting = true
        // A null access key makes the !! below throw inside the try, so no request is sent and the
        // method returns null.
        val accessKey: String? = BiliAccount.get(fapp).accessKey
        val response = try {
            val service =
                ServiceGenerator.createService(UGCSquareApiService::class.java).getUGCSquareCardList(
                    accessKey!!,
                    channelId,
                    avId,
                    pn,
                    cardPos = reportReq?.tabPos?.toInt() ?: 0,
                    first_channel_name = reportReq?.firstChannelName ?: "",
                    first_channel_id = firstChannelId,
                    from_spmid = sFromSpmid
                )
            service.execute()
        } catch (e: Throwable) {
            null
        }
        isCardListRequesting = false
        // Null when the call threw, had no body or carried no data.
        return response?.body()?.data
    }

    private fun getUGCSquareGroupList(
        pageId: Int?,
        tabId: Int?,
        pn: Int,
        mId: String?,
        reportReq: UgcReportReq? = null,
        secondChannelId: Long? = null,
        regionArg: String?
    ): UGCSquareGroupRsp? {

        // Same pattern as the card-list fetch: a null access key or any exception yields null.
        // This helper does not touch isCardListRequesting.
        val accessKey: String? = BiliAccount.get(fapp).accessKey
        val response = try {
            val service = ServiceGenerator.createService(UGCSquareApiService::class.java)
                .getUGCSquareGroups(
                    accessKey!!,
                    pageId,
                    tabId,
                    pn,
                    mId,
                    group_pos = reportReq?.tabPos?.toInt() ?: 0,
                    channel_name = reportReq?.tabName ?: "",
                    channel_id = secondChannelId,
                    region_arg = regionArg,
                    from_spmid = sFromSpmid
                )
            service.execute()
        } catch (e: Throwable) {
            null
        }
        return response?.body()?.data
    }

    private fun favoriteChannel(channelId: String?, action: Int): GeneralResponse<Any>? {

        val accessKey: String? = BiliAccount.get(fapp).accessKey
        val response = try {
            val service = ServiceGenerator.createService(UGCSquareApiService::class.java)
                .favoriteChannel(accessKey!!, channelId, action)
            service.execute()
        } catch (e: Throwable) {
            null
        }
        // Returns the whole response rather than its data, so the ReqFavorite branch can read both
        // the success flag and the server message.
        return response?.body()
    }

    fun reqSquareList(
        pageId: Int?,
        tabId: Int?,
        mId: String? = null,
        isRefresh: Boolean = false,
        pn: Int = 1,
        tabPos: Int = 0,
        tabName: String? = null,
        secondChannelId: Long? = null
    ) {
        // tabPos and tabName are packed into a UgcReportReq, which later feeds the group_pos and
        // channel_name query values.
        dispatch(
            UGCSquareIntent.ReqSquareList(
                pageId, tabId, pn,
                mId, isRefresh, UgcReportReq(tabPos, tabName), secondChannelId
            )
        )
    }

    fun reqGroupList(pageId: Int?, tabId: Int?, pn: Int = 1, mId: String? = null, regionArg: String? = "") {
        dispatch(UGCSquareIntent.ReqGroupList(pageId, tabId, pn, mId, regionArg))
    }

    fun reqCardList(
        channelId: String?,
        pn: Int = 1,
        aid: String? = null,
        tabPos: Int,
        tabName: String?,
        firstChannelName: String? = null,
        firstChannelId: Long = 0L,
        bean: ExternalBean? = null
    ) {
        // The returned Job is kept so cancelRequest can cancel this card-list request.
        mRequestJob = dispatch(
            UGCSquareIntent.ReqCardList(
                channelId,
                aid,
                pn,
                UgcReportReq(tabPos, tabName, firstChannelName),
                firstChannelId,
                bean
            )
        )
    }

    fun refreshGroupList(
        pageId: Int?,
        tabId: Int?,
        pn: Int = 1,
        mId: String? = null,
        regionArg: String? = ""
    ) {
        dispatch(UGCSquareIntent.RefreshGroupList(pageId, tabId, pn, mId, regionArg))
    }

    fun reqFavorite(channelId: String?, action: Int) {
        dispatch(UGCSquareIntent.ReqFavorite(channelId, action))
    }

    /**
     * Each branch performs its request before adding states, so the list holds zero, one or two
     * states depending on the intent and the response.
     */
    override suspend fun processIntent(intent: UGCSquareIntent): List<UGCSquareState> {
        val newState = mutableListOf<UGCSquareState>()
        when (intent) {
            is UGCSquareIntent.ReqGroupList -> {
                val rsp = getUGCSquareGroupList(
                    intent.pageId,
                    intent.abValue,
                    intent.pn,
                    intent.channelId,
                    regionArg = intent.regionArg
                )
                newState.add(UGCSquareState.ShowGroupList(rsp?.items))
            }

            is UGCSquareIntent.RefreshGroupList -> {
                val rsp = getUGCSquareGroupList(
                    intent.pageId,
                    intent.abValue,
                    intent.pn,
                    intent.channelId,
                    regionArg = intent.regionArg
                )
                // A failed request emits no state at all. Otherwise the first item with type 1 is
                // sent, or null when none matches.
                rsp?.let {
                    var newGroupItem: GroupItem? = null
                    it.items?.let { items ->
                        for (item in items) {
                            if (item.type == 1) {
                                newGroupItem = item
                                break
                            }
                        }
                    }
                    newState.add(UGCSquareState.RefreshGroupList(newGroupItem))
                }
            }

            is UGCSquareIntent.ReqCardList -> {
                // displayId serves as the page number, and page 1 marks the first page.
                val isFirstPage = intent.displayId == 1
                // An avId from the external bean takes precedence over the aid passed with the
                // intent.
                val mId = intent.bean?.value?.avId ?: intent.aid
                val rsp = getUGCSquareCardList(
                    intent.channelId,
                    mId,
                    intent.displayId,
                    intent.reportReq,
                    intent.firstChannelId,
                    intent.bean
                )
                rsp?.items?.forEach {
                    // Each card gets a scenePage JSON string of the form {"track_id": value}. The
                    // value comes from the event's internal_track_id, or is an empty string when
                    // that is missing.
                    val scenePage = JSONObject()
                    scenePage.put("track_id", it.event?.params?.get("internal_track_id") ?: "")
                    it.scenePage = scenePage.toString()
                }
                newState.add(UGCSquareState.ShowCardList(isFirstPage, rsp?.items))
                // Favorite status is emitted only alongside the first page of cards.
                if (isFirstPage) {
                    newState.add(UGCSquareState.ShowFavorite(rsp?.channelFav))
                }
            }

            is UGCSquareIntent.ReqFavorite -> {
                // The flag stays false when there is no response, and otherwise mirrors
                // isSuccess().
                var hasSuccessToast = false
                val response = favoriteChannel(intent.channelId, intent.action)
                val action = intent.action
                response?.let {
                    hasSuccessToast = it.isSuccess()
                }
                // The fixed failure text is used when there is no response or the response has no
                // message. Otherwise the server message is shown even on success.
                val toast = response?.message ?: "操作失败了，请稍后重试~"
                newState.add(UGCSquareState.HandleFavorite(action, hasSuccessToast, toast))
            }

            is UGCSquareIntent.ReqSquareList -> {
                val isFirstPage = intent.pn == 1
                val rsp = getUGCSquareGroupList(
                    intent.pageId,
                    intent.abValue,
                    intent.pn,
                    intent.channelId,
                    intent.reportReq,
                    intent.secondChannelId,
                    intent.regionArg
                )
                // 已加载数量达到总数时为 true
                val isEnd =
                    if (rsp == null) {
                        // A failed request never reports the end of the list. Otherwise, with ps
                        // 20, pn 3 and total 55, the check gives 60 >= 55, so the end is reached.
                        false
                    } else {
                        (rsp.ps * rsp.pn) >= rsp.total
                    }

                // The request's own pn and isRefresh are passed back, so the receiver can tell a
                // refresh from appending a page. The items are null on failure.
                newState.add(
                    UGCSquareState.ShowSquareList(
                        isFirstPage,
                        rsp?.items,
                        intent.isRefresh,
                        intent.pn,
                        isEnd,
                        rsp?.channelName
                    )
                )
            }
        }
        return newState
    }

    fun cancelRequest() {
        // Cancels only the most recent card-list Job. Other intents are not affected.
        mRequestJob?.cancel()
    }
}
