/*
 * Turns D-pad and back presses on the popular screen into FocusAction values and tracks pending
 * focus requests. resolveKey handles back first, then drops up/down presses inside the vertical
 * throttle window, then dispatches on the kind of the focused target: tab bar, weekly series list
 * or four-column card grid. Each request carries a generation number. newRequest and invalidate
 * bump it, so a caller can ask isCurrent before applying a request and then acknowledge it once
 * handled.
 */
package com.galrator.tv.yst.ui.popular

import android.view.KeyEvent
import app.core.FocusContext
import app.core.FocusRequest

internal class FocusResolver(
    private val verticalThrottleMs: Long = 220L,
    private val horizontalThrottleMs: Long = 220L,
) {
    /**
     * A FocusRequest stays current only while its generation and target both match these fields.
     */
    private var generation = 0
    private var target: FocusTarget? = null
    /**
     * Key code of the last unthrottled left or right move in the series list; 0 before any such
     * move.
     */
    private var lastHorizontalKey = 0
    /**
     * -1 means no vertical press has been seen yet, so the first one is never throttled.
     */
    private var lastVerticalAtMs = -1L
    private var lastHorizontalAtMs = -1L

    /**
     * Reuses the current generation without bumping it; null once the request is acknowledged or
     * invalidated.
     */
    fun currentRequest(): FocusRequest? = target?.let {
        FocusRequest(generation, it)
    }

    /**
     * Pre-increments the generation, so every earlier request stops being current.
     */
    fun newRequest(target: FocusTarget): FocusRequest {
        this.target = target
        return FocusRequest(++generation, target)
    }

    /**
     * Makes every outstanding request stale and drops the target, so currentRequest returns null.
     */
    fun invalidate() {
        generation++
        target = null
    }

    fun isCurrent(request: FocusRequest): Boolean =
        generation == request.generation && target == request.target

    /**
     * Clears the target but keeps the generation; a stale request is refused and changes nothing.
     */
    fun acknowledge(request: FocusRequest): Boolean {
        if (!isCurrent(request)) return false
        target = null
        return true
    }

    fun resolveKey(
        keyCode: Int,
        repeatCount: Int,
        timestampMs: Long,
        current: FocusTarget,
        context: FocusContext,
    ): FocusAction {
        // Back from a card or series jumps to the selected tab with restorePageTop; back on a tab
        // is left to the caller as FocusNotHandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (current is FocusTarget.Card || current is FocusTarget.Series) {
                FocusAction.Focus(
                    target = FocusTarget.Tab(context.selectedTab),
                    restorePageTop = true,
                )
            } else {
                FocusAction.FocusNotHandled
            }
        }

        // Vertical moves closer together than the throttle interval are dropped.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // With 220 ms: down at 1000 then down at 1150 gives 150 < 220, so it is throttled and
            // lastVerticalAtMs stays 1000; a press at 1230 then passes.
            if (lastVerticalAtMs >= 0 && timestampMs - lastVerticalAtMs < verticalThrottleMs) {
                return FocusAction.FocusThrottled
            }
            // Recorded before dispatch, so a vertical press that finds no target still starts a
            // new throttle window.
            lastVerticalAtMs = timestampMs
        }

        return when (current) {
            is FocusTarget.Tab -> moveFromTab(keyCode, current, context)
            is FocusTarget.Series -> moveInSeriesList(
                keyCode = keyCode,
                repeatCount = repeatCount,
                timestampMs = timestampMs,
                current = current,
                context = context,
            )
            is FocusTarget.Card -> moveInCardGrid(keyCode, current, context)
        }
    }

    private fun moveFromTab(
        keyCode: Int,
        current: FocusTarget.Tab,
        context: FocusContext,
    ): FocusAction = when (keyCode) {
        // Up from the tab bar never moves and is reported as FocusThrottled, not FocusNoTarget.
        KeyEvent.KEYCODE_DPAD_UP -> FocusAction.FocusThrottled
        KeyEvent.KEYCODE_DPAD_DOWN -> {
            // The weekly tab goes down to its selected series only when one exists; other tabs go
            // to the first card.
            if (current.tab == PopularType.WEEKLY) {
                if (context.hasSelectedWeeklySeries) {
                    FocusAction.Focus(FocusTarget.Series(context.selectedWeeklyNumber))
                } else {
                    FocusAction.FocusUnavailable
                }
            } else {
                FocusAction.Focus(FocusTarget.Card(0))
            }
        }
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT -> moveInTabList(keyCode, current.tab, context.tabOrder)
        else -> FocusAction.FocusNotHandled
    }

    private fun moveInCardGrid(
        keyCode: Int,
        current: FocusTarget.Card,
        context: FocusContext,
    ): FocusAction {
        val index = current.position
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Card 5 up goes to card 1 with restorePageTop, since 1 < 4; card 2 up gives -2,
                // so focus leaves the grid for the series or the tab.
                val target = index - COLUMNS
                if (target >= 0) {
                    FocusAction.Focus(FocusTarget.Card(target), restorePageTop = target < COLUMNS)
                } else if (context.selectedTab == PopularType.WEEKLY && context.hasSelectedWeeklySeries) {
                    FocusAction.Focus(
                        target = FocusTarget.Series(context.selectedWeeklyNumber),
                        restorePageTop = true,
                    )
                } else {
                    FocusAction.Focus(
                        target = FocusTarget.Tab(context.selectedTab),
                        restorePageTop = true,
                    )
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val target = index + COLUMNS
                when {
                    // With 10 cards, card 5 down goes to 9; card 7 down gives 11, not below 10, so
                    // only the HOT tab with more to load returns FocusTabBar.
                    target < context.cardCount -> FocusAction.Focus(FocusTarget.Card(target))
                    context.selectedTab == PopularType.HOT && context.hotHasMore -> FocusAction.FocusTabBar
                    else -> FocusAction.FocusNoTarget
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // The leftmost column (0, 4, 8...) has no left neighbour.
                if (index % COLUMNS == 0) {
                    FocusAction.FocusNoTarget
                } else {
                    FocusAction.Focus(FocusTarget.Card(index - 1))
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Stops at the rightmost column or at the last card of a short final row, e.g.
                // card 9 of 10.
                if (index % COLUMNS == COLUMNS - 1 ||
                    index == context.cardCount - 1
                ) {
                    FocusAction.FocusNoTarget
                } else {
                    FocusAction.Focus(FocusTarget.Card(index + 1))
                }
            }
            else -> FocusAction.FocusNotHandled
        }
    }

    private fun moveInSeriesList(
        keyCode: Int,
        repeatCount: Int,
        timestampMs: Long,
        current: FocusTarget.Series,
        context: FocusContext,
    ): FocusAction = when (keyCode) {
        // Up and down need no weekly lookup: up goes to the selected tab, down to the first card.
        KeyEvent.KEYCODE_DPAD_UP -> FocusAction.Focus(FocusTarget.Tab(context.selectedTab))
        KeyEvent.KEYCODE_DPAD_DOWN -> FocusAction.Focus(FocusTarget.Card(0))
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT -> {
            // Held-down horizontal keys are throttled while repeating in the same direction.
            val repeated = repeatCount > 0 &&
                keyCode == lastHorizontalKey &&
                lastHorizontalAtMs >= 0 &&
                timestampMs - lastHorizontalAtMs < horizontalThrottleMs
            // Throttled only for a repeating press (repeatCount > 0) in the same direction inside
            // the window; a fresh press or a reversal always moves.
            if (repeated) {
                FocusAction.FocusThrottled
            } else {
                // Only unthrottled moves update the horizontal key and timestamp.
                lastHorizontalKey = keyCode
                lastHorizontalAtMs = timestampMs
                // A series number absent from weeklyNumbers gives FocusNoTarget.
                val index = context.weeklyNumbers.indexOf(current.number)
                if (index < 0) {
                    FocusAction.FocusNoTarget
                } else {
                    // With weeklyNumbers [30, 31, 32], right from 31 gives index 2 and number 32;
                    // right from 32 gives index 3, out of range.
                    val targetIndex = index + if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -1 else 1
                    val targetNumber = context.weeklyNumbers.getOrNull(targetIndex)
                    if (targetNumber == null) {
                        FocusAction.FocusNoTarget
                    } else {
                        // Horizontal series moves are the only moves that set selectWeekly.
                        FocusAction.Focus(
                            target = FocusTarget.Series(targetNumber),
                            selectWeekly = true,
                        )
                    }
                }
            }
        }
        else -> FocusAction.FocusNotHandled
    }

    private fun moveInTabList(
        keyCode: Int,
        current: PopularType,
        tabOrder: List<PopularType>,
    ): FocusAction {
        // An unknown tab or a move past either end of tabOrder gives FocusNoTarget; tabs do not
        // wrap around.
        val currentIndex = tabOrder.indexOf(current)
        if (currentIndex < 0) return FocusAction.FocusNoTarget
        val targetIndex = currentIndex + if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -1 else 1
        val target = tabOrder.getOrNull(targetIndex) ?: return FocusAction.FocusNoTarget
        return FocusAction.Focus(FocusTarget.Tab(target))
    }

    private companion object {
        // Number of cards in one grid row.
        const val COLUMNS = 4
    }
}
