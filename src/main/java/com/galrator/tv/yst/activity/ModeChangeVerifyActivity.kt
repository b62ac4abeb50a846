/*
 * Shows a QR code that must be confirmed by login before the account home mode is switched to the
 * mode named by the "click_mode" extra. On creation it attaches a loading view, connects the QR
 * view's listener and a LoginHandler, and reports an exposure event. Success reaches
 * onLoginSuccess, which stores the mode, shows a toast, clears player history and finishes with
 * RESULT_OK. QR refreshing runs only between onStart and onStop. Key events go through
 * KeyEventTransmitter before a DPAD_CENTER press can refresh the QR image.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import app.core.LayoutResources
import app.core.StringResources
import app.core.DimenRes7
import app.core.ViewIds
import app.core.StyleResources
import com.bilibili.api.BiliConfig
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.ModeVerifyQrView
import tv.danmaku.android.log.BLog

class ModeChangeVerifyActivity: BaseActivity(), LoginHandler.Callback, View.OnFocusChangeListener {

    private var loadingView:LoadingImageView? = null
    /**
     * Assigned in continueCreate; onStart, onStop and key handling all read it and would throw if
     * that had not run.
     */
    private lateinit var qrView:ModeVerifyQrView
    private var loginHandler:LoginHandler? = null
    /**
     * Kept as the raw extra and parsed only on success; null leaves the stored mode unchanged.
     */
    private var clickMode:String? = null
    override fun getContentLayoutId(): Int {
        return LayoutResources.activity_mode_change_verify
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val parent = findViewById<ViewGroup>(android.R.id.content)
        loadingView = LoadingImageView.attachTo(parent)
        qrView = findViewById(ViewIds.qr_view)
        qrView.initQrLogin(qrListener)
        // Posted, so focus is requested from the message queue rather than during creation.
        qrView.post{ focusQrView(this) }

        loginHandler = LoginHandler(this)
        loginHandler?.callback = this

        clickMode = this.intent?.getStringExtra("click_mode")
        val properties = HashMap<String, String>()
        properties.put("family_type", HomeModeStorage.getInstance().currentAccountMode.toString())
        if (BiliConfig.homeModeSwitch) {
            // A null tourist id is stored as an empty string, so the map holds only non-null
            // values.
            properties.put("device_tourist_id", BiliConfig.touristId ?: "")
        }
        NeuronReportHelper.reportExposure("ott-platform.family-type.qr-code.0.show", properties)
    }

    /**
     * Initialized when the object is constructed, so it is already set when continueCreate passes
     * it to the QR view.
     */
    private val qrListener: ModeVerifyQrView.QRListener = object : ModeVerifyQrView.QRListener {
        override fun showSetTimeDialog() {

        }

        override fun onLoginSuccess(hasGuest: Boolean) {
            this@ModeChangeVerifyActivity.onLoginSuccess(hasGuest)
        }
    }

    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    override fun onLoginSuccess(hasGuest: Boolean) {
        BLog.d("TeenagerMode","Confirm success, click mode = " + clickMode)
        clickMode?.let {
           // Non-numeric input such as "abc" makes toInt throw. The exception is caught, the mode
           // stays unchanged, and the toast and RESULT_OK still follow.
           try {
               HomeModeStorage.getInstance().setCurrentAccountMode(this, it.toInt())
           } catch (e:Exception) {
               e.printStackTrace()
           }
        }
        ToastHelper.showToastShort(this, resources.getString(StringResources.teenager_change_mode_success))
        loadingView?.setRefreshComplete()
        PlayerHistoryStorage(this).clearHistoryAsync()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Only hides the loading state, and the activity stays open for another scan.
     */
    override fun onLoginError(exception: Exception?) {
        loadingView?.setRefreshComplete()
    }

    override fun onGetCodeSuccess(url: String?) {

    }

    override fun onGetCodeError(exception: Exception?) {

    }

    override fun onStart() {
        // The window is configured before super.onStart.
        window?.setWindowAnimations(StyleResources.ShareDialogAnimation)
        window?.attributes?.apply {
            width = TvUtils.getDimensionPixelSize(DimenRes7.px_942)
            height = LayoutParams.MATCH_PARENT
            // With width px_942, full height and END gravity, the window shows as a side panel.
            gravity = Gravity.END
            // OR keeps the existing flags and adds dimming behind the window.
            flags = flags or LayoutParams.FLAG_DIM_BEHIND
            // The attributes are assigned back because editing the returned object alone does not
            // update the window.
            window?.attributes = this
        }
        super.onStart()
        // Starts after super.onStart and is stopped after super.onStop, so refreshing matches the
        // visible period.
        qrView.startRefreshQrLogin()
    }

    override fun onStop() {
        super.onStop()
        qrView.stopRefreshQrLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

    }

    companion object ModeChangeVerifyCompanion {
        // Lets KeyEventTransmitter see each key event before the activity handles it.
        @JvmStatic
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        private fun Any.hookDispatchKeyEvent(event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(this as? Activity, event)
            return (this as ModeChangeVerifyActivity).originDispatchKeyEvent(event)
        }

        /**
         * Called through qrView.post from continueCreate.
         */
        private fun focusQrView(activity: ModeChangeVerifyActivity) {
            activity.qrView.requestFocus()
        }
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            isFinishing
            return super.dispatchKeyEvent(event)
        }
        // Only key-down is checked, so one press triggers at most one refresh check.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            qrView.refreshQrImageIsNeed()
        }

        // Every event still reaches the base dispatch, including the centre press.
        return super.dispatchKeyEvent(event)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * The hook calls originDispatchKeyEvent, which calls super.dispatchKeyEvent rather than this
     * method, so the dispatch does not loop.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(event)
    }
}
