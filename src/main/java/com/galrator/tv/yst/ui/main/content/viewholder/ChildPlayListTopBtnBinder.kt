/*
 * Shows the playlist's top row of play-all and manage buttons, each forwarding clicks to its own
 * callback. Delete mode, read through getDeleteMode at bind time, hides both buttons and shows a
 * hint instead, so a mode change appears only after a rebind. handleKeyEvent is not wired up by
 * the binder itself: a caller passes it key codes, and left/right then move focus between the two
 * buttons.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.LayoutIds
import app.core.PlayListIds

import com.drakeet.multitype.ItemViewBinder

/**
 * 播单顶部按钮组 ItemViewBinder
 * 包含播放全部和管理两个按钮
 */
class ChildPlayListTopBtnBinder(
    private val onPlayAllClick: () -> Unit,
    private val onManageClick: () -> Unit,
    private val getDeleteMode: () -> Boolean = { false }
) : ItemViewBinder<ChildPlayListTopBtn, ChildPlayListTopBtnBinder.ViewHolder>() {

    // The two buttons are found once per holder, while the hint is looked up again on each bind.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPlayAll: TextView = itemView.findViewById(PlayListIds.tv_play_all)
        val tvManageBtn: TextView = itemView.findViewById(PlayListIds.tv_manage_btn)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(LayoutIds.item_child_play_list_top_btn, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChildPlayListTopBtn) {
        val deleteModeHint = holder.itemView.findViewById<TextView>(PlayListIds.tv_delete_mode_hint)
        val isDeleteMode = getDeleteMode()

        holder.tvPlayAll.visibility = if (isDeleteMode) View.GONE else View.VISIBLE
        holder.tvManageBtn.visibility = if (isDeleteMode) View.GONE else View.VISIBLE
        deleteModeHint.visibility = if (isDeleteMode) View.VISIBLE else View.GONE

        holder.tvPlayAll.setOnClickListener {
            onPlayAllClick()
        }

        holder.tvManageBtn.setOnClickListener {
            onManageClick()
        }
    }

    /**
     * 处理左右键在两个按钮间切换焦点
     */
    fun handleKeyEvent(holder: ViewHolder, keyCode: Int): Boolean {
        // The method returns true only when
        // it moved focus. Otherwise it returns false, so the caller handles the key, for example
        // to move focus out of this row.
        return when (keyCode) {
            // Left moves from manage to play-all only. On play-all, or when neither button has
            // focus, for example when both are gone in delete mode, it returns false.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (holder.tvManageBtn.isFocused) {
                    holder.tvPlayAll.requestFocus()
                    true
                } else {
                    false
                }
            }
            // Right moves from play-all to manage only. From manage it returns false, so the key
            // reaches the caller.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (holder.tvPlayAll.isFocused) {
                    holder.tvManageBtn.requestFocus()
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }
}
