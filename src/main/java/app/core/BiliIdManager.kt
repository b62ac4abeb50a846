/*
 * Process-wide holder that exposes app identity and environment values by forwarding each getter
 * to a BiliIdDelegate. The constructor is private, so callers go through initialize, which wraps
 * the delegate and stores it as the singleton. requireInstance and getInstance then return it, or
 * throw if initialize has not run. Nothing is cached, so each getter reads the delegate at call
 * time.
 */
package app.core

import kotlin.jvm.JvmStatic

class BiliIdManager private constructor(private val delegate: BiliIdDelegate) {
    /**
     * JSON array text of three package ids, returned by getRelativeApps2 only when the delegate
     * reports no relative apps.
     */
    private val packageIds = "[\"tv.danmaku.bili\",\"com.bilibili.qing\",\"com.bilibili.comic\"]"
    val accessKey3: String?
        get() = this.delegate.accessKey

    fun getAppId(): Int {
        return this.delegate.appId
    }

    fun getAppVersion(): String {
        return this.delegate.appVersion
    }

    fun getChannel(): String {
        return this.delegate.channel
    }

    val config3: ExclusionConfig
        get() = this.delegate.config

    fun isDebug(): Boolean {
        return this.delegate.debug
    }

    fun getAppVersionCode(): Int {
        return this.delegate.appVersionCode
    }

    fun getPackageId2(): String {
        return this.delegate.packageId
    }

    fun getMid(): String {
        return this.delegate.mid
    }

    fun getServerTime(): Long {
        return this.delegate.serverTime
    }

    fun getRelativeApps2(): String
    {
        return this.delegate.relativeApps ?: this.packageIds
    }

    companion object {
        private var instance: BiliIdManager? = null

        fun setInstance(inst: BiliIdManager?)
        {
            // Passing null clears the singleton, after which requireInstance throws again; a later
            // call replaces the stored manager.
            this.instance = inst;
        }

        @JvmStatic
        fun initialize(delegate: BiliIdDelegate)
        {
            setInstance(BiliIdManager(delegate));
        }

        /** Null until initialize has run. */
        @JvmStatic
        fun getInstanceOrNull(): BiliIdManager? = instance

        /** Throws, like requireInstance, when initialize has not run. */
        @JvmStatic
        fun getInstance(): BiliIdManager? = requireInstance()

        @JvmStatic
        fun requireInstance(): BiliIdManager?
        {
            if(instance==null)
            {
                throw RuntimeException("call BiliIdManager.initialize(delegate) in Application::onCreate first");
            }
            return instance!!
        }
    }

    interface BiliIdDelegate {

        val appId: Int

        val appVersion: String

        val channel: String

        val config: ExclusionConfig

        val debug: Boolean

        val accessKey: String?

        val appVersionCode: Int

        val packageId: String

        val relativeApps: String?

        val mid: String

        val serverTime: Long
    }
}
