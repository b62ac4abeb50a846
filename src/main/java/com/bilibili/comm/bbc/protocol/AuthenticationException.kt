/*
 * Authentication failure, a BbcpException subtype whose message is optional.
 */
package com.bilibili.comm.bbc.protocol

class AuthenticationException @JvmOverloads constructor(message: String? = null) : BbcpException(message)
