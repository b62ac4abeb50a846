/*
 * Describes one option entry: position and title are required; level, id and nested sub-options
 * default to null unless overridden.
 */
package com.galrator.tv.yst.widget.component

interface IOptionData {
    val level: Int?
        get() = null

    val position: Int

    val id: String?
        get() = null

    val title: String

    val subOption: List<IOptionData>?
        get() = null

    companion object {
        const val LEVEL_0 = 0
        const val LEVEL_1 = 1
    }
}
