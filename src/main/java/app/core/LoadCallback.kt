package app.core

/**
 * Result of a UrlFetcher: the fetched string, or the failure.
 */
interface LoadCallback {
    fun onSuccess(result: String)

    fun onFailure(error: Throwable?)
}
