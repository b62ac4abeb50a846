/*
 * Defines the start/stop contract for controllers that drive a TopGroupWidget. Callers get one
 * from the companion factory for a video category, then call start and stop on it.
 */
package com.galrator.tv.yst.video.unite

import app.tv.ControllerComponent
import app.core.VideoCategory

import com.galrator.tv.yst.video.ui.unite.TopGroupWidget

interface TopGroupController {

    fun createDefaultComponent() : ControllerComponent = ControllerComponent()

    fun start()

    fun stop()

    companion object {

        // Maps each category to its controller and passes the same category and widget on. PGC_OGV
        // and CLASS share VideoTopGroupController, and because the when has no else branch, a new
        // category needs its own case here.
        fun createController(category: VideoCategory, topGroup: TopGroupWidget) : TopGroupController?{
            return when(category) {
                VideoCategory.UGC -> UgcTopGroupController(category,topGroup)
                VideoCategory.PGC_OGV, VideoCategory.CLASS ->  VideoTopGroupController(category,topGroup)
                VideoCategory.LIVE -> LiveTopGroupController(category,topGroup)
                VideoCategory.SERIAL -> SerialTopGroupController(category,topGroup)
            }
        }
    }
}
