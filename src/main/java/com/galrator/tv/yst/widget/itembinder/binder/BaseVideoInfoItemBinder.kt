/*
 * Binds ICardInfo items into TV video cards for a MultiType RecyclerView adapter.
 * onCreateViewHolder inflates the subclass layout into a CardHolder, and onBindViewHolder fills in
 * the text, progress, portrait, cover, corner mark, label and duration. It takes delete-mode
 * visuals from the weakly held AdapterListener and picks one of three background styles from
 * TvUtils flags. CardHolder listens to its own itemView and forwards click, long-click and focus
 * events to the listener with adapterPosition. Under the 166 enlarge flag it also rescales text,
 * padding and corners on focus and drives SpringCardAmplifier.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.galrator.tv.yst.widget.itembinder.utils.setHolderVisibility
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference

/**
 * Every use of listener goes through get() with safe calls, so a missing or collected listener
 * turns delete mode, show reports and event forwarding into no-ops.
 */
abstract class BaseVideoInfoItemBinder(
    open val listener: WeakReference<AdapterListener>? = null,
    open val forbidFocusDirections: List<Int>? = null,
    open val showInfo: Boolean = true,
    open var showUpFace: Boolean = true,
    open var showEpisode: Boolean = false
) : ItemViewBinder<ICardInfo, BaseVideoInfoItemBinder.CardHolder>() {
    /**
     * Decode size handed to setHolderImageUrl for the cover; subclasses with other card sizes
     * override both dimensions.
     */
    open val coverWidth: Int = TvUtils.getDimensionPixelSize(R.dimen.px_408)
    open val coverHeight: Int = TvUtils.getDimensionPixelSize(R.dimen.px_230)
    /**
     * Used as both width and height when loading the round portrait.
     */
    private val portraitWidth: Int = TvUtils.getDimensionPixelSize(R.dimen.px_30)
    private val px8: Int = TvUtils.getDimensionPixelSize(R.dimen.px_8)
    private val px9: Int = TvUtils.getDimensionPixelSize(R.dimen.px_9)
    private val px16 = TvUtils.getDimensionPixelSize(R.dimen.px_16)

    /**
     * Focus enlargement factor given to SpringCardAmplifier. Focused text sizes and padding are
     * divided by it so they look unchanged once the card is scaled up: a 28 px title becomes 28 /
     * 1.1 ≈ 25.45 px, and scaling brings it back to 28.
     */
    open val scale = 1.1f
    open val titleMaxLines = 2
    /**
     * Tag passed to ViewDebugHelper.debugVH for each created holder.
     */
    open val binderName: String = "BaseVideoInfoItemBinder"
    abstract fun getLayoutRes(): Int
    protected open fun getCardCover(item: ICardInfo): String? = item.getCardCover()
    protected open fun getCardInfo(item: ICardInfo): String? = item.getCardInfo()
    protected open fun getCardPortrait(item: ICardInfo): String? = item.getCardPortrait()
    /**
     * When true, onBindViewHolder leaves tvTitle alone so a subclass can set styled text itself.
     */
    open fun supportRichSpan() = false

    /**
     * Checked before the 173 flag in onBindViewHolder and also gates all focus restyling in
     * CardHolder.
     */
    open fun isCardEnlarge166(): Boolean {
        return TvUtils.ab166CardEnlarge

    }

    /**
     * showEpisode switches the subtitle source to the episode subtitle.
     */
    protected open fun getCardSubTitle(item: ICardInfo): String? {
        return if (showEpisode) item.getEpisodeSubtitle() else item.getCardSubTitle()

    }

    /**
     * Null when the item has no extras map or no label entry, which lets setHolderText handle the
     * empty case.
     */
    protected open fun getLabelText(item: ICardInfo): String? {
        return item.getCardExtra()?.get("extra_key_label")
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardHolder {
        // The view is inflated with attachToRoot false so RecyclerView can attach it itself; the
        // inflater parameter is not used.
        val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
        ViewDebugHelper.debugVH(view, binderName)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardHolder, item: ICardInfo) {
        // Stores the item and its bind-time position on the view so code that holds only the View
        // can recover them; the position can go stale if items move without a rebind.
        holder.itemView.setTag(R.id.item_data, item)
        holder.itemView.setTag(R.id.position, holder.adapterPosition)
        holder.tvTitle.maxLines = titleMaxLines

        if (!supportRichSpan()) {
            holder.tvTitle.setHolderText(item.getCardTitle())
        }

        // A null result (no listener) is treated the same as false by the checks below.
        val deleteMode = listener?.get()?.deleteMode
        // The delete button caption depends on the card's DeleteCardType, and any other type gets
        // the generic delete caption.
        holder.deleteBtn?.text = when(item.getDeleteCardType()){
            DeleteCardType.History -> "删除"
            DeleteCardType.Favorite-> "取消收藏"
            DeleteCardType.Bangumi -> "取消追番"
            DeleteCardType.Episode -> "取消追剧"
            else -> "删除"
        }
        // In delete mode the cover's focus border is swapped for a transparent background so the
        // delete overlay is not framed by it.
        if (deleteMode == true){
            holder.deleteBg?.visibility = View.VISIBLE
            holder.deleteBtn?.visibility = View.VISIBLE
            holder.ivCover?.setBackgroundColor(TvUtils.getColor(R.color.transparent))
        } else{
            holder.deleteBg?.visibility = View.GONE
            holder.deleteBtn?.visibility = View.GONE
            holder.ivCover?.background = TvUtils.getDrawable(R.drawable.selector_border_12corner)
        }



        // Exactly one style path runs, and the 166 flag wins over 173. The 166 path overwrites the
        // cover background set just above, even in delete mode.
        if (isCardEnlarge166()) {
            bindViewForCardEnlarge166(holder)
        }else if(TvUtils.isCardFpcus173()){
            bindViewForCardFocused173(holder, deleteMode)
        }else {
            bindViewForNormal(holder, deleteMode)
        }

        // A recycled holder can be bound while focused, so the title style is synced to the
        // current focus state.
        holder.tvTitle.toggleStyle(holder.itemView.hasFocus())
        holder.tvSubTitle.setHolderText(getCardSubTitle(item))
        if (showInfo) {
            holder.tvInfo.setHolderText(getCardInfo(item))
        } else {
            holder.tvInfo.visibility = View.GONE
        }
        val extra = item.getCardExtra()
        // A missing or non-numeric value gives null, which resets the bar to 0 and hides it. For
        // example, "45" shows the bar at 45, while "abc" hides it.
        val progress = extra?.get("extra_key_progress")?.toIntOrNull()
        holder.pbHistory.progress = progress ?: 0
        holder.pbHistory.setHolderVisibility { progress != null }

        // Only the exact string "true" hides the portrait and subtitle. Otherwise the portrait is
        // shown and loaded, though showUpFace can still hide it below.
        if (extra?.get("extra_key_not_show_up_face") == "true") {
            holder.ivPortrait.visibility = View.GONE
            holder.tvSubTitle.visibility = View.GONE
        } else {
            holder.ivPortrait.visibility = View.VISIBLE
            holder.ivPortrait.setHolderImageUrl(
                getCardPortrait(item),
                portraitWidth,
                portraitWidth
            )

        }

        if (!showUpFace) {
            holder.ivPortrait.visibility = View.GONE
        }

        // The cover uses ysttab_bg as its placeholder drawable.
        holder.ivCover.setHolderImageUrl(
            getCardCover(item),
            coverWidth,
            coverHeight,
            true,
            R.drawable.ysttab_bg
        )

        // Type 2 selects the animated corner mark, which hides the badge and the static marker
        // image.
        if (item.getCornerMarkType() == 2) {
            // the lottie corner mark is inflated from its ViewStub on first use
            if (holder.lottieMarkView == null) {
                // The stub is inflated at most once per holder, and the resulting view is kept in
                // lottieMarkView for later binds.
                holder.lottieMarkView = holder.vsLottieCornerMark?.inflate() as? LottieAnimationView
            }
            holder.lottieMarkView?.visibility = View.VISIBLE
            holder.badge.visibility = View.INVISIBLE
            holder.ivMarker?.visibility = View.INVISIBLE
            // Only a non-empty URL starts a load. If loading fails, the view hides itself and the
            // reason is sent through traceReport.
            item.getCornerMarkUrl()?.let {
                if (it.isNotEmpty()) {
                    holder.lottieMarkView?.run {
                        setVisible(true)
                        setAnimationFromUrl(item.getCornerMarkUrl())
                        playAnimation()
                        setFailureListener {
                            setVisible(false)
                            traceReport(
                                "Lottie animation load fail.",
                                "reason" to it.toString()
                            )
                        }
                    }
                }
            }
        } else {
            // Without a corner-mark URL, the badge shows only when its cornerText is non-empty.
            // With a URL, the static marker image shows instead.
            if (item.getCornerMarkUrl().isNullOrEmpty()) {
                holder.lottieMarkView?.visibility = View.INVISIBLE
                holder.badge.setHolderVisibility { !item.getBadge()?.cornerText.isNullOrEmpty() }
                holder.ivMarker?.visibility = View.INVISIBLE
                // When getBadge is null the badge view was just hidden, so its old content is not
                // visible.
                item.getBadge()?.let {
                    holder.badge.setBadge(it)
                }
            } else {
                holder.lottieMarkView?.visibility = View.INVISIBLE
                holder.badge.visibility = View.INVISIBLE
                holder.ivMarker?.visibility = View.VISIBLE
                holder.ivMarker.loadUrlWithWrapContent(item.getCornerMarkUrl())
            }
        }
        // In episode mode the label is not rebound and keeps its layout or previous-bind state.
        if (!showEpisode) {
            holder.tvLabel.setHolderText(getLabelText(item))
        }
        // The info text's left margin collapses to 0 when the label is gone and is px8 otherwise.
        // The params are reassigned so the change is laid out.
        val infoParams = holder.tvInfo.layoutParams as? ViewGroup.MarginLayoutParams
        infoParams?.leftMargin =
            if (holder.tvLabel.visibility == View.GONE) 0 else px8
        if (infoParams != null) {
            holder.tvInfo.layoutParams = infoParams
        }
        holder.tvDuration.setHolderText(extra?.get("extra_key_duration"))
        // The info row hides only when both the label and the info are gone.
        holder.spaceInfo.visibility =
            if (holder.tvLabel.visibility == View.GONE && holder.tvInfo.visibility == View.GONE) View.GONE else View.VISIBLE
        // Reported on every bind, so a rebound holder reports its position again.
        listener?.get()?.onItemShow(
            holder.adapterPosition,
            holder.itemView
        )
    }

    /**
     * Gives the cover a top-rounded border and the background a bottom-rounded one so that
     * together they frame the enlarged card.
     */
    private fun bindViewForCardEnlarge166(holder: CardHolder) {
        holder.clBackground?.background =
            TvUtils.getDrawable(R.drawable.selector_bottom_border_8corner)
        holder.ivCover?.background = TvUtils.getDrawable(R.drawable.selector_top_border_8corner)
    }
   /**
    * Hook for the 173 focus style; by default it looks the same as the normal style.
    */
   open fun bindViewForCardFocused173(holder: CardHolder,deleteMode: Boolean?){

        bindViewForNormal(holder,deleteMode)
    }

    /**
     * Clears the card background and reapplies the same delete-mode or normal cover background as
     * onBindViewHolder, so overrides that call super keep that result.
     */
    open fun bindViewForNormal(holder: CardHolder,deleteMode: Boolean?){

        holder.clBackground?.setBackgroundColor(TvUtils.getColor(R.color.transparent))
        if(deleteMode == true){
            holder.ivCover?.setBackgroundColor(TvUtils.getColor(R.color.transparent))
        } else {
            holder.ivCover?.background = TvUtils.getDrawable(R.drawable.selector_border_12corner)}

    }


    /**
     * Inner so it can read the binder's scale, px values, listener and isCardEnlarge166.
     */
    inner class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnLongClickListener {
        /**
         * Stays null until the corner-mark stub is inflated for a type-2 card.
         */
        var lottieMarkView: LottieAnimationView? = null
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvSubTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
        val tvInfo: TextView = itemView.findViewById(R.id.tv_info)
        val ivCover: SimpleDraweeView = itemView.findViewById(R.id.iv_cover)
        /**
         * Nullable views may be absent from a layout. Views typed non-null must exist in every
         * getLayoutRes layout, or building the holder fails.
         */
        val ivMarker: SimpleDraweeView? = itemView.findViewById(R.id.iv_marker)
        val pbHistory: ProgressBar = itemView.findViewById(R.id.pb_history)
        val ivPortrait: CircleImageView = itemView.findViewById(R.id.iv_portrait)
        val badge: BadgeView = itemView.findViewById(R.id.badge)
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
        val spaceInfo: View = itemView.findViewById(R.id.space_info)
        val space: View = itemView.findViewById(R.id.space)
        val clBackground: ConstraintLayout = itemView.findViewById(R.id.card_bg)
        val deleteBg: BiliImageView? = itemView.findViewById(R.id.delete_cover)
        val deleteBtn: TextView? = itemView.findViewById(R.id.delete_btn)
        var vsLottieCornerMark: ViewStub? = itemView.findViewById(R.id.vs_lottie_corner_mark)

        /**
         * Scales itemView on both axes and sets elevation only on API 21 and later, using the
         * binder's scale as the target.
         */
        private val springCardAmplifier = SpringCardAmplifier({ scale ->
            itemView.scaleX = scale
            itemView.scaleY = scale
        }, { dp -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) itemView.elevation = dp }, false, scale)

        val white_70 = itemView.context.resources.getColor(R.color.white_70)
        val white_40 = itemView.context.resources.getColor(R.color.white_40)

        /**
         * Reuses the hierarchy's rounding params or creates new ones, then reassigns them so the
         * change applies. Fresco reads the four radii as top-left, top-right, bottom-right and
         * bottom-left, so (px8, px8, 0, 0) rounds only the top corners.
         */
        private fun setRoundRadius(start: Float, top: Float, end: Float, bottom: Float, view: SimpleDraweeView) {
            var param = view.hierarchy.roundingParams
            param = param ?: RoundingParams()
            param.setCornersRadii(start, top, end, bottom)
            view.hierarchy.roundingParams = param
        }
        /**
         * The holder is the listener for its own itemView, so every event below refers to this
         * card.
         */
        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
            itemView.setOnFocusChangeListener(this)
        }

        /**
         * Only the 166 branch restyles. The title style, the bold delete button and forwarding to
         * the listener happen on every focus change.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (isCardEnlarge166()) {
                tvTitle.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) R.color.black_grey_100 else R.color.grey_70
                    )
                )
                tvSubTitle.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) R.color.black_grey_70 else R.color.grey_40
                    )
                )
                tvInfo.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) R.color.black_grey_70 else R.color.grey_40
                    )
                )
                tvLabel.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) R.color.black_grey_70 else R.color.grey_40
                    )
                )
                tvLabel.background = TvUtils.getDrawable(
                    if (hasFocus) R.drawable.shape_stroke_with_4corner_grey_40 else R.drawable.shape_stroke_with_4corner_white_40
                )

                // The focused sizes are divided by scale so that, after the amplifier enlarges the
                // card, they render at their unfocused size. If px_16 is 16 px, the padding
                // becomes (16 / 1.1).toInt() = 14 px.
                if (hasFocus) {
                    clBackground?.setPadding(
                        (px16 / scale).toInt(), 0,
                        (px16 / scale).toInt(), 0
                    )
                    tvTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (TvUtils.getDimensionPixelSize(R.dimen.px_28) / scale).toFloat()
                    )
                    tvSubTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (TvUtils.getDimensionPixelSize(R.dimen.px_22) / scale).toFloat()
                    )
                    tvInfo.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (TvUtils.getDimensionPixelSize(R.dimen.px_22) / scale).toFloat()
                    )
                    tvLabel.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (TvUtils.getDimensionPixelSize(R.dimen.px_18) / scale).toFloat()
                    )
                    // Rounds only the top corners while focused, so the cover meets the
                    // bottom-rounded background below it.
                    setRoundRadius((px8).toFloat(), (px8).toFloat(),0.0f,0.0f,ivCover!!)
                    pbHistory.setBackgroundColor(TvUtils.getColor(R.color.transparent))
                    pbHistory.progressDrawable  = TvUtils.getDrawable(R.drawable.card_progressbar_drawable_166)
                } else {
                    clBackground?.setPadding(0, 0, 0, 0)
                    tvTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(R.dimen.px_28).toFloat()
                    )
                    tvSubTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(R.dimen.px_22).toFloat()
                    )
                    tvInfo.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(R.dimen.px_22).toFloat()
                    )
                    tvLabel.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(R.dimen.px_18).toFloat()
                    )
                    // When unfocused, the cover goes back to all four corners rounded with the
                    // personal-history progress track.
                    setRoundRadius((px8).toFloat(), (px8).toFloat(), (px8).toFloat(), (px8).toFloat(), ivCover!!)
                    pbHistory.background =
                        TvUtils.getDrawable(R.drawable.personal_history_progress_bg)
                    pbHistory.progressDrawable  = TvUtils.getDrawable(R.drawable.card_progressbar_drawable)
                }
                // Runs after the restyle so the scale animation works on the updated layout.
                springCardAmplifier.onFocusChange(hasFocus)
            }

            tvTitle.toggleStyle(hasFocus)
            deleteBtn?.paint?.isFakeBoldText = hasFocus
            // adapterPosition can be RecyclerView.NO_POSITION while the holder is detached or an
            // update is pending, and the listener gets it unchanged.
            listener?.get()?.onFocusChange(adapterPosition, v, hasFocus)
        }

        override fun onClick(v: View?) {
            listener?.get()?.onItemClick(adapterPosition, v)
        }

        override fun onLongClick(v: View?): Boolean {
            // Without a listener this returns false, so the long press is not consumed.
            return listener?.get()?.onItemLongClick(adapterPosition, v) ?: false
        }
    }
}
