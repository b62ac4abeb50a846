package com.galrator.tv.yst.ui.search.defaults

/**
 * Rows of the search default list with a view type no other binder takes: shown as plain words,
 * with no preset focus.
 */
class DefaultSuggestBinder : WordBinder() {
    override fun getFocusPosition(): Int = -1
}
