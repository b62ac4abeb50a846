/*
 * Wraps a title and its index as a level-0 IOptionData entry.
 */
package com.galrator.tv.yst.widget.component

class SingleOption(override val title: String,
                   private val index: Int
) : IOptionData {
    override val position: Int
        get() = index

    override val level: Int?
        get() = 0
}
