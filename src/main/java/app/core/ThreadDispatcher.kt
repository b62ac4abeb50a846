/*
 * The suppressions allow extending internal kotlinx EventLoopImplBase, which reports the thread
 * passed in as its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlinx.coroutines.EventLoopImplBase

class ThreadDispatcher(private val boundThread: Thread) : EventLoopImplBase() {
    override val thread: Thread get() {
        return boundThread
    }
}
