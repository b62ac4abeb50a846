/*
 * Keeps one EventLoopHandle per thread in a ThreadLocal; getEventLoop lazily creates one for the
 * calling thread unless setEventLoop installed one first.
 */
package app.core

object EventLoopHolder {
    private val eventLoopLocal: ThreadLocal<EventLoopHandle?> = ThreadLocal()

    fun getEventLoopOrNull(): EventLoopHandle? = eventLoopLocal.get()

    fun getEventLoop(): EventLoopHandle {
        var eventLoop = eventLoopLocal.get()
        if (eventLoop == null) {
            eventLoop = CurrentThreadProvider.create()
            eventLoopLocal.set(eventLoop)
        }
        return eventLoop
    }

    /**
     * After clearing, the next getEventLoop call on this thread creates a fresh handle.
     */
    fun clearEventLoop() {
        eventLoopLocal.set(null)
    }

    fun setEventLoop(eventLoop: EventLoopHandle) {
        eventLoopLocal.set(eventLoop)
    }
}
