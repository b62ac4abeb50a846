/*
 * Feeds a RecyclerView with recommendation items in two card styles, plus a refresh card at the
 * end. getItemViewType picks a view type from each entry's type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it through bindItem or bindOgvItem.
 * Holders send clicks back through the shared IndividuationListener, reading the bound item from
 * the view's tag, and restyle their text area on focus changes. Binding also sends an exposure
 * report once per item and once for the footer, using the showReport flags on the items and
 * footerReported.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.text.TextUtils
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import bl.AppContextHolder
import bl.ColorRes
import bl.DimenRes
import bl.DrawableRes
import bl.IdRes
import bl.LayoutRes
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.Individuation1Fragment
import com.galrator.tv.yst.widget.ScalableImageView

/**
 * The adapter never copies or changes list, so the caller must call the RecyclerView notify
 * methods after editing it.
 */
class Individuation1Adapter(
    private val list: List<MainIndividuation.Item>,
    private val listener: IndividuationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set the first time any footer is bound, so the footer exposure is sent at most once for the
     * life of this adapter.
     */
    private var footerReported = false

    /**
     * Colours and cover sizes are read once, from application resources, when the adapter is built
     * and are shared by every bind.
     */
    private val hotTagColor = AppContextHolder.getApplication().resources.getColor(ColorRes.tv_hot_tag)
    private val whiteTextColor = AppContextHolder.getApplication().resources.getColor(ColorRes.white_40)

    private val coverWidth = TvUtils.getDimensionPixelSize(DimenRes.px_192)
    private val coverHeight = TvUtils.getDimensionPixelSize(DimenRes.px_108)

    /**
     * onItemClick gets -1 and null from the refresh footer and the adapter position plus the
     * tagged item from cards; getSelectedPosition is compared against each bound position to set
     * the selected state.
     */
    interface IndividuationListener {
        fun onItemClick(index: Int, item: MainIndividuation.Item?)
        fun getSelectedPosition(): Int
    }

    /**
     * The focused state lets the title use up to three lines and hides the label, with the text
     * block centred vertically. Unfocused, the title is limited to two lines, the label shows, and
     * the text block is pinned at topMargin.
     */
    class IndividuationVH(item: View, listener: IndividuationListener) : RecyclerView.ViewHolder(item) {
        val tvTitle: TextView = item.findViewById(IdRes.tv_title)
        val cover: ScalableImageView = item.findViewById(IdRes.cover)
        val label: TextView = item.findViewById(IdRes.tv_label)
        val textRegion: LinearLayout = item.findViewById(IdRes.textRegion)
        val topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_23)

        init {
            // adapterPosition is read when the click happens, not when the holder is built, so it
            // follows later moves; a tag of any type other than Item is ignored.
            item.setOnClickListener { v: View ->
                val obj = v.tag
                if (obj == null || obj is MainIndividuation.Item) {
                    listener.onItemClick(adapterPosition, obj as MainIndividuation.Item?)
                }
            }

            item.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) {
                    tvTitle.maxLines = 3
                    label.visibility = View.GONE

                    textRegion.gravity = Gravity.CENTER_VERTICAL
                    val params = textRegion.layoutParams as RelativeLayout.LayoutParams
                    // Focusing zeroes both margins and adds the centre rule; losing focus restores
                    // only topMargin and removes the rule.
                    params.bottomMargin = 0
                    params.topMargin = 0
                    params.addRule(RelativeLayout.CENTER_VERTICAL)
                } else {
                    // Resets any fixed title height back to wrap_content before the line limit
                    // drops to two.
                    tvTitle.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    tvTitle.maxLines = 2
                    label.visibility = View.VISIBLE

                    textRegion.gravity = Gravity.NO_GRAVITY
                    val params = textRegion.layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = topMargin
                    params.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                }
            }
        }
    }

    /**
     * Holder for type 2 entries: the episode title shows only while focused and non-empty, and the
     * label shows only while unfocused.
     */
    class IndividuationOgvVH(item: View, listener: IndividuationListener) : RecyclerView.ViewHolder(item) {
        val seasonTitle: TextView = item.findViewById(IdRes.seasonTitle)
        val cover: ScalableImageView = item.findViewById(IdRes.cover)
        val label: TextView = item.findViewById(IdRes.tv_label)
        val epTitle: TextView = item.findViewById(IdRes.epTitle)
        val textRegion: LinearLayout = item.findViewById(IdRes.textRegion)
        val topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_23)

        init {
            item.setOnClickListener { v: View ->
                val obj = v.tag
                if (obj == null || obj is MainIndividuation.Item) {
                    listener.onItemClick(adapterPosition, obj as MainIndividuation.Item?)
                }
            }

            item.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) {
                    // An empty episode title stays hidden even when focused, so the season title
                    // alone is centred.
                    if (TextUtils.isEmpty(epTitle.text)) {
                        epTitle.visibility = View.GONE
                    } else {
                        epTitle.visibility = View.VISIBLE
                    }
                    label.visibility = View.GONE

                    textRegion.gravity = Gravity.CENTER_VERTICAL
                    val params = textRegion.layoutParams as RelativeLayout.LayoutParams
                    params.bottomMargin = 0
                    params.topMargin = 0
                    params.addRule(RelativeLayout.CENTER_VERTICAL)
                } else {
                    epTitle.visibility = View.GONE
                    label.visibility = View.VISIBLE

                    textRegion.gravity = Gravity.NO_GRAVITY
                    val params = textRegion.layoutParams as RelativeLayout.LayoutParams
                    params.topMargin = topMargin
                    params.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                }
            }
        }
    }

    /**
     * The refresh icon is a 36px-square drawable set as the title's left compound drawable;
     * setBounds is needed because setCompoundDrawables uses the given bounds.
     */
    class RefreshFooter(item: View, listener: IndividuationListener) : RecyclerView.ViewHolder(item) {
        init {
            val resources = item.resources
            if (resources != null) {
                val drawableSize = resources.getDimensionPixelOffset(DimenRes.px_36)
                val refreshDrawable = resources.getDrawable(DrawableRes.btn_refresh_change)
                refreshDrawable.setBounds(0, 0, drawableSize, drawableSize)
                item.findViewById<TextView>(IdRes.tv_title).setCompoundDrawables(refreshDrawable, null, null, null)
            }

            // Index -1 with a null item tells the listener this is the refresh card, not a list
            // entry.
            item.setOnClickListener { listener.onItemClick(-1, null) }
        }
    }

    fun bindOgvItem(viewHolder: IndividuationOgvVH, position: Int) {
        val data = list[position]
        val pgcInfo = data.pgcInfo
        // Without pgcInfo nothing on the holder is set, including its tag and selected state.
        if (pgcInfo == null) {
            return
        }
        viewHolder.seasonTitle.text = pgcInfo.seasonTitle
        viewHolder.epTitle.text = pgcInfo.epTitle
        viewHolder.label.text = pgcInfo.seasonTypename
        val hotLabel = data.hotLabel
        // A hot label takes priority and uses the hot colour. Otherwise type name and tag are
        // joined with a middle dot, e.g. "Anime" and "Action" give "Anime·Action", and an empty
        // type name gives "·Action".
        if (TextUtils.isEmpty(hotLabel)) {
            val label = StringBuilder()
            if (!TextUtils.isEmpty(pgcInfo.seasonTypename)) {
                label.append(pgcInfo.seasonTypename)
            }
            if (!TextUtils.isEmpty(data.tagName)) {
                label.append('·')
                label.append(data.tagName)
            }
            viewHolder.label.text = label.toString()
            viewHolder.label.setTextColor(whiteTextColor)
        } else {
            viewHolder.label.text = hotLabel
            viewHolder.label.setTextColor(hotTagColor)
        }
        // A null episode cover is passed on as an empty string, sized to the 192x108 cover
        // dimensions.
        ImageLoader.Companion.getInstance().displayImage(ImageUrlHelper.forCustom(pgcInfo.epCover ?: "", coverWidth, coverHeight), viewHolder.cover)
        // The click listener reads this tag; the position tag is stored under its own id.
        viewHolder.itemView.tag = data
        viewHolder.itemView.setTag(IdRes.position, position)
        viewHolder.itemView.isSelected = (position == listener.getSelectedPosition())

        val listenerWrapper = listener
        // Exposure is sent only while the listener is an Individuation1Fragment that is visible to
        // the user. The item's showReport flag is set so a rebind after scrolling does not report
        // again. An item bound while the fragment is hidden keeps the flag false and can still
        // report later.
        if (listenerWrapper is Individuation1Fragment && listenerWrapper.userVisibleHint) {
            if (!data.showReport) {
                data.showReport = true
                ReportHelper.reportExposure("ott-platform.ott-recommend.ott-recommend.0.show", mapOf("ugc_id" to data.aid.toString(), "recommend_style" to "2"))
            }
        }
    }

    fun bindItem(viewHolder: IndividuationVH, position: Int) {
        val data = list[position]
        viewHolder.tvTitle.text = data.title

        val hotLabel = data.hotLabel
        // Same label rule as bindOgvItem, but using categoryName and a plain dot, e.g. "Games" and
        // "RPG" give "Games.RPG".
        if (TextUtils.isEmpty(hotLabel)) {
            val label = StringBuilder()
            if (!TextUtils.isEmpty(data.categoryName)) {
                label.append(data.categoryName)
            }
            if (!TextUtils.isEmpty(data.tagName)) {
                label.append('.')
                label.append(data.tagName)
            }
            viewHolder.label.text = label.toString()
            viewHolder.label.setTextColor(whiteTextColor)
        } else {
            viewHolder.label.text = hotLabel
            viewHolder.label.setTextColor(hotTagColor)
        }

        ImageLoader.Companion.getInstance().displayImage(ImageUrlHelper.forCustom(data.cover ?: "", coverWidth, coverHeight), viewHolder.cover)
        viewHolder.itemView.tag = data
        viewHolder.itemView.setTag(IdRes.position, position)
        viewHolder.itemView.isSelected = (position == listener.getSelectedPosition())

        val listenerWrapper = listener
        if (listenerWrapper is Individuation1Fragment && listenerWrapper.userVisibleHint) {
            if (!data.showReport) {
                data.showReport = true
                ReportHelper.reportExposure("ott-platform.ott-recommend.ott-recommend.0.show", mapOf("ugc_id" to data.aid.toString(), "recommend_style" to "2"))
            }
        }
    }

    override fun getItemCount(): Int {
        var count = list.size
        // An empty list gives zero items, so no footer is shown without content.
        if (count > 0) {
            count += 1 // 多一个刷新item
        }
        return count
    }

    /**
     * Maps entry types to adapter view types: 2 gives Ogv, and any other type, 1 included, gives
     * Default. The one position past the list gives the footer. With three entries, positions 0 to
     * 2 are cards and 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        val size = list.size
        return when {
            position < size && list[position].type == 2 -> ViewType_Ogv
            position < list.size && list[position].type == 1 -> ViewType_Default
            position < list.size -> ViewType_Default
            else -> ViewType_Refresh_Footer
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is IndividuationVH) {
            bindItem(viewHolder, position)
        } else if (viewHolder is IndividuationOgvVH) {
            bindOgvItem(viewHolder, position)
        } else if (viewHolder is RefreshFooter && !footerReported) {
            footerReported = true
            ReportHelper.reportExposure("ott-platform.ott-recommend.ott-recommend.0.show", mapOf("ugc_id" to "2", "recommend_style" to "2"))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Any type other than Ogv or footer falls back to the default card layout.
        return when (type) {
            ViewType_Ogv -> {
                val root = LayoutInflater.from(viewGroup.context).inflate(LayoutRes.recyclerview_ogv_item_individuation, viewGroup, false)
                IndividuationOgvVH(root, listener)
            }
            ViewType_Refresh_Footer -> {
                val root = LayoutInflater.from(viewGroup.context).inflate(LayoutRes.recyclerview_item_individuation_footer, viewGroup, false)
                RefreshFooter(root, listener)
            }
            else -> {
                val root = LayoutInflater.from(viewGroup.context).inflate(LayoutRes.recyclerview_item_individuation, viewGroup, false)
                IndividuationVH(root, listener)
            }
        }
    }

    companion object {
        /**
         * These are adapter view types, separate from the entry type values, so ViewType_Ogv is 4
         * even though it is chosen for entries with type 2.
         */
        private const val ViewType_Refresh_Footer = 2
        private const val ViewType_Default = 3
        private const val ViewType_Ogv = 4
    }
}
