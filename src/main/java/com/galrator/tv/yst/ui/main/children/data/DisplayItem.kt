/*
 * Contract for list items that expose a display-type string (title, multi-line or single-line) and
 * their data; the constant values are private and read through getters.
 */
package com.galrator.tv.yst.ui.main.children.data

interface DisplayItem {

    val displayType: String

    val itemData: Any?

    companion object {
        private const val TITLE_TYPE = "title"
        private const val MULTI_LINE_TYPE = "multi_line"
        private const val SINGLE_LINE_TYPE = "single_line"

        val titleType get() = TITLE_TYPE
        val multiLineType get() = MULTI_LINE_TYPE
        val singleLineType get() = SINGLE_LINE_TYPE
    }
}
