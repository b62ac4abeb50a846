/*
 * Implements ConfigManager by handing out per-environment boolean and string observable configs
 * built from the injected EnvFlagSource. It also copies each login change's uid into
 * BLConfigHolder.
 */
package com.bilibili.lib.blconfig.internal

import app.core.EnvFlagSource
import app.core.ObservableConfigContract
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager

internal class ConfigManagerImpl(
    private val factory: EnvFlagSource
) : ConfigManager() {
    /**
     * Computed once on first access, so a later change to BLConfigHolder.appKey never reaches this
     * header.
     */
    override val requestHeader: Pair<String, String> by lazy {
        "APP-KEY" to BLConfigHolder.appKey
    }

    override fun clear() {
        val current = EnvManager.current
        abOf(current).release()
        configOf(current).release()
    }

    override fun abOf(env: Env): ObservableConfigContract<Boolean> {
        // The cast is unchecked: whatever the env holds under this key is returned as a Boolean
        // contract.
        return env.getOrPut("blconfig.ab") { factory.observeFlag(env) } as ObservableConfigContract<Boolean>
    }

    override fun configOf(env: Env): ObservableConfigContract<String> {
        return env.getOrPut("blconfig.config") { factory.observeValue(env) } as ObservableConfigContract<String>
    }

    override fun onLoggingStateChanged(uid: Long?) {
        BLConfigHolder.uid = uid
    }
}
