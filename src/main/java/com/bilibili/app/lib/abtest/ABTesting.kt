package com.bilibili.app.lib.abtest

import android.os.Looper
import com.bilibili.api.BiliConfig
import com.bilibili.api.Buvid
import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator

/**
 * Entry point for AB Testing
 *
 * Call [initialize] on the main thread before using it.
 */
@Suppress("unused")
object ABTesting {

    @Volatile
    private var initialized = false

    private fun checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalAccessException("Should only call in main thread")
        }
    }

    /**
     * 在主线程初始化 ABTesting 服务
     *
     * @param device String 设备类型，默认手机
     * @param buvidSupplier (() -> String) buvid 提供方
     * @param accessKeySupplier (() -> String) accessKey 提供方
     */
    @Synchronized
    @JvmStatic
    @JvmOverloads
    fun initialize(device: String = "phone",
                   buvidSupplier: () -> String = { Buvid.get() },
                   accessKeySupplier: () -> String = { BiliAccount.get(BiliContext.application()).getAccessKey() },
                   logger: ((String, Array<String>) -> Unit)? = null
    ) {
        // The flag is read under @Synchronized, so only the first call does any work and later
        // calls with other arguments are ignored.
        if (!initialized) {
            // Throws IllegalAccessException off the main thread; only the first call is checked.
            checkMainThread()
            initBiliConfig()
            initialized = true
            // The API service is wrapped in lazy, so it is created on first use, not here.
            ServicesProvider(device, buvidSupplier, accessKeySupplier,
                             lazy { ServiceGenerator.createService(ABTestApi::class.java) })
        }
    }

    private fun initBiliConfig() {
        BiliConfig.ensureInitialized()
    }

    @JvmStatic
    fun init() {
        initialize()
    }
}
