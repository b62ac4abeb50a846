/*
 * Stateless popular-screen focus helpers: weekly series lookup, last-row check, back-key fallback
 * and arrow-key test.
 */
package com.galrator.tv.yst.ui.popular

import android.view.KeyEvent

internal fun findWeeklySeries(selectedTab: PopularType, weeklyNumber: Long, weeklyNumbers: List<Long>): FocusTarget.Series? {
    // Null unless the weekly tab is selected and the number is listed.
    if (selectedTab != PopularType.WEEKLY || weeklyNumber !in weeklyNumbers) {
        return null
    }
    return FocusTarget.Series(weeklyNumber)
}

internal fun isSameRow(
    index: Int,
    count: Int,
    spanCount: Int
): Boolean {
    // With count 10 and span 4 the last row is 2, so index 8 gives true and index 7 false.
    if (index < 0 || count <= 0 || spanCount <= 0) return false
    val currentRow = index / spanCount
    val lastRow = (count - 1) / spanCount
    return currentRow == lastRow
}

/**
 * The fallback applies only to back, and only when target is null.
 */
internal fun resolveFallback(
    keyCode: Int,
    target: FocusTarget?,
    fallbackTarget: FocusTarget?
): FocusTarget? = target ?: fallbackTarget.takeIf { keyCode == KeyEvent.KEYCODE_BACK }

internal fun isArrowKey(keyCode: Int): Boolean {
    return keyCode == KeyEvent.KEYCODE_DPAD_UP ||
        keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
        keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
}
