package tv.danmaku.biliplayerv2.tv

import android.content.Context
import android.text.TextUtils
import app.core.ApkChannelCache
import app.core.FileChecksum
import app.core.FileChannelV2
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import java.io.File

/**
 * Channel helper.
 *
 *
 * Get current channel name from an asset file or the APK.
 */
object ChannelHelperCopy {
    private const val TAG = "ChannelHelper"

    private var channel: String = ""

    /**
     * Read channel from assets file.
     */
    private fun readAssetChannel(context: Context): String {
        try {
            logAssetNames(context)

            val files = context.assets.list("")
            // If no asset name ends with "channel", first throws and the catch below returns "".
            val s = files?.first { it.endsWith("channel") }
            if (s != null && s.isNotBlank()) {
                // For example, "abc.channel" gives "abc".
                val channel = s.replace(".channel", "")
                BLog.i(TAG, "get channel info from assets $channel")
                return channel
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Resolve channel name from assets file or the APK.
     */
    private fun resolveChannel(context: Context): String {
        val name = readAssetChannel(context)

        // A blank name or one ending in ".xml" is rejected, so the APK is read instead.
        if (name.isBlank() || !isValidChannel(name)) {
            // No usable channel assets file, try read from the APK.
            val apk = File(context.applicationInfo.sourceDir)
            return readChannelFromApk(apk)
        }

        return name
    }

    /**
     * Read channel from the APK, falling back to AppBuildConfig.DEFAULT_CHANNEL.
     */
    private fun readChannelFromApk(apk: File): String {
        var channel: String? = null
        try {
            // The FileChecksum reader is tried first, then FileChannelV2, then the build default.
            channel = ApkChannelCache.getChannel(FileChecksum::class.java)
                .getKey(apk)
            if (TextUtils.isEmpty(channel)) {
                channel = ApkChannelCache.getChannel(FileChannelV2::class.java)
                    .getKey(apk)
                BLog.e(TAG, "reading channel v2 = $channel")
            }
            if (TextUtils.isEmpty(channel)) {
                channel = AppBuildConfig.DEFAULT_CHANNEL
            }
        } catch (e: ApkChannelCache.ChannelException) {
            BLog.w(TAG, "reading channel error", e)
            channel = AppBuildConfig.DEFAULT_CHANNEL
        } catch (e: Exception) {
            BLog.w(TAG, "reading channel error", e)
            // A null here also falls back to the default below, so the result is never null.
            channel = null
        }

        return channel ?: AppBuildConfig.DEFAULT_CHANNEL
    }

    private fun logAssetNames(context: Context) {
        val sb = StringBuilder()
        context.assets.list("")?.forEach { file ->
            sb.append(file).append("/")
        }
        BLog.i(TAG, "assets:$sb")
    }

    @JvmStatic
    fun getChannel(context: Context): String {
        // A blank cache never ends with ".xml", so this resolves whenever nothing is cached yet;
        // later calls reuse the value.
        if (channel.isBlank() && isValidChannel(channel)) {
            channel = resolveChannel(context)
        }

        return channel
    }

    private fun isValidChannel(channel: String): Boolean {
        return channel.endsWith(".xml").not()
    }
}
