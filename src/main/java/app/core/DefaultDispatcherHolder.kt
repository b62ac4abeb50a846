/*
 * Gives Java callers a top-level getter for the TvAssistantBootstrap object.
 */
@file:JvmName("DefaultDispatcherHolder")

package app.core

fun getDefaultInstance(): TvAssistantBootstrap {
    return TvAssistantBootstrap
}
