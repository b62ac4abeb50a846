/*
 * Defines how a mod page's module list is fetched by id and optional parameter.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.page

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.network.Result

interface ModPageDataSource {
    suspend fun getModPage(
        id: Int,
        param: String?,
    ): Result<List<MainRecommendV3>>
}
