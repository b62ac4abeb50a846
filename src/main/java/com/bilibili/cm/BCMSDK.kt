/*
 * Sets up the ad SDK once per process. init creates a Config.Builder, applies the optional caller
 * lambda to it, builds an immutable Config, and hands it with an application-level context to
 * CmSdkManager.init. Any later init call logs a warning and returns without changing the stored
 * configuration.
 */
package com.bilibili.cm

import android.app.Application
import android.content.Context
import app.core.BcmLogger
import app.core.CmSdkManager
import app.core.DefaultBcmLogHandler
import app.core.DefaultResourceLoader
import app.core.EmptyBcmProvider
import app.core.ResourceLoader
import com.bilibili.cm.bean.MMAReplaceDefault
import com.bilibili.cm.bean.MMAReplaceUrls
import com.bilibili.cm.core.utils.CmLoggerHolder
import com.bilibili.cm.protocol.IBCMLogHandler
import com.bilibili.cm.protocol.IBCMProvider
import java.util.concurrent.atomic.AtomicBoolean

object BCMSDK {

    /**
     * Values for Config.appPlatform. A builder that never calls setAppPlatform leaves it at
     * APP_PLATFORM_UNDEFINED (-1).
     */
    const val APP_PLATFORM_UNDEFINED = -1
    const val APP_PLATFORM_OTT = 0
    const val APP_PLATFORM_COMIC = 1
    const val APP_PLATFORM_PINK = 2

    /**
     * Set only after CmSdkManager.init returns. If that call throws, the flag stays false and a
     * later init tries again.
     */
    private val isInitialized = AtomicBoolean(false)

    private fun initialize(context: Context, config: Config) {
        if (isInitialized.get()) {
            BcmLogger.warn(CmLoggerHolder.getLogger(), "Ad-Sdk已初始化过了...")
            return
        }
        // An Application context is passed as is. Any other context, such as an Activity, is
        // swapped for its applicationContext.
        CmSdkManager.init(context as? Application ?: context.applicationContext, config)
        isInitialized.set(true)
        BcmLogger.debug(CmLoggerHolder.getLogger(), "Ad-Sdk初始化成功...")
    }

    /**
     * A null initAction builds a Config with every builder default. For example, init(ctx) {
     * isDebug(false) } gives isDebug false and leaves all other fields at their defaults.
     */
    @JvmStatic
    fun init(context: Context, initAction: (Config.Builder.() -> Unit)? = null) {
        val builder = Config.Builder()
        initAction?.invoke(builder)
        initialize(context, builder.build())
    }


    /**
     * The constructor is private and build is internal, so callers outside the module get a Config
     * only through init's builder lambda.
     */
    class Config private constructor(
        val isDebug: Boolean,
        val isRequestWithAdEnable: Boolean,
        val aesKey: String,
        val appPlatform: Int,
        val mmaReplaceUrls: MMAReplaceUrls?,
        val mmaReplaceDefault: MMAReplaceDefault?,
        val httpCompressType: Int,
        val provider: IBCMProvider,
        val hook: ResourceLoader,
        val logHandler: IBCMLogHandler
    ) {
        /**
         * Defaults: debug and request-with-ad on, platform undefined, compress type 0, no MMA
         * replace strategy, an EmptyBcmProvider, a DefaultResourceLoader and a
         * DefaultBcmLogHandler.
         */
        class Builder {
            private var isDebug: Boolean = true
            private var isRequestWithAdEnable: Boolean = true
            private var aesKey: String = "AES_KEY_16_CHARS"
            private var appPlatform: Int = APP_PLATFORM_UNDEFINED
            private var mmaReplaceUrls: MMAReplaceUrls? = null
            private var mmaReplaceDefault: MMAReplaceDefault? = null
            private var httpCompressType: Int = 0
            private var provider: IBCMProvider = EmptyBcmProvider()
            private var hook: ResourceLoader = DefaultResourceLoader()
            private var logHandler: IBCMLogHandler = DefaultBcmLogHandler()

            /**
             * 配置MMA汇报中url中默认参数替换策略
             *
             * @param mmaReplaceUrls url列表（空列表防止，匹配宏替换防止）
             * @param mmaReplaceDefault 匹配宏使用的默认替换策略
             */
            fun setMMAReplaceDefaultStrategy(
                mmaReplaceUrls: MMAReplaceUrls?, mmaReplaceDefault: MMAReplaceDefault?
            ): Builder {
                // Both values are overwritten together, so passing null for either one clears any
                // earlier value.
                this.mmaReplaceUrls = mmaReplaceUrls
                this.mmaReplaceDefault = mmaReplaceDefault
                return this
            }

            /**
             * 是否开启Debug模式
             */
            fun isDebug(isDebug: Boolean): Builder {
                this.isDebug = isDebug
                return this
            }

            /**
             * Each setter returns the same builder for chaining. If a setter is called twice, the
             * last value wins.
             */
            fun isRequestWithAdEnable(isRequestWithAdEnable: Boolean): Builder {
                this.isRequestWithAdEnable = isRequestWithAdEnable
                return this
            }

            fun setAesKey(aesKey: String): Builder {
                this.aesKey = aesKey
                return this
            }

            /**
             * 传入一个默认参数，用于一些需要默认传值的修改，需要的话传入，不需要可以不传
             */
            fun setProvider(provider: IBCMProvider): Builder {
                this.provider = provider
                return this
            }

            /**
             * 传入一个默认参数，用于一些需要默认传值的修改，需要的话传入，不需要可以不传
             */
            fun setHook(hook: ResourceLoader): Builder {
                this.hook = hook
                return this
            }

            /**
             * 传入一个AppPlatform
             * [APP_PLATFORM_OTT],[APP_PLATFORM_COMIC]...
             */
            fun setAppPlatform(appPlatform: Int): Builder {
                this.appPlatform = appPlatform
                return this
            }

            /**
             * set Http Compress Type, 默认为0
             */
            fun setHttpCompressType(compressType: Int): Builder {
                this.httpCompressType = compressType
                return this
            }

            /**
             * 添加日志处理句柄
             */
            fun setLogHandler(logHandler: IBCMLogHandler): Builder {
                this.logHandler = logHandler
                return this
            }

            /**
             * Copies the builder's current values into a new Config. Later changes to the builder
             * do not reach an already built Config.
             */
            internal fun build(): Config {
                return Config(
                    isDebug, isRequestWithAdEnable, aesKey, appPlatform,
                    mmaReplaceUrls, mmaReplaceDefault, httpCompressType,
                    provider, hook, logHandler
                )
            }

        }

    }


}
