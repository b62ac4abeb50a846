/*
 * A RecyclerView adapter that lays out a list of AutoPlayCard items. Each item uses one of three
 * layouts, chosen by its cardType: 22 gives a calendar time header, 23 gives a calendar button,
 * and any other value gives a play card. Two indexes decide how a play card looks: currentPos (the
 * playing item) and focusPosition (the item that has key focus). The refresh and recovery methods
 * change these indexes and rebind only the affected rows. When springCard is set, the first bind
 * after refreshData starts the play animation at once; later binds defer it until the holder calls
 * back through onSpringCardExpendEnd.
 */
package com.galrator.tv.yst.ui.main.content.ogv.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenIds
import app.core.DrawableIds
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.CalButtonHolder
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.CalTimeHolder
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.PlayCardHolder
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.PuzzleView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin
import java.lang.ref.WeakReference

/**
 * The listener and firstItemAttachedListener are held weakly, so callbacks stop silently once
 * their targets are collected. springCard selects the v2 play-card layout and turns on the
 * deferred-animation path.
 */
class OGVV3PlayListAdapter(
    private val listener: WeakReference<AdapterListener>? = null,
    private val firstItemAttachedListener: WeakReference<FirstItemAttachedListener>,
    private val springCard: Boolean
) :
    RecyclerView.Adapter<BaseHolder>() {
    /**
     * The list can be set to null through refreshData; every reader then treats the list as empty.
     */
    private var list: List<AutoPlayCard>? = emptyList()
    var lottieAnimationEnable = true
    /**
     * Starts at 0, so the first item is styled as playing until refreshCurrentPos moves it.
     */
    var currentPos = 0
    /**
     * Set once and never reset, not even by refreshData, so onFirstItemAttached fires at most once
     * for each adapter.
     */
    private var firstItemAttached = false

    /**
     * 用于记录按键焦点
     */
    var focusPosition: Int = -1

    /**
     * Only used when springCard is set. It becomes true on the first bind of the playing card and
     * goes back to false only in refreshData.
     */
    private var playLottieHasStarted: Boolean = false
    /**
     * Copied into each holder's onClickListener during binding. Holders bound before this field
     * changes keep the old value until they are rebound.
     */
    var onFocusChangeListener: BaseHolder.HolderClickListener? = null


    override fun getItemViewType(position: Int): Int {
        // A null list gives -1, which falls through to the play-card branch in onCreateViewHolder.
        return list?.get(position)?.cardType ?: -1
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
    fun getListSize(): Int {
        return list?.size ?: 0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val holder =
            when (viewType) {
                // 22 is the calendar time header, filled by makeCalTimeHolder.
                22 -> {
                    CalTimeHolder(
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.tab_cal_time_holder_layout,
                            parent,
                            false
                        )
                    )
                }
                // 23 is the calendar button, filled by makeCalButtonHolder.
                23 -> {
                    CalButtonHolder(
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.tab_cal_button_holder_layout,
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    // Every other view type becomes a play card. springCard picks which of the two
                    // layouts is inflated.
                    val view = LayoutInflater.from(parent.context).inflate(
                        if (springCard) LayoutIds.tab_play_card_holder_layout_v2 else LayoutIds.tab_play_card_holder_layout,
                        parent, false
                    )
                    // The expand-end callback is passed only in spring mode. Without springCard
                    // the holder gets null, and onSpringCardExpendEnd is never wired in.
                    PlayCardHolder(
                        view, if (springCard) ::onSpringCardExpendEnd else null
                    )
                }
            }
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Calendar time headers get no click listener. Only button and play-card holders receive
        // onFocusChangeListener.
        when (holder) {
            is CalButtonHolder -> {
                holder.onClickListener = onFocusChangeListener
                makeCalButtonHolder(holder, position)
            }
            is CalTimeHolder -> makeCalTimeHolder(holder, position)
            is PlayCardHolder -> {
                holder.onClickListener = onFocusChangeListener
                makePlayCardHolder(holder, position)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs on every attach, not just the first, and reports the holder's current
        // bindingAdapterPosition.
        listener?.get()?.onItemShow(holder.bindingAdapterPosition, holder.itemView)

        // Only the first holder attached during the adapter's lifetime triggers
        // onFirstItemAttached.
        if (!firstItemAttached) {
            firstItemAttachedListener.get()?.onFirstItemAttached(holder.itemView)
            firstItemAttached = true
        }
    }

    private fun makePlayCardHolder(holder: PlayCardHolder, position: Int) {
        val card: AutoPlayCard? = list?.get(position)
        // A non-empty ogvCollection cover list shows a puzzle collage. Otherwise a single image
        // from getCardCover is shown.
        val hasOgvCover = !card?.ogvCollection?.covers.isNullOrEmpty()
        if (hasOgvCover) {
            // The cover swap is posted rather than done inline, so it runs after this bind
            // returns. setHolderPuzzle then posts again with a 50 ms delay.
            HandlerThreads.post(0) {
                showPuzzleCover(holder, true)
                holder.ogvV3Puzzle.background = null
                setHolderPuzzle(holder, card)
            }
        } else {
            HandlerThreads.post(0) {
                showPuzzleCover(holder, false)
                holder.cover.setHolderImageUrl(card?.getCardCover())
            }
        }

        // This sets label visibility and subtitle margin before the selection branches. Those
        // branches may override it: the focused playing card hides the label again.
        isShowLabels(holder, card)

        // This branch moves the subtitle directly under the title and pins the status label's top
        // and bottom to the subtitle, so the two share a row.
        if (TvUtils.isCardFpcus173()) {
            val layout = holder.itemView as? ConstraintLayout
            layout?.let {
                val set = ConstraintSet()
                set.clone(it)
                set.clear(ViewIds.tv_subtitle, ConstraintSet.TOP)
                set.clear(ViewIds.tv_subtitle, ConstraintSet.BOTTOM)
                set.clear(ViewIds.tv_card_status, ConstraintSet.TOP)
                set.clear(ViewIds.tv_card_status, ConstraintSet.BOTTOM)
                set.connect(ViewIds.tv_subtitle, ConstraintSet.TOP, ViewIds.tv_title, ConstraintSet.BOTTOM)
                set.connect(ViewIds.tv_card_status, ConstraintSet.TOP, ViewIds.tv_subtitle, ConstraintSet.TOP)
                set.connect(ViewIds.tv_card_status, ConstraintSet.BOTTOM, ViewIds.tv_subtitle, ConstraintSet.BOTTOM)
                set.applyTo(holder.itemView as ConstraintLayout)
            }

            // The subtitle gets a px_10 left and top margin in this mode.
            val layoutParams = holder.tvSubtitle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                TvUtils.getDimensionPixelSize(DimenIds.px_10), TvUtils.getDimensionPixelSize(DimenIds.px_10), 0,
                0
            )
            holder.tvSubtitle.layoutParams = layoutParams
        }

        // The background is reset on every bind. The focused playing card under isCardFpcus173
        // switches to the light drawable, and recycled holders would otherwise keep it.
        holder.bgView.background = TvUtils.getDrawable(DrawableIds.shape_grey_right_8corner)
        // This branch styles the item at currentPos, the playing card.
        if (isSelectCurrentCard(holder)) {
            holder.itemView.isSelected = true
            holder.lvPlay.visibility = View.VISIBLE
            if (lottieAnimationEnable) {
                // 标注播放的card是否在此次进入，成功播放到了动画的播放状态
                if (springCard) {
                    // Only the first playing bind after refreshData starts the animation at once.
                    // Example: refreshData, then bind 0, starts it; refreshCurrentPos(3), then
                    // bind 3, only sets needDelayShowLottie.
                    if (!playLottieHasStarted) {
                        //成功播放动画
                        holder.startAnimation()
                    } else {
                        holder.needDelayShowLottie = true
                    }
                    playLottieHasStarted = true
                } else {
                    holder.startAnimation()
                }
            } else {
                holder.stopAnimation()
            }
            //正在播放集数
            val title = card?.getCardTitle()
            // The first line is indented by px_30 (LeadingMarginSpan.Standard(first, rest) with
            // rest 0). Both branches below replace this text; only the bold style carries over.
            if (card != null) {
                if (!title.isNullOrEmpty()) {
                    val sb = SpannableStringBuilder(title)
                    sb.setSpan(
                        LeadingMarginSpan.Standard(
                            TvUtils.getDimensionPixelSize(DimenIds.px_30), 0
                        ),
                        0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.tvTitle.boldStyle()
                    holder.tvTitle.text = sb
                }
            }

            // This compares currentPos with focusPosition. Inside this branch the holder is at
            // currentPos, so a true result means key focus is on the playing card itself.
            if (isItemFocusByPosition()) {
                //选中集数（焦点位置）
                val sb = SpannableStringBuilder(card?.hoverTitle ?: "")

                sb.setSpan(
                    LeadingMarginSpan.Standard(
                        TvUtils.getDimensionPixelSize(DimenIds.px_30), 0
                    ),
                    0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.tvTitle.text = sb

                holder.tvSubtitle.setHolderText(card?.hoverSubTitle ?: "")
                // The status label is hidden while hovered, so the subtitle margin is dropped to 0
                // to match.
                holder.tvCardStatus.visibility = View.GONE
                holder.tvSubtitle.setLeftMargin(0)
                if (TvUtils.isCardFpcus173()) {
                    holder.bgView.background =
                        TvUtils.getDrawable(DrawableIds.shape_grey_light_right_8corner)
                }
            } else {
                //正在播放集数
                val title = card?.title
                // This uses the raw title field rather than getCardTitle, and gets the same px_30
                // first-line indent.
                val sb = SpannableStringBuilder(title ?: "")
                sb.setSpan(
                    LeadingMarginSpan.Standard(
                        TvUtils.getDimensionPixelSize(DimenIds.px_30), 0
                    ),
                    0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.tvTitle.text = sb

                holder.tvSubtitle.setHolderText(card?.subtitle)
                // Called again to bring back the status label that the focused state may have
                // hidden on an earlier bind.
                isShowLabels(holder, card)
            }

            // In spring mode, an unfocused playing card gets the normal animation colour.
            if (springCard && !holder.itemView.hasFocus()) {
                holder.setLottieColorNormal()
            }
            if (!springCard) {
                holder.tvTitle.setTextColor(Color.parseColor("#FF6186"))
            }

            // Under isCardFpcus173 this overrides the earlier styling: the title goes to normal
            // weight, and the title and animation share one colour.
            if (TvUtils.isCardFpcus173()) {
                val textColor = Color.parseColor("#FF6186")
                holder.tvTitle.normalStyle()
                holder.tvTitle.setTextColor(textColor)
                holder.setLottieColor(textColor)
                holder.tvSubtitle.setTextColor(Color.parseColor("#B3EEEEEE"))
            }
        } else {
            // Non-playing cards undo every playing-state change, because holders are recycled:
            // selection, animation view, style, colour and the running animation.
            holder.itemView.isSelected = false
            holder.lvPlay.visibility = View.GONE
            holder.tvTitle.normalStyle()
            holder.tvTitle.text = card?.getCardTitle() ?: ""
            if (!springCard) {
                holder.tvTitle.setTextColor(Color.parseColor("#B3EEEEEE"))
            }
            holder.tvSubtitle.setHolderText(card?.getCardSubTitle())
            // The subtitle is limited to one line with a trailing ellipsis. marqueeRepeatLimit -1
            // means repeat without end if a marquee is ever enabled.
            holder.tvSubtitle.setSingleLine(true)
            holder.tvSubtitle.ellipsize = TextUtils.TruncateAt.END
            holder.tvSubtitle.marqueeRepeatLimit = -1
            holder.tvSubtitle.setTextColor(Color.parseColor("#66ffffff"))
            holder.stopAnimation()
            isShowLabels(holder, card)
        }

        // The title may use one more line when the subtitle is gone: 3 instead of 2.
        holder.tvTitle.maxLines =
            if (holder.tvSubtitle.visibility == View.GONE) {
                3
            } else {
                2
            }
        // 筛选区间行间距status :feedSpacingStatus
        if (TvUtils.feedSpacingStatus() != 0) {
            // Only statuses 1 and 2 change the constraints. Any other non-zero value leaves the
            // layout as it is.
            when (TvUtils.feedSpacingStatus()) {
                // The subtitle sits under the title, the status is bottom-aligned to the subtitle,
                // and the title chain is packed. The top margins are raw pixel values (10 and 5),
                // not dimension resources.
                1 -> {
                    (holder.itemView as? ConstraintLayout)?.let {
                        val set = ConstraintSet()
                        set.clone(it)
                        set.clear(ViewIds.tv_subtitle, ConstraintSet.TOP)
                        set.clear(ViewIds.tv_subtitle, ConstraintSet.BOTTOM)
                        set.clear(ViewIds.tv_card_status, ConstraintSet.BOTTOM)
                        set.connect(ViewIds.tv_subtitle, ConstraintSet.TOP, ViewIds.tv_title, ConstraintSet.BOTTOM)
                        set.connect(ViewIds.tv_card_status, ConstraintSet.BOTTOM, ViewIds.tv_subtitle, ConstraintSet.BOTTOM)
                        set.setVerticalChainStyle(ViewIds.tv_title, ConstraintSet.CHAIN_PACKED)
                        set.applyTo(holder.itemView as ConstraintLayout)
                    }
                    holder.tvTitle.setTopMargin(10)
                    holder.tvSubtitle.setTopMargin(5)
                }

                // The title is constrained to both parent edges with vertical bias 0.3. The
                // subtitle sits 10 px below it, and the status stays bottom-aligned to the
                // subtitle.
                2 -> {
                    (holder.itemView as? ConstraintLayout)?.let {
                        val set = ConstraintSet()
                        set.clone(it)
                        set.clear(ViewIds.tv_title, ConstraintSet.TOP)
                        set.clear(ViewIds.tv_subtitle, ConstraintSet.TOP)
                        set.clear(ViewIds.tv_subtitle, ConstraintSet.BOTTOM)
                        set.clear(ViewIds.tv_card_status, ConstraintSet.BOTTOM)
                        set.connect(ViewIds.tv_title, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        set.connect(ViewIds.tv_title, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        set.setVerticalBias(ViewIds.tv_title, 0.3f)
                        set.connect(ViewIds.tv_subtitle, ConstraintSet.TOP, ViewIds.tv_title, ConstraintSet.BOTTOM, 10)
                        set.connect(ViewIds.tv_card_status, ConstraintSet.BOTTOM, ViewIds.tv_subtitle, ConstraintSet.BOTTOM)
                        set.setVerticalChainStyle(ViewIds.tv_title, ConstraintSet.CHAIN_PACKED)
                        set.applyTo(holder.itemView as ConstraintLayout)
                    }
                }
            }
        }
    }

    /**
     * Shows the first label unless it is missing or has labelType 9. Its text goes into
     * tvCardStatus, its bold flag toggles the font weight, and the subtitle gets a px_10 left
     * margin. Returns whether the label is visible.
     */
    private fun isShowLabels(holder: PlayCardHolder, card: AutoPlayCard?): Boolean {
        // label type 9 is not shown on the right side
        if (card != null && !card.labels.isNullOrEmpty() && card.labels?.get(0)?.labelType != 9) {
            //右侧标签显示
            val labelText = card.labels?.get(0)?.text
            val labelBold = card.labels?.get(0)?.bold
            holder.tvCardStatus.visibility = View.VISIBLE
            holder.tvCardStatus.text = labelText
            holder.tvSubtitle.setLeftMargin(TvUtils.getDimensionPixelSize(DimenIds.px_10))
            holder.tvCardStatus.toggleStyle(labelBold == true)
            return true
        } else {
            //右侧标签不显示
            holder.tvCardStatus.visibility = View.GONE
            holder.tvSubtitle.setLeftMargin(0)
            return false
        }
    }


    private fun setHolderPuzzle(holder: PlayCardHolder, card: AutoPlayCard?) {
        val ogvList = card?.ogvCollection?.covers
        // The cover count is matched against each PuzzleType's count. Any other size, or a null
        // list, gives Unknown.
        val ps = when (ogvList?.size) {
            PuzzleView.PuzzleType.Four.count -> PuzzleView.PuzzleType.Four
            PuzzleView.PuzzleType.Eight.count -> PuzzleView.PuzzleType.Eight
            PuzzleView.PuzzleType.Twelve.count -> PuzzleView.PuzzleType.Twelve
            else -> PuzzleView.PuzzleType.Unknown
        }

        // Runs 50 ms later with a fixed px_272 by px_153 display size.
        HandlerThreads.postDelayed(0, {
            holder.ogvV3Puzzle.setPuzzleUrl(ogvList)
                .setDisplaySize(
                    TvUtils.getDimensionPixelSize(DimenIds.px_272),
                    TvUtils.getDimensionPixelSize(DimenIds.px_153)
                )
                .refreshView(ps, 2F)
        }, 50)
    }

    private fun showPuzzleCover(holder: PlayCardHolder, show: Boolean) {
        // The plain cover and the puzzle are mutually exclusive: exactly one of them is visible.
        holder.cover.visibleOrHide(show.not())
        holder.ogvV3Puzzle.visibleOrHide(show)
    }

    private fun makeCalButtonHolder(holder: CalButtonHolder, position: Int) {
        val card: AbstractPlayCard? = list?.get(position)
        holder.tvButtonText.text = card?.title
    }

    private fun makeCalTimeHolder(holder: CalTimeHolder, position: Int) {
        val card: AbstractPlayCard? = list?.get(position)
        holder.tvCalTime.text = card?.title
        // Every header except the one at position 0 gets a px_35 top gap.
        if (position != 0) {
            holder.itemView.setTopMargin(TvUtils.getDimensionPixelSize(DimenIds.px_35))
        } else {
            holder.itemView.setTopMargin(0)
        }
    }

    /**
     * This resets the lottie flag, so the next playing bind animates at once. currentPos and
     * focusPosition are kept, and every row is rebound.
     */
    fun refreshData(data: List<AutoPlayCard>?) {
        playLottieHasStarted = false
        list = data
        notifyDataSetChanged()
    }

    /**
     * 更新正在播放位置
     */
    fun refreshCurrentPos(pos: Int) {
        // Out-of-range positions are ignored; a null or empty list ignores every position.
        // Example: with size 5 and currentPos 0, refreshCurrentPos(2) rebinds rows 0 and 2, while
        // refreshCurrentPos(5) does nothing.
        if (pos !in 0 until (list?.size ?: 0))
            return
        val oldPos = currentPos
        currentPos = pos
        if (oldPos in 0 until (list?.size ?: 0)) {
            notifyItemChanged(oldPos)
        }
        notifyItemChanged(pos)
    }

    /**
     * 恢复当前正在播放的状态
     */
    fun recoveryCurrentState() {
        // Moves playing back to 0 but rebinds only the old row. Row 0 shows its playing state the
        // next time it is bound.
        val oldPos = currentPos
        currentPos = 0
        if (oldPos in 0 until (list?.size ?: 0)) {
            notifyItemChanged(oldPos)
        }
    }

    /**
     * 保存正在播放的选中位置
     */
    fun refreshFocusPos(pos: Int) {

        // Same range rule and two-row rebind as refreshCurrentPos, applied to the focus index.
        if (pos !in 0 until (list?.size ?: 0))
            return
        val oldPos = focusPosition
        focusPosition = pos //选中的位置保存
        if (oldPos in 0 until (list?.size ?: 0)) {
            notifyItemChanged(oldPos)
        }
        notifyItemChanged(pos)
    }

    /**
     * 恢复选中时的位置
     */
    fun recoveryFocusState() {
        val oldPos = focusPosition
        // -1 makes isItemFocusByPosition false as long as currentPos is not -1.
        focusPosition = -1 //初始化重置
        if (oldPos in 0 until (list?.size ?: 0)) {
            notifyItemChanged(oldPos)
        }
    }

    private fun isSelectCurrentCard(holder: PlayCardHolder): Boolean {
        // Uses the holder's current adapter position, so the check also works from the posted
        // callback in onSpringCardExpendEnd.
        return holder.bindingAdapterPosition == currentPos
    }

    /**
     * 焦点是不是正在播放的位置
     */
    private fun isItemFocusByPosition(): Boolean {
        // Ignores the holder and is only meaningful inside the playing-card branch.
        return currentPos == focusPosition
    }

    //子项ID唯一标识
    override fun getItemId(position: Int): Long {
        // Stable ids equal the position, so an id follows a slot rather than a particular card.
        return position.toLong()
    }

    init {
        // Stable ids are enabled here, before any data is set.
        setHasStableIds(true)
    }

    fun onSpringCardExpendEnd(holder: PlayCardHolder) {
        // Acts only when a bind set needDelayShowLottie. The flag is cleared first, so repeated
        // expand-end calls start the animation at most once per deferral.
        if (springCard && holder.needDelayShowLottie) {
            holder.needDelayShowLottie = false
            // Posted to the animation view so it runs after the current pass. The holder is
            // re-checked because it may no longer be at currentPos by then.
            holder.lvPlay.post {
                if (isSelectCurrentCard(holder)) {
                    holder.startAnimation()
                }
            }
        }
    }
}
