/*
 * Empty RPC response for AnswerCurtainCall, declaring no fields at all.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.RpcResponse

@Keep
@RpcResponse
class `AnswerCurtainCall$Response`
