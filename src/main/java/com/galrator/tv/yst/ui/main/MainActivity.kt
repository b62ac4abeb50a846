/*
 * The home screen activity of the TV app. It reads the launch extras, shows a splash and ad
 * preview on a plain launch, and adds a MainFragment that hosts the tab titles, top bar and
 * content pager. Keys go through dispatchKeyEvent, which lets the visible splash, the ad preview
 * and the current page handle each key before the home's own focus, shake and exit rules apply.
 * The first window focus adds the fragment and starts the account observer, the repeating account
 * refresh, the buvid report and the startup fetches; onDestroy removes these subscriptions,
 * bindings and posted callbacks. Back either returns to the home tab or goes through the
 * channel-return prompt and the exit dialog.
 */
package com.galrator.tv.yst.ui.main

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.core.SplashAdHelper
import app.core.AdPlayerCallback
import app.core.AdPreviewController
import app.core.DeviceInfoReporter
import app.core.HomePopupManager
import app.core.MainPageHost
import app.core.MediaQualityServiceEvaluator
import app.core.PreloadTask
import app.core.ToggleFlags
import app.core.WebViewWarmProvider

import bolts.Task

import com.bilibili.api.BiliConfig
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.commons.StringUtils
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.bilibili.lib.biliid.internal.buvid.refactor.CustomizedBuvidHelper
import com.bilibili.lib.biliid.internal.buvid.refactor.DrmIdHelper
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.startWarm
import com.bilibili.opd.app.bizcommon.hybridruntime.web.ModConfigurationsHolderV2
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebConnectionManager
import com.galrator.tv.tribe.R
import com.galrator.tv.yst.account.IAccountMode
import com.galrator.tv.yst.account.ITouristAccount
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.individuation.IWatchTaskSupport
import com.galrator.tv.yst.player.base.PlayerParamsHelper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.projection.IProjectionServiceHelper
import com.galrator.tv.yst.projection.ProjectionScreenServiceResolver
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.StartupReporter
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.checkLocalTime
import com.galrator.tv.yst.support.ad.DelayRegionHandler
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.support.tracer.ActivityResumedStackManager
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.tab.IDynamicFragmentTool
import com.galrator.tv.yst.tvchannel.ITVChannel
import com.galrator.tv.yst.tvchannel.model.TVChannelMediaModel
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.IAdFinished
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.channelReturn.ChannelReturnHelper
import com.galrator.tv.yst.ui.dynamicview.DynamicViewFragment
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.gray.RemoteConfigObserver
import com.galrator.tv.yst.ui.introduction.IntroductionActivity
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.main.content.other.GlobalRecycledViewPool
import com.galrator.tv.yst.ui.main.dialog.DialogSelectionStore
import com.galrator.tv.yst.ui.main.splash.SplashFragment
import com.galrator.tv.yst.ui.personal.MainMyActivity
import com.galrator.tv.yst.ui.personal.MainMyFragment
import com.galrator.tv.yst.ui.thirds.ApkDlDialog
import com.galrator.tv.yst.ui.upgrade.UpgradeManager
import com.galrator.tv.yst.ui.web.WebViewFragment
import com.galrator.tv.yst.ui.web.manager.WebViewPreloadManager
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.vip.IVipBiz
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.galrator.yst.performanceinspector.PerformanceInspector
import com.galrator.yst.performanceinspector.TaskLauncher
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.ICommonFragment
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import com.vallevan.lib.IRecommend
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.tribe.ITokenFailureHandling
import com.vallevan.lib.util.orFalse

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import org.json.JSONObject

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

/**
 * 首页Main
 *
 */

open class MainActivity : BaseActivity(), IMain, IVideoFullScreenPlay ,
    IScmidProvider, IAdFinished, MainPageHost {
    /**
     * Stays null until ensureMainFragment runs, on the first window focus or through
     * tryEnsureMainFragment. That is why nearly every call on it uses ?. and quietly does nothing
     * before the fragment exists.
     */
    private var mainFragment: MainFragment? = null
    /**
     * The view that lost focusability or focus when focus jumped between the titles and the page.
     * go2Title makes it focusable again, so every path that turns a view unfocusable records it
     * here first.
     */
    private var lastFocus: View? = null
    /**
     * Launch-source flags, rewritten by each readIntentExtras call. onCreate attaches the ad
     * preview and adds the splash only when fromOutside, fromRouter and backHome are all false.
     */
    private var fromOutside = false
    private var fromRouter = false
    private var backHome = false
    private var externalLaunch = false
    /**
     * From the "needInsertZone" extra. When it is true, readIntentExtras also raises
     * MainFragmentHelper.needRefreshTab.
     */
    private var needInsertZone = false
    /**
     * One-shot flags. Their getters return true on the first call and false on every later call in
     * this activity.
     */
    private var individuationFirstShow = true
    private var individuationDelayPlay = true
    /**
     * Turns false only when the launch is both from outside and asks for "isRequireDefaultFocus".
     * customFromOutside sets it back to true, and isFromOutsideCustom reports it.
     */
    private var defaultFocusRequired = true
    private var requireFocusType: String? = null
    /**
     * -1 means no zone was requested. dispatchKeyEvent sets it back to -1 on every key, so the
     * zone-bound externalBean is offered only until the user presses a key.
     */
    private var zoneId = -1
    private var externalBean: ExternalBean? = null

    /**
     * Set from "showExit" (default true). A non-empty "stay" extra overrides it: "1" keeps the
     * exit dialog and any other value turns it off.
     */
    private var showExit: Boolean = true

    /**
     * Filled by the ad player callback's setAdFinishedListener. This activity only stores it and
     * hands it out through the getter.
     */
    private var adFinishedCallback: (() -> Unit)? = null
    /**
     * The exit dialog on screen, if any. A newly built one dismisses the previous one first, and
     * onPause dismisses it and clears this field.
     */
    private var exitDialog: YstDialog? = null
    // 记录是否已绑定投射服务，用于 onDestroy 清理
    private var projectionBound = false
    //从activity还原会用到，判断是否为recreate的情况
    private var restoredFromState: Boolean = false

    // preferDefaultZone: 是否优先默认分区，默认true
    private var defaultZoneEnabled = true

    /**
     * Set when the route into the home page asks to start child mode ("startChildModeInApp");
     * the main fragment consumes it on its next resume in child mode.
     */
    private var needStartChildMode = false

    /**
     * Set from the route extra "needLoadingView" (JumpChildModeUtil): the child home then shows
     * its loading animation first. The child home clears it once the animation has run.
     */
    var isNeedLoadingView = false

    /**
     * Set once the tab bundle is installed (TAB_INSTALL_SUCCESS); a main fragment created later
     * starts its pages from it.
     */
    private val tabInstallFlag = AtomicBoolean(false)

    /**
     * Hands out the AtomicBoolean itself so the fragment side can read and set it without a copy
     * getting out of step.
     */
    fun getTabInstallFlag(): AtomicBoolean = tabInstallFlag

    /**
     * Pages are requested tab by tab until the tab bundle is installed: the same fact as the
     * install flag, seen from the other side.
     */
    fun setRequestPageByTab(byTab: Boolean) {
        // The flag is the inverse: byTab=true stores false, meaning the bundle is not yet
        // installed.
        tabInstallFlag.set(!byTab)
    }

    fun needStartChildMode(): Boolean = needStartChildMode

    fun setNeedStartChildMode(need: Boolean) {
        needStartChildMode = need
    }

    /**
     * Runs from onCreate before super, and again from onNewIntent when start_type is "1". Each run
     * overwrites every field from the current intent, so an extra missing from a later intent
     * resets that field to its default instead of keeping the old value.
     */
    private fun readIntentExtras() {
        intent?.let {
            fromOutside = BundleUtil.getBoolean(intent.extras, "fromOutside", false)
            val isRequireDefaultFocus = BundleUtil.getBoolean(intent.extras, "isRequireDefaultFocus", false)
            // Default focus is switched off only when both flags are set. Either flag on its own
            // leaves defaultFocusRequired unchanged.
            if (isRequireDefaultFocus && fromOutside) {
                defaultFocusRequired = false
            }
            if (BundleUtil.getBoolean(intent.extras, "refreshTab", false)) {
                BLog.d("MainActivity","refresh tab from schema!!!")
                MainFragmentHelper.needRefreshTab = true
                // On the onCreate call mainFragment is still null, so only the refresh flag has
                // effect. On the onNewIntent path the existing fragment reacts at once.
                mainFragment?.onBecomeVisible()
            }
            val focusTypeFromBundle = BundleUtil.getString(intent.extras, "focusType")
            val focusTypeFromIntent = intent.getStringExtra("focusType")
            // A non-empty value from BundleUtil wins. Otherwise the plain string extra is used,
            // and that may be null.
            requireFocusType =
                if (!focusTypeFromBundle.isNullOrEmpty()) focusTypeFromBundle else focusTypeFromIntent
            fromRouter = BundleUtil.getBoolean(intent.extras, "fromRouter", false)
            backHome = BundleUtil.getBoolean(intent.extras, "backHome", false)
            needInsertZone = BundleUtil.getBoolean(intent.extras, "needInsertZone", false)
            if (needInsertZone) {
                MainFragmentHelper.needRefreshTab = true
            }
            val zoneIdStr: String? = intent.getStringExtra("zoneId")
            // A numeric string is parsed, for example "38" gives 38. A missing or non-numeric
            // extra gives -1, which getExternalBean never matches against a tab tid.
            zoneId = if (StringUtils.isNumeric(zoneIdStr)) zoneIdStr?.toInt() ?: 1 else -1

            // A fresh bean is built on every call. Each value field defaults to "" when its extra
            // is absent; only from can be null.
            externalBean = ExternalBean()
            externalBean?.value = ExternalBean.ExternalValue()
            externalBean?.value?.recommend = BundleUtil.getString(intent.extras, "recommend", "")
            externalBean?.value?.loc = BundleUtil.getString(intent.extras, "loc", "")
            externalBean?.value?.avId = BundleUtil.getString(intent.extras, "avId", "")
            externalBean?.value?.cId = BundleUtil.getString(intent.extras, "cId", "")
            externalBean?.value?.epId = BundleUtil.getString(intent.extras, "epId", "")
            externalBean?.value?.eSportId = BundleUtil.getString(intent.extras, "eSportId", "")
            externalBean?.value?.seasonId = BundleUtil.getString(intent.extras, "seasonId", "")
            externalBean?.value?.roomId = BundleUtil.getString(intent.extras, "roomId", "")
            externalBean?.from = intent.getStringExtra("from")
            showExit = BundleUtil.getBoolean(intent.extras, "showExit", true)
            // The default zone is turned off only by the exact value "0". An absent or empty extra
            // keeps it on.
            defaultZoneEnabled = BundleUtil.getString(intent.extras, "defaultZone", "") != "0"
            val stay = BundleUtil.getString(intent.extras, "stay", "")
            if (!TextUtils.isEmpty(stay)) {
                // Example: stay="1" gives showExit=true, and stay="0" gives false. An empty stay
                // leaves the value read from "showExit".
                showExit = "1" == stay
            }
            // A launch counts as external when it came from outside or through the router.
            externalLaunch = fromOutside || fromRouter
            needStartChildMode = BundleUtil.getBoolean(intent.extras, "startChildModeInApp", false)
            isNeedLoadingView = BundleUtil.getBoolean(intent.extras, "needLoadingView", false)
        }
    }

    /**
     * Idempotent: the fragment is created and added to controller_view only once, and it is also
     * put on the back stack. commitAllowingStateLoss lets the add go through even after the state
     * has been saved, where commit would throw.
     */
    private fun ensureMainFragment() {
        if (mainFragment == null) {
            mainFragment = MainFragment()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.controller_view, mainFragment!!, "MainFragment")
                addToBackStack("MainFragment")
                commitAllowingStateLoss()
                SetupTimeManager.trace("MainActivity onResume: supportFragmentManager.beginTransaction")
            }
        }
    }

    /**
     * addMainFragment is computed lazily and only once, so this answer does not change for the
     * life of the activity.
     */
    fun tryEnsureMainFragment() {
        if (shouldAddMainFragment()) {
            ensureMainFragment()
        }
    }

    /**
     * Called when home is entered after the splash. It ends the delayed-region wait on handler 0,
     * marks setup complete, starts the startup dialogs (or the startup task when
     * ToggleFlags.constantFalse() holds), runs the callbacks queued behind the ad, and shows the
     * top bar.
     */
    fun onEnterHome() {
        HandlerThreads.post(0) {
            DelayRegionHandler.stopDelayAndRun()
        }
        SetupTimeManager.setSetUpComplete()
        if (ToggleFlags.constantFalse()) {
            BLog.i("YstStartup", "onEnterHome")
            startupTask.setFinished(true)
            startupHandler.post(startupTask)
        } else {
            showStartupDialogs()
        }
        // Runs and clears every callback that runOnAdFinished queued while the ad preview was
        // showing.
        onAdFinished()
        // The first argument is false under child lock, so the top bar comes back without that
        // module update.
        if (ChildModeManager.isChildLock()) {
            mainFragment?.showTopBar(false, false)
        } else {
            mainFragment?.showTopBar(true, false)
        }

        // Marks the start of the main page. onRestart resets appStartTime, but this value is set
        // only here.
        SetupTimeManager.mainPageStartTime = System.currentTimeMillis()
    }

    /**
     * Dismissing first also fires the dismiss listener, which resumes page playback before the
     * exit begins.
     */
    private fun onExitConfirmed(di: DialogInterface, i: Int) {
        di.dismiss()
        exitApp()
    }

    /**
     * Leaves the app without asking, as a confirmed exit dialog does (the child home's exit
     * choice calls it directly).
     */
    fun exitApp() {
        // Categories are reset and the activity finished before the child-lock state is re-read.
        // Killing the process, when TvUtils chooses to, comes last so that the steps before it
        // run.
        CategoryManager.reset()
        finish()
        ChildModeManager.readFeatureSwitchAndUpdateLocalLockedState()
        TvUtils.killMyProcessIfNeed()
    }

    /**
     * Clearing exitDialog lets the next onNormalExit build a fresh dialog. The dismiss listener
     * resumes page playback.
     */
    private fun onExitCancelled(di: DialogInterface, i: Int) {
        di.dismiss()
        exitDialog = null
    }

    /**
     * Runs for every way the dialog closes: confirm, cancel, back, or the dismissal in onPause. It
     * resumes the playback that onNormalExit paused with the same false argument.
     */
    private fun onExitDialogDismissed(di: DialogInterface) {
        val currentFragment = getCurrentFragment()
        if (currentFragment is IMainPagerFragment) {
            currentFragment.resumePagePlay(false)
        }
    }

    /**
     * Has three outcomes. When TvUtils.showExitDialog() is false, it finishes with no dialog. When
     * showExit is false, it finishes and re-reads the child-lock state. Otherwise it asks with a
     * dialog. showChannelReturn calls it whenever the channel-return prompt was not shown.
     */
    fun onNormalExit() {
        BLog.i("MainActivity","normal Exit")
        if (!TvUtils.showExitDialog()) {
            finish()
            CategoryManager.reset()
            return
        }
        if (!showExit) {
            CategoryManager.reset()
            finish()
            ChildModeManager.readFeatureSwitchAndUpdateLocalLockedState()
            return
        }
        val builder = YstDialog.Builder()
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.lib_exit_app))
        builder.setPositiveButton(
            getString(R.string.confirm),
            this::onExitConfirmed
        )
        builder.setNegativeButton(
            getString(R.string.logout_cancel),
            this::onExitCancelled
        )
        builder.setOnDismissListener { di ->
            onExitDialogDismissed(di)
        }
        val dialog = builder.build()
        // A dialog is shown only while the activity is alive. Any earlier dialog is dismissed so
        // that only one is on screen at a time.
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            exitDialog?.dismiss()
            exitDialog = dialog
            dialog?.show(supportFragmentManager)

            val channelReturnConfig = IChannelReturnConfig.get()
            // Logs the time since the channel-return config's last time. Without a config or a
            // time, the difference is taken against 0.
            BLog.i("BaseActivityExit", "spend time is: ${(System.currentTimeMillis()-(channelReturnConfig?.mLastTime?:0L))}ms")
            BLog.i("BaseActivityExit", "dialog show")

            val currentFragment = getCurrentFragment()
            if (currentFragment is IMainPagerFragment) {
                // Pauses the current page while the dialog is up. The dismiss listener undoes
                // this.
                currentFragment.pausePagePlay(false)
            }
        }
    }

    /**
     * Does nothing when no splash with the splash tag exists or when the tag now belongs to
     * another fragment type.
     */
    fun notifySplashFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(splashTag)
        if (fragment is SplashFragment) {
            fragment.notifySplash()
        }
    }

    // 上报设备标识以刷新 buvid
    private fun refreshBuvid() {
        // Collects the account key, channel, build, device identifiers, DRM id, guid and custom
        // buvids, and sends them in one refresh_buvid call. It is posted to handler 4 from the
        // first window focus.
        val account = BiliAccount.get(FoundationAlias.getFapp())

        val channel = ChannelHelper.getChannel(FoundationAlias.getFapp())
        val appVersion = BiliConfig.getBiliVersionCode().toString()
        // The version argument is the constant 0, sent as the string "0".
        val version = 0
        val device = Build.BRAND
        val till = account.accessKey
        val imei = PhoneIdHelper.getImei(this)
        val wifiMac = HwIdHelper.getWifiMacAddr(this)
        val etherMac = HwIdHelper.getWireMacAddr()
        val androidId = PhoneIdHelper.getAndroidId(this)
        val drmInfo = DrmIdHelper.getDrmInfo(200L)
        // A missing DRM result is sent as an empty string rather than null.
        val drm: String = drmInfo?.drmId ?: ""
        val guid = EnvironmentManager.getInstance().guid
        val isFirstLaunch = EnvironmentManager.getInstance().isFirstStart
        val fawkesBuildSn = FoundationAlias.getFapps().fawkesBuildSN
        val customBuvids = CustomizedBuvidHelper.getInstance().getAllBuvids()

        // The callback gets the same identifier values that were sent, so it can work with exactly
        // what the server saw.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .refresh_buvid(
                till,
                appVersion,
                version.toString(),
                channel,
                device,
                imei,
                wifiMac,
                etherMac,
                androidId,
                drm,
                guid,
                isFirstLaunch.toString(),
                fawkesBuildSn,
                customBuvids
            )
            .enqueue(
                RefreshBuvidCallback(
                    imei, wifiMac, etherMac, androidId, isFirstLaunch, guid, drm, customBuvids
                )
            )
    }

    /**
     * The tag for the splash in fl_splash. Every splash lookup and replace in this activity goes
     * through it, so a splash added under another tag would not be found.
     */
    private val splashTag = "Splash"
    /**
     * True only when this activity is on top of the resumed-activity stack. An empty stack gives
     * false.
     */
    override fun allowHideTopLayer(): Boolean =
        if (ActivityResumedStackManager.getInstance().stack.size == 0) {
            false
        } else {
            ActivityResumedStackManager.getInstance().stack?.peek() == this
        }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Any saved bundle, even the empty one that onSaveInstanceState leaves, marks this as a
        // recreate.
        restoredFromState = savedInstanceState != null
        val traceMessage = "MainActivity continueCreate: enter"
        SetupTimeManager.trace(traceMessage)
        // The observer is built once, but it is subscribed on every continueCreate call. When
        // remote config finishes, it binds the projection-screen and projection services,
        // unsubscribes itself and preloads the splash banners.
        if (remoteConfigObserver == null) {
            remoteConfigObserver = object : RemoteConfigObserver {
                override fun onFinish() {
                    BLRouter
                        .get(ProjectionScreenServiceResolver::class.java, "default")
                        ?.bindProjectionScreenService(
                            this@MainActivity,
                            serviceConnection!!,
                            AppConfigManager.enableMultiProcess(),
                        )
                    // projectionBound stops a second bind and tells onDestroy that an unbind is
                    // owed.
                    if (!projectionBound) {
                        val projectionService = BLRouter.get(IProjectionServiceHelper::class.java, "default")
                        if (projectionService != null) {
                            projectionService.bindProjectionService(WeakReference<Activity>(this@MainActivity))
                            projectionBound = true
                        }
                    }
                    // Unsubscribing from inside onFinish makes the binding a one-time action for
                    // each subscription.
                    AppConfigManager.unSubscribe(this)
                    supportFragmentManager.findFragmentByTag(splashTag)?.let {
                        if (it is SplashFragment) {
                            it.preloadBannerImages()
                        }
                    }
                }
            }
        }
        AppConfigManager.subscribe(remoteConfigObserver!!)
        SetupTimeManager.trace("MainActivity continueCreate: end")

        // Logs the screen size. When no metrics are available, the values log as null.
        val metrics = resources?.displayMetrics
        BLog.ifmt(
            "WebViewCompat",
            "screen width: ${metrics?.widthPixels}, height: ${metrics?.heightPixels}"
        )
    }

    /**
     * Released in onDestroy, after the observers are removed.
     */
    private val upgradeManager = UpgradeManager()

    /**
     * onCreate calls this only for fromOutside or backHome launches, which skip the splash. The
     * upgrade check therefore runs here instead of after a splash.
     */
    private fun scheduleDelayedPreload() {
        upgradeManager.checkUpgrade(this)
        if (ToggleFlags.constantFalse()) {
            HandlerThreads.postDelayed(0, {
                startPreloadTasks()
            }, 2000L)
        }
    }

    /**
     * 读取 last_history 缓存并上报，上报后清除缓存。
     */
    private fun reportHistoryCache2() {
        try {
            val jsonStr = readHistoryCache()
            if (jsonStr.isNullOrEmpty()) {
                BLog.e("MainActivity", "reportHistoryCache: no history cache")
                return
            }
            val json = JSONObject(jsonStr)
            BLog.e("MainActivity", "reportHistoryCache() called")
            // optLong and optInt return 0 and optString returns "" for missing keys, so a partial
            // record is still sent with zeros in its gaps.
            val accessKey = json.optString("accessKey")
            val cid = json.optLong("cid")
            val aid = json.optLong("aid")
            val sid = json.optLong("sid")
            val epid = json.optLong("epId")
            val progress = json.optLong("progress")
            val type = json.optInt("type")
            val business = json.optString("business")
            val realtime = json.optLong("realTime")
            val serialId = json.optLong("serialId")
            val spmid = json.optString("spmid")
            val fromScene = json.optString("fromScene")
            // cid is passed twice, as the second argument and again after realtime.
            ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
                .reportProgress(
                    accessKey, cid, aid, sid, epid, progress, type,
                    business, realtime, cid, serialId, spmid, fromScene, json.optString("fromSpmid"),
                    json.optString("resourceFrom"), json.optLong("playDuration"), json.optBoolean("isInteracted"), json.optInt("historyAb184")
                )
                .enqueue(ReportPlayPositionCallback(cid, aid, progress, type, realtime))
            clearHistoryCache()
        } catch (jexp: Exception) {
            BLog.e("MainActivty", "reportHistoryCache: ${jexp.message}")
        }
    }

    /** 读取历史缓存 JSON 字符串 */
    private fun readHistoryCache(): String? {
        // The "" default makes a missing key look the same as an empty cache to the isNullOrEmpty
        // check.
        return SharedPreferencesHelper(FoundationAlias.getFapp(), "bili.history", true)
            .getSharedPreferences()
            .getString("last_history", "")
    }

    /** 清除历史缓存 */
    private fun clearHistoryCache() {
        val editor = SharedPreferencesHelper(FoundationAlias.getFapp(), "bili.history", true)
            .getSharedPreferences()
            .edit()
        editor.remove("last_history")
        // apply writes asynchronously; the removal is visible in memory at once.
        editor.apply()
    }

    /**
     * Callbacks run in the order they were queued, then the list is emptied so none runs twice.
     */
    override fun onAdFinished() {
        BLog.i("MainActivity", "onAdFinished() called")
        if (pendingAdCallbacks.isNotEmpty()) {
            pendingAdCallbacks.forEach {
                it.invoke()
            }
        }
        pendingAdCallbacks.clear()
    }

    /**
     * Filled by runOnAdFinished only while the ad preview is showing.
     */
    private var pendingAdCallbacks = ArrayList<(() -> Unit)>()
    
    /**
     * With no ad showing, the callback runs at once on the caller's thread. Otherwise it waits for
     * the next onAdFinished.
     */
    override fun runOnAdFinished(onAdFinished: () -> Unit) {
        if (AdPreviewController.isShowing()) {
            pendingAdCallbacks.add(onAdFinished)
        } else {
            onAdFinished.invoke()
        }
    }

    /**
     * Used only to pass top-bar visibility changes to observers.
     */
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Runs through checkHdrInBackground. It stores the HDR flag (from the window manager) and the
     * Dolby flag in preferences for later playback requests.
     */
    private fun checkHdrSupport() {
        val canSupportHdr = TvUtils.checkDeviceSupportHdr(windowManager)
        TvPreferenceHelper.setVideoFnvalHdr(this, canSupportHdr)
        TvPreferenceHelper.setDolbySupport(this, TvUtils.checkSupportDolby())
    }

    private var remoteConfigObserver: RemoteConfigObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        SetupTimeManager.trace("MainActivity onCreate: enter")
        // Start-up timing starts here. onRestart later replaces appStartTime.
        val current = System.currentTimeMillis()
        SetupTimeManager.appStartTime = current
        // The extras have to be read before super.onCreate, because the ad choice below depends on
        // them.
        readIntentExtras()
        // disableAd is true for a plain launch, when none of fromOutside, fromRouter or backHome
        // is set. In that case the ad preview is attached and the splash is added.
        val disableAd = (!fromOutside && !fromRouter && !backHome)
        if (disableAd) {
            AdPreviewController.attach(createAdPlayerCallback(), false)
        }
        super.onCreate(savedInstanceState)

        // The quality listener is skipped for fromOutside and backHome launches. Router launches
        // still register it.
        if (!fromOutside && !backHome) {
            MediaQualityServiceEvaluator.listenOptimizedQuality(baseContext, this)
        }

        if(disableAd) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_splash, SplashFragment(), this@MainActivity.splashTag)
                .commit()
        } else {
            // With no splash, setup counts as over at once, which lets onNewIntent and removeAd
            // behave as they do after a splash.
            SetupTimeManager.setupOver = true
        }
        if (fromOutside || backHome) {
            scheduleDelayedPreload()
        }
        // With acceleration on, the startup reports move to handler 2 instead of running inline
        // during onCreate.
        if (SetupTimeManager.enableAccelerateOne()) {
            HandlerThreads.getHandler(2).post {
                reportStartupValues()
            }
        } else {
            reportStartupValues()
        }
        CategoryManager.reset()
    }

    /**
     * Created on the first window focus and unsubscribed in onDestroy with the same eight topics.
     */
    private var accountObserver: AccountChangeObserver? = null

    /**
     * Handles each passport topic by storing an account mode number (3 for sign-out and
     * token-invalid, 1 for sign-in and personal mode, 4 for login-home, 2 for teenager) and by
     * flagging or notifying the tab pages.
     */
    inner class AccountChangeObserver : PassportObserver {
        override fun onChange(topic: Topic) {
            if (Topic.ACCOUNT_INFO_UPDATE == topic
                || Topic.SIGN_OUT == topic
            ) {
                // Sign-out also flags a tab refresh and clears the content filter. Info updates
                // skip these steps.
                if (Topic.SIGN_OUT == topic) {
                    HomeModeStorage.getInstance().setCurrentAccountMode(
                        FoundationAlias.getFapp(),
                        3
                    )
                    MainFragmentHelper.needRefreshTab = true
                    ContentFilterSwitch.clearSwitchFilter()
                }
                mainFragment?.refreshAccountInfo()

                // Pages hear about the change only while the activity is resumed. In that case a
                // sign-out also flags a history refresh.
                if (isResume()) {
                    val fragments = mainFragment?.childFragmentManager?.fragments
                    fragments?.forEach {
                        if (it is IMainPagerFragment) {
                            if (Topic.ACCOUNT_INFO_UPDATE == topic) {
                                it.onLoginChanged(LoginType.MY_INFO)
                            } else if (Topic.SIGN_OUT == topic) {
                                RefreshHelper.needHistoryRefresh = true
                                it.onLoginChanged(LoginType.LOGOUT)
                            }
                        }
                    }
                }
            } else if (Topic.SIGN_IN == topic) {
                // Sign-in sets mode 1 only when the activity is not stopped and homeModeSwitch,
                // which TripleAbilityCallback updates, is on. The tab refresh and filter reset
                // happen in every case.
                if (!isStop() && BiliConfig.homeModeSwitch) {
                    HomeModeStorage.getInstance().setCurrentAccountMode(
                        FoundationAlias.getFapp(),
                        1
                    )
                }
                MainFragmentHelper.needRefreshTab = true
                ContentFilterSwitch.clearSwitchFilter()

            } else if (Topic.CHANGE_TO_PERSONAL_MODE == topic) {
                HomeModeStorage.getInstance().setCurrentAccountMode(
                    FoundationAlias.getFapp(),
                    1
                )

                AccountHelper.refreshVipInfo()
            } else if (Topic.CHANGE_TO_LOGIN_HOME_MODE == topic) {
                HomeModeStorage.getInstance().setCurrentAccountMode(
                    FoundationAlias.getFapp(),
                    4
                )
            } else if (Topic.CHANGE_TO_TEENAGER_MODE == topic) {
                HomeModeStorage.getInstance().setCurrentAccountMode(
                    FoundationAlias.getFapp(),
                    2
                )
            } else if (Topic.TOKEN_INVALID == topic) {
                AccountHelper.unBindFamilyMode(UnBindFamilyCallback(this@MainActivity))
                HomeModeStorage.getInstance().setCurrentAccountMode(
                    FoundationAlias.getFapp(),
                    3
                )
            } else if (Topic.LOG_OUT_TEENAGER_MODE == topic) {
                // Leaving teenager mode moves focus to the titles unless the fragment holds a
                // pending focus. A null fragment counts as no pending focus.
                if (!(mainFragment?.isPendingFocus() ?: false)) {
                    go2Title()
                }
            }

            BLog.i("BiliAccount onChange accountInfo=" + BiliAccount.get(FoundationAlias.getFapp())?.getAccountInfoFromCache())
        }
    }

    /**
     * Called with 1 and the event for every key, and with 2 and null from onPause. It is cleared
     * in onDestroy.
     */
    private var beginnerGuideCallback: ((Int, Any?) -> Unit)? = null

    /**
     * Handlers are tried in order: the guide callback, a visible splash, the ad preview, the
     * current page, and then the home's own rules. A null event goes straight to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        beginnerGuideCallback?.invoke(1, event)
        val keyCode = event.keyCode
        val action = event.action

        // Any key ends the launch zone, so getExternalBean returns null from here on.
        zoneId = -1

        val splashFragment = supportFragmentManager.findFragmentByTag(splashTag)
        if (splashFragment is SplashFragment) {
            if (splashFragment.isVisible) {
                // A visible splash takes every key, and its onKeyDown result is the answer.
                return splashFragment.onKeyDown(keyCode, event)
            }
        }
        if (AdPreviewController.dispatchKeyEvent(event)) {
            return true
        }
        val fragment = mainFragment?.getFragmentAdapter()?.currentFragment
        val focusView = this@MainActivity.currentFocus
        //焦点在pager中时的event处理
        if (fragment is IMainPagerFragment) {
            // The page gets the focused view as well, so it can decide by where focus is.
            if (fragment.dispatchKeyEvent(event, focusView)) {
                return true
            }
        }

        when (action) {
            KeyEvent.ACTION_UP -> {
                // 连续快速按上键时提示返回顶部
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mainFragment?.isContentReady() == true) {
                    val pagerFragment = fragment as? IMainPagerFragment
                    if (pagerFragment == null || pagerFragment.needShowBackTip()) {
                        if (lastUpKeyTime != 0L && SystemClock.elapsedRealtime() - lastUpKeyTime <= upKeyWindowMs) {
                            upKeyCount++
                        } else {
                            upKeyCount = 1
                        }
                        lastUpKeyTime = SystemClock.elapsedRealtime()
                        if (upKeyCount == maxUpKeyPresses) {
                            // A page's own tip text wins over the default string.
                            val backTip = pagerFragment?.getBackTip() ?: getString(R.string.main_scroll_to_top)
                            TvToastHelper.showToastShort(FoundationAlias.getFapp(), backTip)
                            upKeyCount = 0
                        }
                    }
                }
            }
            KeyEvent.ACTION_DOWN -> {
                //退出逻辑
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_1) {
                    TvToastHelper.cancel()
                    if (mainFragment?.isRegionManagementFocused() == false) {
                        if (fragment is IMainPagerFragment) {
                            fragment.go2Top()
                        }
                        return true
                    }
                    return super.dispatchKeyEvent(event)
                } else if (keyCode == KeyEvent.KEYCODE_3) {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/bangumi/topic"))
                            .extras(MainActivityTopicExtras).build(),
                        this
                    )
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // When the indicator is focused, item selection is intercepted before focus
                    // moves up to the search icon, the side view or the top bubble.
                    if (mainFragment?.isRegionManagementFocused() == true) {
                        setInterceptItemViewSelected()
                        focusTitleOrView(focusView)
                        return true
                    } else {
                        // 焦点在[区域维护]时
                        if (focusView?.tag == "region-management") {
                            focusTitleOrView(focusView)
                            return true
                        }
                        // Otherwise the top bar may shake when UP is pressed at its edge.
                        handleTopBarShake(event)
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // DOWN from the titles asks the page for a target. The title is made
                    // unfocusable and kept in lastFocus so go2Title can restore it. When there is
                    // no target, or requestFocus fails, the title bar shakes; the key is used up
                    // either way.
                    if (mainFragment?.isRegionManagementFocused() == true) {
                        if (fragment is IMainPagerFragment) {
                            var result: Boolean? = false
                            fragment.getRequestFocus()?.let {
                                setInterceptItemViewSelected()
                                focusView?.isFocusable = false
                                lastFocus = focusView
                                result = it.requestFocus()
                            }
                            if (!result.orFalse()) {
                                shakeSelectedTitleBar(true)
                            }
                            return true
                        } else {
                            return super.dispatchKeyEvent(event)
                        }
                    }
                    else if (mainFragment?.isTopBubbleFocused() == true) {
                        go2Title()
                        return true
                    }
                    // 焦点在[区域维护]时
                    else if (focusView?.tag == "region-management") {
                        // The region-management block can't go down. It shakes vertically and
                        // keeps the focus.
                        val regionView = focusView.findViewById<View>(R.id.llRegionManageContainer)
                        ViewShakable.get().shake(regionView, true)
                        return true
                    }
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    handleTopBarShake(event)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Without a top bubble, the focused view is made unfocusable first, and focus goes to the
     * search icon when it is visible, otherwise to the side view. With a bubble, the bubble's
     * default focus is asked for, and the view is made unfocusable only if that worked. lastFocus
     * is set either way.
     */
    private fun focusTitleOrView(focusView: View?) {
        var hasFocus: Boolean? = false
        if(mainFragment?.getTopBubbleFragment() == null && focusView != null){
            // 通过disable焦点解决3切束交互空缺
            focusView.isFocusable = false
        }
        lastFocus = focusView
        if (mainFragment?.getTopBubbleFragment() == null) {
            val searchVisible = mainFragment?.searchIconLayout?.visibility == View.VISIBLE
            if (searchVisible) {
                hasFocus = mainFragment?.searchIconLayout?.requestFocus()
            } else {
                hasFocus = mainFragment?.broadsideView?.requestFocus()
            }
        } else {
            hasFocus = mainFragment?.getTopBubbleFragment()?.requestDefaultFocus()
            // 通过disable焦点解决3切束交互空缺
            if (hasFocus.orFalse() && focusView != null){
                focusView.isFocusable = false
            }
        }
    }


    /**
     * Main页面TopBar shake焦点移动事件统一处理
     */
    private fun handleTopBarShake(event: KeyEvent) {
        val topBarFocusContainer = mainFragment?.includeTopBar?.findViewById<ViewGroup>(R.id.llBubbleContainer)
        if (topBarFocusContainer == null) {
            return
        }
        val currentFocusView = topBarFocusContainer.focusedChild ?: return
        // 寻找出topBar中最左侧焦点和最后侧焦点view
        val childCount = topBarFocusContainer.childCount
        var minFocusLeftChild: View? = null
        var maxFocusRightChild: View? = null
        for (i in 0..childCount) {
            val child = topBarFocusContainer.getChildAt(i)
            if (child != null && child.visibility == View.VISIBLE && child.isFocusable) {
                if (minFocusLeftChild == null) {
                    minFocusLeftChild = child
                }
                maxFocusRightChild = child
            }
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (currentFocusView == minFocusLeftChild) {
                    ViewShakable.get().shake(currentFocusView, false)
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (currentFocusView == maxFocusRightChild) {
                    ViewShakable.get().shake(currentFocusView, false)
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                ViewShakable.get().shake(currentFocusView, true)
            }
        }
    }

    /**
     * Moves focus from the titles into the page like DPAD_DOWN, but without a shake. It returns
     * true once a target exists, even if requestFocus on it fails.
     */
    override fun focusDown(): Boolean {
        val fragment = getCurrentFragment()
        if (fragment is IMainPagerFragment && fragment.getRequestFocus() != null) {
            setInterceptItemViewSelected()
            lastFocus = currentFocus
            fragment.getRequestFocus()?.requestFocus()
            return true
        }
        return false
    }

    override fun getAdPlayer(): ICompatiblePlayer? {
        return AdPreviewController.getAdPlayer()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getCurrentCategory(): String? {
        return mainFragment?.getCurrentCategoryMeta()?.name
    }

    override fun getCurrentFragment(): Fragment? {
        return mainFragment?.getFragmentAdapter()?.currentFragment
    }

    /**
     * 0 when there is no fragment or pager yet.
     */
    override fun getCurrentItem(): Int {
        return mainFragment?.getViewPager()?.currentItem ?: 0
    }

    /**
     * Focus goes to the titles first. The last title whose tid matches gives the index; no match
     * gives -1 and the tab stays as it is. The pager moves only when the index differs from the
     * current item.
     */
    fun go2TabByTid(tId: Int) {
        go2Title()
        val index = mainFragment?.getTitleMap()?.let {
            var result = -1
            it.forEach {
                if (tId == it.value.categoryMeta.tid) {
                    result = it.key
                }
            }
            result
        } ?: -1
        if (index >= 0 && index != mainFragment?.getViewPager()?.currentItem) {
            mainFragment?.getViewPager()?.currentItem = index
        }
    }

    override fun getExternalBean(): ExternalBean? {
        val meta = mainFragment?.getCurrentCategoryMeta()
        // Example: launched with zoneId "38" while the current tab's tid is 38, the bean is
        // returned. After any key, zoneId is -1 and the result is null.
        return if (meta != null && zoneId == meta.tid) {
            externalBean
        } else {
            null
        }
    }

    /**
     * True on the first call only. Every later call returns false.
     */
    override fun isIndividuationFirstshow(): Boolean {
        val first = individuationFirstShow
        if (first) {
            individuationFirstShow = false
        }
        return first
    }

    override fun isIndividuationDelayPlay(): Boolean {
        val delay = individuationDelayPlay
        if (delay) {
            individuationDelayPlay = false
        }
        return delay
    }

    /**
     * Reports defaultFocusRequired, which is true unless the launch was from outside and asked for
     * default focus.
     */
    override fun isFromOutsideCustom(): Boolean {
        return defaultFocusRequired
    }

    override fun getInsertAd(): AutoPlayCard? {
        // Null when no ad is inserted. Otherwise the insert ad is turned into a card for the first
        // page.
        return AdPreviewController.getInsertAd()?.let { SplashAdHelper.toAutoPlayCard(it) }
    }

    /**
     * The one pool shared across the pages. onDestroy clears it.
     */
    override fun getSubContentPool(): RecyclerView.RecycledViewPool {
        return GlobalRecycledViewPool
    }

    override fun customFromOutside() {
        defaultFocusRequired = true
    }

    override fun disableRequireFocusType() {
        requireFocusType = null
    }

    override fun requireFocusType(): String? {
        return requireFocusType
    }

    /**
     * Both idv methods read and clear the fragment's defaultVisible. With no fragment, the answer
     * is false.
     */
    override fun idvNeedFocus(): Boolean {
        return mainFragment?.defaultVisible ?: false
    }

    override fun idvUpdateFocus() {
        mainFragment?.defaultVisible = false
    }

    override fun displayBg(bgUrl: String?) {
        mainFragment?.updateBgImage(bgUrl)
    }

    /**
     * Fetches only when more than 7 whole days have passed. toDays truncates, so 7 days 23 hours
     * gives 7 and no fetch, while 8 days fetches. The callback receives curTime.
     */
    private fun fetchGuideWidget() {
        val curTime = System.currentTimeMillis()
        val lastTime = TvPreferenceHelper.getGuideWidgetLastTime(FoundationAlias.getFapp())
        val moreThanSevenDay = TimeUnit.MILLISECONDS.toDays(curTime - lastTime) > 7L
        if (moreThanSevenDay) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getGuideWidget(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
                .enqueue(GuideWidgetCallback(curTime))
        }
    }


    private fun fetchTripleAbility() {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getTripleAbility().enqueue(TripleAbilityCallback())
    }

    /**
     * need_triple counts only when the key is present and true. family_model_switch, when present,
     * replaces BiliConfig.homeModeSwitch, which the sign-in handling reads. The tourist account is
     * requested on success and on error alike.
     */
    class TripleAbilityCallback : BiliApiDataCallback<com.alibaba.fastjson.JSONObject>() {
        override fun onDataSuccess(data: com.alibaba.fastjson.JSONObject?) {
            val needShow = data?.containsKey("need_triple") == true && data.getBoolean("need_triple") == true
            TvPreferenceHelper.setShowTripleView(FoundationAlias.getFapp(), 1000, needShow)
            data?.getBoolean("family_model_switch")?.let {
                BiliConfig.homeModeSwitch = it
            }

            ITouristAccount.getInstance()?.getAccount()
        }

        override fun onError(throwable: Throwable?) {
            ITouristAccount.getInstance()?.getAccount()
        }
    }

    override fun getFrom(): String? {
        return externalBean?.from
    }

    /**
     * The comparison gives false rather than null when there is no fragment or menu.
     */
    override fun isTabMenuVisible(): Boolean? {
        return mainFragment?.tabMenuView?.visibility == View.VISIBLE
    }

    /**
     * Registered on the first window focus and removed in onDestroy. It updates the VIP icon, and
     * notifies the pages only while resumed and while the fragment is added. An
     * IllegalStateException, such as reaching a detached fragment's child manager, is logged
     * instead of thrown.
     */
    private var vipInfoListener: (TvVipInfo?) -> Unit = { _ ->
        try {
            mainFragment?.updateTvVipIcon()

            if (isResume()) {
                if (mainFragment?.isAdded.orFalse()) {
                    val pagerFragments = mainFragment?.childFragmentManager?.fragments
                    pagerFragments?.forEach {
                        if (it is IMainPagerFragment) {
                            it.onLoginChanged(LoginType.TV_VIP_INFO)
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            BLog.i("MainActivity", "vipInfoListener illegalStateException message:${e.message}, stack:${e.stackTraceToString()}")
        }
    }

    /**
     * Used both for binding in the remote-config observer and for unbinding in onDestroy.
     * onDestroy then nulls it, so the unbind runs at most once.
     */
    private var serviceConnection: ServiceConnection? = MainActivityServiceConnection()

    /**
     * The repeating account refresh. The handler and runnable are set together on the first window
     * focus and removed together in onDestroy.
     */
    private var refreshHandler: Handler? = null
    private var refreshRunnable: Runnable? = null

    private fun hideAndCancelVipWelcomePopup() {
        // Dismisses the popup if it is showing, cancels the timer and drops both, under the
        // activity's lock. Any exception is logged.
        synchronized(this) {
            try {
                if (vipWelcomePopup?.isShowing == true)
                    vipWelcomePopup?.dismiss()
                vipWelcomeTimer?.cancel()
                vipWelcomePopup = null
                vipWelcomeTimer = null
            } catch (e: Exception) {
                BLog.d(
                    "MainActivity",
                    "something error in MainActivity#hideAndCancelVipWelcomePopup, message: ${e.message}, stack: ${e.stackTraceToString()}"
                )
            }
        }
    }

    override fun onDestroy() {
        // super.onDestroy sits inside the try, so a failure there is logged and the cleanup below
        // still runs.
        try {
            DialogSelectionStore.release()
            hideAndCancelVipWelcomePopup()
            super.onDestroy()
        } catch (e: Exception) {
            BLog.d("MainActivity", "something error in MainActivity#onDestroy, message: ${e.message}, stack: ${e.stackTraceToString()}")
        }

        // Removes the remote-config observer in case it never finished, so it can't bind services
        // for a destroyed activity.
        remoteConfigObserver?.let {
            AppConfigManager.unSubscribe(it)
            remoteConfigObserver = null
        }
        upgradeManager.release()
        // Unbinds the projection-screen service with the same connection used to bind it, then
        // drops the connection.
        serviceConnection?.let { connection ->
            BLRouter
                .get(ProjectionScreenServiceResolver::class.java, "default")!!
                .unbindProjectionScreenService(this, connection)
            serviceConnection = null
        }

        // 解绑投射服务
        if (projectionBound) {
            val projectionService = BLRouter.get(IProjectionServiceHelper::class.java, "default")
            if (projectionService != null) {
                projectionService.unbindProjectionService(WeakReference<Activity>(this))
                projectionBound = false
            }
        }
        // The topic list matches the one in onWindowFocusChanged, so the observer is removed from
        // every topic it joined.
        if (accountObserver != null) {
            BiliAccount.get(applicationContext).unsubscribe(
                accountObserver,
                Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT,
                Topic.CHANGE_TO_PERSONAL_MODE,
                Topic.CHANGE_TO_TEENAGER_MODE,
                Topic.CHANGE_TO_LOGIN_HOME_MODE,
                Topic.TOKEN_INVALID,
                Topic.LOG_OUT_TEENAGER_MODE
            )
            accountObserver = null
        }
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
        // Clears the whole tracked activity stack, not just this activity.
        ActivityStackManager.getInstance().removeAllActivity()

        // Removing the runnable stops the 30-minute loop, which would otherwise keep reposting
        // itself and holding on to this activity.
        refreshHandler?.let {
            refreshRunnable?.let {
                refreshHandler?.removeCallbacks(it)
                refreshHandler = null
                refreshRunnable = null
            }
        }

        // 清空缓存池
        GlobalRecycledViewPool.clear()
        // Releases the ad preview and resets the cold-start player flag, so a later home starts
        // them fresh.
        AdPreviewController.release()
        PlayerParamsHelper.resetUniteCold()

        // tv端会员购重置
        IVipBiz.getInstance()?.resetPurchase()
        BLRouter.get(ITokenFailureHandling::class.java)?.clear()

        // Cancels the preload launcher and any startup task still waiting on startupHandler.
        performanceTask?.cancel()
        startupHandler.removeCallbacks(startupTask)

        beginnerGuideCallback = null

        IDynamicFragmentTool.getInstance()?.resetRequestFocus()

        IWatchTaskSupport.getInstance()?.resetWatchTask(this)
    }

    fun getZoneId(): Int {
        return zoneId
    }

    fun isNeedInsertZone(): Boolean {
        return needInsertZone
    }

    override fun isFromOutside(): Boolean {
        return fromOutside
    }

    fun isFromOutsideFlag(): Boolean {
        return fromOutside
    }

    fun isFromRouter(): Boolean {
        return fromRouter
    }

    fun isBackHome(): Boolean {
        return backHome
    }

    fun getMainFragment(): MainFragment? {
        return mainFragment
    }

    fun getAdFinishedCallback(): (() -> Unit)? {
        return adFinishedCallback
    }

    fun setAdFinishedCallback(callback: (() -> Unit)?) {
        adFinishedCallback = callback
    }

    override fun isIndicatorFocused(): Boolean {
        return mainFragment?.isRegionManagementFocused() == true
    }

    /**
     * True while MainMyActivity is not active.
     */
    override fun notGoTitle(): Boolean {
        return !MainMyActivity.isActive()
    }

    override fun clickFocusTitle() {
        mainFragment?.clickFocusedTitle()
    }

    override fun getSelectedTab(): View? {
        return getFocusedTitleView()
    }

    override fun requestTitleFocusViewFocus() {
        getFocusedTitleView()?.requestFocus()
    }

    /**
     * Returns null under child lock. Otherwise it returns the first selected title child, or
     * failing that the child at the pager's current item if that index exists. Example: 5 titles
     * with none selected and item 2 gives child 2; item 7 gives null.
     */
    fun getFocusedTitleView(): View? {
        if(ChildModeManager.isChildLock().orFalse())
            return null

        val childCount = mainFragment?.getMagicIndicator()?.titleContainer?.childCount ?: 0
        for (i in 0 until childCount) {
            if (mainFragment?.getMagicIndicator()?.titleContainer?.getChildAt(i)?.isSelected() == true) {
                val selectedTitleView = mainFragment?.getMagicIndicator()?.titleContainer?.getChildAt(i)
                BLog.i("find focus tab position=$i")
                return selectedTitleView
            }
        }

        val currentItem = mainFragment?.getViewPager()?.currentItem ?: 0
        BLog.i("find focus tab position='null', currentItem: $currentItem")
        if (currentItem < childCount) {
            return mainFragment?.getMagicIndicator()?.titleContainer?.getChildAt(currentItem)
        }
        return null
    }

    /**
     * Shakes the focused title together with the indicator container, vertically or horizontally
     * depending on the flag.
     */
    override fun shakeSelectedTitleBar(isUpOrDown: Boolean) {
        ViewShakable.get().shake(
            getFocusedTitleView(),
            mainFragment?.getMagicIndicator()?.indicatorContainer,
            isUpOrDown
        )
    }


    fun isTopSpeedReady(): Boolean {
        return ToggleFlags.constantTrue() || TopSpeedHelper.isTopSpeedLocal()
    }

    /**
     * Added to the main looper's idle queue by showStartupDialogs.
     */
    private val startupIdleHandler = MainActivityClearUpspaceIdleHandler()

    override fun recordMainPageCost(contentView: View?) {
        // Skipped for backHome launches and while the fragment waits to reload. Recording the cost
        // also starts the web connection preparation.
        if (!backHome && mainFragment?.isPendingReload() != true) {
            MainActivityTracker.recordMainPageCost(contentView)
            onApplicationBootstrapEnd()
        }
    }

    override fun onApplicationBootstrapEnd() {
        WebConnectionManager.doPrepare()
    }

    override fun go2Top() {
        val pageFrag = mainFragment?.getFragmentAdapter()?.currentFragment
        if (pageFrag is IMainPagerFragment) {
            pageFrag.go2Top()
        }
    }


    override fun setBeginnerGuide(guide: ((Int, Any?) -> Unit)?) {
        beginnerGuideCallback = guide
    }

    override fun refreshCurrentTabViewState() {
        mainFragment?.updateTitleFocus()
    }

    override fun changeHomeTopBarVisibility(isVisible: Boolean) {
        mainViewModel.emitVisibility(isVisible)
    }

    override fun forbidValidAccessToken(): Boolean = true

    override fun refreshTopBar(type: Int) {
        mainFragment?.refreshTopBar(type = type)
    }

    override fun setReselectWhenLayout(checkedWhenLayout: Boolean) {
        mainFragment?.updateReselectWhenLayout(checkedWhenLayout)
    }

    /**
     * top bar恢复显示
     */
    override fun showTopBar(updateModule: Boolean, rerenderPager: Boolean) {
        mainFragment?.showTopBar(updateModule, rerenderPager)
    }

    override fun showTopBarBg(fromMy: Boolean) {
        
    }

    override fun forbidPopTokenWindow(): Boolean = true

    override fun isTitleFocused(): Boolean? {
        return mainFragment?.isTopBarFocused()
    }

    override fun getTopBarVisibility(): Int? {
        return mainFragment?.getTopBarVisibility()
    }

    override fun scrollToTabCenter() {
        mainFragment?.scrollNavigatorToCenter()
    }

    /**
     * A page folds its tab menu while it scrolls (true) and reverts it (false); the top bubble
     * above the titles folds with it.
     */
    override fun revertOrFoldOnScroll(isMenuVisible: Boolean) {
        // Visibility is the inverse of the flag: true makes the bubble INVISIBLE (it keeps its
        // space) and false shows it.
        mainFragment?.getTopBubbleFragment()?.view?.visibility = if (isMenuVisible) View.INVISIBLE else View.VISIBLE
    }

    override fun onFirstViewAttach(view: View, from: String) {
        SetupTimeManager.trace("MainActivity onFirstViewAttach: $from")
    }

    override fun refreshTab() {
        mainFragment?.refreshTab(false)
    }

    /**
     * The activity-level refresh runs first, then the fragment's refresh with false.
     */
    override fun timerRefresh() {
        super.timerRefresh()
        mainFragment?.timerRefresh(false)
    }

    /**
     * The splash ad that goes on inline in the first page: its top live, top video or top view
     * config, or null when no ad was hit.
     */
    override fun getSplashInlineConfig(): Any? {
        val ad = AdPreviewController.getInsertAd()?.hitAd ?: return null
        // A top-live ad wins over a top video, and anything else gives the top view.
        return when {
            ad.isTopLive -> ad.topLive
            ad.isTopVideo -> ad.topVideo
            else -> ad.topView
        }
    }

    /**
     * When the splash is due to end, on the uptime clock; -1 without a splash or its waits.
     */
    override fun getSplashEndScheduleTime(): Long {
        // -1 when no splash fragment is found under the tag.
        return (supportFragmentManager.findFragmentByTag(splashTag) as? SplashFragment)?.getNextStepUptime() ?: -1L
    }

    /**
     * The start-up ad over a launcher start has ended: the splash under it leaves and home is
     * entered.
     */
    fun onStartFromLauncher() {
        (supportFragmentManager.findFragmentByTag(splashTag) as? SplashFragment)?.enterHome()
    }

    /**
     * Kept in the companion, so the value is shared by every MainActivity in the process and
     * outlives this instance.
     */
    override fun isOGVFirstInit(): Boolean {
        return ogvFirstInit
    }

    override fun setOGVFirstInit(firstInit: Boolean) {
        ogvFirstInit = firstInit
    }

    override fun setAreaBgMaskLayer(isBlack: Boolean) {
        mainFragment?.setBgVisible(isBlack)
    }

    override fun getScmid(): String {
        val pageFrag = getCurrentFragment()
        return (pageFrag as? IScmidProvider)?.getScmid().orEmpty()
    }

    private fun startPreloadDelay() {
        val categoryId = mainFragment?.getCurrentCategoryMeta()?.tid
        BLog.i("YstStartup", "startPreloadDelay tid=$categoryId")
        // Tabs with tid 38 or 105 get no delayed preload, and so does a null tid. Every other tab
        // marks the task ready and posts it after 3000 ms.
        if (categoryId != 38 && categoryId != 105) {
            BLog.i("YstStartup", "startPreloadDelay and delay 3000")
            startupTask.setReady(true)
            startupHandler.postDelayed(startupTask, 3000)
        }
    }

    /**
     * Holds the activity weakly. With finished and ready set, run starts the preloads. With only
     * finished set, it calls startPreloadDelay, which may set ready and post again. Trace:
     * onEnterHome sets finished and posts; the first run calls startPreloadDelay; on most tabs, 3
     * s later the second run calls startPreloadTasks.
     */
    class StartupTask(private val activityRef: WeakReference<Activity>) : Runnable {
        private var finished = false
        private var ready = false

        override fun run() {
            val activity = activityRef.get() as MainActivity
            if (finished && ready) {
                activity.startPreloadTasks()
            } else if (finished) {
                activity.startPreloadDelay()
            }
        }

        fun setFinished(finished: Boolean) {
            this@StartupTask.finished = finished
        }

        fun setReady(ready: Boolean) {
            this@StartupTask.ready = ready
        }
    }

    private val startupTask = StartupTask(WeakReference(this@MainActivity))

    /**
     * Posts to the main looper. onDestroy removes startupTask from it.
     */
    private val startupHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun startPreloadTask() {
        // When ToggleFlags.constantFalse() holds, the task is marked ready and posted. Its run
        // still needs finished before it does anything.
        if (ToggleFlags.constantFalse()) {
            BLog.i("YstStartup", "startPreloadTask")
            startupTask.setReady(true)
            startupHandler.post(startupTask)
        }
    }

    /**
     * Unlike go2TabByTid, a tid with no match falls back to index 1, and the pager is set even
     * when it already shows that tab.
     */
    override fun go2Fragment(tId: Int) {
        go2Title()
        val index = mainFragment?.getTitleMap()?.let {
            var result = 1
            it.forEach {
                if (tId == it.value.categoryMeta.tid) {
                    result = it.key
                }
            }
            result
        } ?: 1
        mainFragment?.getViewPager()?.currentItem = index
    }

    override fun go2Title() {
        // Under child lock there is no title to go to. getFocusedTitleView would return null in
        // that case too.
        if (ChildModeManager.isChildLock().orFalse()) {
            return;
        }
        // Restores focusability to the selected title and to lastFocus, both of which the down and
        // up key paths may have turned off, before asking for focus. The click is reported with
        // option "8".
        getFocusedTitleView()?.isFocusable = true
        lastFocus?.isFocusable = true
        getFocusedTitleView()?.requestFocus()
        val params = HashMap<String, String>()
        params["option"] = "8"
        NeuronReportHelper.reportClick("ott-platform.ott-topbar.titlebar.all.click", params)
    }

    override fun getTabView(tId: Long): View? {
        mainFragment?.getTitleMap()?.let {
            it.forEach {
                // The Long tid is narrowed to Int before the compare. The first match returns its
                // title child.
                if (tId.toInt() == it.value.categoryMeta.tid) {
                    return mainFragment?.getMagicIndicator()?.titleContainer?.getChildAt(it.key)
                }
            }
        }
        return null
    }

    override fun setPagerTitleRequestFocus(requestFocus: Boolean) {
        // Targets the title at the current pager item, or at 0 without a pager. Only a
        // CommonPagerTitleView is changed.
        val pagerTitleView = mainFragment?.getNavigator()?.getTitleChildAdapterAt(mainFragment?.getViewPager()?.currentItem?:0)
        if(pagerTitleView is CommonPagerTitleView){
            pagerTitleView.enableRequestFocus(requestFocus)
        }
    }
    override fun setInterceptItemViewSelected() {
        // Called before focus moves in code, so the navigator does not treat the move as a tab
        // selection.
        mainFragment?.apply {
            getNavigatorAdapter()?.setInterceptItemViewSelected(true)
        }
    }

    override fun inFullPlay(): Boolean {
        // False when the current page does not implement the player key callback.
        return (mainFragment?.getFragmentAdapter()?.currentFragment as? PlayerKeyEventDelegate.Callback)?.inFullPlay()
            .orFalse()
    }

    /**
     * The bridge AdPreviewController uses to work with the home. An ad that shows hides the top
     * view, and one that ends shows the content. The ad area counts as ready once the fragment has
     * a view. requestAdFocus(false) moves focus to the title and reports true.
     */
    private fun createAdPlayerCallback(): AdPlayerCallback {
        return object : AdPlayerCallback {
            override fun onAdVisibilityChanged(visible: Boolean) {
                mainFragment?.run { if (visible) hideTopView(true) else showContent() }
            }

            override fun getActivity(): Activity? {
                return this@MainActivity
            }

            override fun isAdAreaReady(): Boolean {
                return mainFragment?.view != null
            }

            override fun getAdAnchorView(): View? {
                return mainFragment?.getAdView()
            }

            override fun requestAdFocus(focus: Boolean): Boolean {
                return if (focus) mainFragment?.view?.requestFocus() ?: false else { requestTitleFocusViewFocus(); true }
            }

            override fun setAdFinishedListener(listener: () -> Unit) {
                setAdFinishedCallback(listener)
            }

            override fun isHostAttached(): Boolean {
                return mainFragment != null && mainFragment?.context != null
            }
        }
    }

    override fun onBackPressed() {
        // 500ms 内的重复返回事件直接忽略
        val currentTime = ServerClock.now()
        // Presses within 500 ms of the last one are dropped. When ServerClock.now returns -1,
        // nothing is dropped.
        if (currentTime != -1L && currentTime - lastBackPressTime < 500) {
            return
        }
        lastBackPressTime = currentTime

        val currentItem = mainFragment?.getViewPager()?.currentItem
        // With no fragment, both sides are null and equal, so back goes to the exit flow.
        if (currentItem == mainFragment?.pendingIndex) {
            fetchHistoryToChannel()

            showChannelReturn()
        } else {
            val homeIndex = mainFragment?.pendingIndex ?: -1
            // Example: with the default zone on, pendingIndex 2 and current item 5, back jumps to
            // tab 2 without animation, and the next back on tab 2 goes to the exit flow. The
            // checks below run only when the default zone is off or there is no home index.
            if (!defaultZoneEnabled || homeIndex < 0) {
                if (!fromRouter) {
                    fetchHistoryToChannel()
                    showChannelReturn()
                    return
                }
                // A router launch whose from is anything but "in" or "" exits, and a null from
                // counts as neither.
                if (externalBean?.from != "in" && externalBean?.from != "") {
                    fetchHistoryToChannel()
                    showChannelReturn()
                    return
                }
                if (mainFragment?.getViewPager()?.currentItem == homeIndex) {
                    fetchHistoryToChannel()
                    showChannelReturn()
                    return
                }
            }
            mainFragment?.getViewPager()?.setCurrentItem(homeIndex, false);
        }
    }

    private var lastBackPressTime: Long = 0

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Stored first, so handleZoneIntent and readIntentExtras read the new intent and not the
        // launch one.
        setIntent(intent)

        // A true "10010" extra only finishes the activity.
        if (intent != null && intent.getBooleanExtra("10010", false) == true) {
            finish()
            return
        }

        val startType = intent?.extras?.get("start_type")

        // extras.get returns Any?, so only a String "1" takes the zone path. An Integer 1 is
        // treated as a relaunch.
        if (startType != "1") {
            val fragment = supportFragmentManager.findFragmentByTag(splashTag)
            // 检查启动是否为splash页
            val hasSplash = if (fragment is SplashFragment) {
                // From API 23 (M) on, any SplashFragment found counts as a splash. Below that, it
                // has to be visible.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    true
                } else {
                    fragment.isVisible
                }
            } else {
                false
            }

            BLog.i("MainActivity", "onNewIntent hasSplash $hasSplash setupOver ${SetupTimeManager.setupOver}")

            // A relaunch after setup, with no splash present, closes the watch window, re-attaches
            // the ad with the second argument true, pauses the page and puts a new splash with
            // key_bg_launch over the home.
            if (!hasSplash && SetupTimeManager.setupOver) {
                // 关闭观影容器
                IWatchTaskSupport.getInstance()?.hideWatchWindow(this)
                AdPreviewController.attach(createAdPlayerCallback(), true)
                // 暂停当前页面的播放
                val currentFragment = getCurrentFragment()
                if (currentFragment is IMainPagerFragment) {
                    currentFragment.pausePagePlay()
                }
                val splashFragment = SplashFragment()
                splashFragment.arguments = Bundle().apply {
                    putBoolean("key_bg_launch", true)
                }
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_splash,
                        splashFragment,
                        splashTag
                    )
                    .commit()
            }
        } else {
            // start_type "1" keeps the home: extras are re-read, a zone refresh is marked and the
            // requested zone is applied.
            readIntentExtras()
            mainFragment?.markZoneRefresh(true)
            handleZoneIntent()
        }
    }

    override fun onPause() {
        super.onPause()
        // fixWeBox moves from 0 to 1 on the first pause. Other values are left alone.
        if (SetupTimeManager.fixWeBox == 0) {
            SetupTimeManager.fixWeBox = 1
        }
        // Dismissing fires the exit dialog's dismiss listener, which resumes page playback.
        exitDialog?.dismiss()
        exitDialog = null
        beginnerGuideCallback?.invoke(2, null)
    }

    override fun onRestart() {
        super.onRestart()
        // Resets the start time, so timings after a restart measure from here.
        SetupTimeManager.appStartTime = System.currentTimeMillis()
    }

    override fun pauseAd() {
        super.pauseAd()
        AdPreviewController.pause()
    }

    override fun removeAd() {
        // Before setup is over the ad is left in place.
        if (SetupTimeManager.setupOver) {
            AdPreviewController.remove()
        }
    }

    private fun reportStartupValues() {
        SetupTimeManager.trace("MainActivity reportSomeValues: enter")
        StartupReporter.report()
        DeviceInfoReporter.report()
        PlayerTracker.reportDefaultPlayerType()
        SetupTimeManager.trace("MainActivity reportSomeValues: end")
    }

    /**
     * Needs a numeric, non-blank zoneId and no child lock. A non-zero zone picks its tab right
     * away when content is ready and the launch is not from outside, and zoneId stays unchanged.
     * Otherwise zoneId is stored and a tab refresh is flagged. Example: "12" with content ready
     * selects tid 12; "0" stores 0.
     */
    private fun handleZoneIntent() {
        val zoneIdStr = intent?.getStringExtra("zoneId")
        if (!zoneIdStr.isNullOrBlank() && StringUtils.isNumeric(zoneIdStr) && !ChildModeManager.isChildLock()) {
            val newZoneId = zoneIdStr.toInt()
            if (newZoneId != 0 && mainFragment?.isContentReady() == true && !fromOutside) {
                mainFragment?.selectTabByTid(newZoneId)
                return
            }
            zoneId = newZoneId
            MainFragmentHelper.needRefreshTab = true
        }
    }

    private fun dispatchActResultToCurrent(requestCode: Int, resultCode: Int, data: Intent?) {
        // Clears the tab-refresh flag and the media cache before the current page sees the result.
        MainFragmentHelper.needRefreshTab = false
        val fragment = mainFragment?.getFragmentAdapter()?.currentFragment
        IMediaCacheManager.Factory.INSTANCE.clear()
        if (fragment is ICommonFragment) {
            fragment.onActResult(requestCode, resultCode, data)
        }
    }

    /**
     * One result can reach several handlers. For example, resultCode -1 with 9996 is dispatched at
     * the 1002/1004/9996 check and then clears needRefreshTab again. A primary WebViewFragment or
     * DynamicViewFragment gets every result before super. Codes 2002, 2003 and 2004 (the child
     * lock's checks) go to any primary fragment after super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1006 and 1011 always go to the current page, and 2341 goes only to an IIndividual page.
        // Example: 1003 with -1 is dispatched only by the when below.
        if (requestCode != 1006 && requestCode != 1011) {
            if (requestCode == 2341) {
                val fragment = mainFragment?.getFragmentAdapter()?.currentFragment
                if (fragment is IIndividual) {
                    fragment.onActResult(requestCode, resultCode, data)
                }
            }
        } else {
            dispatchActResultToCurrent(requestCode, resultCode, data)
        }
        if ((200 == resultCode || -1 == resultCode) && (requestCode == 1002 || requestCode == 1004 || requestCode == 9996)) {
            dispatchActResultToCurrent(requestCode, resultCode, data)
        }
        if (-1 == resultCode) {
            when (requestCode) {
                // These codes, with -1 only, reach the current page. The next group only clears
                // the refresh flag, and 9527 continues the APK install.
                100, 1003, 1008, 12342 -> dispatchActResultToCurrent(requestCode, resultCode, data)
                200, 9989, 9992, 9995, 9996, 9997 -> MainFragmentHelper.needRefreshTab = false
                9527 -> ApkDlDialog.installProcess(WeakReference(this))
            }
        }
        if (mainFragment?.getFragmentAdapter()?.currentFragment is WebViewFragment) {
            mainFragment?.getFragmentAdapter()?.currentFragment?.onActivityResult(requestCode, resultCode, data)
        }
        if (mainFragment?.getFragmentAdapter()?.currentFragment is DynamicViewFragment) {
            mainFragment?.getFragmentAdapter()?.currentFragment?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2002 || requestCode == 2003 || requestCode == 2004) {
            mainFragment?.getFragmentAdapter()?.currentFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The base context passes through the tribe hook before the activity uses it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { Hooks.hookAttachContext(this, it) })
    }

    override fun onResume() {

        // If super.onResume throws, the activity finishes, but the lines below still run for this
        // call.
        try {
            super.onResume()
        } catch (e: Exception) {
            finish()
            BLog.e("MainActivity", "resume failed:$e")
        }

        // On every resume after the first, a focused title stops item selection, and an
        // IIndividual page re-enters.
        if (!firstResume) {
            if (isTitleFocused() == true) {
                setInterceptItemViewSelected()
            }
            (getCurrentFragment() as? IIndividual)?.reenter()
        }
        if (firstResume) {
            firstResume = false
        }

        // The flag is cleared before the refresh, so the bangumi refresh runs once per raise. It
        // reaches IRecommend fragments at the activity level, except MainMyFragment.
        if (RefreshHelper.needPgcFollowRefresh) {
            RefreshHelper.needPgcFollowRefresh = false
            supportFragmentManager.fragments.let {
                for (fragment in it) {
                    if (fragment is MainMyFragment) {
                        continue
                    }
                    if (fragment is IRecommend) {
                        fragment.refreshBangumi()
                    }
                }
            }
        }
        IAccountMode.getInstance()?.bindFamilyMode(false, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears what super just saved, including view and fragment state. A recreate then gets an
        // empty but non-null bundle.
        outState.clear()
    }

    override fun onStop() {
        super.onStop()
        // The ad is hidden on stop only while the introduction screen is showing.
        if(IntroductionActivity.isShowing()){
            AdPreviewController.hide()
        }
    }

    private var firstWindowFocus = true
    private var firstResume = true

    /**
     * Computed once on first use, so shouldAddMainFragment gives the same answer for this
     * activity's whole life.
     */
    private val addMainFragment: Boolean by lazy(ShouldAddFragmentOnResume)

    fun shouldAddMainFragment(): Boolean {
        return addMainFragment
    }

    /**
     * Every focus gain schedules a startup report. Only the first gain adds the fragment and
     * starts the one-time setup below.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        BLog.i(
            MainActivity::class.java.simpleName,
            "onWindowFocusChanged isFirst=$firstWindowFocus hasFocus=$hasFocus"
        )
        if (hasFocus) {
            scheduleStartupReport()
            if (firstWindowFocus) {
                firstWindowFocus = false
                ensureMainFragment()
                HandlerThreads.post(4) {
                    refreshBuvid()
                }
                this@MainActivity.checkLocalTime()
                if (!ConnectivityMonitor.getInstance().isNetworkActive) {
                    ToastHelper.showToastShort(
                        FoundationAlias.getFapp(),
                        R.string.network_unavailable
                    )
                }

                checkHdrInBackground()
                if (accountObserver == null) {
                    accountObserver = AccountChangeObserver()
                    BiliAccount.get(this).subscribe(
                        accountObserver,
                        Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT,
                        Topic.CHANGE_TO_PERSONAL_MODE, Topic.CHANGE_TO_TEENAGER_MODE,
                        Topic.CHANGE_TO_LOGIN_HOME_MODE, Topic.TOKEN_INVALID, Topic.LOG_OUT_TEENAGER_MODE
                    )
                }
                // Drops any earlier loop before a new one starts, so two refresh loops never run
                // at once.
                refreshHandler?.let {
                    refreshRunnable?.let {
                        refreshHandler?.removeCallbacks(it)
                        refreshHandler = null
                        refreshRunnable = null
                    }
                }
                // Handler() binds to the current thread's looper, the main one here, and the
                // runnable reposts itself there.
                refreshHandler = Handler()
                // 每30分钟刷新一次账号信息
                refreshRunnable = object : Runnable {
                    override fun run() {
                        // The account and TV VIP requests run in the background. The repost is
                        // queued at once, whatever they return: the first run comes right away,
                        // then every 1,800,000 ms (30 minutes).
                        Task.callInBackground {
                            val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
                            if (accessKey != null) {
                                val accountInfo =
                                    BiliAccount.get(FoundationAlias.getFapp())
                                        .requestForAccountInfoByAccessKey(accessKey)
                                AccountHelper.requestForAccountInfoByTvVip(BiliAccount.get(FoundationAlias.getFapp()), accessKey)
                                BLog.i("BiliAccount accountInfo=" + accountInfo)

                            } else {
                                BLog.i("BiliAccount not login")
                            }
                        }
                        refreshHandler?.postDelayed(this, 1800000L)

                        BLog.i("refresh account info per " + 1800000L)
                    }
                }
                refreshHandler?.post(refreshRunnable!!)

                AccountHelper.addTvVipInfoListener(vipInfoListener)

                fetchGuideWidget()
                HandlerThreads.post(2) {
                    fetchTripleAbility()
                }

                // The top-speed dialog opens once per install, guarded by a preference flag. Its
                // key is appended to the shown-dialog list with a comma: "" becomes "key" and "a"
                // becomes "a,key".
                if (!TVSharedPreferenceHelper.getInstance().optBoolean(TopSpeedHelper.KEY_PERMANCE_TOPSPEED_CHANGED_DIALOG_SHOWED, false) && TopSpeedHelper.isDowngradeToSuperSpeedTakeEffect()) {
                    TVSharedPreferenceHelper.getInstance().setBoolean(TopSpeedHelper.KEY_PERMANCE_TOPSPEED_CHANGED_DIALOG_SHOWED, true)
                    DialogSelectionStore.setShowedDialogs(
                        DialogSelectionStore.getShowedDialogs() + if (DialogSelectionStore.getShowedDialogs().isEmpty())
                            DialogSelectionStore.getTopSpeedDialogKey() else ",${DialogSelectionStore.getTopSpeedDialogKey()}"
                    )
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/top_speed_dialog"))
                        .extras(MainActivityEmptyExtras).build(), this@MainActivity)
                }
                if (!ToggleFlags.constantFalse()) {
                    val preloadMode = WebViewPreloadManager.getPreloadMode()
                    BLog.d("MainActivity", "MainActivity webview preloadMode: $preloadMode")
                    if (preloadMode == true) {
                        // preloadWebView returns false, so this idle handler runs once and is
                        // removed.
                        Looper.myQueue().addIdleHandler {
                            preloadWebView()
                        }
                    }
                }
            }
        }
    }

    private fun preloadWebView(): Boolean {
        WebViewPreloadManager.preload()
        return false
    }

    private fun checkHdrInBackground() {
        Task.callInBackground {
            checkHdrSupport()
        }
    }

    /**
     * Returns early for backHome launches. applicationCostTime is now minus the application start.
     * The report waits for the first idle moment and then removes itself.
     */
    private fun scheduleStartupReport() {
        try {
            if (isBackHome()) {
                return
            }
            val softStartTime = System.currentTimeMillis()
            SetupTimeManager.applicationCostTime =
                softStartTime - SetupTimeManager.applicationStartTime
            Looper.myQueue().addIdleHandler {
                MainActivityTracker.reportStartup(
                    isTopSpeedReady(),
                    ToggleFlags.isFirstLaunch(),
                    softStartTime,
                    ToggleFlags.getLaunchType()
                )
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The window, count, last release time and trigger count for the triple-UP tip in
     * dispatchKeyEvent.
     */
    private val upKeyWindowMs = 500L
    private var upKeyCount = 0
    private var lastUpKeyTime = 0L
    private val maxUpKeyPresses = 3

    private var vipWelcomeTimer: Timer? = null
    private var vipWelcomePopup: PopupWindow? = null

    companion object {
        private var ogvFirstInit = true

        /** Opens the home screen, as screens entered from outside do on back. */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // Started from outside an activity, the home needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * preloadRunning is set before the launcher is built, so a second startPreloadTasks call only
     * logs and returns.
     */
    private var performanceTask: TaskLauncher? = null
    private var preloadRunning = false

    /**
     * Main tasks refresh the fragment, warm the web runtime and mod configs (showing startup
     * dialogs only on a plain launch), and start the performance inspector. Delay tasks load mod,
     * dynamic-view and popup resources and start delayed inspection. PreloadFinishTask runs on
     * completion.
     */
    private fun startPreloadTasks() {
        if (preloadRunning) {
            BLog.i("YstStartup", "preloadTask is running")
            return
        }
        BLog.i("YstStartup", "start preloadTask")
        preloadRunning = true
        performanceTask = TaskLauncher.Builder().addMainTask(object : PreloadTask {
            override fun execute(): String {
                mainFragment?.refreshAll()
                mainFragment?.refreshTopBar()
                mainFragment?.updateNavigatorAdapter()
                return "TASK_MAIN_FRAGEMNT"
            }
        }).addMainTask(object : PreloadTask {
            override fun execute(): String {
                startWarm(WebViewWarmProvider(), MainActivityContextProducer)
                ModConfigurationsHolderV2.preload(FoundationAlias.getFapp())
                if (!isFromOutsideFlag() && !isBackHome()) {
                    showStartupDialogs()
                }
                return "TASK_ENTER_HOME"
            }
        }).addMainTask(object : PreloadTask {
            override fun execute(): String {
                PerformanceInspector.initialize(this@MainActivity)
                return "TASK_PERFORMANCE_SDK"
            }
        }).addDelayTask(MainActivityModManagerTask()).addDelayTask(MainActivityDynamicViewSdkTask()).addDelayTask(MainActivityDynamicViewResourceTask()).addDelayTask(object : PreloadTask {
            override fun execute(): String {
                PerformanceInspector.startDelayedInspection(this@MainActivity)
                return "TASK_OTHER_DELAY"
            }
        }).addDelayTask(MainActivityPreloadPopupResourceTask()).setCompleteTask(PreloadFinishTask()).build().start()
    }

    private fun showStartupDialogs() {
        // Page count, or 1 with no fragment. With an insert ad, 2 becomes 4 and any other count
        // becomes 3. Example: 1 page with an ad gives 3, 2 pages with an ad give 4, and 2 pages
        // without an ad stay 2.
        val mainLayer = (mainFragment?.getContentPageCount() ?: 1).let { if (AdPreviewController.hasInsertAd()) if (it == 2) 4 else 3 else it }
        DialogSelectionStore.checkDialogs(WeakReference(mainFragment), mainLayer)
        BLog.i("dialogManage,ad:fragment:$mainFragment},isInsert:${mainFragment?.getContentPageCount()},status:$mainLayer")
        // After the dialog checks, two idle handlers are queued: the startup cleanup, and a
        // one-time run of MainIdleHelper plus the history cache report. The token failure check
        // follows.
        HomePopupManager.check()
        Looper.myQueue().addIdleHandler(startupIdleHandler)
        Looper.myQueue().addIdleHandler {
            MainIdleHelper.onIdle(this@MainActivity)
            reportHistoryCache2()
            false
        }
        checkTokenFailure()
    }

    private fun checkTokenFailure() {
        BLRouter.get(ITokenFailureHandling::class.java)?.doBiliCall()
    }

    private fun buildHistoryUri(history: PlayHistory): String {
        // The "yst.tv_channel_stay" config maps to stay=1 only for "1" (or when unset). Any other
        // value gives 0.
        val stay = ConfigManager.config().get("yst.tv_channel_stay","1").let { if ((it ?: "1") == "1") "1" else "0" }
        var uri = "yst://com.galrator.tv.yst?type=1&stay=$stay&from=androidlauncher&resource=rec"
        // Branches are checked in order: bangumi, cheese, live, series, then plain video. A live
        // item with the feature off and not on air keeps the default type=1 uri.
        if (history.isBangumi()) {
            uri = "yst://com.galrator.tv.yst?type=3&from=androidlauncher&isBangumi=1&stay=$stay" +
                    "&seasonId=${history.seasonId}&progress=${history.seekPosition}&epId=${history.bangumi?.epId}"
        } else if (history.isCheese()) {
            uri = "yst://com.galrator.tv.yst?type=3&from=androidlauncher&stay=$stay" +
                    "&seasonId=${history.seasonId}&progress=${history.seekPosition}&epId=${history.cheese?.epId}&isClass=1"
        } else if (history.isLive()) {
            if ((TvUtils.getLiveFeatureEnable() || history.live?.onLive == true)) {
                uri = "yst://com.galrator.tv.yst?type=18&from=androidlauncher&stay=$stay&roomId=${history.aid}"
            }
        } else if (history.isSeries()) {
            var epId: Long = 0
            var oType: Int
            var oid: Long
            var cid: Long
            // Example: a series with epid 0, aid 10 and cid 20 gives oid=10&otype=1&cId=20. A
            // non-zero epid is used for oid and cId with otype=2.
            if (history.epid != 0L) {
                oType = 2
                epId = history.epid
                oid = epId
                cid = epId
            } else {
                oid = history.aid
                oType = 1
                cid = history.cid
            }
            uri = "yst://com.galrator.tv.yst?type=28&from=androidlauncher&stay=$stay&" +
                    "isBangumi=0&serialId=${history.serialId}&progress=" +
                    "${history.seekPosition}&oid=$oid&" +
                    "otype=$oType&cId=$cid"
        } else {
            uri = "yst://com.galrator.tv.yst?type=3&from=androidlauncher&stay=$stay" +
                    "&isBangumi=0&avId=${history.aid}&progress=" +
                    "${history.seekPosition}&cId=${history.page?.cid}"
        }
        return uri
    }

    /**
     * Needs the channel service and a created channel. It then reads history, merges cloud and
     * local lists, sorts them, and pushes up to 20 cards to the channel if the activity is still
     * alive.
     */
    private fun fetchHistoryToChannel() {
        val channelService = BLRouter.get(ITVChannel::class.java)
        if (channelService == null || !channelService.checkIfCreateChannel()) {
            BLog.i("MainActivity", "fetchHistoryToChannel error, because channel create error...")
            return
        }
        PlayerHistoryStorage(FoundationAlias.getFapp()).readFirstAsync(1, 20, true, false, object :
            PlayerHistoryStorage.Callback<PlayHistoryList> {
            override fun onErrorResponse(e: Exception?) {
            }

            override fun onReadHistory(
                loaded: Boolean,
                cloud: PlayHistoryList,
                local: PlayHistoryList
            ) {
                val finalList = PlayHistoryList()
                finalList.addAll(cloud)
                finalList.addAll(local)
                finalList.sort()
                val historyList = ArrayList<TVChannelMediaModel>()
                var count = 0
                for (item in finalList.list) {
                    // count++ lets indices 0 to 19 through, so the 21st item breaks the loop.
                    if (count++ < 20) {
                        val title = item.title
                        val subtitle = item.getCardSubTitle() ?: ""
                        // The card cover wins over the plain cover, and missing text becomes "",
                        // so every model gets non-null strings.
                        val coverUrl = item.getCardCover() ?: item.cover ?: ""
                        val uri = buildHistoryUri(item)
                        historyList.add(TVChannelMediaModel(title ?: "", subtitle, coverUrl, uri))
                    } else break
                }
                if (!isFinishing && !isDestroyed) {
                    BLRouter.get(ITVChannel::class.java)?.refreshMediaResource(this@MainActivity, historyList)
                }
            }

            override fun onUpdateHistory(updated: PlayHistoryList) {
            }

            // A finishing or destroyed activity cancels the read, and the results are then
            // ignored.
            override fun isCancelled(): Boolean = isFinishing || isDestroyed
        })
    }

    /**
     * Built on first back press by the producer and kept for later ones.
     */
    private val channelReturnManager: ChannelReturnHelper by lazy(initializer = MainActivityChannelReturnProducer)
    private fun showChannelReturn() {
        // Releases the dialog store, then shows the prompt in lifecycleScope, so the coroutine is
        // cancelled with the activity. When the prompt is not shown (false or null), it falls back
        // to onNormalExit.
        DialogSelectionStore.release()
        lifecycleScope.launch(block = {
            val result = channelReturnManager.showChannelReturnForMain(application,this@MainActivity).orFalse()
            BLog.i("testChannelReturn","show channel return for main result: $result")
            if(!result) onNormalExit()
        })

    }
}
