/*
 * Fetches login-page ad data and hands playback to a per-ad player held in currentPlayer.
 * getLoginAd sends the request with ids taken from AccountHelper.mLoginExtend, the connection type
 * and MAC addresses, and raises hasAdInfo only when the reply carries adInfo. initAndPrepare
 * discards any previous player first, then builds a LoginLocalVideoAdController only for the
 * local-video creative type. Any other type leaves no player, so startPlay, pausePlay and
 * resumePlay do nothing.
 */
package com.galrator.tv.yst.account.support.ad

import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.bilibili.base.MainThread
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstLibApiServices
import com.galrator.tv.yst.api.ad.LoginAdInfo
import com.galrator.tv.yst.api.ad.LoginAdRoot
import com.galrator.tv.yst.api.ad.LoginAdType
import com.galrator.tv.yst.ui.account.AccountHelper
import tv.danmaku.android.log.BLog

/**
 * 登录页广告控制中心：
 * - 本地视频类型的广告使用 LoginLocalVideoAdController 播放
 * - 负责请求广告数据、控制播放/销毁
 */
object LoginAdController : LoginAdPlayer {
    /**
     * True only from a response that carried adInfo until the next read, reset, or request result.
     */
    private var hasAdInfo = false
    @Volatile
    private var currentPlayer: LoginAdPlayer? = null

    override fun destroyAd(type: Int?) {
        // The captured player is destroyed later on the main thread, while the field is cleared at
        // once, so a player assigned right after is not the one destroyed.
        currentPlayer?.let { MainThread.runOnMainThread{it.destroyAd()} }
        currentPlayer = null
    }


    /**
     * 拉取登录页广告配置。
     * @param spmId 广告位 spm
     * @param successCallback 成功拿到 LoginAdInfo 时回调（仅在有 adInfo 时触发）
     */
    fun getLoginAd(spmId: String, successCallback: (adInfo: LoginAdInfo) -> Unit) {
        val ctm = ConnectivityMonitor.getInstance()
        val network = ctm.network
        // Example: network 2 sends "mobile"; any value other than 1, 2 or 5 sends an empty string.
        val connectType = when (network) {
            1 -> "wifi"
            2 -> "mobile"
            5 -> "eth"
            else -> ""
        }

        ServiceGenerator.createService(YstLibApiServices::class.java)
            .loginAd(
                AccountHelper.mLoginExtend?.get("sid")?.toString()?.toLong(),
                AccountHelper.mLoginExtend?.get("epid")?.toString()?.toLong(),
                AccountHelper.mLoginExtend?.get("avid")?.toString()?.toLong(),
                AccountHelper.mLoginExtend?.get("cid")?.toString()?.toLong(),
                connectType,
                HwIdHelper.getWireMacAddr(),
                HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp()),
                spmId,
                if ("11" == AccountHelper.mLoginExtend?.get("fromPage")) 1 else 0
            )
            .enqueue(object : BiliApiDataCallback<LoginAdInfo>() {
                override fun onDataSuccess(adInfo: LoginAdInfo?) {
                    // Cleared first so that a reply without adInfo also leaves the flag false;
                    // successCallback runs only for replies that have it.
                    hasAdInfo = false
                    if (adInfo != null && adInfo.adInfo != null) {
                        hasAdInfo = true
                        BLog.d("LoginAdController", "requestLoginAd success: $adInfo")
                        successCallback.invoke(adInfo)
                    }
                }

                override fun onError(e: Throwable?) {
                    hasAdInfo = false
                    BLog.e("LoginAdController", "requestLoginAd error:$e")
                }
            })
    }

    /**
     * 按配置初始化广告播放器并开始处理生命周期资源。
     */
    fun initAndPrepare(
        adData: LoginAdRoot,
        spmId: String?,
        spmIdTV: String?,
        playerViewBinding: ViewBinding?,
        uiCtrlImageView: BiliImageView?,
        lifecycle: Lifecycle,
        loginActivity: ILoginActivity
    ) {
        // Releasing the old player before building a new one keeps at most one player held at a
        // time.
        destroyAd()
        val player = if (adData.creativeType == LoginAdType.LOCAL_VIDEO_TYPE.type) {
            LoginLocalVideoAdController().apply {
                initAndPrepare(adData, spmId, spmIdTV, playerViewBinding, uiCtrlImageView, lifecycle, loginActivity)
            }
        } else null

        currentPlayer = player
    }

    /**
     * 开始播放广告。
     */
    override fun startPlay(adData: LoginAdRoot, spmId: String?) {
        currentPlayer?.startPlay(adData, spmId)
    }

    /**
     * 暂停广告播放。
     */
    override fun pausePlay() {
        currentPlayer?.pausePlay()
    }

    /**
     * 返回是否含有广告信息，并重置该标记。
     */
    fun isHaveAdInfo(): Boolean {
        // Read-and-clear: a true result is returned once, and later calls return false until
        // another request succeeds.
        val result = hasAdInfo
        hasAdInfo = false
        return result
    }

    /**
     * Has the same effect on the flag as isHaveAdInfo but does not return the old value.
     */
    fun resetAdInfoFlag() {
        hasAdInfo = false
    }

    /**
     * 恢复广告播放。
     */
    override fun resumePlay() {
        currentPlayer?.resumePlay()
    }


}
