/*
 * Provides a single shared RecycledViewPool that logs each clear, get and put, and holds three
 * switches read from remote config. disableCache, disableFocusSync and baseCacheCount keep their
 * defaults until refreshConfig is called.
 */
package com.galrator.tv.yst.ui.main.content.other

import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

@Deprecated("原先缓存的大多数卡片已失效，缓存复用能力也存在问题")
object GlobalRecycledViewPool : RecyclerView.RecycledViewPool() {

	private const val YST_CACHE_CONFIG_KEY = "yst.enable_cache"
	private const val YST_FOCUS_SYNC_CONFIG_KEY = "yst.enable_focus_sync"
	private const val YST_CACHE_BASE_COUNT = "yst.cache_base_count"

	var disableCache: Boolean = false
	var disableFocusSync: Boolean = false
	var baseCacheCount: Int = 10

	private const val TAG = "GlobalRecycledViewPool"

	override fun clear() {
		super.clear()

		BLog.d(TAG, "TvRecyclerView.pool clear")
	}

	override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
		val recycledView = super.getRecycledView(viewType)

		BLog.d(TAG, "TvRecyclerView.pool getRecycledView TYPE : $viewType   count: ${getRecycledViewCount(viewType)}")

		return recycledView
	}

	override fun putRecycledView(scrap: RecyclerView.ViewHolder?) {
		// A null scrap is ignored rather than passed to the base pool.
		scrap ?: return

		super.putRecycledView(scrap)

		BLog.d(TAG, "TvRecyclerView.pool putRecycledView ${scrap.itemViewType} count: ${getRecycledViewCount(scrap.itemViewType)}")
	}


	fun refreshConfig() {

		// A flag counts as disabled only when its value is exactly "0"; a missing key reads as "1"
		// and leaves it enabled.
		disableCache = "0" == ConfigManager.config().get(YST_CACHE_CONFIG_KEY, "1")

		disableFocusSync = "0" == ConfigManager.config().get(YST_FOCUS_SYNC_CONFIG_KEY, "1")

		// toInt throws on a non-numeric value. When this is called from addGlobalCache, its catch
		// block logs the exception.
		baseCacheCount = ConfigManager.config().get(YST_CACHE_BASE_COUNT, "10")?.toInt() ?: 10
	}

}
