/*
 * Builds one row of the main content list: a title above a horizontal RecyclerView of video cards.
 * The factory picks the row layout and width from viewType, and the constructor uses the same
 * viewType to pick which item binder fills the inner list. Binding sets the title and passes the
 * row's data to TopicVideoRvAdapter. refreshPlayStatus keeps oldPlayPosition between calls, so it
 * can switch the playing state from the previous card to the new one and move focus to it.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds
import com.bilibili.lib.foundation.Foundation
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.ApplicationCostReportsBus
import java.lang.ref.WeakReference

class VideoLineVH(
    viewType: Int,
    itemView: View,
    private val operateLayer: ITopicVideoChangeListener,
    pool: RecyclerView.RecycledViewPool,
    exposureSet: MutableSet<Long>
) : RecyclerView.ViewHolder(itemView) {

    companion object {

        /**
         * Types 1 and 2 inflate the v3 row layout and every other type inflates the v2 layout.
         * Only type 0 overrides the inflated width, setting it to px_1000 plus px_840.
         */
        fun create(
            parent: ViewGroup, operateLayer: ITopicVideoChangeListener, pool: RecyclerView.RecycledViewPool,
            exposureSet: MutableSet<Long>, viewType: Int
        ): VideoLineVH {
            val view = LayoutInflater.from(parent.context).inflate(
                if (viewType == 1 || viewType == 2)
                    LayoutIds.recycler_view_item_topic_sub_content_rv_v3
                else LayoutIds.recycler_view_item_topic_sub_content_rv_v2, parent, false
            )
            if (viewType == 0) {
                (view.layoutParams as? RecyclerView.LayoutParams)?.let {
                    it.width =
                        TvUtils.getDimensionPixelSize(DimenRes5.px_1000) + TvUtils.getDimensionPixelSize(DimenRes5.px_840)
                }
            }
            return VideoLineVH(
                viewType, view,
                operateLayer, pool, exposureSet
            )
        }
    }

    val tvTitle: TextView = itemView.findViewById(IdRes6.cts_tv_group_title)
    val mRecommendRv: RecyclerView = itemView.findViewById(IdRes6.cst_rv)
    /**
     * Created and filled in init and never replaced, so later non-null assertions on it hold.
     */
    var mAdapter: TopicVideoRvAdapter? = null
    /**
     * Adapter position of the card last marked as playing, or -1 before any card is marked.
     */
    private var oldPlayPosition = -1

    var mRecommendLayoutManager: LinearLayoutManager = object : FrontLinearLayoutManagerV2(
        itemView.context,
        LinearLayoutManager.HORIZONTAL,
        false
    ) {
        // Returning the focused view itself stops focus from leaving the row sideways. LEFT on
        // card 0 and RIGHT on the last card (position 4 of 5) keep focus where it is. Other moves
        // go to the default search.
        override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
            val pos = mRecommendRv.getChildLayoutPosition(focused)
            when (direction) {
                View.FOCUS_LEFT -> {
                    if (pos == 0) {
                        return focused
                    }
                }

                View.FOCUS_RIGHT -> {
                    if (pos == itemCount - 1) {
                        return focused
                    }
                }
            }

            return super.onInterceptFocusSearch(focused, direction)
        }
    }

    init {
        mRecommendRv.setNestedScrollingEnabled(false)
        mRecommendRv.setLayoutManager(mRecommendLayoutManager)
        mRecommendRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the last card gets an offset. Its right edge is padded by the screen width
                // minus px_498, which leaves room to scroll it towards the start. The offset is
                // set only when the view's context is an Activity.
                val pos = parent.getChildAdapterPosition(view)
                if (pos == mRecommendLayoutManager.itemCount - 1) {
                    // Extra space after the last item so it can scroll towards the start
                    val context = view.context
                    if (context is Activity) {
                        outRect.right = TvUtils.getScreenWidth(WeakReference(context)) -
                                TvUtils.getDimensionPixelSize(DimenRes5.px_498)
                    }
                }
            }
        })
        // One Data class maps to one binder, chosen by viewType: 1 uses VideoVHItemBinderV3, 2
        // uses VideoVHItemBinderVip and any other type uses VideoVHItemBinder. The linker always
        // returns that single binder.
        mAdapter = TopicVideoRvAdapter(operateLayer, exposureSet)

        when(viewType) {
            1 -> {
                mAdapter!!.register(MainRecommendV3.Data::class)
                    .to(VideoVHItemBinderV3(operateLayer, exposureSet))
                    .withKotlinClassLinker { _, _ ->
                        VideoVHItemBinderV3::class
                    }
            }
            2 -> {
                mAdapter!!.register(MainRecommendV3.Data::class)
                    .to(VideoVHItemBinderVip(operateLayer, exposureSet))
                    .withKotlinClassLinker { _, _ ->
                        VideoVHItemBinderVip::class
                    }
            }
            else -> {
                mAdapter!!.register(MainRecommendV3.Data::class)
                    .to(VideoVHItemBinder(operateLayer, exposureSet))
                    .withKotlinClassLinker { _, _ ->
                        VideoVHItemBinder::class
                    }
            }
        }

        // The adapter starts with an empty list, so it can be attached before setData supplies the
        // row.
        mAdapter?.items = ArrayList()
        mRecommendRv.setAdapter(mAdapter)
    }

    /**
     * Any data that is not a MainRecommendV3 is ignored. fontNumber is the outer list's item
     * count. With a count of 5, only position 4 gets the px_6 bottom padding. tabIndex is the
     * 1-based row position, so row 0 becomes tab 1.
     */
    fun onBindViewHolder(
        data: Any?,
        fontNumber: Int?,
        is4K: Boolean,
        iLog: OnGetLogCallback?,
    ) {
        if (data is MainRecommendV3) {
            if (adapterPosition == 0) {
                ApplicationCostReportsBus.get()?.recordMainPageCost(itemView)
            }
            // Bottom padding for the last line
            itemView.setPadding(
                0, 0, 0,
                if (adapterPosition == (fontNumber ?: 0) - 1)
                    Foundation.instance()
                        .app
                        .resources
                        .getDimensionPixelSize(DimenRes5.px_6) else 0
            )
            setData(data, is4K, adapterPosition + 1, iLog)
        }
    }

    /**
     * If no holder is laid out at playPosition, the call falls back to card 0 and records 0 as
     * playing. For example, with old 2 and new 7 off screen, card 0 plays, card 2 stops and 0 is
     * stored. If neither holder exists, nothing is marked but playPosition is still stored. A
     * negative playPosition only stops the old card and stores the negative value.
     */
    fun refreshPlayStatus(playPosition: Int, callback: BusinessPerfParams?) {
        Log.i("debug.t", "refreshPlayStatus")
        var playingPosition = playPosition
        if (playPosition >= 0) {
            var holder = mRecommendRv.findViewHolderForAdapterPosition(playPosition)
            if (holder == null) {
                holder = mRecommendRv.findViewHolderForAdapterPosition(0)
                if (holder != null) {
                    playingPosition = 0
                }
            }
            // All three card holder types get the same play-and-focus treatment.
            if (holder is VideoVH) {
                holder.setPlayStatus(true, callback)
                holder.itemView.requestFocus()
            }
            if (holder is VideoVHV3) {
                holder.setPlayStatus(true, callback)
                holder.itemView.requestFocus()
            }
            if (holder is VideoVHVip) {
                holder.setPlayStatus(true, callback)
                holder.itemView.requestFocus()
            }
        }
        // The old card is stopped only when it differs from the new one, so calling again with the
        // same position keeps that card playing.
        if (oldPlayPosition >= 0 && oldPlayPosition != playingPosition) {
            val holder = mRecommendRv.findViewHolderForAdapterPosition(oldPlayPosition)
            if (holder is VideoVH) {
                holder.setPlayStatus(false, callback)
            }
            if (holder is VideoVHV3) {
                holder.setPlayStatus(false, callback)
            }
            if (holder is VideoVHVip) {
                holder.setPlayStatus(false, callback)
            }
        }
        oldPlayPosition = playingPosition
    }

    fun setData(oneLine: MainRecommendV3, is4K: Boolean, tabIndex: Int, iLog: OnGetLogCallback?) {
        this.tvTitle.text = oneLine.title
        mAdapter?.setData(oneLine, is4K, tabIndex, iLog)
    }

    /**
     * Despite its name, id is an adapter position. The result is null when that card is not laid
     * out.
     */
    fun getCurrentFocusViewHolder(id: Int): RecyclerView.ViewHolder? {
        return mRecommendRv.findViewHolderForAdapterPosition(id)
    }
}
