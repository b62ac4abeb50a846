/*
 * Each action carries one new value for a scroll setting: the enabled flag, a blocking flag, or
 * the keyword or regex block set. Because the interface is sealed, a when over it can cover every
 * case.
 */
package app.core

sealed interface ScrollAction : DmAction {
    data class UpdateEnabled(val enabled: Boolean) : ScrollAction

    data class UpdateScrollBlocked(val scrollEnabled: Boolean) : ScrollAction

    data class UpdateTopBlocked(val topBlocked: Boolean) : ScrollAction

    data class UpdateBottomBlocked(val bottomBlocked: Boolean) : ScrollAction

    data class UpdateColorfulBlocked(val colorfulBlocked: Boolean) : ScrollAction

    data class UpdateKeyWordsBlockSet(val keyWordsBlockSet: Set<String>) : ScrollAction

    data class UpdateRegexBlockSet(val regexBlockSet: Set<String>) : ScrollAction
}
