/*
 * Ends the view-API perf node, then passes the live detail result and refresh flag to the
 * fragment.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

internal class LiveDetailCallback(
    private val perfParams: BusinessPerfParams,
    private val fragment: EsportFragment,
    private val refresh: Boolean
) : DataResultCallback<NormalLiveDetail>() {

    override fun onResult(result: Result<NormalLiveDetail>) {
        // Runs before the liveness check, so timing closes even for a dead fragment.
        perfParams.viewApiNode.end()
        if (!fragment.isFragmentAlive()) return
        fragment.handleLiveDetailResult(result, refresh)
    }
}
