/*
 * Open base for protocol exceptions; message is optional, no cause.
 */
package com.bilibili.comm.bbc.protocol

open class BbcpException @JvmOverloads constructor(message: String? = null) : Exception(message)
