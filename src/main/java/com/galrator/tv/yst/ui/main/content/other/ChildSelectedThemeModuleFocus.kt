/*
 * Handles up and down D-pad moves between theme modules (types 6, 9, 10 and 11) in a
 * TvRecyclerView backed by ChildSelectedRvAdapter. move first tries a row change inside a flexible
 * horizontal grid. Failing that, it flattens the adapter sections into logical modules and pairs
 * them with buildChildSelectedThemeGroups, then moves either between the two rows of one group or
 * into the neighbouring group. The target card is the first card, a fixed index from
 * fixedDownTarget, or the visible card whose on-screen center is nearest the current one. When the
 * target holder is not laid out yet, the list scrolls to it and retries focus on the next frame
 * via post, and the move is still reported as handled.
 */
package com.galrator.tv.yst.ui.main.content.other

import com.galrator.tv.yst.api.main.MainRecommendV3
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.galrator.tv.yst.ui.main.content.ChildSelectedRvAdapter
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentHorizontalVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentV2VH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicLoopContainerVH
import com.galrator.tv.yst.widget.SubContentRecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Walks the modules once and skips non-theme modules. Each theme module is paired with the next
 * module when that one is also a theme module with a blank title and a blank background. Example:
 * [A theme, B theme with no title and no background, C theme, D non-theme] gives (A, B) and (C,
 * null).
 */
internal fun buildChildSelectedThemeGroups(
	logicalModules: List<MainRecommendV3>,
): List<ChildSelectedThemeGroup> {
	val groups = mutableListOf<ChildSelectedThemeGroup>()
	var index = 0

	while (index < logicalModules.size) {
		val first = logicalModules[index]
		if (!first.isChildSelectedThemeModule()) {
			index++
			continue
		}

		val second = logicalModules.getOrNull(index + 1)?.takeIf {
			it.isChildSelectedThemeModule() && it.title.isNullOrBlank() && it.background.isNullOrBlank()
		}
		groups += ChildSelectedThemeGroup(first, second)
		// A module consumed as a second row is stepped over, so it never starts a group of its
		// own.
		index += if (second != null) 2 else 1
	}

	return groups
}

/**
 * The caller passes the current module's visible card count as fromRow, the target module's
 * visible card count as fromCol, and the focused card index as targetCol. Only moves into a
 * four-card target are mapped. Example: fromRow 3, fromCol 4, targetCol 2 reads intArrayOf(0, 1,
 * 3)[2] and gives 3. An index past the table, or any other pairing, returns null, and the caller
 * then falls back to the nearest center.
 */
internal fun fixedDownTarget(fromRow: Int, fromCol: Int, targetCol: Int): Int? {
	return when {
		fromRow == 1 && fromCol == 4 -> intArrayOf(0).getOrNull(targetCol)
		fromRow == 2 && fromCol == 4 -> intArrayOf(0, 2).getOrNull(targetCol)
		fromRow == 3 && fromCol == 4 -> intArrayOf(0, 1, 3).getOrNull(targetCol)
		else -> null
	}
}

fun MainRecommendV3.isChildSelectedThemeModule(): Boolean {
	// These four type values match the TYPE_ constants in ChildSelectedThemeModuleFocus.
	return type == 6 || type == 9 || type == 10 || type == 11
}

internal object ChildSelectedThemeModuleFocus {
    private const val TYPE_HORIZONTAL = 6
    private const val TYPE_TOPIC_ONE = 9
    private const val TYPE_TOPIC_TWO = 10
    private const val TYPE_TOPIC_THREE = 11

    /**
     * When either row of a group has more non-null cards than this, a move inside the group always
     * lands on the first card instead of a matched column.
     */
    private const val MAX_NEAREST_CARD_COUNT = 4
    /**
     * A flexible horizontal module has one adapter item per card, wrapped into rows of this many
     * cards.
     */
    private const val HORIZONTAL_COLUMN_COUNT = 4

    /**
     * These are the view ids of the cards inside a TopicContentV2VH item; the array index is the
     * card index.
     */
    private val topicCardIds = intArrayOf(R.id.item_1, R.id.item_2, R.id.item_3)

    /** Flattens the sections into modules in render order, merging consecutive sections of the same module. */
    private fun buildLogicalModules(list: List<NewSection>): List<MainRecommendV3> {
        val modules = mutableListOf<MainRecommendV3>()
        list.forEach { section ->
            val module = section.title ?: section.more?.takeIf { section.viewType == 55 }
            // A section's module is its title, or its more field when viewType is 55. The identity
            // check against the last added module merges only consecutive sections, so a module
            // that reappears later is added again.
            if (module != null && modules.lastOrNull() !== module) {
                modules.add(module)
            }
        }
        return modules
    }

    /**
     * Returns false, leaving the move unhandled, for left and right keys, for a non-theme current
     * section, or when no target exists. Returns true once focus is requested or scheduled.
     */
    fun move(
        recyclerView: TvRecyclerView,
        focused: View,
        direction: Int
    ): Boolean {
        if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
            return false
        }

        val adapter = recyclerView.adapter as? ChildSelectedRvAdapter ?: return false
        // The deepest focused view is preferred, falling back to focused itself, so the holder is
        // the adapter item that actually contains focus.
        val currentView = focused.findFocus()
        val holder = recyclerView.findContainingViewHolder(currentView ?: focused) ?: return false
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return false
        }

        val currentSection = adapter.contents.getOrNull(position) ?: return false
        val currentModule = currentSection.title
            ?.takeIf { it.isChildSelectedThemeModule() }
            ?: return false
        // A null card index means focus is not inside a recognized card, and the move is
        // abandoned.
        val currentIndex = currentCardIndex(holder, currentSection, focused) ?: return false
        // A flexible horizontal grid first tries to change rows within the same module. Only a
        // move off its top or bottom row continues to the group logic.
        val horizontalTarget = wrappedHorizontalTargetIndex(holder, currentSection, currentModule, currentIndex, direction)
        if (horizontalTarget != null) {
            return focusWrappedHorizontalCard(recyclerView, adapter, currentModule, horizontalTarget)
        }
        // Modules and groups are rebuilt on every key press from the current adapter contents, so
        // no state is kept between moves.
        val logicalModules = buildLogicalModules(adapter.contents)
        val groups = buildChildSelectedThemeGroups(logicalModules)

        // Modules are matched by identity, so an equal but distinct module object is not found.
        val groupIndex = groups.indexOfFirst { it.firstRow === currentModule || it.secondRow === currentModule }
        if (groupIndex < 0) {
            return false
        }

        val group = groups[groupIndex]
        // Moving down from a first row goes to its second row, and moving up from a second row
        // goes to its first row. Every other case leaves the group.
        val internalTarget = when {
            direction == View.FOCUS_DOWN && group.firstRow === currentModule -> group.secondRow
            direction == View.FOCUS_UP && group.secondRow === currentModule -> group.firstRow
            else -> null
        }
        if (internalTarget != null) {
            val selection = resolveInternalSelection(
                currentModule = currentModule,
                targetModule = internalTarget,
                currentIndex = currentIndex,
                direction = direction,
                currentView = currentCardView(holder, focused)
            ) ?: return false
            return focusModule(recyclerView, adapter, internalTarget, selection)
        }

        val moduleIndex = logicalModules.indexOfFirst { it === currentModule }
        if (moduleIndex < 0) {
            return false
        }

        val targetModuleIndex = if (direction == View.FOCUS_DOWN) moduleIndex + 1 else moduleIndex - 1
        val targetModule = logicalModules.getOrNull(targetModuleIndex) ?: return false
        // Leaving a group only proceeds into an adjacent theme module. A neighbouring non-theme
        // module ends the move with false.
        if (!targetModule.isChildSelectedThemeModule()) {
            return false
        }

        // Moving down, the next group must start with the target module. Moving up, the previous
        // group must contain it.
        val targetGroup = if (direction == View.FOCUS_DOWN) {
            groups.getOrNull(groupIndex + 1)?.takeIf { it.firstRow === targetModule }
        } else {
            groups.getOrNull(groupIndex - 1)?.takeIf { it.firstRow === targetModule || it.secondRow === targetModule }
        } ?: return false
        val focusModuleCandidate = if (direction == View.FOCUS_DOWN) {
            targetGroup.firstRow
        } else {
            // Moving up enters the bottom row of the previous group, which is its second row when
            // it has one.
            targetGroup.secondRow ?: targetGroup.firstRow
        }
        if (direction == View.FOCUS_UP) {
            // For a flexible horizontal grid, moving up lands on the first card of its last
            // wrapped row. If that card's item is missing, the first card of the module is focused
            // instead.
            val wrappedTarget = lastWrappedRowFirstIndex(focusModuleCandidate)
            if (wrappedTarget != null && focusWrappedHorizontalCard(
                    recyclerView = recyclerView,
                    adapter = adapter,
                    module = focusModuleCandidate,
                    cardIndex = wrappedTarget
                )
            ) {
                return true
            }
        }
        return focusModule(recyclerView, adapter, focusModuleCandidate, FocusSelection.First)
    }

    /**
     * Chooses the card to focus when moving between the two rows of one group. If either row has
     * more than four non-null cards, the result is First. A down move may use the fixed table.
     * Otherwise the result is the card nearest the current card's visible center X. Returns null,
     * which cancels the move, when the current card has no visible area.
     */
    private fun resolveInternalSelection(
        currentModule: MainRecommendV3,
        targetModule: MainRecommendV3,
        currentIndex: Int,
        direction: Int,
        currentView: View?
    ): FocusSelection? {
        if (cardDataSize(currentModule) > MAX_NEAREST_CARD_COUNT ||
            cardDataSize(targetModule) > MAX_NEAREST_CARD_COUNT
        ) {
            return FocusSelection.First
        }

        if (direction == View.FOCUS_DOWN) {
            fixedDownTarget(
                visibleCardCount(currentModule),
                visibleCardCount(targetModule),
                currentIndex
            )?.let {
                return FocusSelection.Fixed(it.toInt())
            }
        }

        return currentView?.visibleCenterX()?.let { FocusSelection.Nearest(it) }
    }

    /**
     * Tries to focus the card at once. If the holder is not attached, the list scrolls to the
     * module's first content item and retries after layout via post. Returns true even though the
     * delayed attempt may still fail.
     */
    private fun focusModule(
        recyclerView: TvRecyclerView,
        adapter: ChildSelectedRvAdapter,
        module: MainRecommendV3,
        selection: FocusSelection
    ): Boolean {
        val position = firstContentPosition(adapter, module)
        if (position == RecyclerView.NO_POSITION) {
            return false
        }

        if (selectAndFocus(selection, recyclerView, adapter, module)) {
            return true
        }

        recyclerView.scrollToPosition(position)
        recyclerView.post {
            selectAndFocus(selection, recyclerView, adapter, module)
        }
        return true
    }

    private fun selectAndFocus(
        selection: FocusSelection,
        recyclerView: TvRecyclerView,
        adapter: ChildSelectedRvAdapter,
        module: MainRecommendV3
    ): Boolean {
        val targetIndex = when (selection) {
            is FocusSelection.Fixed -> selection.index
            FocusSelection.First -> 0
            is FocusSelection.Nearest -> {
                // Among the module's on-screen cards, the smallest horizontal distance to the
                // source center wins, and a tie goes to the smaller center X. Example: with the
                // source at 500 and cards at 300 and 700, both are 200 away, so the card at 300
                // wins. With no visible cards, this returns false.
                cardTargets(recyclerView, adapter, module)
                    .minWithOrNull(
                        compareBy<CardTarget> { abs(it.centerX - selection.sourceCenterX) }
                            .thenBy { it.centerX }
                    )
                    ?.index
                    ?: return false
            }
        }
        return requestCardFocus(recyclerView, adapter, module, targetIndex)
    }

    private fun requestCardFocus(
        recyclerView: TvRecyclerView,
        adapter: ChildSelectedRvAdapter,
        module: MainRecommendV3,
        cardIndex: Int
    ): Boolean {
        // In a flexible horizontal module each card is its own adapter item, found by matching the
        // section position to cardIndex. Other modules fall back to their first content item.
        val wrappedPosition = adapter.contents.indexOfFirst {
            it.title === module &&
                it.viewType == TYPE_HORIZONTAL &&
                it.position == cardIndex
        }
        val position = if (wrappedPosition != RecyclerView.NO_POSITION) {
            wrappedPosition
        } else {
            firstContentPosition(adapter, module)
        }
        if (position == RecyclerView.NO_POSITION) {
            return false
        }

        // Returns false when the holder is not currently laid out; focusModule then scrolls and
        // retries.
        val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: return false
        // TopicLoopContainerVH and SubContentHorizontalVH focus the whole item and ignore
        // cardIndex.
        return when (holder) {
            is SubContentVH -> requestNestedCardFocus(holder, cardIndex)
            is TopicContentV2VH -> topicCardView(holder, cardIndex)?.requestFocus() == true
            is TopicLoopContainerVH -> holder.itemView.requestFocus()
            is SubContentHorizontalVH -> holder.itemView.requestFocus()
            else -> false
        }
    }

    /**
     * Returns false only when no adapter item exists for the card. Otherwise it returns true, even
     * when focus is deferred to the next frame.
     */
    private fun focusWrappedHorizontalCard(
        recyclerView: TvRecyclerView,
        adapter: ChildSelectedRvAdapter,
        module: MainRecommendV3,
        cardIndex: Int
    ): Boolean {
        val position = adapter.contents.indexOfFirst {
            it.title === module &&
                it.viewType == TYPE_HORIZONTAL &&
                it.position == cardIndex
        }
        if (position == RecyclerView.NO_POSITION) {
            return false
        }

        fun requestFocus(): Boolean {
            val holder = recyclerView.findViewHolderForAdapterPosition(position) as? SubContentHorizontalVH
            return holder?.itemView?.requestFocus() == true
        }

        if (requestFocus()) {
            return true
        }
        recyclerView.scrollToPosition(position)
        recyclerView.post {
            requestFocus()
        }
        return true
    }

    /** Moves one row up or down inside a wrapped horizontal grid, keeping the column when possible. */
    private fun wrappedHorizontalTargetIndex(
        holder: RecyclerView.ViewHolder,
        section: NewSection,
        module: MainRecommendV3,
        currentIndex: Int,
        direction: Int
    ): Int? {
        // This applies only when the holder, the section and the module are all the horizontal
        // type and the module is flexible.
        if (holder !is SubContentHorizontalVH ||
            section.viewType != TYPE_HORIZONTAL ||
            module.type != TYPE_HORIZONTAL ||
            module.flexible != 1
        ) {
            return null
        }
        val cardCount = cardDataSize(module)
        // Example with 10 cards: moving down from index 7 (row 1, column 3) targets row 2, which
        // starts at 8 and ends at 9. The result is min(11, 9) = 9, the last card.
        val column = currentIndex % HORIZONTAL_COLUMN_COUNT
        val currentRow = currentIndex / HORIZONTAL_COLUMN_COUNT
        val targetRow = when (direction) {
            View.FOCUS_UP -> currentRow - 1
            View.FOCUS_DOWN -> currentRow + 1
            else -> return null
        }
        val rowStart = targetRow * HORIZONTAL_COLUMN_COUNT
        // There is no row above the first row or below the last row, so null lets move fall
        // through to group navigation.
        if (rowStart !in 0 until cardCount) {
            return null
        }
        val rowEnd = min(rowStart + HORIZONTAL_COLUMN_COUNT - 1, cardCount - 1)
        return min(rowStart + column, rowEnd)
    }

    /**
     * Scrolls the nested card list to the card first so that its holder can exist, then requests
     * focus now or on the next frame. Returns true even when only the deferred attempt is
     * scheduled.
     */
    private fun requestNestedCardFocus(
        holder: SubContentVH,
        cardIndex: Int
    ): Boolean {
        val recyclerView: SubContentRecyclerView = holder.mRecommendRv
        recyclerView.scrollToPosition(cardIndex)

        fun requestFocus(): Boolean {
            val view = recyclerView.findViewHolderForAdapterPosition(cardIndex)?.itemView ?: return false
            return view.requestFocus()
        }

        if (requestFocus()) {
            return true
        }
        recyclerView.post {
            requestFocus()
        }
        return true
    }

    private fun firstContentPosition(adapter: ChildSelectedRvAdapter, module: MainRecommendV3): Int {
        // Items with viewType 2 are skipped. The result is -1 (NO_POSITION) when the module has no
        // other item.
        return adapter.contents.indexOfFirst {
            it.title === module && it.viewType != 2
        }
    }

    /**
     * Collects the on-screen center X of each visible card of the module across all of its adapter
     * items. Items with viewType 2, items not currently laid out, and cards with no visible area
     * are left out. For duplicate indices, the first one found is kept.
     */
    private fun cardTargets(
        recyclerView: TvRecyclerView,
        adapter: ChildSelectedRvAdapter,
        module: MainRecommendV3
    ): List<CardTarget> {
        val targets = mutableListOf<CardTarget>()
        adapter.contents.forEachIndexed { position, section ->
            if (section.title !== module || section.viewType == 2) {
                return@forEachIndexed
            }

            when (val holder = recyclerView.findViewHolderForAdapterPosition(position)) {
                is SubContentVH -> {
                    val nestedRv = holder.mRecommendRv
                    for (index in 0 until nestedRv.childCount) {
                        val child = nestedRv.getChildAt(index) ?: continue
                        val cardIndex = nestedRv.getChildAdapterPosition(child)
                        if (cardIndex == RecyclerView.NO_POSITION) {
                            continue
                        }
                        child.toCardTarget(cardIndex)?.let { targets.add(it) }
                    }
                }

                is TopicContentV2VH -> {
                    // Only the first visibleCardCount card ids are checked, so a type 9 module
                    // contributes at most one card.
                    repeat(visibleCardCount(module)) { cardIndex ->
                        topicCardView(holder, cardIndex)?.toCardTarget(cardIndex)?.let { targets.add(it) }
                    }
                }

                is TopicLoopContainerVH -> {
                    holder.itemView.toCardTarget(0)?.let { targets.add(it) }
                }

                is SubContentHorizontalVH -> {
                    holder.itemView.toCardTarget(section.position)?.let { targets.add(it) }
                }
            }
        }
        return targets.distinctBy { it.index }
    }

    /**
     * The index comes from a different place for each holder type. A nested list gives the focused
     * card's adapter position, and a topic item gives the slot in topicCardIds that contains
     * focus. A loop container gives 0, a horizontal item gives the section's position, and
     * anything else gives null.
     */
    private fun currentCardIndex(
        holder: RecyclerView.ViewHolder,
        section: NewSection,
        rootView: View
    ): Int? {
        val currentView = rootView.findFocus() ?: rootView
        return when (holder) {
            is SubContentVH -> {
                val nestedHolder = holder.mRecommendRv.findContainingViewHolder(currentView) ?: return null
                nestedHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            }

            is TopicContentV2VH -> {
                topicCardIds.indexOfFirst { id ->
                    holder.itemView.findViewById<View>(id)?.contains(currentView) == true
                }.takeIf { it >= 0 }
            }

            is TopicLoopContainerVH -> 0
            is SubContentHorizontalVH -> section.position
            else -> null
        }
    }

    /**
     * Returns the view whose center is used as the Nearest source, following the same holder cases
     * as currentCardIndex.
     */
    private fun currentCardView(holder: RecyclerView.ViewHolder, rootView: View): View? {
        val currentView = rootView.findFocus() ?: rootView
        return when (holder) {
            is SubContentVH -> {
                holder.mRecommendRv.findContainingViewHolder(currentView)?.itemView
            }

            is TopicContentV2VH -> {
                topicCardIds
                    .asSequence()
                    .mapNotNull { id -> holder.itemView.findViewById<View>(id) }
                    .firstOrNull { it.contains(currentView) }
            }

            is TopicLoopContainerVH,
            is SubContentHorizontalVH -> holder.itemView

            else -> null
        }
    }

    /** Whether [target] is this view or one of its descendants. */
    private fun View.contains(target: View): Boolean {
        var current: View? = target
        while (current != null) {
            if (current === this) {
                return true
            }
            // The walk ends when it reaches a parent that is not a View, such as the view root.
            current = current.parent as? View
        }
        return false
    }

    /**
     * Uses the center of the visible part in global coordinates, so a partly clipped card is
     * compared by the part that is shown. Returns null when the view is not VISIBLE or has no
     * visible width.
     */
    private fun View.visibleCenterX(): Int? {
        if (visibility != View.VISIBLE) {
            return null
        }
        val rect = Rect()
        if (!getGlobalVisibleRect(rect) || rect.width() <= 0) {
            return null
        }
        return rect.centerX()
    }

    private fun View.toCardTarget(index: Int): CardTarget? {
        val centerX = visibleCenterX() ?: return null
        return CardTarget(
            index = index,
            centerX = centerX
        )
    }

    private fun topicCardView(holder: TopicContentV2VH, cardIndex: Int): View? {
        val id = topicCardIds.getOrNull(cardIndex) ?: return null
        return holder.itemView.findViewById(id)
    }

    private fun cardDataSize(module: MainRecommendV3): Int {
        // Null entries are not counted, and a null data list counts as zero.
        return module.data?.count { it != null } ?: 0
    }

    private fun lastWrappedRowFirstIndex(module: MainRecommendV3): Int? {
        if (module.type != TYPE_HORIZONTAL || module.flexible != 1) {
            return null
        }
        val cardCount = cardDataSize(module)
        if (cardCount <= 0) {
            return null
        }
        // Example: 10 cards give (9 / 4) * 4 = 8, the first card of the third row; 8 cards give 4.
        return ((cardCount - 1) / HORIZONTAL_COLUMN_COUNT) * HORIZONTAL_COLUMN_COUNT
    }

    private fun visibleCardCount(module: MainRecommendV3): Int {
        val dataCount = cardDataSize(module)
        // Topic types show at most 1, 2 or 3 cards according to their type, and other types count
        // all non-null data. Example: a type 10 module with 5 items gives 2.
        return when (module.type) {
            TYPE_TOPIC_ONE -> min(dataCount, 1)
            TYPE_TOPIC_TWO -> min(dataCount, 2)
            TYPE_TOPIC_THREE -> min(dataCount, 3)
            else -> dataCount
        }
    }

    /**
     * First picks card 0, Fixed picks a given index, and Nearest picks the visible card closest to
     * a source center X.
     */
    private sealed class FocusSelection {
        object First : FocusSelection()
        data class Fixed(val index: Int) : FocusSelection()
        data class Nearest(val sourceCenterX: Int) : FocusSelection()
    }

    /**
     * One on-screen card: its index within the module and its visible center X.
     */
    private data class CardTarget(
        val index: Int,
        val centerX: Int
    )
}
