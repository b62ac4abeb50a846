/*
 * Exposes a single clear operation looked up through the router, with a public no-op fallback used
 * when no "default" binding is registered.
 */
package com.galrator.tv.yst.video

import com.bilibili.lib.blrouter.BLRouter

interface IPaymentGuideService {
    fun clear()

    companion object {
        fun get(): IPaymentGuideService {
            return BLRouter.get(IPaymentGuideService::class.java, "default") ?: NoOpPaymentGuideService()
        }
    }

    class NoOpPaymentGuideService : IPaymentGuideService {
        override fun clear() = Unit
    }
}
