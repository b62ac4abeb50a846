package app.core

/**
 * Downloader failure codes (the HTTP status, or 400 when the call threw) that the tribe download
 * events report under a code of their own. The tree fixes only the success code
 * (EventListener.CODE_DOWNLOAD_SUCCESS, 300) and no table for failures, so no code is rewritten:
 * the listeners pass the downloader's code on unchanged.
 */
object ErrorCodeMap {

    /** Bundle downloads (DownloadTaskListener). */
    fun mapping(): Map<Int, Int> = emptyMap()

    /** Patch downloads (TribePatchListener). */
    fun codeMap(): Map<Int, Int> = emptyMap()
}
