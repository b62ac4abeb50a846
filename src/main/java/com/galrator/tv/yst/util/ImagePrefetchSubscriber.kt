/*
 * Bridges a Fresco prefetch DataSource to a suspended coroutine: a new result resumes it with
 * true, while failure or cancellation resumes it with false, so the caller gets a simple success
 * flag.
 */
package com.galrator.tv.yst.util

import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ImagePrefetchSubscriber(private val continuation: CancellableContinuation<Boolean>) :
    DataSubscriber<Void?> {
    override fun onCancellation(dataSource: DataSource<Void?>) {
        continuation.resume(false)
    }

    override fun onFailure(dataSource: DataSource<Void?>) {
        continuation.resume(false)
    }

    override fun onNewResult(dataSource: DataSource<Void?>) {
        continuation.resume(true)
    }

    /**
     * Progress is ignored; only an outcome resumes the caller.
     */
    override fun onProgressUpdate(dataSource: DataSource<Void?>) {
    }

}
