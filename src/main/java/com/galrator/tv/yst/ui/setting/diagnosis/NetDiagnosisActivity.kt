/*
 * Runs a staged connectivity check and shows it as four status rows (device, route, network,
 * server) with animated ellipses between them, plus one result line. continueCreate binds the
 * views and calls startPingCheck. The MembershipView callbacks then form a chain: setError settles
 * device and route, setLoading settles network, and setContentVisible settles server. Each success
 * calls the next presenter check, and every failure, like the final success, sets the result text
 * and reports an outcome code.
 */
package com.galrator.tv.yst.ui.setting.diagnosis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.core.MembershipView
import app.core.NetworkCheckPresenter
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.mvp.BaseMvpActivity
import com.galrator.tv.yst.widget.diagnosis.NetDiagnosisItem
import com.galrator.tv.yst.widget.diagnosis.NetEllipsisView
import java.lang.ref.WeakReference

class NetDiagnosisActivity :
    BaseMvpActivity<MembershipView, NetworkCheckPresenter>(), MembershipView, IPvTracker {

    /**
     * These stay null until continueCreate binds them, so every callback uses safe calls and skips
     * a view that is not bound yet.
     */
    private var tvItem: NetDiagnosisItem? = null
    private var routeItem: NetDiagnosisItem? = null
    private var netItem: NetDiagnosisItem? = null
    private var serverItem: NetDiagnosisItem? = null
    private var tvEllipsis: NetEllipsisView? = null
    private var routeEllipsis: NetEllipsisView? = null
    private var netEllipsis: NetEllipsisView? = null
    private var resultView: TextView? = null

    /**
     * Sends one outcome code to both report helpers: "1" all stages passed, "2" server
     * unreachable, "3" network unreachable, "4" route unreachable.
     */
    private fun reportClick(value: String) {
        InfoEyesReportHelper.reportGeneral("tv_check_click", value)
        val location = mutableMapOf(
            "result" to value
        )
        NeuronReportHelper.reportClick("ott-platform.ott-check.ott-check.0.click", location)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NetDiagnosisActivity::class.java))
        }
    }

    override fun getPageSpmid() = PvTrackerUtils.getPageName(this)

    override fun shouldReport() = PvTrackerUtils.isTrackable(this)

    override fun getPvEventId(): String = "ott-platform.ott-check.0.0.pv"

    override fun getPvExtra(): Bundle? = null

    override fun showEmpty() {
        tvItem?.refreshNetState(NetDiagnosisItem.NetState.DETECTING)
        tvEllipsis?.startLoop()
    }

    /**
     * This is the network stage. On true it stops the route ellipsis as passed and starts the API
     * domain check. On false the run ends with code "3".
     */
    override fun setLoading(f: Boolean) {
        if (f) {
            netItem?.refreshNetState(NetDiagnosisItem.NetState.SUCCESS)
            routeEllipsis?.endLoop(true)
            // The weak reference lets the presenter call back without keeping this activity
            // reachable.
            presenter?.checkApiDomain(WeakReference(this))
            netEllipsis?.startLoop()
        } else {
            netItem?.refreshNetState(NetDiagnosisItem.NetState.ERROR)
            routeEllipsis?.endLoop(false)
            resultView?.text = getString(R.string.diagnosis_net_unreachable)
            reportClick("3")
        }

    }

    override fun continueCreate(bundle: Bundle?) {
        tvItem = findViewById(R.id.diagnosis_tv)
        routeItem = findViewById(R.id.diagnosis_route)
        netItem = findViewById(R.id.diagnosis_net)
        serverItem = findViewById(R.id.diagnosis_server)
        tvEllipsis = findViewById(R.id.ellipsis_tv)
        routeEllipsis = findViewById(R.id.ellipsis_route)
        netEllipsis = findViewById(R.id.ellipsis_net)
        resultView = findViewById(R.id.check_result)

        // Starts the chain. The checking text stays until a callback replaces it.
        presenter?.startPingCheck(WeakReference(this))
        resultView?.text = getString(R.string.diagnosis_checking)
        InfoEyesReportHelper.reportVisit("tv_check_view")
    }

    /**
     * This is the last stage, so neither branch starts another check. On true it ends with code
     * "1" and on false with code "2".
     */
    override fun setContentVisible(f: Boolean) {
        if (f) {
            netEllipsis?.endLoop(true)
            serverItem?.refreshNetState(NetDiagnosisItem.NetState.SUCCESS)
            resultView?.text = getString(R.string.diagnosis_eve_ok)
            reportClick("1")
        } else {
            netEllipsis?.endLoop(false)
            serverItem?.refreshNetState(NetDiagnosisItem.NetState.ERROR)
            resultView?.text = getString(R.string.diagnosis_server_unreachable)
            reportClick("2")
        }
    }

    /**
     * The device row is marked passed in both branches, so only the route row shows the outcome.
     * On true the run moves on to checkNetworkConnected, and on false it ends with code "4".
     */
    override fun setError(f: Boolean) {
        if (f) {
            tvItem?.refreshNetState(NetDiagnosisItem.NetState.SUCCESS)
            routeItem?.refreshNetState(NetDiagnosisItem.NetState.SUCCESS)
            tvEllipsis?.endLoop(true)
            presenter?.checkNetworkConnected(WeakReference(this))
            routeEllipsis?.startLoop()
        } else {
            tvItem?.refreshNetState(NetDiagnosisItem.NetState.SUCCESS)
            routeItem?.refreshNetState(NetDiagnosisItem.NetState.ERROR)
            tvEllipsis?.endLoop(false)
            resultView?.text = getString(R.string.diagnosis_route_unreachable)
            reportClick("4")
        }
    }

    override fun createPresenter() = NetworkCheckPresenter(this)

    override fun getContentLayoutId() = R.layout.activity_net_diagnosis

    override fun attachBaseContext(newBase: Context?) {
        // The base context passes through Hooks.hookAttachContext before the superclass stores it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun enableScreenOffAd() = PlayStateHelper.enableScreenOffAd(this)

    override fun isPollPlayState() = PlayStateHelper.isPollPlayState(this)
}
