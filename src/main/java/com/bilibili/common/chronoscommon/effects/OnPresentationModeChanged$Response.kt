/*
 * Empty RPC response for OnPresentationModeChanged, with no fields declared.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.RpcResponse

@Keep
@RpcResponse
class `OnPresentationModeChanged$Response`
