/*
 * Supplies application identity values for AppInfo, each computed lazily on first access from the
 * running application, its package info, its manifest meta-data or the APK's channel data. Lookup
 * failures are reported through the logger and replaced by fallbacks such as "UNKNOWN", 0 or
 * "master", so those properties do not throw on the caught errors. The constructor arguments let a
 * caller force the channel and raise the internal version code.
 */
package com.bilibili.lib.foundation

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import bl.ApkChannelReader
import com.bilibili.droid.ProcessUtils
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.map
import kotlinx.serialization.serializer

internal class DefaultApps(
    overrideVersionCode: Int,
    customChannel: String
) : AppInfo {

    /**
     * A non-empty customChannel is used as-is, and the APK is never read.
     */
    override val channel: String by if (customChannel.isNotEmpty()) {
        lazyOf(customChannel)
    } else {
        lazy {
            val logger = AppContext.logger()
            val sourceDir = AppContext.application().applicationInfo.sourceDir
            // An IOException from the primary reader is reported and treated like a missing
            // channel, so the fallback below still runs; if both yield null or empty, the channel
            // becomes "master".
            val channelValue = try {
                ApkChannelReader.readChannel(sourceDir)
            } catch (e: IOException) {
                logger.report(e)
                null
            }
            if (channelValue.isNullOrEmpty()) {
                // Fall back to the JSON channel entry stored under a fixed id in the APK
                try {
                    // Parse errors from the JSON map surface as RuntimeException and are caught
                    // and reported below.
                    ApkChannelReader.readIdValues(sourceDir)[1903654775]
                        ?.let { buffer ->
                            Json.parse(
                                (String.serializer() to String.serializer()).map,
                                buffer.readUtf8()
                            )
                        }
                        ?.get("channel")
                } catch (e: IOException) {
                    logger.report(e)
                    null
                } catch (e: RuntimeException) {
                    logger.report(e)
                    null
                }
            } else {
                channelValue
            }.takeIf { !it.isNullOrEmpty() } ?: "master"
        }
    }

    override val appId: String by lazy {
        AppContext.application().packageName ?: "UNKNOWN"
    }

    override val processName: String by lazy {
        ProcessUtils.getCurrentProcessName(AppContext.application()) ?: "UNKNOWN"
    }

    override val versionName: String by lazy {
        AppContext.application().packageManager.getPackageInfo(appId, 0).versionName
            ?: "UNKNOWN"
    }

    override val versionCode: Int by lazy {
        try {
            val packageInfo = AppContext.application().packageManager.getPackageInfo(appId, 0)
            // On API 28 and later, longVersionCode is used, and toInt() keeps only its low 32
            // bits.
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            AppContext.logger().report(e)
            0
        }
    }

    val metaData: Bundle by lazy {
        val bundle = try {
            AppContext.application().packageManager.getApplicationInfo(
                appId, PackageManager.GET_META_DATA
            )?.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            AppContext.logger().report(e)
            null
        }
        // An empty Bundle keeps the meta-data lookups below returning null instead of failing.
        bundle ?: Bundle.EMPTY
    }

    override val fawkesAppKey: String by lazy {
        metaData["FAWKES_APP_KEY"]?.toString() ?: "UNKNOWN"
    }

    override val fawkesBuildSN: String by lazy {
        metaData["BUILD_SN"]?.toString()?.takeIf { it != "0" } ?: "0"
    }

    override val internalVersionCode: Int by lazy {
        // For example, an override of 5000 with an installed versionCode of 4000 yields 5000,
        // while an override of 3000 or 0 yields 4000.
        if (overrideVersionCode != 0 && overrideVersionCode > versionCode) {
            overrideVersionCode
        } else {
            versionCode
        }
    }

    private val mobiApp: String by lazy {
        metaData["MOBI_APP"]?.toString() ?: "UNKNOWN"
    }
}
