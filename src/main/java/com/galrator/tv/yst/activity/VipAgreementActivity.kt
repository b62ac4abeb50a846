/*
 * Hosts the VIP agreement screen with its own layout and page-view tracking. It also offers a
 * static entry that routes to the scrollable web page route with the agreement address and
 * auto-focus turned on.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.os.Bundle
import app.core.LayoutIds2
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.vallevan.lib.route.schemeUri

class VipAgreementActivity : BaseActivity(), IPvTracker {

    companion object {
        /**
         * Opens the agreement through the router instead of starting this activity, so callers
         * need only a Context.
         */
        fun openAgreementPage(context: Context) {
            val parameters = RouteRequest.Builder(schemeUri("/web_v2_scrollable"))
                .extras {
                    put("url", "https://www.vip-agreement.example/blackboard/activity-EI4rumLZd.html")
                    put("autoFocus", "true")
                }.build()
            BLRouter.routeTo(parameters, context)
        }
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-vip.info.0.0")
    }

    override fun attachBaseContext(base: Context?) {
        // The base context goes through Hooks.hookAttachContext before the superclass receives it.
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
    }

    override fun getContentLayoutId(): Int {
        return LayoutIds2.activity_vip_agreement
    }

    override fun getPvEventId(): String {
        return "ott-vip.info.0.0.pv"
    }
}
