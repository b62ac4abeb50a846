package tv.danmaku.biliplayerv2.service

/**
 * Listens for projection errors
 */
interface IProjectionErrorListener {
    /**
     * This reports a projection error as two integer codes, what and extra.
     */
    fun onError(what: Int, extra: Int)
}
