/*
 * Carries the key, token, timeout and refresh callback for a QR code login.
 */
package app.core

class QrcodeLoginInfo(
    val key: String,
    private val accessKey: String,
    val token: String,
    val timeout: Int,
    val refreshCallback: (Boolean) -> Unit
)
