/*
 * Gives the player's resolve service a MediaResourceResolveTask for each playable item, tagging
 * every task with the BusinessType fixed when this provider was constructed.
 */
package app.core

import android.content.Context
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.video.resolver.MediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider
import tv.danmaku.biliplayerv2.service.resolve.ResolveTaskParams

class MediaResolveTaskProvider(private val businessType: BusinessType) : IResolveTaskProvider {
    override fun provideMediaSourceResolveTask(context: Context, playableParams: Video.PlayableParams, taskParams: ResolveTaskParams): AbsMediaResourceResolveTask {
        // The task receives the application context rather than the caller's context, so it is not
        // handed a possibly shorter-lived one.
        return MediaResourceResolveTask(context.applicationContext, businessType, playableParams, taskParams)
    }
}
