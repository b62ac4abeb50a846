/*
 * Handles control actions declared by its base service. It reports account status and app
 * identity, and gives the screen size and a local HTTP address for mirroring. Quality, danmaku and
 * play-info requests are forwarded to a player controller. The controller lives in one mutable
 * field that onBindController sets and onUnbindController clears. Player commands made while it is
 * unset are skipped and return null. Login codes are not handled here; they are passed on as an
 * app-wide broadcast.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.util.DisplayMetrics
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.nirvana.api.ActionData0
import com.bilibili.lib.nirvana.api.ActionData1
import com.bilibili.lib.nirvana.api.ActionData3
import com.bilibili.lib.nirvana.api.ActionData4
import com.bilibili.lib.nirvana.dmr.ControllerSensitive
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerController
import com.galrator.tv.yst.player.utils.MD5
import com.galrator.tv.yst.support.TvUtils
import javax.inject.Named
import tv.danmaku.android.log.BLog

@Named("nirvana")
class NirvanaControlService : AbsNirvanaControlService(), ControllerSensitive {
    /**
     * Null when unbound; every player command checks it before use.
     */
    private var playerController: IProjectionPlayerController? = null

    private val localIp: String
        get() {
            var ip = "0.0.0.0"
            try {
                val wifiManager =
                    FoundationAlias.getFapp().getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.getConnectionInfo()
                if (wifiInfo != null) {
                    ip = formatIpAddress(wifiInfo.getIpAddress())
                }
            } catch (e: Exception) {
                BLog.e("NirvanaControl", "Get IP failed.", e)
            }
            return ip
        }

    private fun getAppSignatureMd5(context: Application): String {
        try {
            val packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_SIGNATURES
            )
            val signatures = packageInfo?.signatures
            // A missing package info or a null or empty signature array gives an empty string
            // instead of a hash.
            if (signatures == null || signatures.size == 0) {
                return ""
            }
            // Only the first signing certificate is hashed; any further certificates are ignored.
            val apkMD5: String = MD5.signMD5(signatures[0].toByteArray())
            BLog.e("NirvanaControl", "apk md5 = $apkMD5")
            return apkMD5
        } catch (e: PackageManager.NameNotFoundException) {
            BLog.e("NirvanaControl", "", e)
        }
        // Reached after NameNotFoundException; any other exception propagates to the caller.
        return ""
    }

    override fun getAccountInfo(): ActionData1<Int?> {
        // Starts as logged out. The TV VIP check only runs for a logged-in account, giving
        // STATUS_VIP or STATUS_NORMAL.
        var vipInfo: Int = STATUS_UNLOGIN
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            vipInfo = if (TvUtils.isTvVip()) STATUS_VIP else STATUS_NORMAL
        }
        return ActionData1<Int?>(vipInfo)
    }

    override fun getAppInfo(): ActionData4<String?, String?, String?, Boolean?>? {
        BLog.e("NirvanaControl", "onGetAppInfo")
        return ActionData4<String?, String?, String?, Boolean?>(
            FoundationAlias.getFapp()
                .getPackageName(),
            BiliConfig.getAppKey(),
            getAppSignatureMd5(FoundationAlias.getFapp()),
            BiliAccount.get(FoundationAlias.getFapp()).isLogin()
        )
    }

    override fun loginWithCode(code: String): ActionData0? {
        // The broadcast carries type 11 and the code, so whichever receiver handles it performs
        // the login. This method returns null without waiting for a result.
        val intent = Intent("main_process_broadcast")
        intent.putExtra("type", 11)
        intent.putExtra("code", code)
        BLog.e("NirvanaControl", "onLoginWithCode sendBroadcast")
        FoundationAlias.getFapp().sendBroadcast(intent)
        return null
    }

    override fun prepareMirrorProjection(): ActionData3<Int?, Int?, String?> {
        val dm: DisplayMetrics = FoundationAlias.getFapp().getResources().getDisplayMetrics()
        // Registers an EmptyListener, so any result delivered to it is dropped.
        PunchTableManager.getInstance().setPunchTableListener(EmptyListener())
        return ActionData3<Int?, Int?, String?>(
            dm.widthPixels,
            dm.heightPixels,
            "http://" + localIp + ':' + "5223"
        )
    }

    override fun onBindController(controller: IProjectionPlayerController) {
        // Rebinding first calls onUnbindController, which only clears the field, so the old
        // controller gets no callback.
        if (this.playerController != null) {
            onUnbindController()
        }
        this.playerController = controller
    }

    override fun onUnbindController() {
        this.playerController = null
    }

    override fun getId(): String {
        return "urn:app-bilibili-com:serviceId:NirvanaControl"
    }

    override fun getType(): String {
        return Companion.serviceType
    }

    override fun switchQuality(quality: Int): ActionData0? {
        if (this.playerController != null) {
            this.playerController!!.switchQuality(quality)
        }
        return null
    }

    override fun setDanmakuSwitch(enabled: Boolean): ActionData0? {
        if (this.playerController != null) {
            this.playerController!!.switchDanmaku(enabled)
        }
        return null
    }

    override fun appendDanmaku(
        content: String?,
        type: Int,
        color: Int,
        size: Int,
        params: String?,
        extra: String?
    ): ActionData0? {
        if (this.playerController != null) {
            this.playerController!!.appendDanmaku(content, type, color, size, params, extra)
        }
        return null
    }

    override fun getPlayInfo(query: String?): ActionData1<String?> {
        // Gives an empty string both when no controller is bound and when the controller returns
        // null.
        val value = this.playerController?.getPlayInfo(query) ?: ""
        return ActionData1<String?>(value)
    }

    private fun formatIpAddress(ipAddress: Int): String {
        // The int holds the first octet in its low byte: 0x0501A8C0 becomes 192.168.1.5.
        return (ipAddress and 255).toString() + "." + ((ipAddress shr 8) and 255) + "." + ((ipAddress shr 16) and 255) + "." + ((ipAddress shr 24) and 255)
    }

    // Results are ignored
    class EmptyListener : PunchTableListener {
        override fun onResult(result: Boolean, app: String, id: String) {
        }
    }

    companion object {
        /**
         * Values returned by getAccountInfo: -1 logged out, 0 logged in without VIP, 1 VIP.
         */
        private const val STATUS_UNLOGIN: Int = -1
        private const val STATUS_NORMAL: Int = 0
        private const val STATUS_VIP: Int = 1
        private const val serviceType: String =
            "urn:app-bilibili-com:service:NirvanaControl:3"

        /**
         * The text after the last colon of serviceType, here "3"; "0" would only be used if there
         * were no colon.
         */
        private val serviceVersion: String = serviceType.substringAfterLast(':', "0")

        val version: String
            get() = serviceVersion
    }
}
