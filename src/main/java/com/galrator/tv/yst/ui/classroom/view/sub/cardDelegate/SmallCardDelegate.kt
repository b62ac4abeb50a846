/*
 * Binds course history items to small course cards in a multitype list. onCreateViewHolder
 * inflates the card layout and pairs it with its binding class. onBindViewHolder fills the title,
 * texts, progress bar, portrait, cover, corner mark and label row from the item's history, and
 * picks borders by edit mode and a TvUtils flag. The Lottie corner mark is inflated from a
 * ViewStub only when first needed and is remembered per binding. Clicks and long clicks go to the
 * owning CourseCardAdapter's listener with the holder's position at click time.
 */
package com.galrator.tv.yst.ui.classroom.view.sub.cardDelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.BaseColors
import app.core.CourseHistoryItem
import app.core.DimenIds
import app.core.DrawableIds
import app.core.LayoutIds
import com.airbnb.lottie.LottieAnimationView
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.classroom.view.sub.CourseCardAdapter
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.galrator.tv.yst.widget.itembinder.utils.setHolderVisibility
import com.vallevan.lib.databinding.ItemSmallCardBinding
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setInVisible
import com.vallevan.lib.util.setVisible
import kotlin.text.toIntOrNull
import java.util.WeakHashMap

class SmallCardDelegate :
    ItemViewDelegate<CourseHistoryItem, BaseViewHolder<*>>() {
    /**
     * Shared by the whole delegate and reloaded from the map at the start of each bind, so it only
     * ever refers to the card being bound right now.
     */
    private var cornerMarkView: LottieAnimationView? = null
    /**
     * A ViewStub can be inflated only once, so a recycled binding must find its earlier Lottie
     * view here. Weak keys let entries go once a binding is no longer held.
     */
    private val cornerMarkViews = WeakHashMap<ItemSmallCardBinding, LottieAnimationView>()
    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: CourseHistoryItem) {
        val playHistory = item.history
        // Holders with any other binding type are left unchanged.
        val binding = holder.binding as? ItemSmallCardBinding ?: return
        // Reloading here makes the corner-mark steps below work on this card's own view, not one
        // left over from a previous bind.
        cornerMarkView = cornerMarkViews[binding]
        with(binding) {
            tvTitle.setHolderText(playHistory?.getCardTitle())
            deleteBtn.text = "删除"
            if (item.editMode.orFalse()) {
                deleteCover.setVisible(true)
                deleteBtn.setVisible(true)
                ivCover.setBackgroundColor(TvUtils.getColor(BaseColors.transparent))
            } else {
                deleteCover.setVisible(false)
                deleteBtn.setVisible(false)
                ivCover.background = TvUtils.getDrawable(DrawableIds.selector_border_12corner)
            }
            // When the flag is on, this branch replaces the cover background chosen by the
            // edit-mode branch above. Edit mode then only changes the delete cover and button.
            if (TvUtils.ab166CardEnlarge) {
                cardBg.background = TvUtils.getDrawable(DrawableIds.selector_bottom_border_8corner)
                ivCover.background = TvUtils.getDrawable(DrawableIds.selector_top_border_8corner)
            } else {
                cardBg.setBackgroundColor(TvUtils.getColor(BaseColors.transparent))
                if (item.editMode.orFalse()) {
                    ivCover.setBackgroundColor(TvUtils.getColor(BaseColors.transparent))
                } else {
                    ivCover.background = TvUtils.getDrawable(DrawableIds.selector_border_12corner)
                }
            }
            tvTitle.toggleStyle(holder.itemView.hasFocus())
            tvSubtitle.setHolderText(playHistory?.getCardSubTitle())
            tvInfo.setHolderText(playHistory?.getCardInfo())
            // A missing or non-numeric value gives null. For example, "45" sets progress 45 and
            // shows the bar, while "abc" sets 0 and hides it.
            val progress = playHistory?.getCardExtra()?.get("extra_key_progress")?.toIntOrNull()
            pbHistory.progress = progress ?: 0
            pbHistory.setHolderVisibility { progress != null }
            val notShowUpFace = playHistory?.getCardExtra()?.get("extra_key_not_show_up_face")
            // Only the exact string "true" hides the portrait and subtitle. A missing value or any
            // other value shows the portrait.
            if (notShowUpFace == "true") {
                ivPortrait.setVisible(false)
                tvSubtitle.setVisible(false)
            } else {
                ivPortrait.setVisible(true)
                ivPortrait.setHolderImageUrl(playHistory?.getCardPortrait(), avatarSize, avatarSize)
            }
            val errorDrawable = DrawableIds.ysttab_bg
            ivCover.setHolderImageUrl(playHistory?.getCardCover(), coverWidth, coverHeight, true, errorDrawable)
            // Type 2 takes the Lottie path. Any other type, or a null history, uses the static
            // badge and marker.
            val hasCornerMark = playHistory?.getCornerMarkType() == 2
            if (hasCornerMark) {
                // Lottie 按需从 ViewStub 初始化
                if (cornerMarkView == null) {
                    // If the inflated view is not a LottieAnimationView, the cast gives null and
                    // nothing is stored, so this card shows no Lottie mark.
                    cornerMarkView = vsLottieCornerMark.inflate() as? LottieAnimationView
                    cornerMarkView?.let { cornerMarkViews[binding] = it }
                }
                cornerMarkView?.setVisible(true)
                badge.setInVisible(true)
                ivMarker.setInVisible(true)
                // With no URL, the Lottie view is shown but no new animation is loaded into it.
                if (!playHistory?.getCornerMarkUrl().isNullOrEmpty()) {
                    cornerMarkView?.apply {
                        setVisible(true)
                        setAnimationFromUrl(playHistory?.getCornerMarkUrl())
                        playAnimation()
                        // On a load failure, logLottieFailure hides this view.
                        setFailureListener {
                            logLottieFailure(this, it)
                        }
                    }
                }
            } else {
                // With no corner-mark URL, the badge shows only when its cornerText is non-empty.
                // With a URL, the badge is hidden and the marker loads that image.
                if (playHistory?.getCornerMarkUrl().isNullOrEmpty()) {
                    cornerMarkView?.setInVisible(true)
                    badge.setHolderVisibility { !playHistory?.getBadge()?.cornerText.isNullOrEmpty() }
                    ivMarker.setVisible(true)
                    playHistory?.getBadge()?.let {
                        binding.badge.setBadge(it)
                    }
                } else {
                    cornerMarkView?.setInVisible(true)
                    badge.setInVisible(true)
                    ivMarker.setVisible(true)
                    ivMarker.loadUrlWithWrapContent(playHistory?.getCornerMarkUrl())
                }
            }
            val cardExtra = playHistory?.getCardExtra()
            with(cardExtra) {
                // 标签
                tvLabel.setHolderText(cardExtra?.get("extra_key_label"))
                // tvInfo 与 tvLabel 的间距
                (binding.tvInfo.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                    if (binding.tvLabel.visibility == View.GONE) {
                        // This runs after tvLabel's text is set, so the visibility check reflects
                        // the current label. The gap is 0 when the label is gone and labelSpacing
                        // otherwise.
                        0
                    } else {
                        labelSpacing
                    }
                (binding.tvInfo.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.let {
                        // Assigning the params back makes the view lay out again, so the changed
                        // margin takes effect.
                        binding.tvInfo.layoutParams = it
                    }
                // 时长
                tvDuration.setHolderText(cardExtra?.get("extra_key_duration"))
                // Both texts are set before this check. The spacer shows if either the label or
                // the info text is not GONE.
                val shouldShowInfo =
                    binding.tvLabel.visibility != View.GONE ||
                        binding.tvInfo.visibility != View.GONE
                spaceInfo.setVisible(shouldShowInfo)
            }
            // The position is read when the click happens, so it reflects moves since the bind.
            binding.root.setOnClickListener {
                (adapter as? CourseCardAdapter)?.itemActionListener?.onItemClick(
                    item,
                    holder.bindingAdapterPosition
                )
            }
            // A missing adapter or listener yields null, which becomes false, so the long click is
            // not consumed.
            binding.root.setOnLongClickListener {
                (adapter as? CourseCardAdapter)?.itemActionListener?.onItemLongClick(
                    item,
                    holder.bindingAdapterPosition
                ).orFalse()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<*> {
        // attachToRoot is false because the list adds the item view to the parent itself.
        val view = LayoutInflater.from(context)
            .inflate(
                LayoutIds.item_small_card,
                parent,
                false
            )
        return BaseViewHolder(view, ItemSmallCardBinding::class.java)
    }

    /**
     * Lottie 加载失败集中处理：隐藏动画并上报一次 trace。
     */
    private fun logLottieFailure(
        animation: LottieAnimationView,
        throwable: Throwable
    ) {
        // Hides the failed view and reports the throwable's text as the reason.
        animation.setVisible(false)
        traceReport(
            "Lottie animation load fail.",
            "reason" to throwable.toString()
        )
    }

    /**
     * These sizes are read once when the delegate is created. The avatar is requested as a square
     * of this size.
     */
    private val avatarSize = TvUtils.getDimensionPixelSize(DimenIds.px_30)

    /**
     * The cover is loaded at this width with coverHeight.
     */
    private val coverWidth = TvUtils.getDimensionPixelSize(DimenIds.px_320)

    private val coverHeight = TvUtils.getDimensionPixelSize(DimenIds.px_180)

    /**
     * The left margin given to tvInfo when the label is visible.
     */
    private val labelSpacing = TvUtils.getDimensionPixelSize(DimenIds.px_8)
}
