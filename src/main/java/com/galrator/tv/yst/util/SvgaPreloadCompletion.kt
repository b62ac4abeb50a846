/*
 * Turns an SVGA parse outcome into a boolean for a suspended preload: completion resumes the
 * coroutine with true and an error with false, and the decoded item is discarded.
 */
package com.galrator.tv.yst.util

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SvgaPreloadCompletion(private val continuation: CancellableContinuation<Boolean>) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        continuation.resume(true)
    }

    override fun onError() {
        continuation.resume(false)
    }

}
