/*
 * Forwards each getModPage call unchanged to the injected data source, with no caching or
 * transformation.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.page

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.network.Result

open class ModPageRepository constructor(private val remoteSource: ModPageDataSource) {
    suspend fun getModPage(
        id: Int,
        param: String?,
    ): Result<List<MainRecommendV3>> {
        return remoteSource.getModPage(id, param)
    }
}
