/*
 * Empty RPC response for StartEffectsPresentation, declaring no fields of its own.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.RpcResponse

@Keep
@RpcResponse
class `StartEffectsPresentation$Response`
