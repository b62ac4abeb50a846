/*
 * Loads the top bar from the remote source and saves whatever came back, null included, to the
 * disk source on the IO dispatcher before returning it. Disk reads are available separately
 * through loadFromDisk.
 */
package com.galrator.tv.yst.topbar.source

import app.core.TopBarRequest

import com.galrator.tv.yst.api.topbar.TopBarResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopBarRepository(
    private val remoteSource: TopBarDataSource,
    private val diskSource: TopBarDataSource
) {

    suspend fun fetchTopBar(request: TopBarRequest): TopBarResponse? {
        val response = remoteSource.load(request)
        withContext(Dispatchers.IO) {
            diskSource.save(request, response)
        }
        return response
    }

    suspend fun loadFromDisk(request: TopBarRequest): TopBarResponse? {
        return diskSource.load(request)
    }
}
