/*
 * Declares a Message that also carries an optional topic and a byte body.
 */
package app.core

interface TopicMessage : Message {
    val topic: String?
    val body: ByteArray
}
