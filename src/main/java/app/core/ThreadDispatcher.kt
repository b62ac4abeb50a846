package app.core

import kotlinx.coroutines.o

/**
 * Always hands back the thread given at construction.
 */
class ThreadDispatcher(private val thread: Thread) : o() {
    override fun I(): Thread {
        return thread
    }
}
