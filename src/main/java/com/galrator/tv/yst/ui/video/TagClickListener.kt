/*
 * On a click from a view tagged with a DetailTag, builds a request for the /detail/label route
 * with the tag's tid and tname, updates the activity's spmid and reports the click.
 */
package com.galrator.tv.yst.ui.video

import android.app.Activity
import android.view.View
import bl.RoutePaths
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.c_2
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.ui.detail.BaseDetailActivity

internal class TagClickListener constructor(private val activity: Activity, private val holder:VideoDetailHeadVH) : View.OnClickListener {
    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is BiliVideoDetail.DetailTag) {
            c_2.A(RouteRequest.a(RoutePaths.toUri("/detail/label")).x { req ->
                req.a("bundle_tag_id", tag.tid)
                req.a("bundle_tag_name", tag.tname)
            }.v())
            (activity as BaseDetailActivity).updateSpmid("ott-platform.ott-tag.0.0")
            ReportHelper.reportEvent("tv_detail_click", "11")
            ReportHelper.reportDetailClick("1", holder.avid, "4")
        }
    }
}
