/*
 * Builds the FAQ side panel inside a full-size FrameLayout and reports a visit each time the panel
 * is created or shown again. As the scroll view moves, it changes which view gets focus when up is
 * pressed from tx_layout. The scroll listener is added in onViewCreated and reads the views stored
 * in onCreateView, so those lookups must happen first.
 */
package com.galrator.tv.yst.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseSideFragment

class FaqFragment : BaseSideFragment() {
    var scrollView: ScrollView? = null
        private set
    var txLayout: View? = null
        private set
    private var root: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frameLayout = FrameLayout(inflater.context)
        frameLayout.id = R.id.frame
        frameLayout.layoutParams = ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // With attachToRoot true, inflate returns the frame layout, so root is that wrapper rather
        // than the layout's own top view.
        root = inflater.inflate(R.layout.fragment_faq, frameLayout, true)
        scrollView = root?.findViewById(R.id.scroll_view)
        txLayout = root?.findViewById(R.id.tx_layout)
        return root
    }

    override fun reload() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the hidden state toggles, so the first visit is reported from
        // onViewCreated instead.
        if (!hidden) {
            InfoEyesReportHelper.reportVisit("tv_help_view")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InfoEyesReportHelper.reportVisit("tv_help_view")
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            updateNextFocusUp()
        }
    }

    private fun updateNextFocusUp() {
        // At scrollY 0, up-focus points tx_layout to itself, so pressing up keeps focus there.
        // Once scrolled, NO_ID restores the default focus search.
        if (scrollView?.scrollY == 0) {
            txLayout?.nextFocusUpId = R.id.tx_layout
        } else {
            txLayout?.nextFocusUpId = View.NO_ID
        }
    }

    override fun canHandleBack(): Boolean {
        return true
    }

    override fun offsetFocusByNotifyDataChange() {

    }

    companion object
}
