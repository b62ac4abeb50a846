/*
 * Binds Tab items to tab rows, sizing and styling each row by whether the tab is a follow kind,
 * and drives a numeric red badge per tab. A map from tab name to the badge view now showing that
 * tab is rebuilt on every bind as holders are recycled, so clearRedDot can later hide a badge by
 * name. Showing a badge reports an exposure event and clearing a visible one reports a click, both
 * tagged with the region from meta.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setStartMargin
import tv.danmaku.android.log.BLog

class TabItemBinder(
    private val focusChangeListener: View.OnFocusChangeListener,
    private val onClickListener: View.OnClickListener,
    private val meta: CategoryMeta?
) : ItemViewBinder<Tab, TabViewHolder>() {
    /**
     * 红点: key是模块名 value 是红点view
     */
   private val redNums: HashMap<String?, View> = hashMapOf()

    /**
     * Shows the badge mapped to key, if any, but reports the exposure on every call even when no
     * badge is mapped; a null meta or key gives empty strings in the report.
     */
    private fun showRedDot(key: String?) {
        redNums[key]?.apply {
            visibility = View.VISIBLE
        }

        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.modular-red-dot.all.show",
            mapOf(
                "region_id" to (meta?.tid?.toString() ?: ""),
                "region_name" to (meta?.name ?: ""),
                "modular_name" to (key ?: ""),
            ),
        )
    }

    /**
     * Does nothing unless key maps to a visible badge, so repeated calls hide it and report the
     * click only once until a later bind shows it again.
     */
    fun clearRedDot(key: String?) {
        redNums[key]?.apply {
            if (visibility == View.VISIBLE) {
                BLog.e("TabItemBinder", "clearRedDot: ")
                this.visibility = View.GONE
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.modular-red-dot.all.click",
                    mapOf(
                        "region_id" to (meta?.tid?.toString() ?: ""),
                        "region_name" to (meta?.name ?: ""),
                        "modular_name" to (key ?: ""),
                    ),
                )
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TabViewHolder {
        val itemView = inflater.inflate(LayoutIds.item_tab, parent, false)
        itemView.setStartMargin(0)
        return TabViewHolder(itemView, focusChangeListener, onClickListener)
    }

    override fun onBindViewHolder(holder: TabViewHolder, item: Tab) {
        // A recycled holder may still be mapped under its previous tab's name, so every entry
        // pointing at its badge is dropped first; with duplicate tab names the last bound row
        // keeps the key.
        redNums.entries.removeAll { it.value === holder.tvRedNum }
        redNums[item.name] = holder.tvRedNum
        val isFollowTab = item.isUpdate() || item.isFollowAnime() || item.isFollowDrama() || item.isBooking()
        if (isFollowTab) {
            // Only follow tabs are traced, logging positions, selection, focus and the view hash
            // to see which recycled view shows which tab.
            BLog.i(
                "MyTabFragment",
                "[$TAB_BINDER_ONBIND_TRACE_TAG] tab=${item.name}/${item.type}," +
                    "adapterPos=${holder.bindingAdapterPosition},layoutPos=${holder.layoutPosition}," +
                    "selected=${holder.itemView.isSelected},focused=${holder.itemView.hasFocus()}," +
                    "hash=${holder.itemView.hashCode()}"
            )
        }
        holder.itemView.setStartMargin(if (isFollowTab) 0 else res2Dimension(DimenRes5.px_10))
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            height = if (isFollowTab) {
                res2Dimension(DimenRes5.px_80)
            } else {
                res2Dimension(DimenRes5.px_116)
            }
            if (this is ViewGroup.MarginLayoutParams) {
                bottomMargin = if (isFollowTab) {
                    res2Dimension(DimenRes5.px_20)
                } else {
                    res2Dimension(DimenRes5.px_24)
                }
            }
        }

        holder.tvTab.setBackgroundResource( if(isFollowTab) {
            DrawableResources.selector_item_tabbg_follow_rect
        } else DrawableResources.selector_item_tabbg)
        holder.tvTab.layoutParams = holder.tvTab.layoutParams.apply {
            width = if (isFollowTab) {
                res2Dimension(DimenRes5.px_205)
            } else {
                res2Dimension(DimenRes5.px_100)
            }
            height = if (isFollowTab) {
                res2Dimension(DimenRes5.px_80)
            } else {
                res2Dimension(DimenRes5.px_100)
            }
        }
        if (isFollowTab) {
            holder.tvTab.gravity = Gravity.CENTER
            val paddingDp = res2Dimension(DimenRes5.px_80)
            holder.tvTab.setPaddingRelative(paddingDp, 0, 0, 0)
        } else {
            holder.tvTab.gravity = Gravity.CENTER
            holder.tvTab.setPaddingRelative(0, 0, 0, 0)
        }
        holder.tvTab.text = item.name

        // The item and its position as of this bind are stored on the view, so code that only
        // receives the view, such as the shared listeners, can read them.
        holder.itemView.setTag(IdRes6.item_data, item)
        holder.itemView.setTag(IdRes6.position, holder.bindingAdapterPosition)

        // Starts hidden so a recycled row never keeps the previous tab's badge; only a positive
        // num shows it again.
        holder.tvRedNum.visibility = View.GONE
        holder.applyStyle()
        // Uses the view's real focus, because a recycled view may still carry the text weight set
        // for its last item.
        holder.applyFocusStyle(holder.itemView.hasFocus())
        if(item.num>0){
            showRedDot(item.name)
        }
        // Counts above 99 are capped: 5 shows "5" and 120 shows "99+"; zero still sets "0", but
        // the badge stays hidden.
        val text = if(item.num<=99){
            "${item.num}"
        }else {
            "99+"
        }
        holder.tvRedNum.text = text

    }

    private companion object {
        private const val TAB_BINDER_ONBIND_TRACE_TAG = "focus37_trace][tab_binder_onBind"
    }
}
