/*
 * Fetches the DRM id through DrmIdHelper with the given timeout (default 500). It returns null
 * when no DRM info comes back.
 */
package com.vallevan.lib

import com.bilibili.lib.biliid.internal.buvid.refactor.DrmIdHelper

object DrmIdProvider {

    fun getDrmId(timeout: Long = 500): String? {
        val drmInfo = DrmIdHelper.getDrmInfo(timeout)
        return drmInfo?.drmId
    }

}
