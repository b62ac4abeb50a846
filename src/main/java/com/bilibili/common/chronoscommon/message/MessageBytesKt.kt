/*
 * Byte-array extensions that parse raw bytes as Error, Request or Response.
 */
package com.bilibili.common.chronoscommon.message

fun ByteArray.toError() = Error.fromByteArray(this)

fun ByteArray.toRequest() = Request.parse(this)

fun ByteArray.toResponse() = Response.parse(this)
