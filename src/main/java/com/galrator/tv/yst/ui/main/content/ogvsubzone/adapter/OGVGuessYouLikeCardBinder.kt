/*
 * Shows one "guess you like" card by reusing GuessYouLikeVH and adjusting its views. Creation
 * fixes the card height, adds a rounded background that turns dark on focus, and limits title and
 * type to one line. Binding first runs the holder's generic onBind and then overwrites the title,
 * type, episode and label texts from item.data. Exposure is reported once per non-zero seasonId
 * for the whole life of this binder, because the set of reported ids is never cleared.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DimenIds
import app.core.ViewIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.svip.GuessYouLikeVH
import com.vallevan.lib.base.NestedItemActionListener

/**
 * 猜你喜欢卡片 ViewBinder。
 * 复用 [GuessYouLikeVH]。
 */
class OGVGuessYouLikeCardBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : ItemViewDelegate<OGVGuessYouLikeCardItem, GuessYouLikeVH>() {

    // 已曝光的 seasonId 集合，防止同一卡片重复上报
    private val reportedIds = mutableSetOf<Long>()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): GuessYouLikeVH {
        val vh = GuessYouLikeVH(parent, listener = nestedListener, skipHeaderType = 1, showVideoViewBeforePlay = false, insertVideoViewBelowCover = true, disableBufferingViewPermanently = true, shouldSettingSeasonType = true)

        // 卡片高度设为 px_474
        vh.itemView.layoutParams = vh.itemView.layoutParams?.apply {
            // If the item view has no layout params yet, null is assigned back and no height is
            // set.
            height = TvUtils.getDimensionPixelSize(DimenIds.px_474)
        }

        // 卡片背景：获得焦点时显示圆角深色背景，否则透明
        vh.itemView.apply {
            val bg       = findViewById<View>(ViewIds.view_card_bg)
            val colorSelected = Color.parseColor("#333333")
            val r        = TvUtils.getDimensionPixelSize(DimenIds.px_8).toFloat()
            // The existing focus listener is captured and called first, so the holder's own focus
            // handling keeps working.
            val onFocusListener = this.onFocusChangeListener
            this.setOnFocusChangeListener { v, hasFocus ->
                onFocusListener?.onFocusChange(v, hasFocus)
                // A new drawable is built on each focus change: dark when focused, transparent
                // otherwise.
                bg?.background = android.graphics.drawable.GradientDrawable().apply {
                    shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                    // Eight values give the x and y radius for each of the four corners, so every
                    // corner gets radius r.
                    cornerRadii = floatArrayOf(r, r, r, r, r, r, r, r)
                    setColor(if (hasFocus) colorSelected else Color.TRANSPARENT)
                }
            }
            // Sets the unfocused look up front, before any focus change occurs.
            bg?.background = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(r, r, r, r, r, r, r, r)
                setColor(Color.TRANSPARENT)
            }

            // 标题和类型限制单行，超出部分省略
            findViewById<TextView>(ViewIds.tv_title)?.apply {
                maxLines = 1
                ellipsize = android.text.TextUtils.TruncateAt.END
            }
            // 类型文字宽度撑满，右侧与 tv_title 的右侧对齐
            findViewById<TextView>(ViewIds.tv_type)?.apply {
                maxLines = 1
                ellipsize = android.text.TextUtils.TruncateAt.END
                val lp = layoutParams as? ConstraintLayout.LayoutParams
                if (lp != null) {
                    // A width of 0 under ConstraintLayout means match constraints, so with
                    // endToEnd on tv_title the type text stretches to the title's right edge.
                    lp.width = 0
                    lp.endToEnd = ViewIds.tv_title
                    // Assigned back so the changed constraints take effect.
                    this.layoutParams = lp
                }
            }
        }

        return vh
    }

    override fun onBindViewHolder(holder: GuessYouLikeVH, item: OGVGuessYouLikeCardItem) {
        // 1. 调用 GuessYouLikeVH 的通用绑定
        holder.onBind(item.data, item.module, item.categoryMeta)

        // 2. 覆盖标题、类型、集数和标签文字

        // 标题
        val itemView = holder.itemView
        itemView.findViewById<TextView>(ViewIds.tv_title)?.apply {
            text = item.data.title ?: ""
        }
        // 类型取 subTitle
        itemView.findViewById<TextView>(ViewIds.tv_type)?.apply {
            text = item.data.subTitle ?: ""
        }
        // 集数角标取 labels[1]
        itemView.findViewById<TextView>(ViewIds.tv_ep_counts)?.apply {
            // Fewer than two labels gives an empty episode text, not a hidden view.
            val epLabel = item.data.labels?.getOrNull(1)?.text ?: ""
            text = epLabel
        }
        // 标签角标取 labels[0]，为空时隐藏
        val labelText = item.data.labels?.getOrNull(0)?.text
        itemView.findViewById<TextView>(ViewIds.tv_label)?.apply {
            // A missing or empty first label hides the badge, and a later bind with text shows it
            // again.
            if (!labelText.isNullOrEmpty()) {
                text = labelText
                visibility = android.view.View.VISIBLE
            } else {
                visibility = android.view.View.GONE
            }
        }

        // 3. 上报曝光事件，每个 seasonId 只上报一次
        val seasonId = item.data.seasonId
        // A seasonId of 0 is never reported, and add returns false for ids already seen; e.g.
        // binding seasonId 42 twice, even after scrolling away, reports only the first time.
        if (seasonId != 0L && reportedIds.add(seasonId)) {
            // The module is passed as the parent item and -1 as the parent position.
            nestedListener?.onItemExposed(holder.itemView, item.data, holder.bindingAdapterPosition, item.module, -1)
        }
    }
}
