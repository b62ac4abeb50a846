/*
 * Supplies the app's identity values: distribution channel, package id, process name, version
 * numbers, manifest metadata entries and a session id. Each is computed once, on first access,
 * through a lazy delegate, except the session id, which is read from preferences every time. The
 * values come from the app object and its package manager via FoundationAlias. Lookup failures go
 * to the config object's reportException and are replaced with fallbacks such as "UNKNOWN", 0 or
 * an empty Bundle.
 */
package com.bilibili.lib.foundation

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.core.ApkChannelReader
import app.core.ProcessNameUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.Random
import okio.ByteString

class AppInfo(iv: Int) : Apps {
    /**
     * Tries the channel name read from the APK first, then the "channel" key of the JSON map in a
     * signing block. Falls back to "master" when both are null or empty; read failures are
     * reported and count as null.
     */
    override val channel: String by lazy {
        val fconfig = FoundationAlias.getFconfig()
        val channelName = FoundationAlias.getFapp().run {
            try {
                ApkChannelReader.readChannelName(applicationInfo.sourceDir)
            } catch (e: IOException) {
                fconfig.reportException(e)
                null
            }
        }
        channelName?.takeIf { it.isNotEmpty() } ?: FoundationAlias.getFapp().run {
            try {
                // block 1903654775 holds a JSON map that may carry the channel
                val info = ApkChannelReader
                        .readSigningBlockPairs(applicationInfo.sourceDir)[1903654775]
                info?.let { buffer ->
                    Gson().fromJson<Map<String, String>>(buffer.readUtf8(),
                            object : TypeToken<Map<String, String>>() {}.type)["channel"]
                }
            } catch (e: IOException) {
                fconfig.reportException(e)
                null
            } catch (e: RuntimeException) {
                fconfig.reportException(e)
                null
            }
        }?.takeIf { it.isNotEmpty() } ?: "master"
    }

    override val appId: String by lazy {
        FoundationAlias.getFapp().packageName ?: "UNKNOWN"
    }

    override val processName: String by lazy {
        ProcessNameUtils.getProcessName(FoundationAlias.getFapp()) ?: "UNKNOWN"
    }

    override val versionName: String by lazy {
        FoundationAlias.getFapp().let {
            it.packageManager.getPackageInfo(appId, 0).versionName
        } ?: "UNKNOWN"
    }

    override val versionCode: Int by lazy {
        FoundationAlias.getFapp().let {
            try {
                val packageInfo = it.packageManager.getPackageInfo(appId, 0)
                // From P on, the 64-bit longVersionCode is masked to its low 32 bits, so
                // 0x1_0000_0005 gives 5.
                return@lazy if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    (packageInfo.longVersionCode and 0xffffffff).toInt()
                } else packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                FoundationAlias.getFconfig().reportException(e)
                0
            }
        }
    }

    override val metaData: Bundle by lazy {
        FoundationAlias.getFapp().let {
            try {
                it.packageManager
                        .getApplicationInfo(appId, PackageManager.GET_META_DATA)
                        ?.metaData
            } catch (e: PackageManager.NameNotFoundException) {
                FoundationAlias.getFconfig().reportException(e)
                null
            }
        } ?: Bundle.EMPTY
    }

    override val fawkesAppKey: String by lazy {
        metaData.get("FAWKES_APP_KEY")?.toString() ?: "UNKNOWN"
    }

    override val fawkesBuildSN: String by lazy {
        // A stored "0" and a missing key both end as "0".
        metaData.get("BUILD_SN")?.toString()?.takeIf { it != "0" } ?: "0"
    }

    override val internalVersionCode: Int by lazy {
        // iv is used only when it is nonzero and larger than versionCode. For example, iv 7100
        // with versionCode 7000 gives 7100, and iv 0 gives 7000.
        return@lazy if (iv != 0 && iv > versionCode) iv else versionCode
    }

    override val mobiApp: String by lazy {
        metaData.get("MOBI_APP")?.toString() ?: "UNKNOWN"
    }

    /**
     * Read on each access, so a newly stored id takes effect at once; the default applies when
     * nothing is stored.
     */
    override val sessionId: String
        get() = FoundationAlias.getFsp().getString(KEY_SESSION_ID, defaultSessionId)!!

    companion object {
        private const val KEY_SESSION_ID = "foundation:session_id"

        /**
         * Four random bytes shown as eight lowercase hex characters, fixed for the life of the
         * process.
         */
        internal val defaultSessionId = ByteArray(4).also { Random().nextBytes(it) }.let { bytes ->
            ByteString.of(*bytes).hex()
        }

        val default: String
            get() = defaultSessionId
    }
}
