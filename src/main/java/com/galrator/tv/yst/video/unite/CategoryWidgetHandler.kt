/*
 * Maps a content category to the widget handler that binds its top group, and gives handlers a
 * default menu parser. PGC_OGV and CLASS share PlayableTopGroupBinder.
 */
package com.galrator.tv.yst.video.unite

import app.core.ContentType3
import app.core.DefaultMenuParser
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget

interface CategoryWidgetHandler {
    fun show()
    fun hide()

    /** The title formatter of the binders' hide(); a new one on each read. */
    val presenterSpec: DefaultMenuParser
        get() = CategoryWidgetDefaults.createDefaultProcessor(this)

    companion object {
        // The when has no else branch, so a new ContentType3 value will not compile until it is
        // mapped here.
        fun createHandler(category: ContentType3, topGroup: TopGroupWidget): CategoryWidgetHandler? {
            return when (category) {
                ContentType3.UGC -> UgcTopGroupBinder(category, topGroup)
                ContentType3.LIVE -> TopGroupBinder(category, topGroup)
                ContentType3.SERIAL -> StaticTopGroupPresenter(category, topGroup)
                ContentType3.PGC_OGV -> PlayableTopGroupBinder(category, topGroup)
                ContentType3.CLASS -> PlayableTopGroupBinder(category, topGroup)
            }
        }
    }
    
    object CategoryWidgetDefaults {
        fun createDefaultProcessor(handler: CategoryWidgetHandler): DefaultMenuParser {
            return DefaultMenuParser()
        }
    }
}
