/*
 * Empty RPC response for OnEffectsInterrupted, declaring no fields at all.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.RpcResponse

@Keep
@RpcResponse
class `OnEffectsInterrupted$Response`
