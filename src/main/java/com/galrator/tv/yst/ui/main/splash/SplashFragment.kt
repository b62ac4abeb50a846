/*
 * Runs the start-up splash screen: it shows a preloaded or cached splash image, and on resume asks
 * IntroductionActivity whether a policy popup must be shown. Once that popup is skipped or agreed,
 * two timed waits are scheduled, measured from the moment the popup was requested. The shorter
 * wait moves on if the ad fetch has already ended, or else registers a fetch listener. The longer
 * wait sets a timeout flag and moves on anyway, so a late fetch callback is ignored. Moving on
 * shows a remote-configured intro banner when the policy was agreed and banner data exists, or
 * else starts an ad preview; enterHome removes this fragment and hands control to MainActivity.
 */
package com.galrator.tv.yst.ui.main.splash

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.bilibili.api.utils.FastJsonUtils
import com.bilibili.base.MainThread
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.AppRemoteConfig
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.bilibili.lib.neuron.api.Neurons
import bl.PageStatsProvider
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ad.IAdBiz
import com.galrator.tv.yst.ad.IPreviewView
import com.galrator.tv.yst.api.IntroductionBean
import com.galrator.tv.yst.api.splash.SplashBannerRsp
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.projection.ProjectionScreenServiceResolver
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.startup.StartupPreloadManager
import com.galrator.tv.yst.startup.StartupThreadPool
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tribe.TribeAdPreloader
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.introduction.IntroductionActivity
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.StartupTracker
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.dialog.DialogManager
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.util.SetupTimeManager
import com.vallevan.lib.snm_manager.DataManager
import java.io.File
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * As a PageStatsProvider it supplies the pv event id and extras at the bottom of the class, while
 * shouldReport returns false.
 */
class SplashFragment : BaseFragment(), PageStatsProvider {
    private var splashImage: ImageView? = null
    private var bannerStub: ViewStub? = null
    private var banner: SplashBanner? = null

    /**
     * Set by either popup outcome; after that, onResume only sends the broadcast again, so the
     * popup and the waits are set up once per fragment instance. policyAgreed alone decides
     * whether proceedNextStep may try the banner.
     */
    private var policyShown = false
    private var policyAgreed = false

    // 等待规则2：超时标记，置位后不再响应 ad fetch 回调
    @Volatile
    private var waitTimedOut = false

    /**
     * Parsed lazily and kept, so preloadBannerImages and tryShowBanner work on the same object;
     * download flags written by the preload callbacks are on the same beans that tryShowBanner
     * checks. If the config string is null, nothing is cached and the next call reads it again.
     */
    private var cachedBannerRsp: SplashBannerRsp? = null
    /**
     * Kept only so that onDestroy can remove a banner recheck that is still pending.
     */
    private var bannerDelayRunnable: Runnable? = null
    private val waitInterval: Long

    /**
     * The value is used as a postDelayed delay, so it is in milliseconds; a missing key gives
     * 1200, and a non-numeric value makes toLong throw during construction.
     */
    init {
        val value = ConfigManager.config().get("yst.splash_wait_interval")
        waitInterval = value?.toLong() ?: 1200L
    }

    /**
     * Upper bound on the total wait, measured from the popup request; the default is 1500 ms.
     */
    private val secondWaitInterval: Long

    init {
        val value = ConfigManager.config().get("yst.splash_two_wait_interval")
        secondWaitInterval = value?.toLong() ?: 1500L
    }

    /**
     * Fires first with the defaults. If the fetch has ended it cancels the long wait and proceeds
     * at once; otherwise it waits for adFetchCallback or twoWaitRunnable, whichever comes first.
     */
    private val oneWaitRunnable: Runnable = Runnable {
        val iAdBiz: IAdBiz? = IAdBiz.Companion.getInstance()
        if (iAdBiz != null && iAdBiz.isFetchAdEnd()) {
            BLog.i("SplashFragment", "one wait run")
            removeTwoWaitCallback()
            proceedNextStep()
        } else {
            IAdBiz.Companion.getInstance()?.addFetchListener(adFetchCallback)
        }
    }

    /**
     * The fetch listener may be called off the main thread, so the work is posted to it. The
     * waitTimedOut check stops a second proceedNextStep after the long wait has already run.
     */
    private val adFetchCallback: () -> Unit = {
        MainThread.runOnMainThread {
            // 等待规则2：如果总等待时间已到，不再响应 ad fetch 回调
            if (waitTimedOut) return@runOnMainThread
            BLog.i("SplashFragment", "ad fetch run")
            removeTwoWaitCallback()
            proceedNextStep()
        }
    }

    /**
     * The flag is set before proceeding so that a fetch callback arriving later returns early.
     */
    private val twoWaitRunnable: Runnable = Runnable {
        BLog.i("SplashFragment", "two wait run")
        // 等待规则2：标记超时，后续不再响应 ad fetch 回调
        waitTimedOut = true
        proceedNextStep()
    }


    /**
     * Stays -1 until scheduleWaits posts the short wait; it uses the uptime clock, the same base
     * that handler delays use. If the waits are skipped because time already ran out, it stays -1.
     */
    private var nextStepUptime = -1L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance skips the splash flow entirely and goes straight home.
        if (savedInstanceState != null) {
            enterHome()
            return
        }

        splashImage = view.findViewById<ImageView>(R.id.splash)
        bannerStub = view.findViewById<ViewStub>(R.id.splashBannerViewStub)

        // 启动优化：优先使用预加载的 Drawable
        val preloadDrawable = StartupPreloadManager.acquireSplashDrawable()
        val bitmapDrawable = preloadDrawable as? BitmapDrawable
        // A recycled bitmap cannot be drawn, so it falls through to the file path just like a
        // missing drawable.
        if (bitmapDrawable != null && bitmapDrawable.bitmap?.isRecycled != true) {
            BLog.i("SplashFragment", "onViewCreated preloadDrawable " + bitmapDrawable)
            splashImage?.setImageDrawable(bitmapDrawable)
        } else {
            // VIP users read a separate stored path key, and null is the default when the key is
            // absent.
            val splashPath =
                if (TvUtils.isTvVip()) TVSharedPreferenceHelper.getInstance()
                    .optString("first_vip_splash", null) else TVSharedPreferenceHelper.getInstance()
                    .optString("first_splash", null)
            // Only an empty path clears the stored "first_splash" entry; a path whose file is
            // missing keeps the entry and simply shows the default drawable.
            if (splashPath.isNullOrEmpty() || !File(splashPath).exists()) {
                splashImage?.setImageResource(R.drawable.background_splash_default)
                if (splashPath.isNullOrEmpty()) {
                    TvPreferenceHelper(FoundationAlias.getFapp()).preferencesCommon.edit().putString("first_splash", null).apply()
                }
            } else {
                splashImage?.setImageURI(Uri.fromFile(File(splashPath)))
            }
        }
        // App-config init and the open click report are posted to a handler thread so they stay
        // off the view-creation path.
        HandlerThreads.post(2) {
            initAppConfig()
            reportClickAll()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the start time is reset each time, and showPolicyPop handles
        // repeat calls through policyShown.
        SetupTimeManager.splashStartTime = System.currentTimeMillis()
        showPolicyPop()
    }

    override fun onStop() {
        super.onStop()
        getActivity()?.window?.setBackgroundDrawable(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three runnables are posted to the same handler, so each is removed here to stop a
        // late proceedNextStep or enterHome on a destroyed fragment.
        HandlerThreads.remove(0, oneWaitRunnable)
        removeTwoWaitCallback()
        bannerDelayRunnable?.let { HandlerThreads.remove(0, it) }
        IntroductionActivity.clearPopCallback()
    }

    /**
     * Exposes the uptime at which the short wait is due, or -1 if it was never scheduled.
     */
    fun getNextStepUptime(): Long {
        return nextStepUptime;
    }

    private fun removeTwoWaitCallback() {
        HandlerThreads.remove(0, twoWaitRunnable)
    }

    override fun shouldReport(): Boolean {
        return false
    }

    private fun initAppConfig() {
        val router = BLRouter.get(ProjectionScreenServiceResolver::class.java, "default")
        AppConfigManager.init(router)
    }

    private fun reportClickAll() {
        NeuronReportHelper.reportClick("ott-platform.active.client-open.all.click")
    }

    /**
     * The banner gets the first chance at each key. Back is consumed only when the force-close
     * parameters say it must close; a true result means the key was handled here.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (banner != null && banner!!.onKeyDown(keyCode, event)) {
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val data = OnlineParamsHelper.getForceClose()
            if (data != null && data.needClosed()) {
                return true
            }
            return false
        } else {
            return false
        }
    }

    /**
     * A failed login stops the flow here with no navigation. With no agreed policy the banner is
     * never tried. Any exception falls back to enterHome, so a failure here does not leave the
     * splash stuck on screen.
     */
    private fun proceedNextStep() {
        try {
            if (DataManager.isLoginFailed) {
                BLog.i("SplashFragment", "nextStep isLoginFailed true")
                return
            }
            if (policyAgreed) {
                val isShowBanner = tryShowBanner()
                if (!isShowBanner) {
                    startAdPreview()
                }
            } else {
                startAdPreview()
            }
            // Reported after either branch; reportAppOpen itself skips the report unless the
            // fragment is resumed.
            reportAppOpen()
        } catch (e: Exception) {
            Log.e(
                "SplashFragment",
                e.message ?: "nextStep error",
            )
            enterHome()
        }
    }

    /**
     * With the defaults 1200/1500, a popup that took 300 ms posts the short wait at 900 ms and the
     * long one at 1200 ms. One that took 1600 ms proceeds at once. An offset of 1300 gives a
     * waitTime of -100 while the long wait is still 200 ms away.
     */
    private fun scheduleWaits(startTime: Long) {
        try {
            val endTime = SystemClock.elapsedRealtime()
            val timeOffset = endTime - startTime
            if (timeOffset < secondWaitInterval) {
                val waitTime: Long = waitInterval - timeOffset
                HandlerThreads.postDelayed(0, oneWaitRunnable, waitTime)
                nextStepUptime = SystemClock.uptimeMillis() + waitTime;
                HandlerThreads.postDelayed(
                    0,
                    twoWaitRunnable,
                    secondWaitInterval - timeOffset
                )
            } else {
                proceedNextStep()
            }
        } catch (e: Exception) {
            // Errors are only logged, so a failure here leaves no wait scheduled.
            BLog.e("SplashFragment", e)
        }
    }

    /**
     * removeSelf runs first in both branches. With "key_bg_launch" set in the arguments, it marks
     * setup complete, resumes playback on the current pager page and shows the top bar before
     * calling onAdFinished; otherwise it calls onEnterHome.
     */
    fun enterHome() {
        removeSelf()
        val bundle = getArguments()
        if (bundle?.getBoolean("key_bg_launch") == true) {
            SetupTimeManager.setSetUpComplete()
            val activity = getActivity() as? MainActivity
            val fragment = activity?.getCurrentFragment()
            if (fragment is IMainPagerFragment) {
                fragment.resumePagePlay()
            }
            activity?.getMainFragment()?.showTopBar(true, false)
            activity?.onAdFinished()
        } else {
            (getActivity() as? MainActivity)?.onEnterHome()
        }
    }

    /**
     * Called after both popup outcomes; the login check runs on a handler thread.
     */
    fun checkLoginLater() {
        HandlerThreads.post(2) {
            DataManager.checkLoginSmn()
        }
    }

    private fun reportAppOpen() {
        if (isResumed()) {
            Neurons.report(true, 4, "app.active.client-open.sys")
        }
    }

    /**
     * Reads the "new_app_intro" remote config as JSON; a parse result of null is not cached, so
     * parsing is tried again on the next call.
     */
    private fun loadBannerRsp(): SplashBannerRsp? {
        if (cachedBannerRsp == null) {
            val json = AppRemoteConfig.getInstance().getString("new_app_intro")
            if (json != null) {
                cachedBannerRsp = FastJsonUtils.parse<SplashBannerRsp?>(
                    json,
                    SplashBannerRsp::class.java,
                )
            }
        }
        return cachedBannerRsp
    }

    /**
     * Sent after the popup resolves and again on every later resume, once policyShown is true.
     */
    private fun sendSniffBroadcast() {
        val intent = Intent("main_process_broadcast")
        intent.putExtra("type", 10)
        FoundationAlias.getFapp().sendBroadcast(intent)
        BLog.d("sniff", "send broadcast")
    }

    private fun showPolicyPop() {
        BLog.i("SplashFragment", "showPolicyPop")
        if (policyShown) {
            BLog.i("SplashFragment", "sendSniffReportBroadcast")
            sendSniffBroadcast()
            return
        }
        // Captured before the popup so that the time the user spends in it counts against the
        // waits in scheduleWaits.
        val startTime = SystemClock.elapsedRealtime()

        IntroductionActivity.checkAndShow(getActivity(), object : IntroductionActivity.PopupCallback {
            override fun onPopSkipped() {
                BLog.i("SplashFragment", "showPolicyPop popDie")
                policyShown = true
                policyAgreed = false
                scheduleWaits(startTime)
                checkLoginLater()
                sendSniffBroadcast()
            }

            override fun onPopAgreed() {
                BLog.i("SplashFragment", "showPolicyPop popAgree")
                policyShown = true
                policyAgreed = true
                scheduleWaits(startTime)
                checkLoginLater()
                sendSniffBroadcast()
            }

            override fun onPopShow(bean: IntroductionBean?) {
                // Appends the policy key to a comma-separated scene list, e.g. an empty list
                // becomes just the key and "a" becomes "a,key".
                DialogManager.popupScene = (if (DialogManager.popupScene.isEmpty()) "" else DialogManager.popupScene + ",") + DialogManager.getPolicyKey()
            }
        })
    }

    /**
     * Returns true when the banner is shown now or a recheck is scheduled, so proceedNextStep
     * skips the ad preview. It returns false when a banner already exists, the data is missing, or
     * the list is empty.
     */
    private fun tryShowBanner(): Boolean {
        if (banner == null) {
            val rsp = loadBannerRsp()
            BLog.i("SplashBanner", "getSplashBannerData:$rsp")
            if (rsp != null && rsp.list?.isEmpty() == false) {
                // The delay is in seconds: 0, negative or missing becomes 2, so the recheck runs
                // 2000 ms later, and 3 gives 3000 ms.
                var delay = (rsp.delay ?: 0)
                if (delay <= 0) {
                    delay = 2
                }
                BLog.i("SplashBanner", "delay:$delay")
                if (rsp.allCoverDownloaded()) {
                    showBanner(rsp)
                } else {
                    HandlerThreads.postDelayed(
                        0,
                        Runnable {
                            if (rsp.allCoverDownloaded()) {
                                showBanner(rsp)
                            } else {
                                // If the covers are still not downloaded at the recheck, it goes
                                // home directly without trying the ad preview.
                                BLog.i("SplashBanner", "新用户内容图片未下载完成！")
                                enterHome()
                            }
                        }.also { bannerDelayRunnable = it },
                        (delay * 1000).toLong()
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * A ViewStub can be inflated only once; the banner == null guard in tryShowBanner keeps this
     * call from reaching an already inflated stub in the immediate path.
     */
    private fun showBanner(rsp: SplashBannerRsp?) {
        BLog.i("SplashBanner", "allCoverDownloaded and show splashBanner")
        val view = bannerStub?.inflate()
        banner = view?.findViewById<SplashBanner?>(R.id.splashBanner)
        (banner as SplashBanner).splashCallback = object : SplashBanner.SplashCallback {
            override fun onConfirm() {
                enterHome()
            }

            override fun onPageSelected(position: Int) {
                // position is a zero-based index into the list, and page_number is reported
                // one-based, e.g. position 0 is reported as "1". A missing track id is sent as an
                // empty string.
                val trackId = rsp?.list?.get(position)?.internal_track_id
                val map = mapOf(
                    "page_number" to (position + 1).toString(),
                    "internal_track_id" to (trackId ?: "")
                )
                NeuronReportHelper.reportExposure(
                    "ott-platform.active.app-intro.splash.show",
                    map
                )
            }

            override fun onButtonSelected(text: String, position: Int) {
                val trackId = rsp?.list?.get(position)?.internal_track_id
                val map = mapOf(
                    "page_number" to (position + 1).toString(),
                    "internal_track_id" to (trackId ?: ""),
                    "button_name" to text
                )
                NeuronReportHelper.reportClick(
                    "ott-platform.active.app-intro.splash.click",
                    map
                )
            }
        }
        // The same list whose indexes the callbacks above use is handed to the banner.
        banner?.setData(rsp?.list)
    }

    /**
     * Goes home when there is no ad instance or the preview was not shown. The cost report then
     * receives false in both cases, since a null result falls back to false.
     */
    private fun startAdPreview() {
        val isShown = IAdBiz.Companion.getInstance()?.startPreview()
        BLog.e("splash_ad", "startPreview," + IAdBiz.Companion.getInstance())
        if (isShown != true) {
            BLog.i("SplashFragment", "no ad preview enter home")
            enterHome()
        }
        StartupTracker.reportSplashCost((isShown) ?: (false))
    }

    /**
     * The main fragment's view exists: the start-up ad is prepared over it.
     */
    fun notifySplash() {
        (getActivity() as? MainActivity)?.getMainFragment()?.let { showPreview(it) }
    }

    /**
     * With the start-up optimisation on, the preload runs on the start-up pool; otherwise it runs
     * on the caller's thread.
     */
    fun showPreview(previewView: IPreviewView) {
        if (StartupOptConfig.enableSplashOpt()) {
            // 启动优化：使用并行预加载
            StartupThreadPool.executeImmediately {
                TribeAdPreloader.preloadPreview(previewView, false)
            }
        } else {
            TribeAdPreloader.preloadPreview(previewView, false)
        }
    }

    /**
     * Warms the disk cache at screen size for each banner cover and records the outcome on the
     * bean's download flag: true on success, false on failure or cancellation. requireActivity
     * throws when the fragment is detached, and the catch below only logs it.
     */
    fun preloadBannerImages() {
        try {
            BLog.i("SplashBanner", "preloadSplashBannerImages")
            val rsp = loadBannerRsp()
            val originWidth = TvUtils.getScreenWidth(WeakReference<Activity>(requireActivity()))
            val originHeight = TvUtils.getScreenHeight(WeakReference<Activity>(requireActivity()))
            val list = rsp?.list
            if (list != null) {
                for (bean in list) {
                    val picture = bean.cover
                    // Beans without a cover are skipped, so their download flag is left unchanged.
                    if (picture == null) {
                        continue
                    }
                    BLog.i("SplashBanner", "url=$picture")
                    BLog.i("SplashBanner", "originWidth=$originWidth, originHeight=$originHeight")
                    BiliImageLoader
                        .acquire(requireActivity())
                        .with(originWidth, originHeight)
                        .preload()
                        .sizeFallback(1)
                        .url(picture)
                        .fetchToDiskCache()
                        .subscribe(object : ImageDataSubscriber<Unit?> {
                            override fun onCancellation(source: ImageDataSource<Unit?>?) {
                                bean.download = false
                            }

                            override fun onFailure(source: ImageDataSource<Unit?>?) {
                                bean.download = false
                            }

                            override fun onResult(source: ImageDataSource<Unit?>?) {
                                BLog.i("SplashBanner", "download success")
                                bean.download = true
                            }
                        })
                }
            }
        } catch (ex: Exception) {
            BLog.e("SplashBanner", ex.message)
        }
    }

    /**
     * Below API level M the splash views are detached by hand and the fragment is hidden, not
     * removed; from M on it is removed. commitAllowingStateLoss lets this run even after the state
     * is saved. In both cases MainActivity is then asked to make sure its main fragment exists.
     */
    fun removeSelf() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (isAdded()) {
                    if (splashImage?.getParent() is ViewGroup) {
                        (splashImage?.getParent() as ViewGroup?)?.removeView(splashImage)
                    }
                    // The banner view is detached only when the policy was agreed, which is the
                    // only case in which proceedNextStep tries to show a banner.
                    if (policyAgreed && banner?.getParent() is ViewGroup) {
                        (banner?.getParent() as ViewGroup?)?.removeView(banner)
                    }
                    getActivity()?.supportFragmentManager
                        ?.beginTransaction()
                        ?.hide(this)
                        ?.commitAllowingStateLoss()
                }
            } catch (e: java.lang.Exception) {
                BLog.e("SplashFragment", "removeSelf error", e)
            }
        } else {
            getActivity()?.supportFragmentManager
                ?.beginTransaction()
                ?.remove(this)
                ?.commitAllowingStateLoss()
        }

        val activity = getActivity() as? MainActivity
        activity?.tryEnsureMainFragment()
    }

    override fun getPvEventId(): String {
        return "ott-platform.second-spark.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.second-spark.0.0")
    }

    companion object
}
