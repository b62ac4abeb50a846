/*
 * Mutable holder of icon sizing, title text size, title and subtitle values.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

class PlayHistoryViewModel(
    var iconSize: Int,
    var iconLeftMargin: Int,
    var titleTextSize: Int,
    var title: String?,
    var subtitle: CharSequence?
)
