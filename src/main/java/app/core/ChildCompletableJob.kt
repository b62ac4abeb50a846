/*
 * A Job that starts active under an optional parent and finishes through complete,
 * completeExceptionally or cancellation, since onCancelComplete is true. Whether it handles
 * exceptions is fixed once, at construction, by walking up its ancestors.
 */
package app.core

import kotlin.PublishedApi
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

/**
 * Internal implementation of the [Job].
 */
@PublishedApi
internal open class ChildCompletableJob(parent: Job?) : JobSupport(active = true),
    CompletableJob {

    init {
        initParentJob(parent)
    }

    override val onCancelComplete: Boolean get() = true

    /**
     * Initialized after the init block has run, so parentHandle is already set when the ancestor
     * walk reads it.
     */
    private val cancellable = resolveCancellable()

    override val handlesException: Boolean get() = cancellable

    // Walks up the parent chain until a job that handles exceptions is found.
    private fun resolveCancellable(): Boolean {
        // The walk stops with false as soon as a handle is not a ChildJobHandle, and with true at
        // the first ancestor that handles exceptions.
        var job = (parentHandle as? ChildJobHandle)?.job ?: return false
        while (true) {
            if (job.handlesException) return true
            job = (job.parentHandle as? ChildJobHandle)?.job ?: return false
        }
    }

    override fun complete() =
        makeCompleting(Unit)

    override fun completeExceptionally(exception: Throwable) =
        makeCompleting(CompletedExceptionally(exception))
}
