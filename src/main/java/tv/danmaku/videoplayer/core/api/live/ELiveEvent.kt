/*
 * Two live-playback events, buffering start and end, passed to ILiveSourceService.onEvent.
 */
package tv.danmaku.videoplayer.core.api.live

enum class ELiveEvent {
    E_BUFFERING_START,
    E_BUFFERING_END
}
