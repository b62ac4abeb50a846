/*
 * Handles the refresh-buvid response. When the server returns a non-empty buvid that differs from
 * the current one, it saves it and reports the constructor's device identifiers to Neurons under
 * ott.refreshbuvid. Otherwise it only logs the current buvid. Failures are logged and not retried.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.biliid.internal.buvid.refactor.CustomizedBuvidHelper
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.support.RefreshBuvidResponse
import com.galrator.tv.yst.support.TvUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class RefreshBuvidCallback(
    private val imei: String?,
    private val mac: String?,
    private val ethMac: String?,
    private val androidId: String?,
    val isFirstStart: Boolean,
    val guid: String?,
    val drmid: String?,
    val buvids: String?
) : Callback<RefreshBuvidResponse<Boolean>> {

    override fun onResponse(
        call: Call<RefreshBuvidResponse<Boolean>>,
        response: Response<RefreshBuvidResponse<Boolean>>
    ) {
        val body = response.body()
        val newBuvid = body?.newBuvid
        val oldBuvid = TvUtils.getBuvid()
        // Example: an old "a" and a new "a" means no save. A null body, or an empty or null
        // newBuvid, also means no save.
        if (newBuvid != null && newBuvid.isNotEmpty() && newBuvid != oldBuvid) {
            CustomizedBuvidHelper.getInstance().saveBuvid(newBuvid)

            BLog.i("RefBvidInfo", "oldBvid = $oldBuvid and newBvid = $newBuvid")
            // Missing device ids become empty strings, while guid, drmid and buvids are stored as
            // they are, null included.
            val map = HashMap<String, String?>()
            map["imei"] = imei ?: ""
            map["mac"] = mac ?: ""
            map["ethMac"] = ethMac ?: ""
            map["androidId"] = androidId ?: ""
            map["isFirstStart"] = isFirstStart.toString()
            map["guid"] = guid
            map["drmid"] = drmid
            map["buvids"] = buvids
            map["newBuvid"] = newBuvid
            @Suppress("UNCHECKED_CAST")
            Neurons.trackT(true, "ott.refreshbuvid", map as Map<String, String>, 1)
        } else {
            BLog.i("RefBvidInfo", "need not refresh, buvid:$oldBuvid")
        }
    }

    override fun onFailure(call: Call<RefreshBuvidResponse<Boolean>>, t: Throwable) {
        BLog.e("RefBvidInfo", "onError")
    }
}
