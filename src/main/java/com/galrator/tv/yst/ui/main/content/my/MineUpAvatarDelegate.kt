/*
 * Binds an up-avatar item in a multitype list, styling its name from focus and selection. A full
 * bind sets the All icon or the avatar image, the red dot, the name and the view tags. It then
 * installs a focus listener that restyles the item and forwards each event to the listener passed
 * in. The payload bind handles only a selection change and falls back to a full bind otherwise.
 * Style state is read from the root view's own focus and selected flags.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.ItemMyTabUpAvatarBinding

/**
 * focusListener receives every focus change of every bound item, after the item has restyled
 * itself.
 */
class MineUpAvatarDelegate(
    private val focusListener: View.OnFocusChangeListener
) : ItemViewDelegate<MineUpAvatarViewData, BaseViewHolder<*>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_my_tab_up_avatar, parent, false)
        return BaseViewHolder(view, ItemMyTabUpAvatarBinding::class.java)
    }

    /**
     * Focus wins over selection: a focused name is white and bold, otherwise pink if selected or
     * white_70 if not, both normal weight. The ring shows only on a focused item that is not All.
     */
    private fun updateStyle(b: ItemMyTabUpAvatarBinding, hasFocus: Boolean, isSelected: Boolean, isAll: Boolean) {
        b.vAvatarFocusRing.visibility = if (hasFocus && !isAll) View.VISIBLE else View.GONE

        if (hasFocus) {
            b.tvName.setTextColor(b.tvName.resources.getColor(ColorRes2.white_text))
            b.tvName.boldStyle()
        } else {
            if (isSelected) {
                b.tvName.setTextColor(b.tvName.resources.getColor(ColorRes2.pink))
                b.tvName.normalStyle()
            } else {
                b.tvName.setTextColor(b.tvName.resources.getColor(ColorRes2.white_70))
                b.tvName.normalStyle()
            }
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: MineUpAvatarViewData) {
        // Holders carrying some other binding type are skipped without binding.
        val b = holder.binding as? ItemMyTabUpAvatarBinding ?: return
        val isAll = item.raw.isAll

        if (isAll) {
            b.ivAllIcon.visibility = View.VISIBLE
            // INVISIBLE keeps the avatar frame's layout space on the All item, just as the icon
            // keeps its space on avatar items.
            b.flAvatarFocus.visibility = View.INVISIBLE
            b.vAvatarFocusRing.visibility = View.GONE
            b.ivRedDot.visibility = View.GONE
        } else {
            b.ivAllIcon.visibility = View.INVISIBLE
            b.flAvatarFocus.visibility = View.VISIBLE
            // A null URL falls back to the bundled default avatar, which also serves as the
            // failure image.
            BiliImageLoader.with(holder.itemView.context)
                .url(item.avatarUrl ?: "res:///${DrawableResources.default_avater_my}")
                .failureImageResId(DrawableResources.default_avater_my)
                .into(b.bivAvatar)
            b.ivRedDot.visibility = if (item.raw.redDot) View.VISIBLE else View.GONE
        }

        b.root.isSelected = item.isSelected
        b.tvName.text = item.displayName
        b.tvName.translationY = -(res2Dimension(DimenRes5.px_3).toFloat())

        // 首次绑定 / 完整重绑 时直接赋值
        updateStyle(b, b.root.hasFocus(), item.isSelected, isAll)
        // The listener is replaced on each bind and captures this binding and isAll. Selection is
        // read from the view at event time, not from the bound item.
        b.root.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                updateStyle(b, true, v.isSelected, isAll)
            } else {
                // Losing focus restyles only after the current message finishes, so it reads any
                // isSelected change made later in that same turn.
                v.post {
                    updateStyle(b, false, v.isSelected, isAll)
                }
            }
            focusListener.onFocusChange(v, hasFocus)
        }

        // These tags let handlers recover the raw item and its position from the view; the
        // position is as of this bind and goes stale if items shift without a rebind.
        b.root.setTag(IdRes6.item_data, item.raw)
        b.root.setTag(IdRes6.position, holder.bindingAdapterPosition)
        b.root.contentDescription = item.displayName
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: MineUpAvatarViewData, payloads: List<Any>) {
        // Only the selection payload takes the light path: selected flag, red dot and style, with
        // no avatar reload. Any other or empty payload list does a full bind.
        if (payloads.contains("payload_selected_changed")) {
            val b = holder.binding as? ItemMyTabUpAvatarBinding ?: return
            val isAll = item.raw.isAll

            b.root.isSelected = item.isSelected
            // This is the same red-dot rule as the full bind: hidden for All or when the flag is
            // off.
            b.ivRedDot.visibility = if (isAll || !item.raw.redDot) View.GONE else View.VISIBLE
            updateStyle(b, b.root.hasFocus(), item.isSelected, isAll)
        } else {
            onBindViewHolder(holder, item)
        }
    }
}
