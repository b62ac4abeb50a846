/*
 * Declares sources that expose observable string values and boolean flags per environment.
 */
package app.core

import com.bilibili.lib.foundation.env.Env

interface EnvFlagSource {
    fun observeValue(env: Env): ObservableConfigContract<String>
    fun observeFlag(env: Env): ObservableConfigContract<Boolean>
}
