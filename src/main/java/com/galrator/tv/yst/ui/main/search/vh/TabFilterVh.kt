/*
 * Shows one sort option in a filter row and keeps the fragment's sort list in step with focus.
 * When a row gains focus, updateSelection clears the selected flag on every item in the fragment's
 * list and sets it only on the item at this holder's layout position. The row is then restyled
 * with bold text on a focus background, and losing focus brings back normal weight and grey text.
 * bind sets the title, paddings, text size and indicator size, shows the selected look from the
 * item's flag, and reports the item to SearchViewModel as an auto-play card event.
 */
package com.galrator.tv.yst.ui.main.search.vh

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bl.ActivityUtils
import app.core.SortItem
import bl.ColorRes
import bl.DimenRes
import bl.DrawableRes2
import bl.IdRes
import bl.LayoutRes2
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.main.search.my.SearchResultChildFragment
import com.galrator.tv.yst.ui.main.search.my.repo.SearchViewModel
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class TabFilterVh(view: View, private val fragmentRef: WeakReference<SearchResultChildFragment>) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnFocusChangeListener {
    private val titleView: TextView = itemView.findViewById(IdRes.title)
    private val indicatorView: View = itemView.findViewById(IdRes.tabIndicator)
    private val backgroundView: View = itemView.findViewById(IdRes.l1_card_title_wrapper)

    init {
        view.setOnClickListener(this)
        view.onFocusChangeListener = this
    }

    private fun updateSelection() {
        // The fragment is held weakly, so once it is collected the flags are left as they were,
        // but the styling below still runs.
        val fragment = fragmentRef.get() ?: return

        // 先将所有选项设置为未选中状态
        fragment.getSortOptionList().forEach {
            it.selected = false
        }

        // 然后将当前位置的选项设为选中
        if (layoutPosition >= 0 && layoutPosition < fragment.getSortOptionList().size) {
            val option = fragment.getSortOptionList()[layoutPosition]
            option.selected = true
        }
    }

    override fun onClick(v: View?) {}

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == null) return
        if (hasFocus) {
            // Only the flags in the list change here, and other rows keep their current look until
            // they are bound again.
            updateSelection()
            titleView.apply {
                boldStyle(this)
            }
            backgroundView.background = itemView.resources?.getDrawable(DrawableRes2.shape_bg_card_filter_focus)
            indicatorView.visibility = View.INVISIBLE
            titleView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.tv_yst_color_1C1E21))
            BLog.d("TabFilterVh", "layout height:${backgroundView.height}")
            BLog.d("TabFilterVh", "layout width:${backgroundView.width}")
        } else {
            indicatorView.visibility = View.INVISIBLE
            titleView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.tv_yst_color_757575))
            titleView.apply {
                normalStyle(this)
            }
            backgroundView.background = null
        }
    }

    fun bind(data: SortItem) {
        // The item is stored in the tag so the block at the end of bind can read it back.
        itemView.tag = data
        titleView.text = data.title
        val paddingHor = itemView.resources.getDimensionPixelSize(DimenRes.tv_yst_px_24)
        val paddingVer = itemView.resources.getDimensionPixelSize(DimenRes.tv_yst_px_11)
        // The indicator height uses the same dimension as the vertical padding.
        val indicatorHeight = itemView.resources.getDimensionPixelSize(DimenRes.tv_yst_px_11)
        val indicatorWidth = itemView.resources.getDimensionPixelSize(DimenRes.tv_yst_px_215)
        val indicatorParams = indicatorView.layoutParams
        indicatorParams.width = indicatorWidth
        indicatorParams.height = indicatorHeight

        // Bottom padding is zero, so the indicator below the title is not pushed down.
        titleView.setPadding(paddingHor, paddingVer, paddingHor, 0)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(DimenRes.px_30))
        // Both cases are styled here. An unselected item gets the unselected colour and a hidden
        // indicator.
        if (data.selected) {
            showSelected()
        } else {
            titleView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.tv_yst_color_757575))
            indicatorView.visibility = View.INVISIBLE
        }
        (itemView.tag as? SortItem)?.also { item ->
            val activity = ActivityUtils.getFragmentActivity(itemView)
            activity?.let {
                SearchViewModel.getInstance(it).setAutoPlayCardEvent(item)
            }
        }
    }

    /**
     * Only the colour and the indicator change here; font weight and background still follow
     * focus.
     */
    fun showSelected() {
        titleView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.tv_yst_color_007AFF))
        indicatorView.visibility = View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup, fragmentWeakReference: WeakReference<SearchResultChildFragment>): TabFilterVh {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the view itself, while the parent
            // still provides layout params.
            val view = inflater.inflate(LayoutRes2.layout_tab_filter_item, parent, false)
            return TabFilterVh(view, fragmentWeakReference)
        }
    }
}
