/*
 * Renders one recommendation card with a cover image, title, category, episode count and corner
 * badge, and hands it to a CardPlayDelegate that plays a video inside the card. The delegate is
 * created lazily and gets a PlayerOverlay that places the video view in the card's
 * ConstraintLayout and shows or hides the badge. Setup in init ties focus changes and window
 * detachment to the delegate. onBind fills the views, records the badge state in a view tag and
 * binds the delegate, and the click handler reports the item to the listener.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds
import app.core.PlayerOverlay
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.CardPlayDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.tab.databinding.TabRecyclerViewItemSvipGuessYouLikeBinding

/**
 * The constructor flags are passed straight to the play delegate, except
 * insertVideoViewBelowCover, which only the overlay reads.
 */
class GuessYouLikeVH(
    val parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.tab_recycler_view_item_svip_guess_you_like, parent, false),
    private val listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
    private val skipHeaderType: Int = 2,
    private val showVideoViewBeforePlay: Boolean = true,
    private val insertVideoViewBelowCover: Boolean = false,
    private val disableBufferingViewPermanently: Boolean = false,
    private val shouldSettingSeasonType: Boolean = false
) : BaseViewHolder<TabRecyclerViewItemSvipGuessYouLikeBinding>(itemView, TabRecyclerViewItemSvipGuessYouLikeBinding::class.java) {

    /**
     * Kept so the click handler reads the item from the latest onBind.
     */
    private var currentData: MainRecommendV3.Data? = null
    private var currentModule: MainRecommendV3? = null

    /**
     * The first access happens in init, so the delegate exists before any bind.
     */
    private val cardPlayViewHelper by lazy {
        val overlay = object : PlayerOverlay {
            override fun attachPlayerView(videoView: View) {
                // The video is sized px_556 by px_312 and pinned to the start, top and end of
                // view_card_bg.
                val lp = ConstraintLayout.LayoutParams(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_556),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_312)
                ).apply {
                    startToStart = IdRes6.view_card_bg
                    topToTop = IdRes6.view_card_bg
                    endToEnd = IdRes6.view_card_bg
                }
                (itemView as? ConstraintLayout)?.let { layout ->
                    if (insertVideoViewBelowCover) {
                        val coverIndex = layout.indexOfChild(binding?.bivCover)
                        // Inserting at the cover's index places the video under the cover in
                        // drawing order. If the cover is not a child, index 1 is used.
                        layout.addView(videoView, if (coverIndex >= 0) coverIndex else 1, lp)
                    } else {
                        layout.addView(videoView, lp)
                    }
                }
            }

            override fun onMinorInfoVisible(visible: Boolean) {
                // Do nothing
            }

            override fun onCornermarkShow(show: Boolean) {
                // The badge comes back only when the bound item had a badge link (the tag set in
                // onBind) and show is true. It stays INVISIBLE otherwise, so an item with no badge
                // never shows it.
                binding?.ivCornerMark?.visibility = if (binding?.ivCornerMark?.getTag(IdRes6.tab_tag_visible) as? Boolean == true && show) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }

            override fun onPlayAnimationChange(playing: Boolean) {
                // Do nothing
            }

            override fun getCover(): View? {
                return binding?.bivCover
            }
        }
        CardPlayDelegate(itemView as ViewGroup, overlay, skipHeaderType, showVideoViewBeforePlay, disableBufferingViewPermanently, shouldSettingSeasonType).apply {
            val cornerRadius = TvUtils.getDimensionPixelSize(DimenRes5.px_8).toFloat()
            // The first two corners get px_8, the same as the cover's first two radii in onBind,
            // and the rest are square.
            setRoundRadii(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f))
        }
    }

    init {
        // Other code holding only the view can get the delegate through this tag.
        itemView.setTag(IdRes6.tag_card_play_helper, cardPlayViewHelper)
        itemView.setOnFocusChangeListener { _, hasFocus ->
            if (itemView.isShown) {
                cardPlayViewHelper.onFocusChanged(hasFocus)
            }
        }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Playback stops when the view leaves the window, for example when it is scrolled
                // away or recycled.
                cardPlayViewHelper.stop()
            }
        })
    }

    fun onBind(currentData: MainRecommendV3.Data?, currentModule: MainRecommendV3?, meta: CategoryMeta?) {
        // Nothing is bound without a binding, and the saved data stays from the last bind.
        binding ?: return
        this.currentData = currentData
        this.currentModule = currentModule

        BiliImageLoader.with(itemView.context)
            .url(currentData?.cover ?: "")
            .roundingParams(RoundingParams.fromCornersRadii(
                TvUtils.getDimensionPixelSize(DimenRes5.px_8).toFloat(), TvUtils.getDimensionPixelSize(DimenRes5.px_8).toFloat(),
                0f, 0f)
            ).into(binding!!.bivCover)
        // Each text is the first entry with a matching type. A missing entry, list or ext gives
        // "".
        val title = currentData?.dynamicExt?.texts?.firstOrNull { it?.type == "title" }?.text ?: ""
        val type = currentData?.dynamicExt?.texts?.firstOrNull { it?.type == "category" }?.text ?: ""
        val epCounts = currentData?.dynamicExt?.texts?.firstOrNull { it?.type == "total_desc" }?.text ?: ""
        binding?.tvTitle?.text = title
        binding?.tvTitle?.boldStyle()
        binding?.tvType?.text = type
        binding?.tvEpCounts?.text = epCounts

        binding?.ivCornerMark?.loadUrlWithHeight(currentData?.badge?.link, TvUtils.getDimensionPixelSize(DimenRes5.px_40))
        // A null or empty link leaves the space INVISIBLE rather than GONE, so the layout does not
        // shift.
        val cornerMarkVisible = !currentData?.badge?.link.isNullOrEmpty()
        binding?.ivCornerMark?.visibility = if (cornerMarkVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // onCornermarkShow reads this tag.
        binding?.ivCornerMark?.setTag(IdRes6.tab_tag_visible, cornerMarkVisible)

        cardPlayViewHelper.bind(currentData, meta)

        // The listener is set again on each bind, so it reports the current position and module.
        itemView.setOnClickListener {
            cardPlayViewHelper.appendProgressToUri(this.currentData)
            listener?.onItemClick(currentData, bindingAdapterPosition, currentModule, -1)
        }
    }

}
