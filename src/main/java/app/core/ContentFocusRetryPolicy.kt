package app.core

/**
 * Whether moving focus from the tab list into a tab's page is tried again: only while that tab is
 * still selected, the tab list still holds focus, and fewer than MAX_RETRY attempts were made
 * (at 100 ms each, about 2 s, like the tab focus retry beside it).
 */
object ContentFocusRetryPolicy {
    private const val MAX_RETRY = 20

    fun shouldRetry(index: Int, selectedTab: Int, tabListHasFocus: Boolean, count: Int): Boolean =
        index == selectedTab && tabListHasFocus && count < MAX_RETRY
}
