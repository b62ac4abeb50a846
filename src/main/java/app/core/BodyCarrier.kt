/*
 * Adds a byte-array body to the Carrier contract.
 */
package app.core

interface BodyCarrier : Carrier {

    val body: ByteArray
}
