/*
 * Binds one inline danmaku-setting menu row in a multitype list. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder fills in the text, selection mark and colors, then wires up
 * focus and click handling. Two inputs set the row's look: the item's select flag and the row's
 * focus. Focus decides the text color and the mark image, while select alone decides whether the
 * mark frame is visible. Clicks go to the constructor callback along with the item and the clicked
 * view.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.video.R
import com.galrator.tv.yst.video.databinding.PlayerDanmakuSettingInlineItemBinding
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.setVisible

class DanmakuSettingItemDelegate(
    private val clickCallback: (MenuInlineItem, View) -> Unit
) :
    ItemViewDelegate<MenuInlineItem, BaseViewHolder<PlayerDanmakuSettingInlineItemBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder<PlayerDanmakuSettingInlineItemBinding>,
        item: MenuInlineItem
    ) {
        // A holder without a binding is left untouched, so nothing is bound or wired.
        val binding = holder.binding ?:return
        binding.tvInlineItemName.setText(item.text)
        val flSelectMark = binding.flSelectMark
        val ivMark = binding.ivMark
        flSelectMark.setVisible(item.select)
        // The starting look comes from the row's current focus, because the listener below only
        // fires on later focus changes.
        updateMark(ivMark, binding.clMenuItem.hasFocus())
        // Example: unfocused and selected gives #FF6186 text, unfocused and unselected gives
        // #eeeeee, and focused gives #212121 either way.
        if (!binding.clMenuItem.hasFocus()) {
            binding.tvInlineItemName.setTextColor(Color.parseColor(if (item.select) "#FF6186" else "#eeeeee"))
        } else {
            binding.tvInlineItemName.setTextColor(Color.parseColor("#212121"))
        }
        // The listener is replaced on every bind, so a recycled row reacts using the item it was
        // bound to last.
        binding.clMenuItem.setOnFocusChangeListener { _, hasFocus ->
            updateMark(ivMark, hasFocus)
            if (hasFocus) {
                binding.tvInlineItemName.setTextColor(Color.parseColor("#212121"))
            } else {
                binding.tvInlineItemName.setTextColor(Color.parseColor(if (item.select) "#FF6186" else "#eeeeee"))
            }
        }
        binding.clMenuItem.setOnClickListener { view ->
            clickCallback.invoke(item, view)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<PlayerDanmakuSettingInlineItemBinding> {
        // attachToRoot is false because the list attaches the row itself; parent only supplies the
        // layout params.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.player_danmaku_setting_inline_item, parent, false)
        return BaseViewHolder(view, PlayerDanmakuSettingInlineItemBinding::class.java)
    }

    /**
     * Focused rows show the black check image and other rows show the selected image; whether the
     * mark is visible is set separately from item.select.
     */
    private fun updateMark(view: ImageView, hasFocus: Boolean) {
        view.setImageResource(if (hasFocus) R.drawable.menu_item_check_black else R.drawable.menu_item_selected)
    }
}
