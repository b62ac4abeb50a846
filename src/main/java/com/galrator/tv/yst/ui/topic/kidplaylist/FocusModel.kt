package com.galrator.tv.yst.ui.topic.kidplaylist

/**
 * Focus positions of the kid-playlist page and how the D-pad moves between them. Top to bottom:
 * the help entry, then per group its header ("add all"), its cards and the cards' add buttons.
 * Left/right move along a group's cards (or buttons); a group entered again lands on the card it
 * was left on.
 */
class FocusModel(private val cardCounts: List<Int>) {
    /** groupIndex -1 is the help entry; cardIndex -1 the group header; onAction the card's add button. */
    data class FocusTarget(val groupIndex: Int = -1, val cardIndex: Int = -1, val onAction: Boolean = false)

    enum class FocusDirection { UP, DOWN, LEFT, RIGHT }

    private val lastCards = IntArray(cardCounts.size)

    operator fun contains(target: FocusTarget): Boolean {
        if (target.groupIndex < 0) return target.cardIndex < 0 && !target.onAction
        val count = cardCounts.getOrNull(target.groupIndex) ?: return false
        return if (target.cardIndex < 0) !target.onAction else target.cardIndex < count
    }

    fun setCurrent(target: FocusTarget) {
        if (target in this && target.groupIndex >= 0 && target.cardIndex >= 0) lastCards[target.groupIndex] = target.cardIndex
    }

    /** The first card of the first group that has one, else the first header, else the help entry. */
    fun defaultTarget(): FocusTarget {
        val group = cardCounts.indexOfFirst { it > 0 }
        return when {
            group >= 0 -> FocusTarget(group, 0)
            cardCounts.isNotEmpty() -> FocusTarget(0)
            else -> FocusTarget()
        }
    }

    /** The target one step from [from] in [direction]; [from] itself at an edge. */
    fun next(from: FocusTarget, direction: FocusDirection): FocusTarget {
        if (from !in this) return defaultTarget()
        val group = from.groupIndex
        return when (direction) {
            FocusDirection.LEFT, FocusDirection.RIGHT -> {
                if (group < 0 || from.cardIndex < 0) return from
                val card = from.cardIndex + if (direction == FocusDirection.LEFT) -1 else 1
                if (card in 0 until cardCounts[group]) from.copy(cardIndex = card) else from
            }
            FocusDirection.DOWN -> when {
                group < 0 -> if (cardCounts.isEmpty()) from else FocusTarget(0)
                from.cardIndex < 0 -> if (cardCounts[group] > 0) cardOf(group, false) else headerAfter(group) ?: from
                !from.onAction -> from.copy(onAction = true)
                else -> headerAfter(group) ?: from
            }
            FocusDirection.UP -> when {
                group < 0 -> from
                from.onAction -> from.copy(onAction = false)
                from.cardIndex >= 0 -> FocusTarget(group)
                group == 0 -> FocusTarget()
                cardCounts[group - 1] > 0 -> cardOf(group - 1, true)
                else -> FocusTarget(group - 1)
            }
        }
    }

    private fun headerAfter(group: Int): FocusTarget? = if (group + 1 < cardCounts.size) FocusTarget(group + 1) else null

    private fun cardOf(group: Int, onAction: Boolean): FocusTarget =
        FocusTarget(group, lastCards[group].coerceIn(0, cardCounts[group] - 1), onAction)
}
