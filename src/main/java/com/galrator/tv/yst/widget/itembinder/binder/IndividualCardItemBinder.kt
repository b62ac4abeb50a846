/*
 * Binds auto-play feed cards into RecyclerView holders for a TV list. It picks one of three card
 * layouts, then fills the corner marker, the cover or puzzle collage, the title, the label and
 * source row, and a playing indicator on the card at currentPlayPosition. onBindViewHolder resets
 * a recycled holder and fills content by playing or idle state. It then rewires ConstraintLayout
 * constraints through adjustSpaceViaControlExperiment and adjustContentLineLimit, based on the
 * card's experiment group and the feed spacing status. refreshPlayStates and setAutoPlaySubtitle
 * change the play position or subtitle and re-notify affected rows through safeNotify. Picture
 * activity holders listen for count-down events while attached, and the payload overload of
 * onBindViewHolder applies each event without a full rebind.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.IdRes3
import app.core.LayoutInflaterProvider
import app.core.LayoutRes3
import app.core.ResourceIds4
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.config.AppRemoteConfig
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
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.PuzzleView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.IPlayAction
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.utils.LottieColorHandle
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setBottomMargin
import com.vallevan.lib.util.setTopMargin
import com.vallevan.lib.util.setVisible
import com.vallevan.lib.util.visible
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog

/**
 * Holds binder-wide state that all of its holders share: the play position, the focus position,
 * the RecyclerView from the latest onCreateViewHolder, and the type-3 label that
 * getSpecialCategoryText passes to handleSpecialCategoryText. currentPlayPosition defaults to 0,
 * so the first row counts as playing until refreshPlayStates moves it. The listener is held
 * weakly, and each callback is skipped once it has been cleared. forbidFocusDirections holds
 * View.FOCUS_* constants whose next-focus target becomes the item itself.
 */
open class IndividualCardItemBinder(
    currentPlayPosition: Int = 0,
    open val listener: WeakReference<AdapterListener>? = null,
    open val forbidFocusDirections: MutableList<Int>? = null,
    val specialCategory: Boolean = false,
    val focusSubtitle: String? = null,
    var autoPlaySubTitle: String? = null,
    val albumStyle187: Boolean = false,
) : ItemViewBinder<ICardInfo, IndividualCardItemBinder.PlayCardHolder>(), IPlayAction {
    /**
     * Nullable so refreshPlayStates can store null. A null position equals no bound position, so
     * isPlaying is then false for every card.
     */
    private var currentPlayPosition: Int? = currentPlayPosition
    /**
     * Captured in onCreateViewHolder when the parent is a RecyclerView. safeNotify reads it to
     * tell whether the list is in the middle of a layout pass.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Set only in refreshPlayStates, to the new play position or to 0 when that is null. After
     * refreshPlayStates(null), currentPlayPosition is null and focusPosition is 0, so
     * isItemFocusByPosition is false.
     */
    private var focusPosition = 0
    private val coverWidth = TvUtils.getDimensionPixelSize(DimenRes2.px_245)
    private val coverHeight = TvUtils.getDimensionPixelSize(DimenRes2.px_138)
    /**
     * Used as both width and height of the source portrait in the idle branch of the bind.
     */
    private val px30: Int = TvUtils.getDimensionPixelSize(DimenRes2.px_30)
    /**
     * getSpecialCategoryText writes these two fields on every call, and handleSpecialCategoryText
     * reads them and then clears hasType3Label. The two calls must stay in that order within one
     * bind.
     */
    private var hasType3Label = false
    private var type3Label: LabelType3? = null

    /**
     * A remote config flag read once per binder, defaulting to true. When it is false, the end of
     * onBindViewHolder clears the source text and hides the portrait, except for ad cards and for
     * the focused card when a focus subtitle is set.
     */
    val isShowSubTitle = AppRemoteConfig.getInstance().getBoolean("ott_172_feed_card_show_sub_title", true)

    /**
     * Only picture activity cards listen for count-down events. Detach unregisters any holder that
     * registered, so register and unregister stay paired.
     */
    override fun onViewAttachedToWindow(holder: PlayCardHolder) {
        if (isPictureActivity(holder)) {
            holder.registerEventBus()
        }
        listener?.get()?.onItemShow(holder.bindingAdapterPosition, holder.itemView)
    }

    override fun onViewDetachedFromWindow(holder: PlayCardHolder) {
        super.onViewDetachedFromWindow(holder)
        // Runs for every detached holder, whatever its card type. A holder whose item changed
        // since it was attached is still unregistered.
        holder.unregisterEventBus()
    }

    /**
     * Handles only count-down payloads, which are Pair(PAYLOAD_REFRESH_COUNT_DOWN, CountDownEvent)
     * as posted by PlayCardHolder.onMessageEvent. Payloads that are not Pairs, or that carry other
     * keys, are skipped. If no count-down key appears, the call goes to super, which leads to the
     * full bind. A count-down key always suppresses the full bind, even when its value is not a
     * CountDownEvent or the card id does not match.
     */
    override fun onBindViewHolder(
        holder: PlayCardHolder,
        item: ICardInfo,
        payloads: List<Any>
    ) {
        var isEventHandled = false
        payloads.forEach {
            val payload = it as? Pair<*, *> ?: return@forEach
            val key = payload.first
            val value = payload.second
            when (key) {
                PAYLOAD_REFRESH_COUNT_DOWN -> {
                    isEventHandled = true
                    val event = value as? CountDownEvent ?: return@forEach
                    val item = item as? AutoPlayCard ?: return@forEach
                    // Only the type-28 card whose id equals the event id is touched. Example: an
                    // event with position 3 reaching the focused, playing card shows "3秒后滑至下一个视频".
                    // Any other state restores the card subtitle.
                    if (item.cardType == 28 && item.cardId == event.id) {
                        val isFocusAndPlaying = isPlaying(holder) && isItemFocusByPosition()
                        BLog.d("feed_insert", "onBindViewHolder: $event, isFocusAndPlaying=$isFocusAndPlaying")
                        ViewUtil.letVisible(holder.tvSource)
                        holder.tvSource.text = if (isFocusAndPlaying) {
                            "${event.position}秒后滑至下一个视频"
                        } else {
                            item.subtitle
                        }
                    }
                }

                else -> Unit
            }
        }
        if (!isEventHandled) {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    /**
     * Picks the layout on each call from the spring-card flag and albumStyle187, and remembers the
     * parent for safeNotify. The holder receives onSpringCardExpendEnd, which it hands to its
     * spring amplifier's completion listener.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlayCardHolder {
        val isNewStyle = springCardEnable()
        recyclerView = parent as? RecyclerView
        val itemView =
            LayoutInflaterProvider.inflate(parent.context).inflate(layoutProvide(isNewStyle), parent, false)
        ViewDebugHelper.debugVH(itemView, "AutoPlayCardVH")
        return PlayCardHolder(itemView, ::onSpringCardExpendEnd)
    }

    /**
     * Binds in stages: reset defaults, focus rules and tags, the corner marker, the cover, the
     * playing or idle content, subtitle gating, layout spacing, and finally the activity-card
     * overrides. The overrides run last, so they win over everything before them. In the idle
     * branch, a special-category card can return early, which skips subtitle gating, spacing and
     * the activity handling.
     */
    override fun onBindViewHolder(holder: PlayCardHolder, item: ICardInfo) {
        holder.debugConsole("onBindViewHolder")
        // The 173 focus background is applied only in the legacy style, when spring cards are off.
        if (!springCardEnable()) {
            if (TvUtils.isCardFpcus173()) {
                focusedState173(holder)
            }
        }
        // Holders are recycled, so line limits, label colors and the source text are reset before
        // any branch sets them again.
        retOriginState(holder)
        holder.tvSource.text = ""
        forbidFocusDirection(holder)
        // isPictureActivity reads the item back from this tag, so the tag must be set before the
        // attach and activity checks use it.
        holder.itemView.setTag(IdRes3.item_data, item)
        holder.itemView.setTag(IdRes3.position, holder.bindingAdapterPosition)
        holder.cardExtra = item.getCardExtra()
        // The live badge arrives as a string in the card extras. Only "true", in any letter case,
        // selects the animated Lottie marker.
        val liveTag = holder.cardExtra?.get("extra_key_live_badge")?.toBoolean() ?: false
        if (liveTag) {
            holder.inflateLiveMarker()
            holder.ivMarker?.visible = false
            // The Lottie marker plays from the corner mark URL and hides itself if loading fails.
            holder.tvMarkDynamic?.apply {
                setVisible(true)
                setAnimationFromUrl(item.getCornerMarkUrl())
                playAnimation()
                setFailureListener {
                    setVisible(false)
                    return@setFailureListener
                }
            }
        } else {
            // Both markers are lazy ViewStubs. Each branch hides the other marker, so a recycled
            // holder never shows both.
            holder.tvMarkDynamic?.visibility = View.GONE
            holder.inflateIvMarker()
            holder.ivMarker?.visible = true
            holder.ivMarker?.loadUrlWithWrapContent(item.getCornerMarkUrl(), TvUtils.getDimensionPixelSize(DimenRes2.px_30))
        }

        // Every item bound here must be an AutoPlayCard; any other ICardInfo makes this cast throw
        // ClassCastException.
        val card = item as AutoPlayCard
        // A collection counts only when it has a non-empty covers list. In that case the puzzle
        // collage replaces the single cover.
        val hasCollection = card.ogvCollection?.covers.let {
            card.ogvCollection != null && it != null && it.isNotEmpty()
        }
        if (hasCollection) {
            // 合集卡
            holder.inflateOGVPuzzle()
            holder.ogvV3Puzzle?.background = null
            holder.showPuzzleCover(true)
            holder.setHolderPuzzle(item)
        } else {
            holder.showPuzzleCover(false)
            holder.cover.setHolderImageUrl(item.getCardCover())
        }

        // The album cover stack shows only while the card is unfocused. onFocusChange keeps it in
        // step after the bind.
        if (albumStyle187) {
            val isAlbum = AutoPlayUtils.isSerial(if (item is AutoPlayCard) item.cardType else null)
            holder.isAlbumCard = isAlbum
            if (isAlbum) {
                holder.inflateCoverStack()
                holder.coverStackView?.visibility = if (holder.itemView.hasFocus()) View.GONE else View.VISIBLE
            } else {
                holder.coverStackView?.visibility = View.GONE
            }
        }

        // In the playing branch, the item is marked selected and the play Lottie is shown. The
        // title gets a first-line indent of px_30, leaving room for the animation icon.
        if (isPlaying(holder)) {
            holder.itemView.isSelected = true
            holder.also { holder ->
                holder.lvPlay.visibility = View.VISIBLE
                if (!BLConfigManager.getBoolean("disable_animation", false)) {
                    if (springCardEnable()) {
                        // With spring cards, only the first playing bind in this binder's life
                        // starts the Lottie at once. Every later one sets needDelayShowLottie, so
                        // onSpringCardExpendEnd starts the animation after the card finishes
                        // enlarging.
                        if (!playLottieHasStarted) {
                            holder.playLottieStart()
                        } else {
                            holder.needDelayShowLottie = true
                        }
                        playLottieHasStarted = true
                    } else {
                        holder.playLottieStart()
                    }
                } else {
                    holder.lvPlay.pauseAnimation()
                }
                // Runs only when a title exists. All second-level info is hidden first and then
                // filled selectively.
                if (item.getCardTitle().isNullOrEmpty().not()) {
                    val indentStr = SpannableStringBuilder(item.getCardTitle())
                    val span = LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(DimenRes2.px_30), 0)
                    indentStr.setSpan(span, 0, item.getCardTitle()?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.tvTitle.maxLines = 3
                    holder.tvTitle.boldStyle()
                    holder.tvTitle.text = indentStr
                    setSecondLevelInfoVisibility(View.GONE, holder)
                    val bindingAdapterPosition = holder.bindingAdapterPosition
                    // The auto-play subtitle shows only on the focused card at the play position,
                    // and it limits the title to 2 lines. Every other case keeps 3 lines with an
                    // empty source.
                    if (currentPlayPosition != null && currentPlayPosition == bindingAdapterPosition && holder.itemView.isFocused) {
                        if (!autoPlaySubTitle.isNullOrEmpty()) {
                            holder.tvTitle.maxLines = 2
                            holder.tvSource.setHolderText(autoPlaySubTitle)
                        } else {
                            holder.tvTitle.maxLines = 3
                            holder.tvSource.setHolderText("")
                        }
                    } else {
                        holder.tvTitle.maxLines = 3
                        holder.tvSource.setHolderText("")
                    }
                    // In groups A and B, the checks run in this order: ad, then focus subtitle,
                    // then special category. Other groups check the focus subtitle before the ad
                    // and never apply the special category while playing.
                    if (inExperimentEnv(item)) {
                        val cardType = holder.cardExtra?.get("extra_key_card_type")?.toIntOrNull()
                        if (AutoPlayUtils.isAd(cardType)) {
                            showAdContent(holder, item)
                        } else if (holder.itemView.isFocused && !focusSubtitle.isNullOrEmpty()) {
                            showFocusSubtitle(holder, this)
                        } else if (specialCategory) {
                            handleSpecialCategory(item, holder)
                        }
                    } else {
                        if (holder.itemView.isFocused && !focusSubtitle.isNullOrEmpty()) {
                            showFocusSubtitle(holder, this)
                        } else {
                            val cardType = holder.cardExtra?.get("extra_key_card_type")?.toIntOrNull()
                            if (AutoPlayUtils.isAd(cardType)) {
                                showAdContent(holder, item)
                            }
                        }
                    }
                }

                // A visible source line is tinted black_grey_40 with spring cards and
                // white_text_40 otherwise.
                if (holder.tvSource.visibility == View.VISIBLE) {
                    holder.tvSource.setTextColor(
                        ContextCompat.getColor(
                            holder.tvSource.context,
                            if (springCardEnable()) ResourceIds4.black_grey_40 else ResourceIds4.white_text_40
                        )
                    )
                }
                holder.tintADLabelIfNeeded(holder.itemView.isFocused)
                // lottieColorHandle changes only on focus changes and here. An unfocused playing
                // card is therefore reset to the normal tint explicitly.
                if ((springCardEnable() || TvUtils.isCardFpcus173()) && holder.itemView.hasFocus().not()) {
                    holder.setLottieColorNormal()
                }
            }
        } else {
            // The idle branch drops any deferred Lottie start, so a card that stopped playing does
            // not animate after it finishes enlarging.
            if (springCardEnable()) {
                holder.needDelayShowLottie = false
            }
            holder.itemView.isSelected = false
            holder.lvPlay.visibility = View.GONE
            holder.lvPlay.pauseAnimation()

            // 设置文案
            holder.tvTitle.normalStyle()
            holder.tvTitle.text = item.getCardTitle().orEmpty()
            // True when the config flag is on (default true), the binder is special-category and
            // the card has feed label text. handleSpecialCategory still runs and fills the label,
            // but the bind continues instead of returning, and the generic label and source block
            // below is skipped.
            val labelInitStyle = BLConfigManager.getBoolean("enable_individual_card_label_init_style", true) && specialCategory && !item.getTypeFeedLabel()?.text.isNullOrEmpty()
            if (specialCategory && handleSpecialCategory(item, holder) && !labelInitStyle) {
                return
            }
            if (!labelInitStyle) {
                holder.tvLabel.visibility = View.GONE
                holder.bvLabel?.visibility = View.GONE
                val cardType = holder.cardExtra?.get("extra_key_card_type")?.toIntOrNull()
                // Content cards (UGC, live, OGV, serial) show an optional portrait plus the
                // source. Other types show an icon label or a text label plus the source.
                if (AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isLive(cardType) || AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isSerial(cardType)) {
                    val icon = holder.cardExtra?.get("extra_key_icon")
                    if (icon.isNullOrEmpty().not()) {
                        // 设置头像
                        if (holder.ivPortrait == null) {
                            holder.ivPortrait =
                                holder.ivPortraitVs.inflate().findViewById(IdRes3.iv_portrait) as CircleImageView
                        } else {
                            // After inflation, ViewStub.setVisibility is forwarded to the inflated
                            // view, so ivPortraitVs keeps controlling the portrait.
                            holder.ivPortraitVs.visibility = View.VISIBLE
                        }
                        holder.ivPortrait?.setHolderImageUrl(icon, px30, px30, false)
                    } else {
                        holder.ivPortraitVs.visibility = View.GONE
                    }
                    holder.tvSource.setHolderText(holder.cardExtra?.get("extra_key_source"))
                } else {
                    holder.ivPortraitVs.visibility = View.GONE
                    val iconLabel = holder.cardExtra?.get("extra_key_label_icon")
                    val label = holder.cardExtra?.get("extra_key_label")
                    // True only when the 188 ad flag is on, the label is non-empty and the card's
                    // adFrom equals "syxg". In that case the label text goes on the source line
                    // instead of the label chip.
                    val effectSYXG = TvUtils.effectAdPlaycontrol188 && label.isNullOrEmpty().not()
                            && (item as? AutoPlayCard)?.adExt?.adFrom == "syxg"
                    // An icon label takes precedence over a text label. With neither, both stay
                    // hidden from the reset above.
                    if (iconLabel.isNullOrEmpty().not()) {
                        // 设置标签图片
                        holder.also { holder ->
                            holder.inflateIconLabel()
                            holder.bvLabel?.run {
                                visibility = View.VISIBLE
                                BiliImageLoader.with(holder.itemView.context).url(iconLabel).into(this)
                            }
                        }
                    } else if (!effectSYXG && label.isNullOrEmpty().not()) {
                        // 设置标签
                        holder.tvLabel.setHolderText(label)
                    }

                    // In the "syxg" case the source line shows the label. Otherwise it shows
                    // extra_key_source.
                    val sourceText = if (effectSYXG) label else holder.cardExtra?.get("extra_key_source")
                    holder.tvSource.setHolderText(sourceText)
                }
            }
            // The title keeps 3 lines only when the portrait stub, source and label are all GONE.
            // An INVISIBLE view still counts as showing.
            if (subTitleShowing(holder)) {
                holder.tvTitle.maxLines = 2
            } else {
                holder.tvTitle.maxLines = 3
            }

            if (holder.tvSource.visibility == View.VISIBLE) {
                holder.tvSource.setTextColor(ContextCompat.getColor(holder.tvSource.context, ResourceIds4.white_text_40))
            }
            if (holder.tvLabel.visibility == View.VISIBLE) {
                holder.tvLabel.setTextColor(ContextCompat.getColor(holder.tvLabel.context, ResourceIds4.white_text_40))
            }
        }

        val cardType = holder.cardExtra?.get("extra_key_card_type")?.toIntOrNull()
        val isAd = AutoPlayUtils.isAd(cardType)
        // 不展示副标题时清空副标题并隐藏头像
        val canShowSubTitle = isShowSubTitle ||
                isAd ||
                (holder.itemView.isFocused && !focusSubtitle.isNullOrEmpty())

        // Example: with the remote flag off, an unfocused non-ad card loses its source text and
        // portrait, while an ad card keeps both.
        if (!canShowSubTitle) {
            holder.tvSource.setHolderText("")
            holder.ivPortrait?.visibility = View.GONE
        } else {
            holder.ivPortrait?.visibility = View.VISIBLE
        }

        // Snapshot of the line limits chosen so far, taken before the spacing and line-limit steps
        // below can change the title.
        holder.uiLineLimitState.titleLine = holder.tvTitle.maxLines
        holder.uiLineLimitState.subTitleLine = holder.tvSource.maxLines

        // Spacing must run first, because adjustContentLineLimit reads uiSpaceState.focus, which
        // adjustSpaceUI keeps current.
        adjustSpaceViaControlExperiment(holder, item)
        adjustContentLineLimit(holder)

        // 活动卡片
        if (28 == card.cardType) {
            // Activity card overrides: the title is fixed at 2 normal-weight lines with default
            // line spacing, the source is always visible, and the label shows the ad tag only when
            // there is one.
            holder.tvTitle.maxLines = 2
            holder.tvTitle.normalStyle()
            holder.tvTitle.setLineSpacing(0f, 1.0f)

            holder.tvSource.visible = true
            // 活动小卡
            holder.tvLabel.visible = card.activityInfo?.adTag.orEmpty().isNotEmpty()
            holder.tvLabel.text = card.activityInfo?.adTag.orEmpty()
            // 聚焦播放时：图片活动不显示提示，其他活动显示按OK键全屏观看
            val isFocusAndPlaying = isPlaying(holder) && isItemFocusByPosition()
            val subtitle = if (isPictureActivity(holder)) "" else "按OK键，全屏观看"
            holder.tvSource.text = if (isFocusAndPlaying) subtitle else card.subtitle
            // The source gets a px_10 start margin only next to an ad tag. goneStartMargin is set
            // to the same value, so the gap is unchanged whether the label is laid out or gone.
            holder.tvSource.layoutParams
                .let { it as? ConstraintLayout.LayoutParams }
                ?.let {
                    val marginStart = if (card.activityInfo?.adTag.orEmpty().isNotEmpty()) {
                        TvUtils.getDimensionPixelSize(DimenRes2.px_10)
                    } else {
                        0
                    }
                    it.marginStart = marginStart
                    it.goneStartMargin = marginStart
                    holder.tvSource.layoutParams = it
                }

            holder.constraintContainer?.also {
                // Clones the current container, so constraints set by adjustSpaceUI earlier in
                // this bind are kept, except the vertical ones on source and label.
                val set = ConstraintSet()
                set.clone(it)
                // 清掉跟其他 Id 的约束
                set.clear(IdRes3.tv_source, ConstraintSet.TOP)
                set.clear(IdRes3.tv_source, ConstraintSet.BOTTOM)
                set.clear(IdRes3.tv_label, ConstraintSet.TOP)
                set.clear(IdRes3.tv_label, ConstraintSet.BOTTOM)
                // 重新设置约束，垂直位置跟 space_label 对齐
                set.connect(
                    IdRes3.tv_label,
                    ConstraintSet.TOP,
                    IdRes3.space_label,
                    ConstraintSet.TOP
                )
                set.connect(
                    IdRes3.tv_label,
                    ConstraintSet.BOTTOM,
                    IdRes3.space_label,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    IdRes3.tv_source,
                    ConstraintSet.TOP,
                    IdRes3.space_label,
                    ConstraintSet.TOP
                )
                set.connect(
                    IdRes3.tv_source,
                    ConstraintSet.BOTTOM,
                    IdRes3.space_label,
                    ConstraintSet.BOTTOM
                )
                set.applyTo(it)
            }
        }

    }

    /**
     * [adjustContentLineLimit] 的主要作用是控制标题的行数
     */
    private fun adjustContentLineLimit(holder: PlayCardHolder) {
        // Runs only for groups A and B; other groups keep their earlier limits. Every path here
        // ends with a 2-line title. Unfocused non-ad cards also hide all second-level info and
        // re-center the title.
        when (holder.bindFeedCardInfoOptimize169Group) {
            FeedCardInfoOptimize169Group.GroupA -> { }
            FeedCardInfoOptimize169Group.GroupB -> { }
            else -> {
                return
            }
        }
        if (holder.uiSpaceState.focus) {
            holder.tvTitle.maxLines = 2
        } else {
            val cardType = holder.cardExtra?.get("extra_key_card_type")?.toIntOrNull()
            if (AutoPlayUtils.isAd(cardType)) {
                holder.debugConsole("=>> AD card set title maxLine = 2")
                holder.tvTitle.maxLines = 2
            } else {
                holder.debugConsole("=>>auto hide subtitle , modify title max line => 2")
                holder.tvTitle.maxLines = 2

                // 手动隐藏副标题
                setSecondLevelInfoVisibility(View.GONE, holder)
                holder.adjustTitleCenter()
                // adjustSpaceUI always builds states with forceRefresh false. Setting it true here
                // makes the stored state unequal to any new one, so the next adjustSpaceUI call on
                // this holder reapplies its constraints instead of skipping.
                holder.uiSpaceState.forceRefresh = true
            }
        }
    }

    /**
     * Restores the default spacing: detaches the title bottom from space_label and the label row's
     * top from the title, then sets the title top margin to px_20 and the space margins to 0 and
     * px_17. Used only in the non-centered mode when the spacing status is neither 1 nor 2.
     */
    private fun PlayCardHolder.adjustInitStyle() {
        debugConsole("=>> adjust init style")
        constraintContainer?.run {
            val set = ConstraintSet()
            set.clone(this)

            set.clear(IdRes3.tv_title, ConstraintSet.BOTTOM)
            set.clear(IdRes3.space_label, ConstraintSet.TOP)
            set.applyTo(this)
        }

        tvTitle.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes2.px_20))
        space.setTopMargin(0)
        space.setBottomMargin(TvUtils.getDimensionPixelSize(DimenRes2.px_17))
    }


    private var playLottieHasStarted = false
    /**
     * Called when a holder's spring enlargement completes. It starts a Lottie start deferred by a
     * playing bind, and clears the flag so the animation starts only once.
     */
    fun onSpringCardExpendEnd(holder: PlayCardHolder) {
        if (springCardEnable() && holder.needDelayShowLottie) {
            holder.needDelayShowLottie = false
            holder.playLottieStart()
        }
    }

    /**
     * Chooses among top-aligned, title-and-subtitle centered, title-only centered and the default
     * layout, using centerUI, focus, feedSpacingStatus and whether the card is at the play
     * position. Status 1 always gives the top layout. Example: centerUI true, unfocused, status 2
     * gives adjustTitleAndSubTitleCenter. The work is skipped when the new state equals the stored
     * one.
     */
    private fun PlayCardHolder.adjustSpaceUI(centerUI: Boolean) {
        val focus = itemView.isFocused
        val showSubTitle = subTitleShowing(this)
        val newState = UISpaceState(false, centerUI, focus , showSubTitle)
        debugConsole("=>> new state is $newState")
        if (newState == uiSpaceState) {
            debugConsole("=>> new state is same as old, toggle action will be canceled !")
            return
        }
        constraintContainer?.run {
            if (centerUI) {
                // 获焦 UI
                if (focus) {
                    if (focusSubtitle.isNullOrEmpty().not()) {
                        if (feedSpacingStatus() == 1) {
                            adjustTitleAndSubTitleTop()
                        } else {
                            adjustTitleAndSubTitleCenter()
                        }
                    } else if (feedSpacingStatus() == 1) {
                        adjustTitleAndSubTitleTop()
                    } else {
                        adjustTitleCenter()
                    }
                } else {
                    // 失焦 UI
                    if (feedSpacingStatus() == 1) {
                        adjustTitleAndSubTitleTop()
                    } else {
                        adjustTitleAndSubTitleCenter()
                    }
                }
            } else {
                if (feedSpacingStatus() == 1) {
                    adjustTitleAndSubTitleTop()
                } else if (feedSpacingStatus() == 2) {
                    if (focus) {
                        adjustTitleCenter()
                    } else if (currentPlayPosition == this@adjustSpaceUI.position) {
                        adjustTitleCenter()
                    } else {
                        adjustTitleAndSubTitleCenter()
                    }
                } else {
                    adjustInitStyle()
                }
            }
        }
        // uiSpaceState is a val owned by the holder, so the new state is copied into it field by
        // field. This also happens when constraintContainer is null.
        uiSpaceState.let {
            it.forceRefresh = newState.forceRefresh
            it.centerUI = newState.centerUI
            it.focus = newState.focus
            it.showSubTitle = newState.showSubTitle
        }
    }

    /**
     * Stores the card's group on the holder for adjustContentLineLimit. Groups A and B get the
     * centered layout. The control group and any other value, including null, get the non-centered
     * one.
     */
    private fun adjustSpaceViaControlExperiment(holder: PlayCardHolder, info: ICardInfo) {
        holder.debugConsole("adjustSpaceViaControlExperiment")
        val group = info.get169FeedCardGroup()
        holder.bindFeedCardInfoOptimize169Group = group
        when (group) {
            FeedCardInfoOptimize169Group.GroupA -> {
                holder.adjustSpaceUI(true)
            }

            FeedCardInfoOptimize169Group.GroupB -> {
                holder.adjustSpaceUI(true)
            }

            FeedCardInfoOptimize169Group.ControlGroup -> {
                holder.adjustSpaceUI(false)
            }

            else -> {
                holder.adjustSpaceUI(false)
            }
        }
    }


    /**
     * Pointing a direction's next-focus id at the item itself keeps D-pad focus from leaving in
     * that direction. Every holder of this binder gets the same list on each bind.
     */
    private fun forbidFocusDirection(holder: PlayCardHolder) {
        forbidFocusDirections?.forEach {
            when (it) {
                View.FOCUS_LEFT -> holder.itemView.nextFocusLeftId = holder.itemView.id
                View.FOCUS_UP -> holder.itemView.nextFocusUpId = holder.itemView.id
                View.FOCUS_RIGHT -> holder.itemView.nextFocusRightId = holder.itemView.id
                View.FOCUS_DOWN -> holder.itemView.nextFocusDownId = holder.itemView.id
            }
        }
    }

    /**
     * Only the seven-character "#RRGGBB" form is parsed. For example, "#FF8800" is used, while
     * "FF8800" or "#80FF8800" fall back to the default.
     */
    @ColorInt
    private fun getColor(serverColor: String?, @ColorInt default: Int): Int {
        return if (TextUtils.isEmpty(serverColor)) {
            // 为空，则使用默认颜色
            default
        } else if (serverColor!!.length == 7 && serverColor.startsWith("#")) {
            // 长度为 7，且开头为 #，则使用服务颜色
            Color.parseColor(serverColor)
        } else {
            // 否则为服务端下发的错误颜色，使用默认颜色
            default
        }
    }

    /**
     * Sets type3Label and hasType3Label from the card before anything else, for any card_from
     * value. The type-3 colors therefore apply to whatever pair is returned. A missing or
     * non-numeric extra_key_card_from returns null at once and skips the follow-up fallback.
     */
    private fun getSpecialCategoryText(info: ICardInfo, holder: PlayCardHolder): Pair<String, String>? {
        type3Label = info.getType3Label()
        hasType3Label = type3Label != null
        val cardFrom = holder.cardExtra?.get("extra_key_card_from")?.toIntOrNull() ?: return null
        val label = holder.cardExtra?.get("extra_key_label")
        val source = holder.cardExtra?.get("extra_key_source")
        val epIndex = holder.cardExtra?.get("extra_key_ep_index")
        // Maps card_from to a pair of label text and source text. 5 gives the type-3 label text or
        // "你正在追" with the episode index. 6 gives "继续观看" with the label. 7 gives "已关注" with the
        // source, only when the follow switch is on. 8 gives "你的预约" with the label. 9 gives
        // "稍后再看", with the source only when the switch is on.
        var pair = when (cardFrom) {
            5 -> {
                if (hasType3Label) {
                    Pair(type3Label?.text!!, epIndex.orEmpty())
                } else {
                    Pair("你正在追", epIndex.orEmpty())
                }
            }
            6 -> {
                Pair("继续观看", label.orEmpty())
            }
            7 -> {
                if (ThemeConfigHelper.getFollowSwitch()) {
                    Pair("已关注", source.orEmpty())
                } else {
                    null
                }
            }

            8 -> {
                Pair("你的预约", label.orEmpty())
            }

            9 -> {
                if (ThemeConfigHelper.getFollowSwitch()) {
                    Pair("稍后再看", source.orEmpty())
                } else {
                    Pair("稍后再看", "")
                }
            }

            else -> null
        }
        // A null result from an unknown value, or from 7 with the switch off, becomes "已关注" with
        // the source when extra_key_is_follow_up is "true" and the follow switch is on.
        if (pair == null) {
            // 增加 Extra 兜底
            val isFollow = holder.cardExtra?.get("extra_key_is_follow_up")
            if (isFollow == "true" && ThemeConfigHelper.getFollowSwitch()) {
                pair = Pair("已关注", source.orEmpty())
            }
        }
        return pair
    }

    /**
     * 统一处理：
     * 1. 处理 label 和 UPName 之间间距
     * 2. 设置 label 文字、颜色等样式
     */
    private fun handleCategoryFromLabel(info: ICardInfo, holder: PlayCardHolder): Boolean {
        val typeFeedLabel = info.getTypeFeedLabel()
        // Without label text, only the source's gone-margin is reset. Returning false tells
        // handleSpecialCategory to try the card_from mapping.
        if (typeFeedLabel == null || typeFeedLabel.text.isNullOrEmpty()) {
            // 重置 tv_source 约束上的间距
            (holder.tvSource.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.goneStartMargin = 0
                holder.tvSource.layoutParams = it
            }
            return false
        }

        // label 绘制，字体色
        holder.tvLabel.setHolderText(typeFeedLabel.text)
        holder.tvLabel.setTextColor(
            getColor(
                typeFeedLabel.textColor, ContextCompat.getColor(
                    holder.tvLabel.context, ResourceIds4.lib_jacinth_text_color
                )
            )
        )
        // The chip's stroke uses the server border color and its text the server text color. Each
        // falls back to lib_jacinth_text_color when the server value is missing or malformed.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val radius = TvUtils.getDimensionPixelSize(DimenRes2.px_4).toFloat()
            cornerRadius = radius
            val strokeWidth = TvUtils.getDimensionPixelSize(DimenRes2.px_1)
            setStroke(
                strokeWidth, getColor(
                    typeFeedLabel.borderColor, ContextCompat.getColor(
                        holder.tvLabel.context, ResourceIds4.lib_jacinth_text_color
                    )
                )
            )
        }
        holder.tvLabel.background = drawable

        // label 跟 UP 之间间距
        (holder.tvSource.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.goneStartMargin = TvUtils.getDimensionPixelSize(DimenRes2.px_10)
            holder.tvSource.layoutParams = it
        }

        // UP 名
        holder.tvSource.setHolderText(holder.cardExtra?.get("extra_key_source"))

        return true
    }

    /**
     * 展示特殊分类信息（如继续观看、关注等），并重置 tv_source 约束上的间距
     *
     * **返回 true 表示已展示特殊分类信息**
     */
    private fun handleSpecialCategory(info: ICardInfo, holder: PlayCardHolder): Boolean {
        // A feed label takes priority. The card_from text is computed only when the card has no
        // label text.
        if (handleCategoryFromLabel(info, holder)) {
            return true
        }

        val specialCategoryText = getSpecialCategoryText(info, holder)
        (holder.tvSource.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.goneStartMargin = if (specialCategoryText == null) {
                0
            } else {
                TvUtils.getDimensionPixelSize(DimenRes2.px_10)
            }
            holder.tvSource.layoutParams = it
        }
        // Any special text limits the title to 2 lines, leaving room for the label row.
        if (specialCategoryText != null) {
            handleSpecialCategoryText(specialCategoryText, holder)
            holder.tvTitle.maxLines = 2
            return true
        }
        return false
    }

    /**
     * Hides the portrait so the label sits at the start of the row. The type-3 styling is used
     * once, because hasType3Label is cleared afterwards. Otherwise the tv_hot_tag color and the
     * orange stroke are used.
     */
    private fun handleSpecialCategoryText(specialCategoryText: Pair<String, String>, holder: PlayCardHolder) {
        holder.ivPortraitVs.visibility = View.GONE
        holder.tvLabel.setHolderText(specialCategoryText.first)
        holder.tvSource.setHolderText(specialCategoryText.second)
        if (hasType3Label) {
            holder.tvLabel.setTextColor(getColor(type3Label?.textColor, ContextCompat.getColor(holder.tvLabel.context, ResourceIds4.lib_jacinth_text_color)))
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = TvUtils.getDimensionPixelSize(DimenRes2.px_4).toFloat()
                val strokeWidth = TvUtils.getDimensionPixelSize(DimenRes2.px_1)
                setStroke(strokeWidth, getColor(type3Label?.borderColor, ContextCompat.getColor(holder.tvLabel.context, ResourceIds4.lib_jacinth_text_color)))
            }
            holder.tvLabel.background = drawable
            hasType3Label = false
        } else {
            holder.tvLabel.setTextColor(
                ContextCompat.getColor(
                    holder.tvLabel.context,
                    ResourceIds4.tv_hot_tag
                )
            )
            holder.tvLabel.setBackgroundResource(DrawableIds8.shape_stroke_with_4corner_orange_40)
        }
    }

    /**
     * True only for groups A and B. The control group and null fall outside.
     */
    private fun inExperimentEnv(info: ICardInfo): Boolean {
        return info.get169FeedCardGroup() == FeedCardInfoOptimize169Group.GroupA ||
                info.get169FeedCardGroup() == FeedCardInfoOptimize169Group.GroupB
    }

    /**
     * Posting delays the play until after the current bind. That is why the playing state is
     * checked again inside the posted block.
     */
    private fun PlayCardHolder.playLottieStart() {
        lvPlay.post {
            if (isPlaying(this)) {
                // holder 有可能是个复用的 holder 了，必须再次判断一下，
                // 否则非播放态的 holder 也会播放 lottie
                lvPlay.playAnimation()
            }
        }
    }

    /**
     * The baseline for every bind: 2-line title, 1-line source, and the white_40 label stroke and
     * text color. Later branches override these.
     */
    private fun retOriginState(holder: PlayCardHolder) {
        holder.tvTitle.maxLines = 2
        holder.tvSource.maxLines = 1
        holder.tvLabel.setBackgroundResource(DrawableIds8.shape_stroke_with_4corner_white_40)
        holder.tvLabel.setTextColor(ContextCompat.getColor(holder.tvLabel.context, ResourceIds4.white_text_40))
    }

    /**
     * Swaps the assist view's background for the 173 focus selector. Called only when spring cards
     * are off.
     */
    private fun focusedState173(holder: PlayCardHolder) {
        holder.assist.setBackgroundResource(DrawableIds8.selector_feed_text_bg)
    }

    /**
     * Applies one visibility to the portrait stub, the text label, the source and the icon label
     * (the icon label only if already inflated). Passing VISIBLE to a stub that has not been
     * inflated inflates it.
     */
    protected fun setSecondLevelInfoVisibility(visibility: Int, holder: PlayCardHolder) {
        holder.ivPortraitVs.setVisibility(visibility)
        holder.tvLabel.setVisibility(visibility)
        holder.tvSource.setVisibility(visibility)
        holder.bvLabel?.setVisibility(visibility)
    }

    /**
     * Links the title and space_label to each other into a packed vertical chain, so the title and
     * the second-level row center together as a block. The title's top margin is the raw value 10,
     * while the space uses the px_10 dimension.
     */
    private fun PlayCardHolder.adjustTitleAndSubTitleCenter() {
        debugConsole("=>> adjustTitleAndSubTitleCenter")
        constraintContainer?.run {
            val set = ConstraintSet()
            set.clone(this)
            set.connect(
                IdRes3.tv_title, ConstraintSet.BOTTOM, IdRes3.space_label, ConstraintSet.TOP
            )
            set.connect(
                IdRes3.space_label, ConstraintSet.TOP, IdRes3.tv_title, ConstraintSet.BOTTOM
            )
            set.setVerticalChainStyle(IdRes3.tv_title, ConstraintSet.CHAIN_PACKED)
            set.applyTo(this)
        }
        tvTitle.setTopMargin(10)
        space.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes2.px_10))
        space.setBottomMargin(0)
    }

    /**
     * 标题与副标题靠上排列
     */
    private fun PlayCardHolder.adjustTitleAndSubTitleTop() {
        // Pins the title to the parent top with a margin of 19 and rebuilds the second row below
        // it. The source sits under the title, the label is aligned to the source top plus 2, and
        // the portrait and icon label sit 10 under the title. Old vertical anchors are cleared
        // first so they cannot conflict.
        debugConsole("=>> adjustTitleAndSubTitleTop")
        constraintContainer?.run {
            val set = ConstraintSet()
            set.clone(this)
            set.clear(IdRes3.tv_title, ConstraintSet.TOP)
            set.connect(IdRes3.tv_title, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 19)
            set.clear(IdRes3.tv_source, ConstraintSet.TOP)
            set.clear(IdRes3.tv_source, ConstraintSet.BOTTOM)
            set.clear(IdRes3.tv_label, ConstraintSet.TOP)
            set.clear(IdRes3.tv_label, ConstraintSet.BOTTOM)
            set.clear(IdRes3.vs_icon_label, ConstraintSet.TOP)
            set.clear(IdRes3.vs_icon_label, ConstraintSet.BOTTOM)
            set.clear(IdRes3.ll_portrait, ConstraintSet.TOP)
            set.clear(IdRes3.ll_portrait, ConstraintSet.BOTTOM)
            set.connect(IdRes3.tv_source, ConstraintSet.TOP, IdRes3.tv_title, ConstraintSet.BOTTOM)
            set.connect(IdRes3.tv_label, ConstraintSet.TOP, IdRes3.tv_source, ConstraintSet.TOP, 2)
            set.connect(IdRes3.ll_portrait, ConstraintSet.TOP, IdRes3.tv_title, ConstraintSet.BOTTOM, 10)
            set.connect(
                IdRes3.vs_icon_label,
                ConstraintSet.TOP,
                IdRes3.tv_title,
                ConstraintSet.BOTTOM,
                10
            )
            set.setVerticalChainStyle(IdRes3.tv_title, ConstraintSet.CHAIN_PACKED)
            set.applyTo(this)
        }
        tvTitle.setTopMargin(19)
        tvSource.setTopMargin(10)
    }

    /**
     * When any second-level view is showing, this falls back to the title-and-subtitle centered
     * layout. Otherwise the title alone is chained to the parent bottom, and space_label loses its
     * top anchor.
     */
    private fun PlayCardHolder.adjustTitleCenter() {
        if (subTitleShowing(this)) {
            adjustTitleAndSubTitleCenter()
        } else {
            debugConsole("=>> adjustTitleCenter")
            constraintContainer?.run {
                val set = ConstraintSet()
                set.clone(this)
                // 新约束应该为：
                // tv_title 底部连接到 parent 的底部
                // 移除 space_label 顶部的约束
                set.connect(
                    IdRes3.tv_title, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                )
                set.clear(IdRes3.space_label, ConstraintSet.TOP)
                set.setVerticalChainStyle(IdRes3.tv_title, ConstraintSet.CHAIN_PACKED)
                set.applyTo(this)
            }
            tvTitle.setTopMargin(0)
            space.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes2.px_10))
            space.setBottomMargin(0)
        }
    }


    /**
     * @return 副标题展示返回 true，反之返回 false
     */
    private fun subTitleShowing(holder: PlayCardHolder): Boolean {
        holder.debugConsole("=>> holder.ivPortraitVs.visibility:${holder.ivPortraitVs.visibility == View.VISIBLE}, holder.tvSource.visibility:${holder.tvSource.visibility == View.VISIBLE}, holder.tvLabel.visibility:${holder.tvLabel.visibility == View.VISIBLE}")
        // Only GONE counts as hidden, and the icon label is not checked. The result depends on
        // visibility set earlier in the bind, so it must be called after the label and source are
        // filled.
        return (holder.ivPortraitVs.visibility != View.GONE) || (holder.tvSource.visibility != View.GONE) || (holder.tvLabel.visibility != View.GONE)
    }

    // RecyclerView 正在计算布局时延后执行
    private fun safeNotify(block: Runnable) {
        // notifyItemChanged while the RecyclerView is computing a layout throws
        // IllegalStateException, so the block is posted until that pass ends.
        val recyclerView = recyclerView
        if (recyclerView != null && recyclerView.isComputingLayout) {
            recyclerView.post { block.run() }
        } else {
            block.run()
        }
    }

    /**
     * If the position is unchanged, the row is refreshed only when a focus subtitle exists.
     * Otherwise the old row is refreshed if it is at least 0, the new row if it lies within the
     * item count, and then the position is stored. Example: moving from 2 to 5 in 10 items
     * notifies rows 2 and 5. Moving from 2 to null notifies row 2 only, and no card plays
     * afterwards.
     */
    fun refreshPlayStates(position: Int?) {
        if (position == currentPlayPosition) {
            if (focusSubtitle.isNullOrEmpty().not()) {
                val playPosition = currentPlayPosition
                if (playPosition != null) {
                    safeNotify {
                        adapter.notifyItemChanged(playPosition)
                    }
                }
            }
        } else {
            // The old row is read before currentPlayPosition changes. Because notifications may be
            // posted, each block captures its own position instead of reading the field later.
            val lastPosition = currentPlayPosition
            if (lastPosition != null && lastPosition >= 0) {
                safeNotify {
                    adapter.notifyItemChanged(lastPosition)
                }
            }
            if (position != null && (0 until adapter.itemCount).contains(position)) {
                safeNotify {
                    adapter.notifyItemChanged(position)
                }
            }
            currentPlayPosition = position
            focusPosition = position ?: 0
            BLog.d("feed_insert", "refreshPlayStates: $position")
        }
    }

    /**
     * Only a real change rebinds the playing row, where the focused state then shows the new
     * subtitle.
     */
    override fun setAutoPlaySubtitle(subtitle: String?) {
        if (autoPlaySubTitle != subtitle) {
            autoPlaySubTitle = subtitle
            currentPlayPosition?.let {
                safeNotify {
                    adapter.notifyItemChanged(it)
                }
            }
        }
    }

    /**
     * 当前卡片是否为正在播放的卡片
     */
    private fun isPlaying(holder: PlayCardHolder): Boolean {
        // bindingAdapterPosition is compared with the stored play position, so a recycled holder
        // that now shows another row is no longer treated as playing.
        return holder.bindingAdapterPosition == currentPlayPosition
    }

    /**
     * 当前播放下标和焦点列表下标是否相等
     */
    private fun isItemFocusByPosition() = currentPlayPosition == focusPosition

    /**
     * Spring cards always use the v2 layout. The stack layout is used only in the legacy style
     * when albumStyle187 is set.
     */
    @LayoutRes
    private fun layoutProvide(isNew: Boolean): Int {
        return if (isNew) {
            LayoutRes3.item_auto_play_card_v2
        } else {
            if (albumStyle187) {
                LayoutRes3.item_auto_play_card_stack
            } else {
                LayoutRes3.item_auto_play_card
            }
        }
    }

    /**
     * 聚焦态展示副标题
     */
    private fun showFocusSubtitle(holder: PlayCardHolder, binder: IndividualCardItemBinder) {
        // Shows the binder's focus subtitle on the source line and limits the title to 2 lines.
        holder.tvTitle.maxLines = 2
        holder.tvSource.setHolderText(binder.focusSubtitle)
        (holder.tvSource.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.goneStartMargin = 0
        }
    }

    /**
     * Uses the same precedence as the idle branch: the icon label first, then the "syxg" case that
     * moves the label to the source line, then a plain text label. The last two set the title to 2
     * normal-weight lines, replacing the bold style of the playing title.
     */
    private fun showAdContent(holder: PlayCardHolder, item: ICardInfo) {
        val iconLabel = holder.cardExtra?.get("extra_key_label_icon")
        val label = holder.cardExtra?.get("extra_key_label")
        val effectSYXG = TvUtils.effectAdPlaycontrol188 && label.isNullOrEmpty().not()
                && (item as? AutoPlayCard)?.adExt?.adFrom == "syxg"
        if (iconLabel.isNullOrEmpty().not()) {
            // 设置标签图片
            holder.also { holder ->
                holder.inflateIconLabel()
                holder.bvLabel?.run {
                    visibility = View.VISIBLE
                    BiliImageLoader.with(holder.itemView.context).url(iconLabel).into(this)
                }
            }
        } else if (effectSYXG) {
            holder.tvSource.setHolderText(label)
            holder.tvTitle.maxLines = 2
            holder.tvTitle.normalStyle()
        } else {
            if (label.isNullOrEmpty().not()) {
                // 设置标签
                holder.tvLabel.setHolderText(label)
                holder.tvTitle.maxLines = 2
                holder.tvTitle.normalStyle()
            }
        }
    }

    /**
     * An inner class, so it can read the binder's listener, adapter, flags and helpers.
     * uiSpaceState starts with forceRefresh true, so the first adjustSpaceUI call never matches
     * it. Optional views come from ViewStubs that the inflate* methods inflate at most once and
     * then reuse for the holder's lifetime.
     */
    inner class PlayCardHolder constructor(
        itemView: View,
        springCardHolderCallback: ((PlayCardHolder) -> Unit)? = null,
        val uiSpaceState: UISpaceState = UISpaceState(true, false, false , false), // 空白部分的状态
        val uiLineLimitState: UILineLimitState = UILineLimitState(-1, -1), // 默认 -1
        var bindFeedCardInfoOptimize169Group: FeedCardInfoOptimize169Group? = null, // 绑定 holder 的时候，该卡位的 group type
        var cardExtra: Map<String, String>? = null,
    ) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener,
        View.OnLongClickListener {

        val assist: View = itemView.findViewById(IdRes3.assist)
        val tvTitle: TextView = itemView.findViewById(IdRes3.tv_title)
        val space: Space = itemView.findViewById(IdRes3.space_label)
        val cover: BiliImageView = itemView.findViewById(IdRes3.cover)
        val tvLabel: TextView = itemView.findViewById(IdRes3.tv_label)
        val tvSource: TextView = itemView.findViewById(IdRes3.tv_source)
        val lvPlay: LottieAnimationView = itemView.findViewById(IdRes3.lv_play)
        var ivPortrait: CircleImageView? = null
        var ivMarker: SimpleDraweeView? = null
        var bvLabel: BiliImageView? = null
        var tvMarkDynamic: LottieAnimationView? = null
        val ivPortraitVs: ViewStub = itemView.findViewById(IdRes3.iv_portrait_vs)
        var ogvV3Puzzle: PuzzleView? = null
        var coverStackView: View? = null
        var albumShadow: View? = null
        var isAlbumCard = false
        /**
         * Looked up once. If it is null, every constraint rewrite in the binder is skipped, while
         * margins are still applied.
         */
        val constraintContainer: ConstraintLayout? by lazy {
            itemView.findViewById<ConstraintLayout>(IdRes3.constraint_container)
        }
        val colorNormal by lazy { TvUtils.getColor(ResourceIds4.white_text_40) }
        val colorFocused by lazy { TvUtils.getColor(ResourceIds4.black_grey_40) }
        /**
         * Created on first use. It tints the play animation between the normal and focused colors.
         */
        private val lottieColorHandle by lazy {
            LottieColorHandle(lvPlay, colorNormal, colorFocused)
        }
        /**
         * Set by playing binds with spring cards after the first one, used and cleared by
         * onSpringCardExpendEnd, and cleared by idle binds.
         */
        var needDelayShowLottie = false

        /**
         * Built only on the first focus change with spring cards on. It scales the card to 1.09
         * and hands the binder callback to its completion listener.
         */
        private val springCardAmplifier: SpringCardAmplifier by lazy {
            SpringCardAmplifier(
                PlayCardHolderSpringScale(itemView),
                PlayCardHolderSpringElevation(itemView),
                scaleEnd = 1.09f,
                completeListener = PlayCardHolderSpringComplete(springCardHolderCallback, this)
            )
        }

        /**
         * Makes the item focusable for D-pad navigation and routes click, long-click and focus
         * events to this holder.
         */
        init {
            itemView.isFocusableInTouchMode = true
            itemView.isFocusable = true
            itemView.isDuplicateParentStateEnabled = false

            // fromCornersRadii takes top-left, top-right, bottom-right and bottom-left radii, so
            // only the cover's left corners are rounded.
            val radius = TvUtils.getDimensionPixelSize(DimenRes2.px_8).toFloat()
            cover.genericProperties.roundingParams =
                RoundingParams.fromCornersRadii(
                    radius,
                    0f,
                    0f,
                    radius
                )

            itemView.setOnClickListener(this)
            itemView.setOnFocusChangeListener(this)
            itemView.setOnLongClickListener(this)
        }

        /**
         * After inflation the stub leaves the hierarchy and findViewById returns null, so the
         * lookup is nullable. The coverStackView check prevents a second inflate.
         */
        fun inflateCoverStack() {
            if (coverStackView == null) {
                val vs = itemView.findViewById<ViewStub?>(IdRes3.vs_cover_stack)
                coverStackView = vs?.inflate()
            }
        }

        /**
         * The stub must exist and inflate a BiliImageView; otherwise the cast throws.
         */
        fun inflateIconLabel() {
            if (bvLabel == null) {
                bvLabel = (itemView.findViewById<ViewStub>(IdRes3.vs_icon_label)
                    .inflate() as BiliImageView)
            }
        }

        fun inflateIvMarker() {
            if (ivMarker == null) {
                ivMarker =
                    itemView.findViewById<ViewStub>(IdRes3.iv_marker).inflate() as? SimpleDraweeView
            }
        }

        fun inflateLiveMarker() {
            if (tvMarkDynamic == null) {
                tvMarkDynamic = itemView.findViewById<ViewStub>(IdRes3.iv_marker_dynamic)
                    .inflate() as? LottieAnimationView
            }
        }

        fun inflateOGVPuzzle() {
            if (ogvV3Puzzle == null) {
                ogvV3Puzzle =
                    itemView.findViewById<ViewStub>(IdRes3.auto_play_card_ogvv3Puzzle_stub)
                        .inflate() as? PuzzleView
            }
        }

        override fun onClick(v: View?) {
            listener?.get()?.onItemClick(bindingAdapterPosition, v)

        }

        /**
         * Returns false when no listener is set, so the long press is not consumed.
         */
        override fun onLongClick(v: View?): Boolean {
            return listener?.get()?.onItemLongClick(bindingAdapterPosition, v)
                ?: return false

        }

        /**
         * Each focus change runs the spring scaling, the Lottie tint, the listener callback, the
         * ad label tint and the album stack toggle. Nothing is rebound, so text and spacing stay
         * as last bound until refreshPlayStates or setAutoPlaySubtitle notify the row.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            debugConsole("onFocusChange")
            if (springCardEnable()) {
                springCardAmplifier.onFocusChange(hasFocus)
            }
            if (springCardEnable() || TvUtils.isCardFpcus173()) {
                lottieColorHandle.setColor(if (hasFocus) colorFocused else colorNormal)
            }
            listener?.get()?.onFocusChange(bindingAdapterPosition, v, hasFocus)
            tintADLabelIfNeeded(hasFocus)
            if (albumStyle187 && isAlbumCard) {
                coverStackView?.visibility = if (hasFocus) View.GONE else View.VISIBLE
            }
        }

        fun setLottieColorNormal() {
            lottieColorHandle.setColor(colorNormal)
        }

        fun registerEventBus() {
            EventBusUtil.register(this)
        }

        fun unregisterEventBus() {
            EventBusUtil.unregister(this)
        }


        /**
         * Each event becomes a payload update for this row, delivered on the main thread. The card
         * id is matched in the payload bind, not here.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(event: CountDownEvent) {
            // set tv_source position text
            adapter.notifyItemChanged(
                bindingAdapterPosition, Pair(PAYLOAD_REFRESH_COUNT_DOWN, event)
            )
        }

        /**
         * Acts only on ad cards with a visible text label. The focused tint applies only with
         * spring cards, so the legacy style always uses the white_40 colors.
         */
        fun tintADLabelIfNeeded(hasFocus: Boolean) {
            val cardType = cardExtra?.get("extra_key_card_type")?.toIntOrNull()
            val isAd = AutoPlayUtils.isAd(cardType)
            if (isAd && tvLabel.visible) {
                val isFocus = if (springCardEnable().not()) false else hasFocus
                tvLabel.setTextColor(
                    ContextCompat.getColor(
                        tvLabel.context,
                        if (isFocus) ResourceIds4.black_grey_40 else ResourceIds4.white_text_40
                    )
                )
                tvLabel.setBackgroundResource(
                    if (isFocus) DrawableIds8.shape_stroke_with_4corner_grey_40 else DrawableIds8.shape_stroke_with_4corner_white_40
                )
            }
        }
    }

    /**
     * A data class, so adjustSpaceUI can compare whole states with ==. The fields are var so the
     * holder's single instance can be updated in place.
     */
    data class UISpaceState constructor(
        var forceRefresh: Boolean,
        var centerUI: Boolean,
        var focus: Boolean,
        var showSubTitle: Boolean,
    )

    /**
     * Both values are -1 until the first bind writes the chosen limits.
     */
    data class UILineLimitState constructor(
        var titleLine: Int, // 标题行数
        var subTitleLine: Int, // 副标题行数
    )

    /**
     * 1 selects the top layout, 2 selects the centered variants, and other values give the default
     * style in non-centered mode.
     */
    private fun feedSpacingStatus(): Int{
        return TvUtils.feedSpacingStatus()
    }

    /**
     * Picks the puzzle type among Four, Eight and Twelve whose count equals the number of covers,
     * or Unknown. For example, a list whose size matches Eight's count gives Eight, while any size
     * matching none gives Unknown. The chained calls stop at the first null result.
     */
    private fun PlayCardHolder.setHolderPuzzle(item: ICardInfo){
        val def = PuzzleView.PuzzleType.Unknown
        val covers = (item as? AutoPlayCard)?.ogvCollection?.covers
        val hasSize = covers?.size
        val sizeCheck = listOf(
            PuzzleView.PuzzleType.Four,
            PuzzleView.PuzzleType.Eight,
            PuzzleView.PuzzleType.Twelve
        ).firstOrNull {
            hasSize != null && hasSize == it.count
        } ?: def
        ogvV3Puzzle?.setPuzzleUrl(covers)
            ?.setDisplaySize(
                TvUtils.getDimensionPixelSize(DimenRes2.px_272),
                TvUtils.getDimensionPixelSize(DimenRes2.px_153)
            )?.refreshView(sizeCheck, 2f)
    }

    /**
     * For collections the puzzle is shown and the cover hidden. If the puzzle was never inflated,
     * only the cover is toggled.
     */
    private fun PlayCardHolder.showPuzzleCover(show: Boolean) {
        cover.visibleOrHide(!show)
        ogvV3Puzzle?.visibleOrHide(show)
    }

    private fun PlayCardHolder.debugConsole(msg: String) {
        // 调试输出已关闭
    }

    /**
     * Read on every call rather than cached. The layout chosen at creation and the style checks in
     * binds and focus handling all depend on it.
     */
    private fun springCardEnable(): Boolean {
        return TvUtils.ab166CardEnlarge
    }

    companion object {
        /**
         * Key of the count-down payload pair sent by onMessageEvent and matched in the payload
         * bind.
         */
        const val PAYLOAD_REFRESH_COUNT_DOWN = "payload_refresh_count_down"
    }

    /**
     * 活动卡片且不是视频活动，即为图片活动
     */
    private fun isPictureActivity(holder: PlayCardHolder): Boolean {
        // Reads the item from the tag set during bind, so the result is false before the first
        // bind. A type-28 card with null activityInfo counts as a picture activity.
        val item = holder.itemView.getTag(IdRes3.item_data) as? AutoPlayCard
        if (item != null && item.cardType == 28) {
            return item.activityInfo?.isVideoActivity() != true
        }
        return false
    }
}
