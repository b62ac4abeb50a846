/*
 * Resolves a playable media resource for one video and wraps it as a CachedSource. It tries a
 * downloaded copy first and otherwise uses a resolver chain. run() does the work and reports
 * through the dispatch calls. Callers then read getResult() or getError(). A history reader set
 * before run() supplies the start position.
 */
package tv.danmaku.biliplayerv2.service.resolve

import android.content.Context
import bl.MediaResourceResolver
import bl.RuntimeSwitch
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.moduleservice.videodownload.VideoDownloadService
import tv.danmaku.biliplayerv2.cache.CachedSource
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.service.Video

/**
 * useDownload controls the offline lookup, and flashJsonStr, which may be null, is handed to the
 * flash interceptor.
 */
class MediaResourceResolveTask(context: Context, private val isLocalOnly: Boolean, private val useDownload: Boolean, private val playableParams: Video.PlayableParams, private val flashJsonStr: String?) : AbsMediaResourceResolveTask() {

    private val context: Context = context

    /**
     * Filled only when resolving throws, so it stays null on success and when the resolver returns
     * null.
     */
    private var errorInfo: ErrorInfo? = null
    /**
     * Read by getResult(), and null until a run succeeds.
     */
    private var cachedSource: CachedSource? = null

    /**
     * If no reader is set, both paths start playback at position 0.
     */
    private var historyProgressReader: HistoryProgressReader? = null

    private fun buildResolver(): MediaResourceResolver {
        val builder = MediaResourceResolver.Builder(TokenParamsResolver())
        // With a count of 1 the retry interceptor makes a single attempt and rethrows its failure.
        builder.addInterceptor(MediaResourceRetryResolveInterceptor(1))
        builder.addInterceptor(FlashMediaResourceResolveInterceptor(playableParams.resolveMediaResourceParams.expectedQuality, flashJsonStr))
        return builder.build()
    }

    private fun resolveDownloadMedia(downloadParams: DownloadParams): MediaResource? {
        // Null when no download service is registered or the cast fails, and the ?. call below
        // then yields null.
        val videoDownloadService = BLRouter.getServices(VideoDownloadService::class.java).get() as? VideoDownloadService
        val media = videoDownloadService?.resolveMedia(context, downloadParams.avid, downloadParams.page, downloadParams.episodeId, downloadParams.seasonId, downloadParams.from, downloadParams.link)
        // Any result that is not a MediaResource counts as no offline copy.
        return if (media is MediaResource) {
            media
        } else {
            null
        }
    }

    override fun run() {
        dispatchTaskStart()
        var resource: MediaResource? = null
        var downloadParams: DownloadParams? = null
        // The download params are ignored unless useDownload is set, so the offline lookup is
        // skipped.
        if (useDownload) {
            downloadParams = playableParams.downloadParams
        }
        if (downloadParams != null) {
            resource = resolveDownloadMedia(downloadParams)
        }
        //has offline cache
        if (resource != null && resource.isPlayable) {
            if (isLocalOnly) {
                Neurons.trackCustom("offline.resolve.error", 0) {
                    RuntimeSwitch.isSampled(100)
                }
            }
            // Marks the play index as downloaded, with no effect when playIndex is null.
            resource.playIndex?.mFrom = "downloaded"
            var startPosition = 0L
            historyProgressReader?.let {
                startPosition = it.read()
            }
            resource.setStartPosition(startPosition)
            // Built after setStartPosition, so it receives the resource with its position already
            // set.
            cachedSource = IMediaCacheManager.Factory.INSTANCE.buildCacheSource(playableParams, resource)
            dispatchTaskSucceed()
        } else {
            // Reached when downloads are off, no params exist, or the offline copy is missing or
            // unplayable.
            try {
                resource = buildResolver().resolve(this.context, playableParams.resolveMediaResourceParams, playableParams.resolveResourceExtra)
                if (resource != null) {
                    var startPosition = 0L
                    historyProgressReader?.let {
                        startPosition = it.read()
                    }
                    resource.setStartPosition(startPosition)
                    cachedSource = IMediaCacheManager.Factory.INSTANCE.buildCacheSource(playableParams, resource)
                    dispatchTaskSucceed()
                } else {
                    // A null result reports failure without filling errorInfo, so getError()
                    // returns null here.
                    dispatchTaskError()
                }
            } catch (exception: Exception) {
                // Any exception from the chain, including a rethrown MediaResolveException,
                // becomes a reload hint, and a missing message gives a blank hint.
                val error = ErrorInfo()
                errorInfo = error.apply {
                    setHint(exception.message ?: "")
                    setActionType(ActionType.RELOAD)
                }
                dispatchTaskError()
            }

        }

    }

    override fun getDescription(): String {
        return "MediaResourceResolveTask"
    }

    override fun setHistoryProgressReader(reader: HistoryProgressReader) {
        historyProgressReader = reader
    }

    override fun getResult(): CachedSource? {
        return cachedSource
    }

    override fun cancel() {}

    override fun getError(): ErrorInfo? {
        return errorInfo
    }

}
