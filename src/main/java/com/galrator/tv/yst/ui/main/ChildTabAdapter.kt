/*
 * Shows one focusable tab per entry of titleMap (keyed by adapter position) and drives a ViewPager
 * from tab focus. When a tab gains focus, it is restyled, the fragment background is set from its
 * category, the pager jumps to that page and, unless the tab was already current, a click report
 * is sent. A posted call then tells the cached page fragments, through IChildPageListener, which
 * page has tab focus. The public tabSelected flag decides whether a tab that loses focus keeps its
 * selected look. Each item view's tag carries its position from bind time to the focus callback.
 */
package com.galrator.tv.yst.ui.main

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.R
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible

import tv.danmaku.android.log.BLog

class ChildTabAdapter(
    val childFragment: ChildFragment,
    private val viewPager: ViewPager,
    private val titleMap: HashMap<Int, MainTitle>?
) : RecyclerView.Adapter<ChildTabAdapter.TabHolder>() {

    companion object

    /**
     * Read when a tab loses focus: true keeps that tab styled as selected and is then cleared.
     * Gaining focus also clears it, so it has to be set after focus lands and before focus leaves.
     */
    var tabSelected = false
    /**
     * Position whose page was last told it has tab focus; -1 means no page has been told yet.
     */
    private var selectedTab = -1
    private var lastFocusedPosition: Int = 0

    // Falls back to white (-1) when the color resource cannot be resolved
    @ColorInt
    private fun resolveColor(context: Context, @ColorRes resId: Int): Int {
        return try { ContextCompat.getColor(context, resId) } catch (e: Resources.NotFoundException) { Color.WHITE }
    }

    /**
     * Tells the previously focused cached page false and the new one true, then records the
     * position. The early return stops repeated callbacks for the same tab, and only pages that
     * are already cached and implement IChildPageListener hear anything.
     */
    private fun updateTabFocus(position: Int) {
        if (position == selectedTab) {
            return
        }

        childFragment.pagerAdapter?.getCachedFragment(selectedTab)?.let {
            if (it is IChildPageListener) {
                it.onTabFocusChanged(false)
            }
        }

        childFragment.pagerAdapter?.getCachedFragment(position)?.let {
            if (it is IChildPageListener) {
                it.onTabFocusChanged(true)
            }
        }

        selectedTab = position
    }

    /**
     * Registers itself as both the focus and the click listener of its item view.
     */
    inner class TabHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener,
        View.OnClickListener {
        init {
            itemView.setOnFocusChangeListener(this)
            itemView.setOnClickListener(this)
        }

        val titleView: TextView = itemView.findViewById(R.id.tv_title)

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Reads the position stored in the tag by onBindViewHolder; a missing or non-Int tag
            // falls back to 0.
            val position = v?.tag as? Int ?: 0
            val tvTitle = v?.findViewById<TextView>(R.id.tv_title)
            val tabSelected = v?.findViewById<View>(R.id.child_tab_selected)
            if (hasFocus) {
                BLog.d(TAG, "on title focus name = ${titleMap?.get(position)?.categoryMeta?.name}")
                val title = titleMap?.get(position)
                tvTitle?.setTextColor(Color.parseColor("#212121"))
                tvTitle?.apply { boldStyle() }
                v?.isSelected = true
                tabSelected?.setVisible(false)
                // With no title view, the background change, page switch, report and page
                // notification are all skipped.
                if (tvTitle == null) {
                    BLog.e(TAG, "tvTitle = null, position = $position")
                    return
                }
                val areaBg = title?.categoryMeta
                BLog.d(TAG, "focus tab bg = ${areaBg?.areaBg}, title = ${areaBg?.name}")
                childFragment.setBackgroundImage(areaBg?.areaBg)

                // Computed before setCurrentItem. Refocusing the tab whose page is already shown
                // and already notified therefore sends no report.
                val sameTab = viewPager.currentItem == position && selectedTab == position
                if (viewPager.currentItem != position)
                    viewPager.setCurrentItem(position, false)

                if (!sameTab) {
                    reportTabClick(position, "focus")
                }

                lastFocusedPosition = position
                this@ChildTabAdapter.tabSelected = false
                // Runs updateTabFocus on a later pass of the view's message queue, after this
                // focus callback and the page switch have returned.
                v?.post {
                    changeTabDeferred(position)
                }
            } else {
                // Losing focus while the flag is set keeps the tab bold and selected and shows the
                // indicator. The flag is then cleared, so the next loss of focus restores normal
                // styling.
                if (this@ChildTabAdapter.tabSelected){
                    BLog.d(TAG, "on title unfocus but selected = ${titleMap?.get(position)?.categoryMeta?.name}")
                    tvTitle?.setTextColor(res2Color(R.color.grey_white))
                    tvTitle?.apply { boldStyle() }
                    v?.isSelected = true
                    tabSelected?.setVisible(true)
                    this@ChildTabAdapter.tabSelected = false
                }else{
                    BLog.d(TAG, "on title unfocus name = ${titleMap?.get(position)?.categoryMeta?.name}")
                    tvTitle?.setTextColor(resolveColor(v!!.context, R.color.white_text_70))
                    tvTitle?.apply { normalStyle() }
                    v?.isSelected = false
                    tabSelected?.setVisible(false)
                }
            }
        }

        override fun onClick(v: View?) {
            BLog.d(TAG, "on title on click name = ${titleMap?.get(position)?.categoryMeta?.name}")
        }

        private fun changeTabDeferred(position: Int) {
            updateTabFocus(position)
        }

        /**
         * Adds tab fields to the base map from JumpChildModeUtil.getReportData() and sends it as a
         * click. The pos field is 1-based, so position 0 is reported as "1"; toString on a null
         * categoryMeta field yields the text "null".
         */
        fun reportTabClick(position: Int, type: String) {
            val item = titleMap?.get(position)
            val categoryMeta = item?.categoryMeta
            val data = JumpChildModeUtil.getReportData().apply {
                put("region_id", categoryMeta?.tid.toString())
                put("region_name", categoryMeta?.name.toString())
                put("pos", (position + 1).toString())
                put("region_type", categoryMeta?.type.toString())
                put(
                    "is_vip",
                    if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1"
                    else "0"
                )
                put(
                    "login_type",
                    if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1"
                    else "0"
                )
                // Fewer than five tabs gives "center": 4 tabs report "center", 5 report "left".
                val configSize = titleMap?.size ?: 0
                put("trigger_type", type)
                put("tab_count", configSize.toString())
                put(
                    "tab_layout_type", if (configSize < 5) {
                        "center"
                    } else {
                        "left"
                    }
                )
                // For child-knowledge categories, the category name overwrites region_name and
                // also fills both partition fields, using an empty string when the name is null.
                if (categoryMeta?.isChildKnowledge() == true) {
                    put("partition_id", categoryMeta.name ?: "")
                    put("partition_name", categoryMeta.name ?: "")
                    put("region_name", categoryMeta.name ?: "")
                }
            }
            NeuronReportHelper.reportClick("ott-platform.ott-region.tab.0.click", data)
        }
    }

    /**
     * The tag holds the position that onFocusChange reads back. Because getItemCount is the map
     * size, keys are looked up as 0 to size-1, and a missing key leaves the title text null.
     */
    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val title = titleMap?.get(position)
        holder.itemView.tag = position
        holder.titleView.text = title?.categoryMeta?.name
        BLog.d(holder.TAG, "bind title name = ${title?.categoryMeta?.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.ui_item_child_tab, parent, false)
        return TabHolder(root)
    }

    override fun getItemCount(): Int {
        return titleMap?.size ?: 0
    }
}
