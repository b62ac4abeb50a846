/*
 * Fills a router bundle with the content's seasonId under the bundle_avid key, plus a from string
 * that puts the adapter's catType before a fixed index path.
 */
package com.galrator.tv.yst.ui.index

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.index.IndexData

class AvidExtrasInit(private val content: IndexData.Content, private val adapter: IndexFragment.IndexAdapter) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("bundle_avid", "${content.seasonId}")
        it.put("from", "${adapter.catType}ott-platform.ott-index.0.0")
    }
}
