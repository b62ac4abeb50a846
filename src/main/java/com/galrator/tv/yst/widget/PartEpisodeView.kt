/*
 * Shows a show's episodes as a horizontal row paged in blocks of groupSize, with an optional
 * second row of page tabs that appears only when there is more than one page. setEpisodeData must
 * run first: it splits the list into pages, builds both adapters and records the index range.
 * refreshContent, refreshEpisode and requestEpisodeItemFocus then map a play index to a page
 * (index / groupSize) and a slot in it (index % groupSize), keeping epAdapter.level,
 * groupAdapter.currentGroup and currentGroup in step. D-pad presses at either end of the episode
 * row move to the neighbouring page, and a focused episode shows its long title in a shared popup.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.vallevan.lib.ViewIds

import java.lang.ref.WeakReference

class PartEpisodeView : LinearLayout {

    private var rvEp: RecyclerView? = null
    private var rvGroup: RecyclerView? = null
    /**
     * Page length used by every index-to-page conversion in this class; each episode-page slot
     * holds position % groupSize, so this must match the grouping done by groupData.
     */
    private val groupSize = 12
    /**
     * Created lazily on the first focused episode that has a long title, then reused and only
     * re-filled and re-positioned.
     */
    private var titleWindow: PopupWindow? = null
    private var popupText: TextView? = null
    /**
     * isPositive, startIndex and endIndex are only stored here by setEpisodeData; endIndex is
     * inclusive.
     */
    var isPositive = false
    var startIndex = -1
    var endIndex = -1

    private var popupRoot: LinearLayout? = null

    private var epAdapter: EpisodeAdapter? = null
    private var groupAdapter: GroupAdapter? = null

    /**
     * Page index last selected; requestGroupFocus uses it as the adapter position to focus in the
     * group row.
     */
    private var currentGroup: Int = 0
    /**
     * Play index last passed in; -1 until refreshContent or refreshEpisode runs.
     */
    private var currentEpisode: Int = -1

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * 按groupSize集一组分集
     * */
    private fun groupData(episodes: List<BangumiUniformEpisode>): SparseArray<Page> {
        // Example: 30 episodes gives last = 6 and pageCount = 2, so pages 0..12, 12..24 and
        // 24..30. With 24 episodes, last = 0 and level 2 starts at 24, which is not below length,
        // so the loop breaks with two pages. An empty list yields an empty SparseArray.
        var start: Int
        var end: Int
        var level = 0
        val length = episodes.size
        val last = length % groupSize
        val hasLast = last > 0
        val pageCount = length / groupSize
        val rs = SparseArray<Page>()
        while (level <= pageCount) {
            val sizePerPage = if (level == pageCount) {
                if (hasLast) last else groupSize
            } else groupSize
            start = level * groupSize
            end = start + sizePerPage
            if (start < length) {
                rs.put(
                    level,
                    Page(
                        start,
                        end,
                        level,
                        episodes.subList(
                            start,
                            end
                        )
                    )
                )
            } else break
            level++
        }
        return rs
    }

    /* loop switch groups*/
    private fun loopSwitchGroup(code: Int): Boolean {
        // Returns false when paging cannot move (no adapter or data, a single page, or already at
        // the first or last page), so dispatchKeyEvent falls back to holding focus.
        val adapter = epAdapter ?: return false
        val groups = adapter.pages ?: return false
        val totalPage = groups.size()

        if (totalPage <= 1) return false

        var tmp = adapter.level
        var position = 0
        // 22 and 21 are KEYCODE_DPAD_RIGHT and KEYCODE_DPAD_LEFT: right lands on the first item of
        // the next page, left on the last item of the previous one.
        if (22 == code) {
            if (++tmp >= totalPage) return false
            position = 0
        } else if (21 == code) {
            if (--tmp < 0) return false
            val targetPageData = groups[tmp]

            position = if (targetPageData != null)
                // For the page 12..24 this gives 11; the fallback 11 equals groupSize - 1, the
                // last slot of a full page.
                targetPageData.end - targetPageData.start - 1
            else 11
        }
        adapter.level = tmp
        adapter.notifyDataSetChanged()

        val fposition = position
        rvEp?.scrollToPosition(fposition)
        // Focus is requested in a posted task because right after notifyDataSetChanged the item
        // view for the position may not be laid out yet, and findViewByPosition would return null.
        HandlerThreads.post(0) {
            rvEp
                ?.layoutManager
                ?.findViewByPosition(fposition)
                ?.requestFocus()
        }

        // Keeps the tab row highlight and scroll position in step with the page now shown.
        groupAdapter?.currentGroup = tmp
        groupAdapter?.notifyDataSetChanged()
        rvGroup?.scrollToPosition(tmp)

        currentGroup = tmp

        return true
    }

    /*点击剧集*/
    fun clickEpisode(episode: BangumiUniformEpisode, position: Int) {
        // Playback is handed to the grandparent only when it is a DetailEpisodeView; after that
        // the title popup is dismissed.
        val parentView = parent?.parent
        if (parentView is DetailEpisodeView) {
            parentView.playEpisode(this, episode, position)
            focusEpisode(null, false)
        }
    }

    /*分发按键触发循环滚动*/
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val focus = findFocus()
                    val parent = focus?.parent
                    // Only acts when the focused view is a direct child of a RecyclerView, either
                    // the episode row or the group row.
                    if (focus != null && parent is RecyclerView) {
                        val adapterPosition = parent.getChildAdapterPosition(focus)
                        // At the first item, the episode row tries the previous page; otherwise
                        // focus is requested again on the same view and the event is consumed, so
                        // focus does not leave the row sideways.
                        if (adapterPosition == 0) {
                            if (parent == rvEp && loopSwitchGroup(event.keyCode)) return true
                            focus.requestFocus()
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val focus = findFocus()
                    val parent = focus?.parent
                    if (focus != null && parent is RecyclerView) {
                        val position = parent.getChildAdapterPosition(focus)
                        val itemCount = parent.layoutManager?.itemCount ?: 0
                        // Same edge handling at the last item: the episode row tries the next
                        // page, any other row keeps focus where it is.
                        if (position == itemCount - 1) {
                            if (parent == rvEp && loopSwitchGroup(event.keyCode)) return true
                            focus.requestFocus()
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /*根据分集获取焦点情况，控制分集标题弹窗显隐*/
    fun focusEpisode(v: View?, hasFocus: Boolean) {
        val activity = context
        // Does nothing once the hosting activity is destroyed, so no popup is shown or dismissed
        // against a dead window.
        if (activity !is Activity || TvUtils.isActivityDestroy(activity)) return

        if (hasFocus) {
            // The episode is read from the view tag; views without a BangumiUniformEpisode tag or
            // with an empty long title show no popup.
            val episode = v?.tag
            if (episode !is BangumiUniformEpisode) return
            val longTitle = episode.longTitle
            if (TextUtils.isEmpty(longTitle)) return
            try {
                val resources = FoundationAlias.getFapp()
                    .resources
                if (titleWindow == null) {
                    val pop = inflate(
                        activity,
                        R.layout.layout_ep_title_window,
                        null
                    )
                    popupText = pop.findViewById<TextView>(ViewIds.popupText)
                    popupRoot = pop.findViewById<LinearLayout>(ViewIds.popupRoot)
                    AppConfigManager.setGray(popupRoot!!)
                    popupText?.isSelected = true
                    val popupHeight = resources.getDimensionPixelOffset(R.dimen.px_79)
                    titleWindow =
                        PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, popupHeight)
                }

                popupText?.text = longTitle
                val contentView = titleWindow?.contentView
                // Measuring with spec 0 (UNSPECIFIED) gives the popup's natural width for the new
                // title.
                contentView?.measure(0, 0)
                val maxWidth = resources.getDimensionPixelOffset(R.dimen.px_254)
                val realWidth = if (contentView == null) maxWidth else contentView.measuredWidth
                // Titles at least px_254 wide scroll as a marquee; shorter ones use end
                // ellipsizing. Both branches anchor to v.
                val targetEp = if (realWidth >= maxWidth) {
                    popupText?.ellipsize = TextUtils.TruncateAt.MARQUEE
                    v
                } else {
                    popupText?.ellipsize = TextUtils.TruncateAt.END
                    v
                }
                // Centres the popup over the item: an item 200 wide and a popup 120 wide give xoff
                // = 40.
                val xoff = targetEp!!.width / 2 - realWidth / 2
                val popupTotalHeight = titleWindow?.height ?: 0
                val tempYOffset = popupTotalHeight + targetEp.height - targetEp.height
                // The two targetEp.height terms cancel, so yOffset is -(popup height + item
                // height); showAsDropDown measures from the anchor's bottom edge, so this places
                // the popup right above the item.
                val yOffset = -(tempYOffset + targetEp.height)

                titleWindow?.showAsDropDown(targetEp, xoff, yOffset)
            } catch (ignore: Exception) {
            }
        } else {
            if (titleWindow?.isShowing == true) {
                titleWindow?.dismiss()
            }
        }
    }

    fun init(context: Context) {
        orientation = VERTICAL
        // Stays hidden until refreshContent or requestEpisodeItemFocus makes it visible.
        visibility = GONE
        // Turning off clipping lets child views draw beyond this layout's bounds.
        clipToPadding = false
        clipChildren = false
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_detail_part_episode, this, true)
        rvEp = view.findViewById(R.id.rv_ep)
        rvGroup = view.findViewById(R.id.rv_group)
        rvEp?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rvGroup?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // With no item animator, the frequent notifyDataSetChanged and notifyItemChanged calls
        // rebind items without animation.
        rvEp?.itemAnimator = null
        rvGroup?.itemAnimator = null
    }

    /*设置数据*/
    fun setEpisodeData(episodes: List<BangumiUniformEpisode>, isImageText: Boolean, isPositive: Boolean, startIndex: Int) {
        val data = groupData(episodes)
        epAdapter =
            EpisodeAdapter(
                isImageText, WeakReference(this)
            )
                .apply {
                    setHasStableIds(true)
                }
        epAdapter?.setData(data)
        rvEp?.adapter = epAdapter
        val groupAny = data.size()
        // The page-tab row is set up and shown only when there are at least two pages; with one
        // page it keeps the visibility set in the layout.
        if (groupAny > 1) {
            groupAdapter = GroupAdapter(WeakReference(this))
                .apply {
                    pages = data
                }
            rvGroup?.adapter = groupAdapter
            rvGroup?.visibility = VISIBLE
        }
        this.isPositive = isPositive
        this.startIndex = startIndex
        // Inclusive end: startIndex 10 with 30 episodes gives endIndex 39.
        endIndex = startIndex + episodes.size - 1
    }

    /*
     * 刷新当前播放的剧集并滚动到对应位置
     * */
    fun refreshContent(playEpisode: Int) {
        visibility = VISIBLE
        if (rvGroup?.visibility == VISIBLE) {
            // Example: play index 27 selects page 2 and slot 27 % 12 = 3. Without the tab row,
            // epAdapter.level is left as it is.
            val group = playEpisode / groupSize
            groupAdapter?.currentGroup = group
            groupAdapter?.notifyDataSetChanged()
            rvGroup?.scrollToPosition(group)
            epAdapter?.level = group
            currentGroup = group
        } else {
            currentGroup = 0
        }
        val position = playEpisode % groupSize
        epAdapter?.playEpisode = playEpisode
        epAdapter?.notifyDataSetChanged()
        rvEp?.scrollToPosition(position)
        currentEpisode = playEpisode
    }

    fun requestEpFocus(): Boolean {
        return requestEpFocus(currentEpisode)
    }

    /**
     * 更新当前播放剧集并刷新对应项
     * */
    fun refreshEpisode(playPosition: Int) {
        // Both the old and the new play item are rebound with payload true; a negative index skips
        // its notify, and a missing adapter makes the old index 0.
        val p = epAdapter?.playEpisode ?: 0
        epAdapter?.playEpisode = playPosition
        if (p >= 0)
            epAdapter?.notifyItemChanged(p % groupSize, true)
        if (playPosition >= 0)
            epAdapter?.notifyItemChanged(playPosition % groupSize, true)
        currentEpisode = playPosition
    }

    /**
     * 定位到指定剧集并请求其焦点
     * */
    fun requestEpisodeItemFocus(playEpisode: Int) {
        visibility = VISIBLE
        if (rvGroup?.visibility == VISIBLE) {
            val group = playEpisode / groupSize
            groupAdapter?.currentGroup = group
            groupAdapter?.notifyDataSetChanged()

            rvGroup?.scrollToPosition(group)
            epAdapter?.level = group
            currentGroup = group
        } else {
            currentGroup = 0
        }

        val position = playEpisode % groupSize
        // The flag is set before refreshEpisode rebinds the target item, so the adapter sees it
        // during that bind.
        epAdapter?.requestItemFocus = true
        refreshEpisode(playEpisode)
        rvEp?.scrollToPosition(position)
    }

    fun requestGroupFocus(): Boolean {
        // Returns false when the tab row already has focus or is not visible; otherwise returns
        // true even if the item for currentGroup is not laid out.
        if (rvGroup?.hasFocus() == true) return false
        if (rvGroup?.visibility != VISIBLE) return false
        val holderView = rvGroup?.layoutManager?.findViewByPosition(currentGroup)
        holderView?.requestFocus()
        return true
    }

    fun requestEpFocus(position: Int): Boolean {
        if (rvEp?.hasFocus() == true) return false
        val fposition =
            if (epAdapter?.hasPlayEpisode() == true)
                position % groupSize
            else 0
        rvEp?.scrollToPosition(fposition)
        // Posted for the same reason as in loopSwitchGroup: the scrolled-to item view may not
        // exist yet.
        HandlerThreads.post(0) {
            val holderView = rvEp
                ?.layoutManager
                ?.findViewByPosition(fposition)
            holderView?.requestFocus()
        }
        return true
    }

    /*剧集*/
    fun setSeriesData(series: ArrayList<BangumiUniformSeason.Series>) {
        // Replaces the episode row's adapter; epAdapter still refers to the earlier
        // EpisodeAdapter, so later episode calls act on that one.
        val adapter = SeriesAdapter(series)
        rvEp?.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * 切换到指定分组
     * */
    fun switchGroup(group: Int) {
        // Changes only the episode page; the tab highlight in groupAdapter is not updated here.
        epAdapter?.level = group
        epAdapter?.notifyDataSetChanged()
        currentGroup = group
    }
}
