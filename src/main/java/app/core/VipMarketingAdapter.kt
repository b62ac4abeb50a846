/*
 * Binds expanded marketing items in the top bar. A full bind shows either a Lottie animation
 * loaded from iconUrl or a static image, then sets the scrolling text. The "update_marketing_text"
 * payload rebinds only the text. Focus changes restyle the text and switch the static image
 * between iconUrl and focusIconUrl. bindLogo is the one path that shows the static image, and it
 * always hides the Lottie view, so the two never show together.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiTopbarItemUnfoldedMarketingBinding
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.topbar.view.ui.anim.VipMarketingItemAnimatorBuilder
import com.galrator.tv.yst.topbar.view.ui.delegate.BaseTopBarHolder
import com.vallevan.lib.base.ItemActionListener

class VipMarketingAdapter(listener: ItemActionListener<TopBarViewState>?) :
    TopBarItemDelegate<MarketingExpandedViewData, BaseTopBarHolder<*>>(listener) {

    override fun bindItem(holder: BaseTopBarHolder<*>, item: MarketingExpandedViewData) {
        (holder.binding as? YstuiTopbarItemUnfoldedMarketingBinding)?.run {
            // The animation path needs iconType NoIcon and a non-empty iconUrl. If loading fails,
            // the listener falls back to the static image, using the focus state at failure time.
            if (item.iconType == MarketingExpandedViewData.IconType.NoIcon && !item.iconUrl.isNullOrEmpty()) {
                lottieLogo.visibility = View.VISIBLE
                bivLogo.visibility = View.GONE
                lottieLogo.setAnimationFromUrl(item.iconUrl ?: "")
                lottieLogo.playAnimation()
                lottieLogo.setFailureListener {
                    bindLogo(this, item, bivLogo.hasFocus())
                }
            } else {
                bindLogo(this, item, bivLogo.hasFocus())
            }
            bindMarketingText(this, item)
        }
    }

    override fun onBindViewHolder(
        holder: BaseTopBarHolder<*>,
        item: MarketingExpandedViewData,
        payloads: List<Any>,
    ) {
        // Rebinding only the text leaves a running animation or loaded icon untouched. Any other
        // payload list goes through a full bind.
        if (payloads.contains("update_marketing_text")) {
            (holder.binding as? YstuiTopbarItemUnfoldedMarketingBinding)?.run {
                bindMarketingText(this, item)
            }
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseTopBarHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.ystui_topbar_item_unfolded_marketing, parent, false)
        return BaseTopBarHolder(view, YstuiTopbarItemUnfoldedMarketingBinding::class.java)
    }

    override fun createBinder(): ViewHolderAnimator {
        return VipMarketingItemAnimatorBuilder()
    }

    override fun dispatchFocusChange(holder: BaseTopBarHolder<*>, item: MarketingExpandedViewData, focus: Boolean) {
        super.dispatchFocusChange(holder, item, focus)
        (holder.binding as? YstuiTopbarItemUnfoldedMarketingBinding)?.run {
            tvMarketingText.toggleStyle(focus)
            // NoIcon items keep whatever logo the bind put up, with no image swap on focus.
            if (item.iconType == MarketingExpandedViewData.IconType.NoIcon) {
                return@run
            }
            // Losing focus always restores iconUrl. Gaining focus swaps only when focusIconUrl is
            // set, so an item without one keeps its normal image.
            if (!focus) {
                bindLogo(this, item, false)
            } else if (!item.focusIconUrl.isNullOrEmpty()) {
                bindLogo(this, item, focus)
            }
        }
    }

    private fun bindMarketingText(
        binding: YstuiTopbarItemUnfoldedMarketingBinding,
        item: MarketingExpandedViewData,
    ) {
        // Horizontal scrolling keeps long marketing text on one line instead of wrapping.
        binding.tvMarketingText.setHorizontallyScrolling(true)
        binding.tvMarketingText.text = item.text
    }

    private fun bindLogo(
        binding: YstuiTopbarItemUnfoldedMarketingBinding,
        item: MarketingExpandedViewData,
        hasFocus: Boolean,
    ) {
        binding.bivLogo.visibility = View.VISIBLE
        binding.lottieLogo.visibility = View.GONE
        binding.run {
            // Zero fade makes focus swaps show at once. defaultIconResId appears if the URL fails
            // to load.
            BiliImageLoader.with(root.context)
                .url(if (!hasFocus) item.iconUrl else item.focusIconUrl)
                .failureImageResId(item.defaultIconResId)
                .fadeDuration(0)
                .into(bivLogo)
        }
    }

}
