/*
 * Fetches one page of recommendation modules by delegating to the remote source, always passing
 * null as the second argument.
 */
package com.galrator.tv.yst.ui.main.content.premium.source

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageDataSource
import com.vallevan.lib.network.Result

class PremiumDataRepository(
    private val remoteSource: ModPageDataSource
) {
    suspend fun getModPage(page: Int): Result<List<MainRecommendV3>> {
        return remoteSource.getModPage(page, null)
    }
}
