/*
 * Builds `ObservableConfigContract` instances for one environment. AB flags get a `ConfigSwitch`,
 * and config values get an `EncryptedPrefsReader`. Each pairs with a `ConfigPatcher` over a new
 * `ConfigVersionStore` and `ConfigEnvContext`. The config contract also starts an asynchronous CDN
 * download of `<cdn url>/<appKey>.zip`. The download runs only in the main process and only with a
 * non-empty app key. The download unzips the body, reads `headerVersion` from the manifest JSON,
 * and passes it as a string to `onVersion`. The contract is returned at once, before the download
 * finishes.
 */
package com.bilibili.lib.blconfig.internal

import app.core.AbConfigLoader
import app.core.ConfigParser
import app.core.EncryptedPrefsReader
import app.core.EnvFlagSource
import app.core.FawkesResource
import app.core.ItemManifest
import app.core.LoggerFactory
import app.core.ObservableConfigContract
import app.core.unzipBody
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.foundation.fapps
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class DefaultConfigManagerFactory : EnvFlagSource {

    val logger = LoggerFactory.getLogger("ConfigManager.DefaultFactory")

    override fun observeFlag(env: Env): ObservableConfigContract<Boolean> {
        val versionStore = ConfigVersionStore(FawkesResource.AB, ConfigEnvContext(env))
        return ObservableConfigContract(
                ConfigSwitch(versionStore),
                ConfigPatcher(AbConfigLoader(), versionStore),
                versionStore
        )
    }

    override fun observeValue(env: Env): ObservableConfigContract<String> {
        val versionStore = ConfigVersionStore(FawkesResource.CONFIG, ConfigEnvContext(env))
        return ObservableConfigContract(
                EncryptedPrefsReader(versionStore),
                ConfigPatcher(ConfigParser(), versionStore),
                versionStore
        ).prefetchZip()
    }

    /**
     * Both early returns hand back the contract unchanged, with no download.
     */
    private fun <T : Any> ObservableConfigContract<T>.prefetchZip(): ObservableConfigContract<T> {
        // 只允许主进程下载
        if (fapps.processName != fapp.packageName) return this
        if (BLConfigHolder.appKey == "") return this

        val request = Request.Builder()
                .url("${context.getCdnUrl()}/${BLConfigHolder.appKey}.zip")
                .build()
        // Uses the client produced by `BLConfigHolder.clientFactory`, so it must be set before
        // `observeValue` runs in the main process.
        BLConfigHolder.clientFactory!!().newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Unsuccessful responses are closed here so their connection is released.
                if (!response.isSuccessful) {
                    response.close()
                    logger.debugLazily { "Unexpected: $response" }
                    return
                }
                // The whole unzipped body is read into memory as one string before parsing.
                response.unzipBody().string().let {
                    try {
                        val headerVersion = Objects.sGlobalGson.fromJson<ItemManifest>(
                                it,
                                object : TypeToken<ItemManifest>() {}.type
                        ).headerVersion
                        onVersion(headerVersion.toString())
                    } catch (ignored: Exception) {
                        // Bad JSON or a failure inside `onVersion` is logged as a warning and not
                        // rethrown on the network thread.
                        logger.warning(ignored, "Unexpected")
                    }
                }
            }

            override fun onFailure(call: Call, ignored: IOException) {
                // Network failures are only logged, so the contract keeps its current versions.
                logger.error(ignored, "Request failed")
            }
        })
        return this
    }
}
