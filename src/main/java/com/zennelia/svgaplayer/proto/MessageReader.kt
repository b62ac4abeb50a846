package com.zennelia.svgaplayer.proto

import com.google.protobuf.CodedInputStream

/**
 * Reads one length-delimited field as an embedded message: [block] reads its fields until
 * readTag() gives 0 at the message's end.
 */
internal inline fun <T> CodedInputStream.readMessage(block: (CodedInputStream) -> T): T {
    val limit = pushLimit(readRawVarint32())
    val result = block(this)
    popLimit(limit)
    return result
}
