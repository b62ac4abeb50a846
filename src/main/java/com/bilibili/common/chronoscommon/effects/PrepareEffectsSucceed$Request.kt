/*
 * PrepareEffectsSucceed request carrying only the inherited identifier and type fields.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable

@Invokable(method = "PrepareEffectsSucceed")
@Keep
class `PrepareEffectsSucceed$Request` : EffectsMessage()
