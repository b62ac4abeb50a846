/*
 * Keeps account state for the whole app and acts on it. It routes users to the account-switch,
 * sign-in or third-party login pages, and it binds or unbinds family mode through API calls. It
 * also fetches, caches and broadcasts TV VIP info. Each login entry point picks a route from the
 * account history and the third-party login center, and passes an extras object that fills the
 * route bundle. VIP data flows from requestForAccountInfoByTvVip into the tvVipInfo field, into a
 * stored copy keyed by mid, and then to listeners on the UI thread. Shared mutable state is
 * tvVipInfo, mLoginExtend, mSessionId and pollJob.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.core.InterceptorHelper
import app.core.StringRes2
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.commons.security.DigestUtils
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.AuthProvider
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.VipUserInfo
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.utils.ExBilowUtil
import com.tencent.bugly.crashreport.CrashReport
import com.galrator.tv.yst.account.login.ThirdPartyLoginCenter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.BindFamily
import com.vallevan.lib.UnBindFamily
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import com.bilibili.lib.media.util.DigestUtils as MediaDigestUtils

/**
 * All state lives in object-level fields, so every caller in the process shares one VIP cache, one
 * listener list, one pending poll job and one login extend map.
 */
object AccountHelper {

    /**
     * Session id for the current sign-in, replaced by buildLoginSessionId. The getter turns null
     * into an empty string, so readers never see null even after null is assigned.
     */
    var mSessionId: String? = ""
        get() = field ?: ""

    /**
     * Cached VIP info for the signed-in account. When the field is null and mid is positive, reads
     * fall back to loadVipInfo. The loaded copy is returned but not written to the field, so each
     * such read queries the stored value again. Assigning null therefore does not make reads
     * return null while a stored copy exists for the current mid.
     */
    var tvVipInfo: TvVipInfo? = null
        /**
         * The JVM name keeps this getter apart from getTvVipInfo below, whose signature would
         * otherwise clash with the property's default getter.
         */
        @JvmName("tvVipInfo") get() {
            val vipInfo = field
            if (vipInfo != null) return vipInfo
            val mid = BiliAccount.get(FoundationAlias.getFapp()).mid()
            if (mid > 0) {
                return loadVipInfo(mid)
            }
            return null
        }

    /**
     * Callbacks notified on the UI thread after each VIP fetch. The copy-on-write list lets the
     * notifying loop iterate while other threads add or remove entries. Removal matches by
     * equality, so callers must pass the same lambda instance they added.
     */
    private val tvVipInfoListeners = CopyOnWriteArrayList<((TvVipInfo?) -> Unit)>()

    /**
     * Coroutine running the QR sign-in poll; startPollSignIn cancels it before starting a new one.
     */
    internal var pollJob: Job? = null

    /**
     * Extend map for login reporting. putLoginBundle sets it when given a non-null map, and
     * requestLoginQr always replaces it. A null map leaves the previous value in place.
     */
    var mLoginExtend: HashMap<String, String>? = null

    /**
     * Read once when the object is first used; an absent A/B key means false. The value chooses
     * between dialog and full-page routes for the rest of the process.
     */
    private val useDialogLogin: Boolean = ConfigManager.ab().get("use_login_dialog") ?: false

    const val PAY_LOGIN_REQUEST = 1000
    /**
     * The same key that putLoginBundle writes the login extra under.
     */
    const val LOGIN_EXTRA = "LoginExtra"
    const val LOGIN_EXTEND = "login_extend"

    /**
     * Java-callable accessor that reads through the property getter, including its stored-copy
     * fallback.
     */
    fun getTvVipInfo(): TvVipInfo? = tvVipInfo

    fun addTvVipInfoListener(block: ((TvVipInfo?) -> Unit)) {
        tvVipInfoListeners.add(block)
    }

    fun clearTvVipInfoListener() {
        tvVipInfoListeners.clear()
    }

    fun removeTvVipInfoListener(block: ((TvVipInfo?) -> Unit)) {
        tvVipInfoListeners.remove(block)
    }

    fun bindFamily(
        context: Context,
        notShowSuccessToast: Boolean = false,
        bundleBackHome: Boolean = true,
        bindFamilyService: Boolean = false,
        family: BindFamily? = null,
        isChecked: Boolean = true,
    ) {
        // Binding needs the tourist access key. When it is empty, the guest account is fetched
        // first through fetchGuestAccountThenBind; otherwise the bind request goes out directly.
        // Both paths carry the same six options to their callbacks.
        if (TextUtils.isEmpty(BiliConfig.touristAccessKey)) {
            fetchGuestAccountThenBind(
                context,
                notShowSuccessToast,
                bundleBackHome,
                bindFamilyService,
                family,
                isChecked
            )
        } else {
            bindFamilyInner(
                context,
                notShowSuccessToast,
                bundleBackHome,
                bindFamilyService,
                family,
                isChecked
            )
        }
    }

    fun bindFamilyInner(
        context: Context,
        notShowSuccessToast: Boolean = false,
        bundleBackHome: Boolean = true,
        bindFamilyService: Boolean = false,
        family: BindFamily? = null,
        isChecked: Boolean = true,
    ) {
        // Sends the account's bind-family key (empty when null), the tourist key and the buvid.
        // LoginCallback receives the response together with the caller's display and bind options.
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val accessKey =
            BiliAccount.get(FoundationAlias.getFapp()).accessKeyForBindFamily ?: ""
        service.familyBind(
            accessKey,
            BiliConfig.touristAccessKey,
            TvUtils.getBuvid()
        ).enqueue(
            LoginCallback(
                context,
                notShowSuccessToast,
                bundleBackHome,
                bindFamilyService,
                family,
                isChecked
            )
        )
    }

    fun unBindFamilyMode(family: UnBindFamily? = null) {
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: ""
        // Unbinding uses the normal access key, not the bind-family key used by bindFamilyInner.
        // The outcome goes to UnbindFamilyCallback with the optional family hook.
        service.familyUnbind(
            accessKey,
            BiliConfig.touristAccessKey,
            TvUtils.getBuvid()
        ).enqueue(
            UnbindFamilyCallback(family)
        )
    }

    fun login(
        activity: Context,
        requestCode: Int,
        from: String,
        loginExtra: String? = "",
        loginExtend: HashMap<String, String>? = null,
        notShowSuccessToast: Boolean = false,
        forWhat: String = "",
        bundleBackHome: Boolean = false,
        fromSpmid: String = "",
        spmid: String? = "",
        spmId: String? = "",
        ogvTitle: String? = "",
        guestLoginDuration: Int = 0,
        situation: Int = 0,
        source: String? = "",
        entry: String? = null,
        card: AutoPlayCard? = null,
        tigger: String? = "1",
    ) {
        // Three routes in priority order. A stored account to switch back to opens the account
        // manager; otherwise the third-party login center's choice applies; otherwise the regular
        // sign-in page opens. Each route gets its own extras object built from the same arguments.
        if (AccountHistory.get(activity).exitLoginAccount()) {
            openAccountManager(
                activity,
                requestCode,
                AutoPlayLoginExtras(
                    notShowSuccessToast,
                    from,
                    forWhat,
                    bundleBackHome,
                    fromSpmid,
                    spmid,
                    spmId,
                    ogvTitle,
                    guestLoginDuration,
                    situation,
                    source,
                    card,
                    entry,
                    loginExtra,
                    loginExtend,
                    tigger
                )
            )
        } else if (ThirdPartyLoginCenter.shouldUseThirdPartyLogin(activity)) {
            gotoThirdPartyLogin(
                activity,
                requestCode,
                false,
                LoginExtrasForwarder(
                    from,
                    loginExtra,
                    loginExtend,
                    notShowSuccessToast,
                    forWhat,
                    bundleBackHome,
                    fromSpmid,
                    spmid,
                    spmId,
                    ogvTitle,
                    guestLoginDuration,
                    situation,
                    source,
                    entry,
                    card,
                    tigger
                )
            )
        } else {
            openSignInManager(
                activity,
                requestCode,
                LoginExtrasForwarder2(
                    from,
                    loginExtra,
                    loginExtend,
                    notShowSuccessToast,
                    forWhat,
                    bundleBackHome,
                    fromSpmid,
                    spmid,
                    spmId,
                    ogvTitle,
                    guestLoginDuration,
                    situation,
                    source,
                    entry,
                    card,
                    tigger
                )
            )
        }
    }

    fun login(
        fragment: Fragment,
        requestCode: Int,
        from: String,
        loginExtra: String? = "",
        loginExtend: HashMap<String, String>? = null,
        notShowSuccessToast: Boolean = false,
        fromSpmid: String = "",
        spmid: String? = "",
        spmId: String? = "",
    ) {
        // Same three-way routing as the Context overload, with two differences. Account history is
        // read from the application context. The third-party route needs the fragment's context,
        // and requireContext throws when the fragment is detached.
        if (AccountHistory.get(FoundationAlias.getFapp()).exitLoginAccount()) {
            openAccountManager(
                fragment,
                requestCode,
                LoginRouteExtras(
                    notShowSuccessToast,
                    from,
                    fromSpmid,
                    spmid,
                    spmId,
                    loginExtra,
                    loginExtend
                )
            )
        } else if (ThirdPartyLoginCenter.shouldUseThirdPartyLogin(fragment)) {
            gotoThirdPartyLogin(
                fragment.requireContext(),
                requestCode,
                false,
                LoginRouteExtrasSecond(
                    notShowSuccessToast,
                    from,
                    fromSpmid,
                    spmid,
                    spmId,
                    loginExtra,
                    loginExtend
                )
            )
        } else {
            openSignInManager(
                fragment,
                requestCode,
                LoginRouteExtrasThird(
                    notShowSuccessToast,
                    from,
                    fromSpmid,
                    spmid,
                    spmId,
                    loginExtra,
                    loginExtend
                )
            )
        }
    }

    fun loginOrSwitchAccount(
        activity: Context,
        requestCode: Int,
        from: String,
        loginExtra: String?,
        loginExtend: HashMap<String, String>?,
    ) {
        // Signed-out users go through the full login routing with notShowSuccessToast false,
        // forWhat empty and bundleBackHome false. Signed-in users go straight to the account
        // manager with only from.
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            login(
                activity,
                requestCode,
                from,
                loginExtra,
                loginExtend,
                false,
                "",
                false
            )
        } else {
            openAccountManager(
                activity,
                requestCode,
                FromRouteExtras(from)
            )
        }
    }

    /**
     * Writes the login route parameters into [extras] and remembers [loginExtend] for the report.
     */
    internal fun putLoginBundle(
        extras: MutableBundleLike,
        from: String?,
        loginExtra: String?,
        loginExtend: HashMap<String, String>?,
        notShowSuccessToast: Boolean,
        forWhat: String?,
        bundleBackHome: Boolean,
        fromSpmid: String?,
        spmid: String?,
        spmId: String?,
        ogvTitle: String?,
        guestLoginDuration: Int,
        situation: Int,
        source: String?,
        entry: String?,
        card: AutoPlayCard?,
        tigger: String?
    ) {
        // Every value is stored as a string: booleans become "true" or "false", numbers their
        // decimal text, and nulls empty strings. Example: situation 2 and bundleBackHome true give
        // "2" and "true".
        extras.put("notShowSuccessToast", notShowSuccessToast.toString())
        extras.put("from", from ?: "")
        extras.put("for_what", forWhat ?: "")
        extras.put("bundle_back_home", bundleBackHome.toString())
        extras.put("from_spmid", fromSpmid ?: "")
        extras.put("ogv_title", ogvTitle ?: "")
        extras.put("guest_login_duration", guestLoginDuration.toString())
        extras.put("situation", situation.toString())
        extras.put("source", source ?: "")
        extras.put("spm_id", spmId ?: "")
        extras.put("spmid", spmid ?: "")
        extras.put("watch_right", card?.watchRight ?: "")
        extras.put("section_type", card?.epExt?.sectionType ?: "")
        extras.put("live_pay_type", card?.guideLiveExt?.livePayType ?: "")
        // is_preview is written only when both the card and its preview flag exist, so the
        // receiver sees no key instead of an empty value.
        if (card != null) {
            val preview = card.isPreview
            if (preview != null) {
                extras.put("is_preview", preview)
            }
        }
        // loginExtra goes in only when non-empty, under the same key as LOGIN_EXTRA.
        if (!TextUtils.isEmpty(loginExtra)) {
            extras.put("LoginExtra", loginExtra!!)
        }
        // loginExtend is not put into the extras. It is kept in mLoginExtend instead, and only
        // when non-null.
        if (loginExtend != null) {
            mLoginExtend = loginExtend
        }
        // entry is omitted when null or empty, while tigger below is always written, as an empty
        // string for null.
        if (!entry.isNullOrEmpty()) {
            extras.put("entry", entry.toString())
        }
        extras.put("tigger", tigger ?: "")
    }

    fun openAccountManager(
        activityOrFragment: Any,
        requestCode: Int,
        routeExtras: ((MutableBundleLike) -> Unit)
    ) {
        val uri = if (useDialogLogin) "/account_dialog" else "/account"
        val request = RouteRequest.Builder(schemeUri(uri))
            .requestCode(requestCode)
            .extras(RouteExtrasForwarder(routeExtras))
            .build()
        // Only Activity and Fragment callers are routed; any other object passed here opens
        // nothing and reports no error.
        when (activityOrFragment) {
            is Activity -> BLRouter.routeTo(request, activityOrFragment)
            is Fragment -> BLRouter.routeTo(request, activityOrFragment)
        }
    }

    fun openSignInManager(
        activityOrFragment: Any,
        requestCode: Int,
        routeExtras: ((MutableBundleLike) -> Unit)
    ) {
        // Same routing as openAccountManager, but to the sign-in routes and with
        // RouteExtrasForwarderAlt wrapping the extras.
        val uri = if (useDialogLogin) "/login_dialog" else "/login"
        val request = RouteRequest.Builder(schemeUri(uri))
            .requestCode(requestCode)
            .extras(RouteExtrasForwarderAlt(routeExtras))
            .build()
        when (activityOrFragment) {
            is Activity -> BLRouter.routeTo(request, activityOrFragment)
            is Fragment -> BLRouter.routeTo(request, activityOrFragment)
        }
    }

    fun startPollSignIn(
        context: Context,
        oauthKey: String,
        spmid: String?,
        loginResult: String? = ""
    ) {
        // Retry counter shared with the poller for the lifetime of this poll; it starts at zero on
        // each call.
        val retryCount = Ref.IntRef()
        // Only one poll runs at a time: a new call cancels the previous job.
        pollJob?.cancel()
        // QrLoginPoller polls the QR sign-in until the account is logged in, the code expires or
        // the job is cancelled; it signs the account in (onLogin) when the code is confirmed.
        pollJob = GlobalScope.launch {
            QrLoginPoller(oauthKey, spmid ?: "", loginResult ?: "", retryCount, context).poll(this)
        }
    }

    /**
     * Shows the sync-login message dialog above the page that opened the login dialog.
     */
    internal fun showSyncLoginDialog(
        loginData: String?,
        title: String?,
        finishActivity: Boolean,
        activity: Activity
    ) {
        val topActivity: Activity
        // When the top page is one of the two login dialog activities, the dialog's actions target
        // the page beneath it. That page is taken from the stack at index size minus two, so the
        // stack must hold at least two entries in this case.
        if (ActivityStackManager.getInstance().topActivity.componentName.className !=
            "com.galrator.tv.yst.activity.AccountChooseDialog" &&
            ActivityStackManager.getInstance().topActivity.componentName.className !=
            "com.galrator.tv.yst.activity.LoginDialog"
        ) {
            topActivity = ActivityStackManager.getInstance().topActivity!!
        } else {
            topActivity = ActivityStackManager.getInstance().stack[
                ActivityStackManager.getInstance().stackSize() - 2
            ]!!
        }
        // The dialog is built on the passed activity but shown only while the chosen top activity
        // is not finishing. Otherwise nothing is shown and neither action runs.
        val builder = TvDialog.Builder(activity)
        builder.setType(1).setTitle(title ?: "")
            .setPositiveButton(
                TvUtils.getString(StringRes2.sycn_login_message_dialog_confirm),
                GuestLoginConfirmAction(loginData ?: "", topActivity, finishActivity, activity)
            )
            .setNegativeButton(
                TvUtils.getString(StringRes2.sycn_login_message_dialog_cancle),
                DismissAndFinishAction(finishActivity, activity)
            )
        if (!topActivity.isFinishing) {
            builder.create().show()
        }
    }

    fun gotoThirdPartyLogin(
        context: Context,
        requestCode: Int,
        transparent: Boolean,
        routeExtras: ((MutableBundleLike) -> Unit)
    ) {
        // Returns without routing when the login center has no current provider.
        val loginProvider = ThirdPartyLoginCenter.getCurrentProvider() ?: return
        val providerId = loginProvider.providerId
        gotoThirdPartyLogin(
            context,
            providerId,
            requestCode,
            transparent,
            routeExtras
        )
    }

    fun gotoThirdPartyLogin(
        context: Context,
        providerId: String,
        requestCode: Int,
        transparent: Boolean,
        routeExtras: ((MutableBundleLike) -> Unit)
    ) {
        // transparent picks the full-screen dialog route; the provider id travels with the
        // caller's extras.
        val router =
            if (transparent) "/third_party_login_fullscreen_dialog" else "/third_party_login_dialog"
        val request = RouteRequest.Builder(schemeUri(router))
            .requestCode(requestCode)
            .extras(ProviderRouteExtras(providerId, routeExtras))
            .build()
        BLRouter.routeTo(request, context)
    }

    fun refreshVipInfo(accessKey: String? = null) {
        // Fetches only for a signed-in account or when home mode is on. A non-empty explicit key
        // wins; otherwise the user's key is used when signed in, else the tourist key. Example:
        // home mode on, signed out and accessKey null give the tourist key.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin || BiliConfig.homeModeSwitch) {
            Task.callInBackground<TvVipInfo?> {
                val account = BiliAccount.get(FoundationAlias.getFapp())
                val accessKeyValue = if (accessKey != null && accessKey.isNotEmpty()) {
                    accessKey
                } else {
                    if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                        BiliAccount.get(FoundationAlias.getFapp()).accessKey
                    } else {
                        BiliConfig.touristAccessKey
                    }
                }
                // The Task's result is not used here. The effect is the updated tvVipInfo, the
                // stored copy and the listener calls made inside requestForAccountInfoByTvVip.
                return@callInBackground requestForAccountInfoByTvVip(account, accessKeyValue)
            }
        } else {
            return
        }
    }

    fun changeToFamily(shouldRevoke: Boolean): Task<Void> {
        // After the background callable finishes, this continuation runs on the UI thread whether
        // or not the callable failed. It clears the interceptor account and user params and the
        // crash-report user id. tvVipInfo is left unchanged.
        return Task.callInBackground(HomeModeCallable(shouldRevoke)).continueWith<Void>({
            InterceptorHelper.resetAccountParams()
            InterceptorHelper.resetUserParams()
            CrashReport.setUserId("")
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun onLogout(shouldRevoke: Boolean): Task<Void> {
        // Cleared before the background logout so VIP checks stop using the in-memory copy at
        // once.
        tvVipInfo = null
        return Task.callInBackground(LogoutTask(shouldRevoke)).continueWith<Void>({
            InterceptorHelper.resetAccountParams()
            InterceptorHelper.resetUserParams()
            CrashReport.setUserId("")
            // Refetches only if the account still reports login or home mode is on, per
            // refreshVipInfo's guard.
            refreshVipInfo()
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun onLogin(
        context: Context,
        notShowSuccessToast: Boolean = false,
        bundleBackHome: Boolean = true,
        bindFamilyService: Boolean = false,
        isChecked: Boolean = true,
    ) {
        // In home mode this binds the family, which may fetch a guest account first. Otherwise the
        // six-argument login overload runs, starting a category refresh with LoginSuccessListener.
        if (BiliConfig.homeModeSwitch) {
            bindFamily(
                context,
                notShowSuccessToast,
                bundleBackHome,
                bindFamilyService,
                null,
                isChecked
            )
        } else {
            login(
                context,
                notShowSuccessToast,
                bundleBackHome,
                bindFamilyService,
                null,
                isChecked
            )
        }
        // Runs right after starting the asynchronous bind or login, without waiting for either to
        // finish.
        BLConfigManager.update()
    }

    fun isMonthlyVip(): Boolean {
        // All three checks read the getter, so with no in-memory info they use the stored copy.
        // They return false when no info exists.
        return tvVipInfo?.payType == 1
    }

    fun isTvGuestVip(): Boolean {
        return tvVipInfo?.guest_status == 1
    }

    fun isTvVip(): Boolean {
        BLog.i("AccountHelper", "isTvVip tvVipInfo: $tvVipInfo")
        return tvVipInfo?.status == 1
    }

    /**
     * Blocks on call.execute, so it must run off the UI thread, as refreshVipInfo does. A null
     * accessKey returns null without a request or listener call.
     */
    fun requestForAccountInfoByTvVip(account: BiliAccount?, accessKey: String?): TvVipInfo? {
        accessKey ?: return null
        BLog.i("AccountHelper", "requestForAccountInfoByTvVip")
        val call: BiliCall<GeneralResponse<TvVipInfo>> =
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getVipInfo(accessKey)
        try {
            val response = ExBilowUtil.extractResponseData(call.execute())
            // Clears the media cache when the account gains VIP: before the update neither flag
            // equals 1, and the new response has status or guest_status equal to 1. Example: old
            // info null with no stored copy and new status 1 clears it; old status 1 skips it.
            if (!isTvVip() && !isTvGuestVip() && ((response?.guest_status == 1) || (response?.status == 1))) {
                BLog.e("AccountHelper", "vip changed")
                IMediaCacheManager.Factory.INSTANCE.clear()
            }
            tvVipInfo = response

            BLog.i("AccountHelper", "tvVipInfo: $tvVipInfo")

            // A non-null response is saved as JSON under vip_info plus its mid, and listeners
            // receive the response. Example: mid 42 gives the key vip_info42, which loadVipInfo
            // reads back.
            response?.let {
                val value = JSON.toJSONString(response, false)
                saveVipInfo("vip_info${it.mid}", value)
                (Task.UI_THREAD_EXECUTOR).execute {
                    for (block in tvVipInfoListeners) {
                        block.invoke(it)
                    }
                }
            } ?: (Task.UI_THREAD_EXECUTOR).execute {
                for (block in tvVipInfoListeners) {
                    block.invoke(tvVipInfo)
                }
            }
            return response
        } catch (e: Exception) {
            BLog.e("AccountHelper", "exception: $e")
            // On any exception, including a network error, the field is cleared and listeners are
            // notified the same way; the method then returns null.
            tvVipInfo = null
            (Task.UI_THREAD_EXECUTOR).execute {
                for (block in tvVipInfoListeners) {
                    block.invoke(tvVipInfo)
                }
            }
        }
        return null
    }

    fun saveVipInfo(key: String, value: String) {
        // Writes go through the app's content resolver to the auth provider's URI, with one
        // ContentValues column named by the key.
        FoundationAlias.getFapp().run {
            try {
                val contentValues = ContentValues()
                contentValues.put(key, value)
                // If the insert throws IllegalArgumentException, the key and value go to
                // AuthProvider.saveAuthValue instead.
                contentResolver.insert(AuthProvider.buildAuthUri(this), contentValues)
            } catch (e: IllegalArgumentException) {
                AuthProvider.saveAuthValue(this, key, value)
            }

            // Logs the full value only in debug builds.
            if (AppBuildConfig.DEBUG) {
                BLog.d("vipInfo", "save key=$key | value=$value")
            }
        }
    }

    fun loadVipInfo(mid: Long): TvVipInfo? {
        FoundationAlias.getFapp().run {
            return try {
                val key = "vip_info$mid"
                var value: String? = null
                try {
                    // Queries with the key as the single selection argument and reads the first
                    // column of the first row. An empty cursor gives null.
                    contentResolver.query(
                        AuthProvider.buildAuthUri(this),
                        null,
                        null,
                        arrayOf(key),
                        null
                    )?.use { cursor ->
                        value = if (cursor.moveToFirst()) {
                            cursor.getString(0)
                        } else {
                            null
                        }
                    }
                } catch (e: RuntimeException) {
                    // Any RuntimeException from the query falls back to AuthProvider.getAuthValue
                    // for the same key.
                    value = AuthProvider.getAuthValue(this, key)
                }
                if (AppBuildConfig.DEBUG) {
                    BLog.d("vipInfo", "get key=$key | value=$value")
                }
                // An empty or missing value yields null. A value that fails to parse is caught by
                // the outer handler and also yields null.
                if (!TextUtils.isEmpty(value)) {
                    JSON.parseObject(value).toJavaObject(TvVipInfo::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                if (AppBuildConfig.DEBUG) {
                    BLog.d("vipInfo", "AccountInfo parse failed: $e")
                }
                null
            }
        }
    }

    fun canBuyTvVip(vipInfo: VipUserInfo): Boolean {
        // True only when vipType is 1 or 2 and vipStatus is 1 or 3. Example: type 2 with status 3
        // gives true; type 2 with status 2 gives false.
        return (vipInfo.vipType == 1 || vipInfo.vipType == 2) && (vipInfo.vipStatus == 1 || vipInfo.vipStatus == 3)
    }

    private fun fetchGuestAccountThenBind(
        context: Context,
        notShowSuccessToast: Boolean,
        bundleBackHome: Boolean,
        bindFamilyService: Boolean,
        family: BindFamily?,
        isChecked: Boolean
    ) {
        // The try only covers scheduling. An exception thrown inside the background block is
        // captured by the Task and does not reach this catch.
        try {
            var userId = ""
            var buvid = ""
            // userId and buvid are written on the background thread and read in the continuation,
            // which runs only after this block completes.
            Task.callInBackground {
                userId = BiliConfig.getBrandUid()
                val brand = BiliConfig.getBrand()
                buvid = TvUtils.getBuvid()
                // With no brand set or a brand uid of "0", the user id becomes the MD5 of the
                // buvid plus the current milliseconds, so it differs on every call.
                if (TextUtils.isEmpty(brand) || userId == "0") {
                    userId = DigestUtils.md5(BuvidHelper.getInstance().getBuvid() + System.currentTimeMillis())
                }
            }.continueWith {
                // The continuation runs even when the block above failed. In that case the request
                // goes out with whatever values were set, possibly empty strings.
                val service = ServiceGenerator.createService(BiliApiApiService::class.java)
                service.getGuestLogin(buvid, userId)
                    .enqueue(
                        GuestAccountCallback(
                            context,
                            notShowSuccessToast,
                            bundleBackHome,
                            bindFamilyService,
                            family,
                            isChecked
                        )
                    )
            }
        } catch (e: Exception) {
            BLog.e("AccountHelper", "getGuestAccountService ERROR:" + e.message)
        }
    }

    fun login(
        context: Context,
        notShowSuccessToast: Boolean = false,
        bundleBackHome: Boolean = true,
        bindFamilyService: Boolean = false,
        family: BindFamily? = null,
        isChecked: Boolean = true
    ) {
        val accountService = BiliAccount.get(FoundationAlias.getFapp())
        // Starts a forced category refresh with the application held through a weak reference. The
        // refresh is handed a LoginSuccessListener carrying the account service and every bind and
        // display option.
        CategoryManager.refresh(
            WeakReference(FoundationAlias.getFapp()),
            true,
            LoginSuccessListener(
                bindFamilyService,
                family,
                accountService,
                notShowSuccessToast,
                context,
                isChecked,
                bundleBackHome
            )
        )
        // Started right after the category refresh begins, with the channel read from the context.
        XiaomiInstantHelper.fetch(
            context,
            ChannelHelper.getChannel(context)
        )
    }

    suspend fun requestLoginQr(spmid: String?): QRAuthUrl? {
        // Stored, as the pay-success sign-in poll for this auth code reads its extend back.
        mLoginExtend = buildLoginExtend(spmid.orEmpty(), "30")
        // The extend value is the JSON text built by buildLoginExtend, here {"option":"30"}.
        val extend = mLoginExtend?.get("extend").orEmpty()
        // Every QR request gets a new session id, replacing the previous one.
        buildLoginSessionId()
        return withContext(Dispatchers.IO) {
            // Any exception from the fetch, including a failed result rethrown by getOrThrow, is
            // caught by runCatching and becomes null.
            runCatching {
                QrAuthUrlFetcher(
                    spmid.orEmpty(),
                    extend
                ).invoke().getOrThrow()
            }
        }.getOrNull()
    }

    fun gotoLoginQRCode(
        activity: Context,
        requestCode: Int,
        from: String,
        loginExtra: String?,
        loginExtend: HashMap<String, String>?,
        notShowSuccessToast: Boolean,
        forWhat: String,
        bundleBackHome: Boolean,
        spmid: String? = "",
        tigger: String? = "1",
        ogvTitle: String? = "",
        source: String? = "",
        entry: String? = null,
    ) {
        // Goes straight to the sign-in route, skipping the account-history and third-party checks
        // that login makes.
        openSignInManager(
            activity,
            requestCode,
            LoginBundleExtras(
                notShowSuccessToast,
                from,
                forWhat,
                bundleBackHome,
                loginExtra,
                loginExtend,
                spmid,
                source,
                ogvTitle,
                tigger,
                entry
            )
        )
    }

    fun buildLoginSessionId(): String {
        // Each call makes a new id from the MD5 of the buvid followed by the current milliseconds,
        // stores it and returns it.
        mSessionId =
            MediaDigestUtils.md5(TvUtils.getBuvid() + System.currentTimeMillis())
        return mSessionId ?: ""
    }

    fun buildLoginExtend(
        spmid: String,
        option: String? = null,
        epid: Long = -1
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        val json = JSONObject()
        // Example: spmid "a.b", option "30" and epid 7 give spm_id a.b, extend {"option":"30"} and
        // epid 7. A null option leaves out extend, and an epid of zero or less, such as the
        // default -1, leaves out epid.
        if (option != null) {
            try {
                json.put("option", option)
            } catch (e: JSONException) {
                BLog.e("AccountHelper", "getStatistics json error :${e.message}")
            }
        }
        map["spm_id"] = spmid
        if (json.length() > 0) {
            map["extend"] = json.toString()
        }
        if (epid > 0) {
            map["epid"] = epid.toString()
        }

        return map
    }

    fun buildLoginExtend(playerContainer: PlayerContainer): HashMap<String, String> {
        val spmid = playerContainer.getVideoPlayDirectorService().getCurrentPlayableParamsV2()?.getSpmid()
        val spmId: String
        val option: String
        // Maps the playable's spmid prefix to a fixed spm id and option; a null or unmatched spmid
        // takes the last branch. Example: a spmid starting with ott-platform.ott-channel gives the
        // channel click id and option 34.
        if (spmid != null && spmid.startsWith("ott-platform.ott-recommend")) {
            spmId = "ott-platform.play-control.tv-recommend.play.click"
            option = "32"
        } else if (spmid != null && spmid.startsWith("ott-platform.ott-dynamic")) {
            spmId = "ott-platform.play-control.tv-often.play.click"
            option = "35"
        } else if (spmid != null && spmid.startsWith("ott-platform.ott-channel")) {
            spmId = "ott-platform.play-control.tv-channel.play.click"
            option = "34"
        } else {
            spmId = "ott-platform.play-control.tv-region.play.click"
            option = "33"
        }
        val map = HashMap<String, String>()
        val json = JSONObject()
        try {
            json.put("option", option)
        } catch (e: JSONException) {
            BLog.e("AccountHelper", "getStatistics json error :${e.message}")
        }
        map["spm_id"] = spmId
        // The option is always set here, so the map always holds spm_id and extend and never epid.
        if (json.length() > 0) {
            map["extend"] = json.toString()
        }
        return map
    }

    fun isUseDialogLogin(): Boolean {
        return useDialogLogin
    }
}
