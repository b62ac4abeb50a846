/*
 * Receives errors with a code, a detail string, a player log id and a fatal flag.
 */
package tv.danmaku.videoplayer.core.api.live

interface ILiveSourceListener {
    fun onError(what: Int, extra: String, playerLogId: String, fatal: Boolean)
}
