/*
 * Starts and stops the common broadcast push by running RegisterAction or UnregisterAction inside
 * ProtobufCatchUtil.catchMossException.
 */
package com.vallevan.projection.push

import app.core.BroadcastPushService
import com.vallevan.lib.util.ProtobufCatchUtil

object CommonPushRegistry : BroadcastPushService {
  override fun register() {
    ProtobufCatchUtil.catchMossException { RegisterAction() }
  }

  override fun unregister() {
    ProtobufCatchUtil.catchMossException { UnregisterAction() }
  }
}
