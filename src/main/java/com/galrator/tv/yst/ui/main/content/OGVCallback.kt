/*
 * Relays Retrofit results for a page request to an OGVV2Fragment held only weakly, so a pending
 * call does not keep the fragment alive.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.vallevan.lib.loader.ModPageResponse
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OGVCallback(host: OGVV2Fragment, val perfParams: BusinessPerfParams) :
    Callback<ModPageResponse<List<MainRecommendV3>>> {

    private val hostReference: WeakReference<OGVV2Fragment> = WeakReference(host)

    override fun onFailure(call: Call<ModPageResponse<List<MainRecommendV3>>>, t: Throwable) {
        hostReference.get()?.onFailure()
    }


    override fun onResponse(
        call: Call<ModPageResponse<List<MainRecommendV3>>>,
        response: Response<ModPageResponse<List<MainRecommendV3>>>
    ) {
        // Retrofit calls this for any HTTP status, so error responses also reach the fragment here
        // together with perfParams; a collected fragment gets nothing.
        hostReference.get()?.onResponse(perfParams, response)
    }
}
