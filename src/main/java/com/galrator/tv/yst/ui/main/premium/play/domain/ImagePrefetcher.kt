/*
 * Warms the Fresco bitmap cache for an image URL, then announces a category number on
 * prefetchFlow. prefetchAndNotify runs the prefetch and a 2000 ms delay side by side on the IO
 * dispatcher and emits only after both finish, so each emission comes at least two seconds after
 * the call. PrefetchSubscriber turns Fresco's callbacks into the Boolean result of the suspended
 * prefetch.
 */
package com.galrator.tv.yst.ui.main.premium.play.domain

import android.net.Uri
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ImagePrefetcher {
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted while nobody collects is dropped.
     */
    private val prefetchEvents = MutableSharedFlow<Int>()
    val prefetchFlow: SharedFlow<Int> = prefetchEvents

    private suspend fun prefetchImage(url: String?): Boolean {
        // A null URL yields false at once, without touching Fresco.
        val finalUrl = url ?: return false
        return suspendCancellableCoroutine { continuation ->
            // 1. 构建请求
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(finalUrl)).build()
            // 2. Fresco预取核心方法
            val dataSource = Fresco.getImagePipeline().prefetchToBitmapCache(request, null)
            // 3. 订阅预取结果，回调给协程
            dataSource.subscribe(
                PrefetchSubscriber(continuation),
                UiThreadImmediateExecutorService.getInstance()
            )
            // Cancelling the waiting coroutine closes the data source so Fresco can drop the
            // prefetch.
            continuation.invokeOnCancellation { dataSource.close() }
        }
    }

    suspend fun prefetchAndNotify(category: Int, url: String?) {
        withContext(Dispatchers.IO) {
            val fetcher = async { prefetchImage(url) }
            val delayJob = async { delay(2000) }
            // The Boolean from the fetch is not read, so the category is emitted after success,
            // failure or a null URL alike.
            fetcher.await()
            delayJob.await()
        }
        // Runs on the caller's dispatcher after leaving withContext, and suspends until the
        // collectors of prefetchFlow take the value.
        prefetchEvents.emit(category)
    }

    class PrefetchSubscriber(
        private val continuation: CancellableContinuation<Boolean>
    ) : DataSubscriber<Void> {
        /**
         * Resumes with true as soon as the prefetch reports a result, then releases the data
         * source.
         */
        override fun onNewResult(dataSource: DataSource<Void>) {
            continuation.resume(true)
            dataSource.close()
        }

        override fun onFailure(dataSource: DataSource<Void>) {
            continuation.resume(false)
            dataSource.close()
        }

        override fun onCancellation(dataSource: DataSource<Void>) {
            continuation.resume(false)
        }

        override fun onProgressUpdate(dataSource: DataSource<Void>) {

        }
    }
}
