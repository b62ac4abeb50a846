/*
 * Tells whether an ad preview is running; the service is found in BLRouter under "default".
 */
package com.galrator.tv.yst.support.ad

import com.bilibili.lib.blrouter.BLRouter

interface ISplashAdBiz {
    fun isAdPreviewing(): Boolean

    companion object {
        fun getInstance(): ISplashAdBiz? {
            return BLRouter.get(ISplashAdBiz::class.java, "default")
        }
    }
}
