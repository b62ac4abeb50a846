/*
 * Per-platform server settings, covering the debug and release base addresses plus relative paths
 * for platform-specific endpoints.
 */
package com.selnolix.logincenter.base.data

interface BusinessInterface {
    var DEBUG_SERVER_URL: String
    var RELEASE_SERVER_URL: String
    var ACCESS_TOKEN_URL: String
    var QR_CODE_API_URL: String
    var SMS_URL: String
    var QRCODE_OPERATION_GUIDE: String
}
