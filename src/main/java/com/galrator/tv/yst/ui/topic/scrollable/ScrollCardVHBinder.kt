/*
 * Binds a display item to a horizontal row of large auto-play cards and fetches more cards for
 * that row. Each bind sizes the nested list, keeps left/right focus inside the row, resets the
 * spacing decoration and builds a fresh adapter. When the item has more, a LoadMoreListener asks
 * the shared TopicGroupLoader for the next page. A TopicLoadCallback then appends that page to the
 * listener's adapter and advances the item's page.
 */
package com.galrator.tv.yst.ui.topic.scrollable

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes
import app.core.DisplayItem
import app.core.TopicGroupLoader

import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.topic.TopicGroup
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.topic.VodTopicActivity
import com.galrator.tv.yst.util.DisplayUtil
import com.galrator.tv.yst.widget.PageScrollListener
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.add

import java.lang.ref.WeakReference
import java.util.WeakHashMap

import tv.danmaku.android.log.BLog

class ScrollCardVHBinder : ItemViewBinder<DisplayItem, ScrollCardVH>(), AdapterListener {

    companion object

    /**
     * Overwritten by every bind, so they describe only the last row bound; paging uses the
     * listener's own item and adapter instead.
     */
    private lateinit var subAdapter: MultiTypeAdapter
    private lateinit var group: DisplayItem
    /**
     * Weak keys let discarded row lists be collected, while a rebind can still find and detach the
     * listener it added before.
     */
    private val rowListeners = WeakHashMap<RecyclerView, LoadMoreListener>()
    private val itemSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_9)
    private val paddingPx: Int = TvUtils.getDimensionPixelSize(DimenRes.px_18)
    private val sideMargin: Int = TvUtils.getDimensionPixelSize(DimenRes.px_63)

    private val presenter: TopicGroupLoader by lazy { TopicGroupLoader() }

    override fun onBindViewHolder(holder: ScrollCardVH, item: DisplayItem) {
        group = item

        holder.subContent.updateLayoutParams<ViewGroup.LayoutParams> {
            width = DisplayUtil.getDisplayMetrics().widthPixels - sideMargin * 2
            (this as? ViewGroup.MarginLayoutParams)?.run {
                // Reads the padding as it is before the reset below, which on a rebound holder is
                // the negative padding from its previous bind.
                rightMargin = -holder.subContent.paddingLeft
            }
        }
        holder.subContent.setPadding(-paddingPx, 0, -paddingPx, 0)

        val context = holder.subContent.context
        holder.subContent.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

            // Keep focus on the first/last card instead of leaving the row
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // With 5 cards, LEFT at position 0 or RIGHT at position 4 returns the focused
                // view, so focus stays put.
                val position = getPosition(focused)
                return when (direction) {
                    View.FOCUS_LEFT -> if (position <= 0) focused else super.onInterceptFocusSearch(focused, direction)
                    View.FOCUS_RIGHT -> if (position >= itemCount - 1) focused else super.onInterceptFocusSearch(focused, direction)
                    else -> super.onInterceptFocusSearch(focused, direction)
                }
            }
        }
        // Removed from the end so indices stay valid; without this each rebind of a recycled
        // holder would stack another spacing decoration.
        if (holder.subContent.itemDecorationCount > 0) {
            for (i in holder.subContent.itemDecorationCount - 1 downTo 0) {
                holder.subContent.removeItemDecorationAt(i)
            }
        }
        holder.subContent.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = itemSpacing
                outRect.right = itemSpacing
            }
        })
        holder.subContent.isNestedScrollingEnabled = false
        BLog.d("ScrollCardVHBinder", "ScrollCardVHBinder item bind=$item")
        val contextRef: WeakReference<Context> = WeakReference(holder.itemView.context)
        // A new adapter on every bind; a row's load callbacks append to the adapter bound with its
        // listener.
        subAdapter = MultiTypeAdapter()
        subAdapter
                .register(AutoPlayCard::class.java)
                .to(LargeCardBinder(group))
                .withKotlinClassLinker { _, _ -> LargeCardBinder::class }

        item.cardList?.let {
            subAdapter.items = it
        }
        holder.subContent.adapter = subAdapter
        // Detach the listener from this holder's earlier bind, so scrolling a recycled row cannot
        // page the previous item's adapter.
        rowListeners.remove(holder.subContent)?.let { holder.subContent.removeOnScrollListener(it) }
        if (item.hasMore) {
            val scrollListener = LoadMoreListener(contextRef, item, subAdapter)
            holder.subContent.addOnScrollListener(scrollListener)
            rowListeners[holder.subContent] = scrollListener
        }
    }

    /**
     * Holds the item and adapter of one bind, so a page loaded later still lands in that row.
     */
    private inner class LoadMoreListener(private val contextRef: WeakReference<Context>, val item: DisplayItem,
                                         val adapter: MultiTypeAdapter) : PageScrollListener() {

        override fun onLoadBack() {
            val ctx = contextRef.get()
            // Requests start only inside a live VodTopicActivity; a cleared reference or any other
            // context skips them.
            if (ctx !is VodTopicActivity || TvUtils.isActivityDestroy(ctx)) {
                return
            }
            BLog.i("ScrollCardVHBinder", "onLoadBack topicId=${item.sequence}, groupId=${item.id}, page=${item.page + 1}")
            // Sequence 12, id 3 and page 1 request page 2; a non-positive id or sequence sends
            // nothing.
            if (item.sequence > 0 && item.id > 0 && item.hasMore) {
                presenter.loadTopicGroup(item.sequence, item.id, item.page + 1, TopicLoadCallback(contextRef, this))
            }
        }

    }

    private inner class TopicLoadCallback(private val contextRef: WeakReference<Context>, private val listener: LoadMoreListener) : TopicGroupLoader.TopicGroupListener {
        private val item = listener.item

        override fun onSuccess(group: TopicGroup?) {
            // Called before the destroyed check, so the listener is told of completion even when
            // the result is then dropped.
            listener.onLoadComplete()
            // Unlike onLoadBack, a cleared reference or a non-Activity context does not return
            // here.
            if (contextRef.get() is Activity && TvUtils.isActivityDestroy(contextRef.get() as Activity)) {
                return
            }
            // Page advances only when cards arrive; an empty or null group leaves it, so the next
            // onLoadBack asks for that page again.
            if (group != null && !group.items.isNullOrEmpty()) {
                item.hasMore = group.hasMore
                listener.adapter.add(group.items!!)
                BLog.i("ScrollCardVHBinder", "onLoadBack success data size=${item.cardList?.size}")
                item.page += 1
            } else {
                BLog.i("ScrollCardVHBinder", "onLoadBack data or groups is null")
            }
        }

        override fun onError(e: Throwable?) {
            // Only the listener hears of the failure; page and hasMore are left as they were.
            listener.onLoadError()
            val activity = contextRef.get()
            if (activity !is Activity || TvUtils.isActivityDestroy(activity)) {
                return
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ScrollCardVH = ScrollCardVH.create(parent)
}
