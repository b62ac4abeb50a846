/*
 * Turns bytes into lowercase hex, two digits each, so byte -1 gives ff.
 */
package com.galrator.tv.yst.support.aurora.api.trace

fun ByteArray.toHexString(): String {
    return this.joinToString("") { "%02x".format(it) }
}
