/*
 * Shows a half-screen QR code for a parent to scan and acts on the result. continueCreate reads
 * the action, source and trigger extras, wires ChildVerifyQrView to verifyListener and reports an
 * exposure event. The QR view is resumed in onStart and paused in onStop, and a DPAD centre press
 * refreshes it. When the view reports success, onVerifySuccess either returns RESULT_OK to the
 * caller or opens the set-password page, depending on the action.
 */
package com.galrator.tv.yst.ui.main.children

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.ysttab.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

class ChildrenQRCodeActivity : BaseHalfScreenActivity(), IPvTracker {

    private var verifyAction: Int? = null
    /**
     * Assigned in continueCreate; onStart, onStop and key handling read it, and reading a lateinit
     * property before it is assigned throws.
     */
    private lateinit var qrView: ChildVerifyQrView
    private var loadingView: LoadingImageView? = null
    private var fromSpmid: String = ""
    private var triggerType: String = "" //曝光埋点中的 trigger_scene
    override fun continueCreate(savedInstanceState: Bundle?) {
        loadingView = LoadingImageView.attachTo(findViewById(android.R.id.content))
        // 4 is passed as the fallback value; with action 4, a successful scan just returns
        // RESULT_OK to the caller.
        verifyAction = BundleUtil.getInteger(intent.extras, "teenager_action", 4)
        qrView = findViewById(R.id.qr_view)
        qrView.bindViews(verifyListener)
        qrView.setAction(verifyAction ?: 4)
        fromSpmid = BundleUtil.getString(intent.extras, "from_spmid", "")
        triggerType = BundleUtil.getString(intent.extras, "triggerType", "")
        reportExposure()
    }

    private fun reportExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.kid-homepage.parent-verify-scan.all.show",
            mapOf("trigger_scene" to triggerType)
        )
    }

    override fun onStart() {
        super.onStart()
        qrView.resume()
    }

    override fun onStop() {
        super.onStop()
        qrView.pause()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.ysttab_activity_children_qr
    }

    override fun getPvEventId(): String? {
        return null
    }

    override fun getPvExtra(): Bundle? {
        return null
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key event goes through ghostHookDispatchKeyEvent, which first hands it to
        // KeyEventTransmitter and then to originDispatchKeyEvent.
        return ghostHookDispatchKeyEvent(this, event)
    }

    @Insertion(
        isStatic = false,
        name = "dispatchKeyEvent",
        owner = ["com.galrator.tv.yst.**Activity"]
    )
    @Suppress("UnusedPrivateMember")
    private fun ghostHookDispatchKeyEvent(source: Any, event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(source as? Activity, event)
        // The cast assumes source is this activity, which holds when this is called from
        // dispatchKeyEvent.
        return (source as ChildrenQRCodeActivity).originDispatchKeyEvent(event)
    }


    @Suppress("UnusedPrivateMember")
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            if (isFinishing) {
                return super.dispatchKeyEvent(event)
            }
            return super.dispatchKeyEvent(event)
        }
        BLog.i(
            "ChildrenQRCodeActivity",
            "key event action = ${event.action}, key code = ${event.keyCode} "
        )
        // Only the key-down of DPAD centre refreshes the QR view, so the matching key-up doesn't
        // refresh it a second time; every event still goes on to the default dispatch.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if(event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                qrView.refreshIfVisible()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private val verifyListener = object : ChildVerifyQrView.QrAuthListener {
        override fun onAuthSuccess() {
            onVerifySuccess()
        }

        override fun showSetTimeDialog() {
        }

    }

    fun onVerifySuccess() {
        BLog.i("ChildrenQRCodeActivity", "verify success action = ${verifyAction}")
        ToastHelper.showToast(fapp, "验证成功", Toast.LENGTH_SHORT)
        // Any action other than 4 or 5 still shows the toast and log but leaves this page open.
        when (verifyAction) {
            4 -> {//返回验证结果
                setResult(Activity.RESULT_OK)
                finish()
            }

            5 -> {//设置密码
                //验证成功后跳转至设置密码页
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/child/lock/password"))
                        .extras { put("page_type", "set_password") }
                        .build(), this
                )
                // Finishing after routing removes the QR page from the back stack, so leaving the
                // password page doesn't return here.
                finish()
            }
        }
    }
}
