/*
 * Writes the origin string given at construction, unchanged, under the history-origin key of a
 * router bundle.
 */
package com.galrator.tv.yst.topbar.view

import com.bilibili.lib.blrouter.MutableBundleLike

internal class HistoryFromExtras(private val from: String) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("key_history_from", from)
    }
}
