/*
 * Shows a scrollable VIP help page in a side-panel fragment and reports the same visit event
 * whenever the page appears. onCreateView wraps the inflated layout in a full-size FrameLayout and
 * keeps references to the scroll view and tx_layout. Between onStart and onStop, a scroll listener
 * keeps tx_layout's up-focus target in step with the scroll position.
 */
package com.galrator.tv.yst.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseSideFragment

class VipFaqFragment : BaseSideFragment() {
    private var rootView: View? = null
    var scrollView: ScrollView? = null
        private set
    var txLayout: View? = null
        private set
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateFocusUp()
    }
    override fun reload() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootLayout = FrameLayout(inflater.context).apply {
            id = R.id.frame
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Because attachToRoot is true, inflate returns rootLayout itself, so rootView is the
        // FrameLayout and the two lookups below search the inflated content inside it.
        rootView = inflater.inflate(R.layout.fragment_vip_faq, rootLayout, true)
        scrollView = rootView?.findViewById(R.id.scroll_view)
        txLayout = rootView?.findViewById(R.id.tx_layout)
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onViewCreated covers the first display; this covers the page being shown again after it
        // was hidden.
        if (!hidden)
            InfoEyesReportHelper.reportVisit("tv_viphelp_view")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InfoEyesReportHelper.reportVisit("tv_viphelp_view")
    }

    override fun onStart() {
        super.onStart()
        // 滚动时更新向上焦点
        scrollView?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    // Removed at stop, while the view is still in the window: by onDestroyView it has left the
    // window, and its observer is no longer the one the listener was added to.
    override fun onStop() {
        scrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onStop()
    }

    override fun onBackIntercept(): Boolean {
        return true
    }

    private fun updateFocusUp() {
        val scrollY = scrollView?.scrollY
        // At the top, up-focus from tx_layout points to itself, so pressing up keeps focus in
        // place. Anywhere else, NO_ID leaves the choice to the default focus search. For example,
        // scrollY 0 gives tx_layout and 120 gives NO_ID. A null scrollView also gives null, which
        // takes the else branch.
        if (scrollY == 0) {
            txLayout?.nextFocusUpId = R.id.tx_layout
        } else {
            txLayout?.nextFocusUpId = View.NO_ID
        }
    }

    override fun offsetFocusByNotifyDataChange() {
    }

    companion object
}
