/*
 * Holds mutable layout flags for a content item. The constructor sets five of them, and the three
 * theme-module flags start false.
 */
package com.galrator.tv.yst.ui.main.content

class MainViewData(
    var childLockEntranceAbove: Boolean = false,
    var ipIndexBelow: Boolean = false,
    var isTopTopic: Boolean = false,
    var childSelectedTopNoMargin: Boolean = false,
    var isChildSection: Boolean = false,
) {
    var themeModule: Boolean = false
    var themeModuleHasBackground: Boolean = false
    var themeModuleSecondRow: Boolean = false
}
