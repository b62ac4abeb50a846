/*
 * A vertical RecyclerView that shows a live room's chat feed, mixing room text messages, danmaku
 * elements, image messages and plain strings, each drawn by the binder registered for its class.
 * Callers push messages through addMessage or addMessages, which first trim the backlog, then
 * append and scroll to the newest item on a posted task. addScrollCallback installs one scroll
 * listener at a time, kept in scrollListener, which scans the laid-out rows for a self danmaku
 * holder before deciding whether to fire.
 */
package com.galrator.tv.yst.video.unite.live

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.LiveDanmakuBinder
import app.core.LiveImgMsgBinder
import app.core.LiveRoomMsgViewBinder
import app.core.LiveStringMsgBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.dm.model.DmLiveElemData
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.addOne
import com.galrator.tv.yst.widget.itembinder.utils.clear
import java.util.ArrayList

class LiveChatList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    private var scrollListener: OnScrollListener? = null
    /**
     * Backed by a mutable ArrayList, which the MutableList check in trimMessages relies on; an
     * immutable item list would make trimming a no-op.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter(ArrayList())

    private val itemSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_30)
    private val maxMessageCount: Int = 500
    private val trimmedMessageCount: Int = 20

    init {
        setLayoutManager(layoutManager)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                // Every row gets itemSpacing pixels of gap below it, and the other sides stay at
                // zero.
                outRect.bottom = itemSpacing
            }
        })
        adapter.register(LiveRoomMsg::class.java, LiveRoomMsgViewBinder())
        adapter.register(DmLiveElemData::class.java, LiveDanmakuBinder())
        adapter.register(LiveImgMsg::class.java, LiveImgMsgBinder(itemSpacing))
        adapter.register(String::class.java, LiveStringMsgBinder())
        setAdapter(adapter)
        // With no item animator, the bulk removals from trimming and the frequent appends apply
        // without animation.
        setItemAnimator(null)
    }

    // Once the list grows past maxMessageCount, drop the oldest messages down to trimmedMessageCount.
    private fun trimMessages() {
        val dataList = adapter.items
        if (dataList !is MutableList) {
            return
        }
        val preSize = dataList.size
        // With 501 items, the loop removes the 481 oldest and notifyItemRangeRemoved(0, 481)
        // reports them; with 500 or fewer, nothing changes.
        if (preSize > maxMessageCount) {
            while (dataList.size > trimmedMessageCount) {
                dataList.removeFirstOrNull()
            }
            adapter.notifyItemRangeRemoved(0, preSize - dataList.size)
        }
    }

    /**
     * Only the views currently laid out are checked, so off-screen self danmaku rows do not count.
     */
    private fun containsVisibleDanmaku(): Boolean =
        (0..layoutManager.childCount).any { itemPosition ->
            val view = layoutManager.getChildAt(itemPosition)
            val holder = view?.let { this@LiveChatList.getChildViewHolder(it) }
            (holder is LiveDMVH && holder.isSelfDanmaku)
        }


    fun addMessage(data: Any) {
        // Trimming runs before the append, so the list can sit above maxMessageCount until the
        // next add.
        trimMessages()
        adapter.addOne(data)
        // The scroll is posted so it runs after this call returns, with itemCount already
        // including the new message.
        post {
            layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
        }
    }

    fun addMessages(list: List<Any>) {
        trimMessages()
        adapter.add(list)
        post {
            layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
        }
    }

    // On the first scroll with no self danmaku visible, calls callBack if still within durationMs, then unregisters.
    fun addScrollCallback(
        durationMs: Long,
        callBack: () -> Unit
    ) {
        val startTime = System.currentTimeMillis()
        val listener = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While a self danmaku stays visible, the listener stays attached. On the first
                // scroll without one it is removed either way: with durationMs 3000, a scroll at
                // 2000 ms fires callBack, while one at 4000 ms only unregisters.
                if (!containsVisibleDanmaku()) {
                    if (System.currentTimeMillis() - startTime < durationMs) {
                        callBack()
                    }
                    removeOnScrollListener(this)
                    this@LiveChatList.scrollListener = null
                }
            }
        }
        // Any earlier listener is detached first, so only the latest callback can fire.
        removeScrollListener()
        addOnScrollListener(listener)
        this.scrollListener = listener
    }

    fun clearMessages() {
        adapter.clear()
    }

    fun removeScrollListener() {
        // A null field makes this a no-op.
        scrollListener?.let { removeOnScrollListener(it) }
    }

}
