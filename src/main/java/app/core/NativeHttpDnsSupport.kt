package app.core

import com.bilibili.lib.bilicr.BiliCrLibraryLoader
import com.bilibili.lib.foundation.FoundationAlias
import tv.danmaku.android.log.BLog

/**
 * Whether this device can run the native HTTP DNS client: its native library must load.
 */
object NativeHttpDnsSupport {
    /** Tried once per process; a library that loads stays loaded for NativeHttpDns. */
    private val supported: Boolean by lazy {
        try {
            BiliCrLibraryLoader.ensureInitialized(FoundationAlias.getFapp())
            true
        } catch (e: UnsatisfiedLinkError) {
            BLog.w("httpdns.native.support", "Native library unavailable.", e)
            false
        }
    }

    fun isSupported(): Boolean = supported
}
