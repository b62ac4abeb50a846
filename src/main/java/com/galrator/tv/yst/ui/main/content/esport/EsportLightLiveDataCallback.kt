/*
 * Handles the live-detail request result. It ends the view API perf node before the fragment's
 * activity check, so timing is recorded even when that check fails, then passes the result and
 * play flag to the fragment.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

internal class EsportLightLiveDataCallback(
    private val perfParams: BusinessPerfParams,
    private val fragment: EsportFragment,
    private val play: Boolean
) : DataResultCallback<NormalLiveDetail>() {

    override fun onResult(result: Result<NormalLiveDetail>) {
        perfParams.viewApiNode.end()
        if (!fragment.checkActivity()) return
        fragment.handleLightLoopCallback(result, play)
    }
}
