/*
 * Exposes the resource provider's current mod configuration as a top-level function.
 */
@file:JvmName("ModConfigKt")

package com.bilibili.lib.mod

/**
 * 获取 [ModConfig].
 */
fun getModConfig2(): ModConfig {
    return ModResourceProvider.getConfig()
}
