/*
 * Feeds a detail page's sub-content entries into a RecyclerView and picks one of five holder kinds
 * from each entry's view type, with unknown types falling back to the vertical "more" holder.
 * Binding happens in three steps: it fills the data's report title, then sets the item's width or
 * right margin, then hands the filling to SubContentBinder. Hot items store their data as the view
 * tag and send clicks to the adapter's onClick, which opens that data through DetailItemRouter.
 * "More" items get their own listeners built around the entry's card.
 */
package com.galrator.tv.yst.ui.detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.Dimens
import bl.ResKeys
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.MainContentItem
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentBinder
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.TextVH
import java.lang.ref.WeakReference

class DetailSubContentAdapter(
    private val showHighlight: Boolean,
    private val wrAct: WeakReference<Activity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Stays null until setData is called, and a null list counts as empty. setData only replaces
     * this reference and does not notify observers, so the caller has to trigger the refresh.
     */
    private var items: ArrayList<MainContentItem.SubContentItem>? = null
    /**
     * All three sizes are resolved to pixels once, when the adapter is constructed.
     */
    private val verticalWidth = TvUtils.getDimensionPixelSize(Dimens.px_276)
    private val landscapeWidth = TvUtils.getDimensionPixelSize(Dimens.px_424)
    private val itemMargin = TvUtils.getDimensionPixelSize(Dimens.px_16)

    init {
        // Stable ids are taken from getItemId, so they depend on the position, not on the content.
        setHasStableIds(true)
    }

    fun setData(content: MainContentItem?) {
        items = content?.subContents
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // Puts the view type in the upper 32 bits and the position in the lower bits. For example,
        // type 6 at position 3 gives (6 shl 32) + 3 = 25769803779.
        return (getItemViewType(position).toLong() shl 32) + position
    }

    override fun getItemViewType(position: Int): Int {
        // A missing list or item gives 0, which onCreateViewHolder maps to the vertical "more"
        // holder.
        return items?.get(position)?.viewType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val subContentItem = items?.get(position)
        val data = subContentItem?.data
        if (data != null) {
            val reportName = subContentItem?.recommend?.reportName
            val title = subContentItem?.recommend?.title
            // Title precedence is reportName if not blank, then title if not blank, then the
            // literal "NULL". For example, a reportName of "  " with a title of "X" gives "X". The
            // value is written into the shared data object itself.
            data.reportTitle = if (!reportName.isNullOrBlank()) {
                reportName
            } else if (!title.isNullOrBlank()) {
                title
            } else {
                "NULL"
            }
        }
        // Modify item width first.
        val layoutParams = holder.itemView.layoutParams
        // Vertical "more" and text holders get the fixed vertical width, and the hot holders keep
        // their width but get a right margin. Every other holder, such as landscape "more", gets
        // the landscape width.
        when {
            holder is SubContentVerticalMoreVH || holder is TextVH -> {
                layoutParams.width = verticalWidth
            }

            holder is SubContentVerticalHotVH -> {
                if (layoutParams is RecyclerView.LayoutParams) {
                    // The margin is set in both branches because holders are recycled. A holder
                    // bound earlier in the middle of the list may later land on the last position:
                    // with 5 items, position 4 gets margin 0 so there is no trailing gap.
                    if (position != getItemCount() - 1) {
                        layoutParams.rightMargin = itemMargin
                    } else {
                        layoutParams.rightMargin = 0
                    }
                }
            }

            holder is SubContentLandscapeHotVH -> {
                if (layoutParams is RecyclerView.LayoutParams) {
                    if (position != getItemCount() - 1) {
                        layoutParams.rightMargin = itemMargin
                    } else {
                        layoutParams.rightMargin = 0
                    }
                }
            }

            else -> {
                layoutParams.width = landscapeWidth
            }
        }
        // Assigning the params back makes the changed width or margin take effect on the view.
        holder.itemView.layoutParams = layoutParams

        // Then Bind the holder by SubContentBinder
        val recType = subContentItem?.recommend?.type ?: 0
        when {
            // Vertical hot item
            holder is SubContentVerticalHotVH -> {
                // The tag set next is what onClick reads to decide where to navigate.
                SubContentBinder.bindVerticalHot(holder, recType, data, -1)
                holder.itemView.tag = data
                holder.itemView.setOnClickListener(this)
            }

            // Vertical more item
            holder is SubContentVerticalMoreVH -> {
                // A new listener is made on each bind, so it captures the current entry, holder
                // and recommend type.
                holder.itemView.setOnClickListener(VerticalMoreClickListener(subContentItem, holder, recType))
            }

            // Landscape hot item
            holder is SubContentLandscapeHotVH -> {
                SubContentBinder.bindLandscapeHot(holder, data, -1)
                holder.itemView.tag = data
                // Landscape hot items also record their adapter position under the autoplay key.
                holder.itemView.setTag(ResKeys.autoplay_tag_key, position)
                holder.itemView.setOnClickListener(this)
            }

            // Landscape more item
            holder is SubContentLandscapeMoreVH -> {
                holder.itemView.setOnClickListener(LandscapeMoreClickListener(subContentItem, holder))
            }

            // Text item
            holder is TextVH -> {
                // Text items get the data tag but no click listener in this method.
                holder.itemView.tag = data
                holder.bind(data, 0)
            }
        }
    }

    override fun onClick(v: View) {
        // The click is dropped if the activity has already been collected.
        val activity = wrAct.get() ?: return
        val tag = v.tag
        // Tags that are not MainRecommendV3.Data are ignored.
        if (tag is MainRecommendV3.Data) {
            DetailItemRouter.open(tag, activity)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only types 4, 5, 6, 7 and 13 have their own holders. Any other value, including the
        // default 0, creates a vertical "more" holder.
        return when (viewType) {
            4 -> SubContentVerticalHotVH.create(
                parent,
                0,
                showHighlight
            )
            5 -> SubContentVerticalMoreVH.create(parent)
            6 -> SubContentLandscapeHotVH.create(
                parent,
                showHighlight
            )
            7 -> SubContentLandscapeMoreVH.create(parent)

            13 -> TextVH.create(parent)

            else -> SubContentVerticalMoreVH.create(parent)
        }
    }

    /**
     * Does nothing when the entry or its card is null.
     */
    private class VerticalMoreClickListener(
        private val item: MainContentItem.SubContentItem?,
        private val holder: RecyclerView.ViewHolder,
        private val type: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (item != null) {
                val card = item.card
                if (card != null) {
                    SubContentBinder.onVerticalMoreClick(
                        holder,
                        card,
                        item.recommend,
                        type,
                        0
                    )
                }
            }
        }
    }

    /**
     * Same as the vertical version but without a recommend type, and it also does nothing when the
     * entry or its card is null.
     */
    private class LandscapeMoreClickListener(
        private val item: MainContentItem.SubContentItem?,
        private val holder: RecyclerView.ViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (item != null) {
                val card = item.card
                if (card != null) {
                    SubContentBinder.onLandscapeMoreClick(
                        holder,
                        card,
                        item.recommend,
                        0
                    )
                }
            }
        }
    }
}
