/*
 * Builds the media resolve task for a playable item from the request's flags, passing the
 * application context so the task holds no Activity.
 */
package app.core

import android.content.Context
import tv.danmaku.biliplayerimpl.resolve.MediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider
import tv.danmaku.biliplayerv2.service.resolve.ResolveTaskParams

class MediaResourceResolveTaskProvider : IResolveTaskProvider {
    override fun provideMediaSourceResolveTask(
        context: Context,
        playableParams: Video.PlayableParams,
        taskParams: ResolveTaskParams
    ): AbsMediaResourceResolveTask {
        // The flash JSON is forwarded only when useFlashStr is set; otherwise the task gets null.
        var flashStr: String? = null
        if (taskParams.useFlashStr) {
            flashStr = playableParams.flashJsonStr
        }
        return MediaResourceResolveTask(
            context.applicationContext,
            taskParams.useDownload && playableParams.isLocalOnly,
            taskParams.useDownload,
            playableParams,
            flashStr
        )
    }
}
