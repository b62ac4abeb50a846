/*
 * Verifies a QR confirmation before entering, configuring or leaving teenager mode, shown as a
 * dimmed side panel on the right of the screen. The intent's "teenager_action" picks the title and
 * what a confirmation does. The QR view reports through qrListener into handleConfirm, which
 * either applies teenager mode, returns a verify-success result, or asks the server to switch back
 * to a normal mode. Mode switches refresh categories through CategoryManager, then store the new
 * mode and mark the home tabs for refresh. Key events pass through the companion hook, which
 * reports them before the activity's own handling runs.
 */
package com.galrator.tv.yst.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import bl.KeyEventReporter

import bolts.Task

import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.accountmode.AccountModeApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.HistoryDBStorage
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.tracer.ActivityCallBack
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainFragmentHelper

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic

import tv.danmaku.android.log.BLog

class TeenagerVerifyActivity : BaseActivity(), LoginHandler.Callback, View.OnFocusChangeListener {

    /**
     * Set in continueCreate. onStart, onStop and the DPAD_CENTER handling all read it, so they
     * rely on continueCreate having run first.
     */
    private lateinit var qrView: TeenagerVerifyQrView

    private var loadingView: LoadingImageView? = null
    private var titleView: TextView? = null
    private var loginHandler: LoginHandler? = null
    /**
     * Raw "click_mode" extra. onLoginSuccess parses it to an Int account mode; when it is absent,
     * nothing is stored, and when it is not numeric the parse throws and is caught.
     */
    private var clickMode: String? = null
    /**
     * Run-time store; switchAccountMode removes the entry whose key is today's start time in
     * milliseconds, written as a decimal string.
     */
    private val prefs = SharedPreferencesHelper(BiliContext.application(), "APP_RUN_TIME")

    /**
     *   1-login
     *   2-set
     *   3-exit
     */
    private var teenagerAction: Int? = null

    /**
     * Only a confirmation moves the flow on; a TLS failure offers the set-time dialog.
     */
    private val qrListener = object : TeenagerVerifyQrView.QrListener {
        override fun onSslError() {
            loginHandler?.showSetTimeDialog(this@TeenagerVerifyActivity)
        }

        override fun onQrResult(status: Boolean) {
            handleConfirm(status)
        }
    }

    /**
     * Zeroes hour, minute and second, then drops the milliseconds by integer division. For
     * example, 10:15:30.456 becomes 00:00:00.456, then (x / 1000) * 1000 gives exactly
     * 00:00:00.000 in local time.
     */
    private fun getTodayStartMillis(): Long {
        val todayCalendar = Calendar.getInstance()
        todayCalendar.time = Date()
        todayCalendar[Calendar.HOUR_OF_DAY] = 0
        todayCalendar[Calendar.MINUTE] = 0
        todayCalendar[Calendar.SECOND] = 0
        return (todayCalendar.timeInMillis / 1000) * 1000
    }

    /**
     * Leaves teenager mode locally and resets every run-time counter before the server call, so
     * usage timing restarts from now whatever the server answers.
     */
    private fun switchAccountMode() {
        BiliAccount.get(this).logoutTeenagerMode()

        // Reset the recorded app run time
        prefs.remove(getTodayStartMillis().toString())
        ActivityCallBack.mRunTimeThisRun = 0
        ActivityCallBack.mRunTimeToday = 0
        ActivityCallBack.mLocalTodayTime = 0
        ActivityCallBack.mAppStartTime = System.currentTimeMillis()

        // A null access key is sent as an empty string.
        val switchAccessToken: String = BiliAccount.get(this@TeenagerVerifyActivity).accessKey?:""
        // 4 for the tourist access key, 1 otherwise
        val switchAccountMode = if (BiliConfig.touristAccessKey == switchAccessToken) 4 else 1
        ServiceGenerator.createService(AccountModeApiService::class.java)
            .commonSwitchMode(switchAccessToken, BiliConfig.touristAccessKey, switchAccountMode.toString())
            .enqueue(object : BiliApiDataCallback<JSONObject>() {
                override fun onDataSuccess(data: JSONObject?) {
                    // The mode chosen before the request also picks the follow-up here; any other
                    // value would do nothing, but only 4 and 1 can occur.
                    when (switchAccountMode) {
                        4 -> {
                            // Runs changeToFamily(false) and then, on the UI thread, refreshes
                            // categories. Stored history is cleared and the mode saved only when
                            // that refresh finishes, after which the screen closes.
                            AccountHelper.changeToFamily(false).continueWith({
                                CategoryManager.refresh(WeakReference(this@TeenagerVerifyActivity), true, object : CategoryManager.UpdateListener {
                                    override fun onFinished(list: List<CategoryMeta>) {
                                        MainFragmentHelper.setNeedRefreshTab(true)
                                        HistoryDBStorage(FoundationAlias.getFapp()).clearHistorySync()
                                        HomeModeStorage.getInstance().setCurrentAccountMode(this@TeenagerVerifyActivity, switchAccountMode)
                                        ToastHelper.showToastShort(
                                            FoundationAlias.getFapp(), FoundationAlias.getFapp().getResources().getString(R.string.teenager_change_mode_success))
                                        finish()
                                    }
                                })
                                // continueWith needs a return value; null is returned because
                                // nothing is chained after this task.
                                return@continueWith null
                            }, Task.UI_THREAD_EXECUTOR)
                        }
                        1 -> {
                            applyAccountMode(switchAccountMode)
                        }
                    }
                }

                // On failure, the account is still moved to person mode and the screen closed, so
                // the teenager logout done earlier is not undone.
                override fun onError(t: Throwable?) {
                    BLog.e("MainActivity", "getCurrentHomeMode ERROR: Throwable:$t")
                    ToastHelper.showToastShort(
                        FoundationAlias.getFapp(),
                        FoundationAlias.getFapp().getResources().getString(R.string.teenager_change_mode_error),
                    )
                    BiliAccount.get(this@TeenagerVerifyActivity).changeToPersonMode()
                    finish()
                }
            })
    }

    /**
     * Result code 1007 with the "verifySuccess" extra tells the caller that only verification
     * happened, with no mode change, as opposed to RESULT_OK from the mode-switching paths.
     */
    private fun finishWithVerifySuccess() {
        ToastHelper.showToastShort(FoundationAlias.getFapp(), FoundationAlias.getFapp().getResources().getString(R.string.teenager_verify_success))
        val intent = Intent().apply {
            putExtra("verifySuccess", true)
        }
        setResult(1007, intent)
        finish()
    }

    /**
     * Path for mode 1. Storing the mode, switching to person mode, stopping the loading indicator
     * and returning RESULT_OK all wait for the category refresh to finish.
     */
    fun applyAccountMode(switchAccountMode: Int) {
        CategoryManager.refresh(WeakReference(this@TeenagerVerifyActivity), true, object : CategoryManager.UpdateListener {
            override fun onFinished(list: List<CategoryMeta>) {
                MainFragmentHelper.setNeedRefreshTab(true)
                HomeModeStorage.getInstance().setCurrentAccountMode(this@TeenagerVerifyActivity, switchAccountMode)
                BiliAccount.get(this@TeenagerVerifyActivity).changeToPersonMode()
                ToastHelper.showToastShort(FoundationAlias.getFapp(), FoundationAlias.getFapp().getResources().getString(R.string.teenager_change_mode_success))
                loadingView?.setRefreshComplete()
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Empty; present only to satisfy View.OnFocusChangeListener.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {}

    fun handleConfirm(status: Boolean) {
        // A null action is handled as login, as the QR view does. An unknown action ignores the
        // confirmation, and the screen stays open.
        when (teenagerAction) {
            1, null -> { // change to teenager mode
                onLoginSuccess(status)
            }

            2 -> { // change to teenager mode setting
                finishWithVerifySuccess()
            }
            3 -> { // change to exit
                switchAccountMode()
            }

            else -> {}
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_teenager_verify
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        loadingView = LoadingImageView.attachTo(findViewById(android.R.id.content))
        // toInt throws NumberFormatException on a non-numeric extra. An absent extra leaves the
        // action null, which the title and handleConfirm both treat as login.
        teenagerAction = intent?.getStringExtra("teenager_action")?.toInt()
        titleView = findViewById(R.id.teenger_verify_title)
        titleView?.let {
            it.text = when (teenagerAction) {
                2 -> {
                    getString(R.string.teenager_verify_title_setting)
                }

                3 -> {
                    getString(R.string.teenager_verify_title_exit)
                }

                else -> {
                    getString(R.string.teenager_verify_title)
                }
            }
        }
        qrView = findViewById(R.id.teenger_verify_qr_view)
        qrView.bind(qrListener)
        // The QR view needs a concrete action, so null becomes 1, matching handleConfirm's null
        // branch.
        qrView.teenagerAction = teenagerAction ?: 1
        // Posted so focus is requested after the view is attached and laid out.
        qrView.post { qrView.requestFocus() }
        loginHandler = LoginHandler(this)
        loginHandler?.callback = this
        clickMode = this.intent?.getStringExtra("click_mode")

        // Exposure report tagged with the current account mode. The tourist id is added only when
        // homeModeSwitch is on, and a null id becomes an empty string.
        val params = hashMapOf("family_type" to HomeModeStorage.getInstance().currentAccountMode.toString())
        if (BiliConfig.homeModeSwitch) {
            params["device_tourist_id"] = BiliConfig.touristId ?: ""
        }
        NeuronReportHelper.reportExposure("ott-platform.family-type.qr-code.0.show", params)
    }

    /**
     * Runs after the hook has reported the key. A DPAD_CENTER press retries the QR code if its
     * error state is showing, and the event still goes on to the default dispatch.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            if (isFinishing) {
            }
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            qrView.retryIfErrorShown()
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Routed through the companion hook so every key is reported before it is handled.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        // Window animation and attributes are set before super.onStart. The panel is px_942 wide,
        // full height, pinned to the end edge and dims what lies behind it. Reassigning attributes
        // is what applies the changes.
        window?.setWindowAnimations(R.style.ShareDialogAnimation)
        window?.attributes?.apply {
            width = TvUtils.getDimensionPixelSize(R.dimen.px_942)
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = this
        }
        super.onStart()
        // Resumed here and paused in onStop, so QR polling only runs while the panel is visible.
        qrView.resume()
    }

    override fun onStop() {
        super.onStop()
        qrView.pause()
    }

    /**
     * isQrcode is not used. The mode from clickMode is stored, the account switched to teenager
     * mode and player history cleared asynchronously. The result and finish() are issued at once,
     * without waiting for the refresh; the refresh listener later clears the database history and
     * shows the toast.
     */
    override fun onLoginSuccess(isQrcode: Boolean) {
        BLog.d("TeenagerMode", "Confirm success, click mode = $clickMode" )
        clickMode?.let {
            try {
                HomeModeStorage.getInstance().setCurrentAccountMode(this@TeenagerVerifyActivity, it.toInt())
                BiliAccount.get(this).changeToTeenagerMode()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        loadingView?.setRefreshComplete()

        val storage = PlayerHistoryStorage(this@TeenagerVerifyActivity)
        storage.clearHistoryAsync()
        CategoryManager.refresh(WeakReference(this@TeenagerVerifyActivity), true, object : CategoryManager.UpdateListener {
            override fun onFinished(list: List<CategoryMeta>) {
                MainFragmentHelper.setNeedRefreshTab(true)
                HistoryDBStorage(FoundationAlias.getFapp()).clearHistorySync()

                BiliAccount.get(this@TeenagerVerifyActivity).changeToTeenagerMode()

                ToastHelper.showToastShort(FoundationAlias.getFapp(), FoundationAlias.getFapp().getResources().getString(R.string.teenager_change_mode_success))
                finish()
            }
        })
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Only stops the loading indicator; the screen stays open for another attempt.
     */
    override fun onLoginError(error: Exception?) {
        loadingView?.setRefreshComplete()
    }

    /**
     * Code callbacks are not used by this screen.
     */
    override fun onGetCodeSuccess(code: String?) {}

    override fun onGetCodeError(error: Exception?) {}

    /**
     * Shows the loading indicator until onLoginSuccess or onLoginError stops it.
     */
    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context passes through Hooks.hookAttachContext before the normal attach.
        `_attachBaseContext`(Hooks.hookAttachContext(this, newBase))
    }

    private fun `_attachBaseContext`(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    companion object {
        @JvmStatic
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventReporter.report(event)
            return (instance as TeenagerVerifyActivity).originDispatchKeyEvent(event)
        }
    }
}
