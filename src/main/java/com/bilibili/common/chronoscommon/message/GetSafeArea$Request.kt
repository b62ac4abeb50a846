package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep

import app.core.Invokable

/**
 * Carries no fields; the request is identified only by its method name.
 */
@Invokable(method = "GetSafeArea")
@Suppress("unused")
@Keep
class `GetSafeArea$Request`
