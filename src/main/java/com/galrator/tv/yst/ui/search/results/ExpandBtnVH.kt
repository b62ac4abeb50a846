/*
 * Binds the expand button of a folded pgc or user section. A click passes the tagged AutoPlayCard
 * to SearchResultChildFragment.onExpandClick and reports it, and focus changes swap the icon, bold
 * the text and record the position.
 */
package com.galrator.tv.yst.ui.search.results

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.ui.search.SearchResultChildFragment

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

class ExpandBtnVH(
        itemView: View,
        private val fragmentRef: WeakReference<SearchResultChildFragment>
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

    private val titleView = itemView.findViewById<TextView>(R.id.expand_btn)
    private val iconView = itemView.findViewById<ImageView>(R.id.btn_img)

    companion object {
        fun create(parent: ViewGroup, fragmentRef: WeakReference<SearchResultChildFragment>): ExpandBtnVH =
                ExpandBtnVH(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_search_page_expand_btn, parent, false), fragmentRef)
    }

    init {
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    override fun onClick(v: View?) {
        BLog.e("tvdev", "点击展开按钮")
        // The view's tag must be an AutoPlayCard, or the !! throws. The report sends "2" for a pgc
        // expand_btn and "1" for any other button.
        fragmentRef.get()?.onExpandClick((v?.tag as? AutoPlayCard)!!)
        ReportHelper.reportClick("ott-platform.ott-search.searchlist.more.click",

                         SearchReportParams.build(fragmentRef,"","${if ((v?.tag as? AutoPlayCard)?.searchType == "expand_btn"){"2"} else "1" }","1", null, null, null, null))

    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        titleView.apply {
            getPaint()?.setFakeBoldText(hasFocus)
        }
        iconView.setImageResource(
                if (hasFocus) R.drawable.icon_expand_selected
                else R.drawable.icon_expand_unselected
        )
        // The position is recorded when focus is gained and also when it is lost, and it becomes
        // the focusIndex that the fragment's key handling reads.
        fragmentRef.get()?.setFocusIndex(adapterPosition)
    }
}
