package app.core

import com.galrator.tv.yst.player.datasource.TvPlayableParams

/**
 * The ids of the playing video that player-entry exposure events carry. Missing values are "",
 * so the map never holds null.
 */
object ExposureParamsHelper {

    fun paramsOf(params: TvPlayableParams?): Map<String, String> = mapOf(
        "avid" to (params?.avid?.toString() ?: ""),
        "cid" to (params?.cid?.toString() ?: ""),
        "seasonid" to (params?.seasonId ?: ""),
        "epid" to (params?.epId?.toString() ?: ""),
        "spmid" to (params?.spmid ?: ""),
        "from_spmid" to (params?.fromSpmid ?: "")
    )
}
