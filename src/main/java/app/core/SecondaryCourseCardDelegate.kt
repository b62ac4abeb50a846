/*
 * Inflates and binds a sub-course card in a multitype list. Binding fills the title, optional
 * subtitle, second subtitle, cover and corner mark from the item's raw AutoPlayCard. It switches
 * between edit-mode and normal visuals. Clicks and long clicks are forwarded to the item listener
 * of the owning adapter when that adapter is a CourseCardAdapter. Holders are reused, so every
 * branch sets visibility explicitly and leaves no state from an earlier item.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.classroom.view.sub.CourseCardAdapter
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.SecondaryCourseCardItemLayoutBinding

/**
 * 子课程卡片
 */
class SecondaryCourseCardDelegate : ItemViewDelegate<NormalCourseItemViewData, BaseViewHolder<*>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<*> {
        val root = LayoutInflater.from(context).inflate(
            LayoutRes2.secondary_course_card_item_layout,
            parent,
            false
        )
        // The binding class is given to the holder so that onBindViewHolder can cast
        // holder.binding back to SecondaryCourseCardItemLayoutBinding.
        return BaseViewHolder(
            root,
            SecondaryCourseCardItemLayoutBinding::class.java
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: NormalCourseItemViewData) {
        (holder.binding as? SecondaryCourseCardItemLayoutBinding)?.run {
            val raw = item.raw
            tvTitle.text = raw?.title

            // 如果有副标题
            if (raw is AutoPlayCard && raw.subtitle.isNullOrBlank().not()) {
                tvSubtitle.text = raw.subtitle?.trim()
                tvSubtitle.setVisible(true)
            } else {
                tvSubtitle.setVisible(false)
            }

            // 第二副标题
            if ((raw as? AutoPlayCard)?.subtitle2.isNullOrBlank()) {
                llInfo.setVisible(false)
            } else {
                llInfo.setVisible(true)
                // This repeats the outer check, so whenever llInfo is visible, tvInfo is visible
                // too.
                if ((raw as? AutoPlayCard)?.subtitle2.isNullOrBlank()) {
                    tvInfo.setVisible(false)
                } else {
                    tvInfo.text = (raw as? AutoPlayCard)?.subtitle2?.trim()
                    tvInfo.setVisible(true)
                }
            }
            BiliImageLoader.with(holder.itemView.context)
                .url((raw as? AutoPlayCard)?.getCardCover())
                .into(bivBookingCover)
            // 角标
            val cornermark = (raw as? AutoPlayCard)?.cornermark
            // A corner mark with style 4 passes 2 to loadUrl; any other style, or no corner mark,
            // passes 1.
            cmvTag.loadUrl(if (cornermark?.style == 4) 2 else 1, cornermark?.link)

            // 编辑模式
            if (item.isEditMode) {
                tvDelete.setVisible(true)
                viewShade.setVisible(true)
                // Edit mode clears the cover's border background, and normal mode restores the
                // 12-corner selector.
                bivBookingCover.background = null
            } else {
                tvDelete.setVisible(false)
                viewShade.setVisible(false)
                bivBookingCover.setBackgroundResource(DrawableIds.selector_border_12corner)
            }

            root.setOnClickListener {
                (adapter as? CourseCardAdapter)?.itemActionListener?.onItemClick(
                    item,
                    holder.bindingAdapterPosition
                )
            }

            root.setOnLongClickListener {
                (adapter as? CourseCardAdapter)?.itemActionListener?.onItemLongClick(
                    item,
                    holder.bindingAdapterPosition
                ).orFalse()
            }
        }
    }
}
