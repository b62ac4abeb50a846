/*
 * Factory contract that builds the media-resource resolve task for a playable item from a context
 * and ResolveTaskParams.
 */
package tv.danmaku.biliplayerv2.service.resolve

import android.content.Context
import tv.danmaku.biliplayerv2.service.Video

interface IResolveTaskProvider {
    fun provideMediaSourceResolveTask(context: Context, playableParams: Video.PlayableParams, taskParams: ResolveTaskParams): AbsMediaResourceResolveTask
}
