/*
 * Groups Play items by listType in the same way. sourceIterator restarts the source for each
 * Grouping operation that is run.
 */
package com.galrator.tv.yst.video.controller

import com.galrator.tv.yst.api.Play
import kotlin.collections.Grouping

class PlayListTypeGrouping2(private val source: Iterable<Play>) : Grouping<Play, Any?> {
    override fun keyOf(element: Play): Any? {
        return element.listType
    }

    override fun sourceIterator(): Iterator<Play> {
        return source.iterator()
    }
}
