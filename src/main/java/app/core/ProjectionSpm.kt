/*
 * Maps projection params to an SPM id string for reporting.
 */
package app.core

import com.vallevan.projection.ProjectionParams
import com.vallevan.projection.cloud.CloudProjectionParams
import com.vallevan.projection.dlna.DLNAProjectionParams

object ProjectionSpm {

/**
 * 根据 ProjectionParams 获取对应的 projection SPM ID。
 */
@JvmStatic
fun getSpmId(params: ProjectionParams?): String {
    // Cloud and DLNA params each pick one of two ids by their verified flag. Null or any other
    // type gives an empty string.
    return when (params) {
        is CloudProjectionParams -> {
            if (params.isVerified()) "ott-screencast.throw-play.0.1" else "ott-screencast.throw-play.0.0"
        }
        is DLNAProjectionParams -> {
            if (params.isVerified) "ott-platform.ott-ystdlna.0.1" else "ott-platform.ott-ystdlna.0.0"
        }
        else -> ""
    }
}
}
