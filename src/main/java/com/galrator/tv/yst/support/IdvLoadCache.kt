/*
 * Keeps one feed loader per channel id so callers reuse it; resetLoad drops every cached loader
 * and the current config.
 */
package com.galrator.tv.yst.support

import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.ui.main.content.IndividualHelper

object IdvLoadCache {
    var currentConf: MainIndividuation.Config? = null
    private var loaderCache: HashMap<String?, AbsFeedDataLoader>? = null

    fun getLoader(feedId: String?, tagId: String?, recommend: Boolean, forceNew: Boolean, isIdv: Boolean): AbsFeedDataLoader {
        if (loaderCache == null) loaderCache = hashMapOf<String?, AbsFeedDataLoader>()
        var loader: AbsFeedDataLoader? = null
        // Compatible channels are keyed by tagId, others by feedId; a null id is still a usable
        // HashMap key.
        val cacheId = if (IndividualHelper.isCompatibleChannel(tagId)) tagId else feedId
        // A cached loader is returned unchanged even if recommend or isIdv differ; forceNew builds
        // a new one and replaces the entry.
        if (!forceNew) loader = loaderCache?.get(cacheId)
        if (loader == null) {
            loader = if (isIdv) {
                ChildFeedDataLoader()
            } else RecommendFeedLoader()
            loader.feedId = feedId
            loader.tagId = tagId
            loader.isMainRecommend = recommend
            loaderCache?.put(cacheId, loader)
        }
        return loader
    }

    fun resetLoad() {
        loaderCache?.clear()
        currentConf = null
    }
}
