/*
 * Wraps a thumbnail controller and sends each lifecycle call either to that delegate or to a
 * lazily created DefaultThumbnailHandle. attach must come first, because it sets playerContainer
 * here and on both targets. The helper is chosen while an ad plays or the new thumbnail strategy
 * is on.
 */
package com.galrator.tv.yst.video.thumbnail

import app.core.AbsThumbnailController
import app.core.DefaultThumbnailHandle
import app.core.ThumbnailInfo
import com.galrator.tv.yst.video.widget.function.seek.ThumbnailCache
import tv.danmaku.biliplayerv2.PlayerContainer

class ThumbnailPlayHandle(private val delegate: AbsThumbnailController) : AbsThumbnailController() {

    private val helper: DefaultThumbnailHandle by lazy { DefaultThumbnailHandle() }

    override fun attach(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        delegate.attach(playerContainer)
        helper.attach(playerContainer)
    }


    /**
     * Uses the same condition as shouldUseHelper, evaluated on every read, so the source switches
     * as soon as an ad starts or ends.
     */
    override val thumbnailInfo: ThumbnailInfo? get() {
        return if (shouldUseHelper() || ThumbnailCache.isNewThumbStrategy()) {
            helper.getThumbnailInfo()
        } else delegate.thumbnailInfo
    }

    override fun onStart() {
        if (shouldUseHelper()) {
            helper.onStart()
        } else {
            delegate.onStart()
        }
    }

    override fun onStop() {
        if (shouldUseHelper()) {
            helper.onStop()
        } else {
            delegate.onStop()
        }
    }

    override fun release() {
        if (shouldUseHelper()) {
            helper.releaseThumbnails()
        } else {
            delegate.release()
        }
    }

    private fun isAdPlaying(): Boolean {
        // Before attach, playerContainer is null, which counts as no ad.
        return playerContainer?.playerCoreService?.hasAd() ?: false
    }

    private fun shouldUseHelper() = (isAdPlaying() || ThumbnailCache.isNewThumbStrategy())

}
