/*
 * Replays a video on a MainPlayView held through a weak reference, so a pending post does not keep
 * the view alive, and run does nothing once that view has been collected.
 */
package com.galrator.tv.yst.widget

import com.galrator.tv.yst.api.play.PlayVideoContent

import java.lang.ref.WeakReference

internal class PlayRunnable(
    val playView: WeakReference<MainPlayView>,
    val content: PlayVideoContent,
    val readProgress: Boolean,
    val seekProgress: Int
) : Runnable {
    override fun run() {
        val current: MainPlayView? = playView.get()
        if (current != null) {
            current.playVideo(content, readProgress, seekProgress)
        }
    }
}
