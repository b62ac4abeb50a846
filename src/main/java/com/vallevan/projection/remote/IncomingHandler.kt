/*
 * Handles messages from bound clients. A message with what 1 stores msg.replyTo, what 2 stores
 * null, and any other code is ignored.
 */
package com.vallevan.projection.remote

import android.os.Handler
import android.os.Message

/**
 * Binds or unbinds the reply messenger of the cloud projection handler.
 */
class IncomingHandler : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> {
                // Nothing happens if replyHandler is null, and a message with what 1 but no
                // replyTo stores null.
                CloudProjectionHandler.replyHandler.let {
                    it?.messenger = msg.replyTo
                }
            }
            2 -> {
                CloudProjectionHandler.replyHandler.let {
                    it?.messenger = null
                }
            }
        }
    }
}
