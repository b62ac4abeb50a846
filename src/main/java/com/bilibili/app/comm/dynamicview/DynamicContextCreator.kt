/*
 * Builds a DynamicContext and applies its optional setup in a fixed order: the global context hook
 * first, then the JS environment injection, then turning off page-visibility watching tied to the
 * lifecycle.
 */
package com.bilibili.app.comm.dynamicview

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.google.gson.JsonObject

/**
 * 用于创建模板环境的工具类
 */
object DynamicContextCreator {
    fun create(
        context: Context,
        lifecycle: Lifecycle,
        dynamicModel: DynamicModel,
        jsEnv: JsonObject? = null,
        disableWatchPageVisibilityWithLifecycle: Boolean = false,
    ) : DynamicContext {
        val dynamicContext = DynamicContext(context, lifecycle, dynamicModel)
        // The hook is optional; when contextHook is null, this step does nothing.
        DynamicConfig.contextHook?.invoke(dynamicContext)
        jsEnv?.let { dynamicContext.jsRunner.injectEnv(it) }
        if (disableWatchPageVisibilityWithLifecycle == true) {
            dynamicContext.disableWatchPageVisibilityWithLifecycle()
        }
        return dynamicContext
    }
}
