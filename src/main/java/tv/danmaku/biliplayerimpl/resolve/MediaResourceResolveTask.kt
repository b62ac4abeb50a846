/*
 * Resolves a playable media source for one video, trying a downloaded copy first and then a
 * network resolve. run() dispatches task start and checks the download service only when allowed.
 * If that copy is not playable, it builds a resolve client and asks it for the resource. On
 * success, either path sets the start position from the optional history reader, wraps the
 * resource in a CachedSource and dispatches success. setHistoryProgressReader must be called
 * before run() for the position to apply, and getResult and getError only hold what run() wrote.
 */
package tv.danmaku.biliplayerimpl.resolve

import android.content.Context
import app.core.AccountTokenResolver
import app.core.RetryingResourceInterceptor
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.media.resolver.MediaResolveClient
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.moduleservice.videodownload.VideoDownloadService
import tv.danmaku.biliplayerv2.cache.CachedSource
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.DownloadParams

class MediaResourceResolveTask(
    private val mContext: Context,
    private val offlineTracking: Boolean,
    private val downloadAllowed: Boolean,
    private val mPlayableParams: Video.PlayableParams,
    private val sourceTag: String?,
) : AbsMediaResourceResolveTask() {

    /**
     * Set only when resolving throws; a null network resource dispatches an error with this still
     * null.
     */
    private var errorInfo: ErrorInfo? = null
    private var result: CachedSource? = null
    /**
     * Without a reader, both success paths start playback at position 0.
     */
    private var historyProgressReader: HistoryProgressReader? = null
    private fun createResolveClient(): MediaResolveClient {
        // A new client is built on each run, with one RetryingResourceInterceptor created with the
        // argument 1.
        return MediaResolveClient.Builder(AccountTokenResolver())
            .addMediaSourceInterceptor(RetryingResourceInterceptor(1))
            .build()
    }

    private fun resolveDownloadedResource(params: DownloadParams): MediaResource? {
        // Gives null when no download service is registered or its result is not a MediaResource.
        return BLRouter.getServices(VideoDownloadService::class.java).get()?.resolveMedia(
            mContext, params.avid, params.page, params.episodeId, params.seasonId, params.from, params.link
        ) as? MediaResource
    }

    override fun run() {
        dispatchTaskStart()

        // The downloaded copy is tried only when downloadAllowed is true and the params carry
        // downloadParams.
        val downloadedResource: MediaResource? = if (downloadAllowed) {
            mPlayableParams.downloadParams?.let { resolveDownloadedResource(it) }
        } else {
            null
        }
        // A download that resolves but is not playable falls through to the network path.
        if (downloadedResource?.isPlayable == true) {
            if (offlineTracking) {
                Neurons.trackCustom("offline.resolve.error", 0, sampler = SampleGate)
            }
            downloadedResource.mFrom = "downloaded"
            downloadedResource.startPosition = historyProgressReader?.read() ?: 0
            result = IMediaCacheManager.Factory.INSTANCE.buildCacheSource(mPlayableParams, downloadedResource, null)
            dispatchTaskSucceed()
            return
        }
        // An exception thrown by any step from client creation to building the cache source ends
        // in the catch below.
        try {
            val resolveClient = createResolveClient()
            val resolveParams = mPlayableParams.getResolveMediaResourceParams()
            val resourceExtra = mPlayableParams.getResolveResourceExtra()
            val resource = resolveClient.resolve(mContext, resolveParams, resourceExtra)
            if (resource != null) {
                resource.startPosition = historyProgressReader?.read() ?: 0
                result = IMediaCacheManager.Factory.INSTANCE.buildCacheSource(mPlayableParams, resource, null)
                dispatchTaskSucceed()
            } else {
                dispatchTaskError()
            }
        } catch (e: Exception) {
            // The hint becomes the exception message, or an empty string when there is none, and
            // the action is RELOAD.
            errorInfo = ErrorInfo().apply {
                this.hint = e.message ?: ""
            }
            errorInfo?.actionType = ActionType.RELOAD
            dispatchTaskError()
        }
    }

    /**
     * 无法取消的任务
     */
    override fun cancel() {
    }

    override fun getDescription(): String {
        return "MediaResourceResolveTask"
    }

    override fun getResult(): CachedSource? {
        return result
    }

    override fun getError(): ErrorInfo? {
        return errorInfo
    }

    override fun setHistoryProgressReader(reader: HistoryProgressReader) {
        this.historyProgressReader = reader
    }

}
