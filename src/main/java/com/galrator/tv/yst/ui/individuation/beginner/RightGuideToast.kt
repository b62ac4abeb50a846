/*
 * Shows a custom top-end toast, once per shown key, two seconds after show is called, pointing the
 * user to the right. show launches a coroutine on the view's lifecycle scope, or on a standalone
 * main scope, that builds and shows the toast, reports the exposure and marks the guide shown. The
 * job and the toast are kept in fields so that D-pad keys and dismiss can cancel a pending show or
 * hide a visible toast.
 */
package com.galrator.tv.yst.ui.individuation.beginner

import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.core.BaseGuidePresenter
import app.core.GuideActionListener
import app.core.RightWardViewData

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.util.orFalse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 向右引导气泡展示
 */
class RightGuideToast(private val mData: RightWardViewData) : BaseGuidePresenter() {

    private var toast: Toast? = null
    private var job: Job? = null

    override fun show(view: View?, holder: GuideActionListener?) {

        if (hasShown()) {
            return
        }

        if (mData.rightWard) {
            val lifecycleOwner = view?.findViewTreeLifecycleOwner()
            // Without a lifecycle owner the fallback scope is not tied to the view, so only
            // cancelling the job stops it.
            job = (lifecycleOwner?.lifecycleScope
                ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)).launch(
                Dispatchers.Main
            ) {
                delay(2000)
                try {
                    // Cancels any toast left from an earlier run before a new one is created.
                    toast?.cancel()

                    val toast = Toast(view?.context)
                    val toastView = LayoutInflater.from(view?.context)
                        .inflate(R.layout.ystui_layout_tab_right_guide_toast, null)
                    toastView?.findViewById<TextView>(R.id.message)?.run {
                        val content = mData.rightWardText ?: ""
                        val text = if (content.isBlank()) {
                            "没找到想看的？向右探索更多分区吧"
                        } else content
                        this.text = text
                    }

                    toast.view = toastView
                    toast.duration = Toast.LENGTH_LONG
                    toast.setGravity(Gravity.END or Gravity.TOP, 0, 0)

                    toast.show()

                    NeuronReportHelper.reportExposure("ott-platform.ott-recommend.slide-right.0.show")
                    // Reached only if every earlier step succeeded; a thrown error skips it.
                    markShown()
                    this@RightGuideToast.toast = toast
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getShownKey(): String {
        // Logged-in users get a key with their mid; logged-out users share one key with an empty
        // suffix.
        return "yst:prompt_shown_tab_right_${if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) BiliAccount.get(FoundationAlias.getFapp()).mid().toString() else ""}"
    }

    override fun onKeyEvent(event: KeyEvent?): Boolean {
        // Key-up events return false at once; key-down and null events go on to the checks below.
        if (event?.action == KeyEvent.ACTION_UP) {
            return false
        }

        if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
            event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
            event?.keyCode == KeyEvent.KEYCODE_DPAD_UP ||
            event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        ) {
            // Any arrow key cancels a pending delayed show; right also hides a toast that is
            // already visible.
            job?.cancel()
            if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                dismiss()
            }
        }

        return super.onKeyEvent(event)
    }

    override fun isShowing(): Boolean {
        // True only while the toast view is both shown and attached to a window; false when no
        // toast exists.
        return toast?.view?.let { it.isShown.orFalse() && ViewCompat.isAttachedToWindow(it) }.orFalse()
    }

    override fun dismiss() {
        job?.cancel()
        toast?.cancel()
    }
}
