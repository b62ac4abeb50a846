/*
 * Tracks preload state for web boots: the configured strategy, a host Context supplier, a
 * harshness level, and per-URL AnalyticData records that are each seeded from one lazily built
 * origin record.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

import android.content.Context
import app.core.AnalyticData
import app.core.WebViewPreloadConfig
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog

class BootContext(val preloadConfig: WebViewPreloadConfig, val mainHostProvider: () -> Context?) {
  private val analyticDataCache = mutableMapOf<String, AnalyticData>()

  private val originAnalyticDataLazy =
    lazy { AnalyticData("origin://com.galrator.tv") }

  /**
   * Writing the same value returns early, so only real transitions are logged.
   */
  var preLoadHarshState: PreloadHarshState = PreloadHarshState.HighHarshState
    set(value) {
      if (value == field) return
      WebLog.d("BootContext", "change preLoadHarshState $field => $value")
      field = value
    }

  fun findBootAnalyticDataByUrl(url: String): AnalyticData {
    // Only the first call for a URL creates and seeds a record; later calls return that same
    // instance until it is cleared.
    return analyticDataCache.getOrPut(url) {
      AnalyticData(url).update(originAnalyticData)
    }
  }

  fun clearBootAnalyticDataByUrl(url: String) {
    analyticDataCache.remove(url)
  }

  fun currentPreloadStrategy(): PreloadStrategy {
    return preloadConfig.strategyMode
  }

  fun findAllBootAnalyticData(): Collection<AnalyticData> {
    // Returns the live map view, so later additions and removals show through it.
    return analyticDataCache.values
  }

  fun highPreloadHarshState(): Boolean {
    return preLoadHarshState == PreloadHarshState.HighHarshState
  }

  val originAnalyticData: AnalyticData by originAnalyticDataLazy

  fun hostContainer() = mainHostProvider()
}
