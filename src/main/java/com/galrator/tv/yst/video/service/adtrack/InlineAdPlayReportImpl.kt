/*
 * Keeps one injected map from feed id to a set of strings, for callers to fill and reset per feed.
 */
package com.galrator.tv.yst.video.service.adtrack

import com.galrator.tv.yst.support.ad.IInlineAdPlayReport
import javax.inject.Singleton

@Singleton
class InlineAdPlayReportImpl : IInlineAdPlayReport {

    private val uniqueMap: HashMap<String, HashSet<String>> by lazy { HashMap() }

    override fun getReportUniqueMap(): HashMap<String, HashSet<String>> = uniqueMap

    /**
     * Clears the set but keeps the key; an unknown feed id does nothing.
     */
    override fun resetReportUnique(feedId: String) {
        uniqueMap[feedId]?.clear()
    }
}
