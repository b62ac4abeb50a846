/*
 * Handles the result of a buvid refresh request. On both failure and response, it first removes
 * handler 4 from HandlerThreads. On a response, it compares the server's new buvid with the one
 * stored locally. When the new buvid is non-empty and differs, it saves it through
 * CustomizedBuvidHelper. It then sends a Neurons tracking event with the new buvid and the device
 * identifiers captured when the callback was built.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.biliid.internal.buvid.refactor.CustomizedBuvidHelper
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.support.RefreshBuvidResponse
import com.galrator.tv.yst.support.TvUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.danmaku.android.log.BLog

/**
 * The identifiers are fixed when the request is made, and null ones are reported as empty strings.
 */
class MainActivityRefreshBuvidCallback internal constructor(
    private val imei: String?,
    private val mac: String?,
    private val ethMac: String?,
    private val androidId: String?,
    private val isFirstStart: Boolean,
    private val guid: String,
    private val drmid: String,
    private val buvids: String
) : Callback<RefreshBuvidResponse<Boolean?>> {

    override fun onFailure(call: Call<RefreshBuvidResponse<Boolean?>>, throwable: Throwable) {
        BLog.e("RefBvidInfo", "onError")
        HandlerThreads.removeHandler(4)
    }

    override fun onResponse(
        call: Call<RefreshBuvidResponse<Boolean?>>,
        response: Response<RefreshBuvidResponse<Boolean?>>
    ) {
        BLog.i("RefBvidInfo", "onDataSuccess")
        HandlerThreads.removeHandler(4)

        // Retrofit returns a null body for non-2xx responses, so newBvid becomes null and only the
        // else branch logs.
        val data = response.body()
        val newBvid = data?.newBuvid
        val oldBvid = TvUtils.getBuvid()

        // For example, a new value "y" against a stored "x" is saved and reported, while an equal
        // value or an empty one only logs.
        if (newBvid != null && newBvid.isNotEmpty() && newBvid != oldBvid) {
            CustomizedBuvidHelper.getInstance().saveBuvid(newBvid)
            BLog.i("RefBvidInfo", "oldBvid = $oldBvid and newBvid = $newBvid")

            // 上报 buvid 信息
            val map = HashMap<String, String>().apply {
                put("imei", imei ?: "")
                put("mac", mac ?: "")
                put("ethMac", ethMac ?: "")
                put("androidId", androidId ?: "")
                put("isFirstStart", isFirstStart.toString())
                put("guid", guid)
                put("drmid", drmid)
                put("buvids", buvids)
                put("newBuvid", newBvid)
            }
            Neurons.trackT(true, "ott.refreshbuvid", map, 1)
        } else {
            BLog.i("RefBvidInfo", "need not refresh, buvid:$oldBvid")
        }
    }

}
