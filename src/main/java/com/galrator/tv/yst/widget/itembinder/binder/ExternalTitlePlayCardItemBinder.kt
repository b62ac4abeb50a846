/*
 * Adds an external title and a portrait image, both read from the card's extra map, to the
 * auto-play card. onCreateViewHolder inflates a dedicated layout and wraps it in
 * ExtPlayCardHolder. onBindViewHolder first runs the parent's binding, then fills the two extra
 * views only when the holder is that subclass.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bl.DimenIds
import bl.IdRes2
import bl.LayoutIds
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import java.lang.ref.WeakReference

class ExternalTitlePlayCardItemBinder(
    index: Int = 0,
    override val listener: WeakReference<AdapterListener>? = null,
    override val forbidFocusDirections: List<Int>? = null,
    override val showType: Int
) : AutoPlayCardItemBinder(index, listener, forbidFocusDirections, showType) {

    // 竖版封面尺寸
    private val portraitSize = TvUtils.getDimensionPixelSize(DimenIds.external_portrait_size)

    override fun onBindViewHolder(holder: PlayCardHolder, item: ICardInfo) {
        // When the extra map or the title key is missing, the title is set to an empty string
        // rather than left showing a recycled value.
        super.onBindViewHolder(holder, item) // 调用父类绑定基础数据
        
        // 处理扩展字段
        val extra = item.getCardExtra()
        
        // Holders of any other type get only the parent's binding, because they lack the two extra
        // views.
        if (holder is ExtPlayCardHolder) {
            holder.tvExternalTitle.text = extra?.get("extra_key_external_title") ?: ""
            // 加载竖版封面
            holder.ivExternalPortrait.setHolderImageUrl(extra?.get("extra_key_external_portrait"), portraitSize, portraitSize)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlayCardHolder {
        // 加载布局资源
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_external_title_play_card, parent, false)
        return ExtPlayCardHolder(view)
    }



    inner class ExtPlayCardHolder(itemView: View) : AutoPlayCardItemBinder.PlayCardHolder(itemView) {

        /**
         * Both views are looked up once per holder, when the holder is created.
         */
        val ivExternalPortrait: CircleImageView = itemView.findViewById(IdRes2.iv_external_portrait)
        val tvExternalTitle: TextView = itemView.findViewById(IdRes2.tv_external_title)

    }
}
