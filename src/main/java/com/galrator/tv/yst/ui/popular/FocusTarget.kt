/*
 * Focus holders: a grid card index, weekly series number, or tab.
 */
package com.galrator.tv.yst.ui.popular

internal sealed class FocusTarget {
    data class Card(val position: Int) : FocusTarget()
    data class Series(val number: Long) : FocusTarget()
    data class Tab(val tab: PopularType) : FocusTarget()
}
