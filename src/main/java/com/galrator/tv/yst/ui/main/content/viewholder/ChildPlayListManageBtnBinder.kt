/*
 * Shows a single manage button row in a MultiType list. In delete mode, the button is gone and a
 * hint is shown in its place. The mode is read through getDeleteMode only when the row binds, so a
 * toggle shows only after the item is bound again. The click calls onClick with no item data.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.LayoutIds
import app.core.PlayListIds

import com.drakeet.multitype.ItemViewBinder

/**
 * 管理按钮 ItemViewBinder
 */
class ChildPlayListManageBtnBinder(
    private val onClick: () -> Unit,
    private val getDeleteMode: () -> Boolean = { false }
) : ItemViewBinder<ChildPlayListManageBtn, ChildPlayListManageBtnBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(LayoutIds.item_child_play_list_manage_btn, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChildPlayListManageBtn) {
        // The ViewHolder keeps no view references, so both views are looked up again on every
        // bind.
        val tvManageBtn = holder.itemView.findViewById<TextView>(PlayListIds.tv_manage_btn)
        val deleteModeHint = holder.itemView.findViewById<TextView>(PlayListIds.tv_delete_mode_hint)

        val isDeleteMode = getDeleteMode()

        tvManageBtn.visibility = if (isDeleteMode) View.GONE else View.VISIBLE
        deleteModeHint.visibility = if (isDeleteMode) View.VISIBLE else View.GONE

        tvManageBtn.setOnClickListener {
            onClick()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
