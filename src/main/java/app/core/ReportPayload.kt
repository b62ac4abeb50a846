/*
 * Mutable holder of a token, a device id and payload bytes, all nullable.
 */
package app.core

internal class ReportPayload {
    var token: String? = null
    var deviceId: String? = null
    var payload: ByteArray? = null
}
