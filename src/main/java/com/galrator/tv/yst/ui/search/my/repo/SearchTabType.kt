/*
 * Five singleton search tab kinds; because the class is sealed, a when over them can be
 * exhaustive.
 */
package com.galrator.tv.yst.ui.search.my.repo

sealed class SearchTabType {
    object DefaultTab : SearchTabType()
    object VideoTab : SearchTabType()
    object LiveTab : SearchTabType()
    object UserTab : SearchTabType()
    object BangumiTab : SearchTabType()
}
