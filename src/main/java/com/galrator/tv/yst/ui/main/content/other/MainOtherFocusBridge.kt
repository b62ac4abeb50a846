/*
 * Intercepts D-pad key presses on a TvRecyclerView before normal focus search. Pressing up from an
 * item in the first span group scrolls to the top. Then it either focuses a ChildLockViewHolder at
 * position 0 that holds no focus, or asks the hosting IMain activity to go to top. Pressing down
 * from a ChildLockViewHolder moves focus straight to a FocusPictureHeaderVH at the next adapter
 * position. Returning true marks the key as consumed.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.IMain
import com.vallevan.lib.util.nullOr

class MainOtherFocusBridge(
	private val mActivity: Activity?,
) {
	fun go2Top(recyclerView: RecyclerView) {
		recyclerView.scrollToPosition(0)

		val holder = recyclerView.findViewHolderForAdapterPosition(0)
		// The lock item takes focus only when nothing inside it already has it. Otherwise control
		// passes to the activity, a step that is skipped when the activity is not an IMain.
		if (holder is ChildLockViewHolder && holder.itemView.findFocus() == null) {
			holder.itemView.requestFocus()
			return
		}
		(mActivity as? IMain)?.go2Top()
	}

	fun onInterceptPre(
		event: KeyEvent,
		recyclerView: TvRecyclerView,
		focused: View,
	): Boolean {
		// Key releases are ignored, so each press is acted on only for its down events.
		if (event.action == KeyEvent.ACTION_UP) return false

		when (event.keyCode) {
			KeyEvent.KEYCODE_DPAD_UP -> {
				val holder = recyclerView.findContainingViewHolder(focused)
				if (holder != null) {
					val position = holder.bindingAdapterPosition
					// Without a GridLayoutManager, group stays null and up is not intercepted.
					val spanCount = ((recyclerView.layoutManager as? GridLayoutManager)?.spanCount).nullOr(1)
					val group = (recyclerView.layoutManager as? GridLayoutManager)
						?.spanSizeLookup
						?.getSpanGroupIndex(position, spanCount)

					// Span group 0 is the first visual row, so pressing up there goes to the top.
					if (group != null && group == 0) {
						go2Top(recyclerView)
						return true
					}
				}
			}

			KeyEvent.KEYCODE_DPAD_DOWN -> {
				val holder = recyclerView.findContainingViewHolder(focused)
				if (holder != null) {
					val position = holder.bindingAdapterPosition
					// The holder at the next position is null when it is not laid out, which
					// leaves the key to normal handling.
					val downHolder = recyclerView.findViewHolderForAdapterPosition(position + 1)
					if (
						holder is ChildLockViewHolder &&
						downHolder is FocusPictureHeaderVH
					) {
						downHolder.itemView.requestFocus()
						return true
					}
				}
			}
		}

		return false
	}
}
