/*
 * get returns the router's "default" implementation, or else a private facade that keeps every
 * default and whose update does nothing.
 */
package com.galrator.tv.yst.individuation

import com.bilibili.lib.blrouter.BLRouter

interface IRcmdGlobalFacade: IRcmdGlobalConfig {
    companion object {
        fun get(): IRcmdGlobalFacade {
            return BLRouter.get(IRcmdGlobalFacade::class.java, "default") ?: DefaultRcmdGlobalFacade()
        }
        private class DefaultRcmdGlobalFacade: IRcmdGlobalFacade
    }
    public open fun update(vararg params: Any) {

    }
}
