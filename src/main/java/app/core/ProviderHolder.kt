package app.core

interface ProviderHolder {
    companion object Provider2 {
        /**
         * Every call builds a new factory; nothing is cached.
         */
        fun createSink(): DownloaderExecutorFactory {
            return DownloaderExecutorFactory()
        }
    }
}
