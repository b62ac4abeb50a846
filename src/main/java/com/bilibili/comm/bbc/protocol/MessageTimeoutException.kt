/*
 * Message timeout, a BbcpException subtype whose message is optional.
 */
package com.bilibili.comm.bbc.protocol

class MessageTimeoutException @JvmOverloads constructor(message: String? = null)
    : BbcpException(message)
