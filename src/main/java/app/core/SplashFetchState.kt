package app.core

import com.galrator.tv.yst.ad.bili.resource.SplashAdFetcher

class SplashFetchState {

    private val fetcher = SplashAdFetcher()

    fun init() {
        // Cached ad resources are cleared before the fetch starts, not after.
        AdResourceManager.clear()
        fetcher.startFetch()
    }

    fun getAd() = fetcher.takeResult()

    fun isReady() = fetcher.isFetchDone()

    companion object {
        fun reset() {
            AdResourceManager.reload()
        }
    }
}
