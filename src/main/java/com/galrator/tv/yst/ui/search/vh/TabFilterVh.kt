/*
 * Draws one sort-option tab in the search results filter row from a SortItem, and keeps the
 * hosting fragment's sortOptions selection in step with focus. bind styles the tab from isSelected
 * and passes the item to the activity's SearchViewModel. A focus gain first updates the selection
 * flags in the fragment, then switches to the focused look. A focus loss goes back to the plain
 * look. The fragment is held only weakly, so once it is gone, focus changes still restyle the tab
 * but no selection is updated.
 */
package com.galrator.tv.yst.ui.search.vh

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes5
import app.core.DimenRes4
import app.core.DrawableIds
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.SortItem
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.search.my.SearchResultChildFragment
import com.galrator.tv.yst.ui.search.my.repo.SearchViewModel
import com.galrator.tv.yst.util.getActivityFromView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class TabFilterVh(itemView: View, fragmentWeakReference: WeakReference<SearchResultChildFragment?>) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * When this reference is cleared, updateFragmentSelection does nothing and sortOptions are
     * left as they were.
     */
    private val fragmentRef: WeakReference<SearchResultChildFragment?> = fragmentWeakReference
    private var titleText: TextView = itemView.findViewById(IdRes5.title_tv)
    private var indicator: View = itemView.findViewById(IdRes5.title_view)
    private var searchLayout: View = itemView.findViewById(IdRes5.layout_search)

    init {
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }
    override fun onClick(view: View?) {
    }

    /**
     * Clears every option, then marks only the one at this holder's layoutPosition: with 3 options
     * and position 1 the flags become false, true, false. A position outside the list, such as -1
     * while detached, leaves every option unselected.
     */
    private fun updateFragmentSelection() {
        val fragment = fragmentRef.get()
        fragment?.let {
            for (sortOption in it.sortOptions) {
                sortOption.isSelected = false
            }
            if (layoutPosition in 0..<it.sortOptions.size) {
                fragment.sortOptions[layoutPosition].isSelected = true
            }
        }
    }

    /**
     * Selected items get white text and a visible indicator, others grey text and a hidden
     * indicator; font weight and background are left to onFocusChange.
     */
    fun bind(data: SortItem) {
        itemView.tag = data
        titleText.text = data.title
        val padding20 = itemView.resources.getDimensionPixelSize(DimenRes4.px_20)
        val px6 = itemView.resources.getDimensionPixelSize(DimenRes4.px_6)
        val px9 = itemView.resources.getDimensionPixelSize(DimenRes4.px_6)
        val width = itemView.resources.getDimensionPixelSize(DimenRes4.px_36)

        // The indicator is resized from dimension resources on every bind, not taken from the
        // layout.
        val layoutParams = indicator.layoutParams
        layoutParams.width = width
        layoutParams.height = px9
        // Bottom padding is always zero; only the top and sides come from resources.
        titleText.setPadding(padding20, px6, padding20, 0)
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(DimenRes4.px_28))
        if (data.isSelected) {
            showHighlight()
        } else {
            titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.grey_70))
            indicator.visibility = View.INVISIBLE
        }
        (itemView.tag as? SortItem)?.let { tagItem ->
            val activity = itemView.getActivityFromView()
            // Every bind calls setAutoPlayCard, selected or not; when no activity is found from
            // the view, the view model is not touched.
            activity?.let {
                SearchViewModel.obtain(it).setAutoPlayCard(tagItem)
            }
        }
    }

    /**
     * Changes only text colour and indicator visibility, not font weight or background.
     */
    fun showHighlight() {
        titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.grey_white))
        indicator.visibility = View.VISIBLE
    }



    /**
     * The focused look uses the selector background in place of the indicator, so the indicator is
     * hidden in both branches. After focus leaves, a selected tab shows its indicator again only
     * on the next bind.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view == null) return
        if (hasFocus) {
            updateFragmentSelection()
            titleText.boldStyle()
            searchLayout.background = itemView.resources?.getDrawable(DrawableIds.shape_search_tablayout_tab_selector)
            indicator.visibility = View.INVISIBLE
            titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.black_grey_100))
            BLog.d("TabFilterVh","layout height:${searchLayout.height}")
            BLog.d("TabFilterVh","layout width:${searchLayout.width}")

        } else {
            indicator.visibility = View.INVISIBLE
            titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.grey_70))
            titleText.normalStyle()
            searchLayout.background = null
        }
    }
    companion object {
        /**
         * Inflated with attachToRoot false, because the RecyclerView attaches the item view
         * itself.
         */
        fun create(parent: ViewGroup, fragmentWeakReference: WeakReference<SearchResultChildFragment?>):TabFilterVh {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes6.layout_search_result_tablayout, parent,false)
            return TabFilterVh(view,fragmentWeakReference)
        }
    }


}
