/*
 * Binds up to five recommendation entries into a fixed tile group, one tile on the left and two
 * stacked pairs to its right, and handles what the user does with them. bind copies the entries,
 * fills covers, titles and badges, tags each tile with its entry and report position, and attaches
 * this holder as click, key and focus listener. onClick reads those tags to open the entry and
 * send reports, onFocusChange scales and pads the focused tile, and onKey moves focus between
 * tiles by hand. The fragment and category meta saved by bind are the shared state that the later
 * handlers read.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bl.IdRes
import bl.RecyclerScrollHelper
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ContentOpener
import com.galrator.tv.yst.ui.main.content.MainContentItem
import com.galrator.tv.yst.ui.main.content.MainOtherFragment
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class MainOtherFiveVH protected constructor() : RecyclerView.ViewHolder(null), View.OnClickListener, View.OnKeyListener,
    View.OnFocusChangeListener {

    private lateinit var cover1: ImageView
    private lateinit var cover2: ImageView
    private lateinit var cover3: ImageView
    private lateinit var cover4: ImageView
    private lateinit var cover5: ImageView
    private lateinit var title1: TextView
    private lateinit var title2: TextView
    private lateinit var title3: TextView
    private lateinit var title4: TextView
    private lateinit var title5: TextView
    private lateinit var badge1: BadgeView
    private lateinit var badge2: BadgeView
    private lateinit var badge3: BadgeView
    private lateinit var badge4: BadgeView
    private lateinit var badge5: BadgeView
    private lateinit var item1: View
    private lateinit var item2: View
    private lateinit var item3: View
    private lateinit var item4: View
    private lateinit var item5: View
    /**
     * Padding set on a tile in onFocusChange: paddingFocused while it has focus, paddingNormal
     * otherwise; both start at 0.
     */
    private var paddingNormal: Int = 0
    private var paddingFocused: Int = 0
    private lateinit var dataList: ArrayList<MainRecommendV3.Data>
    private var categoryMeta: CategoryMeta? = null
    /**
     * Held weakly so the holder does not keep the fragment reachable; only the UP key handler
     * reads it.
     */
    private var fragmentRef: WeakReference<MainOtherFragment>? = null

    /**
     * Report id built from the entry's seasonId and dataType; a null entry short-circuits without
     * calling ReportHelper.
     */
    private val MainRecommendV3.Data?.reportId: String
        get() = if (this == null) "" else ReportHelper.reportId(seasonId.toString(), dataType)

    companion object

    /**
     * Stores the fragment and meta for the later click and key handlers, then fills the tiles;
     * tiles react to clicks, keys and focus only after this has run, since the listeners are
     * attached here.
     */
    fun bind(fragment: WeakReference<MainOtherFragment>, item: MainContentItem?, meta: CategoryMeta?) {
        fragmentRef = fragment
        categoryMeta = meta
        val group = item?.recommend()
        // With no recommend group or no data, the list is left as it was, so the tiles keep what
        // the previous bind put there.
        if (group != null && group.data != null) {
            dataList.clear()
            dataList.addAll(group.data)
        }
        // The plain tag and the keyed sub_content_tag are separate slots on the view, so both
        // values are kept.
        itemView.setTag("100")
        itemView.setTag(IdRes.sub_content_tag, item)
        // getOrNull skips a tile whose index is past the end: with three entries, item4 and item5
        // are not touched and keep their earlier cover, title, tag and badge.
        dataList.getOrNull(0)?.let {
            val url = ImageUrlHelper.forHorizontalCover(it.newEp?.cover)
            ImageLoader.getInstance().displayImage(url, cover1)
            title1.text = it.title
            item1.setTag(it)
            badge1.setBadge(it.dataType, it.badge)
        }
        dataList.getOrNull(1)?.let {
            val url = ImageUrlHelper.forHorizontalCover(it.newEp?.cover)
            ImageLoader.getInstance().displayImage(url, cover2)
            title2.text = it.title
            item2.setTag(it)
            badge2.setBadge(it.dataType, it.badge)
        }
        dataList.getOrNull(2)?.let {
            val url = ImageUrlHelper.forHorizontalCover(it.newEp?.cover)
            ImageLoader.getInstance().displayImage(url, cover3)
            title3.text = it.title
            item3.setTag(it)
            badge3.setBadge(it.dataType, it.badge)
        }
        dataList.getOrNull(3)?.let {
            val url = ImageUrlHelper.forHorizontalCover(it.newEp?.cover)
            ImageLoader.getInstance().displayImage(url, cover4)
            title4.text = it.title
            item4.setTag(it)
            badge4.setBadge(it.dataType, it.badge)
        }
        dataList.getOrNull(4)?.let {
            val url = ImageUrlHelper.forHorizontalCover(it.newEp?.cover)
            ImageLoader.getInstance().displayImage(url, cover5)
            title5.text = it.title
            item5.setTag(it)
            badge5.setBadge(it.dataType, it.badge)
        }
        item1.setOnClickListener(this)
        item2.setOnClickListener(this)
        item3.setOnClickListener(this)
        item4.setOnClickListener(this)
        item5.setOnClickListener(this)
        // Reported positions follow the grid row by row rather than the item numbers: item1 is 1,
        // the top pair item2 and item4 are 2 and 3, and the bottom pair item3 and item5 are 4 and
        // 5.
        item1.setTag(IdRes.position, 1)
        item2.setTag(IdRes.position, 2)
        item3.setTag(IdRes.position, 4)
        item4.setTag(IdRes.position, 3)
        item5.setTag(IdRes.position, 5)
        item1.setOnKeyListener(this)
        item2.setOnKeyListener(this)
        item3.setOnKeyListener(this)
        item4.setOnKeyListener(this)
        item5.setOnKeyListener(this)
        item1.onFocusChangeListener = this
        item2.onFocusChangeListener = this
        item3.onFocusChangeListener = this
        item4.onFocusChangeListener = this
        item5.onFocusChangeListener = this
    }

    /**
     * Opens the tapped entry and sends three reports. Nothing happens when no wrapper activity is
     * found or when the tag is not an entry, as on a tile no bind has filled.
     */
    override fun onClick(v: View) {
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity != null) {
            val tag = v.tag
            if (tag is MainRecommendV3.Data) {
                // A missing meta falls back to tid 0, both for opening the entry and for the page
                // id.
                ContentOpener.open(tag, activity, categoryMeta?.tid ?: 0)
                val pageId = ReportHelper.buildPageId(categoryMeta?.tid ?: 0, true)
                // This keyed tag is set by bind on every tile, so the cast depends on bind having
                // run.
                val position = v.getTag(IdRes.position) as Int
                ReportHelper.reportEvent(pageId, "1", tag.reportId, position.toString())
                val map = HashMap<String, String>()
                // dataType 1 files the seasonId under pgc and any other value under ugc; for
                // example dataType 2 with seasonId 55 sends ugc=55, type=1 and the tile's
                // position.
                if (tag.dataType == 1) {
                    map["pgc"] = tag.seasonId.toString()
                } else {
                    map["ugc"] = tag.seasonId.toString()
                }
                map["type"] = "1"
                map["position"] = position.toString()
                ReportHelper.reportClick("tv_home_click", map)

                // Calling toString on the nullable tid and name sends the text null when meta is
                // missing, unlike the 0 used above.
                ReportHelper.reportClick(
                    "ott-platform.ott-region.edition.all.click", mapOf(
                    "regionid" to (categoryMeta?.tid.toString()),
                    "title" to (tag.reportTitle ?: ""),
                    "zoneTitle" to (categoryMeta?.name.toString())
                ))
            }
        }
    }

    /**
     * Only direct children of the tile are updated: image children toggle isUpEnabled and text
     * children toggle selection, then the tile scales to 1.04 on focus and back on loss. Views
     * that are not ViewGroups are ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val layout = v as? ViewGroup ?: return
        val count = layout.childCount
        for (index in 0 until count) {
            val child = layout.getChildAt(index)
            if (child is ScalableImageView) {
                child.isUpEnabled = hasFocus
            } else if (child is TextView) {
                child.isSelected = hasFocus
            }
        }
        FocusScaleHelper.scaleOnFocus(layout, 1.04f, hasFocus)
        if (hasFocus) {
            (layout.parent as ViewGroup).invalidate()
            // The parent cast assumes the tile sits in a ViewGroup. When the tile's grandparent is
            // a RecyclerView and the focused tile is item1, the list scrolls back to position 0.
            if (layout.parent.parent is RecyclerView && v === item1) {
                RecyclerScrollHelper.scrollToPosition(layout.parent.parent as RecyclerView, 0)
            }
            layout.setPadding(paddingFocused, paddingFocused, paddingFocused, paddingFocused)
        } else
            layout.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal)
    }

    // D-pad navigation across the grid: item1 on the left, item2 above item3, item4 above item5
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down events, or a null event, are routed; returning false on ACTION_UP leaves
        // the release to default handling.
        if (event != null && event.action == KeyEvent.ACTION_UP) return false
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                when {
                    // Left from item1 is consumed without moving focus, so focus cannot leave the
                    // group on that side.
                    v === item1 -> return true
                    v === item2 || v === item3 -> {
                        item1.requestFocus()
                        return true
                    }
                    v === item4 -> {
                        item2.requestFocus()
                        return true
                    }
                    v === item5 -> {
                        item3.requestFocus()
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                when {
                    v === item1 -> {
                        item2.requestFocus()
                        return true
                    }
                    v === item2 -> {
                        item4.requestFocus()
                        return true
                    }
                    v === item3 -> {
                        item5.requestFocus()
                        return true
                    }
                    // Right from item4 or item5 is consumed, so focus cannot leave the group to
                    // the right.
                    v === item4 || v === item5 -> return true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                when {
                    // The top row hands focus to the fragment's tab; if the fragment has been
                    // collected, the key is still consumed and focus stays where it is.
                    v === item1 || v === item2 || v === item4 -> {
                        fragmentRef?.get()?.focusTab()
                        return true
                    }
                    v === item3 -> {
                        item2.requestFocus()
                        return true
                    }
                    v === item5 -> {
                        item4.requestFocus()
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                when {
                    // Down from the bottom row is consumed, so focus stays in the group.
                    v === item1 || v === item3 || v === item5 -> return true
                    v === item2 -> {
                        item3.requestFocus()
                        return true
                    }
                    v === item4 -> {
                        item5.requestFocus()
                        return true
                    }
                }
            }
        }
        // Other keys, and views not matched above, fall through to default handling.
        return false
    }
}
