/*
 * Feeds a RecyclerView of main-screen title tabs from a position-keyed map, picking a text or icon
 * row per entry and wiring click and focus listeners at bind time. The adapter is also its own
 * Runnable: a focused row records selectedPosition and a weak activity reference, then posts this
 * adapter. run() later moves the main fragment's pager to that position and swaps the area
 * background. Icon rows also switch between default, focused and selected images as focus comes
 * and goes, and a view tag records which image is shown.
 */
package com.galrator.tv.yst.ui.main

import android.support.v7.widget.RecyclerView.ViewHolder
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.SelectionState
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.index.IndexActivity
import com.galrator.tv.yst.ui.main.content.other.TitleFocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.MainTitleLayout
import java.lang.ref.WeakReference
import java.util.HashMap

class TitleRvAdapter() : TitleFocusRecyclerViewAdapter<ViewHolder>(), Runnable {

    companion object

    /**
     * Keyed by adapter position and starts empty. A
     * missing key binds as a text row with empty fields.
     */
    private var titles: HashMap<Int, MainTitle> = HashMap()
    /**
     * Number of leading rows treated as headers; initial focus lands on the row right after them.
     */
    private var headerCount = 0
    /**
     * Adapter position of the most recently focused row, read later by run(); it can be -1 if the
     * holder had no position when focus arrived.
     */
    private var selectedPosition: Int = 0
    private var focusPending = false
    private var focusTime = 0L
    /**
     * Weak, so a pending run() does not keep a finished MainActivity alive; it is set again on
     * each focus gain.
     */
    private var activityRef: WeakReference<MainActivity>? = null

    override fun getInitialFocusPosition(): Int {
        return headerCount
    }

    override fun getItemViewType(position: Int): Int {
        // Rows with no map entry or a null title count as text rows (type 1).
        return titles[position]?.type ?: 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 1 inflates a text row; every other type value gets an icon row.
        return if (viewType == 1) {
            TitleTextVH.create(parent)
        } else {
            TitleIconVH.create(parent)
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val title = titles[i]

        if (holder is TitleTextVH) {
            holder.title?.setText(title?.categoryMeta?.name)
            holder.itemView.setTag(R.id.main_title_position, i)
            // Reset first because holders are recycled; the dot shows only at SelectionState's
            // red-point position, and only while that state marks it visible.
            holder.redPoint?.setVisibility(View.INVISIBLE)
            if (i == SelectionState.getRedPointPosition() && SelectionState.isRedPointVisible()) {
                holder.redPoint?.visibility = View.VISIBLE
            }
        } else if (holder is TitleIconVH) {
            val layoutParams = holder.icon.layoutParams
            // Missing meta falls back to image type 3, which also decides the icon width below.
            val imageType = title?.categoryMeta?.imageType ?: 3
            layoutParams.width = TvUtils.getTitleIconWidth(imageType)
            holder.icon.layoutParams = layoutParams
            TvUtils.loadTitleIcon(title?.categoryMeta?.imageDefault, holder.icon, imageType)
            holder.itemView.setTag(R.id.main_title_position, i)
            // The plain tag carries the CategoryMeta that the focus listener reads back to pick
            // images. The keyed tags record the image URL, the image type and which image is
            // shown: 1 for default here, 2 for focused, 3 for selected.
            holder.itemView.tag = title?.categoryMeta
            holder.icon.setTag(R.id.main_title_icon, title?.categoryMeta?.imageDefault)
            holder.icon.setTag(R.id.main_title_image_type, imageType)
            holder.icon.setTag(R.id.main_title_image_state, 1)
        }

        // Clicks on adapter positions 0 and 1 do nothing. Otherwise an index page opens only when
        // tid is set and indexTid is positive. The extra parameter is pgcStyleId for indexType 1
        // and ugcTypeId for any other type. For example, indexType 1, indexTid 5 and a null
        // pgcStyleId give start(activity, 1, 5, 0, ...). The entry is looked up again by the bound
        // index i when the click happens.
        holder.itemView.setOnClickListener { v ->
            val activity = TvUtils.getWrapperActivity(v.context)
            if (activity != null && holder.adapterPosition > 1) {
                val categoryMeta = titles[i]
                val tid = categoryMeta?.categoryMeta?.tid
                val type = categoryMeta?.categoryMeta?.indexType
                val ugcPid = categoryMeta?.categoryMeta?.indexTid ?: 0
                val param = if (type == 1) {
                    categoryMeta?.categoryMeta?.pgcStyleId
                } else {
                    categoryMeta?.categoryMeta?.ugcTypeId
                }
                if (null != tid && ugcPid > 0) {
                    IndexActivity.start(activity, type ?: 0, ugcPid, param
                            ?: 0, ReportHelper.buildFrom(tid.toInt()))
                    ReportHelper.reportEvent("tv_global_click", categoryMeta!!.categoryMeta!!.name)
                }
            }
        }

        if (holder is TitleTextVH) {
            holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val activity = TvUtils.getWrapperActivity(v.context)
                    // Only a live MainActivity with a fragment manager records the position; in
                    // every other case this focus gain is ignored.
                    if (activity is MainActivity && !activity.isFinishing) {
                        if (activity.supportFragmentManager == null) {
                            return@setOnFocusChangeListener
                        }
                        selectedPosition = holder.adapterPosition
                        activityRef = WeakReference(activity)

                        // Removing before posting leaves a single pending run() during rapid focus
                        // moves, and that run reads whatever selectedPosition holds when it
                        // executes.
                        v.removeCallbacks(this)
                        v.postDelayed(this, 0)
                        focusTime = System.currentTimeMillis()
                        v.isSelected = true
                    } else {
                        return@setOnFocusChangeListener
                    }
                } else {
                    // When focus leaves while focusPending is set or in touch mode, the row stays
                    // selected and its background is cleared; otherwise it is deselected.
                    if (focusPending || v.isInTouchMode) {
                        focusPending = false
                        (v as? MainTitleLayout)?.clearBackground()
                    } else {
                        v.isSelected = false
                    }
                }
            }
        }

        if (holder is TitleIconVH) {
            holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val activity = TvUtils.getWrapperActivity(v.context)
                    if (activity is MainActivity && !activity.isFinishing) {
                        if (activity.supportFragmentManager == null) {
                            return@setOnFocusChangeListener
                        }
                        selectedPosition = holder.adapterPosition
                        activityRef = WeakReference(activity)

                        v.removeCallbacks(this)
                        v.postDelayed(this, 0)
                        focusTime = System.currentTimeMillis()
                        v.isSelected = true

                        // Reads the CategoryMeta stored as the view tag during bind to switch the
                        // icon to its focused image.
                        val categoryMeta = v.getTag() as? CategoryMeta
                        if (categoryMeta != null) {
                            TvUtils.loadTitleIcon(categoryMeta.imageFocused, holder.icon, categoryMeta.imageType)
                            holder.icon.setTag(R.id.main_title_image_state, 2)
                        }
                    } else {
                        return@setOnFocusChangeListener
                    }
                } else {
                    // On focus loss the icon shows its selected image if the row stays selected,
                    // or its default image otherwise, following the same branches as the text row.
                    val categoryMeta = v.getTag() as? CategoryMeta
                    if (focusPending || v.isInTouchMode) {
                        focusPending = false
                        (v as? MainTitleLayout)?.clearBackground()
                        if (categoryMeta != null) {
                            TvUtils.loadTitleIcon(categoryMeta.imageSelected, holder.icon, categoryMeta.imageType)
                            holder.icon.setTag(R.id.main_title_image_state, 3)
                        }
                    } else {
                        v.isSelected = false
                        if (categoryMeta != null) {
                            TvUtils.loadTitleIcon(categoryMeta.imageDefault, holder.icon, categoryMeta.imageType)
                            holder.icon.setTag(R.id.main_title_image_state, 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the UI thread through the view post in the focus listeners. The pager move has no
     * range check, but the background lookup does: with five titles, selectedPosition 3 uses
     * titles[3].areaBg, while -1 or 5 leaves the background unchanged.
     */
    override fun run() {
        activityRef?.get()?.getMainFragment()?.getViewPager()?.setCurrentItem(selectedPosition)
        if (selectedPosition >= 0 && selectedPosition < titles.size) {
            val categoryMeta = titles[selectedPosition]?.categoryMeta
            activityRef?.get()?.getMainFragment()?.setAreaBackground(categoryMeta?.areaBg)
        }
    }
}
