/*
 * Decides whether a logged-out user should see a half-login prompt for a scene, and if so runs it:
 * an optional lead-in dialog first, then a QR-code login dialog. jumpHalfLoginIfNeeded stores the
 * scene and the activity's lifecycleScope through attachParam, checks login state and remote
 * config, pauses the player, and reports outcomes through the Int callback using the companion's
 * LOGIN_ codes. Popup data is fetched from popupLogin and kept in cachedLoginData, which both the
 * lead-in dialog and the QR dialog text read. The QR step builds a login-extend map from the
 * playable params, requests an auth URL and renders it as a bitmap, and loginAfter undoes the
 * pause and the player intercept.
 */
package com.galrator.tv.yst.account.login

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.DimenRes2
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.firing.LoginData
import com.galrator.tv.yst.api.firing.LoginTransfersData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.parseObject
import com.vallevan.lib.util.res2Dimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

/**
 * One instance holds the scene, scope, player control and cached popup data between calls, so
 * attachParam must run before the fetch methods, or they return null.
 */
class HalfLogin171 {

    /**
     * Set by attachParam, and getLoginParam runs its work under this scope's context.
     */
    private var scope: CoroutineScope? = null
    /**
     * Set only once the half-login goes ahead. It is nulled after the intercept is removed, so a
     * later loginAfter call skips the removal.
     */
    private var playerControl: HalfLoginPlayerControl? = null
    /**
     * Null until attachParam runs, and while it is null needJumpHalfLogin returns false and the
     * fetch methods return null.
     */
    private var sceneId: Int? = null
    /**
     * Nothing here clears it, so once a response carries data, later fetches on this instance
     * reuse it whatever sceneId is set afterwards.
     */
    private var cachedLoginData: HalfLoginData? = null

    // 需要时跳转至半登录窗口，实验配置与频控在此处判断
    // 不需要则回调 LOGIN_NO_NEED
    // 需要则结果走回调
    fun jumpHalfLoginIfNeeded(scene: Int, appCompatActivity: AppCompatActivity, playableParams: TvPlayableParams? = null, control: HalfLoginPlayerControl? = null, block: (Int) -> Unit) {
        // attachParam has to come first because needJumpHalfLogin reads sceneId.
        appCompatActivity.lifecycleScope.also { scope ->
            attachParam(scene, scope)
            if (needJumpHalfLogin()) {
                // The player is paused before any network wait, and control is kept so loginAfter
                // can remove its intercept later.
                loginBefore(appCompatActivity)
                playerControl = control
                scope.launch {
                    // The blocking popup request runs on Default, and whatever it caches is reused
                    // by the QR step.
                    val data = withContext(Dispatchers.Default) {
                         getTransfersWindowData()
                    }
                    // If the lifecycle scope was cancelled during the fetch, no dialog is shown
                    // and block is never called.
                    if (!isActive) {
                        return@launch
                    }
                    // If the data has a transfers part, the lead-in dialog comes first and its
                    // positive button starts the QR login. If there is none, or the request
                    // failed, the QR login starts directly.
                    if (data != null) {
                        // The scene is turned into a spm id, for example SCENE_FOLLOW gives the
                        // updatenotifier id.
                        showTransfersWindow(appCompatActivity, data, block, sceneToSpmId(scene), playableParams)
                    } else {
                        if (!isActive) {
                            return@launch
                        }
                        launchQrLogin(appCompatActivity, block, sceneToSpmId(scene), playableParams)
                    }
                }
            } else {
                block(LOGIN_NO_NEED)
            }
        }
    }

    /**
     * Loads the QR bitmap and the dialog data off the main thread, then shows LoginQrDialog. block
     * first gets LOGIN_JUMP_LOGIN_PAGE, then each status the dialog reports.
     */
    private fun launchQrLogin(appCompatActivity: AppCompatActivity, block: (Int) -> Unit, spmId: String, params: TvPlayableParams?) {
        appCompatActivity.lifecycleScope.launch {
            val loginData = withContext(Dispatchers.Default) {
                getLoginParam(spmId, params)
            }
            // The intercept is added even when loading failed, and the else branch's loginAfter
            // removes it again.
            playerControl?.addPlayerStateIntercept()
            if (loginData != null) {
                // 跳转登录中界面
                block(LOGIN_JUMP_LOGIN_PAGE)
                // 展示二维码弹窗
                LoginQrDialog().show(appCompatActivity, loginData.second, loginData.first, { status ->
                    if (status == LOGIN_ACTIVITY_STOP) {
                        // LOGIN_ACTIVITY_STOP only drops the intercept and does not resume the
                        // player, while any other status runs the full loginAfter restore.
                        playerControl?.removePlayerStateIntercept()
                        playerControl = null
                    } else {
                        loginAfter(appCompatActivity)
                    }
                    block(status)
                })
            } else {
                loginAfter(appCompatActivity)
                block(LOGIN_FAIL)
            }
        }
    }

    private fun showTransfersWindow(appCompatActivity: AppCompatActivity, transfersData: LoginTransfersData, block: (Int) -> Unit, spmId: String, params: TvPlayableParams?) {
        BLog.i("BiliAccountBiz", "jumpTransfersWindow() called with: transfersWindowData = $transfersData")
        val builder = YstDialog.Builder()
            .setTitle(transfersData.title)
            .setMessage(transfersData.subTitle)
        // Only the first two buttons are used. A missing one is simply not added, so the dialog
        // can have zero, one or two buttons.
        val firstTransferButton = transfersData.buttons?.getOrNull(0)
        val secondTransferButton = transfersData.buttons?.getOrNull(1)

        if (firstTransferButton != null) {
            // Option 1 hands off to the QR login without calling loginAfter, so the player stays
            // paused.
            builder.setPositiveButton(firstTransferButton.text ?: "", { _, _ ->
                launchQrLogin(appCompatActivity, block, spmId, params)
                NeuronReportHelper.reportClick("ott-platform.pop-up.window.login-leading.click", mapOf(
                    "title" to (transfersData.title ?: ""),
                    "copywriting" to (transfersData.subTitle ?: ""),
                    "option" to "1"
                ))
            })
        }

        if (secondTransferButton != null) {
            // Option 2 ends the flow with LOGIN_TRANSFORM_WINDOW_CANCEL and restores the player.
            builder.setNegativeButton(secondTransferButton.text ?: "", { _, _ ->
                loginAfter(appCompatActivity)
                block(LOGIN_TRANSFORM_WINDOW_CANCEL)
                NeuronReportHelper.reportClick("ott-platform.pop-up.window.login-leading.click", mapOf(
                    "title" to (transfersData.title ?: ""),
                    "copywriting" to (transfersData.subTitle ?: ""),
                    "option" to "2"
                ))
            })
        }

        // Dismissing without a button ends the flow as LOGIN_CANCEL and reports option 2, like the
        // negative button.
        builder.setOnCancelListener { it ->
                loginAfter(appCompatActivity)
                block(LOGIN_CANCEL)
                NeuronReportHelper.reportClick("ott-platform.pop-up.window.login-leading.click", mapOf(
                    "title" to (transfersData.title ?: ""),
                    "copywriting" to (transfersData.subTitle ?: ""),
                    "option" to "2"
                ))
            }
        builder.setDefaultFocusButton(DialogInterface.BUTTON_NEGATIVE)
        builder.build().show(appCompatActivity.supportFragmentManager)

        // The exposure is reported once per show, after the dialog is handed to the fragment
        // manager.
        NeuronReportHelper.reportExposure("ott-platform.pop-up.window.login-leading.show", mapOf(
            "title" to (transfersData.title ?: ""),
            "copywriting" to (transfersData.subTitle ?: "")
        ))
    }


    // 绑定当前场景与协程作用域
    fun attachParam(scene: Int, coroutineScope: CoroutineScope) {
        sceneId = scene
        this.scope = coroutineScope
        BLog.i(TAG, "attachParam() called with: scene = $scene")
    }

    // 在半登录过程中进行播放器当前状态管理
    // 跳转登录前调用
    fun loginBefore(activity: Activity) {
        val player = PlayerGetter.getPlayer(activity)
        // Pauses only when the player state equals 4, and leaves any other state alone.
        if (player != null && player.getPlayerState() == 4) {
            BLog.i(TAG, "loginBefore: pause player")
            player.pause()
        }
    }

    // 登录弹窗操作结束后调用，恢复播放器状态
    fun loginAfter(activity: Activity) {
        playerControl?.removePlayerStateIntercept()
        playerControl = null
        val player = PlayerGetter.getPlayer(activity)
        // Resumes only when the state equals 5 and the scene is not SCENE_FAVORITE. The intercept
        // is always removed first.
        if (player != null && player.getPlayerState() == 5 && sceneId != SCENE_FAVORITE) {
            // 收藏场景不恢复播放
            BLog.i(TAG, "loginAfter() called: resume player")
            player.resume()
        }
    }

    // 根据登录状态、实验配置与频控判断是否需要跳转半登录，需要时返回true
    fun needJumpHalfLogin(): Boolean {
        // A logged-in account returns false before the scene or the config is even read.
        if (BiliAccount.get(FoundationAlias.fapp).isLogin) {
            return false
        }
        val scene = sceneId ?: run {
            BLog.e(TAG, "needJumpHalfLogin: illegal state error")
            return false
        }
        // The config is read from the key login_guide_171. If parsing yields null, it counts as no
        // experiment hit.
        val config = BLConfigManager.getStringLatency("login_guide_171").parseObject(HalfLoginConfig171::class.java)
        if (config == null || !config.hitExperiment(scene)) {
            BLog.i(TAG, "needJumpHalfLogin() called with: scene = $scene， 未命中实验， loginParam == $config")
            return false
        }
        // Both hitExperiment and hasFrequency must be true for the scene to return true.
        if (!config.hasFrequency(scene)) {
            BLog.d(TAG, "needJumpHalfLogin: time diff not enough, scene = $scene")
            return false
        }
        return true
    }

    // 获取半登录弹窗所需参数
    // 流程
    // 1. 获取授权二维码
    // 2. 获取弹窗文案
    @WorkerThread
    suspend fun getLoginParam(spmId: String, playableParams: TvPlayableParams? = null): Pair<Bitmap, LoginData>? {
        // Copied to a local so the null check covers the later use.
        val coroutineScope = scope
        if (coroutineScope == null || sceneId == null) {
            return null
        }
        return withContext(coroutineScope.coroutineContext) {
            // The QR request runs first, then the popup fetch, one after the other. If either
            // yields null, the whole result is null.
            val bitmapPair = withContext(Dispatchers.Default) {
                loadQrBitmap(this, spmId, playableParams)
            }
            val loginText = withContext(Dispatchers.Default) {
                fetchHalfLoginData()
            }
            // The auth code and URL are written into the LoginData inside cachedLoginData, so the
            // cache keeps the latest QR values. Note the order flip: the bitmap comes first and
            // the data second.
            val result = loginText?.loginData?.let {
                if (bitmapPair != null) {
                    it.qrcodeCode = bitmapPair.first.authCode
                    it.qrcodeUrl = bitmapPair.first.url
                    bitmapPair.second to it
                } else {
                    null
                }
            }
            result
        }
    }

    private suspend fun loadQrBitmap(scope: CoroutineScope, spmId: String, params: TvPlayableParams?): Pair<QRAuthUrl, Bitmap>? {
        val authUrl = requestAuthUrl(scope, spmId, params)
        val bp = authUrl?.url?.let {
            // Rendered at the px_390 dimension with zero margin. A null URL skips rendering.
            it.getQrCodeBitmap(res2Dimension(DimenRes2.px_390), margin = 0)
        }
        return if (authUrl == null || bp == null) {
            BLog.e(TAG, "getLoginParam: bitmap is null")
            null
        } else authUrl to bp
    }

    private suspend fun requestAuthUrl(scope: CoroutineScope, spmId: String, params: TvPlayableParams?): QRAuthUrl? {
        return withContext(scope.coroutineContext) {
            // A new session id is built for each request.
            val sessionId = AccountHelper.buildLoginSessionId()
            // Overwrites the shared AccountHelper.mLoginExtend. Extras are added only when set,
            // and zero ids are skipped, so avid 0 with epId 12 adds only epid=12.
            AccountHelper.mLoginExtend = AccountHelper.buildLoginExtend(spmId, "30").also {
                params?.let { p ->
                    p.seasonId?.let { seasonId -> it["sid"] = seasonId }
                    if (p.avid != 0L) {
                        it["avid"] = p.avid.toString()
                    }
                    if (p.epId != 0L) {
                        it["epid"] = p.epId.toString()
                    }
                    if (p.cid != 0L) {
                        it["cid"] = p.cid.toString()
                    }

                    p.fromPage?.let { pageId -> it["fromPage"] = pageId.toString() }
                    p.cover?.let { c -> it["cover"] = c }
                }
            }
            // 获取授权二维码链接
            return@withContext try {
                // Only the map's "extend" entry is passed, and an absent entry becomes an empty
                // string.
                BiliPassportApi.arAuthUrlNew(
                    LoginParamHelper.getLoginCommonParams(), "", sessionId,
                    spmId, AccountHelper.mLoginExtend?.get("extend") ?: "")
            } catch (e: Throwable) {
                // The failure source follows sceneToSpmId's ids: the SCENE_FAVORITE id gives 1,
                // SCENE_FOLLOW gives 2, SCENE_STAY gives 3, and any other id gives an empty
                // string.
                val source = when(spmId) {
                    "ott-platform.play-control.collection.all.click" -> {
                        "1"
                    }
                    "ott-platform.play-control.updatenotifier.0.click" -> {
                        "2"
                    }
                    "ott-platform.pop-up.window.login-leading.click" -> {
                        "3"
                    }
                    else -> {
                        ""
                    }
                }
                traceReport("half login get qr fail!,source:$source,errorMsg=${e.message ?: ""}")
                NeuronReportHelper.reportClick("ott-platform.login.failed.0.click", mapOf("source" to source))
                // The error is swallowed here. The caller gets a null bitmap pair, and
                // launchQrLogin reports LOGIN_FAIL.
                null
            }
        }
    }


    /**
     * An unknown scene maps to an empty id, which is still passed to the auth request.
     */
    private fun sceneToSpmId(scene: Int) : String {
        return when(scene) {
            SCENE_FAVORITE -> {
                "ott-platform.play-control.collection.all.click"
            }
            SCENE_FOLLOW -> {
                "ott-platform.play-control.updatenotifier.0.click"
            }
            SCENE_STAY -> {
                "ott-platform.pop-up.window.login-leading.click"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Shares the cache with getLoginParam, so a QR login that follows needs no second popup
     * request.
     */
    suspend fun getTransfersWindowData(): LoginTransfersData? {
        val loginData = fetchHalfLoginData()
        return loginData?.transfersData
    }

    // 获取半登录数据的唯一入口
    // 不在内部处理实验、加频等逻辑
    // 优先返回内存缓存，否则请求接口
    private fun fetchHalfLoginData(): HalfLoginData? {
        // A cached value wins, even when sceneId is null.
        cachedLoginData?.let {
            return it
        }
        val scene = sceneId ?: run {
            return null
        }
        try {
            // A synchronous execute(), which the callers here run on Dispatchers.Default.
            val response = ServiceGenerator.createService(BiliApiApiService::class.java).popupLogin(scene).execute()
             // A body without data leaves the cache null, and an exception leaves it unchanged, so
             // a later call tries the request again.
             cachedLoginData = response.body()?.data
             if (cachedLoginData == null) {
                 BLog.e(TAG, "getHalfLoginData: api fail")
             }
        } catch (e: Exception) {
            BLog.e(TAG, "getLoginParam fail: " + e.message)
        }
        return cachedLoginData
    }


    /**
     * block can get LOGIN_JUMP_LOGIN_PAGE and then a later status from the QR dialog.
     * LOGIN_SUCCESS is not used by name in this class.
     */
    companion object {

        const val SCENE_FAVORITE = 1
        const val SCENE_FOLLOW = 2
        const val SCENE_STAY = 3
        const val TAG = "HalfLogin171"

        const val LOGIN_NO_NEED = 0
        const val LOGIN_SUCCESS = 1
        const val LOGIN_FAIL = 2
        const val LOGIN_CANCEL = 3
        const val LOGIN_TRANSFORM_WINDOW_CANCEL = 4
        const val LOGIN_ACTIVITY_STOP = 5
        const val LOGIN_JUMP_LOGIN_PAGE = 11


    }
}
