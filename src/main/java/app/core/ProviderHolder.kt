package app.core

import java.util.concurrent.ThreadPoolExecutor

interface ProviderHolder {
    /** The pool that runs a download's parallel block requests. */
    fun createMultiThreadExecutor(): ThreadPoolExecutor

    /** The pool that runs single-stream downloads. */
    fun createSingleThreadExecutor(): ThreadPoolExecutor

    companion object Provider2 {
        /**
         * Every call builds a new factory; nothing is cached.
         */
        internal fun createSink(): DownloaderExecutorFactory {
            return DownloaderExecutorFactory()
        }
    }
}
