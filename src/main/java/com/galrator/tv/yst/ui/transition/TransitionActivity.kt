/*
 * Receives launch intents (deep links or plain extras) and hands them to route handling, then
 * closes itself. onCreate chooses the layout, builds the ExternalIntentConverter and RouteHelper,
 * and calls doExtractIntent. If the activity stack holds at most one page, routing waits until the
 * privacy popup is skipped or agreed. A Uri is first resolved by YstSchemePresenter and then given
 * to RouteHelper.handleUri. Without a Uri, handleIntent builds an ExternalBean from the extras for
 * dispatchTransition. onStop schedules a finish two seconds later unless the popup is still
 * pending, and onPause enforces child mode once per intent.
 */
package com.galrator.tv.yst.ui.transition

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.KeyEvent
import app.core.ChildModeGuard2
import app.core.ExternalIntentConverter
import app.core.GlobalConfigHelper
import app.core.TclHandleIntentWrapper
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.toRouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.IntroductionBean
import com.galrator.tv.yst.api.transition.YstSchemePresenter
import com.galrator.tv.yst.projection.ProjectionScreenServiceResolver
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.introduction.IntroductionActivity
import com.galrator.tv.yst.ui.main.dialog.DialogManager
import com.galrator.tv.yst.util.SetupTimeManager
import com.vallevan.lib.route.HandleIntentHelper
import com.vallevan.lib.route.IHandleIntentWrapper
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.snm_manager.DataManager
import com.vallevan.lib.tribe.IChannelReturnConfig
import tv.danmaku.android.log.BLog

open class TransitionActivity : Activity(), IHandleIntentWrapper {
    /**
     * The same instance is passed to both bind and unbind, so onDestroy releases the binding made
     * here; its callbacks do nothing.
     */
    private val emptyConn = EmptyServiceConnection()
    /**
     * Created only when HandleIntentHelper says the intent needs TCL handling; otherwise it stays
     * null.
     */
    private var mTCLHandleIntentWrapper: IHandleIntentWrapper? = null
    private var mRouteHelper: RouteHelper? = null
    /**
     * True from the moment the policy popup is requested until one of its callbacks fires;
     * delayFinish reads it to avoid finishing while the popup is pending.
     */
    var isPolicyPop = false
    /**
     * Assigned in onCreate before doExtractIntent runs, and used in extractIntent only when the
     * intent has no data Uri.
     */
    private var outsideIntentParser: ExternalIntentConverter? = null

    // 儿童模式提示只需要在单个生命周期内触发一次
    private var mChildModePromptHandled = false
    /**
     * If no ProjectionScreenServiceResolver is registered under "default", the safe call skips
     * binding entirely.
     */
    private fun bindProjectionScreenService() {
        val enableMultiProcess = AppConfigManager.enableMultiProcess()
        BLRouter.get(ProjectionScreenServiceResolver::class.java, "default")
            ?.bindProjectionScreenService(this, emptyConn, enableMultiProcess)
    }

    private fun doExtractIntent(intent: Intent?) {
        // An outside launch flags the channel, refreshes config off the main thread and shows the
        // policy popup; the actual routing happens later in the popup callbacks.
        if (isLaunchFromOutside(intent)) {
            IChannelReturnConfig.get()?.mIsFromChannel = true
            HandlerThreads.post(2) {
                updateLocalConfig()
                bindProjectionScreenService()
            }

            showPolicyPop(intent)
        } else {
            extractIntent(intent)
        }
    }

    private fun extractIntent(intent: Intent?) {
        try {
            var originalUri: Uri? = intent?.data
            // The debug-environment link needs both the external action and an exact string match,
            // and is routed straight through BLRouter without server resolution.
            if (intent?.action == "com.galrator.tv.yst.external" && originalUri != null && originalUri.toString() == "${schemeUri("/debugenv")}") {
                BLRouter.routeTo(originalUri.toRouteRequest(), this)
                return
            }
            // Projection links go to ProjectionTransitionActivity through needLoadProjection and
            // skip the server round trip.
            if (originalUri?.toString()?.startsWith("yst://projection") == true) {
                needLoadProjection()
                return
            } else if(originalUri == null) {
                // 外部有可能使用intent引用发起
                val convertedUri = outsideIntentParser?.convertIntent(intent)
                BLog.i(TAG, "convertedUri=$convertedUri")
                originalUri = convertedUri
            }
            // If the converter returns null too, the extras-only path in handleIntent is used
            // instead.
            if (originalUri != null) {
                BLog.i(TAG, "originalUri=$originalUri")
                transferUri(originalUri)
            } else {
                BLog.e(TAG, "uri is null!!!")
                intent?.let { this.handleIntent(it) }
            }
        } catch (e: Throwable) {
            // Any failure while parsing is logged and nothing is routed; the activity still
            // finishes through onStop's delayed finish.
            BLog.e(TAG, "extractIntent 解析参数异常", e)
        }
    }


    /**
     * Returns false as soon as a non-empty "from" extra differs from "in". Otherwise the data Uri
     * decides: "from" must be empty or "in", and "out" must not be "1". For example,
     * "?from=in&out=1" gives false, and no data at all gives true; an exception also yields true.
     */
    private fun isInnerJump(): Boolean {
        return try {
            val intent = intent
            if (intent != null) {
                val from = intent.getStringExtra("from")
                if (!from.isNullOrEmpty() && from != FROM_INNER) {
                    return false
                }
            }
            val data = getIntent()?.data
            val fromFlag = data?.getQueryParameter("from") ?: ""
            val inner = data?.getQueryParameter("out")?.equals("1") ?: false
            (TextUtils.equals(fromFlag, FROM_INNER) || TextUtils.isEmpty(fromFlag)) && !inner
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * 是否从外部启动的传送页面（页面栈中不超过一个页面）
    是（isLaunchFromOutside=true）：弹隐私弹框
    否：执行传送
     */
    private fun isLaunchFromOutside(intent: Intent?): Boolean {
        // A stack of at most one page counts as an outside launch; if the stack lookup throws, the
        // launch is treated as inner.
        return try {
            if (ActivityStackManager.getInstance().stackSize() <= 1) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            BLog.e(e.message)
            false
        }
    }

    private fun showPolicyPop(intent: Intent?) {
        isPolicyPop = true
        // Both completion callbacks clear isPolicyPop before routing, so a pending delayFinish (or
        // a later one) can finish the page afterwards.
        IntroductionActivity.checkAndShow(this, object :IntroductionActivity.PopupCallback{
            override fun onPopSkipped() {
                isPolicyPop = false
                extractIntent(intent)
                // On skip, login checking starts only when the device has no login check of its
                // own; on agree it always starts, and the app start time is reset.
                if(!TvUtils.hasDeviceLoginCheck()) {
                    startAuth()
                }
            }

            override fun onPopAgreed() {
                isPolicyPop = false
                extractIntent(intent)
                startAuth()
                SetupTimeManager.resetAppStartTime(System.currentTimeMillis())
            }

            override fun onPopShow(bean: IntroductionBean?) {
                // The policy key is appended to a comma-separated list, so an empty scene becomes
                // "key" and "a" becomes "a,key".
                DialogManager.popupScene += if (DialogManager.popupScene.isEmpty()) DialogManager.getPolicyKey() else ",${DialogManager.getPolicyKey()}"
            }

        })
    }

    /**
     * 解析服务端返回的uri
     * 并交给RouteHelper处理跳转
     * */
    private fun transferUri(originalUri: Uri) {
        // The resource query parameter defaults to an empty string; it is stored on the shared
        // TransitionHandler together with outside=true for later route handling.
        val resource = originalUri.getQueryParameter("resource") ?: ""
        TransitionHandler.getInstance().apply {
            this.resource = resource
            outside = true
        }
        BLog.i(
            "TransitionHandler",
            "get resource from outside scheme: $resource"
        )
        YstSchemePresenter().transferUri(
            originalUri,
            object : YstSchemePresenter.SchemeCallBack {
                override fun onSuccess(serverUri: Uri) {
                    BLog.i(TAG, "network callback: isFinishing=" + isFinishing() + ", isDestroyed=" + isDestroyed())
                    // The server answer arrives asynchronously, so the activity may already be
                    // finishing from delayFinish; in that case the Uri is logged and dropped.
                    if (!isFinishing && !isDestroyed) {
                        BLog.e(TAG, "serverUri=$serverUri")
                        val uri = compatibleSuperSpeed(serverUri)
                        // The final Uri, after recommend stripping, is recorded as the boot URL on
                        // the channel return config when one exists.
                        IChannelReturnConfig.get()?.bootUrl = uri.toString()
                        mRouteHelper?.handleUri(uri)
                    } else {
                        BLog.w(TAG, "Activity is finishing/destroyed, skip handleUri for uri=$serverUri")
                    }
                }
            }
        )
    }

    private fun updateLocalConfig() {
        // The config manager is given the projection resolver, which may be null, before global
        // config is fetched with the base context.
        AppConfigManager.init(BLRouter.get(ProjectionScreenServiceResolver::class.java, "default"))
        GlobalConfigHelper.fetchGlobalConfig(baseContext)
    }

    /**
     * 超极速服务生效时 @see TopSpeedHelper#isSuperSpeedTakeEffect()
     * 移除链接中的 recommend 参数
     * @param uri 服务端传递的链接
     */
    fun compatibleSuperSpeed(uri: Uri): Uri {
        var uri = uri
        // Only the text "&recommend=<value>" is removed: "a?x=1&recommend=5" becomes "a?x=1",
        // while "a?recommend=5&x=1" has no leading "&" and stays unchanged.
        if (TopSpeedHelper.isSuperSpeedTakeEffect()) {
            var uriString = uri.toString()
            val recommend = uri.getQueryParameter("recommend")
            if (recommend != null) {
                uriString = uri.toString().replace("&recommend=$recommend", "")
            }
            uri = Uri.parse(uriString)
        }
        return uri
    }

    override fun handleIntent(intent: Intent) {
        BLog.e(TAG, "handleIntent intent: $intent")
        // TCL intents are handed to a TclHandleIntentWrapper and skip the ExternalBean path.
        if (HandleIntentHelper.needHandleByTcl(intent)) {
            BLog.i("TCLBroadcast", "handle tcl outer jump")
            mTCLHandleIntentWrapper = TclHandleIntentWrapper(this)
            mTCLHandleIntentWrapper?.handleIntent(intent)
            return
        }

        try {
            val externalBean = ExternalBean().apply {
                // A non-empty string "type" extra wins; otherwise the int extra is stringified, so
                // an int 3 becomes "3" and a missing extra becomes "0".
                type = intent.getStringExtra("type").let {
                    if (it.isNullOrEmpty()) {
                        intent.getIntExtra("type", 0).toString()
                    } else {
                        it
                    }
                }
                // The value JSON may yield null, which the safe calls below tolerate; zoneId and
                // stay default to empty strings.
                value = JSON.parseObject(
                    intent.getStringExtra("value"),
                    ExternalBean.ExternalValue::class.java
                )
                value?.zoneId = value?.zoneId ?: ""
                value?.stay = value?.stay ?: ""
                from = intent.getStringExtra("from") ?: ""
                out = intent.getStringExtra("out") ?: ""
                // On the "tcl" channel the resource comes from the "cmdInfo" extra instead of
                // "resource".
                resource = if (ChannelHelper.getChannel(this@TransitionActivity).equals("tcl")) {
                    intent.getStringExtra("cmdInfo")
                } else {
                    intent.getStringExtra("resource")
                }
                val extraType = intent.getStringExtra("extraType")
                // extraValue is parsed only when extraType is non-empty, and mockValue is kept
                // only when non-empty.
                if (!extraType.isNullOrEmpty()) {
                    val extraValue = intent.getStringExtra("extraValue")
                    this.extraType = extraType
                    if (!extraValue.isNullOrEmpty()) {
                        this.extraValue = JSON.parseObject(
                            extraValue,
                            ExternalBean.ExternalValue::class.java
                        )
                    }
                }

                intent.getStringExtra("mockValue")?.let {
                    if (!it.isNullOrEmpty()) {
                        mockValue = it
                    }
                }
            }
            // Failure tips are switched off on the shared handler before this intent is
            // dispatched.
            TransitionHandler.getInstance().showFailTip = false
            dispatchTransition(externalBean)
        } catch (e: Throwable) {
            BLog.e("RouteHelper", "handleIntent 解析参数异常", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var transitionBg = false
        val transitionNoBg = intent?.data?.getQueryParameter("transitionNoBg") ?: ""
        // transitionNoBg=true selects a transparent window and the no-background layout; any other
        // value keeps the default.
        transitionBg = "true" == transitionNoBg
        if (transitionBg) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        setContentView(if (transitionBg) R.layout.activity_transition_no_bg else R.layout.activity_transition)
        // The intent check comes after setContentView, so a null intent still inflates the layout
        // before finishing.
        if (intent == null) {
            finish()
            return
        }
        outsideIntentParser = ExternalIntentConverter()
        initRouteHelper()
        doExtractIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        BLRouter.get(ProjectionScreenServiceResolver::class.java, "default")
            ?.unbindProjectionScreenService(this, emptyConn)
        // The popup callback is cleared so IntroductionActivity no longer holds this activity's
        // callback.
        IntroductionActivity.clearPopCallback()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        // setIntent makes onPause and isInnerJump read the new intent; mRouteHelper keeps the
        // from_spmid and data from onCreate.
        setIntent(intent)
        // 新的 Intent 意味着新的儿童模式提示周期
        mChildModePromptHandled = false
        doExtractIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        val isGoingToHome = intent?.data?.getQueryParameter("type") == "1"
        BLog.i(TAG, "onPause isGoingToHome=$isGoingToHome mChildModePromptHandled=$mChildModePromptHandled")
        // 首页（type=1）不触发；同一生命周期内只提示一次
        if (!isGoingToHome && !mChildModePromptHandled) {
            mChildModePromptHandled = true
            ChildModeGuard2.enforceChildMode()
        }
    }

    override fun onStop() {
        super.onStop()
        // Every stop schedules a delayed finish, so the page closes after the next screen covers
        // it.
        delayFinish()
    }

    /**
     * Lets the override below call super with the context returned by Hooks.hookAttachContext.
     */
    private fun _attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    private fun initRouteHelper() {
        // Built from the intent present at onCreate: its from_spmid extra and its data Uri.
        mRouteHelper = RouteHelper(this, intent.getStringExtra("from_spmid"), intent.data)
    }

    private fun startAuth() {
        // Login checking is posted to a HandlerThreads thread rather than run on the main thread.
        HandlerThreads.post(2) {
            DataManager.checkLoginSmn()
        }
    }

    private class EmptyServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    override fun attachBaseContext(newBase: Context) {
        _attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    fun delayFinish() {
        // Waits 2000 ms, then finishes only if no policy popup is pending; if one is pending it
        // does not retry, so the next onStop schedules another attempt.
        HandlerThreads.postDelayed(0, {
            if (!isPolicyPop) {
            finish()
            }
        }, 2000L)
    }

    /** A yst://projection link is loaded by the projection transition page, which starts the projection player. */
    override fun needLoadProjection() {
        // Intent(intent) copies action, data and extras, and only the target class changes.
        startActivity(Intent(intent).setClass(this, ProjectionTransitionActivity::class.java))
    }

    override fun dispatchTransition(externalBean: ExternalBean) {
        // Does nothing if the RouteHelper has not been created.
        mRouteHelper?.dispatchTransition(externalBean)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while the force-close config requires closing. Otherwise the key
            // goes to super.
            val chargeStopService = OnlineParamsHelper.getForceClose()
            if (chargeStopService != null && chargeStopService.needClosed()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * The only "from" value that isInnerJump accepts besides an empty one.
         */
        const val FROM_INNER = "in"
        const val TYPE_DETAIL = "3"
        const val TAG = "TransitionActivity"
    }
}
