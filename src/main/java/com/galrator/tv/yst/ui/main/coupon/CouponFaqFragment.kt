/*
 * Shows the coupon FAQ as a side fragment: it inflates the FAQ layout into a full-size frame and
 * reports a visit when the view is created or shown again. While started, it listens to scroll
 * changes and uses them to decide where focus goes when up is pressed.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView

import bl.IdRes
import bl.LayoutRes2

import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.widget.base.BaseSideFragment

class CouponFaqFragment : BaseSideFragment() {
    // FrameLayout, container
    private var rootView: View? = null

    private var scrollView: ScrollView? = null
    private var faqFocusView: View? = null
    /**
     * Kept in a field so the very same instance can be removed in onStop.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateFocusUp() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = FrameLayout(inflater.context).apply {
            id = IdRes.bili_app_coupon_container
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // With attachToRoot true, inflate returns the frame itself rather than the layout's own
        // root, so the lookups below search inside the frame.
        rootView = inflater.inflate(LayoutRes2.bili_app_layout_coupon_faq, root, true)
        scrollView = rootView!!.findViewById(IdRes.faq_scroller)
        faqFocusView = rootView!!.findViewById(IdRes.coupon_faq_focus)
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // onViewCreated reports the first showing; this covers later returns from hidden.
            InfoEyesReportHelper.reportVisit("tv_code_view")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InfoEyesReportHelper.reportVisit("tv_code_view")
    }

    override fun onStart() {
        super.onStart()
        scrollView?.let {
            it.getViewTreeObserver()?.addOnScrollChangedListener(scrollListener)
        }
    }

    // Removed at stop, while the view is still in the window: by onDestroyView it has left the
    // window, and its observer is no longer the one the listener was added to.
    override fun onStop() {
        scrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        super.onStop()
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        return true
    }

    override fun reload() = Unit

    override fun offsetFocusByNotifyDataChange() = Unit

    private fun updateFocusUp() {
        val top = scrollView?.scrollY == 0
        // At scroll top the view points focus-up at its own id, so pressing up keeps focus on it;
        // once scrolled, NO_ID leaves the default focus search. With no scroll view the comparison
        // is false and NO_ID is used.
        faqFocusView?.nextFocusUpId = if (top) {
            IdRes.coupon_faq_focus
        } else {
            View.NO_ID
        }
    }

    companion object
}
