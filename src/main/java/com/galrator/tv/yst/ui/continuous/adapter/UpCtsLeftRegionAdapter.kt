/*
 * Drives the left-hand list of seasons. Each row shows a season title; the one marked isSelected
 * gets white bold text and a visible tag, while the others are grey with the tag hidden. Selection
 * is held in two places, the isSelected flag on each season and the selected field in each view
 * holder, and onBindViewHolder and updateSelection keep both in step. A focus change on a row
 * gives it a focused colour and is reported to the ViewVisibilityListener. When focus leaves, the
 * row falls back to its selected or unselected look.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.UpCtsLoader
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.ui.continuous.bean.BiliSpaceSeasons

class UpCtsLeftRegionAdapter(
    private val focusListener: UpCtsLoader.ViewVisibilityListener
) : RecyclerView.Adapter<UpCtsLeftRegionAdapter.LeftRegionViewHolder>() {
    /**
     * The list from setData is kept as given, so updateSelection's isSelected writes land in the
     * caller's season objects, and getSeasons returns that same list.
     */
    private var seasons = mutableListOf<BiliSpaceSeasons.BiliUgcSeason>()

    fun getSeasons() = seasons

    override fun onBindViewHolder(holder: LeftRegionViewHolder, position: Int) {
        holder.titleView.text = seasons[position].title
        val selected = seasons[position].isSelected
        var colorRes: Int

        // Set on every bind because holders are recycled. onFocusChange reads this flag to choose
        // the colour and style when focus leaves.
        holder.setSelectedState(selected)
        if (selected) {
            colorRes = ColorRes.grey_white
            holder.setTagVisibility(View.VISIBLE)
        } else {
            colorRes = ColorRes.grey_70
            holder.setTagVisibility(View.INVISIBLE)
        }
        holder.titleView.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                colorRes
            )
        )
        holder.titleView.toggleStyle(selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftRegionViewHolder {
        return LeftRegionViewHolder.create(parent, focusListener)
    }

    override fun getItemCount(): Int {
        return seasons.size
    }

    /**
     * Moves the selection from prevPosition to position without a rebind. Either holder may be
     * null when its row is off screen, and then only the data changes. For example, moving from 0
     * to 2 while row 0 is scrolled away restyles only row 2, and the final loop still clears
     * season 0's flag.
     */
    fun updateSelection(
        holder: LeftRegionViewHolder?,
        prevHolder: LeftRegionViewHolder?,
        position: Int,
        prevPosition: Int
    ) {
        prevHolder?.let {
            it.setTagVisibility(View.INVISIBLE)
            it.titleView.normalStyle()
            it.titleView.setTextColor(
                ContextCompat.getColor(
                    it.itemView.context,
                    ColorRes.grey_70
                )
            )
            // Indexing with prevPosition and position requires both to be valid whenever their
            // holders are non-null.
            seasons[prevPosition].isSelected = false
            it.setSelectedState(false)
        }

        holder?.let {
            it.setTagVisibility(View.VISIBLE)
            it.titleView.boldStyle()
            it.titleView.setTextColor(
                ContextCompat.getColor(
                    it.itemView.context,
                    ColorRes.grey_white
                )
            )
            seasons[position].isSelected = true
            it.setSelectedState(true)
        }
        // This pass leaves only the season at position selected, or none when position matches no
        // index, whatever the earlier flags were.
        seasons.forEachIndexed { index, season ->
            season.isSelected = index == position
        }
    }

    fun setData(dataList: MutableList<BiliSpaceSeasons.BiliUgcSeason>) {
        seasons = dataList
        // A full refresh is used because the whole list object is swapped.
        notifyDataSetChanged()
    }

    class LeftRegionViewHolder(
        itemView: View,
        private val focusListener: UpCtsLoader.ViewVisibilityListener

    ) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
        private var selected = false
        val titleView: TextView = itemView.findViewById(IdRes.item_title)
        val tagView: View = itemView.findViewById(IdRes.item_tag)
        private val ellipsizeTask: Runnable = Runnable { titleView.ellipsize = TextUtils.TruncateAt.MARQUEE }

        init {
            itemView.setOnFocusChangeListener(this)
        }

        /**
         * A focused row uses the focus colour and bold text. On losing focus, it returns to the
         * white or grey look chosen from the stored selected flag. titleView.isSelected follows
         * focus, which a TextView needs for any marquee ellipsize to run.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            titleView.isSelected = hasFocus
            val color: Int
            if (hasFocus) {
                titleView.boldStyle()
                color = ColorRes.color_black_feed
                titleView.setTextColor(ContextCompat.getColor(view!!.context, color))
            } else {
                color = if (selected) ColorRes.grey_white else ColorRes.grey_70
                titleView.toggleStyle(selected)
                titleView.setTextColor(ContextCompat.getColor(view!!.context, color))
            }
            // The listener is told about both gaining and losing focus, after the restyle.
            focusListener.onViewVisibilityChanged(hasFocus, view)

        }

        fun setSelectedState(isSelected: Boolean) {
            selected = isSelected
        }

        fun setTagVisibility(visibility: Int) {
            tagView.visibility = visibility
        }

        companion object {
            /**
             * Inflated against the parent without attaching, so the RecyclerView adds the row
             * itself.
             */
            fun create(
                parent: ViewGroup,
                listener: UpCtsLoader.ViewVisibilityListener
            ): LeftRegionViewHolder {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            LayoutRes.recycler_item_up_left_region,
                            parent, false
                        )
                return LeftRegionViewHolder(view, listener)
            }
        }
    }
}
