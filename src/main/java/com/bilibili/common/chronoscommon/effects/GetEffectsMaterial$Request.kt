/*
 * Field-free GetEffectsMaterial request; alone among the requests, it does not extend
 * EffectsMessage.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable

@Invokable(method = "GetEffectsMaterial")
@Keep
class `GetEffectsMaterial$Request`
