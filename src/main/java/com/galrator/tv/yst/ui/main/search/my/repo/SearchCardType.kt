package com.galrator.tv.yst.ui.main.search.my.repo

/**
 * Kind of a search result card, carried with its show and click events; a new kind breaks every
 * exhaustive `when` until it is handled.
 */
sealed class SearchCardType {
    object Card : SearchCardType()
    object Video : SearchCardType()
    object Upper : SearchCardType()
    object TopUpper : SearchCardType()
    object UpperSpace : SearchCardType()
    object UpperSpaceReport : SearchCardType()
}
