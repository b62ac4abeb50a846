/*
 * Turns a carousel program into a PlayVideoContent for playback, copying fields from the program's
 * episode when its type is 1 and from its video for any other type.
 */
package com.galrator.tv.yst.support

import com.galrator.tv.yst.api.carousel.ProgramList
import com.galrator.tv.yst.api.play.PlayVideoContent

object PlayVideoTranslator {
    fun translateCarousel(program: ProgramList.Program): PlayVideoContent {
        val content = PlayVideoContent()
        // The type is both copied onto the content and kept locally to choose which sub-object to
        // read.
        val type = program.type.also { content.type = it }
        content.fromPage = 1
        // If the chosen sub-object (ep or video) is null, the returned content carries only type
        // and fromPage, with every other field left at its default.
        if (type == 1) { // ep
            val episode = program.ep
            if (episode != null) {
                content.cid = episode.cid
                content.avid = episode.aid
                content.from = episode.from
                content.title = episode.title
                content.cover = episode.cover
                content.isPortrait = episode.isPortrait
                content.epId = episode.epid
                content.seasonId = episode.seasonId
                content.seasonTitle = episode.seasonTitle
                content.hideMark = episode.hideMark
                content.record = episode.record
            }
        } else { // video
            val video = program.video
            if (video != null) {
                content.cid = video.cid
                content.from = video.from
                content.title = video.title
                content.avTitle = video.avTitle
                content.cover = video.cover
                content.isPortrait = video.isPortrait
                content.avid = video.aid
                // Only the video branch sets page; episode content leaves page at its default.
                content.page = 1
            }
        }
        return content
    }
}
