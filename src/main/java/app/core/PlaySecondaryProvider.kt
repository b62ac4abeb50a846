/*
 * Singleton factory for the secondary play role: each create call wraps the given video primary in
 * a new DetailSecondaryController.
 */
package app.core

import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.video.IVideoPlaySecondary
import com.galrator.tv.yst.video.IVideoPlaySecondaryProvider

object PlaySecondaryProvider : IVideoPlaySecondaryProvider {
    override fun create(videoPrimary: IVideoPrimary): IVideoPlaySecondary {
        return DetailSecondaryController(videoPrimary)
    }
}
