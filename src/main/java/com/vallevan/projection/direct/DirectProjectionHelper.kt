/*
 * Implements the projection helper by forwarding both entry points: DLNA requests are packed into
 * a parcelable and routed to the projection page, while cloud requests go straight to the shared
 * cloud receiver without any routing.
 */
package com.vallevan.projection.direct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.projection.IProjectionHelper
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.projection.cloud.onReceiveProjection
import com.vallevan.projection.dlna.DLNAProjectionParams

class DirectProjectionHelper : IProjectionHelper {
    override fun go2PlayByDlna(context: Context, url: String, metaData: String) {
        val projectionParcel = DLNAProjectionParams(url, metaData)
        val bundle = Bundle()
        // The params sit under the "projection" key, nested inside the bundle that the route
        // extras store at the default extra bundle key.
        bundle.putParcelable("projection", projectionParcel)
        BLRouter.routeTo(
            RouteRequest
                .Builder(schemeUri("/projectionv2"))
                .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle) }
                .requestCode(0).addFlag(Intent.FLAG_ACTIVITY_NO_ANIMATION).build(),
            context
        )
    }

    override fun go2PlayByCloud(context: Context, body: ProjectionBody) {
        onReceiveProjection(context, body)
    }
}
