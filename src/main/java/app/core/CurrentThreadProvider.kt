/*
 * Creates an EventLoopHandle bound to whichever thread calls create.
 */
@file:JvmName("CurrentThreadProvider")

package app.core

fun create(): EventLoopHandle {
    return ThreadDispatcher(Thread.currentThread())
}
