/*
 * Binds each recommendation item into an index card for a multitype list. onCreateViewHolder
 * inflates the layout, and ViewHolder looks up the cover, overlay and title views once per view.
 * onBindViewHolder then sizes the card, loads both images and wires click and focus. The width
 * chosen at bind time also sets the width requested for the cover image, so the image matches the
 * card. Events reach the listener only while its weak reference still holds it. If no listener was
 * given or it has been collected, clicks and focus changes are dropped.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds

import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener

import java.lang.ref.WeakReference

/**
 * OGV 子分区索引卡片绑定器
 *
 * 封面图 + 顶部图标 + 标题。
 *
 * @property listener 事件监听器（弱引用）
 * @property cardWidth 卡片宽度（0 表示使用默认宽度）
 */
class OGVIndexCardBinder(
    private val listener: WeakReference<AdapterListener>? = null,
    private val cardWidth: Int = 0
) : ItemViewBinder<MainRecommendV3.Data, OGVIndexCardBinder.ViewHolder>() {

    // 默认尺寸
    private val px278 = TvUtils.getDimensionPixelSize(DimenRes.px_278)
    /**
     * Height requested for the cover image; px278 above is the card width used when cardWidth is 0
     * or negative.
     */
    private val px134 = TvUtils.getDimensionPixelSize(DimenRes.px_134)
    /**
     * The overlay image is always requested at px256 by px174, whatever the card width.
     */
    private val px174 = TvUtils.getDimensionPixelSize(DimenRes.px_174)
    private val px256 = TvUtils.getDimensionPixelSize(DimenRes.px_256)

    /**
     * ViewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Each lookup runs once per inflated view; an ID missing from the layout makes these
        // non-null properties throw when the holder is created.
        val indexCover: SimpleDraweeView = itemView.findViewById(IdRes.index_cover)
        val indexOverlay: SimpleDraweeView = itemView.findViewById(IdRes.index_overlay)
        val tvTitle: TextView = itemView.findViewById(IdRes.tv_index_title)
    }

    /**
     * 绑定数据到 ViewHolder
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MainRecommendV3.Data) {
        // 使用传入宽度或默认宽度
        val actualCardWidth = if (cardWidth > 0) cardWidth else px278

        // 1. 更新 LayoutParams 来设置卡片宽度
        val layoutParams = holder.itemView.layoutParams
        // Recycled views keep the width from their previous bind, so it is reset on every bind.
        // For example, cardWidth 0 gives px278. Reassigning the params on the next line lets the
        // view register the change.
        layoutParams?.width = actualCardWidth
        holder.itemView.layoutParams = layoutParams

        // 2. 强制布局重新计算
        holder.itemView.requestLayout()

        // 3. 设置标题和图片
        holder.tvTitle.text = item.title

        // The cover is requested at actualCardWidth by px134, so a larger cardWidth asks for a
        // wider image.
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forCustom(item.cover, actualCardWidth, px134),
            holder.indexCover
        )

        TvImageLoader.get().displayImage(
            ImageUrlHelper.forCustom(item.overImg, px256, px174),
            holder.indexOverlay
        )

        // Item作为独立可点击的卡片：直接绑定点击 + 焦点回调
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, so it follows later
            // moves; it is RecyclerView.NO_POSITION once the item is no longer bound.
            listener?.get()?.onItemClick(holder.bindingAdapterPosition, it)
        }
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            listener?.get()?.onFocusChange(holder.bindingAdapterPosition, v, hasFocus)
        }
    }

    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // With attachToRoot false, RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        val view = inflater.inflate(
            LayoutIds.tab_item_ogv_index_card,
            parent,
            false
        )
        return ViewHolder(view)
    }
}
