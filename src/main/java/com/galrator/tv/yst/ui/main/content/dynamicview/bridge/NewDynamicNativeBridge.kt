/*
 * Native side of the dynamic cards: it routes clicks, forwards report events and shows a ranking
 * loading dialog. Clicks go either through the feed data's jump or through RouteHelper for a raw
 * URI. Both report calls log and then forward to NeuronReportHelper. The loading dialog is held in
 * one shared field, so show and hide act on whichever instance was created last.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview.bridge

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessLoadingDialogFragment
import com.galrator.tv.yst.ui.main.content.dynamic.DialogCallback
import com.galrator.tv.yst.ui.main.content.jump
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.asShortToastShown
import tv.danmaku.android.log.BLog

object NewDynamicNativeBridge {

    /**
     * One reference for the whole app; it is not cleared after dismiss.
     */
    private var mLoadingDialog: ChoicenessLoadingDialogFragment? = null

    /**
     * A null feedData does nothing. A context that is not an Activity passes a null activity, and
     * a missing meta gives tagId 0 and an empty page id.
     */
    fun click(context: Context, feedData: MainRecommendV3.Data?, meta: CategoryMeta? = null) {
        BLog.v("NewDynamicNativeBridge", "click: ")
        if (feedData == null) return
        val activity = context as? Activity
        val tagId = meta?.tid ?: 0
        val pageId = meta?.spmid
        feedData.jump(activity, tagId, pageId.orEmpty())
    }

    fun clickUri(uri: String?) {
        BLog.v("NewDynamicNativeBridge", "clickUri: uri=$uri")
        // Null or blank URIs show a toast and a trace report instead of routing.
        if (uri.isNullOrBlank()) {
            "跳转失败".asShortToastShown()
            traceReport("The uri for jumping is empty.")
            return
        }
        val helper =
            RouteHelper(null)
        helper.handStrUrl(uri)
    }

    fun reportClick(event: String?, reportParams: Map<String, String>) {
        BLog.v("NewDynamicNativeBridge", "click_event=$event  params=$reportParams")
        NeuronReportHelper.reportClick(event, reportParams)
    }

    fun reportExposure(event: String?, reportParams: Map<String, String>) {
        BLog.v("NewDynamicNativeBridge", "show_event=$event  params=$reportParams")
        NeuronReportHelper.reportExposure(event, reportParams)
    }

    fun showRankLoading(fragment: Fragment) {
        // Dismisses any earlier dialog first, so replacing the field does not leave an
        // unreferenced dialog on screen.
        mLoadingDialog?.dismiss()

        mLoadingDialog = ChoicenessLoadingDialogFragment.newInstance()
        // Cancel is a no-op, so the field still holds the cancelled dialog.
        mLoadingDialog?.callback = object: DialogCallback {
            override fun onCancel() {
            }
        }
        mLoadingDialog?.show(fragment.parentFragmentManager)
    }

    /**
     * Does nothing when no dialog was ever shown; otherwise it dismisses the last created one
     * again.
     */
    fun hideRankLoading() {
        mLoadingDialog?.dismiss()
    }
}
