/*
 * Gives download task providers a concurrent listener set, a callback executor that defaults to
 * the downloader, and a helper that appends listeners.
 */
package app.core

import java.util.concurrent.CopyOnWriteArraySet

public interface ListenerOwner : DownloadTaskProvider {
    public val listeners: CopyOnWriteArraySet<DownloadListener>

    /** Where the listeners are called: the task's downloader (dispatcher). */
    public val callbackExecutor: java.util.concurrent.Executor
        get() = downloader

    public object ListenerHelper {
        @JvmStatic
        public fun appendListeners(owner: ListenerOwner, listeners: Collection<DownloadListener>) {
            Logger.getInstance().log("Stateful", "appendListeners owner:$owner")
            // The copy-on-write set ignores duplicates and allows adding while other threads
            // iterate over it.
            owner.listeners.addAll(listeners)
        }
    }
}
