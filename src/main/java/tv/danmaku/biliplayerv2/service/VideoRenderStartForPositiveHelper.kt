/*
 * Forwards render-start callbacks from the player core to two optional observers. Every audio and
 * video render start goes to observer. filteredObserver gets one only when the cause is NORMAL or
 * SWITCH_FRAGMENT and the current fragment is not an ad. register() hooks this instance into the
 * player core service and the video play event center, and unRegister() removes the same instance
 * from both. Notices that the video item will change are passed on to videoItemListener.
 */
package tv.danmaku.biliplayerv2.service

import tv.danmaku.biliplayerv2.PlayerContainer

class VideoRenderStartForPositiveHelper(val playerContainer: PlayerContainer?,
                                        private val filteredObserver: IRenderStartObserver? = null,
                                        private val observer: IRenderStartObserver? = null,
                                        private val videoItemListener: IVideoItemChangeListener? = null) : IRenderStartObserver, IVideoItemChangeListener {
    private var renderStartPending = false

    fun register() {
        playerContainer?.playerCoreService?.addFragmentRenderStartObserver(this)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(this)
    }

    fun unRegister() {
        playerContainer?.playerCoreService?.removeFragmentRenderStartObserver(this)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(this)
    }

    override fun onAudioRenderStart(playCause: PlayCause) {
        observer?.onAudioRenderStart(playCause)
        // Any other cause returns here, so filteredObserver never hears about it, though observer
        // was already told above.
        when (playCause) {
            PlayCause.NORMAL,
            PlayCause.SWITCH_FRAGMENT -> {
                val adType = playerContainer?.playerCoreService?.currentFragment?.adType
                // A null ad type counts as non-ad content, as when there is no player core or no
                // current fragment.
                if (adType == AdType.AD_NONE || adType == null) filteredObserver?.onAudioRenderStart(playCause)
            }
            else -> {
                return
            }
        }
    }

    override fun onVideoItemWillChange(old: CurrentVideoPointer?, new: CurrentVideoPointer, video: Video) {
        renderStartPending = false
        videoItemListener?.onVideoItemWillChange(old, new, video)
    }

    override fun onVideoRenderStart(playCause: PlayCause) {
        observer?.onVideoRenderStart(playCause)
        when (playCause) {
            PlayCause.NORMAL,
            PlayCause.SWITCH_FRAGMENT -> {
                val adType = playerContainer?.playerCoreService?.currentFragment?.adType
                // Same filtering rule as the audio path, so the two callbacks reach
                // filteredObserver under the same conditions.
                if (adType == AdType.AD_NONE || adType == null) filteredObserver?.onVideoRenderStart(playCause)
            }
            else -> {
                return
            }
        }
    }
}
