/*
 * Shows a full-screen, right-aligned activity styled as a dialog that lists the saved account
 * history so the user can switch or add an account. Launch parameters are copied from the intent
 * into fields in continueCreate and reused for the network requests, exposure reports and the
 * QR-login jump. Two requests run from continueCreate: one passes retention data to the adapter
 * and one sets the title. The account list is reloaded on every onStart. An optional countdown
 * ticks once a second on the main thread until it finishes the activity, and any key dispatch
 * cancels it. The adapter reports back through the PlaybackCallback2 overrides and two listeners,
 * which set the result, refresh categories and turn D-pad handling on or off.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.LayoutResources
import app.core.RedDotHolder
import app.core.StateListener
import app.core.PlaybackCallback2
import app.core.StringRes2
import app.core.StringResources
import app.core.StyleResources
import app.core.ViewIds

import bolts.Task

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.base.util.HandlerThreads
import com.bilibili.base.util.requireActivity
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.BiliPassport
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.account.login.LoginReason
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.LoginCombine
import com.galrator.tv.yst.api.TeenagerApiService
import com.galrator.tv.yst.api.account.bean.AccountExitInfoBean
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.MainMyRefreshEvent
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.util.EventBusUtil
import com.vallevan.account.databinding.DialogAccountChooseBinding
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2String

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

class AccountChooseDialog : BaseActivity(), PlaybackCallback2 {
    /**
     * Filled from the "spm_id" extra. It is used to pick the configured login reason and is sent
     * in requests and reports, while spmid below comes from the separate "spmid" extra.
     */
    private var spmId: String? = ""
    private var spmid: String? = ""
    private var fromPage: String? = ""

    /**
     * Sent to the exit-info query, the combined login request, the QR-login jump and reports.
     * onComplete only reports when it equals "6", "8" or "9".
     */
    private var watchRight: String? = ""

    private var livePayType: String? = ""

    private var trigger: String? = ""
    /**
     * -1 means the extra was absent. reportLoginShow then sends an empty string instead of the
     * number.
     */
    private var sectionType = -1
    /**
     * Values of zero or less hide the countdown row. Otherwise it is decremented once per timer
     * tick until it drops below zero.
     */
    private var countdownSeconds = -1
    private var countdownTitle: String? = ""
    private var recyclerView: RecyclerView? = null
    private var placeholderView: View? = null
    private var adapter: AccountChooseAdapter? = null
    private var loadingView: LoadingImageView? = null
    private var loginTitleView: TextView? = null

    // 加载账号退出信息
    private var exitInfoCall: BiliCall<GeneralResponse<AccountExitInfoBean?>>? = null
    /**
     * Null whenever no countdown is running. cancelCountdown resets it to null, so a later read of
     * countdownTimerLocal creates a fresh Timer.
     */
    private var countdownTimer: Timer? = null

    private var isFromBackHome = false
    private var loginExtend: String? = ""
    private var isPreview: String? = null
    private var source: String? = ""
    private var situation: String? = ""
    private var entry: String? = null
    /**
     * Written by the adapter's StateListener. While false, dispatchKeyEvent consumes D-pad and
     * enter keys so they never reach the list.
     */
    private var focusEnabled = true
    /**
     * Read lazily on first use, which happens after the intent is available.
     */
    private val fromSpmid: String? by lazy {
        BundleUtil.getString(intent?.extras, "from_spmid")
    }
    private val countdownTimerLocal: Timer
        get() {
            if (countdownTimer == null) {
                countdownTimer = Timer()
            }
            return countdownTimer!!
        }

    /**
     * Passes the same launch parameters as onStop3, differing only in the third argument.
     */
    override fun onStart3() {
        LoginDialog.start(
            this, 0, "5", source, watchRight, sectionType.toString(), trigger, fromSpmid,
            spmid, spmId, isPreview
        )
    }

    override fun onStop3() {
        LoginDialog.start(
            this, 0, "4", source, watchRight, sectionType.toString(), trigger, fromSpmid,
            spmid, spmId, isPreview
        )
    }

    /**
     * Binds the generated binding to the view found by ViewIds.v_root. The binding is nullable, so
     * every use goes through safe calls.
     */
    private val bindingBinder = ViewBindingBinder<DialogAccountChooseBinding, AccountChooseDialog>(
        DialogAccountChooseBinding::class.java
    ) { findViewById(ViewIds.v_root) }
    private val binding: DialogAccountChooseBinding? by bindingBinder

    /**
     * Copies intent extras into fields with empty-string or -1 defaults, builds the list and its
     * listeners, then starts the loads and the countdown in that order.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        spmId = if (intent?.getStringExtra("spm_id") == null) {
            ""
        } else {
            intent?.getStringExtra("spm_id")
        }
        spmid = if (intent?.getStringExtra("spmid") == null) {
            ""
        } else {
            intent?.getStringExtra("spmid")
        }
        // True only when the extra is exactly "true". A missing extra becomes "" and therefore
        // false.
        isFromBackHome = (if (intent?.getStringExtra("bundle_back_home") == null) {
            ""
        } else {
            intent?.getStringExtra("bundle_back_home")
        }) == "true"
        watchRight = BundleUtil.getString(intent.extras, "watch_right", "")
        livePayType = BundleUtil.getString(intent?.extras, "live_pay_type", "")
        source = intent?.getStringExtra("source") ?: ""
        // A missing extra yields "-1" and so -1, while a non-numeric value yields 0, and both hide
        // the countdown. With "5", ticks at 0s to 5s show 5 down to 0 and the activity finishes on
        // the sixth tick.
        countdownSeconds = BundleUtil.getString(intent?.extras, "countdown_duration", "-1").toIntOrNull() ?: 0
        countdownTitle = BundleUtil.getString(intent?.extras, "countdown_title", "")
        situation = intent?.getStringExtra("situation") ?: ""
        entry = intent?.getStringExtra("entry")
        // This value is parsed as JSON in loadLoginCombine to read its "option" field.
        loginExtend = AccountHelper.mLoginExtend?.get("extend") ?: ""
        sectionType = BundleUtil.getInteger(intent?.extras, "section_type", -1).toInt()
        // The key is read as "tigger", and reportLoginShow sends it under "tigger_type".
        trigger = BundleUtil.getString(intent?.extras, "tigger", "")
        isPreview = BundleUtil.getString(intent?.extras, "is_preview")
        loginTitleView = findViewById(ViewIds.tv_login_title)
        // A configured list of LoginReason entries. The last entry whose spmid equals spmId sets
        // the title. loadLoginCombine's callback later overwrites the title in both of its
        // branches.
        val loginReason = ConfigManager.config()["yst.login_reason"]
        if (!loginReason.isNullOrEmpty()) {
            val loginReasonList = JSON.parseArray(loginReason, LoginReason::class.java)
            for (item in loginReasonList) {
                if (item.spmid == spmId) {
                    loginTitleView?.text = item.reason
                }
            }
        }
        loadingView = LoadingImageView.attachTo(findViewById<ViewGroup>(ViewIds.v_root))
        recyclerView = findViewById(ViewIds.rv)
        placeholderView = findViewById(ViewIds.v_placeholder)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        // When the extra is "true", the adapter is built with its hide flag set.
        val shouldHideAddItem = intent?.getStringExtra("notShowSuccessToast") == "true"
        adapter = AccountChooseAdapter(this, this, shouldHideAddItem)
        adapter?.fromSpmid = fromSpmid
        // Every call marks the result as cancelled but carrying is_login_status_change. Only when
        // hasChange is true does it refresh categories, clear the media cache, update config,
        // invalidate the token and post a refresh event for the main screen.
        adapter?.setItemClickListener(object : RedDotHolder {
            override fun showRedDot(hasChange: Boolean) {
                val intent = Intent()
                intent.putExtra("is_login_status_change", true)
                setResult(Activity.RESULT_CANCELED, intent)
                if (hasChange) {
                    CategoryManager.refresh(
                        WeakReference<Context>(this@AccountChooseDialog),
                        true,
                        object : CategoryManager.UpdateListener {
                            override fun onFinished(categories: List<CategoryMeta>) {
                                MainFragmentHelper.needRefreshTab = true
                            }
                        })
                    // 清除播放缓存
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    BLConfigManager.update()

                    BiliPassport.get(FoundationAlias.getFapp()).notifyTokenInvalid()
                    MainFragmentHelper.needRefreshTab = true
                    EventBusUtil.sendNormalEvent(MainMyRefreshEvent(true))
                }
            }
        })
        // Lets the adapter block directional key handling while it is busy, through focusEnabled.
        adapter?.setReporter(object : StateListener {
            override fun onChanged(enable: Boolean) {
                focusEnabled = enable
            }
        })
        recyclerView?.adapter = adapter
        fromPage = intent?.getStringExtra("from")
        // Reports the visit before the requests start. The loads run asynchronously, so their
        // callbacks may arrive in any order.
        InfoEyesReportHelper.reportVisit("tv_switchaccount_view", fromPage)
        loadExitInfo()
        loadLoginCombine()
        updateCountdownVisibility()
    }

    /**
     * Does nothing unless the launch extra asked to return home. Otherwise it waits for the
     * category refresh to finish, then closes this screen and routes to "/main".
     */
    private fun back2HomeIfNeeded() {
        if (isFromBackHome) {
            CategoryManager.refresh(
                WeakReference<Context>(this),
                true,
                object : CategoryManager.UpdateListener {
                    override fun onFinished(categories: List<CategoryMeta>) {
                        MainFragmentHelper.needRefreshTab = true
                        finish()
                        val request = RouteRequest.Builder(schemeUri("/main")).build()
                        BLRouter.routeTo(request)
                    }
                }
            )
        }
    }

    /**
     * Every dispatched event cancels a running countdown and shows the end prompt. Once the timer
     * is null, cancelCountdown returns early, so later keys change nothing there. D-pad and enter
     * presses or releases are consumed while focusEnabled is false, and all other keys go to the
     * default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        cancelCountdown(true)
        if (event != null && (event.action == KeyEvent.ACTION_DOWN || event.action == KeyEvent.ACTION_UP)) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> {
                    if (!focusEnabled) {
                        return true
                    }
                }
                else -> return super.dispatchKeyEvent(event)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Hides the countdown row when there is nothing to count. Otherwise it shows the title and
     * schedules a tick with no delay and a 1000 ms period.
     */
    private fun updateCountdownVisibility() {
        if (countdownSeconds <= 0) {
            binding?.llCountdown?.let { ViewUtil.letGone(it) }
            return
        }
        binding?.llCountdown?.let { ViewUtil.letVisible(it) }
        binding?.tvCountdownTitle?.text = countdownTitle
        countdownTimerLocal.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the view update and finish are
                // posted to the main thread.
                MainThread.runOnMainThread {
                    binding?.tvCountdownSubtitle?.text = "${countdownSeconds}s后自动播放下个内容"
                    countdownSeconds -= 1

                    if (countdownSeconds < 0) {
                        cancelCountdown(false)
                        finish()
                    }
                    Unit
                }
            }
        }, 0, 1000)
    }

    /**
     * Idempotent: with no active timer it returns at once. dismiss=true also replaces the subtitle
     * with the end prompt. onDestroy passes false, so it only stops the timer.
     */
    private fun cancelCountdown(dismiss: Boolean = false) {
        val countdownTimer = this.countdownTimer ?: return
        countdownTimer.cancel()
        this.countdownTimer = null
        if (dismiss) {
            MainThread.runOnMainThread {
                binding?.tvCountdownSubtitle?.setText(StringRes2.vip_count_end_prompt)
                Unit
            }
        }
    }

    /**
     * Builds the combined login request from account, device, launch and login-extend values. Its
     * only use of the response is choosing the title text.
     */
    private fun loadLoginCombine() {
        val network = ConnectivityMonitor.getInstance().network
        // Connectivity codes 1, 2 and 5 map to "wifi", "mobile" and "eth". Any other code is sent
        // as an empty string.
        val networkStatus = when (network) {
            1 -> "wifi"
            2 -> "mobile"
            5 -> "eth"
            else -> ""
        }

        // When fromPage is "4", spmId is replaced by an empty string in this request.
        ServiceGenerator.createService(TeenagerApiService::class.java)
            .combineLogin(
                BiliAccount.get(this).accessKey ?: "",
                Build.DEVICE,
                TvUtils.getBuvid(),
                fromSpmid,
                spmid,
                (if (fromPage == "4") null else spmId) ?: "",
                source, situation, entry,
                AccountHelper.mLoginExtend?.get("sid")?.toLong(),
                AccountHelper.mLoginExtend?.get("epid")?.toLong(),
                AccountHelper.mLoginExtend?.get("avid")?.toLong(),
                AccountHelper.mLoginExtend?.get("cid")?.toLong(),
                networkStatus,
                HwIdHelper.getWireMacAddr(),
                HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp()),
                if (AccountHelper.mLoginExtend?.get("fromPage") == "11") 1L else 0L,
                ((JSON.parse(loginExtend) as? JSONObject)?.get("option") as? String)?.toLongOrNull(),
                BiliConfig.touristId ?: "",
                watchRight,
                sectionType,
                AccountHistory.get(this).exitLoginAccount()
            )
            .enqueueSafe(object : DataResultCallback<LoginCombine>() {
                // Uses the half-screen title only on success with a non-blank value. Any failure
                // or blank title falls back to the account-management string.
                override fun onResult(result: Result<LoginCombine>) {
                    val title = result.data?.halfScreen?.title
                    if (result.isSuccess && !title.isNullOrBlank()) {
                        loginTitleView?.text = title
                    } else {
                        loginTitleView?.text = res2String(StringResources.account_management)
                    }
                }
            })
    }

    /**
     * The call is kept in a field so onDestroy can cancel it. The response body is handed to
     * bindRetainInfo on a background task, and the boolean it returns is only logged.
     */
    private fun loadExitInfo() {
        exitInfoCall = ServiceGenerator.createService(BiliApiApiService::class.java).queryAccountExitInfo(watchRight)
        exitInfoCall?.enqueue(object : Callback<GeneralResponse<AccountExitInfoBean?>> {
            override fun onResponse(
                call: Call<GeneralResponse<AccountExitInfoBean?>>,
                response: Response<GeneralResponse<AccountExitInfoBean?>>
            ) {
                Task.callInBackground {
                    val bindRetainSuccess = bindRetainInfo(response.body()?.data)
                    bindRetainSuccess
                }.continueWith {
                    BLog.d("load dialog exit info: ${it.getResult()}")
                }
            }

            override fun onFailure(call: Call<GeneralResponse<AccountExitInfoBean?>>, throwable: Throwable) {
                BLog.d("account choose dialog loadDialogExitInfo error message :" + throwable.message)
            }
        })
    }

    // Passes the retain message of the exit info to the adapter; false when there is no exit info
    private fun bindRetainInfo(exitInfo: AccountExitInfoBean?): Boolean {
        if (exitInfo == null) {
            return false
        }
        val retainedDesc = exitInfo.retainedDesc
        val retained = exitInfo.retained
        val iconUrls = ArrayList<String>()
        val texts = ArrayList<String>()
        // Null nodes add empty strings to both lists, so index i of iconUrls and texts always
        // describes the same node.
        exitInfo.retainMsg?.iconTextNodeList?.forEach { node ->
            iconUrls.add(node?.iconUrl.orEmpty())
            texts.add(node?.text.orEmpty())
        }
        adapter?.setAccountParams(
            exitInfo.retainMsg?.title,
            exitInfo.retainMsg?.subtitle,
            iconUrls,
            texts,
            retainedDesc,
            retained
        )
        return true
    }

    /**
     * The default handling runs first. back2HomeIfNeeded then only adds the category refresh and
     * route when the return-home flag is set.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        back2HomeIfNeeded()
    }

    /**
     * While the adapter reports its hidden state, back restores the add/delete item and is
     * consumed instead of closing the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapter?.isHide() == true) {
                adapter?.addAddDeleteItem()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Window size, right gravity, dimming and animation are set before super.onStart. The list
     * reloads on every start, so returning from another screen shows current accounts.
     */
    override fun onStart() {
        // set dialog anim
        window?.setWindowAnimations(StyleResources.ShareDialogAnimation)
        val layoutParams = window?.attributes
        layoutParams?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            it.gravity = Gravity.END
            it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = it
        }
        super.onStart()

        refreshAccountList()
    }

    override fun forbidPopTokenWindow(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return LayoutResources.dialog_account_choose
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun dismiss() {
        finish()
    }

    /**
     * Logs any throwable, then opens QR login with request code 102 and the current launch
     * parameters. A failure to open it is caught and only logged.
     */
    override fun onError(e: Throwable?) {
        e?.let {
            BLog.i("AccountChooseDialog", "jumpToQRCodeFragment, throwable, message: ${it.message}, stack: ${it.stackTraceToString()}")
        }
        val ext = AccountHelper.buildLoginExtend(
            "ott-platform.ott-me.me-all.all.click",
            "4"
        )
        // 启动后二维码登录
        try {
            AccountHelper.gotoLoginQRCode(
                requireActivity(),
                102,
                "21", "",
                ext, false, "", false, source, trigger, sectionType.toString(), watchRight, isPreview
            )
        } catch (e: Exception) {
            BLog.i("AccountChooseDialog", "jumpToQRCodeFragment, exception, message: ${e.message}, stack: ${e.stackTraceToString()}")
        }
    }

    /**
     * A RESULT_OK from any started activity is passed on as this activity's result and closes it.
     * Other result codes leave the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Gives focus back to the placeholder view whenever the activity stops.
     */
    override fun onStop() {
        super.onStop()
        setFocusable(true)
    }

    /**
     * Shows the loading indicator and reads the account history on a background thread. The
     * continuation runs on the UI thread to fill the adapter, stop the indicator and report the
     * number of accounts shown.
     */
    fun refreshAccountList() {
        startRefresh()
        Task.callInBackground {
            AccountHistory.get(this).getAccountHistory(this)
        }.continueWith({ task ->
            val accountBeans = task.result
            val count = accountBeans.size
            // The adapter is given back2HomeIfNeeded as a callback. When it is invoked is up to
            // the adapter.
            adapter?.setData(accountBeans) {
                back2HomeIfNeeded()
            }
            // 完成刷新
            completeRefresh()
            reportLoginShow(count)
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * The placeholder view holds focus while the list is not focused. Passing true also requests
     * focus for it, while false only makes it unfocusable.
     */
    private fun setFocusable(focusable: Boolean) {
        placeholderView?.isFocusable = focusable
        placeholderView?.isFocusableInTouchMode = focusable
        if (focusable) {
            placeholderView?.requestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exitInfoCall?.cancel()
        cancelCountdown(false)
    }

    private fun completeRefresh() {
        loadingView?.setRefreshComplete()
    }

    private fun startRefresh() {
        loadingView?.setRefreshing()
    }

    /**
     * Posted through HandlerThreads with 0, after which the list row at the given position takes
     * focus and the placeholder stops being focusable.
     */
    override fun onProgress(positon: Int) {
        HandlerThreads.post(0) {
            recyclerView?.findViewHolderForAdapterPosition(positon)?.itemView?.requestFocus()
            setFocusable(false)
        }
    }

    /**
     * A blank trigger is reported as "1" and a -1 section type as "". is_preview is only added
     * when it is non-empty.
     */
    private fun reportLoginShow(count: Int) {
        val extension = mutableMapOf(
            "count" to "$count",
            "spm_id" to (spmId ?: ""),
            "from_spmid" to (fromSpmid ?: ""),
            "spmid" to (spmid ?: ""),
            "tigger_type" to trigger.orEmpty().ifBlank { "1" },
            "watch_right" to (watchRight ?: ""),
            "live_pay_type" to (livePayType ?: ""),
            "section_type" to if (sectionType != -1) "$sectionType" else ""
        )
        if (!isPreview.isNullOrEmpty()) {
            extension["is_preview"] = isPreview.orEmpty()
        }
        NeuronReportHelper.reportExposure("ott-platform.account.line.login.show", extension)
    }

    /**
     * Only for watchRight "6", "8" or "9", it waits one second on the IO dispatcher before
     * reporting. is_main_recommend is "1" when spmid contains "ott-recommend".
     */
    override fun onComplete() {
        val isPurchaseDetail = watchRight == "6" || watchRight == "8" || watchRight == "9"
        if (isPurchaseDetail) {
            //延迟1s上报
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                val isMainStatus = if (spmid?.contains("ott-recommend") == true) "1" else "0"
                val extension = mapOf(
                    "buvid" to BuvidHelper.getInstance().getBuvid(),
                    "mid" to BiliAccount.get(FoundationAlias.getFapp()).mid().toString(),
                    "source_id" to (source ?: ""),
                    "spmid" to (spmid ?: ""),
                    "from_spmid" to (fromSpmid ?: ""),
                    "is_main_recommend" to isMainStatus,
                    "spm_id" to (spmId ?: "")
                )
                NeuronReportHelper.reportExposure("ott-platform.ott-login.login-success-toast.0.show", extension)
            }
        }
    }

    companion object
}
