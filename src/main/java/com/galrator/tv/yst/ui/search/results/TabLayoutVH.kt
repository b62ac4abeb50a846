/*
 * Binds one tab of the search results tab strip and handles its click and focus. A tab is either a
 * sort option (isLarge) or a category tab. bind stores the TabItem in currentItem and sizes the
 * text, and both listeners read that item, so a holder ignores clicks and focus until bind has
 * received a TabItem. Sort tabs call applyOrder on the fragment and send reports built from the
 * fragment's search text, the activity keyword and the trace id. Category tabs defer to the
 * fragment's canSelectTab, focusTab and reportAllTabClick, and every fragment call is skipped once
 * the WeakReference is cleared.
 */
package com.galrator.tv.yst.ui.search.results

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.search.SearchResultFragment
import java.lang.ref.WeakReference

/**
 * prefixTitleVisible is only passed on to applyOrder. tagLayout is searched for the previously
 * selected sort tab when a sort tab gains focus; when it is null, that reset is skipped.
 */
class TabLayoutVH(
    itemView: View,
    fragment: WeakReference<SearchResultFragment>,
    private val prefixTitleVisible: Boolean,
    private val tagLayout: RecyclerView?
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Read with get() at each use rather than cached, so a fragment collected in between turns
     * each call into a no-op.
     */
    private val fragmentRef = fragment
    val titleText: TextView = itemView.findViewById(R.id.title_tv)
    val titleView: View = itemView.findViewById(R.id.title_view)
    /**
     * Last value given to setIndicatorVisible; while it is false, any focus change on a sort tab
     * makes titleView invisible.
     */
    private var indicatorVisible = false
    /**
     * Stays null until bind receives a TabItem, and both listeners check it first.
     */
    private var currentItem: TabItem? = null

    init {
        // The holder is its own click and focus listener, so both handlers act on the item from
        // the latest bind.
        itemView.setOnClickListener(this)
        itemView.setOnFocusChangeListener(this)
    }

    fun bind(data: Any?) {
        // Null or anything other than a TabItem leaves the previous text, padding and currentItem
        // untouched.
        if (data == null || data !is TabItem) return
        currentItem = data
        titleText.text = data.title
        // Sort tabs get smaller padding and text (px_20/px_6, px_28) than category tabs
        // (px_30/px_8, px_40).
        if (data.isLarge) {
            val paddingPx = itemView.resources.getDimensionPixelSize(R.dimen.px_20)
            val paddingVPx = itemView.resources.getDimensionPixelSize(R.dimen.px_6)
            titleText.setPadding(paddingPx, paddingVPx, paddingPx, paddingVPx)

            // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the default
            // sp unit would scale them again.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.resources.getDimension(R.dimen.px_28))

            // Every bind of a sort tab calls reportExposure, including rebinds of a recycled
            // holder.
            var keyword:String = fragmentRef.get()?.searchText.orEmpty()
            var searchid:String = (fragmentRef.get()?.activity as? SearchActivity)?.keyword.orEmpty()
            var sort_type:String
            // sort_type is derived from the title: "默认排序" gives "1", "新发布" gives "2", and any
            // other title gives "3". The same mapping is repeated in onClick and onFocusChange.
            if (data.title == "默认排序"){
                sort_type = "1"
            }else if (data.title == "新发布"){
                sort_type = "2"
            }else {
                sort_type = "3"
            }

            var partition:String
            var xx = fragmentRef.get()?.currentTab
            // partition is "1" only when the fragment's currentTab is 0. Any other tab, or a
            // missing fragment giving null, yields "4".
            if(xx != null && xx==0){
                partition = "1"
            }else{
                partition = "4"
            }

            // Only text, keyword, searchid, sort_type and partition carry values; the remaining
            // fields are sent empty.
            ReportHelper.reportExposure(
                "ott-platform.ott-search.sort-type.all.show",
                mapOf(
                    "text" to keyword,
                    "keyword" to searchid,
                    "searchid" to SearchTraceHelper.getTrace(),
                    "contenttype" to "",
                    "option" to "",
                    "modular_inside_location" to "",
                    "is_Idea_map" to "",
                    "modular_location" to "",
                    "sort_type" to sort_type,
                    "partition" to partition
                )
            )

        } else {
            val paddingPx = itemView.resources.getDimensionPixelSize(R.dimen.px_30)
            val paddingVPx = itemView.resources.getDimensionPixelSize(R.dimen.px_8)
            titleText.setPadding(paddingPx, paddingVPx, paddingPx, paddingVPx)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.resources.getDimension(R.dimen.px_40))
        }
    }

    fun setIndicatorVisible(visible: Boolean) {
        // This is the only place indicatorVisible is set, and the underline view is shown or
        // removed at once.
        titleView.visibility = if (visible) View.VISIBLE else View.GONE
        this.indicatorVisible = visible
    }

    override fun onClick(v: View?) {
        if (currentItem != null) {
            if (currentItem!!.isLarge) {
                // A sort tab applies its order (an empty string when the item has none) at this
                // holder's position, then reports the click.
                fragmentRef.get()?.applyOrder(currentItem?.order ?: "", prefixTitleVisible, this.position)

                //是排序时
                val keyword = fragmentRef.get()?.searchText.orEmpty()
                val searchid = (fragmentRef.get()?.activity as? SearchActivity)?.keyword.orEmpty()


                val sort_type: String = when (currentItem!!.title) {
                    "默认排序" -> {
                        "1"
                    }
                    "新发布" -> {
                        "2"
                    }
                    else -> {
                        "3"
                    }
                }

                //partition
                val partition : String = when (fragmentRef.get()?.currentTab) {
                    0 -> {
                        "1"
                    }
                    else->{
                        "4"
                    }
                }

                ReportHelper.reportClick(
                    "ott-platform.ott-search.sort-type.all.click",
                    mapOf(
                        "text" to keyword,
                        "keyword" to searchid,
                        "searchid" to SearchTraceHelper.getTrace(),
                        "contenttype" to "",
                        "option" to "",
                        "modular_inside_location" to "",
                        "is_Idea_map" to "",
                        "modular_location" to "",
                        "sort_type" to sort_type,
                        "partition" to partition
                    )
                )
            } else {
                // A category tab leaves the click report to the fragment and changes nothing
                // itself.
                fragmentRef.get()?.reportAllTabClick()
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (currentItem != null && currentItem!!.isLarge) {
            titleText.typeface = if (hasFocus) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
            // The bold typeface and the fake-bold paint flag are both set, and invalidate redraws
            // with the new paint.
            titleText.paint.isFakeBoldText = hasFocus
            titleText.invalidate()
            // The focus state is also written back to the TabItem.
            currentItem?.isFocused = hasFocus
            if (!indicatorVisible) titleView.visibility = View.INVISIBLE
            if (hasFocus) {
                Log.e("Dodge","xxxx  order "+currentItem?.order+"\t "+fragmentRef.get()?.order+"")

                //是排序时
                val keyword = fragmentRef.get()?.searchText.orEmpty()
                val searchid = (fragmentRef.get()?.activity as? SearchActivity)?.keyword.orEmpty()


                val sort_type: String = when (currentItem!!.title) {
                    "默认排序" -> {
                        "1"
                    }
                    "新发布" -> {
                        "2"
                    }
                    else -> {
                        "3"
                    }
                }

                //partition
                val partition : String = when (fragmentRef.get()?.currentTab) {
                    0 -> {
                        "1"
                    }
                    else->{
                        "4"
                    }
                }

                // Gaining focus on a sort tab sends the same click event and fields as onClick
                // does.
                ReportHelper.reportClick(
                    "ott-platform.ott-search.sort-type.all.click",
                    mapOf(
                        "text" to keyword,
                        "keyword" to searchid,
                        "searchid" to SearchTraceHelper.getTrace(),
                        "contenttype" to "",
                        "option" to "",
                        "modular_inside_location" to "",
                        "is_Idea_map" to "",
                        "modular_location" to "",
                        "sort_type" to sort_type,
                        "partition" to partition
                    )
                )



                // reset the tab of the previously selected order
                var orderMode = fragmentRef.get()?.order
                // The index of the fragment's current order in this list is used as that tab's
                // adapter position in tagLayout. With order "pubtime", the index is 1, so the
                // holder at position 1 gets grey_70 text and a hidden indicator. An order not in
                // the list gives -1, and a holder that is not laid out returns null; in both cases
                // nothing is reset.
                val index = mutableListOf("default", "pubtime", "view")
                    .indexOf(orderMode)
                if(index>=0){
                    (tagLayout?.findViewHolderForAdapterPosition(index) as? TabLayoutVH)?.titleText?.setTextColor(itemView.resources.getColor(R.color.grey_70))
                    (tagLayout?.findViewHolderForAdapterPosition(index) as? TabLayoutVH)?.titleView?.visibility= View.INVISIBLE
                }



                fragmentRef.get()?.applyOrder(currentItem?.order ?: "", prefixTitleVisible, position)

                // The previous order was read above before fragment.order is overwritten here with
                // this tab's order.
                fragmentRef.get()?.order = currentItem?.order ?: ""


                // The focused sort tab gets dark text, the selector background and a hidden
                // indicator.
                titleText.setTextColor(itemView.resources.getColor(R.color.black_grey_100))
                titleText.background = itemView.resources.getDrawable(R.drawable.shape_search_tablayout_tab_selector)
                titleView.visibility = View.INVISIBLE
            } else {
                // Losing focus restores white text and clears the background; the indicator is
                // only changed by the indicatorVisible check above.
                titleText.setTextColor(itemView.resources.getColor(android.R.color.white))
                titleText.background = null
            }
        } else {
            // A missing fragment makes canSelectTab count as false. An unfocused tab then shows
            // grey_70 text, no bold and no indicator.
            titleText.paint.isFakeBoldText = hasFocus || fragmentRef.get()?.canSelectTab(adapterPosition) == true
            if (hasFocus) {
                titleText.setTextColor(itemView.resources.getColor(R.color.black_grey_100))
                titleText.background = itemView.resources.getDrawable(R.drawable.shape_search_tablayout_tab_selector)
            } else if (fragmentRef.get()?.canSelectTab(adapterPosition) == true) {
                titleText.setTextColor(itemView.resources.getColor(R.color.grey_white))
                titleText.background = null
            } else {
                titleText.setTextColor(itemView.resources.getColor(R.color.grey_70))
                titleText.background = null
            }
            // The indicator follows canSelectTab, not focus.
            titleView.visibility = if (fragmentRef.get()?.canSelectTab(adapterPosition) == true) View.VISIBLE else View.INVISIBLE
            if (hasFocus) {
                // Only gaining focus notifies the fragment; losing focus sends nothing.
                fragmentRef.get()?.focusTab(adapterPosition)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            fragment: WeakReference<SearchResultFragment>,
            prefixTitleVisible: Boolean,
            tagLayout: RecyclerView?
        ): TabLayoutVH {
            // attachToRoot is false because the RecyclerView attaches the view itself. Passing
            // parent still gives the view its layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_result_tablayout, parent, false)

            return TabLayoutVH(view, fragment, prefixTitleVisible, tagLayout)
        }
    }
}
