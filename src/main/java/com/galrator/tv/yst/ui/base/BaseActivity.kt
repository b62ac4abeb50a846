/*
 * Gives the app's activities a shared base for setup, key routing, back navigation, account checks
 * and teardown. onCreate wraps the context and sets the layout from the subclass's
 * getContentLayoutId, sometimes inside a page-speed frame, and then hands off to continueCreate.
 * Each key event that reaches dispatchKeyEvent goes through hookDispatchKeyEvent, then the
 * screen-off ad controller, then normal dispatch. onResume and onPause pair the registration of
 * two non-exported broadcast receivers through isAccountPushReceiverRegister, and onResume also
 * runs a refresh timer and a token check. onDestroy strips drawables and focus from the view tree
 * before the platform teardown runs.
 */
package com.galrator.tv.yst.ui.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.core.AppStrings
import bl.NetworkUtils

import com.bilibili.api.base.Config
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Insertion
import com.galrator.tv.yst.account.support.TokenFailureHandling
import com.galrator.tv.yst.api.FnKeyCallback
import com.galrator.tv.yst.font.calligraphy.CalligraphyContextWrapper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.fixInputMethodManagerLeak
import com.galrator.tv.yst.support.ad.screenOffAdController
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.ResetClassLoadHelper
import com.vallevan.lib.UnBindFamily
import com.vallevan.lib.pagespeed.PageSpeedStatisticsHelper
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.snm_manager.DataManager
import com.vallevan.lib.tribe.IAccountPushReceiver
import com.vallevan.lib.tribe.IChannelReturnHelper
import com.ystperformance.performanceview.TrackerManager

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.launch

import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

abstract class BaseActivity : AppCompatActivity() {

    @Suppress("unused")
    companion object {
        /**
         * Action that loginCheckReceiver listens for; a matching broadcast shows the login dialog
         * and calls pauseAd.
         */
        const val INTENT_ACTION_LOGIN_CHECK = "intent.action.login.check"

        //间隔 30 * 60 * 1000，30分钟
        const val THRESHOLD = (30 * 60 * 1000L)

        @Insertion(
            isStatic = false, name = "dispatchKeyEvent", owner =
            ["com.galrator.tv.yst.**Activity"]
        )
        /**
         * Called directly by the dispatchKeyEvent override. The transmitter gets the event first,
         * so it sees keys even when the later dispatch throws and is caught.
         */
        @JvmStatic
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            // 先转发按键事件，再交给原始的 dispatchKeyEvent 逻辑
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            return (instance as BaseActivity).originDispatchKeyEvent(event)
        }
    }

    private val trackerManager: TrackerManager? by lazy { null }

    private var mResume: Boolean = false

    private var mStop: Boolean = false

    private var mChannelStayHelper: IChannelReturnHelper? = null

    internal var realReceiver: IAccountPushReceiver? = null

    private var isAccountPushReceiverRegister: Boolean = false

    /**
     * Lazy, so one receiver instance is used for every register and unregister pair. The
     * IAccountPushReceiver lookup is retried on each broadcast until the router returns a non-null
     * implementation. Only a weak reference to this activity is passed on.
     */
    private val accountPushReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (realReceiver == null) {
                    realReceiver = BLRouter.get(IAccountPushReceiver::class.java)
                }
                realReceiver?.onReceive(WeakReference(this@BaseActivity), context, intent)
            }
        }
    }

    /**
     * Runs after the transmitter. Any exception from the ad controller or the platform dispatch is
     * swallowed and reported as unhandled (false). It is logged only in debuggable builds.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        return try {
            // 我们处理过后，会去给 activity 继续响应的机会
            dispatchScreenOffController(event)
            super.dispatchKeyEvent(event)
        } catch (e: Exception) {
            if (Config.isDebuggable()) {
                BLog.e("Calling dispatchKeyEvent() happens an error.", e)
            }
            false
        }
    }

    /**
     * 将按键事件通知给熄屏广告控制器
     *
     */
    protected fun dispatchScreenOffController(event: KeyEvent?) {
        val screenOffAd = screenOffAdController
        screenOffAd?.onKeyEventTrigger(event)
    }

    /**
     * 收到登录校验广播时暂停广告
     *
     */
    open fun pauseAd() {}

    /**
     * 距上次刷新超过 THRESHOLD 后在 onResume 中调用
     *
     */
    open fun timerRefresh() {
        BLog.i(javaClass.simpleName, "timerRefresh")
    }

    /**
     * 登录失效时弹出提示
     *
     */
    private fun checkLoginSmnValid() {
        if (DataManager.isLoginFailed) {
            showLoginSnmCheckDialog()
        }
    }

    //#region 避免上次泄露
    /**
     * 回收View，包括释放BackgroundDrawable
     *
     * @param view
     */
    private fun recycleViews(view: View?) {
        try {
            if (view == null) {
                return
            }
            // The background is cleared for every view, whatever its type, before the
            // type-specific clean-up below.
            TvUtils.setBackground(view, null)
            if (view.isFocused) {
                view.clearFocus()
            }
            // The first matching branch wins. An ImageView has its bitmap cleared, a TextView its
            // four compound drawables, and a ViewGroup is walked recursively so every descendant
            // goes through the same steps.
            when (view) {
                is ImageView -> {
                    view.setImageBitmap(null)
                }

                is TextView -> {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                is ViewGroup -> {
                    for (i in 0 until view.childCount) {
                        recycleViews(view.getChildAt(i))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    //#endregion

    open fun forbidPopTokenWindow(): Boolean {
        return false
    }

    /**
     * Time of the last timerRefresh, not of the last resume. Zero means it has not been set yet,
     * and the first onResume fills it in.
     */
    private var lastUpdateTime = 0L

    open fun forbidValidAccessToken(): Boolean {
        return false
    }


    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            // Wraps the base context with the calligraphy wrapper. A null context is passed
            // through unwrapped.
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    abstract fun getContentLayoutId(): Int

    open fun beforeSetContentView() {}

    abstract fun continueCreate(savedInstanceState: Bundle?)

    /**
     * If BackRouteHelper reports that the intent still needs handling, the default back runs.
     * Otherwise, on the task root only, the channel-return helper gets a chance first. Its suspend
     * call runs in lifecycleScope, and the default back runs only when it shows nothing or is
     * missing. Exceptions are logged and the back press is dropped.
     */
    protected open fun backProcess(spmid: String? = null, fromSpmid: String? = null) {
        val needProcessReturn = BackRouteHelper.processIntent(intent, this)

        try {
            if (!needProcessReturn) {
                if (mChannelStayHelper == null) {
                    mChannelStayHelper = BLRouter.get(IChannelReturnHelper::class.java)
                }

                if (mChannelStayHelper != null && isTaskRoot) {
                    lifecycleScope.launch {
                        val showed =
                            mChannelStayHelper?.showChannelReturn(application, spmid, fromSpmid, this@BaseActivity)
                                ?: false
                        if (!showed) {
                            super@BaseActivity.onBackPressed()
                        }
                    }
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            BLog.i("backPressException", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it sees the saved state before the platform restores from
        // it.
        ResetClassLoadHelper.intercept(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        if (EnvConfig.isBuildRelease()) {
            // In release builds the window is marked secure, which blocks screenshots and
            // non-secure displays.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        beforeSetContentView()
        try {
            // Only classes that PageSpeedStatisticsHelper supports get their layout wrapped in its
            // measuring frame. Every other class inflates the layout directly.
            if (pageSpeedSwitchOpened()) {
                setContentView(mPageSpeedStatisticsHelper.createPageSpeedFrameLayout(
                    getContentLayoutId(),
                    javaClass.canonicalName
                ))
            } else {
                setContentView(getContentLayoutId())
            }
        } catch (e: IndexOutOfBoundsException) {
            ToastHelper.showToastLong(
                FoundationAlias.getFapp(),
                "应用运行异常 - 1 ，请联系qq群！"
            )
            // A layout that fails with IndexOutOfBoundsException shows a toast and closes the
            // activity. The early return skips continueCreate and everything after it.
            finish()
            return
        }
        TvUtils.refreshBuvid()
        continueCreate(savedInstanceState)


        // A toast warns when the active network is mobile data. No toast appears when there is no
        // active network.
        if (NetworkUtils.getActiveNetworkInfo(FoundationAlias.getFapp())?.type == ConnectivityManager.TYPE_MOBILE) {
            ToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                "正在使用移动网络，请注意！"
            )
        }
        // Runs last, so this window callback replaces any that continueCreate has set.
        fixFnKeyError(this)
    }


    private fun fixFnKeyError(activity: Activity) {
        setFnKeyCallback(object : FnKeyCallback(activity) {
            override fun dispatchFnKeyEvent(event: KeyEvent): Boolean {
                return false
            }
        })
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    private fun setFnKeyCallback(callback: FnKeyCallback) {
        // Replaces the window's callback outright; the previous callback is not kept or chained.
        window.callback = callback
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun onBackPressed() {
        backProcess()
    }

    /**
     * The views are recycled before super.onDestroy, while the content root can still be found.
     */
    override fun onDestroy() {
        val root = findViewById<View>(android.R.id.content)
        recycleViews(root)
        fixInputMethodManagerLeak()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mResume = false

        // Unregisters only if onResume registered, so a pause without a matching resume does not
        // unregister twice.
        if (isAccountPushReceiverRegister) {
            unregisterReceiver(accountPushReceiver)
            unregisterReceiver(loginCheckReceiver)
            isAccountPushReceiverRegister = false
        }
    }

    override fun onResume() {
        super.onResume()
        mStop = false
        mResume = true

        // The first resume only starts the clock. Example: with lastUpdateTime at T and a resume
        // at T plus 31 minutes, the gap of 1,860,000 ms exceeds 1,800,000, so timerRefresh runs
        // and the clock resets. At exactly 30 minutes the strict greater-than skips it.
        if (lastUpdateTime == 0L) lastUpdateTime = System.currentTimeMillis()
        if (System.currentTimeMillis() - lastUpdateTime > THRESHOLD) {
            timerRefresh()
            lastUpdateTime = System.currentTimeMillis()
        }

        if (!forbidValidAccessToken()) {
            // Strict parsing: only the exact text "true" enables the dialog. "True", any other
            // text, or a null value leaves it off.
            val enable = ConfigManager.Companion.config().get("account.active.verify.dialog", "true")
                ?.toBooleanStrictOrNull() == true
            BiliAccount.get(this@BaseActivity).timerVerifyToken(LoginParamHelper.getLoginCommonParams()) {
                //token失效时弹出提示
                if (!forbidPopTokenWindow() && enable) {
                    TokenFailureHandling.showDialog(
                        this@BaseActivity,
                        name = it.userName ?: "",
                        icon = it.avatar ?: ""
                    )
                    AccountHelper.unBindFamilyMode(object : UnBindFamily {
                        override fun logout() {
                            //Do nothing
                        }
                    })
                    HomeModeStorage.getInstance()
                        .setCurrentAccountMode(FoundationAlias.getFapp(), 3)
                }
            }
        }

        // The flag is set before both registrations, so onPause unregisters both receivers
        // together.
        isAccountPushReceiverRegister = true
        ContextCompat.registerReceiver(
            this,
            accountPushReceiver,
            IntentFilter("intent.action.account.push"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            loginCheckReceiver,
            IntentFilter(INTENT_ACTION_LOGIN_CHECK),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        //检查是否登录有效
        checkLoginSmnValid()
    }

    /**
     * Exceptions raised while saving state are logged and swallowed, so the activity keeps going
     * without the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.e("BaseActivity", e.message)
        }

    }

    override fun onStop() {
        super.onStop()
        // mStop is cleared only in onResume, so isStop stays true from onStop until the next
        // resume.
        mStop = true
    }

    fun isResume(): Boolean {
        return mResume
    }

    fun isStop(): Boolean {
        return mStop
    }

    private val loginCheckReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                showLoginSnmCheckDialog()
                pauseAd()
            }
        }
    }



    /**
     * Opens the translucent dialog activity through the router, passing the finish-app tip text
     * under the "msg" extra. A routing failure is only printed.
     */
    fun showLoginSnmCheckDialog() {
        try {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/TranslucentDialogActivity")).extras {
                    put("msg", TvUtils.getString(AppStrings.finish_app_tips))
                }.build(), this
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected val mPageSpeedStatisticsHelper: PageSpeedStatisticsHelper by lazy {
        PageSpeedStatisticsHelper(this)
    }

    /**
     * Decides by the subclass's canonical name, so each concrete activity is opted in separately.
     */
    private fun pageSpeedSwitchOpened(): Boolean {
        return PageSpeedStatisticsHelper.isPageSupported(this.javaClass.canonicalName)
    }

    override fun startActivity(intent: Intent?) {
        try {
            // A failed launch, for example when no activity can handle the intent, is logged with
            // the intent instead of crashing the caller.
            super.startActivity(intent)
        } catch (e: Exception) {
            BLog.e("BaseActivity", "startActivity intent: $intent, e: $e")
        }
    }
}
