/*
 * Exposes gRPC switches read from AB config; each value is computed by a lazy on first access and
 * then stays fixed.
 */
package com.vallevan.lib.util

import app.core.CpuFeatureFlags
import com.bilibili.lib.blconfig.ConfigManager

object GrpcEnable {
    private val cardviewGrpcLazy = lazy {
        ConfigManager.ab().get("cardview_grpc") ?: false
    }
    val cardviewGrpcEnable: Boolean get() = cardviewGrpcLazy.value
    private val projectionGrpcLazy = lazy {
        // True only when the flag is explicitly false; a missing flag gives false.
        ConfigManager.ab().get("proj_cardview_http") == false
    }
    val projectionGrpcEnable: Boolean get() = projectionGrpcLazy.value

    private val searchGrpcLazy = lazy {
        isEnable() && (ConfigManager.ab().get("search_grpc") ?: false)
    }

    val searchGrpcEnable: Boolean get() = searchGrpcLazy.value

    fun isEnable(): Boolean {
        return CpuFeatureFlags.isDefaultPathEnabled
    }
}
