/*
 * Builds a Main coroutine dispatcher from a factory list without failing at creation time. If
 * createDispatcher throws, a MissingMainCoroutineDispatcher holding the cause and the factory's
 * hint is returned instead. isMissingDispatcher recognises that placeholder by checking its
 * immediate dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.MissingMainCoroutineDispatcher

// When set, a placeholder dispatcher is returned instead of failing right away.
private val useMissingDispatcherError = true

private fun createMissingDispatcherError(cause: Throwable? = null, errorHint: String? = null): MissingMainCoroutineDispatcher {
    if (useMissingDispatcherError) {
        return MissingMainCoroutineDispatcher(cause, errorHint)
    }
    // With the flag off, any cause is rethrown; with no cause, missingMainDispatcher throws
    // IllegalStateException. So this path never returns normally.
    cause?.let { throw it }
    missingMainDispatcher()
}

fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
    return try {
        createDispatcher(factories)
    } catch (e: Throwable) {
        createMissingDispatcherError(e, hintOnError())
    }
}

fun MainCoroutineDispatcher.isMissingDispatcher(): Boolean {
    return immediate is MissingMainCoroutineDispatcher
}

internal fun missingMainDispatcher(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. " +
            "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
            "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}
