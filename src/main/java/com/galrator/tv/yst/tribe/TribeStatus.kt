/*
 * Records the install outcome of each on-demand bundle in a shared atomic flag and starts
 * installs. Requests go through TribeHelper with a per-bundle callback: onSuccess sets that
 * bundle's flag to 1 and onError sets it to -1, and both log under the same tag. checkOtherTribe
 * starts the chronos and primary installs and checks the full bundle list, and
 * retryInstallTribeBundle later asks for chronos again only when its flag shows a failure.
 */
package com.galrator.tv.yst.tribe

import com.bilibili.base.BiliContext
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeHelper
import com.vallevan.lib.tribe.ITvAssistantMainInit
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.android.log.BLog

object TribeStatus {
    // 0: 初始状态, 1: 安装成功, -1: 安装失败
    val BUNDLE_PROJECTION_INSTALLED: AtomicInteger = AtomicInteger(0)

    /**
     * The flags below use the same three states as the one above, and each callback in this object
     * writes only its own flag.
     */
    val BUNDLE_VIP_INSTALLED: AtomicInteger = AtomicInteger(0)

    val BUNDLE_ACCOUNT_INSTALLED: AtomicInteger = AtomicInteger(0)

    val BUNDLE_SECONDARY_INSTALLED: AtomicInteger = AtomicInteger(0)

    val BUNDLE_CTS_INSTALLED: AtomicInteger = AtomicInteger(0)

    val BUNDLE_CHRONOS_INSTALLED: AtomicInteger = AtomicInteger(0)

    val BUNDLE_PRIMARY_INSTALLED: AtomicInteger = AtomicInteger(0)

    /**
     * One callback instance per bundle, created once and reused for every install request made for
     * that bundle.
     */
    private val primaryCallback = PrimaryBundleCallback()
    private val vipCallback = VipBundleCallback()
    private val accountCallback = AccountBundleCallback()
    private val secondaryCallback = SecondaryBundleCallback()
    private val ctsCallback = CtsBundleCallback()
    private val chronosCallback = ChronosBundleCallback()

    private class PrimaryBundleCallback : BundleCallback {
        override fun onSuccess() {
            BLog.i(
                "TribeFawkes",
                "[primary#]install primary bundle success"
            )
            BUNDLE_PRIMARY_INSTALLED.set(1)
        }

        override fun onError(t: Throwable) {
            BLog.e(
                "TribeFawkes",
                "[primary#]install primary bundle error: " + t.message
            )
            BUNDLE_PRIMARY_INSTALLED.set(-1)
        }
    }

    private class VipBundleCallback : BundleCallback {
        override fun onSuccess() {
            BLog.i(
                "TribeFawkes",
                "[vip#]install vip bundle success"
            )
            BUNDLE_VIP_INSTALLED.set(1)
        }

        override fun onError(t: Throwable) {
            BLog.e("TribeFawkes", "[vip#]install vip bundle error: " + t.message)
            BUNDLE_VIP_INSTALLED.set(-1)
        }
    }

    private class AccountBundleCallback : BundleCallback {
        override fun onSuccess() {
            BLog.i("TribeFawkes", "[account#]install account bundle success")
            BUNDLE_ACCOUNT_INSTALLED.set(1)
        }

        override fun onError(t: Throwable) {
            BLog.e(
                "TribeFawkes",
                "[account#]install account bundle error: " + t.message
            )
            BUNDLE_ACCOUNT_INSTALLED.set(-1)
        }
    }

    private class SecondaryBundleCallback : BundleCallback {
        override fun onSuccess() {
            BLog.i(
                "TribeFawkes",
                "[secondary#]install secondary bundle success"
            )
            BUNDLE_SECONDARY_INSTALLED.set(1)
            // Only the main process runs the secondary bundle's init entry, which is looked up
            // through BLRouter once the bundle reports success.
            if (BiliContext.isMainProcess()) {
                // A failure to look up or run the init is logged as a warning only; the success
                // flag set just above stays at 1.
                runCatching {
                    // 主进程 初始化 application 库的内容
                    BLRouter.get(ITvAssistantMainInit::class.java)?.init(FoundationAlias.getFapp())
                }.onFailure {
                    BLog.w("TribeFawkes", "[secondary#]init TvAssistantMainInit failed", it)
                }
            }
        }

        override fun onError(t: Throwable) {
            BLog.e(
                "TribeFawkes",
                "[secondary#]install secondary bundle error: " + t.message
            )
            BUNDLE_SECONDARY_INSTALLED.set(-1)
        }
    }

    private class CtsBundleCallback : BundleCallback {
        override fun onSuccess() {
            BLog.i(
                "TribeFawkes",
                "[cts#]install cts bundle success"
            )
            BUNDLE_CTS_INSTALLED.set(1)
        }

        override fun onError(t: Throwable) {
            BLog.e(
                "TribeFawkes",
                "[cts#]install cts bundle error: " + t.message
            )
            BUNDLE_CTS_INSTALLED.set(-1)
        }
    }

    private class ChronosBundleCallback : BundleCallback {
        override fun onSuccess() {
            BLog.i("TribeFawkes", "[chronos#] install bundle success");
            BUNDLE_CHRONOS_INSTALLED.set(1);
        }

        override fun onError(t: Throwable) {
            BLog.e("TribeFawkes", "[chronos#] install bundle error: " + t.message);
            BUNDLE_CHRONOS_INSTALLED.set(-1)
        }
    }

    private fun installChronosBundle() {
        BLog.i("TribeFawkes", "[chronos#] install bundle");
        // Requests the bundle named chronos; the outcome arrives later through chronosCallback,
        // which sets the chronos flag.
        TribeHelper.getAndInstall("chronos", chronosCallback)
    }

    private fun installChronosBundleIfNeeded() {
        BLog.i("TribeFawkes", "[chronos#] install bundle if needs")
        // Only a reported failure (-1) triggers a new attempt; 0, meaning not yet reported, and 1
        // are left alone, so an install still in progress is not started again.
        if (BUNDLE_CHRONOS_INSTALLED.get() == -1)
            installChronosBundle()
    }

    /**
     * Starts the chronos install without checking its flag, installs primary with its callback,
     * and then passes ten distinct bundle names, primary among them, to checkBundles.
     */
    fun checkOtherTribe() {
        installChronosBundle()
        val checkingBundles: MutableSet<String> =
            mutableSetOf(
                "player",
                "ui",
                "video",
                "primary"
            ).apply {
                add("projection")
                add("vip")
                add("account")
                add("secondary")
                add("cts")
                add("tab")
            }
        TribeHelper.getAndInstall("primary", primaryCallback)
        TribeHelper.checkBundles(checkingBundles)
    }

    fun installPreTribeBundle() {
    }

    /**
     * 安装失败的 chronos 包重试安装
     */
    fun retryInstallTribeBundle() {
        // The flag stays at -1 until the new attempt reports back, so a second call before then
        // starts another chronos install.
        installChronosBundleIfNeeded()
    }
}
