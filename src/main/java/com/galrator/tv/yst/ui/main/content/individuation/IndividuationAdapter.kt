/*
 * Binds personalised recommendation items, plus an optional trailing refresh footer, to a
 * RecyclerView. A full bind fills the label, source, title, cover and live badge, then calls
 * updateSelection, which marks the position the listener reports as playing with a Lottie
 * animation and an indented title. A payload bind reruns only that selection step. The listener is
 * held weakly and every callback goes through get(), so once it is cleared, binds still run but
 * nothing is reported.
 */
package com.galrator.tv.yst.ui.main.content.individuation

import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import bl.Dimens
import bl.Drawables
import bl.Ids
import bl.Layouts
import bl.RoundingOptions
import bl.Strings

import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.RecyclerItemHelper

import java.lang.ref.WeakReference

/**
 * 个性化推荐列表适配器
 */
class IndividuationAdapter(
    private val items: ArrayList<MainIndividuation.Item>,
    private val listener: WeakReference<Listener>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Cover size in pixels, passed to the image URL helper so each cover is requested at the
     * card's dimensions.
     */
    private val coverWidth = TvUtils.getDimensionPixelSize(Dimens.px_245)
    private val coverHeight = TvUtils.getDimensionPixelSize(Dimens.px_138)
    /**
     * Set on the first footer bind and never cleared by this adapter, so the footer's onItemBind
     * callback fires at most once.
     */
    private var footerShown = false
    private var hasFooter = false

    interface Listener {
        fun getPlayingPosition(): Int
        fun onItemBind(item: MainIndividuation.Item, position: Int)
        fun onRefresh(manual: Boolean)
        fun onItemFocus(isFirst: Boolean)
    }

    private fun bindItem(vh: IndividuationVH, position: Int) {
        val item = items[position]

        // Label and source follow a fixed priority: OGV shows category and subtitle, then ad shows
        // an ad badge, then a valid uploader shows an up badge and name. An item that is both OGV
        // and ad shows the category. With none of these, the label is INVISIBLE, so it keeps its
        // space.
        if (item.isOgv) {
            vh.Label.text = item.categoryName
            vh.Label.visibility = View.VISIBLE
            vh.Source.text = item.subtitle
        } else if (item.showAdBadge) {
            vh.Label.text = TvUtils.getString(Strings.ad_badge)
            vh.Label.visibility = View.VISIBLE
            vh.Source.text = ""
        } else if (item.upValid()) {
            vh.Label.text = TvUtils.getString(Strings.up_badge)
            vh.Label.visibility = View.VISIBLE
            vh.Source.text = item.UpName
        } else {
            vh.Label.visibility = View.INVISIBLE
            vh.Source.text = ""
        }
        vh.tvTitle.text = item.title
        vh.tvTitle.tag = item.title
        // The tag keeps the plain title for updateSelection. Hiding the play view here makes
        // updateSelection see a state change, so a rebound playing item restarts its animation and
        // indent.
        vh.PlayView.visibility = View.GONE
        vh.PlayView.pauseAnimation()

        ImageLoader.Companion.getInstance().displayImage(
            ImageUrlHelper.INSTANCE.forCustom(item.cover ?: "", coverWidth, coverHeight),
            vh.Cover
        )
        updateSelection(vh, position)
        vh.setLive(item.isLive)
        vh.itemView.tag = item
        listener.get()?.onItemBind(item, position)
    }

    private fun updateSelection(vh: IndividuationVH, position: Int) {
        // A null listener yields null, which never equals position, so nothing is shown as
        // playing.
        val currentSelected = listener.get()?.getPlayingPosition() == position
        val lottieView = vh.PlayView
        // The visibility checks make this run only on a state change, so a payload refresh of a
        // playing item does not restart the animation or re-wrap the title.
        if (currentSelected && lottieView.visibility != View.VISIBLE) {
            lottieView.visibility = View.VISIBLE
            vh.PlayView.playAnimation()
            val title = vh.tvTitle.tag as String?
            if (!title.isNullOrEmpty()) {
                // indent the first line to leave room for the play animation
                val sp = SpannableStringBuilder(title)
                // Standard(px_30, 0) indents only the first line; later lines keep a zero margin.
                sp.setSpan(
                    LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(Dimens.px_30), 0),
                    0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                vh.tvTitle.text = sp
            }
        } else if (!currentSelected && lottieView.visibility != View.GONE) {
            lottieView.visibility = View.GONE
            vh.PlayView.pauseAnimation()
            vh.tvTitle.text = vh.tvTitle.tag as String?
        }
        vh.itemView.isSelected = currentSelected
    }

    fun notifyRefresh(isManual: Boolean) {
        listener.get()?.onRefresh(isManual)
    }

    /**
     * Changes only the count without notifying the RecyclerView, so the caller must notify for the
     * footer to appear or disappear.
     */
    fun setHasFooter(hasFooter: Boolean) {
        this.hasFooter = hasFooter
    }

    override fun getItemCount(): Int {
        // For example, 10 items with a footer give 11, and position 10 gets type 2, the footer;
        // without a footer, type 2 never occurs.
        return if (hasFooter) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) 1 else 2
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // onFirstBind runs for whatever holder sits at position 0, before the item or footer
        // branch.
        if (position == 0) {
            RecyclerItemHelper.Companion.onFirstBind(vh)
        }
        if (vh is IndividuationVH) {
            bindItem(vh, position)
        } else if (vh is RefreshFooter) {
            if (!footerShown) {
                footerShown = true
                // The footer is reported with a freshly constructed empty Item and its own
                // position.
                listener.get()?.onItemBind(MainIndividuation.Item(), position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload, whatever it holds, only refreshes the playing marker; footer
        // holders ignore payload binds.
        if (payloads.isNotEmpty()) {
            if (holder is IndividuationVH) {
                updateSelection(holder, position)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 2) {
            val view = LayoutInflater.from(parent.context).inflate(
                Layouts.recyclerview_item_individuation,
                parent, false
            )
            IndividuationVH(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                Layouts.recyclerview_item_individuation_footer,
                parent, false
            )
            RefreshFooter(view)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is IndividuationVH) {
            // Resets the cover of a recycled item holder through displayResource before the holder
            // is reused.
            ImageLoader.Companion.getInstance().displayResource(0, holder.Cover)
        }
    }

    inner class IndividuationVH(item: View) : RecyclerView.ViewHolder(item),
        View.OnClickListener, View.OnFocusChangeListener {

        val tvTitle: TextView = item.findViewById(Ids.tv_title)
        val Cover: SimpleDraweeView = item.findViewById(Ids.cover)
        val Label: TextView = item.findViewById(Ids.tab_tv_label)
        val Source: TextView = item.findViewById(Ids.tab_tv_source)
        val PlayView: LottieAnimationView = item.findViewById(Ids.tab_lv_play)
        private val tabLlSource: View = item.findViewById(Ids.tab_ll_source)
        /**
         * Stays null until the live badge stub is inflated on the first live bind.
         */
        private var TabLlLiveBadge: View? = null

        init {
            val radius = TvUtils.getDimensionPixelSize(Dimens.px_8)
            Cover.hierarchy.setRoundingOptions(RoundingOptions.ofCorners(radius.toFloat(), 0f, 0f, radius.toFloat()))
            item.setOnClickListener(this)
            item.onFocusChangeListener = this
        }

        fun setLive(live: Boolean) {
            if (live) {
                // the live badge is inflated lazily from its stub
                if (TabLlLiveBadge == null) {
                    val stub = itemView.findViewById<ViewStub>(Ids.tab_vs_live_badge)
                    // If the stub is missing, inflate is skipped and the badge may stay null, so
                    // the next live bind tries again.
                    stub?.inflate()
                    TabLlLiveBadge = itemView.findViewById(Ids.ll_live)
                }
                TabLlLiveBadge?.visibility = View.VISIBLE
            } else {
                TabLlLiveBadge?.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            notifyRefresh(false)
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                val item = v?.tag as? MainIndividuation.Item
                // Focused ad items return here, so they keep two title lines and the source row,
                // and the listener gets no onItemFocus call.
                if (item != null && item.showAdBadge) {
                    return
                }
                // Focus gives the title a third line by hiding the source row; losing focus
                // restores two lines and the source.
                tvTitle.maxLines = 3
                tabLlSource.visibility = View.GONE
            } else {
                tvTitle.maxLines = 2
                tabLlSource.visibility = View.VISIBLE
            }
            if (hasFocus) {
                // layoutPosition 0 tells the listener the first card gained focus.
                listener.get()?.onItemFocus(layoutPosition == 0)
            }
        }
    }

    inner class RefreshFooter(item: View) : RecyclerView.ViewHolder(item), View.OnClickListener {

        init {
            // The refresh icon is sized px_30 square with setBounds, because setCompoundDrawables
            // draws at the drawable's own bounds.
            val draw = TvUtils.getDrawable(Drawables.btn_refresh_change)
            val dim = TvUtils.getDimensionPixelSize(Dimens.px_30)
            draw?.setBounds(0, 0, dim, dim)
            val title = item.findViewById<TextView>(Ids.tv_title)
            title.setCompoundDrawables(draw, null, null, null)
            item.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            notifyRefresh(true)
        }
    }

    companion object
}
