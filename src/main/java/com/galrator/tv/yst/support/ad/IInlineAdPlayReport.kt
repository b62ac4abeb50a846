/*
 * Reports inline ad play through a map from string ids to string sets, which can be reset per id;
 * the service is found in BLRouter under "default".
 */
package com.galrator.tv.yst.support.ad

import com.bilibili.lib.blrouter.BLRouter

interface IInlineAdPlayReport {
    fun resetReportUnique(id: String)

    fun getReportUniqueMap(): HashMap<String, HashSet<String>>

    companion object {
        fun getInstance(): IInlineAdPlayReport? {
            return BLRouter.get(IInlineAdPlayReport::class.java, "default")
        }
    }
}
