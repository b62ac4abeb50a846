/*
 * Each read copies DEFAULT with the timeout from Dev.timeoutInSeconds, converted from seconds.
 */
@file:JvmName("CallOptionsKt")

package com.bilibili.lib.moss.api

import com.bilibili.lib.moss.api.test.Dev
import java.util.concurrent.TimeUnit

val DEF_OPTIONS: CallOptions
    get() = CallOptions.DEFAULT.withTimeout(
        Dev.timeoutInSeconds(),
        TimeUnit.SECONDS
    )
