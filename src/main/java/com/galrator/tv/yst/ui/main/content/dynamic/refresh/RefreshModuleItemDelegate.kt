/*
 * Binds a refresh-button row: a text label and an optional remote icon from
 * RefreshModuleItemModel, an icon tint that follows focus, and clicks forwarded to the optional
 * callback. onCreateViewHolder inflates the row layout into a BaseViewHolder, whose binding
 * onBindViewHolder reads back to fill the views and attach listeners.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.refresh

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessItemCallback
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.parseColor
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabChoicenessRefreshItemLayoutBinding

/**
 * 刷新按钮条目 Delegate
 */
class RefreshModuleItemDelegate(
    private val mCallback: ChoicenessItemCallback? = null,
) : ItemViewDelegate<RefreshModuleItemModel, BaseViewHolder<*>>() {

    /**
     * 根据焦点状态设置图标颜色：
     * - 有焦点时使用 black_grey_100
     * - 无焦点时显示灰色 #B1B1B1
     */
    private fun setColorFilterWithFocusState(iv: BiliImageView?, hasFocus: Boolean) {
        iv?.setColorFilter(if (hasFocus) res2Color(ColorRes2.black_grey_100) else parseColor("#B1B1B1"))
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: RefreshModuleItemModel,
    ) {
        // Holders with another binding type are left unbound.
        val binding = holder.binding as? YsttabChoicenessRefreshItemLayoutBinding ?: return
        with(binding) {
            // Null or blank titles, such as "  ", fall back to the default label.
            tvRefreshText.text = item.title?.ifBlank { "刷新" } ?: "刷新"

            // 设置刷新图标
            val iconUrl = item.iconUrl
            // A null or empty URL hides the icon and skips loading it.
            if (iconUrl.isNullOrEmpty()) {
                ivRefreshIcon.setVisible(false)
            } else {
                ivRefreshIcon.setVisible(true)
                BiliImageLoader.with(holder.itemView.context).url(item.iconUrl).into(ivRefreshIcon)
            }

            // The focus listener only reacts to later changes, so the tint for the current focus
            // state is set here.
            setColorFilterWithFocusState(ivRefreshIcon, root.hasFocus())

            root.setOnClickListener {
                // Sends the first raw data entry, or null when there is none, with index 0 and the
                // adapter position read at click time.
                mCallback?.onItemClick(RefreshSubViewData(item.raw?.data?.getOrNull(0)), item, 0, holder.bindingAdapterPosition)
            }

            root.setOnFocusChangeListener { _, hasFocus ->
                setColorFilterWithFocusState(ivRefreshIcon, hasFocus)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BaseViewHolder<*> {
        val view = android.view.LayoutInflater.from(context).inflate(
            LayoutIds.ysttab_choiceness_refresh_item_layout,
            parent,
            false,
        )
        return BaseViewHolder<YsttabChoicenessRefreshItemLayoutBinding>(
            view,
            YsttabChoicenessRefreshItemLayoutBinding::class.java,
        )
    }
}
