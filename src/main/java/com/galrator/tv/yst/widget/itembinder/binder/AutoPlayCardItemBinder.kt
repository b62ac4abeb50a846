/*
 * Binds auto-play video cards in a RecyclerView list through the multitype ItemViewBinder API.
 * Only a row whose adapter position equals currentPlayPosition counts as playing, and for that row
 * the binder restyles the title, label, source text and play animation. The binder keeps state
 * that all its holders share: currentPlayPosition, focusPosition and the auto-play subtitle.
 * Callers change that state through refreshPlayStates, removePlayStates, resetPlayStates and
 * setAutoPlaySubtitle, which only schedule notifyItemChanged so that onBindViewHolder redraws the
 * affected rows. onBindViewHolder splits into a playing branch and an idle branch, and in each,
 * showType and specialCategory decide which secondary texts appear. When the
 * TvUtils.ab166CardEnlarge flag is on, holders use the v2 layout and scale up on focus, and the
 * play animation may wait until that scale-up ends.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Colors
import app.core.Dimens
import app.core.Drawables
import app.core.Ids
import app.core.Layouts
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.LabelType3
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.PuzzleView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.IPlayAction
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.utils.LottieColorHandle
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference

/**
 * Each holder is an inner PlayCardHolder, so holders read this binder's listener, showType and
 * play state directly. position seeds currentPlayPosition, so a binder built with the default 0
 * treats row 0 as playing until refreshPlayStates moves it. listener is held weakly, and every
 * callback through it is skipped once the referent is gone.
 */
open class AutoPlayCardItemBinder(
    position: Int = 0,
    open val listener: WeakReference<AdapterListener>? = null,
    open val forbidFocusDirections: List<Int>? = null,
    open val showType: Int = SHOW_SOURCE,
    val specialCategory: Boolean = false, // 是否启用标签文字显示样式
    val focusSubtitle: String? = null,
    var autoPlaySubTitle: String? = null
) : ItemViewBinder<ICardInfo, AutoPlayCardItemBinder.PlayCardHolder>(), IPlayAction {

    /**
     * Scratch state that each getSpecialCategoryText call writes from the card's type-3 label, and
     * that handleSpecialCategoryText reads during the same bind; hasType3Label is cleared again
     * after the label style has been applied.
     */
    private var type3Label: LabelType3? = null
    private var hasType3Label = false

    /**
     * Values for showType: SHOW_SOURCE shows a portrait or label plus source text, SHOW_UPLOAD
     * sets the card subtitle, and SHOW_SUBTITLE_AND_FOCUS_SHOW_TEXT swaps in hover title and
     * subtitle while the playing row also holds focusPosition.
     */
    companion object {
        const val SHOW_SOURCE = 1
        const val SHOW_UPLOAD = 2
        const val SHOW_SUBTITLE_AND_FOCUS_SHOW_TEXT = 3
    }

    private val coverWidth = TvUtils.getDimensionPixelSize(Dimens.px_245)
    private val coverHeight = TvUtils.getDimensionPixelSize(Dimens.px_138)
    /**
     * Width and height used for the portrait image in the idle SHOW_SOURCE path.
     */
    private val px30 = TvUtils.getDimensionPixelSize(Dimens.px_30)

    /**
     * Captured from the parent in onCreateViewHolder; safeNotify checks it to tell whether a
     * layout pass is running.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * -1 means no position. It follows currentPlayPosition except after removePlayStates, and
     * isItemFocusByPosition compares the two.
     */
    private var focusPosition: Int = -1
    private var currentPlayPosition: Int? = position
    /**
     * Set on the first playing bind with the spring layout. After that, playing binds defer the
     * animation to the end of the scale-up instead of starting it at once, and nothing resets it
     * for the binder's lifetime.
     */
    private var playLottieHasStarted = false

    /**
     * Pointing a next-focus id at the item's own id makes the focus search for that key land on
     * the item itself, so focus cannot leave the card in the listed directions. Values other than
     * the four View.FOCUS_ directions are ignored, and ids set by earlier binds are not cleared
     * here.
     */
    private fun forbidFocusDirection(holder: PlayCardHolder) {
        forbidFocusDirections?.let {
            for (focusDirection in it) {
                when (focusDirection) {
                    View.FOCUS_LEFT ->
                        holder.itemView.nextFocusLeftId = holder.itemView.id
                    View.FOCUS_RIGHT -> holder.itemView.nextFocusRightId = holder.itemView.id
                    View.FOCUS_UP -> holder.itemView.nextFocusUpId = holder.itemView.id
                    View.FOCUS_DOWN -> holder.itemView.nextFocusDownId = holder.itemView.id
                }
            }
        }
    }

    /**
     * Accepts only a seven-character string that starts with '#', i.e. #RRGGBB. For example,
     * "#1A2B3C" is used, while null, "" or "#80FF0000" (nine characters) fall back to def.
     */
    private fun getColor(color: String?, def: String): Int {
        if (TextUtils.isEmpty(color)) {
            return Color.parseColor(def)
        }
        if (color != null && (TextUtils.isEmpty(color).not() && color.length == 7 && color.startsWith("#"))) {
            return Color.parseColor(color)
        } else {
            return Color.parseColor(def)
        }
    }

    /**
     * Picks the label text (first) and the source text (second) from extra_key_card_from. Code 5
     * uses the type-3 label text when one exists, otherwise a fixed label, paired with
     * extra_key_ep_index. Codes 6 and 8 pair fixed labels with extra_key_label. Codes 7 and 9
     * depend on the follow switch. A missing or non-numeric code skips the let block and returns
     * null.
     */
    private fun getSpecialCategoryText(info: ICardInfo): Pair<String, String>? {
        type3Label = info.getType3Label()
        if (type3Label != null) {
            hasType3Label = true
        } else {
            hasType3Label = false
        }
        val cardFrom = info.getCardExtra()?.get("extra_key_card_from")?.toIntOrNull()
        cardFrom?.let {
            val text = when (it) {
                5 -> if (hasType3Label) type3Label?.text!! to (info.getCardExtra()?.get("extra_key_ep_index") ?: "")
                    else "你正在追" to (info.getCardExtra()?.get("extra_key_ep_index") ?: "")
                6 -> "继续观看" to (info.getCardExtra()?.get("extra_key_label") ?: "")
                7 -> if(ThemeConfigHelper.getFollowSwitch())"已关注" to (info.getCardExtra()?.get("extra_key_source") ?: "") else null
                8 -> "你的预约" to (info.getCardExtra()?.get("extra_key_label") ?: "")
                // When the follow switch is off, 9 still gives its label, with an empty source. In
                // that case 7 gives null and falls to the check below, which needs the same
                // switch, so it also ends as null.
                9 -> if(ThemeConfigHelper.getFollowSwitch())"稍后再看" to (info.getCardExtra()?.get("extra_key_source") ?: "")
                    else "稍后再看" to ""
                else -> null
            }
            // Only codes that produced null reach this fallback. For example, card_from "3" with
            // extra_key_is_follow_up "true" and the switch on gives the followed label paired with
            // extra_key_source.
            if (text == null) {
                if (info.getCardExtra()?.get("extra_key_is_follow_up") == "true" && ThemeConfigHelper.getFollowSwitch()) {
                    return "已关注" to (info.getCardExtra()?.get("extra_key_source") ?: "")
                }
            }
            return text
        }
        return null
    }

    /**
     * Styles tvLabel straight from the card's type-3 label: a rectangle with a px_1 stroke and
     * px_4 corners, with text and border both defaulting to the same orange. It returns whether a
     * label was found so the caller can pick the subtitle margin, and it leaves tvLabel untouched
     * when info or its label is null.
     */
    private fun handleOGVV3SpecialCategoryText(
        info: ICardInfo?,
        holder: PlayCardHolder
    ): Boolean {
        info?.getType3Label()?.let { label ->
            holder.tvLabel.setHolderText(label.text)
            holder.tvLabel.setTextColor(getColor(label.textColor, "#E9653A"))
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_4).toFloat()
                setStroke(
                    TvUtils.getDimensionPixelSize(Dimens.px_1),
                    getColor(label.borderColor, "#E9653A")
                )
            }
            holder.tvLabel.background = drawable
            return true
        }
        return false
    }

    /**
     * goneStartMargin is the start margin ConstraintLayout applies when the view tvSource is
     * anchored to is GONE. It becomes px_10 when label text exists and 0 otherwise. A true result
     * means label and source were filled and the title was capped at two lines, which the idle
     * branch of onBindViewHolder treats as final.
     */
    private fun handleSpecialCategory(info: ICardInfo, holder: PlayCardHolder): Boolean {
        val text = getSpecialCategoryText(info)
        val sourceLayoutParams = holder.tvSource.layoutParams
        (sourceLayoutParams as? ConstraintLayout.LayoutParams)?.apply {
            goneStartMargin =
                if (text == null) 0 else TvUtils.getDimensionPixelSize(Dimens.px_10)
            // Reassigning the params requests a new layout, so the changed margin takes effect.
            holder.tvSource.layoutParams = this
        }
        if (text != null) {
            handleSpecialCategoryText(text, holder)
            holder.tvTitle.maxLines = 2
            return true
        }
        return false
    }

    /**
     * Must follow getSpecialCategoryText in the same bind, because it reads type3Label and
     * hasType3Label from that call. The portrait stub is hidden. With a type-3 label the colors
     * come from that label; otherwise the tv_hot_tag color and the orange stroke drawable are
     * used.
     */
    private fun handleSpecialCategoryText(text: Pair<String, String>, holder: PlayCardHolder) {
        holder.ivPortraitVs.visibility = View.GONE
        holder.tvLabel.setHolderText(text.first)
        holder.tvSource.setHolderText(text.second)
        if(hasType3Label) {
            holder.tvLabel.setTextColor(getColor(type3Label?.textColor, "#E9653A"))
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_4).toFloat()
                setStroke(TvUtils.getDimensionPixelSize(Dimens.px_1), getColor(type3Label?.borderColor, "#E9653A"))
            }
            holder.tvLabel.background = drawable
            hasType3Label = false
        } else {
            holder.tvLabel.setTextColor(
                    ContextCompat.getColor(
                            holder.tvLabel.context,
                            Colors.tv_hot_tag
                    )
            )
            holder.tvLabel.setBackgroundResource(Drawables.shape_stroke_with_4corner_orange_40)
        }
    }

    /**
     * Passed to each holder as the scale-up completion callback. It starts the play animation that
     * a playing bind deferred through needDelayShowLottie, and it clears the flag first so a
     * second completion does not restart the animation.
     */
    internal fun onSpringCardExpendEnd(holder: PlayCardHolder) {
        if (springCardEnable() && holder.needDelayShowLottie) {
            holder.needDelayShowLottie = false
            playLottieStart(holder)
        }
    }

    /**
     * Posting moves the start onto the view's message queue. isPlaying is checked when the
     * runnable runs, so if the holder has since been rebound to another row, or the play position
     * has moved, no animation starts.
     */
    private fun playLottieStart(holder: PlayCardHolder) {
        val lottie = holder.lvPlay
        lottie.post {
            if (isPlaying(holder))
                lottie.playAnimation()
        }
    }

    /**
     * RecyclerView throws IllegalStateException on adapter notifications made while it computes
     * layout, so in that case the runnable is posted to run after the pass. With no RecyclerView
     * captured yet, it runs at once.
     */
    private fun safeNotify(runnable: Runnable) {
        if (recyclerView?.isComputingLayout == true) {
            recyclerView?.post { runnable.run() }
        } else {
            runnable.run()
        }
    }

    /**
     * Picks the puzzle type whose count equals the number of covers and falls back to Unknown for
     * any other size. It hands the cover list and a px_272 by px_153 display size to the puzzle
     * view. The safe-call chain does nothing if the puzzle stub has not been inflated, which is
     * why onBindViewHolder calls inflateOGVPuzzle first.
     */
    private fun setHolderPuzzle(holder: PlayCardHolder, info: ICardInfo) {
        info as AutoPlayCard
        val covers = info.ogvCollection?.covers
        val size = covers?.size
        val puzzleType = when {
            size == PuzzleView.PuzzleType.Four.count -> PuzzleView.PuzzleType.Four
            size == PuzzleView.PuzzleType.Eight.count -> PuzzleView.PuzzleType.Eight
            size == PuzzleView.PuzzleType.Twelve.count -> PuzzleView.PuzzleType.Twelve
            else -> PuzzleView.PuzzleType.Unknown
        }
        holder.ogvV3Puzzle
                ?.setPuzzleUrl(covers)
                ?.setDisplaySize(
                        TvUtils.getDimensionPixelSize(Dimens.px_272),
                        TvUtils.getDimensionPixelSize(Dimens.px_153)
                )
                ?.refreshView(puzzleType, 2f)
    }

    /**
     * The plain cover and the puzzle are shown one at a time: true hides the cover and shows the
     * puzzle, false does the reverse. An uninflated puzzle is skipped.
     */
    private fun showPuzzleCover(holder: PlayCardHolder, show: Boolean) {
        holder.cover.visibleOrHide(!show)
        holder.ogvV3Puzzle?.visibleOrHide(show)
    }

    /**
     * Moves the playing marker and schedules redraws of the old and new rows. For example, with
     * current 3 and a call with 5, row 3 is notified, row 5 is notified if it lies in 0 until
     * itemCount, and then current and focus both become 5. Passing null clears the marker and
     * redraws only the old row.
     */
    fun refreshPlayStates(position: Int?) {
        // Same position again. In SHOW_SUBTITLE_AND_FOCUS_SHOW_TEXT, a focus already matching
        // redraws the row only when a focus subtitle exists; otherwise focusPosition is restored,
        // for instance after removePlayStates, and the code falls through to the general path,
        // which notifies the row again. Other show types redraw only for a focus subtitle and then
        // return.
        if (position == currentPlayPosition) {
            when (showType) {
                SHOW_SUBTITLE_AND_FOCUS_SHOW_TEXT -> {
                    if (focusPosition == currentPlayPosition) {
                        if (focusSubtitle.isNullOrEmpty().not()) {
                            safeNotify { adapter.notifyItemChanged(currentPlayPosition!!) }
                        }
                        return
                    }
                    focusPosition = position ?: -1
                    currentPlayPosition?.let { safeNotify { adapter.notifyItemChanged(it) } }
                }
                else -> {
                    if (focusSubtitle.isNullOrEmpty().not()) {
                        currentPlayPosition?.let { safeNotify { adapter.notifyItemChanged(it) } }
                    }
                    return
                }
            }
        }
        if (currentPlayPosition != null && currentPlayPosition!! >= 0) {
            safeNotify { adapter.notifyItemChanged(currentPlayPosition!!) }
        }
        if (position != null && (0 until adapter.itemCount).contains(position)) {
            safeNotify { adapter.notifyItemChanged(position) }
        }
        currentPlayPosition = position
        // null maps to -1 here, so after clearing, isItemFocusByPosition is false for every row.
        focusPosition = position ?: -1
    }

    /**
     * Drops only the focus marker and keeps currentPlayPosition, so the playing row stops showing
     * hover texts and is redrawn. The old value is copied first because the posted runnable may
     * run after focusPosition has changed.
     */
    fun removePlayStates() {
        val temp = focusPosition
        focusPosition = -1
        if (temp >= 0) {
            safeNotify { adapter.notifyItemChanged(temp) }
        }
    }

    /**
     * Redraws the playing row with all state unchanged; a null or negative play position does
     * nothing.
     */
    fun resetPlayStates() {
        if (currentPlayPosition != null && currentPlayPosition!! >= 0) {
            safeNotify { adapter.notifyItemChanged(currentPlayPosition!!) }
        }
    }

    /**
     * Only a changed value triggers a redraw, and only of the playing row, because the playing
     * branch shows autoPlaySubTitle just for the row that is both current and focused.
     */
    override fun setAutoPlaySubtitle(autoPlaySubtitle: String?) {
        if (autoPlaySubTitle != autoPlaySubtitle) {
            autoPlaySubTitle = autoPlaySubtitle
            currentPlayPosition?.let {
                safeNotify { adapter.notifyItemChanged(it) }
            }
        }
    }

    /**
     * Applies one visibility to the portrait stub, label, source and subtitle, and to the icon
     * label if it has been inflated. The playing branch hides them all first and then fills only
     * the texts that apply.
     */
    protected fun setSecondLevelInfoVisibility(visibility: Int, holder: PlayCardHolder) {
        holder.ivPortraitVs.visibility = visibility
        holder.tvLabel.visibility = visibility
        holder.tvSource.visibility = visibility
        holder.tvSubtitle.visibility = visibility
        holder.bvLabel?.visibility = visibility
    }

    /**
     * Holders are recycled between cards, so each bind resets what the branches below may leave
     * changed: source text, label background, marker and cover visibility. After the playing or
     * idle branch runs, texts, line limits and colors are settled.
     */
    override fun onBindViewHolder(holder: PlayCardHolder, item: ICardInfo) {
        holder.tvSource.text = ""
        forbidFocusDirection(holder)
        // The item and its adapter position are stored as view tags under Ids.item_data and
        // Ids.position for code that reads them back from the view.
        holder.itemView.setTag(Ids.item_data, item)
        holder.itemView.setTag(Ids.position, holder.bindingAdapterPosition)
        //直播设置动图
        val liveBadge = item.getCardExtra()?.get("extra_key_live_badge")?.toBoolean() ?: false
        // String.toBoolean means only "true", in any letter case, enables the animated marker, and
        // a load failure hides it. Otherwise any animated marker left from an earlier bind is
        // hidden and the static marker loads the corner URL.
        if (liveBadge) {
            holder.inflateLiveMarker()
            holder.tvMarkDynamic?.setVisible(true)
            holder.tvMarkDynamic?.setAnimationFromUrl(item.getCornerMarkUrl())
            holder.tvMarkDynamic?.playAnimation()
            holder.tvMarkDynamic?.setFailureListener {
                holder.tvMarkDynamic?.setVisible(false)
            }
        } else {
            holder.tvMarkDynamic?.visibility = View.GONE
            holder.inflateIvMarker()
            holder.ivMarker?.loadUrlWithWrapContent(
                    item.getCornerMarkUrl(),
                    TvUtils.getDimensionPixelSize(Dimens.px_30)
            )
        }
        // Reset to the default white stroke, because the special-category paths replace it with an
        // orange drawable or a GradientDrawable.
        holder.tvLabel.setBackgroundResource(Drawables.shape_stroke_with_4corner_white_40)
        // From here on the item is used as an AutoPlayCard, so every item this binder receives
        // must be one.
        item as AutoPlayCard
        // OGV 拼图封面
        if (item.ogvCollection?.covers?.isNotEmpty() == true) {
            holder.inflateOGVPuzzle()
            holder.ogvV3Puzzle?.background = null
            showPuzzleCover(holder, true)
            setHolderPuzzle(holder, item)
        } else {
            showPuzzleCover(holder, false)
            holder.cover.setHolderImageUrl(item.getCardCover())
        }
        // Playing branch. The row is selected and the play animation shown; with disable_animation
        // set in BLConfigManager the animation is paused but stays visible.
        if (isPlaying(holder)) {
            holder.itemView.isSelected = true
            holder.lvPlay.visibility = View.VISIBLE
            if (!BLConfigManager.getBoolean("disable_animation", false)) {
                // With the spring layout, only the first playing bind of this binder starts the
                // animation at once. Later ones wait for the focus scale-up to finish, which calls
                // onSpringCardExpendEnd. Without the spring layout the animation starts on every
                // playing bind.
                if (springCardEnable()) {
                    if (!playLottieHasStarted) {
                        playLottieStart(holder)
                    } else {
                        holder.needDelayShowLottie = true
                    }
                    playLottieHasStarted = true
                } else  {
                    playLottieStart(holder)
                }
            } else {
                holder.lvPlay.pauseAnimation()
            }
            // LeadingMarginSpan.Standard(px_30, 0) indents only the first line of the title by
            // px_30, and later lines start at the normal edge. The span covers the whole title.
            if (!item.getCardTitle().isNullOrEmpty()) {
                val spannableString = SpannableStringBuilder(item.getCardTitle())
                val leadMarginWidth = TvUtils.getDimensionPixelSize(Dimens.px_30)
                val standard = LeadingMarginSpan.Standard(leadMarginWidth, 0)
                spannableString.setSpan(
                        standard,
                        0,
                        item.getCardTitle()?.length ?: 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.tvTitle.maxLines = 3
                holder.tvTitle.boldStyle()
                holder.tvTitle.text = spannableString

                // The title drops from 3 to 2 lines whenever a second text line is shown. The
                // auto-play subtitle appears only when this row is both the playing one and
                // focused. A non-empty focus subtitle then takes over the source line, with a zero
                // gone-start margin.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                setSecondLevelInfoVisibility(View.GONE, holder)
                when {
                    currentPlayPosition == bindingAdapterPosition && holder.itemView.isFocused
                            && autoPlaySubTitle.isNullOrEmpty().not() -> {
                        holder.tvTitle.maxLines = 2
                        holder.tvSource.setHolderText(autoPlaySubTitle)
                    }
                    else -> {
                        holder.tvTitle.maxLines = 3
                        holder.tvSource.setHolderText("")
                    }
                }
                if (holder.itemView.isFocused && focusSubtitle.isNullOrEmpty().not()) {
                    holder.tvTitle.maxLines = 2
                    holder.tvSource.setHolderText(focusSubtitle)
                    (holder.tvSource.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        goneStartMargin = 0
                    }
                } else {
                    // Without a focus subtitle, ad cards (AutoPlayUtils.isAd on
                    // extra_key_card_type) prefer an icon label from extra_key_label_icon over a
                    // text label from extra_key_label. Non-ad cards use the special-category texts
                    // when specialCategory is on.
                    val cardType = item.getCardExtra()?.get("extra_key_card_type")?.toIntOrNull()
                    if (AutoPlayUtils.isAd(cardType)) {
                        val labelIcon = item.getCardExtra()?.get("extra_key_label_icon")
                        val labelText = item.getCardExtra()?.get("extra_key_label")
                        if (!labelIcon.isNullOrEmpty()) {
                            holder.inflateIconLabel()
                            holder.bvLabel?.let {
                                it.visibility = View.VISIBLE
                                BiliImageLoader
                                        .with(holder.itemView.context)
                                        .url(labelIcon)
                                        .into(it)
                            }
                        } else if (!labelText.isNullOrEmpty()) {
                            holder.tvLabel.setHolderText(labelText)
                            holder.tvTitle.maxLines = 2
                            holder.tvTitle.normalStyle()
                        }
                    } else if (specialCategory) {
                        handleSpecialCategory(item, holder)
                    }
                }
            } else {
                // Without a title, both the text and every secondary view are cleared.
                holder.tvTitle.text = ""
                setSecondLevelInfoVisibility(View.GONE, holder)
            }
            // Runs after the title logic above and overrides it for
            // SHOW_SUBTITLE_AND_FOCUS_SHOW_TEXT. When the playing row also holds focusPosition it
            // shows extra_key_hover_title and extra_key_hover_subtitle; otherwise it shows the
            // card's own title and subtitle. Either way the title gets the same px_30 first-line
            // indent and a two-line cap.
            when (showType) {
                SHOW_SUBTITLE_AND_FOCUS_SHOW_TEXT -> {
                    holder.tvTitle.maxLines = 2
                    if (isItemFocusByPosition()) {
                        val text = item.getCardExtra()?.get("extra_key_hover_title") ?: ""
                        val textSpannableString = SpannableStringBuilder(text)
                        val targetTextMarWidth = TvUtils.getDimensionPixelSize(Dimens.px_30)
                        textSpannableString.setSpan(
                                LeadingMarginSpan.Standard(targetTextMarWidth, 0),
                                0,
                                textSpannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.tvTitle.text = textSpannableString

                        holder.tvSource.setHolderText(item.getCardExtra()?.get("extra_key_hover_subtitle") ?: "")
                    } else {
                        val textSpannableString = SpannableStringBuilder(item.title)
                        val targetTextMarWidth = TvUtils.getDimensionPixelSize(Dimens.px_30)
                        val targetTextMarSpan = LeadingMarginSpan.Standard(targetTextMarWidth, 0)
                        textSpannableString.setSpan(
                                targetTextMarSpan,
                                0,
                                textSpannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.tvTitle.text = textSpannableString

                        holder.tvSource.setHolderText(item.subtitle)
                    }
                }
            }

            // For the playing row, secondary text colors depend only on the layout: black_grey_40
            // with the spring layout, white_text_40 otherwise. The label also gets the matching
            // stroke drawable. Hidden views are left as they are.
            if (holder.tvSource.visibility == View.VISIBLE) {
                if (springCardEnable()) {
                    holder.tvSource.setTextColor(
                            ContextCompat.getColor(
                                    holder.tvSource.context,
                                    Colors.black_grey_40
                            )
                    )
                } else {
                    holder.tvSource.setTextColor(
                            ContextCompat.getColor(
                                    holder.tvSource.context,
                                    Colors.white_text_40
                            )
                    )
                }
            }
            if (holder.tvLabel.visibility == View.VISIBLE) {
                if (springCardEnable()) {
                    holder.tvLabel.setTextColor(
                            ContextCompat.getColor(
                                    holder.tvLabel.context,
                                    Colors.black_grey_40
                            )
                    )
                    holder.tvLabel.setBackgroundResource(Drawables.shape_stroke_with_4corner_grey_40)
                } else {
                    holder.tvLabel.setTextColor(
                            ContextCompat.getColor(
                                    holder.tvLabel.context,
                                    Colors.white_text_40
                            )
                    )
                    holder.tvLabel.setBackgroundResource(Drawables.shape_stroke_with_4corner_white_40)
                }
            }
            // LottieColorHandle changes only in onFocusChange, so rebinding an unfocused holder
            // restores the normal animation color that an earlier focused card may have left
            // behind.
            if (springCardEnable() && holder.itemView.hasFocus().not()) {
                holder.setLottieColorNormal()
            }
        } else {
            // Idle branch. Clearing needDelayShowLottie stops a later scale-up completion from
            // starting an animation on a row that is no longer playing.
            if (springCardEnable()) {
                holder.needDelayShowLottie = false
            }
            holder.itemView.isSelected = false
            holder.lvPlay.visibility = View.GONE
            holder.lvPlay.pauseAnimation()
            //没有播放中的状态，正常显示title
            holder.tvTitle.normalStyle()
            holder.tvTitle.text = item.getCardTitle() ?: ""
            if (specialCategory) {
                // When special-category texts apply, the bind ends here. The show-type block, the
                // line-count rule and the idle colors below are skipped, and the two-line cap from
                // handleSpecialCategory stays.
                if (handleSpecialCategory(item, holder)) return
            }
            when (showType) {
                // Label views start hidden. For card types that isUGC, isLive, isOGV or isSerial
                // accept, the row shows the extra_key_icon portrait if present; other types show
                // an icon or text label instead. extra_key_source fills the source line in every
                // case.
                SHOW_SOURCE -> {
                    holder.tvLabel.visibility = View.GONE
                    holder.bvLabel?.visibility = View.GONE
                    val cardType = item.getCardExtra()?.get("extra_key_card_type")?.toIntOrNull()
                    if(AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isLive(cardType)
                            || AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isSerial(
                                    cardType
                            )
                    ){
                        val iconUrl = item.getCardExtra()?.get("extra_key_icon")
                        if (!iconUrl.isNullOrEmpty()) {
                            // The portrait ViewStub is inflated on first use. After that, ViewStub
                            // passes visibility changes on to the inflated view, so setting the
                            // stub's visibility shows or hides the portrait.
                            if (holder.ivPortrait == null)
                                holder.ivPortrait =
                                        holder.ivPortraitVs.inflate().findViewById(Ids.iv_portrait)
                            else holder.ivPortraitVs.visibility = View.VISIBLE
                            holder.ivPortrait?.setHolderImageUrl(
                                    iconUrl,
                                    px30,
                                    px30,
                                    false
                            )
                        } else {
                            holder.ivPortraitVs.visibility = View.GONE
                        }
                    }else {
                        holder.ivPortraitVs.visibility = View.GONE
                        val labelIcon = item.getCardExtra()?.get("extra_key_label_icon")
                        val labelText = item.getCardExtra()?.get("extra_key_label")
                        if (!labelIcon.isNullOrEmpty()) {
                            holder.inflateIconLabel()
                            holder.bvLabel?.let {
                                it.visibility = View.VISIBLE
                                BiliImageLoader
                                        .with(holder.itemView.context)
                                        .url(labelIcon)
                                        .into(it)
                            }
                        } else if (!labelText.isNullOrEmpty()) {
                            holder.tvLabel.setHolderText(labelText)
                        }
                    }
                    holder.tvSource.setHolderText(item.getCardExtra()?.get("extra_key_source"))
                }
                SHOW_UPLOAD -> {
                    holder.tvSubtitle.setHolderText(item.getCardSubTitle())
                }
                // When a type-3 label exists, the subtitle gets a px_10 left margin. Without one,
                // the label is emptied and the margin returns to the value captured when the
                // holder was built.
                SHOW_SUBTITLE_AND_FOCUS_SHOW_TEXT -> {
                    val hasType3Label = handleOGVV3SpecialCategoryText(item, holder)
                    holder.tvSource.setHolderText("")
                    holder.tvSubtitle.setHolderText(item.getCardSubTitle())
                    holder.tvSubtitle.setSingleLine(true)
                    holder.tvSubtitle.setEllipsize(TextUtils.TruncateAt.END)
                    holder.tvSubtitle.marqueeRepeatLimit = -1
                    if (hasType3Label) {
                        holder.tvSubtitle.setLeftMargin(
                                TvUtils.getDimensionPixelSize(Dimens.px_10)
                        )
                    } else {
                        holder.tvLabel.setHolderText("")
                        holder.tvSubtitle.setLeftMargin(holder.subtitleDefaultLeftMargin)
                    }
                }
            }

            // Three title lines only when all four secondary views are GONE, otherwise two; for
            // example, a visible tvSubtitle alone is enough to limit the title to two lines.
            holder.tvTitle.maxLines =
                    if (
                            holder.ivPortraitVs.visibility == View.GONE &&
                            holder.tvSource.visibility == View.GONE &&
                            holder.tvLabel.visibility == View.GONE &&
                            holder.tvSubtitle.visibility == View.GONE
                    ) {
                        3
                    } else {
                        2
                    }

            // Idle rows use white_text_40 for visible source and label text, whatever the layout.
            if (holder.tvSource.visibility == View.VISIBLE) {
                holder.tvSource.setTextColor(
                        ContextCompat.getColor(
                                holder.tvSource.context,
                                Colors.white_text_40
                        )
                )
            }
            if (holder.tvLabel.visibility == View.VISIBLE) {
                holder.tvLabel.setTextColor(
                        ContextCompat.getColor(
                                holder.tvLabel.context,
                                Colors.white_text_40
                        )
                )
            }
        }
    }

    /**
     * The layout is chosen once per holder from the spring flag at creation time. The view is
     * inflated from the parent's context rather than the inflater argument, and the parent is kept
     * for safeNotify.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlayCardHolder {
        recyclerView = parent as? RecyclerView
        val view = LayoutInflater.from(parent.context).inflate(
                if (springCardEnable())
                    Layouts.item_auto_play_card_v2
                else Layouts.item_auto_play_card, parent, false
        )
        ViewDebugHelper.debugVH(view, "AutoPlayCardVH")
        return PlayCardHolder(view, ::onSpringCardExpendEnd)
    }

    override fun onViewAttachedToWindow(holder: PlayCardHolder) {
        // Reports each attach as an item show, with the holder's current adapter position.
        listener?.get()?.onItemShow(holder.bindingAdapterPosition, holder.itemView)
    }

    /**
     * Inner class, so it calls the binder's listener and springCardEnable. Required views are
     * looked up in init. The nullable ones come from ViewStubs through the inflate helpers, which
     * a bind must call before using those fields.
     */
    open inner class PlayCardHolder(itemView: View, springPositiveCompleteListener: ((PlayCardHolder) -> Unit)? = null)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener,
                View.OnLongClickListener {

        val tvTitle: TextView
        val cover: BiliImageView
        val tvLabel: TextView
        val tvSource: TextView
        var bvLabel: BiliImageView? = null
        var ivMarker: SimpleDraweeView? = null
        var tvMarkDynamic: LottieAnimationView? = null
        val lvPlay: LottieAnimationView
        val ivPortraitVs: ViewStub
        var ivPortrait: CircleImageView? = null // 可为空，由 ivPortraitVs 按需生成
        val tvSubtitle: TextView
        var ogvV3Puzzle: PuzzleView? = null
        /**
         * Play-animation colors: colorNormal while the card is unfocused and colorFocused while
         * focused, applied through lottieColorHandle.
         */
        val colorNormal = Color.parseColor("#FF6186")
        val colorFocused = Color.parseColor("#212121")

        /**
         * Set by a playing bind to defer the animation until the scale-up completes;
         * onSpringCardExpendEnd consumes it.
         */
        var needDelayShowLottie = false
        /**
         * Read from the layout before any bind changes it, so the
         * SHOW_SUBTITLE_AND_FOCUS_SHOW_TEXT path can restore the original left margin; it is 0 if
         * the params carry no margins.
         */
        val subtitleDefaultLeftMargin = (itemView.findViewById<View>(Ids.tv_subtitle).layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0

        /**
         * Lazy, so it is built only when focus changes with the spring flag on or when
         * setLottieColorNormal runs.
         */
        private val lottieColorHandle: LottieColorHandle by lazy {
            LottieColorHandle(lvPlay, colorNormal, colorFocused)
        }

        /**
         * Built on the first spring focus change. One callback writes the spring value to both
         * scaleX and scaleY, so the card grows uniformly; the other writes elevation, only on API
         * 21 and up where View.elevation exists. The completion callback passes this holder to the
         * listener given to the constructor, which the binder wires to onSpringCardExpendEnd.
         */
        private val springCardAmplifier: SpringCardAmplifier by lazy {
            SpringCardAmplifier(
                    { springValue: Float ->
                        itemView.scaleX = springValue
                        itemView.scaleY = springValue
                    },
                    { springValue: Float ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            itemView.elevation = springValue
                        }
                    },
                    scaleEnd = 1.09f,
                    completeListener = {
                        springPositiveCompleteListener?.invoke(this)
                    }
            )
        }

        init {
            tvTitle = itemView.findViewById(Ids.tv_title)
            cover = itemView.findViewById(Ids.cover)
            tvLabel = itemView.findViewById(Ids.tv_label)
            tvSource = itemView.findViewById(Ids.tv_source)
            lvPlay = itemView.findViewById(Ids.lv_play)
            ivPortraitVs = itemView.findViewById(Ids.iv_portrait_vs)
            tvSubtitle = itemView.findViewById(Ids.tv_subtitle)

            // The card can take focus even in touch mode. Because duplicateParentState is off, its
            // drawables follow its own focus and selected state, not the RecyclerView's.
            itemView.isFocusableInTouchMode = true
            itemView.isFocusable = true
            itemView.isDuplicateParentStateEnabled = false

            // Only two of the four corner arguments get the px_8 radius; the other two corners
            // stay square.
            val cornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat()
            cover.genericProperties.roundingParams = RoundingParams.fromCornersRadii(
                    cornerRadius,
                    0f,
                    0f,
                    cornerRadius
            )

            itemView.setOnClickListener(this)
            itemView.onFocusChangeListener = this
            itemView.setOnLongClickListener(this)
        }

        /**
         * Each inflate helper runs at most once per holder. ViewStub.inflate removes the stub from
         * the hierarchy, so the null check on the field stops a second lookup of a stub that is
         * gone.
         */
        fun inflateIconLabel() {
            if (bvLabel == null) {
                itemView.findViewById<ViewStub>(Ids.vs_icon_label).inflate().let {
                    bvLabel = it as BiliImageView
                }
            }
        }


        fun inflateIvMarker() {
            if (ivMarker == null) {
                itemView.findViewById<ViewStub>(Ids.iv_marker).inflate().let {
                    ivMarker = it as? SimpleDraweeView
                }
            }
        }


        fun inflateLiveMarker() {
            if (tvMarkDynamic == null) {
                itemView.findViewById<ViewStub>(Ids.iv_marker_dynamic).inflate().let {
                    tvMarkDynamic = it as? LottieAnimationView
                }
            }
        }

        fun inflateOGVPuzzle() {
            if (ogvV3Puzzle == null) {
                itemView.findViewById<ViewStub>(Ids.auto_play_card_ogvv3Puzzle_stub).inflate().let {
                    ogvV3Puzzle = it as? PuzzleView
                }
            }
        }

        /**
         * With the spring flag on, the card scales and the animation color switches. The listener
         * is told in every case, with the holder's current adapter position.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (springCardEnable()) {
                springCardAmplifier.onFocusChange(hasFocus)
                lottieColorHandle.setColor(if (hasFocus) colorFocused else colorNormal)
            }
            listener?.get()?.onFocusChange(bindingAdapterPosition, v, hasFocus)
        }

        fun setLottieColorNormal() {
            lottieColorHandle.setColor(colorNormal)
        }

        override fun onClick(v: View?) {
            listener?.get()?.onItemClick(bindingAdapterPosition, v)
        }

        override fun onLongClick(v: View?): Boolean {
            // Returns false when the listener is gone, so the long press is not consumed.
            return listener?.get()?.onItemLongClick(bindingAdapterPosition, v) ?: false
        }

    }

    private fun isItemFocusByPosition(): Boolean {
        // True only while focusPosition still matches a non-null play position; removePlayStates
        // turns it false without touching currentPlayPosition.
        return currentPlayPosition != null && currentPlayPosition == focusPosition
    }

    private fun isPlaying(holder: PlayCardHolder): Boolean {
        // Decides which of the two bind branches runs for a holder. It compares the live adapter
        // position, so playLottieStart can use it again as a recheck after its post.
        return holder.bindingAdapterPosition == currentPlayPosition
    }

    private fun springCardEnable(): Boolean {
        // Read on every call, so the layout choice at creation and each bind-time branch see the
        // flag's value at that moment.
        return TvUtils.ab166CardEnlarge
    }
}
