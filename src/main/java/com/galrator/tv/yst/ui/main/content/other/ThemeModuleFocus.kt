/*
 * Moves up and down focus between theme sections. Each section is a SubContentVH whose nested card
 * list carries its NewSection as a view tag. move looks for the nearest item in the chosen
 * direction that is not viewType 2, and that item must be a laid-out theme section. The card index
 * in the target's nested list is mapped from the current card when the relevant section is a
 * second row. Otherwise it is the first card going down and the last card going up. Focus is
 * requested at once and retried after the next layout pass if the card is not bound yet.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.widget.SubContentRecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView
import kotlin.math.roundToInt
import app.core.R

internal object ThemeModuleFocus {
	fun move(recyclerView: TvRecyclerView, focused: View, direction: Int): Boolean {
		if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) return false

		val sectionPosition = recyclerView.getChildLayoutPosition(focused)
		if (sectionPosition == RecyclerView.NO_POSITION) return false

		val sectionHolder = recyclerView.findViewHolderForAdapterPosition(sectionPosition) as? SubContentVH ?: return false
		val section = sectionHolder.themeSection() ?: return false
		if (!section.viewData.themeModule) return false

		val cardView = focused.findFocus() ?: return false
		val cardHolder = sectionHolder.mRecommendRv.findContainingViewHolder(cardView) ?: return false
		val cardPosition = cardHolder.adapterPosition
		if (cardPosition == RecyclerView.NO_POSITION) return false

		val target = findTarget(
			recyclerView = recyclerView,
			start = sectionPosition,
			step = if (direction == View.FOCUS_DOWN) 1 else -1,
		) ?: return false

		val currentCount = sectionHolder.mRecommendRv.adapter?.itemCount ?: return false
		val targetCount = target.holder.mRecommendRv.adapter?.itemCount ?: return false
		// 向下看目标模块、向上看当前模块是否为第二行，决定按比例映射还是落到边界
		val secondRow = if (direction == View.FOCUS_DOWN) {
			target.section.viewData.themeModuleSecondRow
		} else {
			section.viewData.themeModuleSecondRow
		}
		val targetPosition = if (secondRow) {
			resolveFocusIndex(cardPosition, currentCount, targetCount)
		} else {
			resolveModuleBoundaryIndex(direction == View.FOCUS_DOWN, targetCount)
		}
		if (targetPosition == RecyclerView.NO_POSITION) return false

		// Returns true even when focus is only scheduled for later.
		requestCardFocus(target.holder, targetPosition)
		return true
	}

	private fun findTarget(recyclerView: TvRecyclerView, start: Int, step: Int): Target? {
		val adapter = recyclerView.adapter ?: return null
		var index = start + step
		while (index in 0 until adapter.itemCount) {
			// The first item that is not viewType 2 decides the result. It must be a bound
			// SubContentVH holding a theme section, otherwise the search stops with null rather
			// than continuing.
			if (adapter.getItemViewType(index) != 2) {
				val holder = recyclerView.findViewHolderForAdapterPosition(index)
					?: return null
				val subHolder = holder as? SubContentVH ?: return null
				val section = subHolder.themeSection() ?: return null
				return if (section.viewData.themeModule) Target(subHolder, section) else null
			}
			index += step
		}
		return null
	}

	fun resolveModuleBoundaryIndex(toStart: Boolean, count: Int): Int {
		if (count <= 0) return RecyclerView.NO_POSITION
		return if (toStart) 0 else count - 1
	}

	/**
	 * Example: index 2 of 4 cards moving to 3 cards uses the fixed table and gives 2. Index 1 of 3
	 * moving to 5 gives 1 * 4 / 2 = 2. Index 3 of 5 moving to 3 gives round(1.5) = 2. Growing
	 * lists use integer division, which rounds down.
	 */
	fun resolveFocusIndex(position: Int, itemCount: Int, otherCount: Int): Int {
		if (otherCount <= 0) return RecyclerView.NO_POSITION
		if (itemCount <= 1) return 0

		// Clamping maps an out-of-range position onto the nearest end of the current list.
		val currentIndex = position.coerceIn(0, itemCount - 1)
		// 四张卡片移动到三张卡片时的固定映射
		if (itemCount == 4 && otherCount == 3) {
			return if (currentIndex >= 2) 2 else 0
		}
		// 其余情况按位置比例映射到目标列表
		return if (otherCount > itemCount) {
			currentIndex * (otherCount - 1) / (itemCount - 1)
		} else {
			((currentIndex.toFloat() * (otherCount - 1) / (itemCount - 1)).roundToInt())
		}
	}

	/**
	 * Returns null when the tag is absent or is not a NewSection.
	 */
	private fun SubContentVH.themeSection(): NewSection? = mRecommendRv.getTag(IdRes6.sub_content_tag) as? NewSection

	private fun requestCardFocus(holder: SubContentVH, position: Int) {
		val recyclerView = holder.mRecommendRv
		recyclerView.scrollToPosition(position)
		if (!requestFocusOnCard(recyclerView, position)) {
			// 目标项可能尚未布局，延后再尝试获取焦点
			recyclerView.post { requestFocusOnCard(recyclerView, position) }
		}
	}

	private fun requestFocusOnCard(recyclerView: SubContentRecyclerView, position: Int): Boolean {
		// Falls back to the layout manager's view for that position when no holder is found.
		val target =
			recyclerView.findViewHolderForAdapterPosition(position)?.itemView
				?: recyclerView.layoutManager?.findViewByPosition(position)
		return target?.requestFocus() == true
	}

	private data class Target(val holder: SubContentVH, val section: NewSection)
}

/**
 * Returns the receiver when it is already a SubContentRecyclerView; otherwise it searches this
 * view and its subtree for the sub_content id.
 */
fun View.findSubContentRecyclerView(): SubContentRecyclerView? {
    return when (this) {
        is SubContentRecyclerView -> this
        else -> findViewById<View>(R.id.sub_content) as? SubContentRecyclerView
    }
}
