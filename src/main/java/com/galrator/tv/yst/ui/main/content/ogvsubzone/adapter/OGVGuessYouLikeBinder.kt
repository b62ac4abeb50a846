/*
 * Binds a section header that shows only the title: the title view is shown when the text is
 * non-empty. The shared layout's card list is always hidden, whatever the item holds.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding

/**
 * 猜你喜欢区域 ItemViewBinder。
 * 只显示标题，卡片列表隐藏。
 */
class OGVGuessYouLikeBinder : ItemViewDelegate<MainRecommendV3, BaseViewHolder<TabItemOgvSubzoneBinderBinding>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<TabItemOgvSubzoneBinderBinding>, item: MainRecommendV3) {
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return

        // 标题
        val title = item.title
        // A null or empty title hides the title view, so no blank header line is left.
        if (title != null && title.isNotEmpty()) {
            binding.tvTitle.setVisible(true)
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.setVisible(false)
        }

        // 隐藏卡片列表
        binding.rvCards.setVisible(false)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<TabItemOgvSubzoneBinderBinding> {
        val view = LayoutInflater.from(context).inflate(LayoutIds.tab_item_ogv_subzone_binder, parent, false)
        // The layout is inflated here and BaseViewHolder binds it through the binding class.
        return BaseViewHolder(view, TabItemOgvSubzoneBinderBinding::class.java)
    }
}
