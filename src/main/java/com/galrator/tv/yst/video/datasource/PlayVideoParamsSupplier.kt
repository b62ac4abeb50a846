/*
 * Adapts a cached PlayVideo into the function buildParamsList takes, returning its first param, or
 * null when the list is empty or null.
 */
package com.galrator.tv.yst.video.datasource

import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams

internal class PlayVideoParamsSupplier(
    private val cache: CommonPlayerDataSource.PlayVideo
) : () -> TvPlayableParams? {
    override fun invoke(): TvPlayableParams? = cache.paramsList?.firstOrNull()
}
