package app.core

/**
 * Result of one laser report request: [onInfo] gets the server's answer, [reportError] the
 * failure.
 */
interface UploadCallback3 {
    fun onInfo(info: String?)

    fun reportError(throwable: Throwable?)
}
