/*
 * Binds the unfolded search item of a top bar. bindItem paints the icon and text for the focus the
 * view has at bind time, and dispatchFocusChange repaints them on each later focus change. Its own
 * text is shown as is; otherwise the emoji renderer draws the first hint query.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiTopbarItemUnfoldedSearchBinding
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.topbar.view.ui.anim.SearchItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.delegate.BaseTopBarHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.res2Color

class TopBarSearchAdapter(listener: ItemActionListener<TopBarViewState>?) :
    TopBarItemDelegate<BubbleTopBarItem, BaseTopBarHolder<*>>(listener) {
    private fun bindLeftIcon(
        binding: YstuiTopbarItemUnfoldedSearchBinding,
        item: BubbleTopBarItem,
        hasFocus: Boolean,
    ) {
        // With a focused icon URL, focus swaps the image itself, so the tint and 0.7 alpha the
        // other branch may have left on this view are cleared. Without one, a single icon is
        // tinted and dimmed instead.
        if (!item.focusedIconUrl.isNullOrBlank()) {
            val url = if (hasFocus) item.focusedIconUrl else item.iconUrl
            binding.bivLeftIcon.clearColorFilter()
            binding.bivLeftIcon.alpha = 1f
            BiliImageLoader.with(binding.root.context)
                .url(url)
                .failureImageResId(item.failureIconResId)
                .fadeDuration(0)
                .into(binding.bivLeftIcon)
        } else {
            BiliImageLoader.with(binding.root.context)
                .url(item.iconUrl)
                .failureImageResId(item.failureIconResId)
                .fadeDuration(0)
                .into(binding.bivLeftIcon)
            val colorRes = if (hasFocus) R.color.black_grey_100 else R.color.grey_white
            binding.bivLeftIcon.setColorFilter(res2Color(colorRes))
            binding.bivLeftIcon.alpha = if (hasFocus) 1f else 0.7f
        }
    }

    override fun bindItem(holder: BaseTopBarHolder<*>, item: BubbleTopBarItem) {
        val binding = holder.binding
        if (binding is YstuiTopbarItemUnfoldedSearchBinding) {
            // Focus is read from the root view so a fresh bind already matches the current focus
            // without waiting for a focus event.
            val hasFocused = binding.root.hasFocus()
            bindLeftIcon(binding, item, hasFocused)
            binding.tvText.toggleStyle(hasFocused)
            // Null or empty text falls back to the first query item's hint and emoji. When search
            // data is missing, maxWidth becomes 0 and icons and text are null.
            if (item.text.isNullOrEmpty()) {
                EmojiIconRenderer.renderSearchText(
                    binding.tvText,
                    binding.llEmojiPrefix,
                    binding.llEmojiSuffix,
                    maxWidth = item.topBarData?.searchKeyText?.maxLength ?: 0,
                    icons = item.topBarData?.searchKeyText?.queryItems?.getOrNull(0)?.emojiList,
                    originalText = item.topBarData?.searchKeyText?.queryItems?.getOrNull(0)?.hintQuery
                )
            } else {
                binding.tvText.text = item.text
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseTopBarHolder<*> {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.ystui_topbar_item_unfolded_search, parent, false)
        // Both bindItem and dispatchFocusChange test for this binding class and do nothing for any
        // other binding.
        return BaseTopBarHolder(itemView, YstuiTopbarItemUnfoldedSearchBinding::class.java)
    }

    override fun dispatchFocusChange(
        holder: BaseTopBarHolder<*>,
        item: BubbleTopBarItem,
        hasFocus: Boolean,
    ) {
        // Base focus handling runs first, then the icon and text style follow the new focus.
        super.dispatchFocusChange(holder, item, hasFocus)
        val binding = holder.binding
        if (binding is YstuiTopbarItemUnfoldedSearchBinding) {
            bindLeftIcon(binding, item, hasFocus)
            binding.tvText.toggleStyle(hasFocus)
        }
    }

    /**
     * Supplies the search item's own animator.
     */
    override fun createBinder(): ViewHolderAnimator {
        return SearchItemAnimatorBuilder()
    }
}
