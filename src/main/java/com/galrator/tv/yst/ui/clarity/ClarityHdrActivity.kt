/*
 * Shows the HDR description screen and reports analytics for it. On creation it reads the PGC and
 * UGC ids from the intent, and a background task turns them into a JSON report payload. The same
 * step records which id becomes the page-view "cid". That cid lives in a map shared by all
 * instances through the companion object, so writing and reading it are both synchronized on the
 * map. Pressing the D-pad center key reports a click, sets result 1000 and finishes.
 */
package com.galrator.tv.yst.ui.clarity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import com.vallevan.lib.BundleUtil
import app.core.PvTrackerUtils
import bl.PageStatsProvider
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.tribe.core.internal.ContextHooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.ReportHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ClarityHdrActivity : Activity(), PageStatsProvider {

    /**
     * Up to five worker threads run the report task. onDestroy shuts the pool down and nulls it,
     * so later execute calls are skipped by the null-safe call.
     */
    private var executor: ExecutorService? = Executors.newFixedThreadPool(5)

    /**
     * Clears the shared map first so a cid from an earlier call never carries over. Ids that are
     * null or "0" are left out. When both ids are present, the UGC id is written last and wins the
     * cid: ("5", "7") gives pgc 5, ugc 7 and cid 7.
     */
    fun buildReportJson(callerId: String?, albumId: String?): String = synchronized(cidParams) {
        cidParams.clear()
        val jsonObject = JSONObject()
        jsonObject.put("from", "in")
        jsonObject.put("resource", "detail")
        if (callerId != null && callerId != "0") {
            jsonObject.put("pgc", callerId)
            cidParams["cid"] = callerId
        }
        if (albumId != null && albumId != "0") {
            jsonObject.put("ugc", albumId)
            cidParams["cid"] = albumId
        }
        jsonObject.toJSONString()
    }

    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("cid", synchronized(cidParams) { cidParams["cid"] })
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hdr_desc)
        val extras = intent.extras
        // Missing ids default to 0L, which toString turns into "0", so buildReportJson then drops
        // them.
        val callerId = BundleUtil.getLong(extras, "PGC_ID", 0L)
        val albumId = BundleUtil.getLong(extras, "UGC_ID", 0L)
        executor?.execute(object : Runnable {

            override fun run() {
                val json = buildReportJson(callerId.toString(), albumId.toString())
                ReportHelper.reportEvent("tv_hdr_view", json)
            }
        })
    }

    override fun onDestroy() {
        executor?.shutdown()
        executor = null
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            val extras = intent.extras
            BundleUtil.getInteger(extras, "HDRwhich", 0)
            ReportHelper.reportEvent("tv_hdr_click", "1")
            ReportHelper.reportClick("ott-player.hdr.hdr.0.click")
            setResult(1000)
            finish()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun getPvEventId(): String {
        return "ott-player.hdr.0.0.pv"
    }

    private fun attachBaseContextInternal(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun attachBaseContext(newBase: Context) {
        attachBaseContextInternal(ContextHooks.wrapBaseContext(this, newBase))
    }

    companion object {
        private val cidParams = HashMap<String, String>()
    }
}
