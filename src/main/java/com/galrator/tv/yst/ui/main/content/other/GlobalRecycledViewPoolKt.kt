/*
 * Refreshes the shared pool's config and, unless caching is disabled, sets this list's item view
 * cache size. Any exception is logged instead of thrown.
 */
@file:JvmName("GlobalRecycledViewPoolKt")

package com.galrator.tv.yst.ui.main.content.other

import androidx.recyclerview.widget.RecyclerView
import tv.danmaku.android.log.BLog

fun RecyclerView.addGlobalCache(cacheSize: Int = -1) {
	try{

		val pool = GlobalRecycledViewPool

		pool.refreshConfig()

		if (pool.disableCache) {
			return
		}

		// The default of -1 leaves the current cache size untouched.
		if (cacheSize != -1) {
			setItemViewCacheSize(cacheSize)
		}
	}catch (e: Exception) {
		e.printStackTrace()

		BLog.w("GlobalRecycledViewPool", "addGlobalCache error", e)
	}
}
