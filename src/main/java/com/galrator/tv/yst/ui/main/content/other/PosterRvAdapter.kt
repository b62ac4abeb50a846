/*
 * Shows poster entries as title and subtitle rows and keeps a header view holder, held weakly, in
 * step with whichever row is current. When a row gains focus, its row is highlighted, its position
 * is recorded, the header is rebound to its item, and the outer list is scrolled to the top;
 * clicking a row opens the content and reports it. run() moves focusPos one step in a cycle, tells
 * the header about the move, rebinds it and reposts itself every 5000 ms on handler 0. Any row
 * gaining focus, and any row being detached, cancels that pending repost.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import bl.ColorRes
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.IdRes
import bl.ScaleInterpolator
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ContentOpener
import com.galrator.tv.yst.report.ReportHelper
import java.lang.ref.WeakReference

class PosterRvAdapter(
    private val wrHolder: WeakReference<PosterHeaderVH>,
    private val showHighlight: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, Runnable {

    /**
     * Copied into on each setData, so later changes to the caller's list are not seen here.
     */
    private val data = ArrayList<MainRecommendV3.Data>()
    /**
     * Row whose item the header shows; set by focus changes and advanced by run().
     */
    private var focusPos = 0
    /**
     * Size recorded at the last getItemCount call; run() wraps against this rather than data.size.
     */
    private var lastItemCount = 0

    /**
     * Returns the live list, so edits made through it change what gets bound without any notify
     * call.
     */
    fun getData(): ArrayList<MainRecommendV3.Data> = data

    fun setData(mainRecommendAppChannelData: ArrayList<MainRecommendV3.Data>?) {
        // A null list keeps the current rows instead of clearing them.
        if (mainRecommendAppChannelData == null) return
        data.clear()
        data.addAll(mainRecommendAppChannelData)
        notifyDataSetChanged()
    }

    fun getFocusPos(): Int = focusPos

    fun setFocusPos(focusPos: Int) {
        this.focusPos = focusPos
    }

    override fun getItemCount(): Int {
        return try {
            var size = data.size
            // Side effect: this is where run() gets its wrap bound.
            lastItemCount = size
            if (size < 0) {
                size = 0
            }
            size
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Only PosterItemVH holders are bound; any other holder is left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0) return

        when (holder) {
            is PosterItemVH -> {
                val item = data[position]

                holder.titleView.text = item.title
                holder.subTitleLeftView.text = item.subTitle
                holder.subTitleLeftView.isSelected = false


                // Both branches set visibility because recycled holders keep whatever the previous
                // position set.
                if (position == 0) {
                    holder.bottomLineView.visibility = View.GONE
                } else {
                    holder.bottomLineView.visibility = View.VISIBLE
                }

                // The item tag is read back by onClick and by the focus listener; the position
                // goes under a separate key.
                holder.itemView.tag = item
                holder.itemView.setTag(IdRes.position, position)
                holder.itemView.setOnClickListener(this)
                // The listener captures this bind's item and position, and rebinding replaces it.
                holder.itemView.setOnFocusChangeListener { view, isFocusChange ->
                    if (isFocusChange) {
                        // Stops a pending auto-advance so the header stays on the row the user
                        // moved to.
                        HandlerHolder.getHandler(0).removeCallbacks(this@PosterRvAdapter)

                        // The subtitle is shown only if it has text, and is hidden again when
                        // focus is lost.
                        if (!TextUtils.isEmpty(item.subTitle)) {
                            holder.subTitleLeftView.visibility = View.VISIBLE
                        }

                        holder.titleView.setTextColor(TvUtils.getColor(ColorRes.white))
                        holder.subTitleLeftView.setTextColor(TvUtils.getColor(ColorRes.white_40))
                        holder.itemView.isSelected = true

                        // Makes run() continue the cycle from this row.
                        setFocusPos(position)

                        // 手动刷新头部
                        val v = view.tag
                        if (v is MainRecommendV3.Data) {
                            updateHeader(v)
                        }

                        FocusScaleHelper.scale(view, 1.01f, 1.01f, 200, ScaleInterpolator(10.0f))
                        // Walks three parents up; if that view is not a RecyclerView, the safe
                        // cast gives null and no scroll happens.
                        val parentRv = (view.parent?.parent?.parent as? RecyclerView)
                        parentRv?.smoothScrollToPosition(0)

                        if (showHighlight) {
                            HighlightUtils.show(view)
                        }
                    } else {
                        // On losing focus the row is unselected and reset to normal scale at once,
                        // with a duration of 0.
                        if (holder.subTitleLeftView.visibility == View.VISIBLE) {
                            holder.subTitleLeftView.visibility = View.GONE
                        }
                        holder.itemView.isSelected = false

                        FocusScaleHelper.scale(view, 1f, 1f, 0)

                        if (showHighlight) {
                            HighlightUtils.setHighlight(view)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Does nothing when the context has no wrapping activity.
        val activity = TvUtils.getWrapperActivity(v.context) ?: return

        val item = v.tag
        val category = wrHolder.get()?.category
        // Uses 0 as the tid when the header holder is gone or has no category.
        val tid = category?.tid ?: 0
        if (item is MainRecommendV3.Data) {
            ContentOpener.open(item, activity, tid, directPlay = false)
            // dataType 1 is reported as a season play, and every other type as a season detail.
            if (item.dataType == 1) {
                ReportHelper.reportSeasonPlay(item.seasonId.toString())
            } else {
                ReportHelper.reportSeasonDetail(item.seasonId.toString())
            }
            // The header is told about the click only after the content has been opened and
            // reported.
            wrHolder.get()?.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets a PosterItemVH.
        return PosterItemVH.create(parent)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Runs for every row attach, so the header may get onAttach several times.
        wrHolder.get()?.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Detaching any single row cancels the pending rotation.
        HandlerHolder.getHandler(0).removeCallbacks(this)
    }

    /**
     * Example: with lastItemCount 4, focusPos 3 wraps to 0 and focusPos 1 becomes 2. If focusPos
     * is outside 0 until lastItemCount, nothing happens and nothing is reposted.
     */
    override fun run() {
        val oldFocusPos = focusPos
        // 动态更新数据
        if (focusPos >= 0 && focusPos < lastItemCount) {
            if (focusPos == lastItemCount - 1) {
                focusPos = 0
            } else {
                ++focusPos
            }

            wrHolder.get()?.onFocusMove(oldFocusPos, focusPos)

            try {
                if (data.isNotEmpty()) {
                    if (focusPos >= 0 && focusPos < data.size) {
                        updateHeader(data[focusPos])
                        // Reposts only after the header has been updated, so an empty list or an
                        // out-of-range index ends the cycle.
                        HandlerHolder.getHandler(0).postDelayed(this, 5000L)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun release() {
    }

    private fun updateHeader(item: MainRecommendV3.Data?) {
        if (item == null) return
        // Nothing is bound once the header holder has been collected.
        wrHolder.get()?.bindData(item)
    }

    companion object
}
