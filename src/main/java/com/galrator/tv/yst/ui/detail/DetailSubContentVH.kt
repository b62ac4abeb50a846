/*
 * Builds and binds a detail-page row that shows a section as a horizontal, focus-driven list on a
 * TV. The Factory inflates the row and sizes it. Each call to bindSection then installs a fresh
 * layout manager, adapter and key interceptor on the inner list. The layout manager stops left and
 * right focus from leaving the row at its ends. The interceptor moves focus between the halves of
 * double items, scrolls the outer list when nothing lies below, and centres the newly focused
 * item.
 */
package com.galrator.tv.yst.ui.detail

import android.app.Activity
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.widget.SubContentRecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.R as LibR

import java.lang.ref.WeakReference

class DetailSubContentVH(
    itemView: View,
    private val showHighlight: Boolean,
    private val activityRef: WeakReference<Activity>,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Inflates the row without attaching it, so its layout params come from the parent. The width
     * is widened to the sum of the two dimens only when those params are
     * RecyclerView.LayoutParams.
     */
    companion object Factory {
        fun create(parent: ViewGroup, showHighlight: Boolean, wrAct: WeakReference<Activity>): DetailSubContentVH {
            val itemView = LayoutInflater.from(parent.context).inflate(LibR.layout.item_detail_sub_content, parent, false)
            val lp = itemView.layoutParams
            when (lp) {
                is RecyclerView.LayoutParams -> {
                    lp.width = (TvUtils.getDimensionPixelSize(LibR.dimen.sub_content_width) +
                            TvUtils.getDimensionPixelSize(LibR.dimen.sub_content_extra_width))
                }
            }
            val dimen8 = TvUtils.getDimensionPixelSize(R.dimen.px_8)
            val dimen80 = TvUtils.getDimensionPixelSize(R.dimen.px_80)
            // Padding order is left, top, right, bottom: px_8, px_4, px_80, px_6.
            itemView.setPadding(dimen8, (TvUtils.getDimensionPixelSize(R.dimen.px_4)), dimen80, (TvUtils.getDimensionPixelSize(R.dimen.px_6)))
            return DetailSubContentVH(itemView, showHighlight, wrAct)
        }
    }

    var mRecommendRv: SubContentRecyclerView = itemView.findViewById(LibR.id.sub_content)
        private set

    private var layoutManager: LinearLayoutManager? = null

    fun bindSection(section: NewSection?) {
        // A new layout manager is built on every bind, and it uses the application context rather
        // than the activity.
        layoutManager = object: LinearLayoutManager(FoundationAlias.getFapp(), LinearLayoutManager.HORIZONTAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // At index 0 a left move, or at itemCount - 1 a right move, returns the focused
                // view itself, so focus stays in the row instead of escaping to a neighbouring
                // view.
                val currentPos = mRecommendRv.getChildLayoutPosition(focused)
                when (direction) {
                    View.FOCUS_LEFT -> {
                        if (currentPos == 0) return focused
                    }
                    View.FOCUS_RIGHT -> {
                        if (currentPos == itemCount - 1) return focused
                    }
                    else -> {}
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

        }.apply {
            mRecommendRv.allowDispatch = true
            // Prefetching 7 items and caching 12 detached views lets fast horizontal scrolling
            // reuse views instead of rebinding them.
            initialPrefetchItemCount = 7
            mRecommendRv.isNestedScrollingEnabled = false
            mRecommendRv.layoutManager = this
            setRecycleChildrenOnDetach(true)
            mRecommendRv.setItemViewCacheSize(12)
            // The plain tag holds the section type and the keyed tag holds the whole section, so
            // either can be read back from the list view.
            mRecommendRv.tag = section?.type
            mRecommendRv.setTag(LibR.id.sub_content_section, section)
            mRecommendRv.itemAnimator = null
            mRecommendRv.adapter = SubContentAdapter(showHighlight, activityRef).also { it.setSection(section) }
            mRecommendRv.setOnInterceptListener(object: TvRecyclerView.OnInterceptListener {

                // Returns 1 when the key is consumed here, 3 otherwise.
                override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Inside a double item, up from the bottom half moves focus to the top
                            // half of the same item.
                            val routeView = focused.parent as View
                            if (routeView.id == LibR.id.double_item && focused.id == LibR.id.double_item_bottom) {
                                routeView.findViewById<View?>(LibR.id.double_item_top)?.requestFocus()
                                return 1
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            if (focused.id == LibR.id.single_item) {
                                // For a single item with nothing focusable below it in the inner
                                // list, the outer TvRecyclerView scrolls down 300 px and the key
                                // is consumed. Otherwise the double-item check below still runs.
                                val next = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                if (next == null) {
                                    val p = mRecommendRv.parent
                                    if (p is TvRecyclerView) {
                                        p.smoothScrollBy(0, 300)
                                        return 1
                                    }
                                }
                            }
                            val routeView = focused.parent as View
                            if (routeView.id == LibR.id.double_item && focused.id == LibR.id.double_item_top) {
                                routeView.findViewById<View?>(LibR.id.double_item_bottom)?.requestFocus()
                                return 1
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            if (focused.id == LibR.id.double_item || focused.id == LibR.id.single_item) {
                                // For a double item, the search starts from its focused child,
                                // because that child, not the container, holds the focus.
                                var rFocus = focused
                                if (focused.id == LibR.id.double_item) {
                                    rFocus = focused.findFocus() as View
                                }
                                val next = FocusFinder.getInstance().findNextFocus(recyclerView, rFocus, View.FOCUS_LEFT)
                                if (next != null) {
                                    val p = next.parent as View
                                    next.requestFocus()
                                    // The scroll delta equals p.left + p.width/2 - width/2, which
                                    // brings the parent of the new focus to the list's centre. For
                                    // example, width 1000, p.left 100 and p.width 200 give -300, a
                                    // 300 px scroll to the left.
                                    recyclerView.smoothScrollBy(-(recyclerView.width / 2 - p.left - p.width / 2), 0)
                                    return 1
                                }
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            if (focused.id == LibR.id.double_item) {
                                val focused1 = focused.findFocus()
                                // Only double items are handled on right; single items fall
                                // through to the default focus search.
                                val next = FocusFinder.getInstance().findNextFocus(recyclerView, focused1, View.FOCUS_RIGHT)
                                if (next != null) {
                                    val p = next.parent as View
                                    next.requestFocus()
                                    recyclerView.smoothScrollBy(p.left + p.width / 2 - recyclerView.width / 2, 0)
                                    return 1
                                }
                            }
                        }
                        else -> {}
                    }
                    return 3
                }
            })
        }

    }
}
