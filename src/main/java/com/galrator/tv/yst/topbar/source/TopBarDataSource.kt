/*
 * Contract for loading a top bar response per request, where saving does nothing unless
 * overridden.
 */
package com.galrator.tv.yst.topbar.source

import app.core.TopBarRequest

import com.galrator.tv.yst.api.topbar.TopBarResponse

interface TopBarDataSource {
    suspend fun load(request: TopBarRequest): TopBarResponse?
    fun save(request: TopBarRequest, response: TopBarResponse?) { /* no-op */ }
}
