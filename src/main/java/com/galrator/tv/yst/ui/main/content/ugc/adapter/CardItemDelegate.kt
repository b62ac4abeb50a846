/*
 * Binds autoplay UGC cards into a RecyclerView and switches each card between a normal look and a
 * playing look, driven by the adapter's current play item and by focus. onCreateViewHolder saves
 * the Context and picks the layout. onBindViewHolder fills the text, chooses the state, installs
 * the focus listener and lays out the title block. The focus listener calls focusItem, which
 * reuses showPlayState and showNormalState. In spring mode the delegate-wide playLottieHasStarted
 * flag, the holder's needDelayShowLottie flag and onSpringCardExpendEnd decide when the Lottie
 * animation starts.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.LayoutIds
import app.core.StringResources
import app.core.StringResources3
import com.bilibili.lib.config.BLConfigManager
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ugc.utils.UGCChannelGuideUtils
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2ColorStateList
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setTopMargin
import com.vallevan.tab.databinding.YsttabUgcSquareCardItemBinding
import tv.danmaku.android.log.BLog

/**
 * UGC卡片Delegate
 */
class CardItemDelegate(
    forceFirstDay: Boolean,
    private val springMode: Boolean,
) : ItemViewDelegate<AutoPlayCard, YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding>>() {
    //是否是第一天
    private val isFirstDay = UGCChannelGuideUtils.isFirstDay() || forceFirstDay
    /**
     * Shared by every holder this delegate binds. In spring mode, only the first play-state bind
     * after creation or after resetPlayLottie starts the animation at once; later binds defer it
     * to the expand-end callback.
     */
    private var playLottieHasStarted = false

    /**
     * Set only in onCreateViewHolder. The bind helpers read it for colours, so they rely on
     * RecyclerView creating a holder before it binds one.
     */
    private lateinit var mContext: Context
    /**
     * Taken from the parent in onCreateViewHolder; it stays null if the parent is not a
     * RecyclerView.
     */
    var recyclerView: RecyclerView? = null


    /**
     * Resets the title and subtitle each time, because holders are recycled. It then applies the
     * play or normal state, registers the focus listener and rewrites the constraints according to
     * feedSpacingStatus.
     */
    override fun onBindViewHolder(
        holder: YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding>,
        item: AutoPlayCard,
    ) {
        try {
            // Null when the adapter is another type. Every isPlayItem check then compares null
            // with true, so the card is treated as not playing.
            val cardAdapter = adapter as? UGCCardListAdapter
            holder.binding?.apply {

                cover.setHolderImageUrl(item.getCardCover())
                tvTitle.normalStyle()
                tvTitle.text = nullOr(item.title)
                tvTitle.setTextColor(res2ColorStateList(ColorRes.ysttab_text_pink_default_white_70))

                tvLabel.visibleOrGone(false)
                tvDuration.visibleOrGone(false)
                val ugcExtra = item.getCardExtra()
                tvDuration.setHolderText(item.ugcExt?.duration?.let { TimeUtils.timeConversion(it.toInt()) })
                tvLabel.setHolderText(ugcExtra?.get("extra_key_label"))
                tvSubtitle.setHolderText(item.getCardSubTitle())
                if (TvUtils.isCardFpcus173()) {
                    tvSubtitle.setTextColor(res2ColorStateList(ColorRes.tab_channel_card_subtitle_text_color))
                    lavPlay.setAnimation("white.json")

                } else {
                    tvSubtitle.setTextColor(res2Color(ColorRes.white_40))
                    lavPlay.setAnimation("pink.json")
                }
            }
            // Only the adapter's current play item gets the bold, indented title and the
            // animation. All other cards get the normal state.
            if (cardAdapter?.isPlayItem(item) == true) {
                showPlayState(holder, item)
            } else {
                showNormalState(holder, item)
            }
            // Order inside the listener matters. focusItem sets the state first, then the holder's
            // own focus handling runs, the adapter is told on focus gain only, and in spring mode
            // setUi runs last so its title colour wins.
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                focusItem(holder, hasFocus, item, cardAdapter)
                holder.onFocusChange(hasFocus)
                if (hasFocus) {
                    cardAdapter?.onCardItemFocusedCallBack?.invoke(item)
                }
                // Spring mode gives the title colours to setUi alone; showNormalState and
                // showPlayState skip setting the title colour when springMode is true.
                if (springMode) {
                    setUi(holder, item)
                }
                if (TvUtils.isCardFpcus173()) {
                    holder.binding?.bgView?.setBackgroundResource(if (hasFocus) DrawableIds.shape_grey_light_right_8corner else DrawableIds.shape_grey_right_8corner)
                }
            }


            if (springMode) {
                setUi(holder, item)
            }
            BLog.i("卡片优化", "${feedSpacingStatus()} | ${holder.itemView.isFocused}  | ${holder.binding?.tvTitle?.text}")
            // Value 1 packs the title and subtitle from the top. Value 2 centres them on bgView.
            // Any other value leaves the constraints as inflated or as an earlier bind left them
            // on this recycled view.
            if (feedSpacingStatus() == 1) {
                //top
                layoutTop(holder)
            } else if (feedSpacingStatus() == 2) {
                //center
                (holder.itemView as? ConstraintLayout)?.let { root ->
                    ConstraintSet().apply {
                        // Starts from the view's current constraints, so only the anchors cleared
                        // or connected below change.
                        clone(root)
                        clear(IdRes.tvTitle, ConstraintSet.TOP)

                        clear(IdRes.layoutSubtitle, ConstraintSet.TOP)
                        clear(IdRes.layoutSubtitle, ConstraintSet.BOTTOM)

                        // Pins the title to all four sides of bgView, which centres it there
                        // before the chain is formed.
                        connect(IdRes.tvTitle, ConstraintSet.TOP, IdRes.bgView, ConstraintSet.TOP)
                        connect(IdRes.tvTitle, ConstraintSet.BOTTOM, IdRes.bgView, ConstraintSet.BOTTOM)
                        connect(IdRes.tvTitle, ConstraintSet.START, IdRes.bgView, ConstraintSet.START)
                        connect(IdRes.tvTitle, ConstraintSet.END, IdRes.bgView, ConstraintSet.END)

                        connect(IdRes.layoutSubtitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connect(IdRes.tvSubtitle, ConstraintSet.TOP, IdRes.tvTitle, ConstraintSet.BOTTOM)

                        connect(IdRes.layoutSubtitle, ConstraintSet.TOP, IdRes.tvTitle, ConstraintSet.BOTTOM)
                        connect(IdRes.tvTitle, ConstraintSet.BOTTOM, IdRes.layoutSubtitle, ConstraintSet.TOP)


                    }.also {
                        it.setVerticalChainStyle(IdRes.tvTitle, ConstraintSet.CHAIN_PACKED)
                        it.applyTo(root)
                    }
                }
                // Clears any top margin that layoutTop left on this recycled view, so the centred
                // block is not pushed down.
                holder.binding?.tvTitle?.setTopMargin(0)

            }


        } catch (e: Exception) {
            // Any failure, including a lateinit mContext that was never set, is only printed, and
            // the card stays partly bound.
            e.printStackTrace()
        }
    }

    /**
     * On focus gain the card always shows the play state. On focus loss it returns to play or
     * normal depending on whether it is still the adapter's play item.
     */
    private fun focusItem(
        holder: YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding>,
        hasFocus: Boolean,
        item: AutoPlayCard,
        cardAdapter: UGCCardListAdapter?,
    ) {
        try {
            holder.binding?.apply {
                if (hasFocus) {
                    showPlayState(holder, item)
                    if (isFirstDay) {
                        layoutSubtitle.visibleOrHide(true)
                        tvSubtitle.setHolderText(res2String(StringResources3.press_ok_to_watch))
                        if (springMode) {
                            tvSubtitle.setTextColor(ContextCompat.getColor(tvSubtitle.context, ColorRes.black_grey_40))
                        }
                    }
                } else {
                    if (springMode) {
                        tvSubtitle.setTextColor(ContextCompat.getColor(tvSubtitle.context, ColorRes.white_40))
                    }
                    if (cardAdapter?.isPlayItem(item) == true) {
                        showPlayState(holder, item)
                    } else {
                        showNormalState(holder, item)
                        if (isFirstDay) {
                            tvSubtitle.setHolderText(item.getCardSubTitle())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detaches the subtitle block from its old anchors and hangs it under the title, in a packed
     * chain starting at the title.
     */
    private fun layoutTop(holder: YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding>) {
        (holder.itemView as? ConstraintLayout)?.let { root ->
            ConstraintSet().apply {
                clone(root)
                clear(IdRes.layoutSubtitle, ConstraintSet.TOP)
                clear(IdRes.layoutSubtitle, ConstraintSet.BOTTOM)
                connect(IdRes.layoutSubtitle, ConstraintSet.TOP, IdRes.tvTitle, ConstraintSet.BOTTOM)
                setVerticalChainStyle(IdRes.tvTitle, ConstraintSet.CHAIN_PACKED)
            }.applyTo(root)
        }
        // These margins are set on every top-mode bind, replacing whatever the centred mode or an
        // earlier bind set.
        holder.binding?.tvTitle?.setTopMargin(19)
        holder.binding?.layoutSubtitle?.setTopMargin(10)

    }

    /**
     * Registered as the holder's expand-end callback only in spring mode. It plays the animation
     * that showPlayState deferred, then clears the flag so the next callback does nothing.
     */
    internal fun onSpringCardExpendEnd(holder: YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding>) {
        if (springMode && holder.needDelayShowLottie) {
            holder.needDelayShowLottie = false
            holder.binding?.lavPlay?.apply {
                // Posting waits until the view's current layout pass is done before the animation
                // starts.
                post {
                    playAnimation()
                }
            }
        }
    }

    private fun playLottieStart(binding: YsttabUgcSquareCardItemBinding) {
        binding.lavPlay.apply {
            post {
                playAnimation()
            }
        }
    }

    /**
     * Spring-mode title colour: dark when the card has focus, pink with the holder's normal Lottie
     * colour for an unfocused play item, otherwise white.
     */
    private fun setUi(
        holder: YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding>,
        item: AutoPlayCard,
    ) {
        val cardAdapter = adapter as? UGCCardListAdapter
        if (holder.itemView.hasFocus()) {
            holder.binding?.tvTitle?.setTextColor(mContext.resources.getColor(ColorRes.black_grey_100))
        } else {
            if (cardAdapter?.isPlayItem(item) == true) {
                holder.binding?.tvTitle?.setTextColor(mContext.resources.getColor(ColorRes.pink))
                holder.setLottieColorNormal()
            } else {
                holder.binding?.tvTitle?.setTextColor(mContext.resources.getColor(ColorRes.white_70))
            }
        }
    }

    /**
     * Resets the title to normal weight with no indent span, hides and pauses the animation, and
     * shows the subtitle block again.
     */
    private fun showNormalState(
        holder: YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding>,
        item: AutoPlayCard,
    ) {
        holder.binding?.apply {
            tvTitle.normalStyle()
            tvTitle.text = nullOr(item.title)
            if (!springMode) {
                if (TvUtils.isCardFpcus173()) {
                    tvTitle.setTextColor(res2Color(ColorRes.grey_70))
                } else {
                    tvTitle.setTextColor(mContext.resources.getColor(ColorRes.white_70))
                }
            }
            lavPlay.visibleOrGone(false)
            lavPlay.pauseAnimation()
            holder.binding?.layoutSubtitle?.visibleOrHide(true)
        }
    }

    /**
     * Bolds the title, limits it to two lines, indents its first line, shows the Lottie view, and
     * then decides whether the subtitle block stays visible.
     */
    private fun showPlayState(
        holder: YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding>,
        item: AutoPlayCard,
    ) {
        holder.binding?.apply {
            tvTitle.apply {
                boldStyle()
                this.maxLines = 2
                //首行缩进
                val spanString1 = SpannableStringBuilder(nullOr(item.title))
                // Standard(first, rest) indents only the first line. Every later line of the two
                // allowed lines starts at 0.
                val paddingEs1 = LeadingMarginSpan.Standard(
                    TvUtils.getDimensionPixelSize(DimenRes.px_30), 0
                )
                spanString1.setSpan(
                    paddingEs1, 0, spanString1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                this.text = spanString1
                if (!springMode) {
                    this.setTextColor(mContext.resources.getColor(ColorRes.pink))
                }
            }

            lavPlay.visibleOrGone(true)
            // When the "disable_animation" config is true, the Lottie view is still shown but
            // stays paused.
            if (!BLConfigManager.getBoolean("disable_animation", false)) {
                if (springMode) {
                    // Example: the first play-state bind in spring mode plays at once and sets the
                    // flag. A second bind then only marks its holder, and that holder plays when
                    // onSpringCardExpendEnd runs.
                    if (!playLottieHasStarted) {
                        playLottieStart(this)
                    } else {
                        holder.needDelayShowLottie = true
                    }
                    playLottieHasStarted = true
                } else {
                    playLottieStart(this)
                }
            } else {
                lavPlay.pauseAnimation()
            }
        }

        // The subtitle stays visible in the play state only on the first day with focus, and then
        // it shows the hint.
        if (isFirstDay && holder.itemView.hasFocus()) {
            holder.binding?.layoutSubtitle?.visibleOrHide(true)
            holder.binding?.tvSubtitle?.setHolderText(res2String(StringResources3.press_ok_to_watch))
        } else {
            holder.binding?.layoutSubtitle?.visibleOrHide(false)
        }

    }

    /**
     * Also caches the Context and parent used later by the bind helpers. Spring mode selects the
     * v2 layout.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): YsttabUgcSquareCardViewHolder<YsttabUgcSquareCardItemBinding> {
        mContext = context
        recyclerView = parent as? RecyclerView
        val layoutId = if (springMode) {
            LayoutIds.ysttab_ugc_square_card_item_v2
        } else {
            LayoutIds.ysttab_ugc_square_card_item
        }
        val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // Outside spring mode the holder gets no expand-end callback, so deferred animation never
        // happens there.
        val onExpendEnd = if (springMode) this::onSpringCardExpendEnd else null
        return YsttabUgcSquareCardViewHolder(
            itemView, YsttabUgcSquareCardItemBinding::class.java, onExpendEnd
        )
    }

    /**
     * Read again on every bind, so a change in the value returned by TvUtils affects cards as they
     * are rebound.
     */
    private fun feedSpacingStatus(): Int {
        return TvUtils.feedSpacingStatus()
    }

    /**
     * lottie重置
     */
    fun resetPlayLottie() {
        // After this, the next spring-mode play-state bind starts its animation immediately
        // instead of deferring it.
        playLottieHasStarted = false
    }
}
