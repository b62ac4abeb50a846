/*
 * Lets Kotlin's Grouping operations, such as eachCount, group Play items by listType; each
 * operation iterates source anew.
 */
package com.galrator.tv.yst.video.controller

import com.galrator.tv.yst.api.Play
import kotlin.collections.Grouping

class PlayListTypeGrouping(private val source: Iterable<Play>) : Grouping<Play, Any?> {
    override fun keyOf(element: Play): Any? {
        return element.listType
    }

    override fun sourceIterator(): Iterator<Play> {
        return source.iterator()
    }
}
