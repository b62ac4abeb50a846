/*
 * Shows a right-side QR panel that verifies the user for a teenager-mode action chosen by the
 * teenager_action extra: 1 enters teenager mode, 2 only reports success to the caller, and 3
 * leaves child mode. The QR view reports verification through qrListener to onVerifyResult, which
 * dispatches on the action. LoginHandler callbacks drive the loading indicator and can also reach
 * onLoginSuccess. Mode changes write HomeModeStorage, switch the BiliAccount mode and refresh
 * categories, and every success path ends in finish. QR refreshing runs between onStart and
 * onStop.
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
import android.view.WindowManager
import android.widget.TextView

import app.core.DimenResources
import app.core.LayoutResources
import app.core.StringResources
import app.core.StyleResources
import app.core.ViewIds

import bolts.Task

import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.HistoryDBStorage
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.widget.TeenagerVerifyQrView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.tracer.ActivityCallBack

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

class TeenagerVerifyActivity : BaseActivity(), LoginHandler.Callback, View.OnFocusChangeListener {
    private var loginHandler: LoginHandler? = null
    private var loadingView: LoadingImageView? = null
    private var clickMode: String? = null
    private var titleView: TextView? = null
    /**
     * Read once in continueCreate with 0 as the default. Values 2 and 3 pick their own titles and
     * outcomes; any other value uses the default title.
     */
    private var teenagerAction: Int? = null
    private val appRunTimePrefs = SharedPreferencesHelper(BiliContext.application(), "APP_RUN_TIME")
    private lateinit var qrView: TeenagerVerifyQrView

    /**
     * Bridges QR view events. Only the verification result is acted on, by forwarding it to
     * onVerifyResult; the set-time request does nothing here.
     */
    private val qrListener = object : TeenagerVerifyQrView.QRListener {
        override fun showSetTimeDialog() {
        }

        override fun onTeenagerVerifySuccess(isVerifiedSuccess: Boolean) {
            onVerifyResult(isVerifiedSuccess)
        }
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        loadingView = LoadingImageView.attachTo(findViewById<ViewGroup>(android.R.id.content))
        val extras = intent.extras
        // A missing extra gives 0, which shows the default title and has no branch in
        // onVerifyResult, so a QR verification does nothing for it.
        teenagerAction = BundleUtil.getInteger(extras, "teenager_action", 0)

        titleView = findViewById(ViewIds.teenger_verify_title)
        titleView?.let {
            when (teenagerAction) {
                2 -> {
                    it.text = getString(StringResources.teenager_verify_title_setting)
                }
                3 -> {
                    it.text = getString(StringResources.teenager_verify_title_exit)
                }
                else -> {
                    it.text = getString(StringResources.teenager_verify_title)
                }
            }
        }

        qrView = findViewById(ViewIds.teenger_verify_qr_view)
        qrView.initQrLogin(qrListener)
        qrView.setTeenagerAction(teenagerAction ?: 1)
        // Posting defers the focus request until the view has been attached and laid out.
        qrView.post {
            requestQrFocus()
        }
        loginHandler = LoginHandler(this)
        loginHandler!!.callback = this
        clickMode = intent?.getStringExtra("click_mode")
        val map = HashMap<String, String>()
        // The exposure report carries the current mode, for example family_type "4". The tourist
        // id is added only when the home-mode switch is on, and is an empty string when absent.
        map["family_type"] = "${HomeModeStorage.getInstance().currentAccountMode}"
        if (BiliConfig.homeModeSwitch) {
            map["device_tourist_id"] = BiliConfig.touristId ?: ""
        }
        NeuronReportHelper.reportExposure("ott-platform.family-type.qr-code.0.show", map)
    }

    private fun requestQrFocus() {
        qrView.requestFocus()
    }

    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    override fun onGetCodeSuccess(code: String?) {
    }

    override fun onGetCodeError(e: Exception?) {
    }

    /**
     * Entered from LoginHandler or from onVerifyResult for action 1. A non-numeric click_mode
     * throws inside the try, so neither the stored mode nor the teenager switch is applied.
     * History clearing and the category refresh still run.
     */
    override fun onLoginSuccess(isRefreshed: Boolean) {
        BLog.d("TeenagerMode", "Confirm success, click mode = $clickMode")
        if (clickMode != null) {
            try {
                val mode = Integer.parseInt(clickMode!!)
                HomeModeStorage.getInstance().setCurrentAccountMode(this, mode)
                BiliAccount.get(this).changeToTeenagerMode()
                // Resets ActivityCallBack's app start time to the moment teenager mode is applied.
                ActivityCallBack.mAppStartTime = System.currentTimeMillis()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadingView?.setRefreshComplete()
        PlayerHistoryStorage(this).clearHistoryAsync()
        // The WeakReference lets the refresh outlive this activity, which finishes just below. The
        // listener then flags the tabs, clears stored history, switches to teenager mode again and
        // shows the toast.
        CategoryManager.refresh(WeakReference(this), true, object : CategoryManager.UpdateListener {
            override fun onFinished(categoryMetas: List<CategoryMeta>) {
                MainFragmentHelper.needRefreshTab = true;
                HistoryDBStorage(fapp).clearHistorySync()
                BiliAccount.get(this@TeenagerVerifyActivity).changeToTeenagerMode()
                ToastHelper.showToastShort(fapp, fapp.resources.getString(StringResources.teenager_change_mode_success))
                finish()
            }
        })
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Only action 1 uses the verification flag. Actions 2 and 3 treat the call itself as success,
     * and any other action leaves the panel open.
     */
    private fun onVerifyResult(isVerifiedSuccess: Boolean) {
        when (teenagerAction) {
            1 -> {
                onLoginSuccess(isVerifiedSuccess)
            }

            2 -> {
                finishWithVerifySuccess()
            }

            3 -> {
                handleChildModeExit()
            }

        }
    }

    override fun onLoginError(e: Exception?) {
        loadingView?.setRefreshComplete()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

    }

    override fun onStart() {
        val window = window
        // Appears as a panel of px_942 width and full height, pinned to the end edge, with the
        // content behind it dimmed.
        window?.setWindowAnimations(StyleResources.ShareDialogAnimation)
        val params = window?.attributes
        if (params != null) {
            params.width = TvUtils.getDimensionPixelSize(DimenResources.px_942)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.END
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = params
        }
        super.onStart()
        // QR refreshing starts after super.onStart and stops in onStop, so it runs only while the
        // panel is visible.
        qrView.startRefreshQrLogin()
    }

    override fun onStop() {
        super.onStop()
        qrView.stopRefreshQrLogin()
    }

    /**
     * Categories are reset first, then the mode is stored and the account is switched to person
     * mode. The caller receives RESULT_OK.
     */
    fun switchToPersonMode(mode: Int) {
        CategoryManager.reset()
        HomeModeStorage.getInstance().setCurrentAccountMode(this, mode)
        BiliAccount.get(this).changeToPersonMode()
        ToastHelper.showToastShort(fapp, fapp.resources.getString(StringResources.teenager_change_mode_success))
        loadingView?.setRefreshComplete()
        setResult(RESULT_OK)
        finish()
    }

    private fun handleChildModeExit() {
        // The first lambda handles failure with an error toast and finish. The trailing lambda
        // receives the mode to return to.
        HomeModeStorage.exitChildModeBackToLastMode(this, {
            ToastHelper.showToastShort(fapp, fapp.resources.getString(StringResources.teenager_change_mode_error))
            finish()
        }) { mode ->
            when (mode) {
                // Mode 1 switches straight to person mode. Mode 4 calls changeToFamily(false) and,
                // once that task completes, refreshes categories on the UI thread whether or not
                // the task failed; RefreshFinishListener then stores the mode and finishes. Other
                // modes leave the panel open.
                1 -> {
                    switchToPersonMode(mode)
                }

                4 -> {
                    AccountHelper.changeToFamily(false).continueWith({
                        CategoryManager.refresh(WeakReference(this@TeenagerVerifyActivity), true, RefreshFinishListener(this, mode))
                        null
                    }, Task.UI_THREAD_EXECUTOR)
                }
            }
        }
    }

    private fun finishWithVerifySuccess() {
        ToastHelper.showToastShort(
            fapp,
            fapp.resources.getString(StringResources.teenager_verify_success)
        )
        val result = Intent()
        result.putExtra("verifySuccess", true)
        // The caller gets result code 1007 with verifySuccess set to true, rather than RESULT_OK.
        setResult(1007, result)
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            // A center-key down asks the QR view to refresh its image if needed. The event still
            // continues to super either way.
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                qrView.refreshQrImageIsNeed()
            }
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getContentLayoutId(): Int = LayoutResources.activity_teenager_verify

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Follows the same hook shape as TeenagerTimeVerifyActivity: KeyEventTransmitter is
         * notified first, then the cast instance filters the event.
         */
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        @JvmStatic
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            return (instance as TeenagerVerifyActivity).originDispatchKeyEvent(event)
        }
    }
}
