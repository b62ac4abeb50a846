package com.galrator.tv.yst.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import app.core.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.widget.base.BaseSideFragment

class
CouponFaqFragment : BaseSideFragment() {
    private var contentView: View? = null
    private var scrollView: ScrollView? = null
    private var txLayout: View? = null
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateFocusUp() }

    override fun isAllowFragmentRequestFocus(): Boolean = true

    override fun reload() {}

    override fun offsetFocusByNotifyDataChange() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = FrameLayout(inflater.context).apply {
            id = R.id.frame
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // With attachToRoot true, inflate returns rootView, not the layout root. contentView is
        // therefore the FrameLayout, and the lookups search inside it.
        return inflater.inflate(R.layout.fragment_coupon_faq, rootView, true).also {
            contentView = it
            scrollView = it.findViewById<ScrollView?>(R.id.scroll_view)
            txLayout = it.findViewById<View?>(R.id.tx_layout)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            InfoEyesReportHelper.reportVisit("tv_code_view")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A visit is reported on first creation and again each time the fragment is unhidden.
        InfoEyesReportHelper.reportVisit("tv_code_view")
    }

    override fun onStart() {
        super.onStart()
        // The up-focus rule is recomputed only when a scroll happens. Before the first scroll, the
        // layout's own nextFocusUp stays in effect.
        scrollView?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
    }

    // Removed at stop, while the view is still in the window: by onDestroyView it has left the
    // window, and its observer is no longer the one the listener was added to.
    override fun onStop() {
        scrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        super.onStop()
    }

    /**
     * Only blocks moving focus up out of the text block while the scroll view is at its top.
     */
    private fun updateFocusUp() {
        if (scrollView?.scrollY != 0) {
            // Away from the top, NO_ID restores default up navigation. A null scrollView also
            // lands here, because null != 0.
            txLayout?.nextFocusUpId = View.NO_ID
        } else {
            // At the top, pointing up at itself keeps focus on the text block.
            txLayout?.nextFocusUpId = R.id.tx_layout
        }
    }

    companion object
}
