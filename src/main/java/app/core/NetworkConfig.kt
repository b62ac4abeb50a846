package app.core

import java.util.concurrent.ThreadPoolExecutor

import okhttp3.Dns

object NetworkConfig {
    // No custom DNS resolver.
    val dns: Dns?
        get() = null

    /**
     * Each access asks the current provider again; neither executor is cached here.
     */
    val networkExecutor: ThreadPoolExecutor
        get() = ExecutorProvider.provider.get().networkExecutor()

    val backgroundExecutor: ThreadPoolExecutor
        get() = ExecutorProvider.provider.get().backgroundExecutor()
}
