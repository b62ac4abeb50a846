/*
 * Pairs optional view data with a fixed selection flag, read through isSelected.
 */
package app.core

internal class SourceSelection(val source: SettledViewData?, private val selected: Boolean) {
    val isSelected: Boolean
        get() = selected
}
