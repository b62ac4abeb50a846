/*
 * RecyclerView adapter that renders AutoPlayCard rows with one of three holders, chosen by
 * cardType: a calendar button, a calendar time row, or a play card. It tracks a play position and
 * a focus position, and each setter notifies both the old row and the new row so that
 * onBindViewHolder redraws them. bindPlayCard styles the row at playPosition as playing, and when
 * that row is also focused it swaps in the hover texts. Collections with several covers are drawn
 * as a puzzle through tasks posted to HandlerThreads.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.CalButtonHolder
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.CalTimeHolder
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.PlayCardHolder
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.OGVV3Puzzle
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.vallevan.lib.DimenIds
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin
import com.vallevan.tab.LayoutIds
import java.lang.ref.WeakReference

/**
 * The listener is held weakly and may be null. In either case, attach events are simply dropped
 * once no listener can be reached.
 */
class OGVV3Adapter(private val listener: WeakReference<AdapterListener>? = null) : RecyclerView.Adapter<BaseHolder>() {
    private var cards: List<AutoPlayCard?>? = emptyList()
    /**
     * Starts at 0, so the first row is styled as playing until another position is set.
     */
    private var playPosition = 0
    /**
     * -1 means no row is focused.
     */
    private var focusPosition = -1
    private var style: BaseHolder.Style? = null
    /**
     * Decides whether the playing row starts or stops its play animation.
     */
    private var expanded = true

    init {
        // Stable ids are enabled, but getItemId returns the position, so an id follows the slot
        // rather than the card.
        setHasStableIds(true)
    }

    /**
     * Moves the play marker back to 0 and redraws only the row that held it.
     */
    fun clearPlayPosition() {
        val oldPosition = this.playPosition
        this.playPosition = 0
        // The bounds check skips rows that no longer exist after the list shrank.
        if (oldPosition >= 0 && oldPosition < (this.cards?.size ?: 0)) {
            notifyItemChanged(oldPosition)
        }
    }

    fun clearFocusPosition() {
        val oldPosition = this.focusPosition
        this.focusPosition = -1
        if (oldPosition >= 0 && oldPosition < (this.cards?.size ?: 0)) {
            notifyItemChanged(oldPosition)
        }
    }

    /**
     * Negative or out-of-range positions are ignored. Moving from 2 to 5 rebinds rows 2 and 5;
     * setting the same position again notifies that row twice.
     */
    fun setPlayPosition(position: Int) {
        if (position < 0) {
            return
        }
        val cards = this.cards
        if (position >= (cards?.size ?: 0)) {
            return
        }
        val oldPosition = this.playPosition
        this.playPosition = position
        if (oldPosition >= 0 && oldPosition < (this.cards?.size ?: 0)) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)
    }

    /**
     * Swaps the list reference and rebinds everything. playPosition and focusPosition keep their
     * indexes against the new list.
     */
    fun setCards(value: List<AutoPlayCard?>?) {
        this.cards = value
        notifyDataSetChanged()
    }

    /**
     * Same rules as setPlayPosition, applied to the focus marker.
     */
    fun setFocusPosition(position: Int) {
        if (position < 0) {
            return
        }
        val cards = this.cards
        if (position >= (cards?.size ?: 0)) {
            return
        }

        val oldPosition = this.focusPosition
        this.focusPosition = position
        if (oldPosition >= 0 && oldPosition < (this.cards?.size ?: 0)) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)
    }

    /**
     * Only stores the style; it takes effect at the next bind.
     */
    fun setStyle(value: BaseHolder.Style?) {
        this.style = value
    }

    /**
     * playPosition never drops below 0, so this is false while focusPosition is -1.
     */
    private fun isFocusedPlaying(): Boolean {
        return playPosition == focusPosition
    }

    private fun isPlayingHolder(holder: PlayCardHolder): Boolean {
        return holder.bindingAdapterPosition == playPosition
    }

    /**
     * Shows the first label's text, in bold or normal face per its flag, and shifts the subtitle
     * right to make room. Otherwise it hides the label and clears that margin. Both paths set
     * every property they touch, because holders are recycled.
     */
    private fun bindLabels(holder: PlayCardHolder, card: AutoPlayCard?): Boolean {
        if (card?.labels != null && card.labels?.isNotEmpty() == true) {
            val title = card.labels?.get(0)?.text
            val isBold = card.labels?.get(0)?.bold ?: false

            holder.labelView().visibility = View.VISIBLE
            holder.labelView().text = title
            setLeftMargin(holder.tvSubtitle, TvUtils.getDimensionPixelSize(DimenIds.label_subtitle_margin))

            if (isBold) {
                holder.labelView().typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                holder.labelView().typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            return true
        }

        holder.labelView().visibility = View.GONE
        setLeftMargin(holder.tvSubtitle, 0)
        return false
    }

    private fun bindCalButton(holder: CalButtonHolder, position: Int) {
        holder.titleView().text = this.cards?.get(position)?.title
    }

    private fun bindCalTime(holder: CalTimeHolder, position: Int) {
        holder.titleView().text = this.cards?.get(position)?.title

        // Every time row except the first gets a top gap. The zero case is set explicitly because
        // a recycled view may still carry the gap.
        if (position != 0) {
            setTopMargin(holder.itemView, TvUtils.getDimensionPixelSize(DimenIds.cal_time_top_margin))
        } else {
            setTopMargin(holder.itemView, 0)
        }
    }

    private fun bindPlayCard(holder: PlayCardHolder, position: Int) {
        val card: AutoPlayCard? = this.cards?.get(position)
        val collection = card?.ogvCollection
        val covers = collection?.covers

        // A non-empty cover list shows the puzzle; otherwise a single cover image is shown. Either
        // way, the work runs after this bind returns.
        if (!covers.isNullOrEmpty()) {
            HandlerThreads.post(0) {
                switchCoverAndPuzzle(holder, true)
                holder.ogvV3Puzzle.background = null
                schedulePuzzle(holder, card)
            }
        } else {
            HandlerThreads.post(0) {
                switchCoverAndPuzzle(holder, false)
                holder.cover.setHolderImageUrl(card?.getCardCover())
            }
        }

        // Labels are bound here first; the focused branch below may hide them again.
        bindLabels(holder, card)

        if (this.isPlayingHolder(holder)) {
            holder.lvPlay.visibility = View.VISIBLE

            if (expanded) {
                holder.startPlayAnim()
            } else {
                holder.stopPlayAnim()
            }

            // The text set here is replaced in both branches below. What lasts from this block is
            // the bold face and the pink color.
            if (!card?.getCardTitle().isNullOrEmpty()) {
                val spannableString = SpannableStringBuilder(card?.getCardTitle())
                val padding = TvUtils.getDimensionPixelSize(DimenIds.title_leading_margin)
                val span = LeadingMarginSpan.Standard(padding, 0)
                spannableString.setSpan(span, 0, card?.getCardTitle()?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD)
                holder.tvTitle.text = spannableString
                holder.tvTitle.setTextColor(Color.parseColor("#FFFF6186"))
            }

            // When the playing row is also focused, the hover title and subtitle replace the
            // normal ones, and the label is hidden with its subtitle margin cleared.
            if (this.isFocusedPlaying()) {
                val spannableString = SpannableStringBuilder(card?.hoverTitle ?: "")
                val padding = TvUtils.getDimensionPixelSize(DimenIds.title_leading_margin)
                spannableString.setSpan(LeadingMarginSpan.Standard(padding, 0), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.tvTitle.text = spannableString

                holder.tvSubtitle.setHolderText(card?.hoverSubTitle ?: "")
                holder.labelView().visibility = View.GONE
                setLeftMargin(holder.tvSubtitle, 0)
            } else {
                // The title keeps the same first-line indent as the hover title. Labels are
                // rebound after the subtitle changes.
                val spannableString = SpannableStringBuilder(card?.title)
                val padding = TvUtils.getDimensionPixelSize(DimenIds.title_leading_margin)
                spannableString.setSpan(LeadingMarginSpan.Standard(padding, 0), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.tvTitle.text = spannableString
                holder.tvSubtitle.setHolderText(card?.subtitle)
                bindLabels(holder, card)
            }
        } else {
            // Resets every style that a playing row may have left on this recycled holder. The
            // subtitle becomes one line with a trailing ellipsis.
            holder.itemView.isSelected = false
            holder.lvPlay.visibility = View.GONE
            holder.tvTitle.typeface = Typeface.DEFAULT
            holder.tvTitle.text = card?.getCardTitle() ?: ""
            holder.tvTitle.setTextColor(Color.parseColor("#B3EEEEEE"))
            holder.tvSubtitle.setHolderText(card?.getCardSubTitle())
            holder.tvSubtitle.isSingleLine = true
            holder.tvSubtitle.ellipsize = TextUtils.TruncateAt.END
            holder.tvSubtitle.marqueeRepeatLimit = -1
            holder.stopPlayAnim()
            bindLabels(holder, card)
        }

        // Uses the subtitle visibility left by the calls above: 3 title lines when the subtitle is
        // gone, otherwise 2.
        holder.tvTitle.maxLines = if (holder.tvSubtitle.visibility == View.GONE) 3 else 2
    }

    /**
     * Maps the cover count to a puzzle layout: 4, 8 and 12 have their own types, and any other
     * count, such as 5, gives Unknown. The drawing itself is deferred by 50 ms.
     */
    private fun schedulePuzzle(holder: PlayCardHolder, card: AutoPlayCard?) {
        val covers = card?.ogvCollection?.covers
        val puzzleType = when (covers?.size) {
            4 -> OGVV3Puzzle.PuzzleType.Four
            8 -> OGVV3Puzzle.PuzzleType.Eight
            12 -> OGVV3Puzzle.PuzzleType.Twelve
            else -> OGVV3Puzzle.PuzzleType.Unknown
        }

        HandlerThreads.postDelayed(0, Runnable {
            holder.ogvV3Puzzle.setPuzzleUrl(covers)
                .setDisplaySize(TvUtils.getDimensionPixelSize(DimenIds.puzzle_width), TvUtils.getDimensionPixelSize(DimenIds.puzzle_height))
                .refreshView(puzzleType, 2.0f)
        }, 50L)
    }

    /**
     * Exactly one of the cover and the puzzle is visible afterwards.
     */
    private fun switchCoverAndPuzzle(holder: PlayCardHolder, showPuzzle: Boolean) {
        holder.cover.visibleOrHide(!showPuzzle)
        holder.ogvV3Puzzle.visibleOrHide(showPuzzle)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return this.cards?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null card or null cardType gives -1, which onCreateViewHolder handles in its play card
        // branch.
        return this.cards?.get(position)?.cardType ?: -1
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is CalButtonHolder -> {
                holder.bindStyle(style)
                bindCalButton(holder, position)
            }
            is CalTimeHolder -> {
                bindCalTime(holder, position)
            }
            is PlayCardHolder -> {
                holder.applyStyle(style)
                bindPlayCard(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            // View type 23 inflates the calendar button, 22 inflates the time row, and every other
            // value inflates a play card.
            23 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_ogv_v3_cal_button, parent, false)
                CalButtonHolder(view)
            }
            22 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_ogv_v3_cal_time, parent, false)
                CalTimeHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_ogv_v3_play_card, parent, false)
                PlayCardHolder(view)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        // Reports the holder's bound position when its view attaches.
        listener?.get()?.onItemShow(holder.bindingAdapterPosition, holder.itemView)
    }
}
