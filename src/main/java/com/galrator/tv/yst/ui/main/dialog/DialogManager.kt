/*
 * Runs the home screen's startup popups one after another. requestFiringPopups fetches a popup
 * list from the server, stores it in popupList and hands the first entry to showPopupDelayed.
 * showPopupDelayed waits for that popup's delay on a Timer and then calls showSelectPopup2 on the
 * main thread. showSelectPopup2 branches on the popup code and shows a dialog, a page, an image or
 * a download; many branches move on to the following entry, either at once when the data is
 * unusable or when the shown dialog reports visibility state 8. Token verification runs in the
 * background first and, for outside starts, triggers the popup request. State shared across calls
 * lives in this singleton: the pending delay timer, the image popup and its timer,
 * bannerAvailable, and popupScene, which is sent back with every request; reset clears these.
 */
package com.galrator.tv.yst.ui.main.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.core.UpgradeFileUtil
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.api.utils.FastJsonUtils
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.LoginParamsInterceptor
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.account.login.LoginQrDialog
import com.galrator.tv.yst.account.login.ThirdPartyLoginCenter
import com.galrator.tv.yst.account.support.TokenFailureHandling
import com.galrator.tv.yst.ad.IAdBiz
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.firing.ChildIntroduceData
import com.galrator.tv.yst.api.firing.FiringEntity
import com.galrator.tv.yst.api.firing.FunctionData
import com.galrator.tv.yst.api.firing.LoginData
import com.galrator.tv.yst.api.firing.Popup
import com.galrator.tv.yst.api.firing.ThirdLoginData
import com.galrator.tv.yst.api.firing.parseKidPlaylistData
import com.galrator.tv.yst.api.main.TopbarItem
import com.galrator.tv.yst.api.splash.SplashBannerItem
import com.galrator.tv.yst.api.splash.SplashBannerRsp
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.dialog.SplashBannerActivity
import com.galrator.tv.yst.ui.main.ChildFragment
import com.galrator.tv.yst.ui.main.MainFragment
import com.galrator.tv.yst.ui.messagedialog.MessageDialogActivity
import com.galrator.tv.yst.ui.messagedialog.MessageRes
import com.galrator.tv.yst.ui.upgrade.BiliUpgradeInfoV2
import com.galrator.tv.yst.ui.upgrade.UpgradeHelper
import com.galrator.tv.yst.ui.upgrade.UpgradeManager
import com.galrator.tv.yst.util.ApkDownloadTask
import com.galrator.tv.yst.widget.dialogfs.DialogVisibleObserver
import com.vallevan.lib.UnBindFamily
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.DialogListener
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

object DialogManager {

    /**
     * The image popup created by showImagePopup and the timer that hides it after four seconds;
     * dismissVipWelcomePopup clears both together.
     */
    private var vipWelcomePopup: PopupWindow? = null
    private var vipWelcomeTimer: Timer? = null

    /**
     * Timer for the next scheduled popup; showPopupDelayed cancels it before creating a new one,
     * so a new schedule replaces any pending one instead of running beside it.
     */
    private var popupDelayTimer: Timer? = null
    /**
     * Download started by the "upgrade" branch when the package file is not valid on disk yet.
     */
    private var upgradeDownloadTask: ApkDownloadTask? = null
    /**
     * Comma-separated keys of dialogs already shown, sent as a parameter of every popup request;
     * for example, appending EXPIRED_KEY to "policy" gives "policy,epired".
     */
    var popupScene: String = ""

    /**
     * No-op result callback for tryVendorUpgrade on the request-error path, so that path schedules
     * no follow-up popup.
     */
    private object IgnoreUpgradeCallback : Function1<BiliUpgradeInfoV2?, Unit> {
        override fun invoke(info: BiliUpgradeInfoV2?): Unit = Unit
    }

    /**
     * Keys that can appear in popupScene: EXPIRED_KEY is appended when the token-failure dialog
     * closes, and the policy and top-speed keys are exposed through getters below.
     */
    val POLICY_KEY: String = "policy"
    val EXPIRED_KEY: String = "epired"
    val LITE_KEY: String = "lite"
    val TOP_SPEED_KEY: String = "top_speed"
    val sceneCode = 30001
    /**
     * Makes the splash banner activity launch at most once; neither reset nor release clears it.
     */
    private var splashBannerShown = false

    /**
     * Read by the "feature_upgrade_with_jump" observer: when true, closing that dialog jumps to
     * the first "upgrade" popup instead of the next entry, and the observer sets it back to false.
     */
    var handled = false
    /**
     * Allows only one image popup at a time; showImagePopup sets it to false before loading, and
     * only reset sets it back to true.
     */
    private var bannerAvailable = true
    /**
     * Popup list from the last successful response; findNextPopup walks it by index, and each new
     * non-empty response replaces its contents.
     */
    private val popupList = mutableListOf<Popup>()

    /**
     * Hides the image popup if it is showing, cancels its timer and clears both references while
     * holding this object's lock. Any exception is logged and swallowed, so callers such as reset
     * and showImagePopup carry on.
     */
    private fun dismissVipWelcomePopup() {
        synchronized(this) {
            try {
                vipWelcomePopup?.let {
                    if (it.isShowing) vipWelcomePopup?.dismiss()
                }
                vipWelcomeTimer?.cancel()
                vipWelcomePopup = null
                vipWelcomeTimer = null
            } catch (e: Exception) {
                BLog.d(
                    "DialogManage",
                    "something error in DialogManage#hideAndCancelVipWelcomePopup, message: ${e.message}, stack: ${e.stackTraceToString()}"
                )
            }
        }
    }

    /**
     * Parses JSON into cls through FastJsonUtils. A parse exception is logged and returned as
     * null, so the callers treat malformed data the same as missing data and usually skip to the
     * next popup.
     */
    private fun <T> parseData(data: String?, cls: Class<T>): T? {
        return try {
            FastJsonUtils.parse(data, cls)
        } catch (e: Exception) {
            BLog.e(getTAG(this), "gsonToBean: ${e.message}")
            null
        }
    }

    /**
     * Blocking network call, run through Task.callInBackground. It builds a fresh session id,
     * stores a new login extend map on AccountHelper, and requests a QR auth url from the passport
     * API with the startup spm id. A missing "extend" entry is sent as an empty string.
     */
    private fun requestLoginQrAuthUrl(): QRAuthUrl {
        val sessionId = AccountHelper.buildLoginSessionId()
        AccountHelper.mLoginExtend =
            AccountHelper.buildLoginExtend("ott-platform.active.startup.sys", "30")
        val extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
        return BiliPassportApi.arAuthUrlNew(
            LoginParamHelper.getLoginCommonParams(),
            "",
            sessionId,
            "ott-platform.active.startup.sys",
            extend
        )
    }

    /**
     * Continuation of the auth request: when it produced a result, it copies the auth code and url
     * into data and renders the url as a QR bitmap px_390 in size. A null result or null url
     * yields null, and showLoginQrDialog then shows nothing.
     */
    private fun buildLoginQrBitmap(data: LoginData, task: Task<QRAuthUrl>): Bitmap? {
        BLog.i("LoginDialog", "load qr image url finish")
        val result = task.result
        return if (result != null) {
            data.qrcodeCode = result.authCode
            data.qrcodeUrl = result.url
            result.url?.let {
                val qrSize = TvUtils.getDimensionPixelSize(R.dimen.px_390)
                it.getQrCodeBitmap(qrSize)
            }
        } else {
            null
        }
    }

    /**
     * Runs on the UI thread. A null bitmap, or an activity that is not an AppCompatActivity, ends
     * the chain without scheduling another popup.
     */
    private fun showLoginQrDialog(
        activity: Activity,
        data: LoginData,
        wrAct: WeakReference<Activity>,
        popup: Popup,
        popupList: List<Popup>,
        fromOutSide: Boolean,
        task: Task<Bitmap?>
    ) {
        val bitmap = task.result ?: return
        val activityCompat = activity as? AppCompatActivity ?: return
        val dialog = LoginQrDialog()
        dialog.show(activityCompat, data, bitmap).setDialogVisibleObserver(object :
            DialogVisibleObserver {
            override fun dialogVisibleChange(state: Int) {
                // The observer can fire after the activity is gone; reading the weak reference
                // avoids keeping it alive and ends here if it was collected.
                val currentActivity = wrAct.get() ?: return
                // Once the dialog is gone without a login, move on to the next popup
                if (state == 8) {
                    // After a successful login the remaining popups in the list are not shown.
                    if (!BiliAccount.get(currentActivity).isLogin) {
                        showPopupDelayed(
                            findNextPopup(popup, popupList),
                            popupList,
                            wrAct,
                            fromOutSide
                        )
                    }
                }
            }
        })
    }

    /**
     * Runs on a background thread started by verifyLoginTokenAsync. When verifyTokenAndShowDialog
     * returns account info, it shows the token-failure dialog with that user's name and avatar,
     * unbinds family mode and stores account mode 3; for outside starts, the popup request then
     * waits until that dialog is dismissed. With no account info and an outside start, popups are
     * requested at once. A start that is not from outside never requests popups from here.
     */
    private fun verifyTokenAndShowDialog2(
        wrFragment: WeakReference<MainFragment>,
        header: HashMap<String, String>,
        fromOutSide: Boolean,
        insertAdStatus: Int
    ) {
        // The fragment may already be released by the time the background task runs.
        val fragment = wrFragment.get() ?: return
        val accountInfo = AccountHistory.get(fragment.context)
            .verifyTokenAndShowDialog(LoginParamsInterceptor(header), fragment.activity)
        if (accountInfo != null) {
            val userName = accountInfo.userName ?: ""
            val avatarUrl = accountInfo.avatar ?: ""
            TokenFailureHandling.showDialog(
                fragment.activity,
                userName,
                avatarUrl,
                object : DialogListener {
                    override fun dismiss(code: String) {
                        // Records the expired dialog before the request so the server receives it;
                        // "" becomes "epired" and "policy" becomes "policy,epired".
                        popupScene += if (popupScene.isEmpty()) EXPIRED_KEY else ",$EXPIRED_KEY"
                        if (fromOutSide) {
                            requestFiringPopups(WeakReference(fragment.activity), insertAdStatus)
                        }
                        fragment.timerRefresh(true)
                    }
                }
            )
            AccountHelper.unBindFamilyMode(object : UnBindFamily {
                override fun logout() {
                    fragment.refreshAccountInfo()
                }
            })
            HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 3)
        } else if (fromOutSide) {
            requestFiringPopups(WeakReference(fragment.activity), insertAdStatus)
        }
    }

    /**
     * Schedules popup after its delay in seconds: delay 3 gives 3000 ms, and a null delay gives 0.
     * A null popup, which is what findNextPopup returns past the last entry, ends the chain. The
     * timer thread posts to the main thread because showSelectPopup2 creates views. fromOutSide
     * defaults to false for callers that leave it out.
     */
    private fun showPopupDelayed(
        popup: Popup?,
        list: List<Popup>,
        ref: WeakReference<Activity>,
        fromOutSide: Boolean = false
    ) {
        BLog.d(getTAG(this), "show popup code = ${popup?.code} list = $list ")
        if (popup == null) return
        BLog.i(getTAG(this), "delayShowPopUp: delay=${popup.delay ?: 0}")
        // Cancelling first means a later call replaces a pending popup; two chains cannot both be
        // waiting on this timer.
        popupDelayTimer?.cancel()
        popupDelayTimer = Timer()
        popupDelayTimer?.schedule(object : TimerTask() {
            override fun run() {
                MainThread.runOnMainThread { showSelectPopup2(popup, list, ref, fromOutSide) }
            }
        }, (popup.delay ?: 0) * 1000L)
    }

    /**
     * Called after each cover download succeeds. The banner activity is launched once the response
     * object reports all covers downloaded, so the last download to finish triggers it, and
     * splashBannerShown stops a second launch.
     */
    private fun showSplashBannerIfReady(list: List<SplashBannerItem>) {
        val rsp = SplashBannerRsp(0, list)
        if (rsp.allCoverDownloaded() && !splashBannerShown) {
            splashBannerShown = true
            BLog.i("SplashBanner", "allCoverDownloaded and showSplashBanner!")
            // The launch is posted rather than run inside the image loader's callback.
            HandlerThreads.post(0) { showSplashBannerActivity(rsp) }
        }
    }

    /**
     * Returns the entry after popup, found by equality: in [a, b, c], b gives c and c gives null.
     * A null popup, or one not in the list, also gives null, which ends the chain in
     * showPopupDelayed. With equal duplicates, indexOf finds the first one, so the chain continues
     * after that one.
     */
    private fun findNextPopup(popup: Popup?, list: List<Popup>): Popup? {
        val index = list.indexOf(popup)
        if (index >= 0) {
            val next = index + 1
            return if (list.size > next) list[next] else null
        }
        return null
    }

    /**
     * Requests the popup list. The call sends whether a launch ad ran in this session,
     * insertAdStatus, popupScene, the account access key, and app, device and channel fields. A
     * non-empty response refills popupList and starts the chain at index 0. A request error falls
     * back to the vendor upgrade check with a no-op callback.
     */
    fun requestFiringPopups(wrAct: WeakReference<Activity>, insertAdStatus: Int, fromOutside: Boolean = false) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getFiringPopupList(
                IAdBiz.getInstance()?.haveLaunchAdInSession() == true,
                insertAdStatus,
                popupScene,
                1,
                BiliAccount.get(wrAct.get()).accessKey,
                false,
                BiliConfig.getMobiApp(),
                Build.MODEL,
                Build.VERSION.SDK_INT,
                ChannelHelper.getChannel(FoundationAlias.getFapp()),
                50,
                Build.VERSION.RELEASE,
                Build.BRAND,
                FoundationAlias.getFapps().fawkesAppKey
            )
            .enqueue(
                object : BiliApiDataCallback<FiringEntity>() {
                    override fun onDataSuccess(data: FiringEntity?) {
                        // An empty or missing list leaves the previous popupList as it was and
                        // shows nothing.
                        if (data?.popup.isNullOrEmpty()) {
                            BLog.i(
                                getTAG(this@DialogManager),
                                "onDataSuccess() called with: data is null"
                            )
                            return
                        }
                        // The same list object is cleared and refilled, so every chain that was
                        // handed popupList earlier now looks up its next entry in the new
                        // contents.
                        popupList.clear()
                        popupList.addAll(data?.popup!!)

                        if (popupList.isNotEmpty()) {
                            showPopupDelayed(
                                popupList[0],
                                popupList,
                                wrAct,
                                fromOutside
                            )
                        }

                        val codes = data?.popup?.map { it.code }
                        BLog.i(
                            getTAG(this@DialogManager),
                            "onDataSuccess() called with: codes = $codes,insertAdStatus:$insertAdStatus"
                        )
                    }

                    // On failure no popup runs; only the vendor upgrade check is attempted, with
                    // this request's fromOutside flag.
                    override fun onError(e: Throwable?) {
                        BLog.i("UpgradeCheck", "checkUpgrade brand:" + Build.BRAND)
                        UpgradeHelper.tryVendorUpgrade(wrAct, true, fromOutside, IgnoreUpgradeCallback)
                    }
                })
    }

    /**
     * Shows one popup selected by its code. It returns without doing anything when the activity is
     * gone, the popup is null or the activity is not an AppCompatActivity. Each branch either
     * shows something and leaves the chaining to that dialog's observer or another component, or
     * schedules the next entry itself when the data is unusable. A code that matches no branch
     * ends the chain.
     */
    fun showSelectPopup2(popup: Popup?, popupList: List<Popup>, wrAct: WeakReference<Activity>, fromOutSide: Boolean) {
        val activity = wrAct.get() ?: return
        if (popup == null) return
        val activityCompat = activity as? AppCompatActivity ?: return
        BLog.i(getTAG(this), "showSelectPopup() called with: popup = ${popup.code ?: ""}, wrAct = ${wrAct.get()}, fromOutSide = $fromOutSide")
        when (popup.code) {
            "tcl_full_screen_login", "third_full_screen_login" -> {
                BLog.i(getTAG(this), "pop dialog: third_party_login")
                val loginData = parseData<ThirdLoginData>(popup.popupData, ThirdLoginData::class.java)
                val providerId = loginData?.providerId
                // Without a provider id the login cannot be routed, so the next popup is scheduled
                // instead.
                if (providerId.isNullOrEmpty()) {
                    BLog.e(getTAG(this), "third_party_login: provider_id is empty")
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }
                // The block is handed to ThirdPartyLoginCenter under the provider id rather than
                // run here, and this branch schedules no next popup. Texts from the popup data
                // take priority; each null field falls back to the provider's default on its own.
                ThirdPartyLoginCenter.addPendingPopup(providerId) {
                    val provider = ThirdPartyLoginCenter.getProvider(providerId)
                    if (provider != null && provider.isSupported()) {
                        AccountHelper.gotoThirdPartyLogin(FoundationAlias.getFapp(), providerId, 200, true) { bundle ->
                            bundle.put("login_txt", loginData?.loginTxt ?: provider.getDefaultLoginText())
                            bundle.put("login_guide_txt_1", loginData?.loginGuideTxt1 ?: provider.getDefaultLoginGuideText1())
                            bundle.put("login_guide_txt_2", loginData?.loginGuideTxt2 ?: provider.getDefaultLoginGuideText2())
                            bundle.put("qrcode_txt", loginData?.qrcodeTxt ?: provider.getDefaultQrcodeText())
                            bundle.put("spmid", "ott-platform.active.startup.sys")
                            bundle.put("bundle_back_home", "true")
                            bundle.put("from_third_party_login", "true")
                        }
                    } else {
                        BLog.w(getTAG(this), "third_party_login: provider not available: $providerId")
                    }
                }
            }
            "feature_guide" -> {
                // Data with no images, or data that failed to parse, skips to the next popup.
                val data = parseData<FunctionData>(popup.popupData, FunctionData::class.java)

                if (data?.imgs.isNullOrEmpty()) {
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }

                // The guard returned when data was null, so data is non-null here.
                FunctionIntroduceDialog.show(
                    activityCompat,
                    data!!
                ).setDialogVisibleObserver(object : DialogVisibleObserver {
                    override fun dialogVisibleChange(state: Int) {
                        when (state) {
                            8 -> {
                                showPopupDelayed(
                                    findNextPopup(popup, popupList),
                                    popupList,
                                    wrAct,
                                    fromOutSide
                                )
                            }
                        }
                    }

                })
            }

            "topbar" -> {
                val topbarItem =
                    parseData<TopbarItem>(popup.popupData, TopbarItem::class.java)

                // Only topbar items of type 8 become an image popup; other types, or data that
                // failed to parse, skip to the next entry.
                if (topbarItem != null && topbarItem.type == 8) {
                    // fromOutSide is not passed on; the image popup's timer continues the chain
                    // with showPopupDelayed's default of false.
                    showImagePopup(
                        popup,
                        popupList,
                        topbarItem.icon,
                        wrAct,
                        popup.delay ?: 0
                    )
                } else {
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }
            }

            "new_app_intro" -> {
                try {
                    // Parses the banner items and sizes the cover downloads from the screen width.
                    // A width of 1920 gives 1286 by 672, because 0.67 times 1920 is 1286.4,
                    // truncated to 1286, and 0.35 times 1920 is 672.
                    val list: List<SplashBannerItem>? = JSON.parseArray(
                        popup.popupData,
                        SplashBannerItem::class.java
                    )
                    BLog.i("SplashBanner", "popup data: list=$list, delay=${popup.delay}")
                    val screenWidth = TvUtils.getScreenWidth(wrAct)
                    val originWidth = (0.67f * screenWidth).toInt()
                    val originHeight = (screenWidth * 0.35f).toInt()
                    BLog.i("SplashBanner", "originWidth=$originWidth, originHeight=$originHeight")

                    // This branch schedules no next popup, whether the list is empty or the banner
                    // is shown.
                    if (list == null || list.isEmpty()) return

                    // Taken once before all downloads start, so the 10 second limit covers the
                    // whole batch and is checked again at each success.
                    val startTime = SystemClock.elapsedRealtime()
                    list.forEach { item ->
                        val url = item.cover
                        if (url != null) {
                            BLog.i("SplashBanner", "url\uff1a$url")
                            // Any exception thrown here, such as a failed cast when the activity
                            // is not a FragmentActivity, is caught below and printed, and the
                            // chain stops.
                            BiliImageLoader.acquire(wrAct.get() as FragmentActivity)
                                .with(originWidth, originHeight)
                                .preload()
                                .sizeFallback(1)
                                .url(url)
                                .fetchToDiskCache()
                                .subscribe(object : ImageDataSubscriber<Unit> {
                                    override fun onResult(source: ImageDataSource<Unit>?) {
                                        BLog.i("SplashBanner", "image download success!")
                                        item.download = true
                                        val duration =
                                            SystemClock.elapsedRealtime() - startTime
                                        // Only show the banner if all covers arrived within 10 seconds
                                        if (duration <= 10000L) {
                                            showSplashBannerIfReady(list)
                                        } else {
                                            BLog.i("SplashBanner", "image download timeout!")
                                        }
                                    }

                                    // Marks the item as not downloaded; no banner check is made
                                    // from this path.
                                    override fun onCancellation(source: ImageDataSource<Unit>?) {
                                        item.download = false
                                    }

                                    override fun onFailure(source: ImageDataSource<Unit>?) {
                                        item.download = false
                                    }

                                })
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "upgrade" -> {
                // When the upgrade data does not parse, the flag is saved as false and the vendor
                // upgrade is tried with a callback that schedules the next popup. If
                // tryVendorUpgrade returns true, the chain waits for that callback; otherwise the
                // next popup is scheduled right away.
                val upgradeInfo = parseData<BiliUpgradeInfoV2>(popup.popupData, BiliUpgradeInfoV2::class.java)
                if (upgradeInfo == null) {
                    UpgradeManager.saveUpgradeFlag(false)
                    BLog.i("home upgrade", "\u5382\u5bb6\u5347\u7ea7")
                    val success =
                        UpgradeHelper.tryVendorUpgrade(wrAct, true, fromOutSide) {
                            showPopupDelayed(
                                findNextPopup(popup, popupList),
                                popupList,
                                wrAct,
                                fromOutSide
                            )
                        }
                    if (success) {
                        return
                    } else {
                        showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                        return
                    }
                }
                BLog.i("home upgrade", "request data" + "\uff1a" + upgradeInfo)
                UpgradeManager.saveUpgradeFlag(true)
                // A forced upgrade goes straight to the upgrade page and this chain stops here.
                if (upgradeInfo.isForce == 1) {
                    UpgradeHelper.routeToUpgradePage(
                        wrAct.get(),
                        upgradeInfo,
                        true,
                        fromOutSide
                    )
                    return
                }
                else {
                    // For an optional upgrade, a package that is missing or invalid is downloaded
                    // in the background when isUpgrade is 1, and the download's handler gets wrAct
                    // and fromOutSide. Otherwise, isPush 1 opens the upgrade page. None of these
                    // cases schedules the next popup here.
                    val upgradeFileExist = UpgradeFileUtil.isUpdateFileValid(upgradeInfo)
                    Log.i("MainUpgradeHandler", "isDownloaded $upgradeFileExist")
                    // Download the package first when it is not on disk yet
                    if (!upgradeFileExist && upgradeInfo.isUpgrade == 1) {
                        upgradeDownloadTask =
                            ApkDownloadTask(upgradeInfo, UpgradeManager.UpgradeHandler(upgradeInfo, wrAct, true, fromOutSide))
                        upgradeDownloadTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    } else if (upgradeInfo.isPush == 1) {
                        UpgradeHelper.routeToUpgradePage(
                            wrAct.get(),
                            upgradeInfo,
                            true,
                            fromOutSide
                        )
                        return
                    }
                }
            }

            "renew" -> {
                // The data must hold a "panel" object; when it does, the whole raw JSON string is
                // passed to the renew dialog route as "renewData", and the chain stops here.
                val json = JSON.parseObject(popup.popupData)
                val jsonObject = json?.getJSONObject("panel")
                if (popup.popupData == null || jsonObject == null) {
                    BLog.i(getTAG(this), "renew data is null")
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }
                val request = RouteRequest.Builder(schemeUri("/VipRenewHalfScreenDialog"))
                    .extras {
                        put("renewData", popup.popupData!!)
                    }
                    .build()
                BLRouter.routeTo(request)
            }

            "force_ad" -> {
                // Null items skip to the next popup; an empty list is still passed to
                // handleMessages.
                val res = parseData<MessageRes>(popup.popupData, MessageRes::class.java)
                val items = res?.items
                if (items == null) {
                    BLog.i(getTAG(this), "showSelectPopup: messageItems is null")
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }
                MessageDialogActivity.handleMessages(items, true, wrAct)
            }

            "kid_playlist" -> {
                // The playlist guide needs account mode 5, a child home that is ready and data
                // that parses; each failed check skips to the next entry.
                if (HomeModeStorage.getInstance().currentAccountMode != 5) {
                    BLog.i(getTAG(this), "skip kid_playlist popup because current mode is not child mode")
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }
                if (!ChildFragment.isPopupSceneReady()) {
                    BLog.i(getTAG(this), "skip kid_playlist popup because child home is not loaded")
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }

                val data = popup.parseKidPlaylistData() ?: run {
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }

                // Shown with px_45 padding and reporting turned on; state 8 continues the chain.
                KidPlaylistGuideDialog.show(
                    activity = activityCompat,
                    data = data,
                    paddingRes = R.dimen.px_45,
                    reportEnabled = true,
                    createType = "1"
                ).setDialogVisibleObserver(object : DialogVisibleObserver {
                    override fun dialogVisibleChange(state: Int) {
                        if (state == 8) {
                            showPopupDelayed(
                                findNextPopup(popup, popupList),
                                popupList,
                                wrAct,
                                fromOutSide
                            )
                        }
                    }
                })
            }

            "mode_change_feature_guide" -> {
                // Works like "feature_guide" but shows the mode-change guide dialog.
                val data = parseData<FunctionData>(popup.popupData, FunctionData::class.java)

                if (data?.imgs.isNullOrEmpty()) {
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }

                ModeChangeFeatureGuideDialog.show(
                    activityCompat,
                    data!!
                ).setDialogVisibleObserver(object : DialogVisibleObserver {
                    override fun dialogVisibleChange(state: Int) {
                        when (state) {
                            8 -> {
                                showPopupDelayed(
                                    findNextPopup(popup, popupList),
                                    popupList,
                                    wrAct,
                                    fromOutSide
                                )
                            }
                        }
                    }

                })
            }

            "login_panel" -> {
                // Three stages: the auth url is fetched in the background, the QR bitmap is built
                // on the background executor, and the dialog is shown on the UI thread. If
                // building the bitmap throws, onSuccess skips the dialog and the chain stops.
                val loginData = parseData<LoginData>(popup.popupData, LoginData::class.java)
                if (loginData == null) {
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                }
                Task.callInBackground { requestLoginQrAuthUrl() }
                .continueWith({ task ->
                    buildLoginQrBitmap(loginData, task)
                }, Task.BACKGROUND_EXECUTOR)
                .onSuccess({ task ->
                    showLoginQrDialog(
                        activity,
                        loginData,
                        wrAct,
                        popup,
                        popupList,
                        fromOutSide,
                        task
                    )
                }, Task.UI_THREAD_EXECUTOR)
            }

            "feature_upgrade_with_jump" -> {
                BLog.d(getTAG(this), "child mode pop up")
                // Data with no images, or data that failed to parse, skips to the next popup.
                val childInfo = parseData<ChildIntroduceData>(popup.popupData, ChildIntroduceData::class.java)
                if (childInfo?.imgs.isNullOrEmpty()) {
                    BLog.d(getTAG(this), "data = $childInfo imgs = ${childInfo?.imgs}")
                    showPopupDelayed(findNextPopup(popup, popupList), popupList, wrAct, fromOutSide)
                    return
                } else {
                    ChildIntroduceDialog.show(activityCompat, childInfo!!)
                        .setDialogVisibleObserver(object : DialogVisibleObserver {
                            override fun dialogVisibleChange(state: Int) {
                                // When flagged, continue with the pending upgrade popups only
                                if (handled) {
                                    BLog.d(getTAG(this), "")
                                    // The upgrade entries become their own list: [child, a,
                                    // upgrade, b] gives [upgrade], and findNextPopup then searches
                                    // that filtered list, so nothing follows the upgrade popup.
                                    val pendingUpgradePopupList = popupList.filter { it.code == "upgrade" }.toMutableList()
                                    val pendingUpgradePopup = pendingUpgradePopupList.firstOrNull()
                                    if (state == 8) {
                                        showPopupDelayed(
                                            pendingUpgradePopup,
                                            pendingUpgradePopupList,
                                            wrAct,
                                            fromOutSide
                                        )
                                    }
                                    handled = false
                                } else {
                                    when (state) {
                                        8 -> {
                                            showPopupDelayed(
                                                findNextPopup(popup, popupList),
                                                popupList,
                                                wrAct,
                                                fromOutSide
                                            )
                                        }
                                    }
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Loads iconUrl and shows it in a PopupWindow sized to the image, anchored at the right edge
     * of the activity's controller_view. After four seconds it hides the window and schedules the
     * next entry of list. bannerAvailable blocks a second image popup until reset, even when
     * loading fails.
     */
    fun showImagePopup(popup: Popup, list: List<Popup>, iconUrl: String?, ref: WeakReference<Activity>, delay: Int) {

        if (bannerAvailable && !iconUrl.isNullOrEmpty() && ref.get() != null) {
            bannerAvailable = false

            val context = ref.get()!!
            val imageView = BiliImageView(context)
            BiliImageLoader.acquire(imageView)
                .useOrigin()
                .asDrawable()
                .url(iconUrl)
                .submit()
                .subscribe(object : BaseImageDataSubscriber<DrawableHolder>() {
                    override fun onNewResultImpl(source: ImageDataSource<DrawableHolder>?) {
                        // A null drawable shows no popup and continues no chain; the view just
                        // gets an empty drawable.
                        source?.result?.get()?.let { drawable ->
                            ref.get() ?: return@onNewResultImpl
                            val backgroundLayout = WindowManager.LayoutParams().apply {
                                this.width = drawable.intrinsicWidth
                                this.height = drawable.intrinsicHeight
                            }
                            imageView.layoutParams = backgroundLayout
                            imageView.requestLayout()
                            imageView.genericProperties.setImage(drawable)

                            // The previous popup and timer are cleared first, so an old timer
                            // cannot dismiss the new window or schedule a second next popup.
                            dismissVipWelcomePopup()

                            vipWelcomePopup = PopupWindow(
                                imageView,
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight
                            )
                            vipWelcomePopup?.apply {
                                isOutsideTouchable = false
                                setBackgroundDrawable(ColorDrawable(0))
                                animationStyle = R.style.ShareDialogAnimation
                                // Placed at the right, offset px_35 horizontally and px_250 upward
                                // from that position.
                                showAtLocation(ref.get()!!.findViewById<View>(R.id.controller_view), Gravity.RIGHT,
                                    TvUtils.getDimensionPixelSize(R.dimen.px_35),
                                    -TvUtils.getDimensionPixelSize(R.dimen.px_250))
                            }

                            // Hide the image popup after a short while and continue with the next one
                            vipWelcomeTimer = Timer()
                            // The TimerTask runs on the timer's thread, so the dismissal and the
                            // next popup are posted to the main thread; an exception there is
                            // logged.
                            vipWelcomeTimer?.schedule(object : TimerTask() {
                                override fun run() {
                                    MainThread.runOnMainThread {
                                        try {
                                            vipWelcomePopup?.dismiss()
                                            showPopupDelayed(findNextPopup(popup, list), list, ref)
                                        } catch (e: Exception) {
                                            BLog.e("MainActivity", "catch exception: ${e.message}")
                                        }
                                    }
                                }
                            }, 4000L)
                        } ?: imageView.genericProperties.setImage(BitmapDrawable())
                    }

                    // On failure nothing is shown, the chain stops, and bannerAvailable stays
                    // false until reset.
                    override fun onFailureImpl(source: ImageDataSource<DrawableHolder>?) {}

                })
        }
    }

    /**
     * Verifies the login token in the background.
     */
    fun verifyLoginTokenAsync(wrFragment: WeakReference<MainFragment>, insertAdStatus: Int, fromOutSide: Boolean) {
        // The login parameters are read on the calling thread, and the token check and dialog run
        // in the background.
        val header = LoginParamHelper.getLoginCommonParams()

        Task.callInBackground {
            verifyTokenAndShowDialog2(wrFragment, header, fromOutSide, insertAdStatus)
        }
    }

    /**
     * Cancels the pending popup, hides the image popup, allows image popups again and clears
     * popupScene. popupList, handled, splashBannerShown and the upgrade download are left
     * unchanged.
     */
    fun reset() {
        dismissVipWelcomePopup()
        bannerAvailable = true
        popupDelayTimer?.cancel()
        popupDelayTimer = null
        popupScene = ""
    }

    fun getPolicyKey(): String = POLICY_KEY

    fun getTopSpeedDialogKey(): String = TOP_SPEED_KEY

    /**
     * The keys of the dialogs already shown in this start, the same list that goes out as
     * popupScene.
     */
    fun getShowedDialogs(): String = popupScene

    /**
     * Replaces popupScene as a whole; the next popup request sends this value.
     */
    fun setShowedDialogs(showed: String) {
        popupScene = showed
    }

    /**
     * Request code of the introduction popup started for a result.
     */
    fun introductionRequestCode(): Int = INTRODUCTION_REQUEST_CODE

    private const val INTRODUCTION_REQUEST_CODE = 2345

    /**
     * The home page's own start (not from outside): verifies the login token and shows the
     * token-failure dialog; the popups themselves are requested by HomePopupManager.
     */
    fun checkDialogs(wrFragment: WeakReference<MainFragment>, insertAdStatus: Int) {
        // Passes fromOutSide as false, so popups are not requested from here, even after the
        // token-failure dialog is dismissed.
        verifyLoginTokenAsync(wrFragment, insertAdStatus, false)
    }

    /**
     * Does the same as reset.
     */
    fun release() {
        reset()
    }

    /**
     * Opens the banner activity with the response whose covers have all been downloaded.
     */
    private fun showSplashBannerActivity(splashBannerRsp: SplashBannerRsp) {
        SplashBannerActivity.launch(splashBannerRsp)
    }

}
