/*
 * Contract for an environment-dependent dex optimization: a support check plus an execution that
 * reports success through an optional callback.
 */
package com.galrator.tv.yst.ui.main.startup.dexopt

import com.bilibili.lib.foundation.FoundationAlias

interface DexOptExecutable {

    /**
     * 检查当前设备环境是否支持dex opt
     */
    fun isAvailable(): Boolean

    /**
     * 执行dex opt
     */
    fun execute(name: String = FoundationAlias.getFapp().packageName, callback: ((Boolean) -> Unit)? = null)
}
