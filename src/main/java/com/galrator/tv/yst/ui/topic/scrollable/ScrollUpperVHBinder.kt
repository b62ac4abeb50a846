/*
 * Binds a topic group item to a row holder whose inner horizontal list gets a fresh layout
 * manager, spacing decoration and adapter on every bind. When the item reports more pages, a
 * load-more scroll listener is attached to the inner list and tracked per list, and rebinding the
 * same list detaches the old listener first. Reaching the end of the row asks the shared loader
 * for the next page. The callback then appends cards to that listener's adapter and updates the
 * item's page and more-pages flag, which decide whether another request is made.
 */
package com.galrator.tv.yst.ui.topic.scrollable

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.DisplayItem
import app.core.TopicGroupLoader
import app.core.TopicGroupLoader.TopicGroupListener
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.topic.TopicGroup
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.topic.VodTopicActivity
import com.galrator.tv.yst.widget.PageScrollListener
import com.galrator.tv.yst.widget.itembinder.utils.add
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 专题话题分组卡片VH
 */
class ScrollUpperVHBinder : ItemViewBinder<DisplayItem, ScrollUpperVH>() {
    /**
     * The bound item and adapter belong to the binder, so each bind replaces them. The load-more
     * callbacks use the item and adapter bound with their listener.
     */
    private lateinit var group: DisplayItem
    private lateinit var subAdapter: MultiTypeAdapter
    /**
     * Keys are held weakly, so a discarded inner list drops its entry; at most one load-more
     * listener is kept per list.
     */
    private val rowListeners = WeakHashMap<RecyclerView, LoadMoreListener>()
    /**
     * Read once when the binder is built; the small size pads the outer edges of the row, the
     * large one each side that faces a neighbour.
     */
    private val smallSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_9)
    private val largeSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_47)
    private val lazyLoader: TopicGroupLoader by lazy { TopicGroupLoader() }


    override fun onBindViewHolder(holder: ScrollUpperVH, item: DisplayItem) {
        this.group = item
        holder.subContent.apply {
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                // keep focus inside the row at both ends
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val position = getPosition(focused)
                    BLog.e("ScrollUpperVHBinder", "position $focused")
                    when (direction) {
                        View.FOCUS_LEFT -> {
                            // Returning the focused view itself keeps focus from leaving at the
                            // first card: left on position 0 stays there, while left on position 3
                            // falls through to the default search.
                            return if (position <= 0) focused else super.onInterceptFocusSearch(
                                focused,
                                direction
                            )
                        }

                        View.FOCUS_RIGHT -> {
                            // Same rule for the last card: with 5 cards, right on position 4 stays
                            // put.
                            return if (position >= itemCount - 1) focused else super.onInterceptFocusSearch(
                                focused,
                                direction
                            )
                        }
                    }
                    // Up and down are not intercepted, so focus can leave the row vertically.
                    return super.onInterceptFocusSearch(focused, direction)
                }
            }.apply {
                setRecycleChildrenOnDetach(true)
            }

            val parent = this
            // A rebound holder may already carry a decoration from an earlier bind, and without
            // this removal each rebind would stack another set of offsets.
            if (parent.itemDecorationCount > 0) {
                for (i in parent.itemDecorationCount - 1 downTo 0) {
                    parent.removeItemDecorationAt(i)
                }
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect,
                                            view: View,
                                            parent: RecyclerView,
                                            state: RecyclerView.State) {
                    // With 3 cards, position 0 gets small left and large right, position 1 gets
                    // large on both sides, and position 2 gets large left and small right, so
                    // neighbours are two large spacings apart; a single card takes the first
                    // branch.
                    val childLayoutPosition = parent.getChildAdapterPosition(view)
                    if (childLayoutPosition == 0) {
                        outRect.left = smallSpacing
                        outRect.right = largeSpacing
                    } else if (childLayoutPosition == state.itemCount - 1) {
                        outRect.left = largeSpacing
                        outRect.right = smallSpacing
                    } else {
                        outRect.left = largeSpacing
                        outRect.right = largeSpacing
                    }
                }
            })

            this.isNestedScrollingEnabled = false
            subAdapter = MultiTypeAdapter()
            // Every AutoPlayCard goes to one UploaderCardBinder built with the item just bound.
            subAdapter.register(AutoPlayCard::class.java)
                .to(UploaderCardBinder(this@ScrollUpperVHBinder.group))
                .withKotlinClassLinker { _, _ -> UploaderCardBinder::class }
            item.cardList?.let {
                subAdapter.items = it
            }
            adapter = subAdapter

            // Detaching the listener stored for this list keeps a recycled holder from loading
            // pages for the item it showed before.
            rowListeners.remove(this)?.let { removeOnScrollListener(it) }
            if (item.hasMore) {
                val scrollListener =
                    LoadMoreListener(WeakReference(holder.itemView.context), item, subAdapter)
                addOnScrollListener(scrollListener)
                rowListeners[this] = scrollListener
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup): ScrollUpperVH {
        return ScrollUpperVH.create(parent)
    }

    companion object

    /**
     * Keeps the item and adapter it was created with, so later loads append to that row even after
     * the binder's fields have moved to another item.
     */
    private inner class LoadMoreListener(private val contextRef: WeakReference<Context>,
                                         val group: DisplayItem,
                                         val adapter: MultiTypeAdapter) : PageScrollListener() {
        override fun onLoadBack() {
            val context = contextRef.get()
            // Loading starts only inside a VodTopicActivity that is not destroyed.
            if (context is VodTopicActivity) {
                if (TvUtils.isActivityDestroy(context)) return
                val topicId = group.sequence
                val groupId = group.id
                // group.page advances only after a successful non-empty response, so a failed or
                // empty load asks for the same page again; after page 1 this requests 2.
                val page = group.page + 1
                BLog.i(
                    "ScrollUpperVHBinder",
                    "onLoadBack topicId=${topicId}, groupId=${groupId}, page=${(page)}"
                )
                // Requires positive topic and group ids and that the last response still reported
                // more pages.
                if (topicId > 0 && groupId > 0 && group.hasMore) {
                    lazyLoader.loadTopicGroup(
                        topicId,
                        group.id,
                        page,
                        LoadCallback(contextRef, this)
                    )
                }
            }
        }
    }

    private inner class LoadCallback(private val contextRef: WeakReference<Context>, private val listener: LoadMoreListener) :
        TopicGroupListener {
        private val group = listener.group

        override fun onSuccess(data: TopicGroup?) {
            // Completion is reported before any early return, so the listener learns the load
            // ended even when the activity is gone or the data is empty.
            listener.onLoadComplete()
            val context = contextRef.get()
            if (context is Activity) {
                if (TvUtils.isActivityDestroy(context)) return
            }
            if (data == null || data.items.isNullOrEmpty()) {
                BLog.i("ScrollUpperVHBinder", "onLoadBack data or groups is null")
                return
            }
            // Once this is false, further scroll events stop requesting pages, though the listener
            // stays attached.
            group.hasMore = data.hasMore
            listener.adapter.add(data.items!!)
            BLog.i(
                "ScrollUpperVHBinder",
                "onLoadBack success data size=${group.cardList?.size}"
            )
            // Incremented last, so page counts only pages whose cards reached the adapter.
            group.page = group.page + 1
        }

        override fun onError(t: Throwable?) {
            listener.onLoadError()

            val context = contextRef.get()
            if (context is Activity) {
                if (TvUtils.isActivityDestroy(context)) return
            }
        }
    }
}
