/*
 * Shows auto-play cards as a list of rows, each with a cover, a title, a label and a source line,
 * and marks one row as playing with a Lottie animation and an indented title. A full bind fills
 * every view, keeps the plain title in the title view's tag and then calls updatePlayStatus, which
 * rebuilds the title from that tag. A bind that carries the refresh payload only reruns
 * updatePlayStatus. The holder switches the title's line count on focus and inflates the live
 * badge the first time it is needed.
 */
package com.galrator.tv.yst.ui.continuous.smartchannel

import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import bl.CornerRadii
import bl.Dimens
import bl.Ids
import bl.Layouts
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.CardUtils

class SmartChannelVideoAdapter : RecyclerView.Adapter<SmartChannelVideoAdapter.MyViewHolder>() {

    /**
     * Called at the end of each full bind that finds a card at that position.
     */
    interface OnCardBindListener {
        fun onCardBound(position: Int, card: AutoPlayCard)
    }

    companion object {
        /**
         * If payloads contain this marker, the row refreshes only its play state and skips the
         * full rebind.
         */
        private const val PAYLOADS_REFRESH_PLAY_STATUS = "play_status_refresh"
    }
    /**
     * A null list counts as empty, so getItemCount returns 0.
     */
    private var cards: List<AutoPlayCard>? = null
    /**
     * Only the row at this position counts as playing; null matches no row.
     */
    private var playingPosition: Int? = null
    /**
     * Cover width and height sent to the image URL helper; both stay 0 until assigned.
     */
    private var coverWidth: Int = 0
    private var coverHeight: Int = 0
    /**
     * Must be assigned before the first full bind, or reading it throws.
     */
    private lateinit var listener: OnCardBindListener

    /**
     * Compares this position with playingPosition: with playingPosition 3, row 3 shows and runs
     * the animation while every other row hides and pauses it. The title is rebuilt from the tag,
     * so the tag must already hold the plain title.
     */
    private fun updatePlayStatus(holder: MyViewHolder, position: Int) {
        val playing = playingPosition == position
        holder.lvPlay.run {
            if (playing) {
                visibility = View.VISIBLE
                playAnimation()
                (holder.tvTitle.tag as String?)?.let { title ->
                    if (title.isNotEmpty()) {
                        // Indent the title to leave room for the play animation
                        holder.tvTitle.text = SpannableStringBuilder(title).apply {
                            // The margin spans the whole title but applies only to its first line
                            // (px_30 first, 0 for the rest).
                            setSpan(
                                LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(Dimens.px_30), 0),
                                0,
                                title.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                }
            } else {
                visibility = View.GONE
                pauseAnimation()
                // Putting back the plain tag text removes any leftover span.
                holder.tvTitle.text = holder.tvTitle.tag as String?
            }
        }
        // The row is selected only while it is playing.
        holder.itemView.isSelected = playing
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // A null list gives a null card, and then nothing is bound.
        val card = cards?.get(position)
        if (card is AutoPlayCard) {

            // A catalog card shows its catalog name and subtitle. Otherwise "UP" appears only when
            // upMid is above 0, and a null uploader counts as 0. Any other card keeps the label's
            // space but leaves it empty.
            if (CardUtils.Companion.isCatalogType(card.cardType)) {
                viewHolder.tvLabel.visibility = View.VISIBLE
                viewHolder.tvLabel.text = card.catalog?.catalogName
                viewHolder.tvSource.text = card.subtitle
            } else if ((card.uploader?.upMid ?: 0L) > 0L) {
                viewHolder.tvLabel.run {
                    visibility = View.VISIBLE
                    text = "UP"
                }
                viewHolder.tvSource.text = card.uploader?.upName
            } else {
                viewHolder.tvLabel.visibility = View.INVISIBLE
                viewHolder.tvSource.text = ""
            }

            val title = card.title
            viewHolder.tvTitle.text = title
            // updatePlayStatus reads this tag, so the tag must be set before the call below.
            viewHolder.tvTitle.tag = title
            ImageLoader.Companion.getInstance().displayImage(
                ImageUrlHelper.INSTANCE.forCustom(CardUtils.Companion.getCoverUrl(card) ?: "", coverWidth, coverHeight),
                viewHolder.cover
            )

            updatePlayStatus(viewHolder, position)
            viewHolder.showLiveBadge(CardUtils.Companion.isLiveType(card.cardType))

            viewHolder.itemView.tag = card
            listener.onCardBound(position, card)
        }
    }

    /**
     * An empty payload list, or one without the marker, falls through to the full bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOADS_REFRESH_PLAY_STATUS)) {
            updatePlayStatus(holder, position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_smart_channel_video, parent, false))
    }

    override fun getItemCount(): Int {
        return cards?.size ?: 0
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item), View.OnFocusChangeListener {

        val tvTitle: TextView = item.findViewById(Ids.tv_title)
        val cover: SimpleDraweeView = item.findViewById(Ids.cover)
        val tvLabel: TextView = item.findViewById(Ids.tab_tv_label)
        val tvSource: TextView = item.findViewById(Ids.tab_tv_source)
        private val sourceLayout: View = item.findViewById(Ids.tab_ll_source)
        val lvPlay: LottieAnimationView = item.findViewById(Ids.tab_lv_play)
        private var liveBadgeView: View? = null

        init {
            val radius = TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat()
            cover.hierarchy.setCornerRounding(CornerRadii.of(radius, 0f, 0f, radius))
            item.onFocusChangeListener = this
        }

        /**
         * A focused row shows up to 3 title lines and hides the source row. An unfocused row shows
         * 2 lines and the source row.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                tvTitle.maxLines = 3
                sourceLayout.visibility = View.GONE
            } else {
                tvTitle.maxLines = 2
                sourceLayout.visibility = View.VISIBLE
            }
        }

        /**
         * The stub can inflate only once, so the inflated badge is cached in liveBadgeView. Hiding
         * a badge that was never inflated does nothing.
         */
        fun showLiveBadge(isLive: Boolean) {
            if (isLive) {
                if (liveBadgeView == null) {
                    itemView.findViewById<ViewStub>(Ids.tab_vs_live_badge)?.inflate()
                    liveBadgeView = itemView.findViewById(Ids.ll_live)
                }
                liveBadgeView?.visibility = View.VISIBLE
            } else {
                liveBadgeView?.visibility = View.GONE
            }
        }
    }
}
