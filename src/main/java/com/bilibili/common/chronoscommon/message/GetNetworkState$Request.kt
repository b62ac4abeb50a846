package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep

import app.core.Invokable

/**
 * Carries no fields; the request is identified only by its method name.
 */
@Invokable(method = "GetNetWorkState")
@Suppress("unused")
@Keep
class `GetNetworkState$Request`
