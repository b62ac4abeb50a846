/*
 * Binds card view data to a card layout: a cover image, a corner-mark tag and up to three text
 * lines, then styles the card in one of two modes chosen by TvUtils.isCardFpcus173(). The holder's
 * helper receives each bind, focus, attach and detach event. CardPlayerDelegate is the overlay
 * given to the holder, and it shares the holder's binding. It places a video view over the cover,
 * shows or hides the corner mark using the flag bindItem stored in a view tag, and indents the
 * title while the play animation runs.
 */
package app.core

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.PlayCardHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2Drawable
import com.vallevan.lib.util.setSize
import com.vallevan.lib.util.setStartPadding
import com.vallevan.lib.util.setTopPadding
import com.vallevan.tab.databinding.TabRecyclerViewItemGuessYouLikeCommonCardItemBinding

class GuessYouLikeCardBinder(
    listener: ItemActionListener<RecommendHolder>?
) : BaseMembershipAdapter<OuterTitleCardViewData, PlayCardHolder<TabRecyclerViewItemGuessYouLikeCommonCardItemBinding>, TabRecyclerViewItemGuessYouLikeCommonCardItemBinding>(listener) {

    /**
     * Both style branches below set the same backgrounds, paddings, size and
     * duplicate-parent-state, so a recycled view does not keep values from the other mode.
     */
    override fun bindItem(
        holder: PlayCardHolder<TabRecyclerViewItemGuessYouLikeCommonCardItemBinding>,
        binding: TabRecyclerViewItemGuessYouLikeCommonCardItemBinding,
        item: OuterTitleCardViewData
    ) {
        holder.helper?.bind(item.data, item.meta)

        val data = item.data
        // The fallback applies only when cover is null: a cover of "" stays "" and cover2 is not
        // used.
        val cover = data?.cover ?: data?.cover2.orEmpty()
        binding.bivTag.loadUrlWithHeight(data?.getCornerMarkUrl(), TvUtils.getDimensionPixelSize(R.dimen.px_40))

        // True only when the URL is non-null and non-empty.
        val showTag = data?.getCornerMarkUrl()?.isNotEmpty() == true
        // INVISIBLE rather than GONE keeps the tag's space in the layout.
        binding.bivTag.visibility = if (showTag) View.VISIBLE else View.INVISIBLE
        // The delegate's onCornermarkShow reads this flag later, so a card with no corner mark
        // never shows the tag during playback.
        binding.bivTag.setTag(R.id.tab_tag_visible, showTag)

        BiliImageLoader.with(holder.itemView.context).url(cover)
            .roundingParams(RoundingParams.fromCornersRadius(TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat()))
            .into(binding.bivGuessYouLikeCover)

        // Each line uses the first text entry of its type. A missing type gives "", and the
        // matching view is then hidden.
        val title = data?.dynamicExt?.texts?.firstOrNull { it.type == TitleType.TITLE }?.text.orEmpty()
        val subtitle = data?.dynamicExt?.texts?.firstOrNull { it.type == TitleType.DESC }?.text.orEmpty()
        val threeSubtitle = data?.dynamicExt?.texts?.firstOrNull { it.type == TitleType.TOTAL_DESC }?.text.orEmpty()

        binding.tvGuessYouLikeTitle.text = title
        binding.tvGuessYouLikeTitle.isGone = title.isBlank()

        binding.tvGuessYouLikeSubtitle.text = subtitle
        binding.tvGuessYouLikeSubtitle.isGone = subtitle.isBlank()

        binding.tvGuessYouLikeThreeSubtitle.text = threeSubtitle
        // This is the same rule as the two lines above: a blank text makes the view GONE.
        binding.tvGuessYouLikeThreeSubtitle.isVisible = threeSubtitle.isBlank().not()

        // In this mode the item view takes the focus border and inner padding, and the bottom
        // container gets a fixed 180px-dimen height. The container also mirrors the parent's
        // pressed or focused state.
        if (TvUtils.isCardFpcus173()) {
            binding.clGuessYouLikeLayout.background = null
            binding.clGuessYouLikeLayout.setPadding(0, 0, 0, 0)
            holder.itemView.setBackgroundResource(R.drawable.tab_selector_border_12corner_transparent)

            val itemMargin = res2Dimension(R.dimen.px_9)
            holder.itemView.setPadding(itemMargin, itemMargin, itemMargin, itemMargin)

            binding.clBottomContainer.setPadding(res2Dimension(R.dimen.px_16), res2Dimension(R.dimen.px_10), 0, 0)
            binding.clBottomContainer.setSize(ViewGroup.LayoutParams.MATCH_PARENT to res2Dimension(R.dimen.px_180))
            binding.clBottomContainer.isDuplicateParentStateEnabled = true
            return
        }

        // In the other mode the focus drawable and padding move onto the inner layout, and the
        // item view keeps only a bottom gap.
        binding.clGuessYouLikeLayout.background = res2Drawable(R.drawable.tab_selector_card_focus)
        binding.clGuessYouLikeLayout.setPadding(
            res2Dimension(R.dimen.px_9),
            res2Dimension(R.dimen.px_9),
            res2Dimension(R.dimen.px_9),
            res2Dimension(R.dimen.px_9)
        )
        holder.itemView.background = null
        holder.itemView.setPadding(0, 0, 0, res2Dimension(R.dimen.px_9))

        binding.clBottomContainer.setStartPadding(res2Dimension(R.dimen.px_9))
        binding.clBottomContainer.setTopPadding(0)
        // This overwrites both calls above: left padding is px_9 and the rest are 0, which clears
        // the 16/10 padding set in the other mode.
        binding.clBottomContainer.setPadding(res2Dimension(R.dimen.px_9), 0, 0, 0)
        binding.clBottomContainer.setSize(ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.clBottomContainer.isDuplicateParentStateEnabled = false
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): PlayCardHolder<TabRecyclerViewItemGuessYouLikeCommonCardItemBinding> {
        // The holder needs the delegate in its constructor, and the delegate needs the binding the
        // holder creates. The binding is therefore injected after construction, before the holder
        // is returned.
        val delegate = CardPlayerDelegate()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.tab_recycler_view_item_guess_you_like_common_card_item, parent, false)
        val holder = PlayCardHolder(view, TabRecyclerViewItemGuessYouLikeCommonCardItemBinding::class.java, delegate)
        delegate.setBinding(holder.binding)
        return holder
    }

    override fun onItemFocusChanged(
        viewHolder: View,
        holder: PlayCardHolder<TabRecyclerViewItemGuessYouLikeCommonCardItemBinding>,
        isFocused: Boolean,
        item: OuterTitleCardViewData
    ) {
        holder.helper?.onFocusChanged(isFocused)

        // Rounding changes only in the isCardFpcus173 mode, where the bottom container sits below
        // the cover inside the focus border.
        if (TvUtils.isCardFpcus173()) {
            if (isFocused) {
                // When focused, the radii are px_8, px_8, 0, 0, so two corners are rounded and two
                // are square. When unfocused, all corners are rounded again.
                holder.binding?.bivGuessYouLikeCover?.genericProperties?.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
                        0f,
                        0f
                    )
                )
            } else {
                holder.binding?.bivGuessYouLikeCover?.genericProperties?.setRoundingParams(
                    RoundingParams.fromCornersRadius(res2Dimension(
                        R.dimen.px_8
                    ).toFloat())
                )
            }
        }
    }

    override fun onItemAttached(
        viewHolder: View,
        holder: PlayCardHolder<TabRecyclerViewItemGuessYouLikeCommonCardItemBinding>,
        item: OuterTitleCardViewData
    ) {
        holder.helper?.appendProgressToUri(item.data)
    }

    override fun onViewDetachedFromWindow(holder: PlayCardHolder<TabRecyclerViewItemGuessYouLikeCommonCardItemBinding>) {
        holder.helper?.stop()
    }

    class CardPlayerDelegate : PlayerOverlay {
        /**
         * This is the same binding object the holder owns. It stays null until setBinding runs,
         * and every method then does nothing.
         */
        private var binding: TabRecyclerViewItemGuessYouLikeCommonCardItemBinding? = null

        fun setBinding(binding: TabRecyclerViewItemGuessYouLikeCommonCardItemBinding?) {
            this.binding = binding
        }

        override fun getCover(): View? =
            binding?.bivGuessYouLikeCover

        override fun attachPlayerView(videoView: View) {
            // The view is sized 556 by 312 (dimen units) and constrained on all four sides to the
            // cover, so it is centred over it.
            val layoutParams = ConstraintLayout.LayoutParams(
                res2Dimension(R.dimen.px_556),
                res2Dimension(R.dimen.px_312)
            ).apply {
                leftToLeft = R.id.biv_guess_you_like_cover
                rightToRight = R.id.biv_guess_you_like_cover
                topToTop = R.id.biv_guess_you_like_cover
                bottomToBottom = R.id.biv_guess_you_like_cover
            }
            // Index 0 puts the video view first in child order, so the other children of the
            // layout are drawn on top of it.
            binding?.clGuessYouLikeLayout?.addView(videoView, 0, layoutParams)
        }

        override fun onCornermarkShow(visible: Boolean) {
            // getTag returns Any?. Only a stored Boolean true passes, so a view never bound, or
            // bound without a corner mark, stays hidden even when visible is true.
            val shouldShow = binding?.bivTag?.getTag(R.id.tab_tag_visible) == true && visible
            binding?.bivTag?.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        }

        override fun onPlayAnimationChange(playing: Boolean) {
            val binding = binding ?: return
            val animationView = binding.tabLvPlay ?: return
            val titleView = binding.tvGuessYouLikeTitle

            if (playing) {
                val currentText = titleView?.text?.toString().orEmpty()
                // A first-line leading margin of px_35 over the whole text moves the title right,
                // making room for the animation view.
                val spanned = SpannableStringBuilder(currentText).apply {
                    setSpan(
                        LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(R.dimen.px_35), 0),
                        0,
                        currentText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                titleView?.setText(spanned)
                if (animationView.isVisible.not()) animationView.isVisible = true
                if (animationView.isAnimating.not()) animationView.playAnimation()
                return
            }

            // Rebuilding from toString() drops the margin span and restores the title's normal
            // start.
            val plainText = titleView?.text?.toString().orEmpty()
            titleView?.setText(plainText)
            if (animationView.isGone.not()) animationView.isGone = true
            if (animationView.isAnimating) animationView.cancelAnimation()
        }

        override fun onMinorInfoVisible(visible: Boolean) {}
    }
}
