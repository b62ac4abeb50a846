/*
 * Builds a module detail request from the paging arguments and passes it to the remote data
 * source, returning its result, which may be null.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.detail

import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.vallevan.lib.network.Result

class ModuleDetailRepository(
    private val remoteSource: DetailDataSource
) {

    suspend fun acquireDetail(
        id: Int, pageSize: Int, pageNo: Int, cursor: Long? = null, key: String? = null
    ): Result<ModDetailModel>? {
        // The optional cursor becomes pageId and key becomes scmId; both rank ids are always 0
        // here.
        val param = ModuleDetailRequest(
            pageId = cursor,
            moduleId = id,
            pageSize = pageSize,
            pageNo = pageNo,
            rankId = 0L,
            subRankId = 0L,
            scmId = key
        )
        return remoteSource.getModuleDetail(param)
    }

}
