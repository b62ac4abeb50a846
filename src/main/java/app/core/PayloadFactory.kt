/*
 * Builds a ByteArrayOpMessage with an op, a sequence, and an empty body.
 */
package app.core

@JvmOverloads
fun createPayload(op:Int, seq:Int = 0)= ByteArrayOpMessage(op,seq, ByteArray(0))
