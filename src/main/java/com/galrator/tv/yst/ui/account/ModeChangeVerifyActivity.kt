/*
 * Shows a QR verification view and, once verification succeeds, switches the home account mode to
 * the value passed in the "click_mode" extra. continueCreate wires the QR view's listener and a
 * LoginHandler. Success from either one ends in onLoginSuccess, which stores the mode, clears
 * player history asynchronously, returns RESULT_OK and finishes. onStart turns the window into a
 * dimmed panel docked at the end edge and resumes the QR view, and onStop pauses it. Key events
 * are reported before normal dispatch.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import bl.KeyEventReporter
import com.bilibili.api.BiliConfig
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import tv.danmaku.android.log.BLog
import java.util.HashMap

class ModeChangeVerifyActivity : BaseActivity(), LoginHandler.Callback, View.OnFocusChangeListener {
    private var loadingView: LoadingImageView? = null
    private var loginHandler: LoginHandler? = null
    private var clickMode: String? = null

    private lateinit var qrView: ModeVerifyQrView
    /**
     * On an SSL error the set-time dialog goes through loginHandler, which stays null until
     * continueCreate has run.
     */
    private val qrLoginListener: ModeVerifyQrView.QrLoginListener = object : ModeVerifyQrView.QrLoginListener {
        override fun onLoginSuccess(success: Boolean) {
            this@ModeChangeVerifyActivity.onLoginSuccess(success)
        }

        override fun onSslError() {
            loginHandler?.showSetTimeDialog(this@ModeChangeVerifyActivity)
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
    }

    private fun requestQrFocus() {
        qrView.requestFocus()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return __dispatchKeyEvent(event)
    }

    @Insertion(owner = ["com.galrator.tv.yst.**Activity"], name = "dispatchKeyEvent", isStatic = false)
    private fun __dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventReporter.report(event)
        return originDispatchKeyEvent(event)
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            isFinishing
            return super.dispatchKeyEvent(event)
        }
        // Only ACTION_DOWN is checked, so one press of the centre key triggers one retry rather
        // than a second retry on key up.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // 手动调用retry重新获取二维码
            qrView.retryIfErrorVisible()
        }
        // The event is still dispatched after a retry, so normal focus and click handling is not
        // lost.
        return super.dispatchKeyEvent(event)
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // 初始化 loading 视图
        loadingView = LoadingImageView.attachTo(findViewById(android.R.id.content))

        // 初始化二维码视图
        qrView = findViewById(R.id.qr_view)
        qrView.bindViews(qrLoginListener)
        // Posting the focus request defers it until after the current layout pass instead of
        // running it inside continueCreate.
        qrView.post {
            requestQrFocus()
        }

        // 初始化逻辑层
        loginHandler = LoginHandler(this)
        loginHandler?.callback = this

        intent?.let {
            // If the extra is absent, clickMode stays null and a later success leaves the stored
            // mode unchanged.
            clickMode = it.getStringExtra("click_mode")
        }

        val reporterMap = HashMap<String, String>()
        // The exposure records the mode in effect before any change.
        reporterMap["family_type"] = HomeModeStorage.getInstance().currentAccountMode.toString()
        if (BiliConfig.homeModeSwitch) {
            // The tourist id is added only when homeModeSwitch is on, and a null id becomes an
            // empty string.
            reporterMap["device_tourist_id"] = BiliConfig.touristId ?: ""
        }
        NeuronReportHelper.reportExposure("ott-platform.family-type.qr-code.0.show", reporterMap)
    }

    override fun getContentLayoutId() = R.layout.activity_mode_change_verify

    override fun onGetCodeError(error: Exception?) {
    }

    override fun onGetCodeSuccess(qrCodeUrl: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A login error only stops the loading indicator, and the activity stays open for another try.
     */
    override fun onLoginError(error: Exception?) {
        loadingView?.setRefreshComplete()
    }

    override fun onLoginSuccess(fromQrcode: Boolean) {
        BLog.d("TeenagerMode", "Confirm success, click mode = $clickMode")
        clickMode?.let {
            try {
                // A non-numeric mode such as "abc" throws in toInt and is only logged, so the
                // toast, history clear and RESULT_OK still follow.
                HomeModeStorage.getInstance().setCurrentAccountMode(this, it.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ToastHelper.showToastShort(this, resources.getString(R.string.teenager_change_mode_success))
        loadingView?.setRefreshComplete()
        val historyStorage = PlayerHistoryStorage(this)
        historyStorage.clearHistoryAsync()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    override fun onStart() {
        // The window is set up before super.onStart. flags is OR-ed so existing flags are kept,
        // and assigning attributes back applies the changes.
        window?.setWindowAnimations(R.style.ShareDialogAnimation)
        window?.attributes?.apply {
            width = TvUtils.getDimensionPixelSize(R.dimen.px_942)
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = this
        }
        super.onStart()
        // Resuming here and pausing in onStop keeps the QR view active only while the activity is
        // started.
        qrView.resume()
    }

    override fun onStop() {
        super.onStop()
        qrView.pause()
    }

    private fun attachBaseContextSuper(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is passed through Hooks.hookAttachContext before the superclass
        // receives it.
        attachBaseContextSuper(Hooks.hookAttachContext(this, newBase))
    }

    companion object
}
