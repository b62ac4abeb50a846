/*
 * Builds a TV home-page header row with five fixed image tiles and a vertical poster list that
 * advances on its own. bind splits the section's header data: the last four items fill tiles 2 to
 * 5, and the rest go to initPosterRv. initPosterRv installs the list's layout manager, adapter and
 * key interception, then posts bindPosters. bindPosters loads the adapter, shows the first poster
 * in tile 1 and starts auto-scroll. startAutoScroll advances the adapter's position, highlights
 * that row and reposts the adapter as a runnable on handler 0 every 5000 ms; stopAutoScroll, or
 * focus on tile 1, removes that runnable. Key, focus-search and focus-change handlers route D-pad
 * focus between the tiles and the list, calling the fragment's go2Top or onHeaderFocused at the
 * edges.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.ListHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.MainContentFragment
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.getArgs3
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.tab.R
import java.lang.ref.WeakReference

public class PosterHeaderVH(
    itemView: View,
    private val itemType: Int,
    private val showHighlight: Boolean,
) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener,
    View.OnKeyListener,
    View.OnFocusChangeListener {
    /**
     * Views that share a number belong to the same tile. Tile 1 is filled by bindFirstPoster, and
     * tiles 2 to 5 by bind from the last four header items.
     */
    private val cover1: ImageView = itemView.findViewById(R.id.img1)
    public val cover2: ImageView = itemView.findViewById(R.id.img2)
    public val cover3: ImageView = itemView.findViewById(R.id.img3)
    public val cover4: ImageView = itemView.findViewById(R.id.img4)
    public val cover5: ImageView = itemView.findViewById(R.id.img5)
    private val title1: TextView = itemView.findViewById(R.id.title1)
    public val title2: TextView = itemView.findViewById(R.id.title2)
    public val title3: TextView = itemView.findViewById(R.id.title3)
    public val title4: TextView = itemView.findViewById(R.id.title4)
    public val title5: TextView = itemView.findViewById(R.id.title5)
    private val badge1: BadgeView = itemView.findViewById(R.id.tv_badge_1)
    public val badge2: BadgeView = itemView.findViewById(R.id.tv_badge_2)
    public val badge3: BadgeView = itemView.findViewById(R.id.tv_badge_3)
    public val badge4: BadgeView = itemView.findViewById(R.id.tv_badge_4)
    public val badge5: BadgeView = itemView.findViewById(R.id.tv_badge_5)
    public val imageLayout1: View = itemView.findViewById(R.id.image_layout1)
    public val imageLayout2: View = itemView.findViewById(R.id.image_layout2)
    public val imageLayout3: View = itemView.findViewById(R.id.image_layout3)
    public val imageLayout4: View = itemView.findViewById(R.id.image_layout4)
    public val imageLayout5: View = itemView.findViewById(R.id.image_layout5)

    init {
        TvUtils.getDimensionPixelSize(R.dimen.poster_list_width)
        TvUtils.getDimensionPixelSize(R.dimen.cover1_width)
    }

    public val posterList: com.galrator.tv.yst.widget.TvRecyclerView = itemView.findViewById(R.id.poster_list)

    /**
     * Held weakly, so this holder does not keep the fragment reachable. Every call through it
     * tolerates a cleared reference.
     */
    public var fragmentRef: WeakReference<MainContentFragment>? = null
        private set
    public var mCategory: CategoryMeta? = null
        private set
    public var layoutManager: LinearLayoutManager? = null
        private set
    /**
     * Stays null until bind reaches initPosterRv with a non-null list, so startAutoScroll,
     * stopAutoScroll and the focus handlers do nothing before then.
     */
    public var adapter: PosterAdapter? = null
        private set

    init {
        imageLayout1.setOnClickListener(this)
        imageLayout2.setOnClickListener(this)
        imageLayout3.setOnClickListener(this)
        imageLayout4.setOnClickListener(this)
        imageLayout5.setOnClickListener(this)
        // position sent with the click report
        imageLayout1.setTag(R.id.tag_position, 1)
        imageLayout2.setTag(R.id.tag_position, 3)
        imageLayout3.setTag(R.id.tag_position, 4)
        imageLayout4.setTag(R.id.tag_position, 5)
        imageLayout5.setTag(R.id.tag_position, 6)
        imageLayout1.setOnKeyListener(this)
        imageLayout2.setOnKeyListener(this)
        imageLayout3.setOnKeyListener(this)
        imageLayout4.setOnKeyListener(this)
        imageLayout5.setOnKeyListener(this)
        imageLayout1.onFocusChangeListener = this
        imageLayout2.onFocusChangeListener = this
        imageLayout3.onFocusChangeListener = this
        imageLayout4.onFocusChangeListener = this
        imageLayout5.onFocusChangeListener = this
        // Tile 1 never shows a title, because nothing in this class makes title1 visible again.
        title1.visibility = View.GONE
    }

    /**
     * Runs on every bind, and each run replaces the layout manager and adapter with new instances.
     * A null list leaves the poster list as it was.
     */
    private fun initPosterRv(list: List<MainRecommendV3.Data>?) {
        if (list == null) {
            return
        }
        posterList.overScrollMode = View.OVER_SCROLL_NEVER
        posterList.setOnInterceptListener(object : com.galrator.tv.yst.widget.TvRecyclerView.OnInterceptListener {
            override fun onIntercept(
                event: KeyEvent,
                rv: com.galrator.tv.yst.widget.TvRecyclerView,
                focus: View,
            ): Int {
                // 1 when the key is handled here, 3 otherwise
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // Fires only on the last item. If layoutManager is null, the check
                            // compares 0 with -1 and fails, so the key falls through.
                            if ((layoutManager?.getPosition(focus) ?: 0) == (layoutManager?.itemCount ?: 0) - 1) {
                                imageLayout5.requestFocus()
                                startAutoScroll()
                                return 1
                            }
                        }
                        // Up on the first row hands the page back to the fragment's top instead of
                        // leaving focus to the default search.
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            if ((layoutManager?.getPosition(focus) ?: 0) == 0) {
                                fragmentRef?.get()?.go2Top()
                                return 1
                            }
                        }
                    }
                }
                return 3
            }
        })
        // Overrides focus search inside the list so that leaving the list from its edges lands on
        // the header tiles or the page top. Inside this object, layoutManager refers to the holder
        // property, which points at this same object once it is assigned below.
        layoutManager = object : LinearLayoutManager(FoundationAlias.getFapp()) {

            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val position = getPosition(focused)
                when (direction) {
                    17 -> {
                        // highlight the current poster and move focus to the first image
                        val index = adapter?.currentPosition() ?: 0
                        layoutManager?.findViewByPosition(index)
                            ?.findViewById<TextView>(R.id.item_title)
                            ?.setTextColor(
                                TvUtils.getColorStateList(
                                    R.color.item_title_selector,
                                ),
                            )
                        layoutManager?.findViewByPosition(index)
                            ?.findViewById<TextView>(R.id.item_subtitle)
                            ?.setTextColor(
                                TvUtils.getColorStateList(
                                    R.color.item_subtitle_selector,
                                ),
                            )
                        ViewUtils.selectRecyclerViewByPositionWithRunnable(posterList, index)
                        return imageLayout1
                    }

                    // Only at position 0. Focus stays on the current item, the fragment scrolls to
                    // the top, and auto-scroll is restarted. Other positions use the default
                    // search.
                    33 ->
                        if (position == 0) {
                            fragmentRef?.get()?.go2Top()
                            startAutoScroll()
                            return focused
                        }

                    // Compares with the adapter's count rather than the layout manager's. From the
                    // last poster, focus goes to tile 5.
                    130 -> {
                        if (position == (adapter?.itemCount ?: 0) - 1) {
                            imageLayout5.requestFocus()
                            return imageLayout5
                        }
                    }

                    // This direction is always consumed by returning the focused view, so focus
                    // never leaves the list this way.
                    66 -> return focused
                }
                // Any direction not handled above, and any case whose check failed, falls through
                // to the default focus search.
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        posterList.layoutManager = layoutManager
        // The adapter gets only a weak reference back to this holder.
        this@PosterHeaderVH.adapter = PosterAdapter(WeakReference(this@PosterHeaderVH), showHighlight)
        posterList.run {
            adapter = this@PosterHeaderVH.adapter
            // Posted so that setting data, binding tile 1 and starting auto-scroll run after the
            // adapter and layout manager are attached.
            post {
                bindPosters(this@PosterHeaderVH, list)
            }
        }
    }

    /**
     * Posts scrollAndHighlight to the list's queue. t is the position to deselect and v is the
     * position to scroll to and highlight.
     */
    public fun scrollPosterTo(
        t: Int,
        v: Int,
    ) {
        posterList.post {
            scrollAndHighlight(this@PosterHeaderVH, t, v)
        }
    }

    /**
     * Restarts the 5000 ms cycle. Because startAutoScroll calls next() first, resuming also
     * advances one poster immediately.
     */
    public fun onResume() {
        startAutoScroll()
    }

    public fun bind(
        fragmentReference: WeakReference<MainContentFragment>,
        section: com.galrator.tv.yst.ui.main.content.NewSection?,
        category: CategoryMeta?,
    ) {
        // Sections with fewer than nine header items are not bound at all, so the views keep any
        // earlier content.
        if ((section?.header?.data?.size ?: 0) < 9) {
            return
        }
        // Example with 12 items: listB holds items 8 to 11 and list holds items 0 to 7. The
        // nine-item minimum leaves at least five items for the poster list.
        val listB = section?.header?.data?.subList((section.header?.data?.size ?: 0) - 4, section.header?.data?.size ?: 0)
        val list = section?.header?.data?.subList(0, (section.header?.data?.size ?: 0) - 4)
        this.fragmentRef = fragmentReference
        this.mCategory = category
        // The item type string is stored as the view's plain tag, and the section under a keyed
        // tag, for code that reads them from the view.
        itemView.tag = itemType.toString()
        itemView.setTag(R.id.tag_section, section)
        // the last four items fill image layouts 2 to 5
        if (listB != null && listB.size > 0) {
            TvImageLoader.get()?.displayImage(com.galrator.tv.yst.support.ImageUrlHelper.forHorizontalCover(ListHelper.get(listB, 0).horizontalCover), cover2)
            if (!ListHelper.get(listB, 0).title.isNullOrBlank()) {
                title2.text = ListHelper.get(listB, 0).title
                title2.visibility = View.VISIBLE
            } else {
                title2.visibility = View.GONE
            }
            // The tile's tag carries the data item that onClick reads back to jump and report.
            imageLayout2?.tag = ListHelper.get(listB, 0)
            badge2?.setBadge(ListHelper.get(listB, 0).dataType, ListHelper.get(listB, 0).getBadge())
        }
        if (listB != null && listB.size > 1) {
            TvImageLoader.get()?.displayImage(com.galrator.tv.yst.support.ImageUrlHelper.forHorizontalCover(ListHelper.get(listB, 1).horizontalCover), cover3)
            if (!ListHelper.get(listB, 1).title.isNullOrBlank()) {
                title3.text = ListHelper.get(listB, 1).title
                title3.visibility = View.VISIBLE
            } else {
                title3.visibility = View.GONE
            }
            imageLayout3?.tag = ListHelper.get(listB, 1)
            badge3?.setBadge(ListHelper.get(listB, 1).dataType, ListHelper.get(listB, 1).getBadge())
        }
        if (listB != null && listB.size > 2) {
            TvImageLoader.get()?.displayImage(com.galrator.tv.yst.support.ImageUrlHelper.forHorizontalCover(ListHelper.get(listB, 2).horizontalCover), cover4)
            if (!ListHelper.get(listB, 2).title.isNullOrBlank()) {
                title4.text = ListHelper.get(listB, 2).title
                title4.visibility = View.VISIBLE
            } else {
                title4.visibility = View.GONE
            }
            imageLayout4?.tag = ListHelper.get(listB, 2)
            badge4?.setBadge(ListHelper.get(listB, 2).dataType, ListHelper.get(listB, 2).getBadge())
        }
        if (listB != null && listB.size > 3) {
            TvImageLoader.get()?.displayImage(com.galrator.tv.yst.support.ImageUrlHelper.forHorizontalCover(ListHelper.get(listB, 3).horizontalCover), cover5)
            if (!ListHelper.get(listB, 3).title.isNullOrBlank()) {
                title5.text = ListHelper.get(listB, 3).title
                title5.visibility = View.VISIBLE
            } else {
                title5.visibility = View.GONE
            }
            imageLayout5?.tag = ListHelper.get(listB, 3)
            badge5?.setBadge(ListHelper.get(listB, 3).dataType, ListHelper.get(listB, 3).getBadge())
        }
        // the remaining items go to the poster list
        initPosterRv(list)
    }

    /**
     * Each call first advances the adapter with next(), then highlights the row at
     * currentPosition() and selects it in the list. With empty data it returns without
     * rescheduling, which ends the cycle.
     */
    public fun startAutoScroll() {
        adapter?.apply {
            if (data.isEmpty()) {
                return
            }
            next()
            val index = currentPosition()
            // The title and subtitle colors are set only on a row that is currently laid out; for
            // an off-screen index, findViewByPosition returns null and only the selection call
            // applies.
            layoutManager?.findViewByPosition(index)?.findViewById<TextView>(R.id.item_title)?.setTextColor(
                TvUtils.getColorStateList(
                    R.color.item_title_selector,
                ),
            )
            layoutManager?.findViewByPosition(index)?.findViewById<TextView>(R.id.item_subtitle)?.setTextColor(
                TvUtils.getColorStateList(
                    R.color.item_subtitle_selector,
                ),
            )
            ViewUtils.selectRecyclerViewByPositionWithRunnable(posterList, index)
            // the adapter is the runnable that advances to the next poster
            HandlerThreads.getHandler(0).removeCallbacks(this)
            HandlerThreads.getHandler(0).postDelayed(this, 5000)
        }
    }

    /**
     * Cancels only the pending run. A later startAutoScroll from a key or focus path resumes the
     * cycle.
     */
    public fun stopAutoScroll() {
        adapter?.let {
            HandlerThreads.getHandler(0).removeCallbacks(it)
        }
    }

    /**
     * The image URL is sized to first_cover_width plus first_cover_extra_width by
     * first_cover_height, and the item is stored as tile 1's tag for onClick.
     */
    public fun bindFirstPoster(data: MainRecommendV3.Data) {
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forCustom(
                data.horizontalCover,
                TvUtils.getDimensionPixelSize(R.dimen.first_cover_width) + TvUtils.getDimensionPixelSize(
                    R.dimen.first_cover_extra_width,
                ),
                TvUtils.getDimensionPixelSize(R.dimen.first_cover_height),
            ),
            cover1,
        )
        imageLayout1?.tag = data
        badge1?.setBadge(data.dataType, data.badge)
    }

    /**
     * Sends a general report for this item with the zone type built from the category's tid. A
     * missing category counts as tid 0.
     */
    public fun reportItemShow(data: MainRecommendV3.Data) {
        val zoneType = InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true)
        InfoEyesReportHelper.reportGeneral(
            zoneType,
            "1",
            InfoEyesReportHelper.fetchId(data.seasonId.toString(), data.dataType),
            "2",
        )
    }

    /**
     * Clicks with no wrapper activity, or on a tile whose tag is not a data item, are ignored. The
     * click report position comes from the tag_position value set in init.
     */
    override fun onClick(v: View?) {
        val wrapperActivity = TvUtils.getWrapperActivity(v?.context) ?: return
        val zoneType = InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true)
        if (v == null) return
        val data = v.getTag() as? MainRecommendV3.Data ?: return
        // jump go
        jump(data, wrapperActivity, mCategory?.tid ?: 0)
        // report
        InfoEyesReportHelper.reportGeneral(
            zoneType,
            "1",
            com.galrator.tv.yst.ui.main.content.getArgs3(data),
            (v.getTag(R.id.tag_position) as Int).toString(),
        )
        // A missing category yields the string "null" for regionid and zoneTitle, and a missing
        // report title is sent as empty text.
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.edition.all.click",
            mapOf(
                "regionid" to mCategory?.tid.toString(),
                "title" to (data.reportTitle ?: ""),
                "zoneTitle" to mCategory?.name.toString(),
            ),
        )
    }

    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        // Only ViewGroups are handled, and the selected state mirrors focus.
        val v1 = v as? ViewGroup ?: return
        v1.isSelected = hasFocus
        // Tile 1 scales less on focus (1.01) than the other tiles (1.04).
        if (v == imageLayout1) {
            ScaleUtils.onScaleViewWithFocus(v1, 1.01f, hasFocus)
        } else {
            ScaleUtils.onScaleViewWithFocus(v1, 1.04f, hasFocus)
        }
        if (hasFocus) {
            (v1.parent as ViewGroup).invalidate()
            // Focus on tile 1 cancels the pending auto-scroll, notifies the fragment and scrolls
            // the grandparent RecyclerView up by 100 px.
            if (v == imageLayout1) {
                adapter?.let {
                    HandlerThreads.getHandler(0).removeCallbacks(it)
                }
                fragmentRef?.get()?.onHeaderFocused()
                (v1.parent.parent as RecyclerView).scrollBy(0, -100)
            }
            if (showHighlight) {
                HighlightUtils.showHighlight(v1)
            }
        } else {
            if (showHighlight) {
                HighlightUtils.hideHighlight(v1)
            }
        }
    }

    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Key-up events are never consumed. Down events drive all the moves below.
        if (event != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                return false
            }
        }
        when (keyCode) {
            // Down from tile 1 restarts auto-scroll and moves to tile 2. Down from tiles 2 to 5 is
            // swallowed, so focus stays on the tile.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                when (v) {
                    imageLayout1 -> {
                        startAutoScroll()
                        imageLayout2.requestFocus()
                        return true
                    }
                    imageLayout2, imageLayout3, imageLayout4, imageLayout5 -> return true
                }
            }
            // Left moves one tile to the left within tiles 2 to 5. Tiles 1 and 2 swallow the key.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                when (v) {
                    imageLayout1 -> return true
                    imageLayout2 -> return true
                    imageLayout3 -> {
                        imageLayout2.requestFocus()
                        return true
                    }
                    imageLayout4 -> {
                        imageLayout3.requestFocus()
                        return true
                    }
                    imageLayout5 -> {
                        imageLayout4.requestFocus()
                        return true
                    }
                }
            }
            // Right from tile 1 enters the poster list at its selected row. Right steps along
            // tiles 2 to 5, and tile 5 swallows the key.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                when (v) {
                    imageLayout1 -> {
                        ViewUtils.requestRecyclerViewSelectedWithRunnable(posterList)
                        return true
                    }
                    imageLayout2 -> {
                        imageLayout3.requestFocus()
                        return true
                    }
                    imageLayout3 -> {
                        imageLayout4.requestFocus()
                        return true
                    }
                    imageLayout4 -> {
                        imageLayout5.requestFocus()
                        return true
                    }
                    imageLayout5 -> return true
                }
            }
            // Up from tile 1 restarts auto-scroll and scrolls the fragment to the top. Up from
            // tiles 2 and 3 goes to tile 1, and up from tiles 4 and 5 goes to the last visible
            // poster row.
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (v == imageLayout1) {
                    startAutoScroll()
                    fragmentRef?.get()?.go2Top()
                    return true
                }
                if (v == imageLayout2 || v == imageLayout3) {
                    imageLayout1.requestFocus()
                    fragmentRef?.get()?.onHeaderFocused()
                    return true
                }
                if (v == imageLayout4 || v == imageLayout5) {
                    fragmentRef?.get()?.onHeaderFocused()
                    // If layoutManager is null, focus is requested for position 0. The posted 30
                    // px scroll runs after the focus request.
                    val index = layoutManager?.findLastVisibleItemPosition() ?: 0
                    ViewUtils.requestRecyclerViewByPositionWithRunnable(posterList, index)
                    posterList.post {
                        posterList.scrollBy(0, 30)
                    }
                    return true
                }
            }
        }
        // Keys not handled above, and cases with no matching tile, are left to the default
        // handling.
        return false
    }

    public companion object {
        /**
         * Inflates without attaching to the parent, since the RecyclerView attaches item views
         * itself.
         */
        public fun create(
            parent: ViewGroup,
            itemType: Int,
            showHighlight: Boolean,
        ): PosterHeaderVH {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_poster_header, parent, false)
            return PosterHeaderVH(view, itemType, showHighlight)
        }

        private fun scrollAndHighlight(
            vh: PosterHeaderVH,
            t: Int,
            v: Int,
        ) {
            val rv = vh.posterList
            val lm = vh.layoutManager
            // Clears the selected state of the row at t only if that row is laid out.
            lm?.findViewByPosition(t)?.isSelected = false
            rv.scrollToPosition(v)
            // Posted so that the row at v has been laid out after scrollToPosition before
            // highlightPosition looks it up.
            rv.post {
                highlightPosition(vh, v, rv)
            }
        }

        private fun highlightPosition(
            vh: PosterHeaderVH,
            v: Int,
            rv: com.galrator.tv.yst.widget.TvRecyclerView,
        ) {
            val lm = vh.layoutManager
            val target = lm?.findViewByPosition(v)
            target?.findViewById<TextView>(R.id.item_title)?.setTextColor(TvUtils.getColorStateList(R.color.item_title_selector))
            target?.findViewById<TextView>(R.id.item_subtitle)?.setTextColor(TvUtils.getColorStateList(R.color.item_subtitle_selector))
            // center the target item in the list
            if (target != null) {
                // Example: with a target top of 400, a target height of 200 and a list height of
                // 600, the list scrolls by 400 + 100 - 300 = 200 px.
                rv.smoothScrollBy(0, (target.top + target.height / 2) - rv.height / 2)
            }
            // Selection runs even when the target is not laid out, in which case no colors are set
            // and no centering scroll happens.
            ViewUtils.selectRecyclerViewByPositionWithRunnable(rv, v)
        }

        private fun bindPosters(
            vh: PosterHeaderVH,
            list: List<MainRecommendV3.Data>,
        ) {
            try {
                // The adapter receives a copy of the list. If the list is empty, tile 1 is left as
                // it was, and startAutoScroll returns early.
                vh.adapter?.setData(ArrayList(list))
                if (list.isNotEmpty()) {
                    vh.bindFirstPoster(ListHelper.get(list, 0))
                }
                vh.startAutoScroll()
            } catch (e: Exception) {
            }
        }
    }
}
