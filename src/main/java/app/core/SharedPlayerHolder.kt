/*
 * Shares a PlayerContainer with the player core through a weak reference, so this holder never
 * keeps the container alive. attachByShared swaps in a new container and detachByShared clears the
 * reference.
 */
package app.core

import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.videoplayer.core.api.IMediaPlayAdapterFactory
import tv.danmaku.videoplayer.core.api.IMediaPlayParams
import tv.danmaku.videoplayer.core.api.share.SharableObject
import tv.danmaku.videoplayer.coreV2.DefaultMediaPlayAdapterFactory

class SharedPlayerHolder(
    playerContainer: PlayerContainer,
) : SharableObject<PlayerContainer>(),
    IMediaPlayParams {
    private var containerRef: WeakReference<PlayerContainer>? = WeakReference(playerContainer)

    override fun attachByShared(params: PlayerContainer) {
        containerRef = WeakReference(params)
    }

    override fun detachByShared() {
        containerRef = null
    }

    override fun disableShutdownByOthers(): Boolean {
        // Returns false when the holder is detached, the container has been collected, or any link
        // in the chain is null.
        return containerRef?.get()?.playerParams?.config?.disallowPlayerCoreShutdownByOthers
            ?: false
    }

    /**
     * Builds a new factory on each call.
     */
    override fun mediaPlayAdapterFactory(): IMediaPlayAdapterFactory = DefaultMediaPlayAdapterFactory()

}
