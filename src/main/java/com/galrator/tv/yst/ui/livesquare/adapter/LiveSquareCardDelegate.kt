/*
 * Binds AutoPlayCard items into live-square cards for a multitype list, inflating either the V2 or
 * the classic layout and filling in the title, labels, subtitle and cover. A focus listener on
 * each card's item view drives the title styling and the lottie play indicator, and on focus gain
 * it notifies the owning LiveCardListAdapter's listener. In V2 mode, the adapter's playing item
 * keeps a pink title and a running lottie when unfocused. After the first focus, the lottie is
 * deferred until the holder invokes the spring callback it was given at creation. The lottieShown
 * flag is shared by every holder of this delegate, and only resetPlayLottie clears it.
 */
package com.galrator.tv.yst.ui.livesquare.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableIds
import app.core.LayoutRes
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide
import com.vallevan.lib.util.nullOr
import com.vallevan.secondary.databinding.LiveSquareCardItemBinding

class LiveSquareCardDelegate(
    private val isV2: Boolean
) : ItemViewDelegate<AutoPlayCard, YstuiLiveSquareCardViewHolder<LiveSquareCardItemBinding>>() {
    /**
     * Assigned in onCreateViewHolder, so it holds the context of the most recently created holder;
     * image loading and color lookups read it later.
     */
    lateinit var mContext: Context
    /**
     * One flag for the whole delegate, not per holder: in V2 mode, once any card has played its
     * lottie on focus, every later focus defers the lottie until resetPlayLottie runs.
     */
    private var lottieShown: Boolean = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): YstuiLiveSquareCardViewHolder<LiveSquareCardItemBinding> {
        mContext = context
        // Inflated with a null parent, so layout attributes on the XML root are not resolved
        // against the parent.
        val rootView = LayoutInflater.from(context).inflate(
            if (isV2) LayoutRes.live_square_card_item_v2 else LayoutRes.live_square_card_item,
            null
        )
        // V2 版本需要在弹性动画结束后延迟显示 lottie
        val springCallback: ((YstuiLiveSquareCardViewHolder<LiveSquareCardItemBinding>) -> Unit)? =
            if (isV2) ::onSpringCardExpendEnd else null
        // In classic mode the callback is null, so there is nothing for the holder to call back
        // into.
        return YstuiLiveSquareCardViewHolder(
            rootView,
            LiveSquareCardItemBinding::class.java,
            springCallback
        )
    }

    override fun onBindViewHolder(
        holder: YstuiLiveSquareCardViewHolder<LiveSquareCardItemBinding>,
        item: AutoPlayCard
    ) {
        try {
            holder.binding?.apply {
                tvTitle.normalStyle()
                tvTitle.text = item.title.nullOr()
                // Holders are recycled, so every label-driven view is hidden first; otherwise a
                // card without a given label type would keep the previous card's label.
                tvLabel.visibleOrGone(false)
                tvLeftBottomLabelText.visibleOrGone(false)
                tvLeftBottomLabelIcon.visibleOrGone(false)
                uploaderIcon.visibleOrGone(false)
                uploaderNickname.visibleOrGone(false)
                // 按标签类型填充对应控件
                item.labels?.forEach { label ->
                    when (label.labelType) {
                        // Label types not handled here are ignored; if several labels share a
                        // type, the last one in the list wins.
                        5 -> {
                            tvLabel.visibleOrGone(label.text?.isNotEmpty() == true)
                            tvLabel.text = label.text
                        }

                        7 -> {
                            uploaderIcon.visibleOrGone(false)
                            if (!label.cover.isNullOrEmpty()) {
                                uploaderIcon.visibleOrGone(true)
                                BiliImageLoader.with(mContext).url(label.cover).into(uploaderIcon)
                            }
                            uploaderNickname.visibleOrGone(false)
                            if (!label.text.isNullOrEmpty()) {
                                uploaderNickname.visibleOrGone(true)
                                uploaderNickname.text = label.text
                            }
                        }

                        // 左下角文本
                        6 -> {
                            tvLeftBottomLabelText.visibleOrGone(label.text?.isNotEmpty() == true)
                            tvLeftBottomLabelText.text = label.text
                            tvLeftBottomLabelIcon.visibleOrGone(label.cover?.isNotEmpty() == true)
                            BiliImageLoader.with(mContext).url(label.cover).into(tvLeftBottomLabelIcon)
                        }
                    }
                }
                tvSubtitle.visibleOrGone(false)
                // The catalog name appears only when no type-7 label supplied a cover. For
                // example, a type-7 label with a cover makes the icon visible, so the subtitle
                // stays gone even when catalogName is non-empty.
                if (uploaderIcon.visibility != View.VISIBLE && item.catalog?.catalogName?.isNotEmpty() == true) {
                    tvSubtitle.text = item.catalog?.catalogName
                    tvSubtitle.visibleOrGone(true)
                }
                BiliImageLoader.with(mContext).url(item.horizontalUrl).into(cover)
            }
            // The listener is replaced on every bind so that it captures the item currently bound.
            holder.itemView.setOnFocusChangeListener { view, hasFocus ->
                onItemFocusChanged(holder, item, view, hasFocus)
            }
            if (isV2) {
                // This applies the playing-item styling on bind as well, so a rebound card shows
                // it without waiting for a focus event.
                updateSelectionState(holder, item, holder.itemView.hasFocus())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onItemFocusChanged(
        holder: YstuiLiveSquareCardViewHolder<LiveSquareCardItemBinding>,
        item: AutoPlayCard,
        view: View,
        hasFocus: Boolean
    ) {
        // 按焦点状态切换背景
        if (TvUtils.isCardFpcus173()) {
            holder.binding?.bgView?.setBackgroundResource(
                if (hasFocus) DrawableIds.shape_grey_light_right_8corner else DrawableIds.shape_grey_right_8corner
            )
        }
        // Order matters: applyFocusState runs before updateSelectionState, so in V2 the selection
        // styling overrides it. When the playing card loses focus, updateSelectionState shows the
        // pink title and lottie again after applyFocusState hid them.
        applyFocusState(holder, hasFocus, item)
        holder.onFocusChange(hasFocus)
        if (hasFocus) {
            (this.adapter as? LiveCardListAdapter)?.getListener()?.invoke(item)
        }
        if (isV2) {
            updateSelectionState(holder, item, hasFocus)
        }
    }

    private fun applyFocusState(
        holder: YstuiLiveSquareCardViewHolder<LiveSquareCardItemBinding>,
        hasFocus: Boolean,
        item: AutoPlayCard
    ) {
        try {
            holder.binding?.apply {
                if (hasFocus) {
                    // On focus, the title gets up to two lines. The span indents only the first
                    // line by the px_30 dimension and leaves the other lines at 0.
                    tvTitle.maxLines = 2
                    val text = SpannableStringBuilder(item.title.nullOr())
                    text.setSpan(
                        LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(DimenRes.px_30), 0),
                        0,
                        text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvTitle.text = text
                    if (!isV2) {
                        tvTitle.setTextColor(mContext.resources.getColor(ColorRes.pink))
                    }
                    lavPlay.visibleOrGone(true)
                    // When the disable_animation config is true, the lottie view is still made
                    // visible but stays paused.
                    if (!BLConfigManager.getBoolean("disable_animation", false)) {
                        if (isV2) {
                            // V2 版本：第一次立即显示，后续延迟到弹性动画结束
                            if (!lottieShown) {
                                startLottie(this)
                            } else {
                                holder.needDelayShowLottie = true
                            }
                            lottieShown = true
                        } else {
                            startLottie(this)
                        }
                    } else {
                        lavPlay.pauseAnimation()
                    }
                    layoutSubtitle.visibleOrHide(false)
                } else {
                    tvTitle.normalStyle()
                    tvTitle.text = item.title.nullOr()
                    if (!isV2) {
                        tvTitle.setTextColor(mContext.resources.getColor(ColorRes.white_70))
                    }
                    lavPlay.visibleOrGone(false)
                    lavPlay.pauseAnimation()
                    layoutSubtitle.visibleOrHide(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startLottie(binding: LiveSquareCardItemBinding) {
        binding.lavPlay.apply {
            // Posting defers playAnimation to a later turn of the view's message queue, after the
            // current focus handling has finished.
            post {
                playAnimation()
            }
        }
    }

    private fun updateSelectionState(
        holder: YstuiLiveSquareCardViewHolder<LiveSquareCardItemBinding>,
        item: AutoPlayCard,
        hasFocus: Boolean
    ) {
        // There are three cases: a focused card gets a black_grey_100 title, an unfocused playing
        // item gets the pink indented title and a running lottie, and any other card gets the
        // plain white_70 title with its lottie hidden.
        val listAdapter = adapter as? LiveCardListAdapter
        if (hasFocus) {
            holder.binding?.tvTitle?.setTextColor(mContext.resources.getColor(ColorRes.black_grey_100))
        } else if (listAdapter?.isPlayItem(item) == true) {
            holder.binding?.tvTitle?.setTextColor(mContext.resources.getColor(ColorRes.pink))
            val span = SpannableStringBuilder((item.title.nullOr()))
            span.setSpan(
                LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(DimenRes.px_30), 0),
                0,
                span.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.binding?.tvTitle?.text = span
            holder.binding?.lavPlay?.visibleOrGone(true)
            holder.binding?.lavPlay?.playAnimation()
            holder.setLottieColorNormal()
        } else {
            holder.binding?.tvTitle?.normalStyle()
            holder.binding?.tvTitle?.text = item.title.nullOr()
            holder.binding?.tvTitle?.setTextColor(mContext.resources.getColor(ColorRes.white_70))
            holder.binding?.lavPlay?.visibleOrGone(false)
            holder.binding?.lavPlay?.pauseAnimation()
            holder.binding?.layoutSubtitle?.visibleOrHide(true)
        }
    }

    // V2 版本延迟播放 lottie 动画
    private fun onSpringCardExpendEnd(holder: YstuiLiveSquareCardViewHolder<LiveSquareCardItemBinding>) {
        // The callback does nothing unless applyFocusState asked for a delay. Clearing the flag
        // first means each request plays the lottie at most once.
        if (!isV2 || !holder.needDelayShowLottie) return
        holder.needDelayShowLottie = false
        holder.binding?.let { binding ->
            binding.lavPlay.apply {
                post {
                    playAnimation()
                }
            }
        }
    }

    fun resetPlayLottie() {
        // The next V2 focus plays its lottie immediately again instead of waiting for the spring
        // callback.
        lottieShown = false
    }
}
