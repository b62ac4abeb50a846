package com.galrator.yst.performanceinspector

/**
 * Holds the callback type for the names of finished preload steps.
 */
object PreloadInspector {
    interface PreloadListener {
        fun onPreloadCompleted(taskName: String)
    }
}
