/*
 * Fans each non-empty header-version string out to a fixed list of four listeners, in list order,
 * through one shared lazily created instance.
 */
package com.galrator.tv.yst.util

import app.core.LargeFileHeaderHandler
import com.vallevan.lib.tribe.IHeaderVersion

class HeaderVersionDispatcher : IHeaderVersion {

    private val listeners: List<IHeaderVersion> by lazy {
        // The order matters because OfflineVersionListener saves allow areas that
        // ForcePopVersionListener reads later in the same dispatch.
        listOf(OfflineVersionListener(),ForcePopVersionListener() ,CnyLiveVersionChecker(),LargeFileHeaderHandler())
    }
    override fun onHeaderVersion(headerVersion: String?) {
        if (headerVersion.isNullOrEmpty()) return
        if (listeners.isEmpty()) return
        for (listener in listeners) {
            listener.onHeaderVersion(headerVersion)
        }
    }

    companion object {
        private var instance: HeaderVersionDispatcher? = null

        /**
         * Double-checked locking on the companion object creates the instance once, on the first
         * call.
         */
        fun getInstance(): HeaderVersionDispatcher {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = HeaderVersionDispatcher()
                    }
                }
            }
            return instance!!
        }
    }
}
