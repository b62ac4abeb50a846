/*
 * Side-panel fragment that shows a static coupon FAQ layout wrapped in a FrameLayout built in
 * code, and reports a visit event when its view is created and each time it is shown again.
 * onCreateView inflates the layout and keeps the scroll view and text layout. Between onStart and
 * onStop a scroll listener resets the text layout's up-focus target, depending on whether the
 * scroll view sits at the top. The reload and focus-offset hooks do nothing, and content always
 * counts as ready.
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

class CouponFaqFragment : BaseSideFragment() {
    companion object

    private var rootView: View? = null
    var scrollView: ScrollView? = null
        private set
    var txLayout: View? = null
        private set
    /**
     * Held in one field so the same instance goes to add and to remove; a fresh lambda at removal
     * would not match and would stay attached.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { updateFocusUpId(this) }

    // While scrolled to the top, moving focus up stays on the text layout
    private fun updateFocusUpId(fragment: CouponFaqFragment) {
        if (fragment.scrollView?.scrollY != 0) {
            // -1 is View.NO_ID, so once content has scrolled the framework's normal focus search
            // picks the view above.
            fragment.txLayout?.nextFocusUpId = -1
        } else {
            fragment.txLayout?.nextFocusUpId = R.id.tx_layout
        }
    }

    override fun offsetFocusByNotifyDataChange() {
    }

    override fun reload() {
    }

    override fun isContentReady(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frameLayout = FrameLayout(inflater.context).apply {
            id = R.id.frame
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // With attachToRoot true, inflate returns the FrameLayout, so rootView is the wrapper and
        // both lookups search through it.
        return inflater.inflate(R.layout.fragment_coupon_faq, frameLayout, true).apply {
            rootView = this
            scrollView = (this.findViewById(R.id.scroll_view))
            txLayout = (this.findViewById(R.id.tx_layout))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Hiding and showing does not recreate the view, so onViewCreated's report would not
            // run again; each re-show is reported here.
            InfoEyesReportHelper.reportVisit("tv_code_view")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InfoEyesReportHelper.reportVisit("tv_code_view")
    }

    override fun onStart() {
        super.onStart()
        scrollView?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    // Removed at stop, while the view is still in the window: by onDestroyView it has left the
    // window, and its observer is no longer the one the listener was added to.
    override fun onStop() {
        scrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onStop()
    }

}
