/*
 * Callbacks for when video or audio rendering starts; both default to no-op.
 */
package tv.danmaku.biliplayerv2.service

interface IRenderStartObserver {
    fun onVideoRenderStart(playCause: PlayCause) = Unit

    fun onAudioRenderStart(playCause: PlayCause) = Unit
}
