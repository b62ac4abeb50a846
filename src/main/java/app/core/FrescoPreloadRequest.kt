/*
 * Builds a Fresco prefetch from requestOptions when onRestore runs, then acts as the
 * DataSubscriber that forwards progress, success and failure to requestOptions.requestSource. The
 * target size comes from the options or the saved bundle, and it decides both the resize and the
 * URL rewrite by the configured resolver. onStop2 marks the request as detached, so a later
 * onRestore stops before subscribing. Failures, final results and an empty URI each detach the
 * presenter, and closedBySelf only changes what closeRequest logs.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.ImageUriResolver
import com.bilibili.lib.image2.common.purifyUrlIfBfs
import com.bilibili.lib.image2.fresco.drawee.backends.pipeline.info.ImagePipelineInfoListener
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Prefetches one image into Fresco's disk or bitmap cache, reports the outcome to
 * requestOptions.requestSource and detaches its presenter once loading ends.
 */
internal class FrescoPreloadRequest(private val context: Context, private val lifecycle: Lifecycle,
        private val requestOptions: ImageRequestConfig,
        private val identityId: String) : Presenter(), DataSubscriber<Void> {
    /**
     * Set when this object ends loading itself, and read only for the closeRequest log line.
     */
    private var closedBySelf = false
    /**
     * Once onStop2 has run, onRestore refuses to start a new prefetch.
     */
    private var detached = false

    val logTag: String
        get() = "FrescoPreloadRequest"

    private fun closeRequest() {
        ImageLogger.debug(logTag, "{$identityId} close by ${if (closedBySelf) "self" else "upper request"}")
        // After this, the later presenter?.detach() calls do nothing.
        presenter = null
    }

    override fun onStop2() {
        detached = true
        closeRequest()
    }

    override fun onStart2() {}

    override fun onRestore(savedInstanceState: Bundle?) {
        // When there is no bundle or no key, the saved size is 0.
        val width = SizeUtils.resolveSize(requestOptions.targetWidth, savedInstanceState?.getInt("width") ?: 0)
        val height = SizeUtils.resolveSize(requestOptions.targetHeight, savedInstanceState?.getInt("height") ?: 0)

        if (width <= 0 || height <= 0) {
            ImageLogger.verbose(logTag, "{${identityId}} will load image with origin size !!!!\n${requestOptions.uri}")
        }

        // Downsampling or progressive rendering turns off both URL rewriting and explicit resizing
        // below.
        val isProgressive = requestOptions.downsampleEnabled || requestOptions.progressiveRenderingEnabled
        val origin = requestOptions.uri
        var resizeOptions = requestOptions.resizeOptions
        val processor = requestOptions.transformation
        val resolver = if (!isProgressive) BiliImageLoader2.imageConfig.imageUrlTransformation else null
        val cacheChoice = requestOptions.requestLevel
        val rotationOptions = requestOptions.rotationOptions
        // newImage requests use HIGH, others MEDIUM, but only the disk-cache prefetch passes the
        // priority on.
        val priority = if (requestOptions.newImage) Priority.HIGH else Priority.MEDIUM

        val params = ImageUriResolver.ImageParams(identityId, false, requestOptions.thumbUrlTransformStrategy, requestOptions.priority)

        // Resize only with a known target size; an invalid or oversized explicit resize falls back to the target size
        if (!isProgressive && width > 0 && height > 0) {
            // For a 300x200 target, an explicit 400x100 resize exceeds the width and becomes
            // 300x200, while 150x100 is kept.
            if (resizeOptions == null || resizeOptions.width <= 0 || resizeOptions.height <= 0 || resizeOptions.width > width || resizeOptions.height > height) {
                resizeOptions = ResizeOptions(width, height)
            }
        } else {
            resizeOptions = null
        }

        // Without a resolver, or when it returns null, the original URL is used, purified unless
        // progressive rendering is on.
        val imgUri = resolver?.resolve(origin, width, height, params)
                ?: ImageUriResolver.ImageUri(if (requestOptions.progressiveRenderingEnabled) origin else origin.purifyUrlIfBfs(),
                null, null)

        ImageLogger.debug(logTag, "{$identityId} origin url: $origin,\n thumb url: ${imgUri.requestUri},\n cached url:${if (imgUri.mayCachedUris?.isNotEmpty() == true) imgUri.mayCachedUris!![0] else "null"}\n first frame uri: ${imgUri.firstFrameUri}")
        // A stop or a user cancel that reaches this point skips the prefetch without reporting a
        // failure to requestSource.
        if (detached || requestOptions.requestSource.isClosed()) {
            ImageLogger.error(logTag, "{$identityId} fresco request has been detached or is canceled by user")
            presenter?.detach()
            return
        }

        // An empty URI from resolution is reported as a failed request instead of being
        // prefetched.
        if (imgUri.requestUri != Uri.EMPTY) {
            ImageLogger.debug(logTag, "{$identityId} subscribe data source")
            val request = ImageRequestBuilder.newBuilderWithSource(imgUri.requestUri)
                    .setRotationOptions(rotationOptions)
                    .setResizeOptions(resizeOptions)
                    .setPostprocessor(processor)
                    .setCacheChoice(cacheChoice)
                    .setRequestListener(ImagePipelineInfoListener.createIfEnabled()).build()

            // autoRotateEnabled selects a disk-cache prefetch with priority, and otherwise the
            // decoded bitmap is prefetched.
            val dataSource = if (requestOptions.autoRotateEnabled) Fresco.getImagePipeline().prefetchToDiskCache(request, null, priority) else Fresco.getImagePipeline().prefetchToBitmapCache(request, null)
            // Callbacks run at once when already on the UI thread and are otherwise posted to it.
            dataSource.subscribe(this, UiThreadImmediateExecutorService.getInstance())
        } else {
            ImageLogger.error(logTag, "{$identityId} thumb uri is empty!!!")
            requestOptions.requestSource.fail(RuntimeException("image request uri is empty!!!"))
            presenter?.detach()
        }
    }

    override fun onFailure(dataSource: DataSource<Void>) {
        try {
            // The finally block still logs and detaches even if requestSource.fail throws.
            requestOptions.requestSource.fail(dataSource.failureCause ?: RuntimeException("image request failed no cause"))
        } finally {
            ImageLogger.error(logTag, "{$identityId} data source is failure!!!")
            closedBySelf = true
            presenter?.detach()
        }
    }

    override fun onNewResult(dataSource: DataSource<Void>) {
        val isFinished = dataSource.isFinished
        try {
            // Only a finished source that has not failed counts as success, and the result is null
            // because the prefetch yields Void.
            if (isFinished && !dataSource.hasFailed()) {
                ImageLogger.debug(logTag, "{$identityId} data source receivers new result")
                requestOptions.requestSource.updateResult(null, isFinished)
            } else {
                ImageLogger.verbose(logTag, "{$identityId} data source is null, subscriber#onFailure")
                requestOptions.requestSource.fail(NullPointerException("no result"))
            }
        } finally {
            // Only the final callback detaches, so intermediate results keep the subscription
            // alive.
            if (isFinished) {
                ImageLogger.debug(logTag, "{$identityId} data source is last, so stateListener can require detach!!!")
                closedBySelf = true
                presenter?.detach()
            }
        }
    }

    /**
     * A cancellation reports nothing to requestSource and does not detach the presenter.
     */
    override fun onCancellation(dataSource: DataSource<Void>) {}

    override fun onProgressUpdate(dataSource: DataSource<Void>) {
        requestOptions.requestSource.updateProgress(dataSource.progress)
    }

    companion object
}
