/*
 * Holds a request-focus mark that callers set, test and reset, with the implementation fetched
 * from BLRouter as "default" and possibly null.
 */
package com.galrator.tv.yst.tab

import com.bilibili.lib.blrouter.BLRouter

interface IDynamicFragmentTool {
    fun markRequestFocus()

    fun hasRequestFocus(): Boolean

    fun resetRequestFocus()

    companion object {
        fun getInstance(): IDynamicFragmentTool? {
            return BLRouter.get(
                IDynamicFragmentTool::class.java,
                "default"
            )
        }
    }
}
