/*
 * Fixed strategy that turns on warming, waiting for the core, URL preload and view pre-creation,
 * but turns off view reuse and aborting.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

internal class MockPreloadStrategy : PreloadStrategy {
    override fun warmCore(): Boolean {
        return true
    }

    override fun abortWhenCoreNotReady(): Boolean {
        return false
    }

    override fun awaitCoreReady(): Boolean {
        return true
    }

    override fun viewReuse(): Boolean {
        return false
    }
    override fun urlPreLoad(): Boolean {
        return true
    }
    override fun webViewPreCreate(): Boolean {
        return true
    }

    /**
     * Delegates to the interface default, so the interval stays at 30.
     */
    override fun expiredInterval(): Int {
        return super.expiredInterval()
    }
}
