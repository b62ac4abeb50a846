/*
 * Lists the episodes of one page of a paged episode set in a RecyclerView, as image-and-text cards
 * or as text cells. setData stores the pages and, for text cells, picks digit or word layouts.
 * level chooses the page shown, and playEpisode marks the playing item by its overall position.
 * Binding fills names, badges and covers; refreshSelected then sets selection, a one-shot focus
 * request and the playing animation, and payload rebinds run only that step. Clicks and focus
 * changes go to the PartEpisodeView through a weak reference.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieComposition
import com.bilibili.droid.StringUtil
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

/**
 * isImageText is fixed at construction and picks image cards over text cells for every holder.
 * wrView is weak, so the adapter does not keep the PartEpisodeView reachable.
 */
class EpisodeAdapter(
    private val isImageText: Boolean,
    private val wrView: WeakReference<PartEpisodeView>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Set by setData. It has to be settled before holders are created, because onCreateViewHolder
     * picks the layout from it and existing holders keep theirs.
     */
    var isDigitTitle = false
    /**
     * Keyed by page number; level selects the page shown.
     */
    var pages: SparseArray<Page>? = null
    var level = 0
    /**
     * One-shot flag: the holder bound at playEpisode requests focus and clears it.
     */
    var requestItemFocus = false
    /**
     * Overall position compared with level * 12 + index; -1 matches no item.
     */
    var playEpisode = -1

    override fun getItemCount(): Int {
        val page = pages?.get(level)
        // A page covers start until end with end excluded, so start 12 and end 24 gives 12 items;
        // a missing page gives 0.
        return if (page != null) (page.end - page.start) else 0
    }

    /**
     * True when playEpisode lies inside the current page's start..end range.
     */
    fun hasPlayEpisode(): Boolean {
        val page = pages?.get(level)
        return page != null && playEpisode in page.start until page.end
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return if (isImageText) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.recycler_view_item_part_image_episode, parent, false)
            itemView.setOnClickListener(this)
            ImageEpisodeVH(itemView)
        } else {
            val layoutId = if (isDigitTitle) {
                R.layout.recycler_view_item_part_episode
            } else {
                R.layout.recycler_view_item_part_word_episode
            }
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            itemView.setOnClickListener(this)
            EpisodeVh(itemView, isDigitTitle, wrView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = position
        val page = pages?.get(level)
        val episode = if (pages != null && page != null) page.ep[index] else null
        // Overall position used for selection and clicks; for example, level 2 and index 3 give
        // 27.
        val realPosition = level * 12 + index
        when (holder) {
            is EpisodeVh -> {
                val title = episode?.index
                // An empty index falls back to the 1-based position within the page.
                if (TextUtils.isEmpty(title)) {
                    holder.tvName.text = (index + 1).toString()
                } else {
                    holder.tvName.text = title
                }
                holder.bv.setBadge(episode?.badgeContent)
            }

            is ImageEpisodeVH -> {
                // Title is the index (or 1-based position), then a space and the long title when
                // one exists.
                val title = StringBuilder().apply {
                    val t = episode?.index
                    if (TextUtils.isEmpty(t)) {
                        append(index + 1)
                    } else {
                        append(t)
                    }
                    val longTitle = episode?.longTitle
                    if (!TextUtils.isEmpty(longTitle)) {
                        append(' ')
                        append(longTitle)
                    }
                }
                holder.tvName.text = title
                // The cover URL is sized to the holder's image dimensions; nothing is loaded when
                // the episode has no cover.
                episode?.cover?.let {
                    ImageLoader
                        .getInstance()
                        .displayImage(
                            ImageUrlHelper.forCustom(it, holder.imageWidth, holder.imageHeight),
                            holder.svCover
                        )
                }
                holder.bv.setBadge(episode?.badgeContent)
            }
        }
        // These tags carry the episode and its overall position for onClick, setUpTitleText and
        // the deselect path of refreshSelected.
        holder.itemView.tag = episode
        holder.itemView.setTag(R.id.tag_position, realPosition)
        refreshSelected(holder, realPosition)
    }

    /**
     * Any non-empty payload refreshes only selection and animation, leaving text and images as
     * already bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        refreshSelected(holder, level * 12 + position)
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * position is the overall index. It is compared with playEpisode to set isSelected and to
     * consume requestItemFocus.
     */
    private fun refreshSelected(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = playEpisode == position
        holder.itemView.isSelected = selected
        if (requestItemFocus && playEpisode == position) {
            holder.itemView.requestFocus()
            requestItemFocus = false
        }
        when (holder) {
            is EpisodeVh -> {
                val lv = holder.lv
                // Becoming selected: show lv, load white.json if the item has focus and pink.json
                // otherwise, start it, and indent the title.
                if (selected && lv.visibility != View.VISIBLE) {
                    lv.visibility = View.VISIBLE
                    if (holder.itemView.isFocused) {
                        lv.setAnimation("white.json")
                    } else {
                        lv.setAnimation("pink.json")
                    }
                    lv.playAnimation()
                    setUpTitleText(holder)
                } else if (!selected && lv.visibility == View.VISIBLE) {
                    lv.visibility = View.GONE
                    lv.pauseAnimation()
                    if (!isDigitTitle) {
                        val uniformEpisode = holder.itemView.tag
                        if (uniformEpisode is BangumiUniformEpisode) {
                            holder.tvName.text = uniformEpisode.index
                        }
                    }
                } else if (selected && lv.visibility == View.VISIBLE) {
                    setUpTitleText(holder)
                    if (!lv.isAnimating) {
                        lv.resumeAnimation()
                    }
                }
            }

            is ImageEpisodeVH -> {
                // Image cards show flPlay while selected and play or pause lv along with it.
                val flPlay = holder.flPlay
                if (selected && flPlay.visibility != View.VISIBLE) {
                    flPlay.visibility = View.VISIBLE
                    holder.lv.playAnimation()
                } else if (!selected && flPlay.visibility == View.VISIBLE) {
                    flPlay.visibility = View.GONE
                    holder.lv.pauseAnimation()
                }
            }
        }
    }

    /**
     * Needs both tags from onBindViewHolder. Nothing happens if the view has no episode or the
     * PartEpisodeView has been released.
     */
    override fun onClick(v: View?) {
        val episode = v?.tag
        val position = v?.getTag(R.id.tag_position)
        if (episode is BangumiUniformEpisode && position is Int) {
            wrView.get()?.clickEpisode(episode, position)
        }
    }

    /**
     * Image cards skip the title check. Otherwise the first episode of page 0 decides: an empty or
     * numeric index such as "1" gives digit titles, and any other gives word titles. Empty data
     * keeps the previous value.
     */
    fun setData(data: SparseArray<Page>) {
        pages = data
        if (isImageText) {
            return
        }
        if (data.size() > 0 && !data[0].ep.isEmpty()) {
            val title = data[0].ep[0].index
            isDigitTitle = if (TextUtils.isEmpty(title)) {
                true
            } else {
                StringUtil.isNumeric(title)
            }
        }
    }

    /**
     * Word titles only. Indents the first line by px_42, then places lv by the measured text
     * width. Text wider than px_208 clears lv's gravity, which puts it top-start in the
     * FrameLayout; narrower text centres it vertically.
     */
    private fun setUpTitleText(holder: EpisodeVh) {
        if (isDigitTitle) {
            return
        }
        val uniformEpisode = holder.itemView.tag
        if (uniformEpisode is BangumiUniformEpisode) {
            val title = uniformEpisode.index
            val sb = SpannableStringBuilder(title)
            sb.setSpan(
                LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(R.dimen.px_42), 0),
                0,
                title.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.tvName.text = sb
            val lvLayoutParams = holder.lv.layoutParams as FrameLayout.LayoutParams
            //获取textView中文字的宽度
            val width = holder.tvName.paint.measureText(title)
            if (width > TvUtils.getDimensionPixelSize(R.dimen.px_208)) {
                lvLayoutParams.gravity = Gravity.NO_GRAVITY
            } else {
                lvLayoutParams.gravity = Gravity.CENTER_VERTICAL
            }
        }
    }

    /**
     * Text cell that reports focus to the PartEpisodeView and scales by 1.1 for digit titles or
     * 1.05 for word titles.
     */
    private class EpisodeVh(
        itemView: View,
        val isDigitTitle: Boolean,
        val wrView: WeakReference<PartEpisodeView>
    ) : BaseEpisodeVh(itemView) {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            super.onFocusChange(v, hasFocus)
            wrView.get()?.focusEpisode(v, hasFocus)
            val scale = if (isDigitTitle) 1.1f else 1.05f
            ScaleUtils.onScaleViewWithFocus(v, scale, hasFocus)
            // While lv is visible, its animation follows focus: white.json when focused, pink.json
            // when not. Loading is asynchronous, so the callback drops a result whose focus state
            // no longer matches, and a late load cannot override a newer one.
            if (lv.visibility == View.VISIBLE && v?.context != null && !TvUtils.isActivityDestroy(v.context as Activity)) {
                LottieComposition.Factory.fromAssetFileName(v.context, if (hasFocus) "white.json" else "pink.json") {
                    if (v.hasFocus() != hasFocus) {
                        return@fromAssetFileName
                    }
                    if (it != null) {
                        lv.setComposition(it)
                        lv.playAnimation()
                    }
                }
            }
        }
    }
}
