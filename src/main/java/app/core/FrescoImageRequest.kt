/*
 * Loads an image through the Fresco pipeline for an acquire-drawable request. onRestore builds and
 * starts the fetch on a background Bolts thread, then hands the outcome to a continuation on the
 * UI thread. fetchDecodedImage turns the request options and the size hints in the restore bundle
 * into an ImageRequest, choosing resize, URL, cache and decode settings. onImageTaskCompleted then
 * takes one of three paths: it discards the result when the request was detached or its options'
 * data source closed, it reports a failure, or it subscribes the request to the new data source
 * and records that source on both the request and its options.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import bolts.Task
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.ImageUriResolver
import com.bilibili.lib.image2.common.purifyUrlIfBfs
import com.bilibili.lib.image2.fresco.FrescoAcquireDrawableRequest
import com.bilibili.lib.image2.fresco.drawee.backends.pipeline.info.ImagePipelineInfoListener
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

internal class FrescoImageRequest(
    context: Context,
    lifecycle: Lifecycle,
    requestOptions: ImageRequestParams,
    tag: String
) : FrescoAcquireDrawableRequest(context, lifecycle, requestOptions, tag) {

    override fun onRestore(extra: Bundle?) {
        // 在后台线程构建并发起请求，结果回到 UI 线程处理。
        Task.callInBackground { fetchDecodedImage(this, extra) }
            .continueWith({ task -> onImageTaskCompleted(this, task) }, Task.UI_THREAD_EXECUTOR)
    }

    companion object {
        /**
         * Runs off the UI thread. Any exception thrown here, including the empty-URI check, faults
         * the Bolts task and so reaches the error branch of onImageTaskCompleted.
         */
        private fun fetchDecodedImage(
            request: FrescoImageRequest,
            extra: Bundle?
        ): DataSource<CloseableReference<CloseableImage>> {
            val requestOptions = request.requestOptions
            val viewWidth =
                SizeUtils.resolveSize(requestOptions.width, extra?.getInt("width") ?: 0)
            val viewHeight = SizeUtils.resolveSize(requestOptions.height, extra?.getInt("height") ?: 0)

            // A non-positive width or height also turns off resizing, and those sizes are still
            // passed as they are to the URL resolver.
            if (viewWidth <= 0 || viewHeight <= 0) {
                ImageLogger.logWarning(
                    request.requestName,
                    "{" + request.identityId + "} will load image with origin size !!!!\n" +
                            requestOptions.uri
                )
            }

            val originImage = requestOptions.isCacheOnDisk || requestOptions.isCacheInMemory
            val sourceUrl = requestOptions.uri
            var resizeOptions = requestOptions.resizeOption
            val postprocessor = requestOptions.transformation
            var imageUrlResolver: ImageUriResolver? =
                BiliImageLoader2.imageConfig.imageUrlTransformation
            val rotationOptions = requestOptions.callback
            val requestLevel = requestOptions.requestLevel
            val identifyParam =
                ImageUriResolver.ImageParams(
                    request.identityId,
                    false,
                    requestOptions.thumbnailTransformation
                )
            val progressive = requestOptions.isProgressive

            // With either cache flag set, no URL resolver is used and, through the else branch
            // below, no resize is applied, so the image is fetched at the source URL's own size.
            if (originImage) {
                imageUrlResolver = null
            }

            if (!originImage && viewWidth > 0 && viewHeight > 0) {
                val width = resizeOptions?.width ?: 0
                val height = resizeOptions?.height ?: 0
                // A requested resize is kept only if both sides are positive and fit within the
                // view. For example, view 200x100 with resize 400x50 fails the width check and
                // becomes ResizeOptions(200, 100).
                if (width <= 0 || height <= 0 || width > viewWidth || height > viewHeight) {
                    resizeOptions = null
                }
                if (resizeOptions == null) {
                    resizeOptions = ResizeOptions(viewWidth, viewHeight)
                }
            } else {
                resizeOptions = null
            }

            // Without a resolver, or when it returns null, the fallback uses the source URL
            // unchanged when isCacheInMemory is set and its purified form otherwise, with both
            // other arguments null.
            val imageUrl =
                imageUrlResolver?.resolve(
                    sourceUrl,
                    viewWidth,
                    viewHeight,
                    identifyParam
                )
                    ?: ImageUriResolver.ImageUri(
                        if (requestOptions.isCacheInMemory) sourceUrl
                        else sourceUrl.purifyUrlIfBfs(),
                        null,
                        null
                    )

            ImageLogger.logInfo(
                request.requestName,
                "{" +
                        request.identityId +
                        "} origin url: " +
                        sourceUrl +
                        ",\n thumb url: " +
                        imageUrl.requestUri +
                        ",\n cached url:" +
                        imageUrl.mayCachedUris?.getOrNull(0) +
                        "\n first frame uri: " +
                        imageUrl.firstFrameUri
            )

            // Throwing here faults the background task rather than submitting a request with an
            // empty URI.
            if (imageUrl.requestUri == Uri.EMPTY) {
                ImageLogger.logError(
                    request.requestName,
                    "{" + request.identityId + "} thumb uri is empty!!!"
                )
                throw RuntimeException("image request uri is empty!!!")
            }

            ImageLogger.logDebug(
                request.requestName,
                "{" + request.identityId + "} subscribe data source"
            )

            val builder =
                ImageRequestBuilder.newBuilderWithSource(imageUrl.requestUri)
                    .setRotationOptions(rotationOptions)
                    .setResizeOptions(resizeOptions)
                    .setPostprocessor(postprocessor)
                    .setCacheChoice(requestLevel)
                    .setRequestListener(ImagePipelineInfoListener.createIfEnabled())
            // The memory cache stays enabled only for prefetch requests, and the disk cache only
            // when isProgressive is set.
            val cacheMemory = requestOptions.isPrefetch
            if (!cacheMemory) {
                builder.disableMemoryCache()
            }
            if (!requestOptions.isProgressive) {
                builder.disableDiskCache()
            }
            val enabled = requestOptions.isEnabled
            // Any one of these three flags forces static decoding, so an animated image is decoded
            // as a single frame.
            if (enabled || requestOptions.requestListener != null || progressive) {
                builder.setImageDecodeOptions(
                    ImageDecodeOptions.newBuilder().setForceStaticImage(true).build()
                )
            }
            // The pipeline's data source is returned unsubscribed; subscription happens later in
            // onImageTaskCompleted on the UI thread.
            return Fresco.getImagePipeline()
                .fetchDecodedImage(builder.build(), null)
        }

        private fun onImageTaskCompleted(
            request: FrescoImageRequest,
            task: Task<*>?
        ) {
            // A faulted task has no result, so only a successfully fetched data source is closed
            // here. The presenter is detached in either case, and nothing is subscribed.
            if ((request.detached || request.requestOptions.dataSource.isClosed)) {
                ImageLogger.logError(
                    request.requestName,
                    "{" + request.identityId + "} fresco request has been detached or is canceled by user"
                )
                val ds = task?.result as DataSource<*>?
                ds?.close()
                request.presenter?.detach()
                return
            }

            // Bolts passes the completed task, so it is non-null here. A fault is forwarded to the
            // options' data source as its failure.
            if (task!!.isFaulted) {
                request.requestOptions.dataSource.fail(task.error)
                request.presenter?.detach()
            } else {
                @Suppress("UNCHECKED_CAST")
                val dataSource = task.result as DataSource<CloseableReference<CloseableImage>>?
                if (dataSource != null) {
                    // The request is notified through the UI-thread immediate executor. The source
                    // is then stored on the request and handed to the options' data source, which
                    // is the object whose closed state the check above reads.
                    dataSource.subscribe(
                        request,
                        UiThreadImmediateExecutorService.getInstance()
                    )
                    request.dataSource = dataSource
                    request.requestOptions.dataSource.setDataSource(dataSource)
                }
            }
        }
    }
}
