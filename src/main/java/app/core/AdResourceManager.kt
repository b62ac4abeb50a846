/*
 * Starts or cancels the shared splash-ad sync task so that ad resources are reloaded or cleared.
 */
package app.core

import com.galrator.tv.yst.ad.bili.resource.SplashAdSyncTask

object AdResourceManager {
    fun reload(): Unit {
        SplashAdSyncTask.instance.start()
    }

    fun clear(): Unit {
        SplashAdSyncTask.instance.cancel()
    }
}
