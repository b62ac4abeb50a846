/*
 * Binds ChildLockVerify items to checkbox-style rows that show a title, a subtitle and a check
 * mark. Each holder attaches its click listener once. A click reports both the holder and the item
 * stored in the row's tag to LockVerifyListener. That listener can then call updateChecked to
 * change the row's look and the tagged item's isSelected flag together.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ChildLockVerify
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewBinder
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.LayoutChildSettingItemCheckboxBinding

/**
 * LockVerify 数据绑定类
 */
class ChildLockVerifyBinder(private val listener: LockVerifyListener) :
    ItemViewBinder<ChildLockVerify, ChildLockVerifyBinder.LockVerifyVH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LockVerifyVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_child_setting_item_checkbox, parent, false)
        return LockVerifyVH(view, listener)
    }

    override fun onBindViewHolder(holder: LockVerifyVH, item: ChildLockVerify) {
        holder.binding.tvTitle.setText(item.title)
        holder.binding.tvDesc.setText(item.subtitle)
        holder.updateChecked(item.isSelected)

        // 点击和选中状态更新时从 tag 取回条目
        holder.itemView.setTag(item)
    }

    class LockVerifyVH(itemView: View, listener: LockVerifyListener) : RecyclerView.ViewHolder(itemView) {
        val binding: LayoutChildSettingItemCheckboxBinding
        = LayoutChildSettingItemCheckboxBinding.bind(itemView)
        /**
         * Sets the selected state and check-icon visibility, then writes checked back to the
         * tagged item, if there is one, so the view and the model agree.
         */
        fun updateChecked(checked: Boolean) {
            binding.root.setSelected(checked)
            binding.ivRightIconCheck.setVisible(checked)
            (binding.root.getTag() as? ChildLockVerify)?.let { it.isSelected = checked }
        }

        init {
            binding.root.setOnClickListener { v -> handleItemClick(listener, this, v) }
        }

        companion object {
            /**
             * The item is null whenever the tag holds no ChildLockVerify, and the listener
             * receives it unchanged.
             */
            private fun handleItemClick(listener: LockVerifyListener, vh: LockVerifyVH, view: View) {
                listener.onVerifyResult(vh, view.tag as? ChildLockVerify)
            }
        }
    }
}
