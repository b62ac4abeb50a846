/*
 * Fetches an image only into Fresco's disk cache and hands the cached file to
 * requestOptions.dataSource. onRestore resolves the final URI, starts prefetchToDiskCache and
 * subscribes this object on the UI-thread immediate executor. Each new result triggers a
 * background poll of the disk cache, reported back on that executor as a DownloadOnlyResponse or a
 * failure. When Fresco finishes or fails, the presenter is detached; onStop2 marks the request
 * detached and closes the prefetch source.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import bolts.Task
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.BiliImageLoaderHelper
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.ImageUriResolver
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.common.purifyUrlIfBfs
import com.bilibili.lib.image2.fresco.drawee.backends.pipeline.info.ImagePipelineInfoListener
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File

class FrescoDownloadOnlyRequest(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val requestOptions: ImageThumbRequest,
    private val identityId: String
) : Presenter(), DataSubscriber<Void> {

    /**
     * Set only when a prefetch starts; the disk lookup reads it later, and a null value there is
     * reported as failure.
     */
    private var thumbUri: Uri? = null

    /**
     * Only changes the close log message, telling self-initiated detaches apart from onStop2.
     */
    private var selfClosed = false

    /**
     * Set by onStop2 so that a late onRestore detaches instead of subscribing.
     */
    private var detached = false

    private var prefetchSource: DataSource<Void>? = null

    override fun onRestore(savedInstanceState: Bundle?) {
        val w = SizeUtils.resolveSize(requestOptions.width, savedInstanceState?.getInt("width") ?: 0)
        val h = SizeUtils.resolveSize(requestOptions.height, savedInstanceState?.getInt("height") ?: 0)
        if (w <= 0 || h <= 0) {
            ImageLogger.info(logTag, "{$identityId} will load image with origin size !!!!\n${requestOptions.uri}")
        }

        val downscale = requestOptions.isAutoPlayAnim
        val progressive = requestOptions.isDeferOriginImageFrame
        // When either flag is set, the configured URL transformation is skipped, so the URI is not
        // rewritten for w by h.
        val isCustomSize = (downscale || progressive)
        val uri = requestOptions.uri
        val resolver = if (isCustomSize) null else BiliImageLoader2.imageConfig.imageUrlTransformation
        val requestLevel = requestOptions.requestLevel
        val priority = if (requestOptions.autoRotate) Priority.HIGH else Priority.MEDIUM

        // A null resolver or null result falls back to the raw URI, purified unless progressive is
        // set; isAutoPlayAnim true with isDeferOriginImageFrame false gives the purified original
        // URI.
        val resolved = resolver?.resolve(
            uri, w, h,
            ImageUriResolver.ImageParams(identityId, false, requestOptions.thumbTransform)
        ) ?: ImageUriResolver.ImageUri(
            if (progressive) uri else uri.purifyUrlIfBfs(),
            null, null
        )

        ImageLogger.debug(
            logTag, "{$identityId} origin url: $uri," +
                    "\n thumb url: ${resolved.requestUri}," +
                    "\n cached url:${resolved.mayCachedUris?.takeIf { it.isNotEmpty() }?.get(0) ?: "null"}" +
                    "\n first frame uri: ${resolved.firstFrameUri}"
        )

        // Cancellation is checked before the empty-URI case, so a closed request is detached
        // without calling fail.
        if (detached || requestOptions.dataSource.isClosed) {
            ImageLogger.error(logTag, "{$identityId} fresco request has been detached or is canceled by user")
            presenter?.detach()
        } else if (resolved.requestUri == Uri.EMPTY) {
            ImageLogger.error(
                logTag, "{$identityId} thumb uri is empty!!!"
            )
            requestOptions.dataSource.fail(RuntimeException("image request uri is empty!!!"))
            presenter?.detach()
        } else {
            thumbUri = resolved.requestUri
            ImageLogger.debug(logTag, "{$identityId} subscribe data source")
            // Memory cache is disabled because only the disk file is used; requestLevel picks the
            // cache that loadDiskFile must query with the matching small flag.
            ImageRequestBuilder.newBuilderWithSource(resolved.requestUri)
                .disableMemoryCache()
                .setCacheChoice(requestLevel)
                .setRequestListener(ImagePipelineInfoListener.createIfEnabled())
                .build().let {
                    Fresco.getImagePipeline().prefetchToDiskCache(it, null, priority)
                }.also { prefetchSource = it }.subscribe(this, UiThreadImmediateExecutorService.getInstance())
        }
    }

    override fun onStart2() {
    }

    override fun onStop2() {
        detached = true
        requireClose()
    }

    /**
     * The finally block detaches even if fail throws; a missing failure cause becomes a
     * RuntimeException.
     */
    override fun onFailure(dataSource: DataSource<Void>) {
        try {
            requestOptions.dataSource.fail(dataSource.failureCause ?: RuntimeException("image request failed no cause"))
        } finally {
            ImageLogger.error(logTag, "{$identityId} data source is failure!!!")
            selfClosed = true
            presenter?.detach()
        }
    }

    override fun onCancellation(dataSource: DataSource<Void>) { }

    override fun onNewResult(dataSource: DataSource<Void>) {
        val isLast = dataSource.isFinished
        val small = requestOptions.requestLevel === ImageRequest.CacheChoice.SMALL
        try {
            ImageLogger.debug(logTag, "{$identityId} data source receivers new result")
            // Polling sleeps, so it runs via Task.callInBackground, and the report continues on
            // the UI-thread immediate executor.
            Task.callInBackground { loadDiskFile(small) }.continueWith({
                onDiskFileLoaded(isLast, it)
            }, UiThreadImmediateExecutorService.getInstance())
        } finally {
            // Runs even if queueing threw and does not wait for the disk lookup; isLast was
            // captured earlier, so the later report uses the same value.
            if (isLast) {
                ImageLogger.debug(
                    logTag, "{$identityId} data source is last, so stateListener can require detach!!!"
                )
                selfClosed = true
                presenter?.detach()
            }
        }
    }

    override fun onProgressUpdate(dataSource: DataSource<Void>) {
        requestOptions.dataSource.updateProgress(dataSource.progress)
    }

    /**
     * Returns the file or null, paired with the number of waits. After a first miss it sleeps and
     * retries up to 100 times; with the 10 ms default it gives up after about one second,
     * returning null to 100.
     */
    private fun loadDiskFile(small: Boolean): Pair<File?, Int> {
        var cacheFile = BiliImageLoaderHelper.getDiskCacheFile(thumbUri.toString(), small)
        var maxTryTime = 0
        if (cacheFile === null) {
            while (maxTryTime < 100 && cacheFile === null) {
                try {
                    Thread.sleep(downloadOnlyWaitTime)
                } catch (ignored: InterruptedException) {
                }
                maxTryTime++
                cacheFile = BiliImageLoaderHelper.getDiskCacheFile(thumbUri.toString(), small)
            }
        }
        return cacheFile to maxTryTime
    }

    /**
     * Reports the cached file found on disk, or a failure when none is available.
     */
    private fun onDiskFileLoaded(isLast: Boolean, task: Task<Pair<File?, Int>>?) {
        val result = task?.result
        val loadedFile = result?.first
        // retryTime is -1 when the task carries no result, as the log then shows.
        val retryTime = result?.second ?: -1
        val uri = thumbUri
        // Fails on a missing file, a path that is not a regular file, or no thumbUri; otherwise
        // isLast is passed to updateResult.
        if (loadedFile === null || !loadedFile.isFile || uri === null) {
            ImageLogger.error(
                logTag, "{$identityId} data source get no file, subscriber#onFailure($retryTime)"
            )
            requestOptions.dataSource.fail(NullPointerException("no result"))
        } else {
            ImageLogger.debug(
                logTag, "{$identityId} data source get disk file successfully($retryTime)"
            )
            requestOptions.dataSource.updateResult(
                DownloadOnlyResponse(uri, loadedFile), isLast
            )
        }
    }

    private fun requireClose() {
        ImageLogger.debug(logTag, "{$identityId} close by ${if (selfClosed) "self" else "upper request"}")
        // Clearing the presenter first turns later presenter?.detach() calls into no-ops.
        presenter = null
        prefetchSource?.close()
        prefetchSource = null
    }

    /**
     * Read on every poll; falls back to 10 ms when the configured value is null or reading it
     * throws, logging the message.
     */
    private val downloadOnlyWaitTime: Long
        get() = runCatching {
            BiliImageLoader.downloadOnlyWaitTimeMilliseconds?.toLong()
        }.onFailure {
            ImageLogger.info("FrescoDownloadOnlyRequest", it.message ?: " wait time none")
        }.getOrNull() ?: 10L

    val logTag: String
        get() = "FrescoDownloadOnlyRequest"

    companion object
}
