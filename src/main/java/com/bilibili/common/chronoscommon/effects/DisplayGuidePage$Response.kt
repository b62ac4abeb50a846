/*
 * Empty RPC response for DisplayGuidePage, declaring no fields of its own.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.RpcResponse

@Keep
@RpcResponse
class `DisplayGuidePage$Response`
