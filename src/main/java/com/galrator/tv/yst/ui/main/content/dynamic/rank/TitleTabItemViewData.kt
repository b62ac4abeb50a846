/*
 * Mutable state for one tab. The adapter and the delegate change its flags in place.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.rank

class TitleTabItemViewData(
    var name: String?,
    var selected: Boolean,
    var focused: Boolean = false,
    var showDivider: Boolean = true,
    var data: Any?
)
