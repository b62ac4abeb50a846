/*
 * Resolves the app's distribution channel and caches it in channel. The first asset whose name
 * ends in "channel" wins, with ".channel" stripped from the name. If that name is blank or ends in
 * .xml, the channel is read from the installed APK instead: first via FileChecksum, then
 * FileChannelV2, then AppBuildConfig.DEFAULT_CHANNEL.
 */
package com.galrator.tv.yst.support

import android.content.Context
import android.text.TextUtils
import app.core.ApkChannelCache
import app.core.FileChannelV2
import app.core.FileChecksum
import java.io.File
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig

object ChannelHelper {
    /**
     * Empty until resolved; a blank result is resolved again on the next call.
     */
    private var channel = ""
    @JvmStatic
    fun getChannel(context: Context): String {
        if (channel.isBlank()) {
            // A blank string never ends in .xml, so this check always passes here.
            if (isValidChannel(channel)) {
                channel = resolveChannel(context)
            }
        }
        return channel
    }

    /**
     * assets channel first, otherwise read from the apk
     */
    private fun resolveChannel(context: Context): String {
        val assetChannel = readAssetChannel(context)
        if (assetChannel.isNotBlank() && isValidChannel(assetChannel)) {
            return assetChannel
        }
        val apkPath = context.applicationInfo.sourceDir
        return readChannelFromApk(File(apkPath))
    }


    private fun isValidChannel(channel: String): Boolean {
        return !channel.endsWith(".xml")
    }

    private fun readAssetChannel(context: Context): String {
        try {
            logAssetList(context)
            // throws when no asset ends with "channel"; the catch below falls back to ""
            val fileName = context.assets.list("")?.first  { it -> it.endsWith("channel")}
            if (!fileName.isNullOrBlank()) {
                // E.g. an asset named abc.channel gives abc, while an asset named just channel
                // keeps its name.
                val replace = fileName.replace(".channel", "")
                BLog.i("ChannelHelper", "get channel info from assets $replace")
                return replace
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    private fun logAssetList(context: Context) {
        val sb = StringBuilder()
        context.assets.list("")?.forEach {
            sb.append(it)
            sb.append("/")
        }
        BLog.i("ChannelHelper", "assets:$sb")
    }

    /**
     * reading channel from the apk file
     */
    private fun readChannelFromApk(apk: File): String {
        var key: String?
        try {
            key = ApkChannelCache.getChannel(FileChecksum::class.java).getKey(apk)
            if (TextUtils.isEmpty(key)) {
                key = ApkChannelCache.getChannel(FileChannelV2::class.java).getKey(apk)
                BLog.e("ChannelHelper", "reading channel v2 = $key")
            }
            if (TextUtils.isEmpty(key))
                key = AppBuildConfig.DEFAULT_CHANNEL
        } catch (e: ApkChannelCache.ChannelException) {
            BLog.w("ChannelHelper", "reading channel error",  e)
            key = AppBuildConfig.DEFAULT_CHANNEL
        } catch (e: Exception) {
            BLog.w("ChannelHelper", "reading channel error",  e)
            // This also ends at DEFAULT_CHANNEL through the elvis below, so the method never
            // returns null.
            key = null
        }

        return key ?: AppBuildConfig.DEFAULT_CHANNEL
    }
}
