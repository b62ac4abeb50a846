/*
 * Builds the A/B and config contracts for an environment, each from a typed context, a source
 * reading that context and a worker with its own data loader. Only the config contract also goes
 * through onInit, which may request zipped data from the CDN asynchronously and pass its decoded
 * version to the contract. Request failures, non-success responses and decoding errors are only
 * logged, and the contract is returned without waiting for the request.
 */
package com.bilibili.lib.blconfig.internal

import com.bilibili.lib.foundation.AppContext
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.log.LogUtils
import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

internal class DefaultFactory : ContractFactory {

    val logger = LogUtils.getLogger("ConfigManager.DefaultFactory")

    override fun createAbContract(env: Env): TypedContract<Boolean> {
        val typedContext = TypedContext(DataType.AB, EnvContext(env))
        return TypedContract(
            ABSource(typedContext),
            TypedWorker(AbDataLoader(), typedContext),
            typedContext
        )
    }

    override fun createConfigContract(env: Env): TypedContract<String> {
        val typedContext = TypedContext(DataType.CONFIG, EnvContext(env))
        return onInit(
            TypedContract(
                ConfigSource(typedContext),
                TypedWorker(ConfigDataLoader(), typedContext),
                typedContext
            )
        )
    }

    // Only the main process fetches the zipped data, and only when an app key is set.
    private fun <T> onInit(contract: TypedContract<T>): TypedContract<T> {
        if (AppContext.info().processName() == AppContext.app().packageName) {
            if (CommonContext.appKey != "") {
                // For example, the CONFIG prefix with app key k gives the URL ending in
                // /config/k.zip.
                val zipUrl = contract.typedContext.cdnPrefix + "/" + CommonContext.appKey + ".zip"
                // The clientFactory getter throws IllegalStateException if the factory was never
                // set.
                CommonContext.clientFactory!!.invoke().newCall(Request.Builder().url(zipUrl).build()).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        logger.warn(e, "Request failed")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            val string = response.requireBody().string()
                            try {
                                // Any exception thrown while decoding with CStruct.serializer() or
                                // inside updateVersion is caught and logged.
                                contract.updateVersion(Json.a().c(CStruct.serializer(), string).version.toString())
                            } catch (e: Exception) {
                                logger.error(e, "Unexpected")
                            }
                        } else {
                            // The response is closed here because its body is never read on this
                            // path.
                            response.close()
                            logger.info { "Unexpected: $response" }
                        }
                    }
                })
            }
        }
        return contract
    }
}
