/*
 * Exposes PlaySecondaryProvider as the IVideoPlaySecondaryProvider, statically callable from Java.
 */
package app.core

import com.galrator.tv.yst.video.IVideoPlaySecondaryProvider

object SecondaryProviders {
    @JvmStatic
    fun secondaryProvider(): IVideoPlaySecondaryProvider = PlaySecondaryProvider
}
