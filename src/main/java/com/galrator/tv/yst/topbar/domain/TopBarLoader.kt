/*
 * Supplies top-bar view data. load tries the disk copy on the IO dispatcher and falls back to the
 * settled-view provider, while fetchRemote queries the repository at most once per throttle window
 * unless forced. Both parse raw data through the policy.
 */
package com.galrator.tv.yst.topbar.domain

import android.os.SystemClock
import app.core.SettledViewData
import app.core.SettledViewProvider
import app.core.TopBarPolicy
import app.core.TopBarRequest
import com.galrator.tv.yst.topbar.source.TopBarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopBarLoader(
    private val mRepository: TopBarRepository,
    private val mParseUseCase: TopBarPolicy,
    private val mSettledViewDataFetcher: SettledViewProvider,
) {

    /**
     * -1 means no successful fetch yet. elapsedRealtime values keep the window immune to
     * wall-clock changes.
     */
    private var lastFetchTime = -1L

    private suspend fun parseFromDisk(request: TopBarRequest): SettledViewData? {
        val data = mRepository.loadFromDisk(request) ?: return null
        if (data.items.isNullOrEmpty()) return null
        return mParseUseCase.load(request, data)
    }

    suspend fun fetchRemote(request: TopBarRequest, force: Boolean): SettledViewData? {
        // Skip the network call if a fetch succeeded within the last 15 seconds
        if (lastFetchTime > 0 && SystemClock.elapsedRealtime() - lastFetchTime <= 15000L && !force) {
            // Returns an empty result flagged interceptRemote rather than null, so callers can
            // tell a throttled call from a failed or empty fetch.
            return SettledViewData(null, null, null, interceptRemote = true)
        }
        val data = mRepository.fetchTopBar(request) ?: return null
        if (data.items.isNullOrEmpty()) return null
        if (lastFetchTime <= 0) {
            lastFetchTime = SystemClock.elapsedRealtime()
        }
        return mParseUseCase.load(request, data)
    }

    suspend fun load(request: TopBarRequest): SettledViewData? = withContext(Dispatchers.IO) {
        parseFromDisk(request) ?: mSettledViewDataFetcher.build(request)
    }

    companion object
}
