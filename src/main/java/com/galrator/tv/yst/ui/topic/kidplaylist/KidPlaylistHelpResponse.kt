/*
 * Parses the help JSON payload and turns it, through toHelp, into a HelpContent holding the title
 * and a KidPlaylistHelpSection list. Null lists and strings from the JSON become empty ones along
 * the way.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep
import bl.HelpContent
import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidPlaylistHelpResponse {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "sections")
    var sections: List<KidPlaylistHelpSectionResponse>? = null

    fun toHelp(): HelpContent {
        return HelpContent(
            title.orEmpty(),
            (sections ?: emptyList()).map { section ->
                KidPlaylistHelpSection(
                    (section.items ?: emptyList()).mapNotNull { block ->
                        when (block.type) {
                            TYPE_IMAGE -> KidPlaylistHelpBlock(image = block.image.orEmpty())
                            TYPE_TEXT -> KidPlaylistHelpBlock(
                                lines = (block.lines ?: emptyList()).map { line ->
                                    KidPlaylistHelpLine(
                                        spans = (line.spans ?: emptyList()).map { span ->
                                            KidPlaylistHelpSpan(
                                                text = span.text.orEmpty(),
                                                opacity = (span.opacity?.takeIf(Float::isFinite) ?: 1f)
                                                    .coerceIn(0f, 1f),
                                            )
                                        },
                                    )
                                },
                            )
                            else -> null
                        }
                    },
                )
            },
        )
    }

    private companion object {
        const val TYPE_IMAGE = "image"
        const val TYPE_TEXT = "text"
    }
}
