/*
 * Applies decoded SVGA results for display: it swaps the handler's SVGA view in, sets the item and
 * starts it unless the handler is paused; errors are only reported.
 */
package com.galrator.tv.yst.util

import androidx.core.view.ViewCompat
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.vallevan.lib.util.traceReport

class SvgaCompletionListener(private val handler: PictureBubbleLoadHandler) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val svgaImageView = handler.svgaView ?: return
        // Skips a view with no context or not attached to a window, leaving both views' visibility
        // unchanged.
        if (svgaImageView.context == null || !ViewCompat.isAttachedToWindow(svgaImageView)) {
            return
        }
        handler.setMediaVisible(true)
        svgaImageView.setVideoItem(videoItem)
        if (!handler.paused) {
            svgaImageView.startAnimation()
        }
    }

    override fun onError() {
        traceReport("The method onError() happens an error when loading svga.")
    }

}
