package com.zennelia.svgaplayer

import android.content.Context
import java.net.URL

/**
 * Entry point for parsing a movie from an asset name or a URL; the work is done by SVGAParserV2.
 * Results reach the callbacks on the main thread.
 */
class SVGAParser(context: Context) {
    private val parser = SVGAParserV2(context)

    interface ParseCompletion {
        fun onCacheExist()
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /**
     * Completion that gets the cache key back with the movie.
     */
    interface c {
        fun a(key: String, videoItem: SVGAVideoEntity)
        fun onError()
    }

    /**
     * Completion of a download that only fills the cache.
     */
    interface d {
        fun onCacheExist()
        fun onError(e: Exception)
    }

    fun parse(assetsName: String, callback: ParseCompletion) {
        parser.parse(assetsName, callback)
    }

    fun parse(url: URL, callback: ParseCompletion) {
        parser.parse(url, callback)
    }
}
