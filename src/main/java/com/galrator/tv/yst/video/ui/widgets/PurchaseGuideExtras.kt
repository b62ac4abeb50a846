/*
 * Populates router extras for a purchase-guide click from the optional card and widget state.
 * Absent values fall back to empty strings. The guide-type key is added only in compact mode.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.view.View
import android.widget.LinearLayout
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard

internal class PurchaseGuideExtras(
    private val videoExtra: AutoPlayCard?,
    private val widget: PreviewTipWidget
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "detail")
        extras.put("requestCode", "1004")
        // The card's track id takes priority. The widget's launchTrackId is used only when the
        // card or its id is null, and the result is empty if both are missing.
        var internalTrackId = videoExtra?.internalTrackId
        if (internalTrackId == null) {
            internalTrackId = widget.launchTrackId ?: ""
        }
        extras.put("internal_track_id", internalTrackId)
        extras.put("watch_right", videoExtra?.watchRight ?: "")
        extras.put("is_preview", videoExtra?.isPreview ?: "")
        extras.put("spmid_from", "ott-platform.play-control.resident-purchase-guide.0.click")
        extras.put("bundle_search_has_copyright", widget.getReportData()?.hasSearchCopyright ?: "")
        // Without the compact guide, purchase_guide_type is left out of the bundle entirely.
        if (widget.useCompactGuide) {
            // The layout is read once into a local, so the null check and the visibility test see
            // the same reference.
            val weakGuideLayout: LinearLayout? = widget.weakGuideLayout
            // "2" when the weak guide layout is showing, otherwise "1"
            extras.put("purchase_guide_type", if (weakGuideLayout != null && weakGuideLayout.visibility == View.VISIBLE) "2" else "1")
        }
    }
}
