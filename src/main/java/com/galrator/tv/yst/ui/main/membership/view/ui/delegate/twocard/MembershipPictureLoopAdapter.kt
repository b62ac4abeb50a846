/*
 * An endlessly looping adapter: it reports Int.MAX_VALUE items whenever data exists and maps each
 * position to position modulo the list size, so scrolling wraps around the list. Each item is a
 * MembershipPictureCardView bound as not focusable, with the adapter-wide focused flag deciding
 * the title style and whether the side details show. notifyFocusChanged sends a payload that only
 * refreshes this focus styling without rebinding the image and texts. setData and setFocused only
 * store state, so the caller must notify the adapter.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.IdResources
import app.core.RecommendCardData
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

class MembershipPictureLoopAdapter : RecyclerView.Adapter<MembershipPictureLoopAdapter.PictureLoopViewHolder>() {

    class PictureLoopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {

            /**
             * Each card fills the page and gets the fixed id tab_id_loop_picture.
             */
            fun create(context: Context): PictureLoopViewHolder {
                val view = MembershipPictureCardView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                    )
                    id = IdResources.tab_id_loop_picture
                }
                return PictureLoopViewHolder(view)
            }
        }
    }

    private var recommend: MainRecommendV3? = null
    private var dataList: List<MainRecommendV3.Data>? = null
    private var meta: CategoryMeta? = null
    private var focused = false

    companion object {}

    override fun onBindViewHolder(holder: PictureLoopViewHolder, position: Int) {
        dataList?.let { list ->
            val realPosition = position % list.size
            val data = list.getOrNull(realPosition)
            holder.itemView.let { view ->
                if (view is MembershipPictureCardView) {
                    // Passing false for focusEnabled keeps the card itself unfocusable, and the
                    // adapter's flag drives its text style instead.
                    view.bindView(RecommendCardData(recommend, data), meta, false, focused)
                    if (focused) {
                        view.restoreVisibility()
                    } else {
                        view.makeInvisible()
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: PictureLoopViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A focus payload only restyles the title and toggles the details, leaving the cover and
        // texts as they are.
        if (payloads.contains("payload_focused_ui_update")) {
            refreshFocusState(holder)
            return
        }
        // Any other payload falls through to the full bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    private fun refreshFocusState(holder: PictureLoopViewHolder) {
        val cardView = holder.itemView as? MembershipPictureCardView ?: return
        // Uses the adapter flag rather than the card's own focus, matching how onBindViewHolder
        // styles items.
        cardView.setTextStyle(focused)
        if (focused) {
            cardView.restoreVisibility()
        } else {
            cardView.makeInvisible()
        }
    }

    /**
     * Does not notify the adapter; the caller must refresh the items after changing the data.
     */
    fun setData(newDataList: List<MainRecommendV3.Data>?, recommend: MainRecommendV3?) {
        this.dataList = newDataList
        this.recommend = recommend
    }

    fun getDataByPosition(position: Int): MainRecommendV3.Data? {
        val realPosition = transformDataPosition(position)
        return dataList?.getOrNull(realPosition)
    }

    fun notifyFocusChanged(position: Int?) {
        position?.let {
            notifyItemChanged(it, "payload_focused_ui_update")
        }
    }

    /**
     * Returns 0 when the list is null or empty; otherwise, for example, position 10 with 4 items
     * gives 2.
     */
    fun transformDataPosition(position: Int): Int {
        dataList?.takeIf { it.isNotEmpty() }?.let { list ->
            return position % list.size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureLoopViewHolder {
        return PictureLoopViewHolder.create(parent.context)
    }

    /**
     * Stores the flag only; bound items change on the next full bind or after notifyFocusChanged.
     */
    fun setFocused(focused: Boolean) {
        this.focused = focused
    }

    fun getDataSize(): Int {
        return dataList?.size ?: 0
    }

    override fun getItemCount(): Int {
        return if (dataList.isNullOrEmpty()) {
            0
        } else {
            // The huge count lets the list scroll on almost without end, while onBindViewHolder
            // wraps each position back into the data.
            Int.MAX_VALUE
        }
    }
}
