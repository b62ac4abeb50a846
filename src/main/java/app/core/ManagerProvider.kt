/*
 * Supplies HTTP request builders backed by an SVGA downloader through a lazily created provider
 * singleton.
 */
package app.core

import android.content.Context
import kotlin.jvm.JvmStatic

class ManagerProvider private constructor() {
    companion object {
        @Volatile
        private var instance: ManagerProvider? = null
        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * each creating a provider.
         */
        private fun getOrCreateInstance(): ManagerProvider {
            return instance ?: synchronized(this) {
                instance ?: ManagerProvider().also {
                    instance = it
                }
            }
        }

        @JvmStatic
        fun getManager(context: Context): HttpRequestBuilder {
            return getOrCreateInstance().createManager(context)
        }
    }

    /**
     * Builds a new downloader on each call; only the provider itself is shared.
     */
    private fun createManager(context: Context): HttpRequestBuilder {
        return SvgaDownloader(context.applicationContext)
    }
}
