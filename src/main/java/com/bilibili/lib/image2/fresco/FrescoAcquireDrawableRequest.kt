/*
 * Drives one Fresco decode from start to finish. onRestore works out the target size, resize
 * options and request URI, then subscribes this object to the pipeline's data source and registers
 * that source with requestOptions.dataSource. Fresco callbacks pass results, failures and progress
 * on to requestOptions.dataSource. A finished result or a failure sets closedBySelf and detaches
 * the presenter. onStop2 marks the request detached and releases the source, and it closes the
 * last DrawableHolder only when the stop came from the upper request.
 */
package com.bilibili.lib.image2.fresco

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.core.ImageRequestParams
import app.core.Presenter
import com.facebook.imagepipeline.common.ResizeOptions
import app.core.SizeUtils
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.ImageUriResolver
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.common.purifyUrlIfBfs
import com.bilibili.lib.image2.fresco.drawee.backends.pipeline.info.ImagePipelineInfoListener
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Fetches a decoded image through Fresco for the given request options and hands
 * the result to the request's data source as a [DrawableHolder].
 */
open class FrescoAcquireDrawableRequest(
    protected val context: Context,
    private val lifecycle: Lifecycle,
    protected val requestOptions: ImageRequestParams,
    protected val identityId: String,
) : Presenter(), DataSubscriber<CloseableReference<CloseableImage>> {

    /**
     * Set only by onStop2. onRestore checks it so that a stopped request never subscribes to a new
     * pipeline source.
     */
    protected var detached: Boolean = false
        private set
    protected var dataSource: DataSource<CloseableReference<CloseableImage>>? = null

    /**
     * Built on the first result and then reused for every DrawableHolder this request creates. Its
     * enable flag is the inverse of requestOptions.isEnabled.
     */
    private val drawableHolderLazy = lazy {
        app.core.createDrawableFactory(
            context,
            !requestOptions.isEnabled,
            requestOptions.priority,
            identityId
        )
    }
    private var drawableHolder: DrawableHolder? = null

    companion object {

    }

    /**
     * True once the pipeline finished or failed on its own. close() then leaves drawableHolder
     * open instead of closing it.
     */
    private var closedBySelf = false

    open val requestName: String
        get() = "FrescoAcquireDrawableRequest"

    /**
     * Clears presenter, closes the Fresco source if it is still open, and closes the holder only
     * for an upper-request stop. It then drops both references, so calling it again closes nothing
     * further.
     */
    private fun close() {
        ImageLogger.debug(requestName, "{$identityId} close by ${if (closedBySelf) "self" else "upper request"}")
        presenter = null
        dataSource?.let { if (!it.isClosed) it.close() }
        if (!closedBySelf) {
            drawableHolder?.close()
        }
        dataSource = null
        drawableHolder = null
    }

    override fun onStop2() {
        detached = true
        close()
    }

    override fun onStart2() {
    }

    override fun onRestore(savedState: Bundle?) {
        // A null bundle or a missing key gives 0 as the saved value passed to resolveSize.
        val width = SizeUtils.resolveSize(requestOptions.width, savedState?.getInt("width") ?: 0)
        val height = SizeUtils.resolveSize(requestOptions.height, savedState?.getInt("height") ?: 0)
        // A non-positive dimension is only logged. Loading continues at original size, and
        // resizing is cleared below.
        if (width <= 0 || height <= 0) {
            ImageLogger.info(requestName, "{$identityId} will load image with origin size !!!!\n${requestOptions.uri}")
        }
        val cacheEnabled = requestOptions.isCacheOnDisk || requestOptions.isCacheInMemory
        val uri = requestOptions.uri
        var resizeOption = requestOptions.resizeOption
        val transformation = requestOptions.transformation
        // The URL transformation applies only when both cache flags are false.
        val resolver = if (cacheEnabled) null else  BiliImageLoader2.imageConfig.imageUrlTransformation
        val requestLevel = requestOptions.requestLevel
        val rotationOptions = requestOptions.callback
        val params = ImageUriResolver.ImageParams(identityId, false, requestOptions.thumbnailTransformation)

        val useHw = requestOptions.isHardwareDecode
        // keep the requested resize only if it fits within the target size, otherwise resize to the target size
        if (!cacheEnabled && width > 0 && height > 0) {
            val current = resizeOption
            // Example: with a 200x100 target, a 300x80 resize is replaced by 200x100 because its
            // width is too large, while 150x80 is kept. A null or non-positive resize also becomes
            // the target size.
            if (current == null || current.width <= 0 || current.height <= 0
                || current.width > width || current.height > height) {
                resizeOption = ResizeOptions(width, height)
            }
        } else {
            resizeOption = null
        }
        // When no resolver is used, or it returns null, the plain uri is used. It is purified
        // unless isCacheInMemory is set, and it has no cached or first-frame URIs.
        val imageUri =
            resolver?.resolve(uri, width, height, params)
                ?: ImageUriResolver.ImageUri(if (requestOptions.isCacheInMemory) uri else uri.purifyUrlIfBfs(), null, null)
        val mayCachedUri = imageUri.mayCachedUris
        val realUrl = imageUri.requestUri
        val url = imageUri.requestUri.toString()
        ImageLogger.debug(requestName, "{$identityId} origin url: $uri,\n thumb url: $url,\n cached url:${if (mayCachedUri != null && mayCachedUri.isNotEmpty()) mayCachedUri[0] else "null"}\n first frame uri: ${imageUri.firstFrameUri}")

        // A user-closed outer data source or an earlier stop skips the fetch and only detaches.
        if (!detached
            && !requestOptions.dataSource.isClosed) {
            // Uri.EMPTY is treated as a failure: the outer source fails with a RuntimeException
            // and the presenter detaches without fetching.
            if (realUrl != Uri.EMPTY) {
                ImageLogger.debug(requestName, "{$identityId} subscribe data source")
                val build = ImageRequestBuilder.newBuilderWithSource(realUrl)
                    .setRotationOptions(rotationOptions)
                    .setResizeOptions(resizeOption)
                    .setPostprocessor(transformation)
                    .setCacheChoice(requestLevel)
                    .setRequestListener(ImagePipelineInfoListener.createIfEnabled())
                // Any of these three flags makes the decode static, so animated images yield only
                // a single frame.
                if ((requestOptions.isEnabled || requestOptions.requestListener != null || useHw)) {
                    build.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build())
                }
                // createDrawableRequest passes enableMemoryCache as isPrefetch and enableDiskCache as
                // isProgressive (isCacheOnDisk/isCacheInMemory carry useOrigin/useRaw).
                if (!requestOptions.isPrefetch) {
                    build.disableMemoryCache()
                }
                if (!requestOptions.isProgressive) {
                    build.disableDiskCache()
                }
                val source = Fresco.getImagePipeline()
                    .fetchDecodedImage(build.build(), null)
                dataSource = source
                // Callbacks run on the UI thread, inline when already on it and posted otherwise.
                source.subscribe(this, UiThreadImmediateExecutorService.getInstance())
                // sync source to fresco data source
                requestOptions.dataSource.setDataSource(source)
            } else {
                ImageLogger.error(requestName, "{$identityId} thumb uri is empty!!!")
                requestOptions.dataSource.fail(RuntimeException("image request uri is empty!!!"))
                presenter?.detach()
            }
        } else {
            ImageLogger.error(requestName, "{$identityId} fresco request has been detached or is canceled by user")
            presenter?.detach()
        }
    }

    /**
     * The finally block makes sure closedBySelf is set and the presenter detaches even if fail()
     * throws.
     */
    override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        try {
            requestOptions.dataSource.fail(dataSource.failureCause ?: RuntimeException("image request failed no cause"))
        } finally {
            ImageLogger.error(requestName, "{$identityId} data source is failure!!!")
            closedBySelf = true
            presenter?.detach()
        }
    }

    /**
     * Cancellation is only logged. It neither fails the outer source nor detaches.
     */
    override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        ImageLogger.info(requestName, "{$identityId} data source is canceled!!!")
    }

    /**
     * isFinished is read once so that the finally block agrees with the flag passed to
     * updateResult. Intermediate results keep the subscription alive, and only the final one sets
     * closedBySelf and detaches.
     */
    override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        val isFinished = dataSource.isFinished
        try {
            if (dataSource.hasResult()) {
                // Non-null because hasResult() was checked just above.
                val closeableReference = dataSource.result!!
                ImageLogger.debug(requestName, "{$identityId} data source receivers new result")
                // Each result gets a new holder that wraps the pipeline's reference together with
                // the shared factory.
                drawableHolder = DrawableHolder(
                    lifecycle,
                    identityId,
                    closeableReference,
                    requestOptions.requestListener,
                    drawableHolderLazy.value
                )
                requestOptions.dataSource.updateResult(
                    drawableHolder!!,
                    isFinished
                )
            } else {
                ImageLogger.info(requestName, "{$identityId} data source is null, subscriber#onFailure")
                // A missing result fails the outer source, but detaching still happens only if the
                // source is finished.
                requestOptions.dataSource.fail(NullPointerException("no result"))
            }
        } finally {
            if (isFinished){
                ImageLogger.debug(requestName, "{$identityId} data source is last, so stateListener can require detach!!!")
                closedBySelf = true
                presenter?.detach()
            }
        }
    }

    override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        // Progress is forwarded unchanged, as Fresco's float value.
        requestOptions.dataSource.updateProgress(dataSource.progress)
    }

}
