/*
 * Binds a top bar item made of an icon, text and a red dot, and restyles the icon and text when
 * focus changes. A full bind reads the current focus from the root view. A "update_red_dot"
 * payload skips everything except red dot visibility. Focus changes run the parent handling first,
 * then rebind the icon and text style. The icon either swaps to a separate focused URL or tints
 * the normal icon with a color filter and alpha.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiTopbarItemUnfoldedNormalBinding
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.topbar.view.ui.anim.IconTextItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.delegate.BaseTopBarHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible

class TopBarItemAdapter(listener: ItemActionListener<TopBarViewState>?) :
    TopBarItemDelegate<IconTextExpandedViewData, BaseTopBarHolder<*>>(listener) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseTopBarHolder<*> {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ystui_topbar_item_unfolded_normal, parent, false)
        // The binding class is handed to the holder. The bind and focus methods cast it back and
        // return quietly if the type differs.
        return BaseTopBarHolder(view, YstuiTopbarItemUnfoldedNormalBinding::class.java)
    }

    override fun bindItem(holder: BaseTopBarHolder<*>, item: IconTextExpandedViewData) {
        val binding = holder.binding as? YstuiTopbarItemUnfoldedNormalBinding ?: return
        // Focus is read from the live view, so a rebound holder shows the style for its current
        // focus state.
        val hasFocus = binding.root.hasFocus()

        // 绑定图标
        bindLeftIcon(binding, item, hasFocus)

        // 绑定红点
        binding.viewRedDot.setVisible(item.showRedDot)

        // 绑定文字
        binding.tvText.text = item.text

        // 设置文字样式
        binding.tvText.toggleStyle(hasFocus)
    }

    override fun onBindViewHolder(
        holder: BaseTopBarHolder<*>,
        item: IconTextExpandedViewData,
        payloads: List<Any>
    ) {
        val binding = holder.binding as? YstuiTopbarItemUnfoldedNormalBinding
        // contains matches even when other payloads come along, and then only the red dot is
        // updated. If the binding cast fails, the call falls through to super.
        if (binding != null && payloads.contains("update_red_dot")) {
            binding.viewRedDot.setVisible(item.showRedDot)
            return
        }

        super.onBindViewHolder(holder, item, payloads)
    }

    override fun dispatchFocusChange(
        holder: BaseTopBarHolder<*>,
        item: IconTextExpandedViewData,
        hasFocus: Boolean
    ) {
        // The parent focus handling runs before the icon and text style are reapplied here.
        super.dispatchFocusChange(holder, item, hasFocus)
        val binding = holder.binding as? YstuiTopbarItemUnfoldedNormalBinding ?: return

        // 更新图标（支持焦点图标切换）
        bindLeftIcon(binding, item, hasFocus)

        // 更新文字样式
        binding.tvText.toggleStyle(hasFocus)
    }

    override fun createBinder(): ViewHolderAnimator {
        return IconTextItemAnimatorBuilder()
    }

    /**
     * 绑定左侧图标，支持焦点态切换
     */
    private fun bindLeftIcon(
        binding: YstuiTopbarItemUnfoldedNormalBinding,
        item: IconTextExpandedViewData,
        hasFocus: Boolean
    ) {
        // A null or blank focusedIconUrl, such as "  ", counts as having no focus icon and takes
        // the tint path.
        val hasFocusIcon = !item.focusedIconUrl.isNullOrBlank()

        if (hasFocusIcon) {
            // 有焦点图标：根据焦点状态切换URL，不使用着色
            val targetUrl = if (hasFocus) item.focusedIconUrl else item.iconUrl

            // 清除着色
            binding.bivLeftIcon.clearColorFilter()
            // The same view may earlier have been bound in the tint path with a filter and 0.7
            // alpha. Both are reset here so the focused image shows untinted.
            binding.bivLeftIcon.alpha = 1.0f

            // With a zero fade, switching URLs on focus shows no fade. defaultIconResId is
            // displayed if loading fails.
            BiliImageLoader.with(binding.root.context)
                .url(targetUrl)
                .failureImageResId(item.defaultIconResId)
                .fadeDuration(0)
                .into(binding.bivLeftIcon)
        } else {
            // 没有焦点图标：使用普通url，通过ColorFilter和alpha调整颜色和透明度
            BiliImageLoader.with(binding.root.context)
                .url(item.iconUrl)
                .failureImageResId(item.defaultIconResId)
                .fadeDuration(0)
                .into(binding.bivLeftIcon)

            // 焦点时：黑色 + 100%不透明度；非焦点时：白色 + 70%不透明度
            val colorRes = if (hasFocus) {
                // res2Color resolves the resource to a color value, which is then applied as the
                // tint.
                res2Color(R.color.black_grey_100)
            } else {
                res2Color(R.color.grey_white)
            }

            binding.bivLeftIcon.setColorFilter(colorRes)
            // The alpha follows focus: 1.0 when focused and 0.7 otherwise.
            binding.bivLeftIcon.alpha = if (hasFocus) 1.0f else 0.7f
        }
    }
}
