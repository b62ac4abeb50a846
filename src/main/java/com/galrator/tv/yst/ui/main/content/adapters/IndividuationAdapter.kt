/*
 * Binds recommendation items into cards that show a cover, a label and a source line, an optional
 * live badge, and a play animation, with an optional refresh footer after them. A weakly held
 * callback supplies playingPosition, which decides the card that shows the animation, an indented
 * title and the selected state. The callback also hears about each bound item, and about the
 * footer once. Clicks become refresh requests: false from a card, true from the footer. Rebinds
 * that carry a payload only redo the play state; the plain title is kept in tvTitle.tag so the
 * indented form can be reverted.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import bl.DimenRes
import bl.DrawableRes
import bl.IdRes
import bl.LayoutRes
import bl.k90
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

class IndividuationAdapter(
    private val items: List<MainIndividuation.Item>,
    private val listener: WeakReference<AdapterCallback>,
    spmidSplice: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays false until setShowFooter(true); the caller must still notify the adapter for the
     * extra row to appear.
     */
    private var showFooter = false
    /**
     * Limits the footer's onItemBind call to one per adapter, even when the footer is bound again
     * after recycling.
     */
    private var footerBound = false
    private val coverWidth = TvUtils.getDimensionPixelSize(DimenRes.px_245)
    private val coverHeight = TvUtils.getDimensionPixelSize(DimenRes.px_138)

    private fun bindItem(vh: IndividuationVH, position: Int) {
        val item = items[position]
        // OGV: the title is the first page's title when pages exist, the label is categoryName,
        // and the source repeats item.title. Otherwise the label is "UP" and the source is UpName.
        // For example, an OGV item with pages [p0] shows p0.title above item.title.
        val title = if (item.isOgv()) {
            (if (item.pages.isNullOrEmpty()) item.title else item.pages!![0].title).also {
                vh.tvLabel.text = item.categoryName
                vh.tvSource.text = item.title
            }
        } else {
            item.title.also {
                vh.tvLabel.text = "UP"
                vh.tvSource.text = item.UpName
            }
        }
        vh.tvTitle.text = title
        vh.tvTitle.tag = title // 用于处理选中后，添加Spannable后的文本显示
        val url = item.cover ?: ""
        ImageLoader.getInstance().load(ImageUrlHelper.forPx(url, coverWidth, coverHeight), vh.cover)
        // Must run after tvTitle.tag is set, because updatePlayState builds the indented title
        // from that tag.
        updatePlayState(vh, position)
        vh.setLiveVisible(item.isLive())
        // Skipped silently once the callback has been garbage-collected, as are all other callback
        // calls here.
        listener.get()?.onItemBind(item, position)
    }

    private fun updatePlayState(vh: IndividuationVH, position: Int) {
        // When the callback is gone, the comparison with null is false, so no card plays. For
        // example, with playingPosition 3 only position 3 shows the animation.
        val showPlay = position == listener.get()?.playingPosition
        val playAnimation = vh.playAnimation
        if (showPlay) {
            // The animation is restarted only when it was hidden, so payload rebinds of the
            // playing card do not replay it.
            if (playAnimation.visibility != View.VISIBLE) {
                playAnimation.visibility = View.VISIBLE
                playAnimation.playAnimation()
            }
            // 文本前留出空白，以显示play图标
            (vh.tvTitle.tag as String?)?.let { title ->
                if (title.isNotEmpty()) {
                    val span = SpannableStringBuilder(title)
                    // Standard(px_30, 0) indents only the first line, which leaves room for the
                    // play icon; the following lines start at the left edge.
                    span.setSpan(
                        LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(DimenRes.px_30), 0), 0, title.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    vh.tvTitle.text = span
                }
            }
        } else if (!showPlay && playAnimation.visibility != View.GONE) {
            playAnimation.visibility = View.GONE
            playAnimation.pauseAnimation()
            vh.tvTitle.text = vh.tvTitle.tag as String?
        }
        // The selected state follows the playing card and not focus.
        vh.itemView.isSelected = showPlay

    }

    /**
     * Cards pass false and the footer passes true.
     */
    fun dispatchClick(refresh: Boolean) {
        listener.get()?.onRefreshRequested(refresh)
    }

    inner class IndividuationVH(item: View) :
        RecyclerView.ViewHolder(item), View.OnClickListener, View.OnFocusChangeListener {
        val tvTitle = item.findViewById<TextView>(IdRes.tv_title)
        val cover = item.findViewById<SimpleDraweeView>(IdRes.cover)
        val tvLabel = item.findViewById<TextView>(IdRes.tab_tv_label)
        val tvSource = item.findViewById<TextView>(IdRes.tab_tv_source)

        private val sourceLayout = item.findViewById<View>(IdRes.tab_ll_source)
        val playAnimation = item.findViewById<LottieAnimationView>(IdRes.tab_lv_play)

        /**
         * Stays null until a live item first binds this holder, and then holds the view inflated
         * from the stub.
         */
        private var liveBadge: View? = null

        init {
            val radius = TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()
            // 仅左上角和左下角为圆角
            cover.hierarchy.W(k90.b(radius, 0.0f, 0.0f, radius))
            item.setOnClickListener(this)
            item.onFocusChangeListener = this
        }

        fun setLiveVisible(visible: Boolean) {
            if (visible) {
                if (liveBadge == null) {
                    // The stub removes itself on inflate, and the liveBadge check ensures this
                    // lookup runs only once per holder.
                    itemView.findViewById<ViewStub>(IdRes.tab_vs_live_badge)?.inflate()
                    liveBadge = itemView.findViewById(IdRes.ll_live)
                }
                liveBadge?.visibility = View.VISIBLE
            } else {
                liveBadge?.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            dispatchClick(false)
        }

        /**
         * A focused card trades the source row for a third title line; losing focus restores two
         * lines and the source row.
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
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // Any non-empty payload is treated as a play-state change, and footers ignore such
        // rebinds.
        if (payloads.isNotEmpty()) {
            if (holder is IndividuationVH) {
                updatePlayState(holder, position)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    fun setShowFooter(showFooter: Boolean) {
        this.showFooter = showFooter
    }

    override fun getItemCount(): Int {
        return if (showFooter) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= items.size) {
            2
        } else {
            1
        }
    }

    /**
     * Only cards have a cover to release through ImageLoader.clear; footers need nothing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is IndividuationVH) {
            ImageLoader.getInstance().clear(0, holder.cover)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is IndividuationVH) {
            bindItem(viewHolder, position)
        } else if (viewHolder is RefreshFooter) {
            if (footerBound) return
            footerBound = true
            // The footer is announced as an empty Item at its own position, items.size.
            listener.get()?.onItemBind(MainIndividuation.Item(), position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than 2 builds a card.
        return if (viewType != 2) {
            IndividuationVH(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.recyclerview_item_individuation, parent, false)
            )
        } else {
            RefreshFooter(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.recyclerview_item_individuation_footer, parent, false)
            )
        }
    }

    inner class RefreshFooter(item: View) : RecyclerView.ViewHolder(item),
        View.OnClickListener {
        init {
            // If getDrawable returns null, the title shows no icon to its left.
            val dr = TvUtils.getDrawable(DrawableRes.btn_refresh_change)
            val ep30px = TvUtils.getDimensionPixelSize(DimenRes.px_30)
            dr?.setBounds(0, 0, ep30px, ep30px)
            item.findViewById<TextView>(IdRes.tv_title).setCompoundDrawables(dr, null, null, null)
            item.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            dispatchClick(true)
        }
    }

    interface AdapterCallback {
        val playingPosition: Int
        fun onRefreshRequested(refresh: Boolean)
        fun onItemBind(data: MainIndividuation.Item, position: Int)
    }
}
