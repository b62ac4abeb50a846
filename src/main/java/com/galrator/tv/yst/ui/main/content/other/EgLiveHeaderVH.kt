/*
 * Binds and drives a TV home-page header row made of three game cards with a "more" button, plus a
 * two-by-two grid of cover tiles. create inflates the row, and bindData spreads the first
 * recommend entry's egSports list over the game cards and the next four entries over the tiles,
 * tagging each view with its item and a report position. The holder itself is the click, key and
 * focus listener for all eight interactive views. Clicks read those tags back to open content and
 * send reports, focus changes round and scale tiles or start a delayed title marquee, and key
 * presses move focus by hand inside the grid. bindData should run before clicks and the top-edge
 * key call, since it stores the fragment reference and category meta they read.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bl.DimenRes3
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.IdRes3
import bl.LayoutRes3
import bl.RoutePaths
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.EgLiveLauncher
import com.galrator.tv.yst.ui.main.content.ContentOpener
import com.galrator.tv.yst.ui.main.content.MainContentItem
import com.galrator.tv.yst.ui.main.content.MainOtherFragment
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.EGItemView
import com.galrator.tv.yst.widget.ScalableImageView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * viewType ends up in the item view's tag and in every report area string, while showHighlight
 * decides whether focus changes also show or hide the highlight on the focused view.
 */
class EgLiveHeaderVH(itemView: View, private val viewType:Int, private val showHighlight: Boolean) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * image1 to image4 pair with imageLayout1 to imageLayout4 by number: focus on a layout
     * reshapes the corners of the image with the same number, and bindData fills image, title and
     * badge of one number from the same header entry.
     */
    private val image1: ScalableImageView = itemView.findViewById<ScalableImageView>(IdRes3.img1)
    private val image2: ScalableImageView = itemView.findViewById(IdRes3.img2) as ScalableImageView
    private val image3: ScalableImageView = itemView.findViewById(IdRes3.img3) as ScalableImageView
    private val image4: ScalableImageView = itemView.findViewById(IdRes3.img4) as ScalableImageView
    private val title1:TextView = itemView.findViewById<TextView>(IdRes3.title1)
    private val title2: TextView = itemView.findViewById(IdRes3.title2) as TextView
    private val title3: TextView = itemView.findViewById(IdRes3.title3) as TextView
    private val title4: TextView = itemView.findViewById(IdRes3.title4) as TextView
    private val badge1: BadgeView = itemView.findViewById(IdRes3.tv_badge_1)
    private val badge2: BadgeView = itemView.findViewById(IdRes3.tv_badge_2)
    private val badge3: BadgeView = itemView.findViewById(IdRes3.tv_badge_3)
    private val badge4: BadgeView = itemView.findViewById(IdRes3.tv_badge_4)
    private val imageLayout1: View = itemView.findViewById<View>(IdRes3.image_layout1)
    private val imageLayout2: View = itemView.findViewById<View>(IdRes3.image_layout2)
    private val imageLayout3: View = itemView.findViewById<View>(IdRes3.image_layout3)
    private val imageLayout4: View = itemView.findViewById<View>(IdRes3.image_layout4)
    /**
     * Public game cards; each is filled from one egSports entry of header entry 0 and keeps that
     * entry as its plain view tag, which onClick reads back.
     */
    val game1: EGItemView = itemView.findViewById(IdRes3.game_1) as EGItemView
    val game2: EGItemView = itemView.findViewById(IdRes3.game_2) as EGItemView
    val game3: EGItemView = itemView.findViewById(IdRes3.game_3) as EGItemView
    /**
     * Button to the game live list; it carries no item tag, and onClick recognizes it by id and
     * always reports it at position 4.
     */
    private val gameMore: View = itemView.findViewById(IdRes3.game_more) as View
    /**
     * Held weakly so the holder does not keep the fragment alive; every use goes through get(), so
     * calls are skipped once the fragment is gone.
     */
    private var fragmentRef: WeakReference<MainOtherFragment>? = null
    /**
     * Supplies tid and name for reports and content opening; most calls fall back to tid 0 when it
     * is null, while toString on the missing values gives the text "null".
     */
    private var categoryMeta: CategoryMeta? = null
    /**
     * Kept in a field so onFocusChange can cancel exactly the instance it posted. It runs after
     * the 1000 ms delay and switches the title to marquee scrolling; the title was already marked
     * selected on focus, which a TextView marquee needs in order to move.
     */
    private val marqueeRunnable1: Runnable = object : Runnable {
        override fun run() {
            val game : EGItemView? = game1
            if (game != null) {
                val text = game.mGameTitle
                if (text != null) {
                    text.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                }
            }
        }
    }
    /**
     * Same job as marqueeRunnable1, for the title of game2.
     */
    private val marqueeRunnable2: Runnable = object : Runnable {
        override fun run() {
            val game2 : EGItemView? = this@EgLiveHeaderVH.game2
            if (game2 != null) {
                val text2 = game2.mGameTitle
                if (text2 != null) {
                    text2.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                }
            }
        }
    }
    /**
     * Same job as marqueeRunnable1, for the title of game3.
     */
    private val marqueeRunnable3: Runnable = object : Runnable {
        override fun run() {
            val game3 : EGItemView? = this@EgLiveHeaderVH.game3
            if (game3 != null) {
                val text3 = game3.mGameTitle
                if (text3 != null) {
                    text3.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                }
            }
        }
    }
    /**
     * Corner radius for the image tiles, read once per holder and used for both the focused and
     * unfocused shapes.
     */
    private val radius : Float = (TvUtils.getDimension(DimenRes3.px_8))

    init {
        TvUtils.getDimension(DimenRes3.px_12)

        // All eight interactive views send clicks, keys and focus to this one holder, so each
        // handler tells them apart by identity or by view id.
        game1.setOnClickListener(this)
        game2.setOnClickListener(this)
        game3.setOnClickListener(this)
        gameMore.setOnClickListener(this)
        imageLayout1.setOnClickListener(this)
        imageLayout2.setOnClickListener(this)
        imageLayout3.setOnClickListener(this)
        imageLayout4.setOnClickListener(this)

        // Default report positions 1 to 4. bindData overwrites them with 5 to 8 for tiles that get
        // an entry, so a tile left without an entry keeps its value from here.
        imageLayout1.setTag(IdRes3.position, 1)
        imageLayout2.setTag(IdRes3.position, 2)
        imageLayout3.setTag(IdRes3.position, 3)
        imageLayout4.setTag(IdRes3.position, 4)

        game1.setOnKeyListener(this)
        game2.setOnKeyListener(this)
        game3.setOnKeyListener(this)
        gameMore.setOnKeyListener(this)
        imageLayout1.setOnKeyListener(this)
        imageLayout2.setOnKeyListener(this)
        imageLayout3.setOnKeyListener(this)
        imageLayout4.setOnKeyListener(this)


        game1.setOnFocusChangeListener(this)
        game2.setOnFocusChangeListener(this)
        game3.setOnFocusChangeListener(this)
        gameMore.setOnFocusChangeListener(this)
        imageLayout1.setOnFocusChangeListener(this)
        imageLayout2.setOnFocusChangeListener(this)
        imageLayout3.setOnFocusChangeListener(this)
        imageLayout4.setOnFocusChangeListener(this)
    }

    /**
     * Joins the fixed area name, an optional ad info and this row's viewType into the report
     * source string; onClick passes null for the more button and the game cid for a game card.
     */
    private fun buildReportArea(adInfo: String?): String {
        return ReportHelper.buildFrom("area", null, adInfo, viewType.toString())
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself; parent is only
         * used to resolve layout params.
         */
        fun create(parent: ViewGroup, viewType: Int, showHighlight: Boolean): EgLiveHeaderVH {
            var itemView: View = LayoutInflater.from(parent.context).inflate(
                    LayoutRes3.recycler_view_item_eg_live_header, parent, false)
            return EgLiveHeaderVH(itemView, viewType, showHighlight)
        }
    }

    /**
     * Entry 0 of the recommend list feeds the game cards and entries 1 to 4 feed the tiles, each
     * guarded by its own size check. A list of 3 entries fills the games from entry 0 plus
     * imageLayout1 and imageLayout2, and leaves imageLayout3 and imageLayout4 as they were. Views
     * whose slot has no entry are not cleared, so they keep whatever an earlier bind gave them.
     */
    fun bindData(fragment: WeakReference<MainOtherFragment>, data: MainContentItem?, meta: CategoryMeta?) {
        val header: ArrayList<MainRecommendV3.Data>? = data?.getRecommendData()?.data
        fragmentRef = fragment
        categoryMeta = meta
        itemView.setTag(viewType.toString())
        // onClick reads this tag back to get the report name for the region click report.
        itemView.setTag(IdRes3.sub_content_tag, data)

        if (header != null) {
            header.takeIf { it.size > 0 }?.let {
                val data = it[0]
                // Game cards are filled only when entry 0 has dataType 10 and a non-empty egSports
                // list; otherwise entry 0 is not shown anywhere in this row.
                if (data.dataType == 10) {
                    data.egSports?.takeUnless { it.isEmpty() }?.let {
                        // Each card is bound only when its index exists, so a list of two games
                        // fills game1 and game2 and leaves game3 untouched. The item set as tag
                        // here is what onClick tests for its game branch.
                        if (data.egSports.size > 0)
                        {
                            game1.bindData(data.egSports.get(0), true)
                            game1.setTag(data.egSports.get(0))
                            game1.setTag(IdRes3.position, 1)
                        }
                        if (data.egSports.size > 1)
                        {
                            game2.bindData(data.egSports.get(1), true)
                            game2.setTag(data.egSports.get(1))
                            game2.setTag(IdRes3.position, 2)
                        }
                        if (data.egSports.size > 2)
                        {
                            game3.bindData(data.egSports.get(2), true)
                            game3.setTag(data.egSports.get(2))
                            game3.setTag(IdRes3.position, 3)
                        }
                    }
                }
            }
        }



        if (header != null) {
            header.takeIf { it.size > 1 }?.let {
                // header[1] goes to tile 1 with report position 5; the blocks below repeat this
                // for header[2] to header[4] with positions 6 to 8.
                ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(it.get(1).horizontalCover), image1)
                BLog.e("jdoe", "it[1].title=" + it[1].title)
                title1.setText(it.get(1).title)
                imageLayout1.setTag(it[1])
                imageLayout1.setTag(IdRes3.position, 5)
                badge1.setBadge(it.get(1).dataType, it.get(1).badge)
            }
        }

        if (header != null) {
            header.takeIf { it.size > 2 }?.let {
                ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(it.get(2).horizontalCover), image2)
                title2.setText(it.get(2).title)
                imageLayout2.setTag(it[2])
                imageLayout2.setTag(IdRes3.position, 6)
                badge2.setBadge(it.get(2).dataType, it.get(2).badge)
            }
        }
        if (header != null) {
            header.takeIf { it.size > 3 }?.let {
                ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(it.get(3).horizontalCover), image3)
                title3.setText(it.get(3).title)
                imageLayout3.setTag(it[3])
                imageLayout3.setTag(IdRes3.position, 7)
                badge3.setBadge(it.get(3).dataType, it.get(3).badge)
            }
        }
        if (header != null) {
            header.takeIf { it.size > 4 }?.let {
                ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(it.get(4).horizontalCover), image4)
                title4.setText(it.get(4).title)
                imageLayout4.setTag(it[4])
                imageLayout4.setTag(IdRes3.position, 8)
                badge4.setBadge(it.get(4).dataType, it.get(4).badge)
            }
        }
    }

    /**
     * Does nothing unless the view's context resolves to an activity, since routing and opening
     * both need one. The report area id is derived from the category tid, falling back to 0 when
     * meta is missing, and is shared by every report this method sends.
     */
    override fun onClick(v: View?) {
        val context = v?.context
        val activity = TvUtils.getWrapperActivity(context)
        activity?.let {
            val reporter = ReportHelper
            val area = reporter.getEventId(categoryMeta?.tid ?: 0, true)
            val data = itemView.getTag(IdRes3.sub_content_tag)
            val mainContentItem = data as? MainContentItem
            val reportName = mainContentItem?.getReportData()?.reportName ?: ""
            if (v != null) {
                // The more button opens the live list with game id "0" and a source string with no
                // ad info, then reports itself at position 4.
                if (v.id == IdRes3.game_more) {
                    val routeRequest = RouteRequest.Builder(RoutePaths.toUri("/eglivelist"))
                            .extras {
                                put("BUNDLE_GAME_ID", "0")
                                put("bundle_from", buildReportArea(null))
                            }.build()
                    RouteDispatcher.routeTo(routeRequest, it)
                    val reporter1 = ReportHelper
                    reporter1.reportClick(area, "1", reporter1.formatItemId("0"), "4")
                } else {
                    val tag = v.tag
                    // Tiles carry MainRecommendV3.Data tags. Opening the item is followed by a
                    // position click report and a second region click report built from the
                    // category and the row's report name.
                    if (tag is MainRecommendV3.Data) {
                        val data = tag as MainRecommendV3.Data
                        ContentOpener.open(data, it, categoryMeta?.tid ?: 0, fromHeader = false)
                        // A tile that reaches this branch got its Data tag from bindData, which
                        // also set its position to a value from 5 to 8.
                        val iBn = v.getTag(IdRes3.position) as Int
                        val reporter1 = ReportHelper
                        reporter1.reportClick(area, "1", ContentOpener.getItemId(data), iBn.toString())
                        val params =  mapOf("regionid" to categoryMeta?.tid.toString(), "title" to reportName, "zoneTitle" to categoryMeta?.name.toString())
                        ReportHelper.reportClick("ott-platform.ott-region.edition.all.click", params)
                    } else if (tag is EgDetail) {
                        val detail = v.tag as? EgDetail
                        if (detail != null)
                        {
                            val adInfo = buildReportArea(tag.cid.toString())
                            EgLiveLauncher.open(detail, it, adInfo, "in", "area", categoryMeta?.tid.toString(), "")
                        }
                        var iBn = v.getTag(IdRes3.position)
                        // The click is reported only when the position tag is an Int; a card
                        // without one still opens but sends no click report.
                        if (iBn !is Int) iBn = null
                        if (iBn != null) {
                            val reporter1 = ReportHelper
                            reporter1.reportClick(area, "1", reporter1.formatItemId(tag.cid.toString()), iBn.toString())
                        }
                    }
                }

            }
        }

    }

    /**
     * Only ViewGroup senders are handled; any other view is ignored. Each such view is marked
     * selected while focused, then gets its own focus treatment, and the shared step at the end
     * redraws the parent and toggles the highlight.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v is ViewGroup) {
            (v as View).setSelected(hasFocus)
            // Focused tiles keep only their top corners rounded and grow to 1.12 times their size;
            // losing focus rounds all four corners again and scales back.
            if (v == imageLayout1) {
                if (hasFocus) {
                    image1.setRoundRadius(radius, radius, 0f, 0f)
                } else {
                    image1.setRoundRadius(radius, radius, radius, radius)
                }
                FocusScaleHelper.scaleOnFocus(v, 1.12f, hasFocus)
            }else if (v == imageLayout2) {
                if (hasFocus) {
                    image2.setRoundRadius(radius, radius, 0f, 0f)
                } else {
                    image2.setRoundRadius(radius, radius, radius, radius)
                }
                FocusScaleHelper.scaleOnFocus(v, 1.12f, hasFocus)
            }else if (v == imageLayout3) {
                if (hasFocus) {
                    image3.setRoundRadius(radius, radius, 0f, 0f)
                } else {
                    image3.setRoundRadius(radius, radius, radius, radius)
                }
                FocusScaleHelper.scaleOnFocus(v, 1.12f, hasFocus)
            }else if (v == imageLayout4) {
                if (hasFocus) {
                    image4.setRoundRadius(radius, radius, 0f, 0f)
                } else {
                    image4.setRoundRadius(radius, radius, radius, radius)
                }
                FocusScaleHelper.scaleOnFocus(v, 1.12f, hasFocus)
            }else if (v == game1) {
                if (hasFocus) {
                    HandlerHolder.postDelayed(0, marqueeRunnable1, 1000L)
                } else {
                    // Cancelling the pending runnable keeps a quick pass of focus from switching
                    // the title to marquee after focus has already left; the title then goes back
                    // to end ellipsis.
                    HandlerHolder.remove(0, marqueeRunnable1)
                    val game : EGItemView? = game1
                    if (game != null) {
                        val text = game.mGameTitle
                        if (text != null) {
                            text.setEllipsize(TextUtils.TruncateAt.END)
                        }
                    }
                }
                // Selection follows focus in both directions, which starts or stops the marquee
                // once the ellipsize mode allows it.
                val game : EGItemView? = game1
                if (game != null) {
                    val text = game.mGameTitle
                    if (text != null) {
                        text.setSelected(hasFocus)
                    }
                }
            }else if (v == game2) {
                if (hasFocus) {
                    HandlerHolder.postDelayed(0, marqueeRunnable2, 1000L)
                } else {
                    HandlerHolder.remove(0, marqueeRunnable2)
                    val game : EGItemView? = game2
                    if (game != null) {
                        val text = game.mGameTitle
                        if (text != null) {
                            text.setEllipsize(TextUtils.TruncateAt.END)
                        }
                    }
                }
                val game : EGItemView? = game2
                if (game != null) {
                    val text = game.mGameTitle
                    if (text != null) {
                        text.setSelected(hasFocus)
                    }
                }
            }else if (v == game3) {
                if (hasFocus) {
                    HandlerHolder.postDelayed(0, marqueeRunnable3, 1000L)
                } else {
                    HandlerHolder.remove(0, marqueeRunnable3)
                    val game : EGItemView? = game3
                    if (game != null) {
                        val text = game.mGameTitle
                        if (text != null) {
                            text.setEllipsize(TextUtils.TruncateAt.END)
                        }
                    }
                }
                val game : EGItemView? = game3
                if (game != null) {
                    val text = game.mGameTitle
                    if (text != null) {
                        text.setSelected(hasFocus)
                    }
                }
            }else {
                // Of the views registered here, only gameMore reaches this branch, and it gets a
                // smaller 1.05 scale.
                FocusScaleHelper.scaleOnFocus(v, 1.05f, hasFocus)
            }
            // After a focus gain the parent is invalidated so it redraws around the selected,
            // scaled child.
            if (hasFocus) {
                (v.getParent() as ViewGroup).invalidate()
                if (showHighlight) {
                    HighlightUtils.showHighlight(v)
                }
            } else if (showHighlight) {
                HighlightUtils.hideHighlight(v)
            }
        }
    }

    /**
     * Moves focus by hand through a fixed layout: the game column runs game1, game2, game3,
     * gameMore from top to bottom, and the tiles form a grid with imageLayout1 and imageLayout2 on
     * top and imageLayout3 and imageLayout4 below. Returning true consumes the key, and returning
     * false hands it to the default focus search.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Key-up events are not handled; navigation runs on key-down.
        if (event == null || event.action != 1) {
            // ACTION_UP is 1, so only non-up events reach the navigation below; a null event is
            // treated like a key-down.
            when (keyCode) {
                // The top row hands control to the fragment through onHeaderTopReached; every
                // other move up also tells the fragment through onHeaderFocusUp after moving
                // focus. A view not listed falls through and returns false.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (v == game1 || v == imageLayout1|| v == imageLayout2) {
                        fragmentRef?.get()?.onHeaderTopReached()
                        return true
                    }else if (v == game2) {
                        game1.requestFocus()
                        fragmentRef?.get()?.onHeaderFocusUp()
                        return true;
                    }else if (v == game3) {
                        game2.requestFocus()
                        fragmentRef?.get()?.onHeaderFocusUp()
                        return true;
                    }else if (v == gameMore) {
                        game3.requestFocus()
                        fragmentRef?.get()?.onHeaderFocusUp()
                        return true;
                    }else if (v == imageLayout3) {
                        imageLayout1.requestFocus()
                        fragmentRef?.get()?.onHeaderFocusUp()
                        return true;
                    }else if (v == imageLayout4) {
                        imageLayout2.requestFocus()
                        fragmentRef?.get()?.onHeaderFocusUp()
                        return true;
                    }
                }
                // Right on the right-hand tiles is consumed so focus cannot leave the row
                // sideways. Right on a game card or the more button is not handled and returns
                // false.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (v == imageLayout1) {
                        imageLayout2.requestFocus()
                        return true;
                    }else if (v == imageLayout2) {
                        return true;
                    }else if (v == imageLayout3) {
                        imageLayout4.requestFocus()
                        return true;
                    }else if (v == imageLayout4) {
                        return true;
                    }

                }
                // Left on the game column is consumed. From the tiles, left moves within the grid
                // or jumps across to the game card on the same side: imageLayout1 to game1,
                // imageLayout3 to game3.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (v == game1) {
                        return true;
                    }else if (v == game2) {
                        return true;
                    }else if (v == game3) {
                        return true;
                    }else if (v == gameMore) {
                        return true;
                    }else if (v == imageLayout1) {
                        game1.requestFocus()
                        return true;
                    }else if (v == imageLayout2) {
                        imageLayout1.requestFocus()
                        return true;
                    }else if (v == imageLayout3) {
                        game3.requestFocus()
                        return true;
                    }else if (v == imageLayout4) {
                        imageLayout3.requestFocus()
                        return true;
                    }
                }
                // Down walks the game column to gameMore and moves the tile grid from its top row
                // to its bottom row. The bottom views are consumed so focus never drops out of the
                // row below.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (v == game1) {
                        game2.requestFocus()
                        return true;
                    }else if (v == game2) {
                        game3.requestFocus()
                        return true;
                    }else if (v == game3) {
                        gameMore.requestFocus()
                        return true;
                    }else if (v == imageLayout1) {
                        imageLayout3.requestFocus()
                        return true;
                    }else if (v == imageLayout2) {
                        imageLayout4.requestFocus()
                        return true;
                    }else if (v == gameMore || v == imageLayout3 ||
                            v == imageLayout4) {
                        return true;
                    }
                }
            }
        }
        // Reached for up events, unlisted keys and unlisted views, which leaves them to the
        // default handling.
        return false
    }
}
